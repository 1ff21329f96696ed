package cn.ralletec.boss.api;

import c.a.e_2;
import c.a.j;
import c.a.p.f;

import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.RxTransformers;
import cn.ralletec.boss.bean.BossUpdateBean;
import cn.ralletec.boss.bean.GetArrearsInfoBean;
import cn.ralletec.boss.bean.GetArrearsInfoByidBean;
import cn.ralletec.boss.bean.GetBossArrearsBean;
import cn.ralletec.boss.bean.GetBossDisplayBean;
import cn.ralletec.boss.bean.GetBossIndexBean;
import cn.ralletec.boss.bean.GetBossShopListBean;
import cn.ralletec.boss.bean.GetClearByIdBean;
import cn.ralletec.boss.bean.GetDepositBean;
import cn.ralletec.boss.bean.GetDepositByIdBean;
import cn.ralletec.boss.bean.GetDislayInfoBean;
import cn.ralletec.boss.bean.GetStockWarningBean;
import cn.ralletec.boss.bean.GetTodayClearBean;
import cn.ralletec.boss.bean.GetTodayIncomeBean;
import cn.ralletec.boss.bean.GetTodayOutStockBean;
import cn.ralletec.boss.bean.GetTodaySalesBean;
import cn.ralletec.boss.bean.GetTodaySalesGoodsBean;
import cn.ralletec.boss.bean.GetTodayShopBean;
import cn.ralletec.boss.bean.GetTodayVisitBean;
import cn.ralletec.boss.bean.GetVisitInfoBean;
import cn.ralletec.dao2.ArrearsOrderDao;

import com.google.gson.Gson;

/**
 * Wraps each backend call in the same chain and hands the caller's observer a bean parsed with
 * Gson. Every request is built with the serviceClass given at construction.
 */
public class BossApi {

    private Class<?> serviceClass;

    /**
     * serviceClass is passed unchanged to every ApiRequests call, so one instance always targets
     * the same service.
     */
    public BossApi(Class<?> serviceClass) {
        new ArrearsOrderDao();
        this.serviceClass = serviceClass;
    }

    /**
     * 基础信息更新
     */
    public void checkUpdate(j<BossUpdateBean> observer) {
        // Each method follows this pattern: build the request, apply the thread transformer and
        // then the error transformer, map the raw result to a bean, and subscribe the caller's
        // observer. Methods differ only in the request and bean type, so a new endpoint should
        // copy the whole chain.
        e_2.a(ApiRequests.updateBasicData(serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public BossUpdateBean apply(Object o) throws Exception {
                        // The raw value is cast to String, so a non-String emission fails here
                        // with ClassCastException. Gson returns null for empty input and throws on
                        // malformed JSON. A new Gson is built on every emission.
                        return new Gson().fromJson((String) o, BossUpdateBean.class);
                    }
                }).a(observer);
    }

