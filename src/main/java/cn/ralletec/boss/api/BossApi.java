/*
 * Wraps each back-office request from ApiRequests in an RxJava 2 Observable and hands the parsed
 * result to an Observer supplied by the caller. Every public method follows the same chain:
 * Observable.create with the request source built for the shared serviceClass, the project's
 * thread and error transformers, a map that parses the emitted JSON string with Gson into the
 * method's bean type, and then an immediate subscribe. Because subscription happens inside the
 * method, each call starts its own request. Results, errors and the Disposable reach the caller
 * only through the Observer.
 */
package cn.ralletec.boss.api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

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
 * Holds no state beyond the service class, so one instance can serve many calls; nothing here
 * orders, deduplicates or cancels overlapping requests.
 */
public class BossApi {

    /**
     * Passed unchanged as the last argument to every ApiRequests builder; set once in the
     * constructor and never reassigned.
     */
    private Class<?> serviceClass;

    /**
     * The service class given here is used by every request method below.
     */
    public BossApi(Class<?> serviceClass) {
        new ArrearsOrderDao();
        this.serviceClass = serviceClass;
    }

    /**
     * 基础信息更新
     */
    public void checkUpdate(Observer<BossUpdateBean> observer) {
        // Observable.create defers the work until subscribe, and this method calls subscribe
        // itself at the end of the chain, so the request starts as soon as checkUpdate is called.
        Observable.create(ApiRequests.updateBasicData(serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    // Function is used as a raw type, so apply takes Object and must cast; the raw
                    // result also lets subscribe accept the typed Observer with only an unchecked
                    // warning.
                    @Override
                    public BossUpdateBean apply(Object o) throws Exception {
                        // A ClassCastException or Gson JsonSyntaxException thrown here is caught
                        // by map and delivered to the observer's onError; since map comes after
                        // errorHandlingTransformer, that transformer does not see parse failures.
                        return new Gson().fromJson((String) o, BossUpdateBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 老板首页统计数据获取
     */
    public void getBossIndex(String dbid, Observer<GetBossIndexBean> observer) {
        // Same chain as checkUpdate, with dbid forwarded to fetchBossHomeInfo.
        Observable.create(ApiRequests.fetchBossHomeInfo(dbid, serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetBossIndexBean apply(Object o) throws Exception {
                        // A new Gson with default settings is built for each response, so JSON
                        // keys must match the bean's field names as written unless the bean
                        // annotates them.
                        return new Gson().fromJson((String) o, GetBossIndexBean.class);
                    }
                }).subscribe(observer);
    }


    /**
     * 今日欠款
     */
    public void getTodayClear(String dbid, String from, String to, String kw, int page, Observer<GetTodayClearBean> observer) {
        // page is sent as text through string concatenation, so page 1 becomes "1"; the other
        // arguments go through in the same order as the signature.
        Observable.create(ApiRequests.fetchBossTodayClearingList(dbid, from, to, kw, page + "", serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetTodayClearBean apply(Object o) throws Exception {
                        // If Gson returns null here, RxJava 2's map rejects the null value and the
                        // observer gets onError instead of onNext.
                        return new Gson().fromJson((String) o, GetTodayClearBean.class);
                    }
                }).subscribe(observer);
    }


    /**
     * 今日拜访
     */
    public void getTodayVisit(String dbid, String force, String from, String to, Observer<GetTodayVisitBean> observer) {
        // force, from and to are passed to fetchBossTodayVisit in the order received, so a caller
        // who swaps them changes the query with no check here.
        Observable.create(ApiRequests.fetchBossTodayVisit(dbid, force, from, to, serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetTodayVisitBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetTodayVisitBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 派送费详情
     */
    public void getDepositById(String dbid, String force, String from, String to, int page, Observer<GetDepositByIdBean> observer) {
        // Unlike the list call below, this detail call sends force plus a from and to pair along
        // with the page.
        Observable.create(ApiRequests.fetchBossDepositDetail(dbid, force, from, to, page + "", serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetDepositByIdBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetDepositByIdBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 派送费列表
     */
    public void getDeposit(String dbid, String name, int page, Observer<GetDepositBean> observer) {
        // name is forwarded unchanged; paging works as in getTodayClear, with the int page turned
        // into its decimal string.
        Observable.create(ApiRequests.fetchBossDepositList(dbid, name, page + "", serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetDepositBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetDepositBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 今日欠款详情
     */
    public void getClearById(String dbid, String force, String from, int page, Observer<GetClearByIdBean> observer) {
        // dbid is the salesman id; force and from are the start and end dates.
        Observable.create(ApiRequests.fetchBossTodayClearingDetail(dbid, force, from, page + "", serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    // There is no to argument here: only dbid, force, from and the page string
                    // reach fetchBossTodayClearingDetail.
                    @Override
                    public GetClearByIdBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetClearByIdBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 今日交易总数
     */
    public void getTodaySales(String dbid, String from, String to, String force, String title, int page, Observer<GetTodaySalesBean> observer) {
        // Argument order here is dbid, from, to, force, title, page, which differs from the detail
        // calls that put force before from; callers must match this order.
        Observable.create(ApiRequests.fetchBossDealCount(dbid, from, to, force, title, page + "", serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetTodaySalesBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetTodaySalesBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 今日新增客户
     */
    public void getTodayShop(String dbid, String from, String to, String force, String title, int page, Observer<GetTodayShopBean> observer) {
        // Takes the same six arguments in the same order as getTodaySales, but sends them to
        // fetchBossTodayNewShops and parses the reply as GetTodayShopBean.
        Observable.create(ApiRequests.fetchBossTodayNewShops(dbid, from, to, force, title, page + "", serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetTodayShopBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetTodayShopBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 今日销售分布
     */
    public void getTodaySalesGoods(String dbid, String from, String to, String force, Observer<GetTodaySalesGoodsBean> observer) {
        // The per-salesman sales request (department, staff, begin, end); the result is parsed as
        // GetTodaySalesGoodsBean.
        Observable.create(ApiRequests.fetchBossSalesmanSales(dbid, from, to, force, serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    // No page argument is passed for this request, nor for the two requests below
                    // it.
                    @Override
                    public GetTodaySalesGoodsBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetTodaySalesGoodsBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 今日实收
     */
    public void getTodayIncome(String dbid, String from, String to, String force, Observer<GetTodayIncomeBean> observer) {
        // Same shape as getTodaySalesGoods: dbid, from, to and force, with no page.
        Observable.create(ApiRequests.fetchBossTodayReceipts(dbid, from, to, force, serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetTodayIncomeBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetTodayIncomeBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 今日出库商品
     */
    public void getTodayOutStock(String dbid, String from, String to, String force, Observer<GetTodayOutStockBean> observer) {
        // Gson ignores JSON keys that GetTodayOutStockBean lacks and leaves fields with no
        // matching key at their defaults, so a reply of another shape still reaches onNext.
        Observable.create(ApiRequests.fetchBossProductShipments(dbid, from, to, force, serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetTodayOutStockBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetTodayOutStockBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 库存预警
     */
    public void getStockWarning(String dbid, String name, int page, Observer<GetStockWarningBean> observer) {
        // name and the page string are the only filters besides dbid; the page follows the same
        // int-to-string rule as the other list calls.
        Observable.create(ApiRequests.fetchBossStockWarning(dbid, name, page + "", serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetStockWarningBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetStockWarningBean.class);
                    }
                }).subscribe(observer);
    }


    /**
     * 欠款统计
     */
    public void getBossArrears(String dbid, String kw, String force, Observer<GetBossArrearsBean> observer) {
        // kw and force are forwarded with dbid; no page is sent for this statistics call.
        Observable.create(ApiRequests.fetchBossArrearsList(dbid, kw, force, serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetBossArrearsBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetBossArrearsBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 陈列费详情
     */
    public void getDisplayInfo(String dbid, String force, String from, String to, int page, Observer<GetDislayInfoBean> observer) {
        // Uses the same argument order as getDepositById (dbid, force, from, to, page) but sends
        // it to fetchBossDisplayDetail.
        Observable.create(ApiRequests.fetchBossDisplayDetail(dbid, force, from, to, page + "", serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetDislayInfoBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetDislayInfoBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 欠款客户欠款详情
     */
    public void getArrearsInfo(String dbid, String cid, String tid, int page, Observer<GetArrearsInfoBean> observer) {
        // cid and tid are passed straight through between dbid and the page string; nothing here
        // checks or defaults them, so null strings reach the request builder as null.
        Observable.create(ApiRequests.fetchBossArrearsDetail(dbid, cid, tid, page + "", serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetArrearsInfoBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetArrearsInfoBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 今日拜访详情
     */
    public void getVisitInfo(String dbid, String title, String time, Observer<GetVisitInfoBean> observer) {
        // time is a String handed over as it is; nothing here converts or validates its format
        // before fetchBossVisitDetail receives it.
        Observable.create(ApiRequests.fetchBossVisitDetail(dbid, title, time, serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetVisitInfoBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetVisitInfoBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 欠款客户详情及时获取
     */
    public void getArrearsInfoById(String dbid, Observer<GetArrearsInfoByidBean> observer) {
        // Takes only dbid; each emitted response reaches the observer's onNext as a
        // GetArrearsInfoByidBean.
        Observable.create(ApiRequests.fetchBossArrearsDetailById(dbid, serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetArrearsInfoByidBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetArrearsInfoByidBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 客户列表
     */
    public void getBossShopList(String dbid, String kw, String title, int page, Observer<GetBossShopListBean> observer) {
        // kw and title go to fetchBossTerminalList in that order, before the page string.
        Observable.create(ApiRequests.fetchBossTerminalList(dbid, kw, title, page + "", serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetBossShopListBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetBossShopListBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 陈列费列表
     */
    public void getBossDisplay(String dbid, String kw, int page, Observer<GetBossDisplayBean> observer) {
        // Same shape as getStockWarning, with kw in place of name, sent to fetchBossDisplayList.
        Observable.create(ApiRequests.fetchBossDisplayList(dbid, kw, page + "", serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetBossDisplayBean apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, GetBossDisplayBean.class);
                    }
                }).subscribe(observer);
    }

    /**
     * 修改账号信息
     */
    public void getAccountInfo(String depId, String pwd, Observer<BaseResponse> observer) {
        // The method name says get, but the request built is changeBossPassword with the old
        // password (depId) and the new one (pwd).
        // The reply is parsed as a plain BaseResponse.
        Observable.create(ApiRequests.changeBossPassword(depId, pwd, serviceClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    // The reply is parsed into BaseResponse rather than a dedicated bean, so only
                    // the fields BaseResponse declares are kept.
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        return new Gson().fromJson((String) o, BaseResponse.class);
                    }
                }).subscribe(observer);
    }

}
