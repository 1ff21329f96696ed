/*
 * Builds the app's server requests as lazy RxJava sources. Each public static method captures its
 * arguments and returns an ObservableOnSubscribe. On every subscription, that callback fills a
 * string map with request-specific fields, merges in the identity fields from buildCommonParams,
 * and sends the map through HttpHelper to an ApiUrls endpoint or a path on the tracking host.
 * Nearly all of them wait for postForm or postMultipart, log the raw reply, emit it once if it is
 * non-null and then complete, so a null reply shows up as an empty stream; two data-refresh
 * factories hand the emitter to HttpHelper.getAsync instead. List and object arguments become JSON
 * strings through Gson before they enter the form. The only shared state is the current user and
 * user store held by MainApp, and both must be populated before any request is subscribed.
 */
package cn.ralletec.api2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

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
import cn.ralletec.salesman.data.SignInHistory;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holder of static request factories with no fields of its own. Nothing here runs until RxJava
 * calls a returned callback's subscribe, which happens once per subscriber. Subscribing the same
 * source twice therefore sends the request twice. Every factory passes its apiClass argument
 * straight to HttpHelper and never reads it.
 */
public class ApiRequests {

    /**
     * Sends the login form: credentials, device brand and model, the api string, and a sign_code
     * derived from the push registration ID. The anonymous class captures these references when
     * login() is called, so one returned object resends the same values on every subscription. The
     * common identity fields are merged in as well, so MainApp.getCurrentUser() must already
     * return a user object when this is subscribed; otherwise the dereference throws and RxJava
     * delivers the exception as onError.
     */
    public static ObservableOnSubscribe<String> login(String username, String password, String code, String brand, String model, String api, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                final Map<String, String> hashMap = new HashMap<>();
                hashMap.put("username", username);
                hashMap.put("password", password);
                hashMap.put("brand", brand);
                hashMap.put("model", model);
                hashMap.put("api", api);
                // The registration ID is read from JPush at subscribe time, not when login() is
                // called. It goes through CryptoUtil.encrypt before being stored as sign_code.
                hashMap.put("sign_code", CryptoUtil.encrypt(JPushInterface.getRegistrationID(MainApp.getContext())));
                // The common fields are merged after the login fields. If a common key (orgID,
                // userID, carID, uuid) matched a key already set, the common value would replace
                // it. None of the six login keys collide with them.
                hashMap.putAll(buildCommonParams());
                // postForm returns the response body directly, so the request finishes on the
                // thread that runs subscribe. Pick the subscribeOn scheduler with that in mind.
                String result = HttpHelper.postForm(hashMap, ApiUrls.loginUrl, apiClass);
                // String concatenation turns a null result into the text null, so even an empty
                // reply leaves a log line, for example the tag followed by null.
                com.orhanobut.logger.Logger.d("登录接口=Result" + result);
                // Nothing is emitted for a null body because RxJava 2 refuses null values in
                // onNext. Subscribers then see completion with no item and must treat that as no
                // reply.
                if (result != null) {
                    emitter.onNext(result);
                }
                // onComplete runs whether or not an item was sent. If postForm throws, both lines
                // are skipped and Observable.create turns the exception into onError.
                emitter.onComplete();
            }
        };
    }

    /**
     * Posts only the common identity fields to ApiUrls.logoffUrl and emits the reply if it is
     * non-null. Unlike most factories in this class, it writes no log line for the result.
     */
    public static ObservableOnSubscribe<String> fetchDefaultData(Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Starts empty and takes every field from buildCommonParams, so the request
                // depends entirely on the current user and the stored uuid.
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

    /**
     * A request with no parameters for the current car's stock. The car is identified only through
     * the encrypted carID in the common fields, so a change of user or car in MainApp changes what
     * the next subscription asks for.
     */
    public static ObservableOnSubscribe<String> fetchRealtimeCarStock(Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.carportStockUrl, apiClass);
                com.orhanobut.logger.Logger.d("实时车存=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Same shape as fetchRealtimeCarStock but posts to carportInventoryListUrl. No paging key or
     * date range is sent with it.
     */
    public static ObservableOnSubscribe<String> fetchCarStockCheckList(Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.carportInventoryListUrl, apiClass);
                com.orhanobut.logger.Logger.d("车存盘点列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Lists car-stock applications through carportListUrl with only the identity fields. The user
     * is read again on each subscription, so a stored Observable still follows user changes in
     * MainApp.
     */
    public static ObservableOnSubscribe<String> fetchCarStockApplyList(Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.carportListUrl, apiClass);
                com.orhanobut.logger.Logger.d("车存申请列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Sends the shop identifier under the key custID. The key string, not the Java parameter name,
     * is what goes into the form, so renaming the parameter is harmless but editing the literal
     * changes the request.
     */
    public static ObservableOnSubscribe<String> fetchShopOrderList(String custId, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                // A HashMap accepts null values, so a null custId still creates the custID key;
                // how a null value is encoded is decided inside postForm.
                hashMap.put("custID", custId);
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.shopOrderUrl, apiClass);
                com.orhanobut.logger.Logger.d("店铺订单列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Refreshes one shop through shopUpdateUrl. This factory, updateShopDeposit and
     * updateShopDepositFee build identical custID-plus-identity maps and differ only in the
     * endpoint.
     */
    public static ObservableOnSubscribe<String> updateShop(String custId, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("custID", custId);
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.shopUpdateUrl, apiClass);
                com.orhanobut.logger.Logger.d("店铺更新接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Posts the same custID-plus-identity map as updateShop, but to ApiUrls.dataDepositUrl.
     */
    public static ObservableOnSubscribe<String> updateShopDeposit(String custId, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("custID", custId);
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.dataDepositUrl, apiClass);
                com.orhanobut.logger.Logger.d("店铺预存款更新接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Targets ApiUrls.dataDisplayUrl. As with the two factories above, only custID and the
     * identity fields are sent.
     */
    public static ObservableOnSubscribe<String> updateShopDepositFee(String custId, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("custID", custId);
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.dataDisplayUrl, apiClass);
                com.orhanobut.logger.Logger.d("店铺付费陈列更新接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Posts identity fields to officerUpdateUrl and emits the reply string unparsed. Turning it
     * into objects is left to the subscriber.
     */
    public static ObservableOnSubscribe<String> updateBasicData(Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.officerUpdateUrl, apiClass);
                com.orhanobut.logger.Logger.d("更新基本数据=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * The date string is passed through unchanged. No format is checked here, so the caller must
     * supply whatever form the endpoint accepts.
     */
    public static ObservableOnSubscribe<String> fetchSignInHistory(String date, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("date", date);
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.visitSigninHistoryUrl, apiClass);
                com.orhanobut.logger.Logger.d("考勤签到历史=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Adds a shop to a line by sending the lineID and shopID keys to visitAddShopUrl.
     * removeShopFromLine sends the same two keys to visitDelShopUrl.
     */
    public static ObservableOnSubscribe<String> addShopToLine(String lineID, String shopID, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("lineID", lineID);
                hashMap.put("shopID", shopID);
                hashMap.putAll(buildCommonParams());
                String result = HttpHelper.postForm(hashMap, ApiUrls.visitAddShopUrl, apiClass);
                com.orhanobut.logger.Logger.d("线路添加店铺=Result" + result);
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
    public static ObservableOnSubscribe<String> fetchDeliveryDetail(String outID, Class<?> apiClass) {
        // From here on the map is named params and the reply json, but the flow is unchanged:
        // outID plus identity fields go to driverSendInfoUrl, and a non-null reply is emitted
        // once.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // final only prevents the local variable from being reassigned; the map itself is
                // still filled on the following lines.
                final Map<String, String> params = new HashMap<>();
                params.put("outID", outID);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.driverSendInfoUrl, apiClass);
                com.orhanobut.logger.Logger.d("派送单详情=Result" + json);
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
    public static ObservableOnSubscribe<String> fetchDeliveryList(Class<?> apiClass) {
        // Sends no filter besides identity, so which deliveries come back depends only on the user
        // and car encoded by buildCommonParams.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.driverSendListUrl, apiClass);
                com.orhanobut.logger.Logger.d("派送单列表=Result" + json);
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
    public static ObservableOnSubscribe<String> fetchOrderDetail(String id, Class<?> apiClass) {
        // Sends the order under the plain key id. cancelOrder builds an identical map and differs
        // only in posting to orderCancelUrl.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.orderInfoUrl, apiClass);
                com.orhanobut.logger.Logger.d("订单详情，查看清欠详情使用=Result" + json);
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
    public static ObservableOnSubscribe<String> cancelOrder(String id, Class<?> apiClass) {
        // A call that changes server state. Resubscribing the same Observable, for example through
        // a retry operator, posts the cancellation again.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.orderCancelUrl, apiClass);
                com.orhanobut.logger.Logger.d("取消订单=Result" + json);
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
    public static ObservableOnSubscribe<String> fetchPreorderReturnDetail(String inID, Class<?> apiClass) {
        // Keyed by inID, the same key that confirmPreorderReturn sends when accepting the return.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.put("inID", inID);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.driverReturnInfoUrl, apiClass);
                com.orhanobut.logger.Logger.d("预单退库详情=Result" + json);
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
    public static ObservableOnSubscribe<String> confirmPreorderReturn(String inID, Class<?> apiClass) {
        // Posts inID to driverReturnAcceptUrl. The reply is emitted without inspection, so success
        // or refusal must be read from its content by the subscriber.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.put("inID", inID);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.driverReturnAcceptUrl, apiClass);
                com.orhanobut.logger.Logger.d("预单退库确认=Result" + json);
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
    public static ObservableOnSubscribe<String> fetchDeliveryHistoryList(String p, String beginTime, String endTime, Class<?> apiClass) {
        // A paged history query: p carries the page value and beginTime and endTime bound the
        // range. All three go in as strings exactly as given.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                // Because p is a string, paging arithmetic such as moving to the next page happens
                // in the caller, and each page needs a newly built request.
                params.put("p", p);
                params.put("beginTime", beginTime);
                params.put("endTime", endTime);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.driverOrderListUrl, apiClass);
                com.orhanobut.logger.Logger.d("历史配送订单=Result" + json);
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
    public static ObservableOnSubscribe<String> confirmDeliveryReceipt(String outID, Class<?> apiClass) {
        // Accepts a delivery by outID at driverSendAcceptUrl, using the same key that
        // fetchDeliveryDetail reads by. Repeating the subscription repeats the acceptance.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.put("outID", outID);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.driverSendAcceptUrl, apiClass);
                com.orhanobut.logger.Logger.d("派送单收货=Result" + json);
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
    public static ObservableOnSubscribe<String> fetchProductShipmentGoods(String goodsIdList, Class<?> apiClass) {
        // goodsIdList arrives as one ready-made string, not a Java list. No Gson encoding happens
        // here, unlike the factories that take List arguments, so the caller decides how the ids
        // are joined.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.put("goodsIdList", goodsIdList);
                params.putAll(buildCommonParams());
                String json = HttpHelper.postForm(params, ApiUrls.driverStockGetGoodsInfoListUrl, apiClass);
                com.orhanobut.logger.Logger.d("司机端-商品列表详情=Result" + json);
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
    public static ObservableOnSubscribe updateDriverData(String needCommonData, String needCarStock, String needPlanOrder, Class<?> apiClass) {
        // The callback is typed Object and the method returns a raw ObservableOnSubscribe. The
        // items getAsync emits are therefore not limited to String, and callers receive an
        // unchecked type.
        return new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                // The three need flags are passed through as strings, and their accepted values
                // are not checked here.
                params.put("needCommonData", needCommonData);
                params.put("needCarStock", needCarStock);
                params.put("needPlanOrder", needPlanOrder);
                params.putAll(buildCommonParams());
                // This is the last statement. subscribe returns as soon as getAsync returns, and
                // nothing here calls onNext or onComplete, so ending the stream depends on
                // getAsync using the emitter it receives.
                HttpHelper.getAsync(params, ApiUrls.driverUpdateUrl, apiClass, emitter);
            }
        };
    }

    /**
     * 获取地图上的店铺
     */
    public static ObservableOnSubscribe<String> fetchStoresOnMap(String salesmanid, String startdate, String enddate, Class<?> apiClass) {
        // Posts salesmanid and a startdate/enddate window to officerGaodeVisitUrl. These keys are
        // fully lower-case, unlike the camelCase keys of the driver calls, and must be kept
        // exactly as written.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("salesmanid", salesmanid);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGaodeVisitUrl, apiClass);
                com.orhanobut.logger.Logger.d("获取地图上的店铺=Result" + result);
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
    public static ObservableOnSubscribe<String> fetchTerminalArrears(String p, String custID, String payWay, String orderStatus, Class<?> apiClass) {
        // Combines the page value p with three filters: custID, payWay and orderStatus. A null
        // filter still creates its key with a null value rather than being left out.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("p", p);
                params.put("custID", custID);
                params.put("payWay", payWay);
                params.put("orderStatus", orderStatus);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.staffArrearsUrl, apiClass);
                com.orhanobut.logger.Logger.d("终端欠款=Result" + result);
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
    public static ObservableOnSubscribe<String> fetchSalesmanDashboard(Class<?> apiClass) {
        // Dashboard figures come from todaySalesUrl with only the identity fields; no date goes
        // with the request, unlike fetchSalesmanHomeStats, which passes start and end.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.putAll(buildCommonParams());
                final String json = HttpHelper.postForm(params, ApiUrls.todaySalesUrl, apiClass);
                com.orhanobut.logger.Logger.d("业务员首页看板数据=Result" + json);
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
    public static ObservableOnSubscribe<String> fetchUnprocessedCarStockOrders(Class<?> apiClass) {
        // Asks carportUntreatedUrl for unprocessed car-stock documents, using only the identity
        // fields.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                final Map<String, String> params = new HashMap<>();
                params.putAll(buildCommonParams());
                final String json = HttpHelper.postForm(params, ApiUrls.carportUntreatedUrl, apiClass);
                com.orhanobut.logger.Logger.d("获取未处理车存单据=Result" + json);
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
    public static ObservableOnSubscribe<String> fetchSalesmanHomeStats(String start, String end, Class<?> apiClass) {
        // start and end go to todaySummaryUrl exactly as given, next to the identity fields. The
        // range is not validated or reordered here.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("start", start);
                params.put("end", end);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.todaySummaryUrl, apiClass);
                com.orhanobut.logger.Logger.d("业务员首页访销情况汇总数据=Result" + result);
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
    public static ObservableOnSubscribe<String> fetchOrderHistory(String start, String end, String page, Class<?> apiClass) {
        // Uses the key page for paging, while the other paged factories in this class use p. The
        // key is fixed here, so callers only supply the value.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("start", start);
                params.put("end", end);
                params.put("page", page);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.orderHistoryUrl, apiClass);
                com.orhanobut.logger.Logger.d("历史订单=Result" + result);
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
    public static ObservableOnSubscribe<String> fetchHistoryOrderDetail(String orderID, Class<?> apiClass) {
        // Reads one past order by orderID from driverOrderInfoUrl, a driver endpoint, even though
        // the list in fetchOrderHistory comes from orderHistoryUrl.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("orderID", orderID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverOrderInfoUrl, apiClass);
                com.orhanobut.logger.Logger.d("历史订单详情=Result" + result);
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
    public static ObservableOnSubscribe<String> removeShopFromLine(String lineID, String shopID, Class<?> apiClass) {
        // Mirror of addShopToLine, with the same lineID and shopID keys sent to visitDelShopUrl.
        // Each subscription repeats the removal request.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("lineID", lineID);
                params.put("shopID", shopID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.visitDelShopUrl, apiClass);
                com.orhanobut.logger.Logger.d("线路删除店铺=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Lists the photos already uploaded for one shop and display activity. uploadDisplayPhotos
     * sends the same custID and displayID pair when adding more.
     */
    public static ObservableOnSubscribe<String> fetchUploadedDisplayPhotos(String custID, String displayID, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.put("displayID", displayID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.displayPhotoListUrl, apiClass);
                com.orhanobut.logger.Logger.d("获取已上传陈列照片接口=Result" + result);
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
    public static ObservableOnSubscribe<String> applyExpenseSubject(String fee, String payStyle, String subID, String remark, Class<?> apiClass) {
        // fee, payStyle, subID and remark are passed through untouched. Formatting the fee, such
        // as decimal places, is therefore fixed by the caller.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("fee", fee);
                params.put("payStyle", payStyle);
                params.put("subID", subID);
                params.put("remark", remark);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.costApplyUrl, apiClass);
                com.orhanobut.logger.Logger.d("申请费用科目=Result" + result);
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
    public static ObservableOnSubscribe<String> cancelCarStockApply(String outID, Class<?> apiClass) {
        // Cancels an application by outID. The return-side cancel below uses inID and the
        // stock-check cancel uses inveID, so each document type has its own key.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("outID", outID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportCancelAddUrl, apiClass);
                com.orhanobut.logger.Logger.d("取消车存申请=Result" + result);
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
    public static ObservableOnSubscribe<String> cancelCarStockReturnApply(String inID, Class<?> apiClass) {
        // Cancels a car-stock return application by inID through carportCancelAddBackUrl.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("inID", inID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportCancelAddBackUrl, apiClass);
                com.orhanobut.logger.Logger.d("取消车存退库申请=Result" + result);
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
    public static ObservableOnSubscribe<String> cancelCarStockCheck(String inveID, Class<?> apiClass) {
        // Cancels a car-stock check by inveID through carportCancelInventoryUrl, the same key that
        // confirmCarStockCheck sends.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("inveID", inveID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportCancelInventoryUrl, apiClass);
                com.orhanobut.logger.Logger.d("取消车存盘点=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * The shop key here is custId with a lower-case d, while every other shop key in this class is
     * custID. Keep the exact spelling when editing either one.
     */
    public static ObservableOnSubscribe<String> fetchArrearsList(String start, String end, String custId, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("start", start);
                params.put("end", end);
                params.put("custId", custId);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.arrearsClearListUrl, apiClass);
                com.orhanobut.logger.Logger.d("清欠列表=Result" + result);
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
    public static ObservableOnSubscribe<String> cancelDelivery(String orderID, Class<?> apiClass) {
        // Sends orderID to driverCancelArrivedOrderUrl. cancelDistribution sends the same key to
        // driverOrderCancelUrl, so the two differ only in the endpoint.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("orderID", orderID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverCancelArrivedOrderUrl, apiClass);
                com.orhanobut.logger.Logger.d("取消到货=Result" + result);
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
    public static ObservableOnSubscribe<String> applyCarStock(String depot, String remark, List<CarportUnitStock> goods, Class<?> apiClass) {
        // Serialises the CarportUnitStock list with a new Gson into a JSON array string under
        // goods. An empty list becomes [] and a null list becomes the text null.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                Gson gson = new Gson();
                params.put("depot", depot);
                params.put("remark", remark);
                // Gson builds the JSON from the objects' fields by reflection. Renaming a field in
                // CarportUnitStock therefore changes the key the server receives, unless the field
                // carries a serialized-name annotation.
                params.put("goods", gson.toJson(goods));
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportAddUrl, apiClass);
                com.orhanobut.logger.Logger.d("车存申请=Result" + result);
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
    public static ObservableOnSubscribe<String> batchClearing(List<String> id, String money, String payStyle, String remark, Class<?> apiClass) {
        // The order ids are sent under the key order as a JSON array, so ids "12" and "15" become
        // ["12","15"]. payStyle goes under the lower-case key paystyle.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                Gson gson = new Gson();
                params.put("order", gson.toJson(id));
                params.put("money", money);
                params.put("paystyle", payStyle);
                params.put("remark", remark);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.arrearsAddUrl, apiClass);
                com.orhanobut.logger.Logger.d("批量清欠=Result" + result);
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
    public static ObservableOnSubscribe<String> fetchExpenseSubjects(String start, String end, Class<?> apiClass) {
        // Posts a start/end window to costListUrl and emits the reply string unparsed.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("start", start);
                params.put("end", end);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.costListUrl, apiClass);
                com.orhanobut.logger.Logger.d("费用科目列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Reverses a clearing by id through arrearsClearCancelUrl. As a call that changes server
     * state, it runs again on every resubscription.
     */
    public static ObservableOnSubscribe<String> cancelClearing(String id, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.arrearsClearCancelUrl, apiClass);
                com.orhanobut.logger.Logger.d("取消清欠=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Cancels a distribution by orderID through driverOrderCancelUrl; compare cancelDelivery,
     * which sends the same key to a different endpoint.
     */
    public static ObservableOnSubscribe<String> cancelDistribution(String orderID, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("orderID", orderID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverOrderCancelUrl, apiClass);
                com.orhanobut.logger.Logger.d("取消配送=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Lists check sheets from driverInventoryListUrl with only the identity fields.
     */
    public static ObservableOnSubscribe<String> fetchCheckSheetList(Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverInventoryListUrl, apiClass);
                com.orhanobut.logger.Logger.d("盘点单列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Confirms a check sheet by id. cancelCheckSheet sends the same key to
     * driverCancelInventoryUrl, so a sheet's id serves both calls.
     */
    public static ObservableOnSubscribe<String> confirmCheckSheet(String id, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverAcceptInventoryUrl, apiClass);
                com.orhanobut.logger.Logger.d("确认盘点单=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Cancels a check sheet by id through driverCancelInventoryUrl, the counterpart of
     * confirmCheckSheet.
     */
    public static ObservableOnSubscribe<String> cancelCheckSheet(String id, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverCancelInventoryUrl, apiClass);
                com.orhanobut.logger.Logger.d("取消盘点单=Result" + result);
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
    public static ObservableOnSubscribe<String> fetchCarStockApplicationsTerminal(String startTime, String endTime, Class<?> apiClass) {
        // Uses camelCase startTime and endTime keys, unlike the snake_case begin_time and end_time
        // used by the boss-side factories.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("startTime", startTime);
                params.put("endTime", endTime);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverStockGetApplyListUrl, apiClass);
                com.orhanobut.logger.Logger.d("司机端-车存申请列表=Result" + result);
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
    public static ObservableOnSubscribe<String> applyCarStockTerminal(String depot, String remark, String goods, Class<?> apiClass) {
        // Takes goods as a ready-made string, whereas applyCarStock takes a List and encodes it
        // with Gson. Callers of this variant supply the encoded goods themselves.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("depot", depot);
                params.put("remark", remark);
                params.put("goods", goods);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverStockSetCarApplyUrl, apiClass);
                com.orhanobut.logger.Logger.d("司机端-申请车存=Result" + result);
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
    public static ObservableOnSubscribe<String> applyCarStockReturnTerminal(String depot, String remark, String goods, Class<?> apiClass) {
        // Same three fields as applyCarStockTerminal, with the same pass-through goods string,
        // sent to driverStockSetCarApplyReturnUrl.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("depot", depot);
                params.put("remark", remark);
                params.put("goods", goods);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverStockSetCarApplyReturnUrl, apiClass);
                com.orhanobut.logger.Logger.d("司机端-申请退库=Result" + result);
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
    public static ObservableOnSubscribe<String> returnCarStock(String depot, String remark, List<CarportUnitStock> goods, Class<?> apiClass) {
        // Same Gson encoding of a CarportUnitStock list as applyCarStock, with depot and remark,
        // posted to carportAddBackUrl.
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                Gson gson = new Gson();
                params.put("depot", depot);
                params.put("remark", remark);
                params.put("goods", gson.toJson(goods));
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportAddBackUrl, apiClass);
                com.orhanobut.logger.Logger.d("车存退库=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Sends the version string to ApiUrls.timeUrl. No comparison happens here; the reply is passed
     * on as text.
     */
    public static ObservableOnSubscribe<String> checkUpdate(String version, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("version", version);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.timeUrl, apiClass);
                com.orhanobut.logger.Logger.d("升级接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Sets the day's line by lineID through visitSetLineUrl. Subscribing again sends the same line
     * again.
     */
    public static ObservableOnSubscribe<String> setTodayLine(String lineID, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("lineID", lineID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.visitSetLineUrl, apiClass);
                com.orhanobut.logger.Logger.d("设置今日线路=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Confirms a car-stock return by inID through carportAcceptBackUrl.
     */
    public static ObservableOnSubscribe<String> confirmCarStockReturn(String inID, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("inID", inID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportAcceptBackUrl, apiClass);
                com.orhanobut.logger.Logger.d("车存退库确认=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Confirms a car-stock check by inveID through carportAcceptInventoryUrl.
     */
    public static ObservableOnSubscribe<String> confirmCarStockCheck(String inveID, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("inveID", inveID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportAcceptInventoryUrl, apiClass);
                com.orhanobut.logger.Logger.d("车存盘点确认=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Receives an approved application by outID through carportAcceptUrl, the same key that
     * cancelCarStockApply sends.
     */
    public static ObservableOnSubscribe<String> receiveCarStockApply(String outID, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("outID", outID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportAcceptUrl, apiClass);
                com.orhanobut.logger.Logger.d("车存申请收货=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * money and payStyle are strings passed through unchanged. Here the key is camelCase payStyle,
     * while batchClearing writes paystyle in lower case.
     */
    public static ObservableOnSubscribe<String> clearArrearsByDeposit(String custID, String depositID, String money, String payStyle, String remark, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.put("depositID", depositID);
                params.put("money", money);
                params.put("payStyle", payStyle);
                params.put("remark", remark);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.depositCollectUrl, apiClass);
                com.orhanobut.logger.Logger.d("预存款清欠=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Posts identity fields to visitUpdateUrl and emits the reply string.
     */
    public static ObservableOnSubscribe<String> updateLines(Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.visitUpdateUrl, apiClass);
                com.orhanobut.logger.Logger.d("更新线路=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Lists pre-order returns from driverReturnListUrl; the entries are then read one by one
     * through fetchPreorderReturnDetail by inID.
     */
    public static ObservableOnSubscribe<String> fetchPreorderReturnList(Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverReturnListUrl, apiClass);
                com.orhanobut.logger.Logger.d("预单退库列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * staffIds is sent under the snake_case key staff_ids. The URL is not taken from an ApiUrls
     * field but assembled below from the tracking host.
     */
    public static ObservableOnSubscribe<String> fetchTrackLocationList(String staffIds, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("staff_ids", staffIds);
                params.putAll(buildCommonParams());
                // The path is appended to whatever ApiUrls.server returns for TRACKING_HOST. A
                // host change only touches that constant, but a path change needs editing here, in
                // uploadTrack and in downloadTrack.
                String result = HttpHelper.postForm(params,
                        ApiUrls.server(ApiUrls.TRACKING_HOST) + "/locat/index.php/Home/Index/get_locat_list", apiClass);
                com.orhanobut.logger.Logger.d("获取轨迹定位列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Sends custID with begin and end keys, which are named differently from the start/end and
     * startdate/enddate pairs used elsewhere.
     */
    public static ObservableOnSubscribe<String> fetchShopSummaryPrint(String custID, String begin, String end, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.put("begin", begin);
                params.put("end", end);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.shopSummaryUrl, apiClass);
                com.orhanobut.logger.Logger.d("店铺汇总打印页面=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * p is put before depid and stockid, but a HashMap does not keep insertion order, so the order
     * of these put calls has no effect on the map.
     */
    public static ObservableOnSubscribe<String> fetchBossStockWarning(String depid, String stockid, String p, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("p", p);
                params.put("depid", depid);
                params.put("stockid", stockid);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetDepotWarningUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-库存预警=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Uses snake_case staff_id, begin_time and end_time keys. fetchWorkVisits builds the same
     * three keys but posts them to shopGetVisitDetailUrl.
     */
    public static ObservableOnSubscribe<String> fetchBossVisitDetail(String staffId, String beginTime, String endTime, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("staff_id", staffId);
                params.put("begin_time", beginTime);
                params.put("end_time", endTime);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetVisitDetailUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-拜访详情=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Lists car-stock returns from carportBackListUrl with only the identity fields.
     */
    public static ObservableOnSubscribe<String> fetchCarStockReturnList(Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportBackListUrl, apiClass);
                com.orhanobut.logger.Logger.d("车存退库列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * type is passed through to officerRootUrl, and its accepted values are not checked here.
     */
    public static ObservableOnSubscribe<String> fetchBossHomeInfo(String type, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("type", type);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerRootUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端首页信息=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Sends goodsID and depotID to orderGetGoodsDepotUrl; both values go in as given.
     */
    public static ObservableOnSubscribe<String> fetchGoodsStock(String goodsID, String depotID, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("goodsID", goodsID);
                params.put("depotID", depotID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.orderGetGoodsDepotUrl, apiClass);
                com.orhanobut.logger.Logger.d("商品库存（预单使用）=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Uses the keys depid and salesmanid without underscores, while fetchBossSalesmanSales writes
     * dep_id and staff_id. Each endpoint's spelling must be kept as it stands.
     */
    public static ObservableOnSubscribe<String> fetchBossDepositList(String depid, String salesmanid, String p, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("depid", depid);
                params.put("salesmanid", salesmanid);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetDepositUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-预存款列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Sends dep_id, staff_id and a begin_time/end_time window to officerGetTodaySalesUrl.
     */
    public static ObservableOnSubscribe<String> fetchBossSalesmanSales(String depId, String staffId, String beginTime, String endTime, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("dep_id", depId);
                params.put("staff_id", staffId);
                params.put("begin_time", beginTime);
                params.put("end_time", endTime);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetTodaySalesUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-业务员销货=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Same window keys as fetchBossSalesmanSales, but with a type value in place of staff_id.
     */
    public static ObservableOnSubscribe<String> fetchBossTodayVisit(String depId, String type, String beginTime, String endTime, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("dep_id", depId);
                params.put("type", type);
                params.put("begin_time", beginTime);
                params.put("end_time", endTime);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetTodayVisitUrl, apiClass);
                com.orhanobut.logger.Logger.d("今日拜访=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Same keys as fetchBossVisitDetail, sent to shopGetVisitDetailUrl instead of the officer
     * endpoint.
     */
    public static ObservableOnSubscribe<String> fetchWorkVisits(String staffId, String beginTime, String endTime, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("staff_id", staffId);
                params.put("begin_time", beginTime);
                params.put("end_time", endTime);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.shopGetVisitDetailUrl, apiClass);
                com.orhanobut.logger.Logger.d("侧滑-工作拜访=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * The keys oldpwd and newpwd are fully lower-case, and both values go in exactly as given.
     */
    public static ObservableOnSubscribe<String> changeBossPassword(String oldPwd, String newPwd, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("oldpwd", oldPwd);
                params.put("newpwd", newPwd);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerEditPwdUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-修改密码=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * isConfirm is a string flag passed through as is; which values the endpoint accepts is not
     * checked here.
     */
    public static ObservableOnSubscribe<String> confirmCarStockReturnTerminal(String inID, String isConfirm, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("inID", inID);
                params.put("isConfirm", isConfirm);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverStockSetConfirmBackUrl, apiClass);
                com.orhanobut.logger.Logger.d("司机端-车存退库确认=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Unlike applyCarStock and returnCarStock, no depot key is sent: only remark and the
     * Gson-encoded goods list.
     */
    public static ObservableOnSubscribe<String> applyCarStockCheck(String remark, List<CarportUnitStock> goods, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("remark", remark);
                params.put("goods", new Gson().toJson(goods));
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.carportInventoryUrl, apiClass);
                com.orhanobut.logger.Logger.d("车存盘点申请=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Six query fields plus identity. A null value in any of them still creates its key, because
     * the HashMap stores null values.
     */
    public static ObservableOnSubscribe<String> fetchBossTodayNewShops(String depId, String staffId, String type, String beginTime, String endTime,
                                                   String p, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("dep_id", depId);
                params.put("staff_id", staffId);
                params.put("type", type);
                params.put("begin_time", beginTime);
                params.put("end_time", endTime);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetTodayShopUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-今日建店=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Reads one shop's stock list by custID from shopGetCustInventoryUrl.
     */
    public static ObservableOnSubscribe<String> fetchTerminalStockList(String custID, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.shopGetCustInventoryUrl, apiClass);
                com.orhanobut.logger.Logger.d("终端库存列表=Result" + result);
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
    public static ObservableOnSubscribe updateSalesmanData(String needCommonData, String needVisitData, String needCarStock, Class<?> apiClass) {
        // Same structure as updateDriverData, with the needVisitData flag in place of
        // needPlanOrder and dataUpdateUrl as the target.
        return new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("needCommonData", needCommonData);
                params.put("needVisitData", needVisitData);
                params.put("needCarStock", needCarStock);
                params.putAll(buildCommonParams());
                // As in updateDriverData, ending the stream is left to getAsync, since nothing
                // after this call touches the emitter.
                HttpHelper.getAsync(params, ApiUrls.dataUpdateUrl, apiClass, emitter);
            }
        };
    }

    /**
     * Sends depid, salesmanid and a startdate/enddate window to officerGetReceiptUrl.
     */
    public static ObservableOnSubscribe<String> fetchBossTodayReceipts(String depid, String salesmanid, String startdate, String enddate, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("depid", depid);
                params.put("salesmanid", salesmanid);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetReceiptUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-今日实收=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Same dep_id, staff_id, begin_time and end_time keys as fetchBossSalesmanSales, sent to
     * officerGetTodaySaleGoodsUrl.
     */
    public static ObservableOnSubscribe<String> fetchBossProductShipments(String depId, String staffId, String beginTime, String endTime, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("dep_id", depId);
                params.put("staff_id", staffId);
                params.put("begin_time", beginTime);
                params.put("end_time", endTime);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetTodaySaleGoodsUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-产品出货=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * keyWords is the only query field, sent to driverStockGetGoodsListReturnUrl; it is not
     * trimmed or escaped here.
     */
    public static ObservableOnSubscribe<String> fetchRealtimeCarStockTerminal(String keyWords, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("keyWords", keyWords);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverStockGetGoodsListReturnUrl, apiClass);
                com.orhanobut.logger.Logger.d("司机端-实时车存=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * The outbound counterpart of confirmCarStockReturnTerminal: outID replaces inID, and
     * isConfirm is passed through in the same way.
     */
    public static ObservableOnSubscribe<String> confirmCarStockApplyTerminal(String outID, String isConfirm, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("outID", outID);
                params.put("isConfirm", isConfirm);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverStockSetConfirmUrl, apiClass);
                com.orhanobut.logger.Logger.d("司机端-车存申请确认=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Ten fields go out. goods is a ready-made string, not a Gson-encoded list, while coordinates
     * and money amounts are strings the caller has already formatted.
     */
    public static ObservableOnSubscribe<String> joinDepositActivity(String custID, String depositID, String reserve, String give, String collect,
                                                String remark, String goods, String latitude, String longitude,
                                                String payStyle, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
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
                String result = HttpHelper.postForm(params, ApiUrls.depositAddUrl, apiClass);
                com.orhanobut.logger.Logger.d("客户参加预存款活动=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Lists display activities with salesmanid, depid and the page value p.
     */
    public static ObservableOnSubscribe<String> fetchBossDisplayList(String salesmanid, String depid, String p, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("salesmanid", salesmanid);
                params.put("depid", depid);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetDisplayUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-陈列列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Adds the page value p to the same depid, salesmanid and date-window keys as
     * fetchBossTodayReceipts.
     */
    public static ObservableOnSubscribe<String> fetchBossTodayClearingList(String depid, String salesmanid, String startdate, String enddate,
                                                       String p, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("depid", depid);
                params.put("salesmanid", salesmanid);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetClearUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-今日清欠列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Uses camelCase stockId alongside keyWords, sent to driverStockGetGoodsListUrl.
     */
    public static ObservableOnSubscribe<String> fetchGoodsListTerminal(String keyWords, String stockId, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("keyWords", keyWords);
                params.put("stockId", stockId);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverStockGetGoodsListUrl, apiClass);
                com.orhanobut.logger.Logger.d("司机端-商品列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Nine string fields plus the DepositTemplateGoods list, which is the only value encoded with
     * Gson.
     */
    public static ObservableOnSubscribe<String> placeDepositReturnOrder(String depositID, String orderID, String orderModel, String custID,
                                                    String totalMoney, String depotID, String remark,
                                                    List<DepositTemplateGoods> goods, String latitude, String longitude,
                                                    Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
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
                // An empty goods list becomes [] and a null list becomes the text null. Either way
                // the key is present in the form.
                params.put("goods", new Gson().toJson(goods));
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.depositOrderUrl, apiClass);
                com.orhanobut.logger.Logger.d("预存款还货下单=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Uses display_id with an underscore, while the salesman-side calls use displayID for the same
     * kind of value.
     */
    public static ObservableOnSubscribe<String> fetchBossDisplayDetail(String displayId, String startdate, String enddate, String keyword,
                                                   String p, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("display_id", displayId);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.put("keyword", keyword);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetDisplayDetailUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-付费陈列详情=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Sends salesmanid, the startdate/enddate window and the page value p to
     * officerGetClearOrderUrl.
     */
    public static ObservableOnSubscribe<String> fetchBossTodayClearingDetail(String salesmanid, String startdate, String enddate, String p,
                                                         Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("salesmanid", salesmanid);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetClearOrderUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-今日清欠详情=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Two lists are encoded. The cash entries and the goods go under separate keys, each as its
     * own JSON array.
     */
    public static ObservableOnSubscribe<String> joinDisplayActivity(String custID, String displayID, String beginTime, String endTime,
                                                String remark, List<DisplayShopCash2> cash, List<DisplayGoods> goods,
                                                String latitude, String longitude, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.put("displayID", displayID);
                params.put("beginTime", beginTime);
                params.put("endTime", endTime);
                params.put("remark", remark);
                params.put("latitude", latitude);
                params.put("longitude", longitude);
                // One Gson instance serves both lists, and it is created after the plain fields,
                // so those are already in the map when encoding runs.
                Gson gson = new Gson();
                params.put("cash", gson.toJson(cash));
                params.put("goods", gson.toJson(goods));
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.displayAddUrl, apiClass);
                com.orhanobut.logger.Logger.d("客户参加付费陈列活动=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Sends the page value p with depid, salesmanid and a keyword filter to officerGetCustomerUrl.
     */
    public static ObservableOnSubscribe<String> fetchBossTerminalList(String depid, String salesmanid, String keyword, String p, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("p", p);
                params.put("depid", depid);
                params.put("salesmanid", salesmanid);
                params.put("keyword", keyword);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetCustomerUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-终端列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Fourteen fields are sent; only the DisplayGoods list goes through Gson, while cashNum,
     * cashMoney and the flags are strings the caller has already formatted.
     */
    public static ObservableOnSubscribe<String> redeemDisplay(String custID, String displayID, String cashNum, String cashType, String cashMoney,
                                          List<DisplayGoods> goods, String payStyle, String orderModel, String isFinish,
                                          String remark, String depotID, String deliverTime, String latitude,
                                          String longitude, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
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
                String result = HttpHelper.postForm(params, ApiUrls.displayCashUrl, apiClass);
                com.orhanobut.logger.Logger.d("店铺兑付接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * The photo names are encoded as one JSON array under the singular key name, so names
     * {"a","b"} becomes ["a","b"]. The files travel separately through postMultipart.
     */
    public static ObservableOnSubscribe<String> uploadDisplayPhotos(String custID, String displayID, String[] names, List<String> files,
                                                String latitude, String longitude, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                // The names are encoded before the map is filled. Nothing here checks that names
                // and files have the same length.
                String namesJson = new Gson().toJson(names);
                params.put("custID", custID);
                params.put("displayID", displayID);
                params.put("latitude", latitude);
                params.put("longitude", longitude);
                params.put("name", namesJson);
                params.putAll(buildCommonParams());
                // postMultipart receives the files list as given, next to the form map, and its
                // string result is handled like postForm's.
                String result = HttpHelper.postMultipart(files, params, ApiUrls.displayPhotoAddUrl, apiClass);
                com.orhanobut.logger.Logger.d("陈列照片上传接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * The whole Order object is encoded under order, and order.getOrderGoods() is encoded again
     * separately under goods.
     */
    public static ObservableOnSubscribe<String> uploadOrder(Order order, String isCunHuo, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                Gson gson = new Gson();
                params.put("order", gson.toJson(order));
                // A null order would throw here at getOrderGoods, and RxJava would deliver the
                // exception as onError.
                params.put("goods", gson.toJson(order.getOrderGoods()));
                params.put("isCunHuo", isCunHuo);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.orderAddUrl, apiClass);
                com.orhanobut.logger.Logger.d("上传订单=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Encodes the shop under shop and sends its photos as multipart files, taking each of the four
     * photo slots only if it is non-empty.
     */
    public static ObservableOnSubscribe<String> createShop(Shop shop, List<Integer> lineIds, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                Gson gson = new Gson();
                params.put("shop", gson.toJson(shop));
                List<String> photos = new ArrayList<>();
                // The slots are checked in order 1 to 4, so with photo1 and photo3 set the list
                // holds two paths, photo1 then photo3. A null slot would throw at isEmpty.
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
                // line_ids is put after the common fields, which cannot replace it because no
                // common key is named line_ids.
                params.putAll(buildCommonParams());
                // lineIds becomes a JSON array of numbers, so ids 3 and 8 are sent as [3,8].
                params.put("line_ids", gson.toJson(lineIds));
                String result = HttpHelper.postMultipart(photos, params, ApiUrls.shopAddUrl, apiClass);
                com.orhanobut.logger.Logger.d("建店接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Unlike createShop, the shop's fields are sent as individual keys, and every entry of photos
     * is sent as a file, with is_edit_img marking which ones are local.
     */
    public static ObservableOnSubscribe<String> editShop(Shop shop, List<Integer> lineIds, String[] photos, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                List<String> editedImages = new ArrayList<>();
                // 路径位于本应用目录下的图片记下其序号（从 1 开始）
                for (int i = 0; i < photos.length; i++) {
                    if (photos[i].contains("cn.ralletec/")) {
                        // Positions are counted from 1, so photos {a remote address, a path inside
                        // cn.ralletec/, another address} give the list ["2"].
                        editedImages.add("" + (i + 1));
                    }
                }
                Gson gson = new Gson();
                // The numeric fields are turned into text with String.valueOf or "" + value;
                // either way a null object becomes the text null.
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
                // With no local images, is_edit_img is the empty array []; every photo is still
                // passed to postMultipart.
                params.put("is_edit_img", gson.toJson(editedImages));
                params.put("line_ids", gson.toJson(lineIds));
                params.putAll(buildCommonParams());
                // Arrays.asList wraps the array in a fixed-size list view. A null photos array
                // would already have thrown in the loop above.
                String result = HttpHelper.postMultipart(Arrays.asList(photos), params, ApiUrls.shopEditUrl, apiClass);
                com.orhanobut.logger.Logger.d("店铺修改接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Sends custID, remark, time and coordinates, plus the CarportUnitStock list encoded with Gson
     * under goods, to shopStockUrl.
     */
    public static ObservableOnSubscribe<String> checkTerminalStock(String custID, String remark, String time, String longitude, String latitude,
                                               List<CarportUnitStock> goods, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.put("reamrk", remark);
                params.put("time", time);
                params.put("longitude", longitude);
                params.put("latitude", latitude);
                params.put("goods", new Gson().toJson(goods));
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.shopStockUrl, apiClass);
                com.orhanobut.logger.Logger.d("终端盘点=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Posts the sign-in coordinates and address with one photo as a multipart upload to
     * visitSigninUrl.
     */
    public static ObservableOnSubscribe<String> signIn(SignInHistory signIn, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The map is declared without type arguments, so the getter values go in as
                // whatever types the getters return rather than being turned into strings here.
                Map params = new HashMap<>();
                params.put("longitude", signIn.getLongitude());
                params.put("latitude", signIn.getLatitude());
                params.put("address", signIn.getAddress());
                List<String> images = new ArrayList<>();
                // The list always holds exactly one entry, the value getImg01 returns, whether or
                // not it is empty.
                images.add(signIn.getImg01());
                params.putAll(buildCommonParams());
                String result = HttpHelper.postMultipart(images, params, ApiUrls.visitSigninUrl, apiClass);
                com.orhanobut.logger.Logger.d("考勤签到=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * The files list goes to postMultipart unchanged, with custID, time, remark and coordinates as
     * form fields.
     */
    public static ObservableOnSubscribe<String> uploadVisitPhotos(String custID, List<String> files, String time, String longitude,
                                              String latitude, String remark, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("custID", custID);
                params.put("time", time);
                params.put("remark", remark);
                params.put("longitude", longitude);
                params.put("latitude", latitude);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postMultipart(files, params, ApiUrls.shopPhotoUrl, apiClass);
                com.orhanobut.logger.Logger.d("拜访拍照(老接口)=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * The Carsales header and its CarsalesGoods lines are encoded separately under order and
     * goods, then posted to driverOrderArrivalUrl.
     */
    public static ObservableOnSubscribe<String> uploadModifiedOrder(Carsales carsales, List<CarsalesGoods> goods, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                Gson gson = new Gson();
                String orderJson = gson.toJson(carsales);
                String goodsJson = gson.toJson(goods);
                params.put("order", orderJson);
                params.put("goods", goodsJson);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.driverOrderArrivalUrl, apiClass);
                com.orhanobut.logger.Logger.d("订单修改上传接口=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Posts to a path on the tracking host. The two int flags are turned into text, and
     * request_str carries the caller's prepared data unchanged.
     */
    public static ObservableOnSubscribe<String> uploadTrack(int isOne, int isRealtime, String requestStr, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                // Concatenating with an empty string turns the int into decimal text, so isOne 1
                // becomes "1" and isRealtime 0 becomes "0" under the key is_shishi.
                params.put("is_one", "" + isOne);
                params.put("is_shishi", "" + isRealtime);
                params.put("request_str", requestStr);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params,
                        ApiUrls.server(ApiUrls.TRACKING_HOST) + "/locat/index.php/Home/Index/recive_data", apiClass);
                com.orhanobut.logger.Logger.d("上传轨迹=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Queries the track of the user given by userId rather than the logged-in user, within the
     * beginTime to endTime range.
     */
    public static ObservableOnSubscribe<String> downloadTrack(String userId, long beginTime, long endTime, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                // The longs become decimal text, so beginTime 1500 is sent as "1500". No unit
                // conversion happens here.
                params.put("begin_time", "" + beginTime);
                params.put("end_time", "" + endTime);
                params.putAll(buildCommonParams());
                // 覆盖通用参数中的 userID，查询指定用户的轨迹
                params.put("userID", CryptoUtil.encrypt(String.valueOf(userId)));
                String result = HttpHelper.postForm(params,
                        ApiUrls.server(ApiUrls.TRACKING_HOST) + "/locat/index.php/Home/Index/get_data", apiClass);
                com.orhanobut.logger.Logger.d("下载轨迹=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Uses deposit_id with an underscore plus startdate, enddate, keyword and the page value p.
     */
    public static ObservableOnSubscribe<String> fetchBossDepositDetail(String depositId, String startdate, String enddate, String keyword,
                                                   String p, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("deposit_id", depositId);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.put("keyword", keyword);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetDepositShopUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-预存款详情=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Same six keys as fetchBossTodayNewShops, sent to officerGetTodaySaleUrl.
     */
    public static ObservableOnSubscribe<String> fetchBossDealCount(String depId, String staffId, String type, String beginTime, String endTime,
                                               String p, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("dep_id", depId);
                params.put("staff_id", staffId);
                params.put("type", type);
                params.put("begin_time", beginTime);
                params.put("end_time", endTime);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetTodaySaleUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-成交单数=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Sends depid and a startdate/enddate window without a page value to officerGetArrearsListUrl.
     */
    public static ObservableOnSubscribe<String> fetchBossArrearsList(String depid, String startdate, String enddate, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("depid", depid);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetArrearsListUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-欠款列表=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Adds the page value p to a salesmanid and date window for officerGetArrearsDetailUrl.
     */
    public static ObservableOnSubscribe<String> fetchBossArrearsDetail(String salesmanid, String startdate, String enddate, String p, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("salesmanid", salesmanid);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.put("p", p);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetArrearsDetailUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-欠款明细=Result" + result);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        };
    }

    /**
     * Reads one order by the lower-case key ordercode from officerGetArrearsOrderUrl.
     */
    public static ObservableOnSubscribe<String> fetchBossArrearsDetailById(String orderCode, Class<?> apiClass) {
        return new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("ordercode", orderCode);
                params.putAll(buildCommonParams());
                String result = HttpHelper.postForm(params, ApiUrls.officerGetArrearsOrderUrl, apiClass);
                com.orhanobut.logger.Logger.d("老板端-欠款详情byid=Result" + result);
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
        // Builds a new map on every call, so no request shares or changes another's map.
        // MainApp.getCurrentUser() is called three times and must return a user object each time.
        HashMap<String, String> commonData = new HashMap<>();
        // Each ID is turned into text with String.valueOf before encryption, so an orgID of 7 is
        // encrypted as the text 7.
        commonData.put("orgID", CryptoUtil.encrypt(String.valueOf(MainApp.getCurrentUser().getOrgID())));
        commonData.put("userID", CryptoUtil.encrypt(String.valueOf(MainApp.getCurrentUser().getUserID())));
        commonData.put("carID", CryptoUtil.encrypt(String.valueOf(MainApp.getCurrentUser().getCarID())));
        // uuid is the only common field put in as stored, without passing through CryptoUtil.
        commonData.put("uuid", MainApp.getUserStore().getString("uuid"));
        // The caller copies this map into its own with putAll; the returned map is not kept
        // anywhere else.
        return commonData;
    }
}