    /**
     * 老板首页统计数据获取
     */
    public void getBossIndex(String dbid, j<GetBossIndexBean> observer) {
        // dbid is the only argument; unlike most calls here, it takes no date range or page.
        e_2.a(ApiRequests.fetchShopHomeInfo(dbid, serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetBossIndexBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetBossIndexBean.class);
                    }
                }).a(observer);
    }


    /**
     * 今日欠款
     */
    public void getTodayClear(String dbid, String from, String to, String kw, int page, j<GetTodayClearBean> observer) {
        // page is turned into a decimal string by concatenation, so 2 is sent as "2". The same
        // conversion is used by every paged call below.
        e_2.a(ApiRequests.fetchTodayArrearsList(dbid, from, to, kw, page + "", serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetTodayClearBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetTodayClearBean.class);
                    }
                }).a(observer);
    }


    /**
     * 今日拜访
     */
    public void getTodayVisit(String dbid, String force, String from, String to, j<GetTodayVisitBean> observer) {
        // Argument order matters: force comes before from and to here. getTodaySales, getTodayShop
        // and the other today-statistics calls put force after the dates.
        e_2.a(ApiRequests.fetchTodayVisits(dbid, force, from, to, serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetTodayVisitBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetTodayVisitBean.class);
                    }
                }).a(observer);
    }

    /**
     * 派送费详情
     */
    public void getDepositById(String dbid, String force, String from, String to, int page, j<GetDepositByIdBean> observer) {
        // This call passes force, from, to and then page, in that order; the request expects the
        // same order.
        e_2.a(ApiRequests.fetchDepositDetail(dbid, force, from, to, page + "", serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetDepositByIdBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetDepositByIdBean.class);
                    }
                }).a(observer);
    }

    /**
     * 派送费列表
     */
    public void getDeposit(String dbid, String name, int page, j<GetDepositBean> observer) {
        e_2.a(ApiRequests.fetchDepositList(dbid, name, page + "", serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetDepositBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetDepositBean.class);
                    }
                }).a(observer);
    }

    /**
     * 今日欠款详情
     */
    public void getClearById(String dbid, String force, String from, int page, j<GetClearByIdBean> observer) {
        // Only a start date is passed, with no end date, unlike the other detail calls.
        e_2.a(ApiRequests.fetchTodayArrearsDetail(dbid, force, from, page + "", serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetClearByIdBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetClearByIdBean.class);
                    }
                }).a(observer);
    }

    /**
     * 今日交易总数
     */
    public void getTodaySales(String dbid, String from, String to, String force, String title, int page, j<GetTodaySalesBean> observer) {
        // title and page follow force. Keeping the same order in getTodayShop lets the two calls
        // be edited together.
        e_2.a(ApiRequests.fetchDealCount(dbid, from, to, force, title, page + "", serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetTodaySalesBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetTodaySalesBean.class);
                    }
                }).a(observer);
    }

    /**
     * 今日新增客户
     */
    public void getTodayShop(String dbid, String from, String to, String force, String title, int page, j<GetTodayShopBean> observer) {
        e_2.a(ApiRequests.fetchTodayNewShops(dbid, from, to, force, title, page + "", serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetTodayShopBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetTodayShopBean.class);
                    }
                }).a(observer);
    }

    /**
     * 今日销售分布
     */
    public void getTodaySalesGoods(String dbid, String from, String to, String force, j<GetTodaySalesGoodsBean> observer) {
        // Despite the method name, this calls fetchOrderHistory; the result is parsed as
        // GetTodaySalesGoodsBean.
        e_2.a(ApiRequests.fetchOrderHistory(dbid, from, to, force, serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetTodaySalesGoodsBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetTodaySalesGoodsBean.class);
                    }
                }).a(observer);
    }

    /**
     * 今日实收
     */
    public void getTodayIncome(String dbid, String from, String to, String force, j<GetTodayIncomeBean> observer) {
        e_2.a(ApiRequests.fetchTodayActualReceipt(dbid, from, to, force, serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetTodayIncomeBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetTodayIncomeBean.class);
                    }
                }).a(observer);
    }

    /**
     * 今日出库商品
     */
    public void getTodayOutStock(String dbid, String from, String to, String force, j<GetTodayOutStockBean> observer) {
        e_2.a(ApiRequests.fetchProductShipment(dbid, from, to, force, serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetTodayOutStockBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetTodayOutStockBean.class);
                    }
                }).a(observer);
    }

    /**
     * 库存预警
     */
    public void getStockWarning(String dbid, String name, int page, j<GetStockWarningBean> observer) {
        e_2.a(ApiRequests.fetchStockWarnings(dbid, name, page + "", serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetStockWarningBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetStockWarningBean.class);
                    }
                }).a(observer);
    }


    /**
     * 欠款统计
     */
    public void getBossArrears(String dbid, String kw, String force, j<GetBossArrearsBean> observer) {
        // This call takes no page, so the whole arrears total comes back in one response.
        e_2.a(ApiRequests.fetchArrearsTotal(dbid, kw, force, serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetBossArrearsBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetBossArrearsBean.class);
                    }
                }).a(observer);
    }

    /**
     * 陈列费详情
     */
    public void getDisplayInfo(String dbid, String force, String from, String to, int page, j<GetDislayInfoBean> observer) {
        e_2.a(ApiRequests.fetchDisplayFeeDetail(dbid, force, from, to, page + "", serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetDislayInfoBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetDislayInfoBean.class);
                    }
                }).a(observer);
    }

    /**
     * 欠款客户欠款详情
     */
    public void getArrearsInfo(String dbid, String cid, String tid, int page, j<GetArrearsInfoBean> observer) {
        // cid and tid go to the request in this order between dbid and page; swapping them changes
        // the record fetched.
        e_2.a(ApiRequests.fetchArrearsDetail(dbid, cid, tid, page + "", serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetArrearsInfoBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetArrearsInfoBean.class);
                    }
                }).a(observer);
    }

    /**
     * 今日拜访详情
     */
    public void getVisitInfo(String dbid, String title, String time, j<GetVisitInfoBean> observer) {
        // time is passed through as given, with no formatting in this method.
        e_2.a(ApiRequests.fetchVisitDetails(dbid, title, time, serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetVisitInfoBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetVisitInfoBean.class);
                    }
                }).a(observer);
    }

    /**
     * 欠款客户详情及时获取
     */
    public void getArrearsInfoById(String dbid, j<GetArrearsInfoByidBean> observer) {
        // Only dbid identifies the record; the observer gets a single GetArrearsInfoByidBean.
        e_2.a(ApiRequests.fetchArrearsDetailById(dbid, serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetArrearsInfoByidBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetArrearsInfoByidBean.class);
                    }
                }).a(observer);
    }

    /**
     * 客户列表
     */
    public void getBossShopList(String dbid, String kw, String title, int page, j<GetBossShopListBean> observer) {
        // kw comes before title here, while getTodaySales takes title after force.
        e_2.a(ApiRequests.fetchTerminalList(dbid, kw, title, page + "", serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetBossShopListBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetBossShopListBean.class);
                    }
                }).a(observer);
    }

    /**
     * 陈列费列表
     */
    public void getBossDisplay(String dbid, String kw, int page, j<GetBossDisplayBean> observer) {
        e_2.a(ApiRequests.fetchDisplayList(dbid, kw, page + "", serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetBossDisplayBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetBossDisplayBean.class);
                    }
                }).a(observer);
    }

    /**
     * 修改账号信息
     */
    public void getAccountInfo(String depId, String pwd, j<BaseResponse> observer) {
        // The method name says get, but the request built is changePassword with depId and pwd.
        // The reply is parsed as a plain BaseResponse.
        e_2.a(ApiRequests.changePassword(depId, pwd, serviceClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        // BaseResponse is the target type because this call returns no payload
                        // bean of its own.
                        return new Gson().fromJson((String) o, BaseResponse.class);
                    }
                }).a(observer);
    }

}
