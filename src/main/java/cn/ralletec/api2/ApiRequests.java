package cn.ralletec.api2;

import c.a.f;
import c.a.g;

import cn.jpush.android.api.JPushInterface;
import cn.ralletec.MainApp;
import cn.ralletec.network.HttpHelper;
import cn.ralletec.util.CryptoUtil;
import cn.ralletec.data.Carsales;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.data.DepositTemplateGoods;
import cn.ralletec.data.Shop;
import cn.ralletec.salesman.data.CarportUnitStock;
import cn.ralletec.salesman.data.DisplayGoods;
import cn.ralletec.salesman.data.DisplayShopCash2;
import cn.ralletec.salesman.data.Order;
import cn.ralletec.salesman.data.SignIn;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiRequests {

    public static g<String> login(String username, String password, String code, String brand, String model, String api, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                final Map<String, String> hashMap = new HashMap<>();
                hashMap.put("username", username);
                hashMap.put("password", password);
                hashMap.put("brand", brand);
                hashMap.put("model", model);
                hashMap.put("api", api);
                hashMap.put("sign_code", CryptoUtil.encode(JPushInterface.getRegistrationID(MainApp.getContext())));
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.loginUrl, apiClass);
                b.d.a.f.a("登录接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchDefaultData(Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.logoffUrl, apiClass);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchRealtimeCarStock(Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.carportStockUrl, apiClass);
                b.d.a.f.a("实时车存=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchCarStockCheckList(Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.carportInventoryListUrl, apiClass);
                b.d.a.f.a("车存盘点列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchCarStockApplyList(Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.carportListUrl, apiClass);
                b.d.a.f.a("车存申请列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchShopOrderList(String custId, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("custID", custId);
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.shopOrderUrl, apiClass);
                b.d.a.f.a("店铺订单列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> updateShop(String custId, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("custID", custId);
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.shopUpdateUrl, apiClass);
                b.d.a.f.a("店铺更新接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> updateShopDeposit(String custId, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("custID", custId);
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.dataDepositUrl, apiClass);
                b.d.a.f.a("店铺预存款更新接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> updateShopDepositFee(String custId, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("custID", custId);
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.dataDisplayUrl, apiClass);
                b.d.a.f.a("店铺付费陈列更新接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> updateBasicData(Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.officerUpdateUrl, apiClass);
                b.d.a.f.a("更新基本数据=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchSignInHistory(String date, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("date", date);
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.visitSigninHistoryUrl, apiClass);
                b.d.a.f.a("考勤签到历史=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> addShopToLine(String lineID, String shopID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("lineID", lineID);
                hashMap.put("shopID", shopID);
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.visitAddShopUrl, apiClass);
                b.d.a.f.a("线路添加店铺=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 获取派送单详情
     */
    public static g<String> fetchDeliveryDetail(String outID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.put("outID", outID);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.driverSendInfoUrl, apiClass);
                b.d.a.f.a("派送单详情=Result" + json);
                if (json != null) {
                    emitter.onNext(json);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 获取派送单列表
     */
    public static g<String> fetchDeliveryList(Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.driverSendListUrl, apiClass);
                b.d.a.f.a("派送单列表=Result" + json);
                if (json != null) {
                    emitter.onNext(json);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 获取订单详情，可查欠款详情使用
     */
    public static g<String> fetchOrderDetail(String id, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.orderInfoUrl, apiClass);
                b.d.a.f.a("订单详情，查看清欠详情使用=Result" + json);
                if (json != null) {
                    emitter.onNext(json);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 取消订单
     */
    public static g<String> cancelOrder(String id, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.orderCancelUrl, apiClass);
                b.d.a.f.a("取消订单=Result" + json);
                if (json != null) {
                    emitter.onNext(json);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 获取预单退库详情
     */
    public static g<String> fetchPreorderReturnDetail(String inID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.put("inID", inID);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.driverReturnInfoUrl, apiClass);
                b.d.a.f.a("预单退库详情=Result" + json);
                if (json != null) {
                    emitter.onNext(json);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 预单退库确认
     */
    public static g<String> confirmPreorderReturn(String inID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.put("inID", inID);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.driverReturnAcceptUrl, apiClass);
                b.d.a.f.a("预单退库确认=Result" + json);
                if (json != null) {
                    emitter.onNext(json);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 历史配送订单
     */
    public static g<String> fetchDeliveryHistoryList(String p, String beginTime, String endTime, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.put("p", p);
                params.put("beginTime", beginTime);
                params.put("endTime", endTime);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.driverOrderListUrl, apiClass);
                b.d.a.f.a("历史配送订单=Result" + json);
                if (json != null) {
                    emitter.onNext(json);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 派送单收货
     */
    public static g<String> confirmDeliveryReceipt(String outID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.put("outID", outID);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.driverSendAcceptUrl, apiClass);
                b.d.a.f.a("派送单收货=Result" + json);
                if (json != null) {
                    emitter.onNext(json);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 司机端-商品列表详情
     */
    public static g<String> fetchProductShipmentGoods(String goodsIdList, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.put("goodsIdList", goodsIdList);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.driverStockGetGoodsInfoListUrl, apiClass);
                b.d.a.f.a("司机端-商品列表详情=Result" + json);
                if (json != null) {
                    emitter.onNext(json);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 司机端更新数据，结果由 HttpHelper 直接交给 emitter
     */
    public static g updateDriverData(String needCommonData, String needCarStock, String needPlanOrder, Class<?> apiClass) {
        return new g<Object>() {
            @Override
            public void a(f<Object> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.put("needCommonData", needCommonData);
                params.put("needCarStock", needCarStock);
                params.put("needPlanOrder", needPlanOrder);
                params.putAll(buildCommonParams());
                HttpHelper.postFormToEmitter(params, ApiUrls.driverUpdateUrl, apiClass, emitter);
            }
        };
    }

    /**
     * 获取地图上的店铺
     */
    public static g<String> fetchStoresOnMap(String salesmanid, String startdate, String enddate, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("salesmanid", salesmanid);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGaodeVisitUrl, apiClass);
                b.d.a.f.a("获取地图上的店铺=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 终端欠款
     */
    public static g<String> fetchTerminalArrears(String p, String custID, String payWay, String orderStatus, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("p", p);
                params.put("custID", custID);
                params.put("payWay", payWay);
                params.put("orderStatus", orderStatus);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.staffArrearsUrl, apiClass);
                b.d.a.f.a("终端欠款=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 业务员首页看板数据
     */
    public static g<String> fetchSalesmanDashboard(Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.putAll(buildCommonParams());
                final String json = HttpHelper.postForm(params, ApiUrls.todaySalesUrl, apiClass);
                b.d.a.f.a("业务员首页看板数据=Result" + json);
                if (json != null) {
                    emitter.onNext(json);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 获取未处理车存单据
     */
    public static g<String> fetchUnprocessedCarStockOrders(Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.putAll(buildCommonParams());
                final String json = HttpHelper.postForm(params, ApiUrls.carportUntreatedUrl, apiClass);
                b.d.a.f.a("获取未处理车存单据=Result" + json);
                if (json != null) {
                    emitter.onNext(json);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 获取业务员首页访销情况汇总数据
     */
    public static g<String> fetchSalesmanHomeStats(String start, String end, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("start", start);
                params.put("end", end);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.todaySummaryUrl, apiClass);
                b.d.a.f.a("业务员首页访销情况汇总数据=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 获取历史订单
     */
    public static g<String> fetchOrderHistory(String start, String end, String page, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("start", start);
                params.put("end", end);
                params.put("page", page);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.orderHistoryUrl, apiClass);
                b.d.a.f.a("历史订单=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 历史订单详情
     */
    public static g<String> fetchHistoryOrderDetail(String orderID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("orderID", orderID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverOrderInfoUrl, apiClass);
                b.d.a.f.a("历史订单详情=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 线路删除店铺
     */
    public static g<String> removeShopFromLine(String lineID, String shopID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("lineID", lineID);
                params.put("shopID", shopID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.visitDelShopUrl, apiClass);
                b.d.a.f.a("线路删除店铺=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchUploadedDisplayPhotos(String custID, String displayID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.put("displayID", displayID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.displayPhotoListUrl, apiClass);
                b.d.a.f.a("获取已上传陈列照片接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 申请费用科目
     */
    public static g<String> applyExpenseSubject(String fee, String payStyle, String subID, String remark, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("fee", fee);
                params.put("payStyle", payStyle);
                params.put("subID", subID);
                params.put("remark", remark);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.costApplyUrl, apiClass);
                b.d.a.f.a("申请费用科目=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 取消申请车存
     */
    public static g<String> cancelCarStockApply(String outID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("outID", outID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportCancelAddUrl, apiClass);
                b.d.a.f.a("取消车存申请=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 取消申请退库车存
     */
    public static g<String> cancelCarStockReturnApply(String inID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("inID", inID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportCancelAddBackUrl, apiClass);
                b.d.a.f.a("取消车存退库申请=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 取消盘点车存
     */
    public static g<String> cancelCarStockCheck(String inveID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("inveID", inveID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportCancelInventoryUrl, apiClass);
                b.d.a.f.a("取消车存盘点=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchArrearsList(String start, String end, String custId, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("start", start);
                params.put("end", end);
                params.put("custId", custId);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.arrearsClearListUrl, apiClass);
                b.d.a.f.a("清欠列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 取消到货
     */
    public static g<String> cancelDelivery(String orderID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("orderID", orderID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverCancelArrivedOrderUrl, apiClass);
                b.d.a.f.a("取消到货=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 申请车存
     */
    public static g<String> applyCarStock(String depot, String remark, List<CarportUnitStock> goods, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                Gson gson = new Gson();
                params.put("depot", depot);
                params.put("remark", remark);
                params.put("goods", gson.toJson(goods));
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportAddUrl, apiClass);
                b.d.a.f.a("车存申请=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 批量清欠
     */
    public static g<String> batchClearing(List<String> id, String money, String payStyle, String remark, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                Gson gson = new Gson();
                params.put("order", gson.toJson(id));
                params.put("money", money);
                params.put("paystyle", payStyle);
                params.put("remark", remark);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.arrearsAddUrl, apiClass);
                b.d.a.f.a("批量清欠=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 获取费用科目列表
     */
    public static g<String> fetchExpenseSubjects(String start, String end, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("start", start);
                params.put("end", end);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.costListUrl, apiClass);
                b.d.a.f.a("费用科目列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> cancelClearing(String id, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.arrearsClearCancelUrl, apiClass);
                b.d.a.f.a("取消清欠=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> cancelDistribution(String orderID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("orderID", orderID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverOrderCancelUrl, apiClass);
                b.d.a.f.a("取消配送=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchCheckSheetList(Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverInventoryListUrl, apiClass);
                b.d.a.f.a("盘点单列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> confirmCheckSheet(String id, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverAcceptInventoryUrl, apiClass);
                b.d.a.f.a("确认盘点单=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> cancelCheckSheet(String id, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverCancelInventoryUrl, apiClass);
                b.d.a.f.a("取消盘点单=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };

    }

    /**
     * 司机端-车存申请列表
     */
    public static g<String> fetchCarStockApplicationsTerminal(String startTime, String endTime, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("startTime", startTime);
                params.put("endTime", endTime);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverStockCarApplyListUrl, apiClass);
                b.d.a.f.a("司机端-车存申请列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 司机端-申请车存
     */
    public static g<String> applyCarStockTerminal(String depot, String remark, String goods, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("depot", depot);
                params.put("remark", remark);
                params.put("goods", goods);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverStockSetCarApplyUrl, apiClass);
                b.d.a.f.a("司机端-申请车存=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 司机端-申请退库
     */
    public static g<String> applyCarStockReturnTerminal(String depot, String remark, String goods, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("depot", depot);
                params.put("remark", remark);
                params.put("goods", goods);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverStockSetCarApplyReturnUrl, apiClass);
                b.d.a.f.a("司机端-申请退库=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 车存退库
     */
    public static g<String> returnCarStock(String depot, String remark, List<CarportUnitStock> goods, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                Gson gson = new Gson();
                params.put("depot", depot);
                params.put("remark", remark);
                params.put("goods", gson.toJson(goods));
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportAddBackUrl, apiClass);
                b.d.a.f.a("车存退库=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> checkUpdate(String version, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("version", version);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.upgradeUrl, apiClass);
                b.d.a.f.a("升级接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> setTodayLine(String lineID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("lineID", lineID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.visitSetLineUrl, apiClass);
                b.d.a.f.a("设置今日线路=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> confirmCarStockReturn(String inID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("inID", inID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportAcceptBackUrl, apiClass);
                b.d.a.f.a("车存退库确认=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> confirmCarStockCheck(String inveID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("inveID", inveID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportAcceptInventoryUrl, apiClass);
                b.d.a.f.a("车存盘点确认=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> receiveCarStockApply(String outID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("outID", outID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportAcceptUrl, apiClass);
                b.d.a.f.a("车存申请收货=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> clearArrearsByDeposit(String custID, String depositID, String money, String payStyle, String remark, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.put("depositID", depositID);
                params.put("money", money);
                params.put("payStyle", payStyle);
                params.put("remark", remark);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.arrearsDepositUrl, apiClass);
                b.d.a.f.a("预存款清欠=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> updateLines(Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.visitLineUpdateUrl, apiClass);
                b.d.a.f.a("更新线路=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchPreorderReturnList(Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverReturnListUrl, apiClass);
                b.d.a.f.a("预单退库列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchTrackLocationList(String staffIds, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("staff_ids", staffIds);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params,
                        "http://test.tracking.example/locat/index.php/Home/Index/get_locat_list", apiClass);
                b.d.a.f.a("获取轨迹定位列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchShopSummaryPrint(String custID, String begin, String end, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.put("begin", begin);
                params.put("end", end);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.shopSummaryPrintUrl, apiClass);
                b.d.a.f.a("店铺汇总打印页面=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossStockWarning(String depid, String stockid, String p, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("p", p);
                params.put("depid", depid);
                params.put("stockid", stockid);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossStockWarningUrl, apiClass);
                b.d.a.f.a("老板端-库存预警=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossVisitDetail(String staffId, String beginTime, String endTime, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("staff_id", staffId);
                params.put("begin_time", beginTime);
                params.put("end_time", endTime);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossVisitInfoUrl, apiClass);
                b.d.a.f.a("老板端-拜访详情=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchCarStockReturnList(Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportBackListUrl, apiClass);
                b.d.a.f.a("车存退库列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossHomeInfo(String type, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("type", type);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossHomeUrl, apiClass);
                b.d.a.f.a("老板端首页信息=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchGoodsStock(String goodsID, String depotID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("goodsID", goodsID);
                params.put("depotID", depotID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.goodsStockUrl, apiClass);
                b.d.a.f.a("商品库存（预单使用）=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossDepositList(String depid, String salesmanid, String p, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("depid", depid);
                params.put("salesmanid", salesmanid);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossDepositListUrl, apiClass);
                b.d.a.f.a("老板端-预存款列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossSalesmanSales(String depId, String staffId, String beginTime, String endTime, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("dep_id", depId);
                params.put("staff_id", staffId);
                params.put("begin_time", beginTime);
                params.put("end_time", endTime);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossSalesmanSalesUrl, apiClass);
                b.d.a.f.a("老板端-业务员销货=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossTodayVisit(String depId, String type, String beginTime, String endTime, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("dep_id", depId);
                params.put("type", type);
                params.put("begin_time", beginTime);
                params.put("end_time", endTime);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossTodayVisitUrl, apiClass);
                b.d.a.f.a("今日拜访=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchWorkVisits(String staffId, String beginTime, String endTime, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("staff_id", staffId);
                params.put("begin_time", beginTime);
                params.put("end_time", endTime);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.workVisitUrl, apiClass);
                b.d.a.f.a("侧滑-工作拜访=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> changeBossPassword(String oldPwd, String newPwd, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("oldpwd", oldPwd);
                params.put("newpwd", newPwd);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossChangePasswordUrl, apiClass);
                b.d.a.f.a("老板端-修改密码=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> confirmCarStockReturnTerminal(String inID, String isConfirm, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("inID", inID);
                params.put("isConfirm", isConfirm);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverStockAcceptReturnUrl, apiClass);
                b.d.a.f.a("司机端-车存退库确认=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> applyCarStockCheck(String remark, List<CarportUnitStock> goods, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("remark", remark);
                params.put("goods", new Gson().toJson(goods));
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportAddInventoryUrl, apiClass);
                b.d.a.f.a("车存盘点申请=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossTodayNewShops(String depId, String staffId, String type, String beginTime, String endTime,
                                                   String p, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("dep_id", depId);
                params.put("staff_id", staffId);
                params.put("type", type);
                params.put("begin_time", beginTime);
                params.put("end_time", endTime);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossTodayShopUrl, apiClass);
                b.d.a.f.a("老板端-今日建店=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchTerminalStockList(String custID, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.terminalStockListUrl, apiClass);
                b.d.a.f.a("终端库存列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * 业务员更新数据，结果由 HttpHelper 直接交给 emitter
     */
    public static g updateSalesmanData(String needCommonData, String needVisitData, String needCarStock, Class<?> apiClass) {
        return new g<Object>() {
            @Override
            public void a(f<Object> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("needCommonData", needCommonData);
                params.put("needVisitData", needVisitData);
                params.put("needCarStock", needCarStock);
                params.putAll(buildCommonParams());
                HttpHelper.postFormToEmitter(params, ApiUrls.staffUpdateUrl, apiClass, emitter);
            }
        };
    }

    public static g<String> fetchBossTodayReceipts(String depid, String salesmanid, String startdate, String enddate, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("depid", depid);
                params.put("salesmanid", salesmanid);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossTodayReceiptsUrl, apiClass);
                b.d.a.f.a("老板端-今日实收=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossProductShipments(String depId, String staffId, String beginTime, String endTime, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("dep_id", depId);
                params.put("staff_id", staffId);
                params.put("begin_time", beginTime);
                params.put("end_time", endTime);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossProductShipmentUrl, apiClass);
                b.d.a.f.a("老板端-产品出货=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchRealtimeCarStockTerminal(String keyWords, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("keyWords", keyWords);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverStockCarStockUrl, apiClass);
                b.d.a.f.a("司机端-实时车存=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> confirmCarStockApplyTerminal(String outID, String isConfirm, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("outID", outID);
                params.put("isConfirm", isConfirm);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverStockAcceptApplyUrl, apiClass);
                b.d.a.f.a("司机端-车存申请确认=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> joinDepositActivity(String custID, String depositID, String reserve, String give, String collect,
                                                String remark, String goods, String latitude, String longitude,
                                                String payStyle, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.put("depositID", depositID);
                params.put("reserve", reserve);
                params.put("give", give);
                params.put("collect", collect);
                params.put("remark", remark);
                params.put("latitude", latitude);
                params.put("longitude", longitude);
                params.put("goods", goods);
                params.put("payStyle", payStyle);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.depositJoinUrl, apiClass);
                b.d.a.f.a("客户参加预存款活动=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossDisplayList(String salesmanid, String depid, String p, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("salesmanid", salesmanid);
                params.put("depid", depid);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossDisplayListUrl, apiClass);
                b.d.a.f.a("老板端-陈列列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossTodayClearingList(String depid, String salesmanid, String startdate, String enddate,
                                                       String p, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("depid", depid);
                params.put("salesmanid", salesmanid);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossTodayClearListUrl, apiClass);
                b.d.a.f.a("老板端-今日清欠列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchGoodsListTerminal(String keyWords, String stockId, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("keyWords", keyWords);
                params.put("stockId", stockId);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverStockGoodsListUrl, apiClass);
                b.d.a.f.a("司机端-商品列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> placeDepositReturnOrder(String depositID, String orderID, String orderModel, String custID,
                                                    String totalMoney, String depotID, String remark,
                                                    List<DepositTemplateGoods> goods, String latitude, String longitude,
                                                    Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("depositID", depositID);
                params.put("orderID", orderID);
                params.put("orderModel", orderModel);
                params.put("custID", custID);
                params.put("totalMoney", totalMoney);
                params.put("depotID", depotID);
                params.put("remark", remark);
                params.put("latitude", latitude);
                params.put("longitude", longitude);
                params.put("goods", new Gson().toJson(goods));
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.depositOrderUrl, apiClass);
                b.d.a.f.a("预存款还货下单=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossDisplayDetail(String displayId, String startdate, String enddate, String keyword,
                                                   String p, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("display_id", displayId);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.put("keyword", keyword);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossDisplayInfoUrl, apiClass);
                b.d.a.f.a("老板端-付费陈列详情=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossTodayClearingDetail(String salesmanid, String startdate, String enddate, String p,
                                                         Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("salesmanid", salesmanid);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossTodayClearInfoUrl, apiClass);
                b.d.a.f.a("老板端-今日清欠详情=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> joinDisplayActivity(String custID, String displayID, String beginTime, String endTime,
                                                String remark, List<DisplayShopCash2> cash, List<DisplayGoods> goods,
                                                String latitude, String longitude, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.put("displayID", displayID);
                params.put("beginTime", beginTime);
                params.put("endTime", endTime);
                params.put("remark", remark);
                params.put("latitude", latitude);
                params.put("longitude", longitude);
                Gson gson = new Gson();
                params.put("cash", gson.toJson(cash));
                params.put("goods", gson.toJson(goods));
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.displayJoinUrl, apiClass);
                b.d.a.f.a("客户参加付费陈列活动=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossTerminalList(String depid, String salesmanid, String keyword, String p, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("p", p);
                params.put("depid", depid);
                params.put("salesmanid", salesmanid);
                params.put("keyword", keyword);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossTerminalListUrl, apiClass);
                b.d.a.f.a("老板端-终端列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> redeemDisplay(String custID, String displayID, String cashNum, String cashType, String cashMoney,
                                          List<DisplayGoods> goods, String payStyle, String orderModel, String isFinish,
                                          String remark, String depotID, String deliverTime, String latitude,
                                          String longitude, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.put("displayID", displayID);
                params.put("cashNum", cashNum);
                params.put("cashType", cashType);
                params.put("payStyle", payStyle);
                params.put("cashMoney", cashMoney);
                params.put("orderModel", orderModel);
                params.put("isFinish", isFinish);
                params.put("remark", remark);
                params.put("depotID", depotID);
                params.put("deliverTime", deliverTime);
                params.put("latitude", latitude);
                params.put("longitude", longitude);
                params.put("goods", new Gson().toJson(goods));
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.displayRedeemUrl, apiClass);
                b.d.a.f.a("店铺兑付接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> uploadDisplayPhotos(String custID, String displayID, String[] names, List<String> files,
                                                String latitude, String longitude, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                String namesJson = new Gson().toJson(names);
                params.put("custID", custID);
                params.put("displayID", displayID);
                params.put("latitude", latitude);
                params.put("longitude", longitude);
                params.put("name", namesJson);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postMultipart(files, params, ApiUrls.displayPhotoUploadUrl, apiClass);
                b.d.a.f.a("陈列照片上传接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> uploadOrder(Order order, String isCunHuo, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                Gson gson = new Gson();
                params.put("order", gson.toJson(order));
                params.put("goods", gson.toJson(order.getOrderGoods()));
                params.put("isCunHuo", isCunHuo);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.orderUploadUrl, apiClass);
                b.d.a.f.a("上传订单=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> createShop(Shop shop, List<Integer> lineIds, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                Gson gson = new Gson();
                params.put("shop", gson.toJson(shop));
                List<String> photos = new ArrayList<>();
                if (!shop.getPhoto1().isEmpty()) {
                    photos.add(shop.getPhoto1());
                }
                if (!shop.getPhoto2().isEmpty()) {
                    photos.add(shop.getPhoto2());
                }
                if (!shop.getPhoto3().isEmpty()) {
                    photos.add(shop.getPhoto3());
                }
                if (!shop.getPhoto4().isEmpty()) {
                    photos.add(shop.getPhoto4());
                }
                params.putAll(buildCommonParams());
                params.put("line_ids", gson.toJson(lineIds));
                String result = HttpHelper.postMultipart(photos, params, ApiUrls.shopAddUrl, apiClass);
                b.d.a.f.a("建店接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> editShop(Shop shop, List<Integer> lineIds, String[] photos, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                List<String> editedImages = new ArrayList<>();
                // 路径位于本应用目录下的图片记下其序号（从 1 开始）
                for (int i = 0; i < photos.length; i++) {
                    if (photos[i].contains("cn.ralletec/")) {
                        editedImages.add("" + (i + 1));
                    }
                }
                Gson gson = new Gson();
                params.put("id", String.valueOf(shop.getCustID()));
                params.put("name", shop.getCustName());
                params.put("boss", shop.getBoss());
                params.put("mobile", shop.getMobile());
                params.put("address", shop.getAddress());
                params.put("area_id", "" + shop.getAreaID());
                params.put("channel_id", "" + shop.getChannelID());
                params.put("class_id", "" + shop.getClassID());
                params.put("pay_way", "" + shop.getPayWay());
                params.put("latitude", String.valueOf(shop.getLatitude()));
                params.put("longitude", String.valueOf(shop.getLongitude()));
                params.put("is_edit_img", gson.toJson(editedImages));
                params.put("line_ids", gson.toJson(lineIds));
                params.putAll(buildCommonParams());
                String result = HttpHelper.postMultipart(Arrays.asList(photos), params, ApiUrls.shopEditUrl, apiClass);
                b.d.a.f.a("店铺修改接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> checkTerminalStock(String custID, String remark, String time, String longitude, String latitude,
                                               List<CarportUnitStock> goods, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.put("reamrk", remark);
                params.put("time", time);
                params.put("longitude", longitude);
                params.put("latitude", latitude);
                params.put("goods", new Gson().toJson(goods));
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.terminalInventoryUrl, apiClass);
                b.d.a.f.a("终端盘点=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> signIn(SignIn signIn, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map params = new HashMap<>();
                params.put("longitude", signIn.getLongitude());
                params.put("latitude", signIn.getLatitude());
                params.put("address", signIn.getAddress());
                List<String> images = new ArrayList<>();
                images.add(signIn.getImg());
                params.putAll(buildCommonParams());
                String result = HttpHelper.postMultipart(images, params, ApiUrls.signInUrl, apiClass);
                b.d.a.f.a("考勤签到=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> uploadVisitPhotos(String custID, List<String> files, String time, String longitude,
                                              String latitude, String remark, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.put("time", time);
                params.put("remark", remark);
                params.put("longitude", longitude);
                params.put("latitude", latitude);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postMultipart(files, params, ApiUrls.visitPhotoUrl, apiClass);
                b.d.a.f.a("拜访拍照(老接口)=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> uploadModifiedOrder(Carsales carsales, List<CarsalesGoods> goods, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                Gson gson = new Gson();
                String orderJson = gson.toJson(carsales);
                String goodsJson = gson.toJson(goods);
                params.put("order", orderJson);
                params.put("goods", goodsJson);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.orderModifyUrl, apiClass);
                b.d.a.f.a("订单修改上传接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> uploadTrack(int isOne, int isRealtime, String requestStr, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("is_one", "" + isOne);
                params.put("is_shishi", "" + isRealtime);
                params.put("request_str", requestStr);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params,
                        "http://test.tracking.example/locat/index.php/Home/Index/recive_data", apiClass);
                b.d.a.f.a("上传轨迹=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> downloadTrack(String userId, long beginTime, long endTime, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("begin_time", "" + beginTime);
                params.put("end_time", "" + endTime);
                params.putAll(buildCommonParams());
                // 覆盖通用参数中的 userID，查询指定用户的轨迹
                params.put("userID", CryptoUtil.encode(String.valueOf(userId)));
                String result = HttpHelper.postForm(params,
                        "http://test.tracking.example/locat/index.php/Home/Index/get_data", apiClass);
                b.d.a.f.a("下载轨迹=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossDepositDetail(String depositId, String startdate, String enddate, String keyword,
                                                   String p, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("deposit_id", depositId);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.put("keyword", keyword);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossDepositInfoUrl, apiClass);
                b.d.a.f.a("老板端-预存款详情=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossDealCount(String depId, String staffId, String type, String beginTime, String endTime,
                                               String p, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("dep_id", depId);
                params.put("staff_id", staffId);
                params.put("type", type);
                params.put("begin_time", beginTime);
                params.put("end_time", endTime);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossDealCountUrl, apiClass);
                b.d.a.f.a("老板端-成交单数=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossArrearsList(String depid, String startdate, String enddate, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("depid", depid);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossArrearsListUrl, apiClass);
                b.d.a.f.a("老板端-欠款列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossArrearsDetail(String salesmanid, String startdate, String enddate, String p, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("salesmanid", salesmanid);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossArrearsDetailUrl, apiClass);
                b.d.a.f.a("老板端-欠款明细=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    public static g<String> fetchBossArrearsDetailById(String orderCode, Class<?> apiClass) {
        return new g<String>() {
            @Override
            public void a(f<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("ordercode", orderCode);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.bossArrearsInfoUrl, apiClass);
                b.d.a.f.a("老板端-欠款详情byid=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    // ==================== 私有工具方法 ====================

    /**
     * 构建通用请求参数
     */
    private static Map<String, String> buildCommonParams() {
        HashMap<String, String> commonData = new HashMap<>();
        commonData.put("orgID", CryptoUtil.encode(String.valueOf(MainApp.getUser().getOrgID())));
        commonData.put("userID", CryptoUtil.encode(String.valueOf(MainApp.getUser().getUserID())));
        commonData.put("carID", CryptoUtil.encode(String.valueOf(MainApp.getUser().getCarID())));
        commonData.put("uuid", MainApp.getPrefs().getString("uuid"));
        return commonData;
    }
}
