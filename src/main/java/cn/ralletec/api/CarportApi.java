/*
 * Wraps server calls and local store updates for car stock. Each network method builds an
 * Observable from an ApiRequests source and passes it the class given at construction. It then
 * applies RxTransformers.ioToMainTransformer and errorHandlingTransformer. Finally it parses the
 * raw string reply with one shared Gson instance before handing the result to the caller's
 * Observer. submitCarport skips the parsing and delivers the string as it is. saveCarportGoods,
 * saveUnitStock and findCarport call a CarportDao made in the constructor directly, on the calling
 * thread.
 */
package cn.ralletec.api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.dao.CarportDao;
import cn.ralletec.data.Carport;
import cn.ralletec.driver.bean.GetGoodsListBean;
import cn.ralletec.driver.data.CarportGoods;
import cn.ralletec.network.RxTransformers;
import cn.ralletec.salesman.bean.CarportInventoryBean;
import cn.ralletec.salesman.data.CarportUnitStock;

import com.google.gson.Gson;

import java.util.List;

/**
 @Des 车销车抵仓仓库接口
 */
public class CarportApi {

    /**
     * Made once per CarportApi and used by the save and find methods.
     */
    private CarportDao carportStore = null;
    /**
     * Passed unchanged to every ApiRequests call that this class makes.
     */
    private Class<?> dataClass;
    /**
     * Shared by every map step, which turns the reply string into the requested bean.
     */
    private Gson gson;

    public CarportApi(Class<?> claxx) {
        carportStore = new CarportDao();
        this.dataClass = claxx;
        this.gson = new Gson();
    }

    /**
     * Sends sheetId through ApiRequests.cancelCheckSheet and delivers the reply as a BaseResponse.
     */
    public void fetchCarportDetail(String sheetId, Observer<BaseResponse> subscriber) {
        Observable.create(ApiRequests.cancelCheckSheet(sheetId, dataClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        // The reply is cast to String. If parsing or the cast throws inside map,
                        // RxJava sends the exception to the subscriber's onError.
                        return gson.fromJson((String) o, BaseResponse.class);
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Sends date and receipt, in that order, through confirmCarStockReturnTerminal, and parses the
     * reply as a BaseResponse.
     */
    public void fetchCarportByDate(String date, String receipt, Observer<BaseResponse> subscriber) {
        Observable.create(ApiRequests.confirmCarStockReturnTerminal(date, receipt, dataClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        return gson.fromJson((String) o, BaseResponse.class);
                    }
                })
                .subscribe(subscriber);
    }

    public void saveCarportGoods(List<CarportGoods> valueList) {
        // Runs synchronously on the caller's thread, with no Observable involved.
        carportStore.updateCarportNum(valueList);
    }

    /**
     * Asks fetchCheckSheetList for data using only the data class, and parses the reply into a
     * CarportInventoryBean.
     */
    public void fetchInventory(Observer<CarportInventoryBean> subscriber) {
        Observable.create(ApiRequests.fetchCheckSheetList(dataClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public CarportInventoryBean apply(Object o) throws Exception {
                        return gson.fromJson((String) o, CarportInventoryBean.class);
                    }
                }).subscribe(subscriber);
    }

    /**
     * 车销仓的库存
     */
    public void saveUnitStock(List<CarportUnitStock> stockList) {
        // Passes the list straight to the DAO. Like saveCarportGoods, it blocks the calling thread
        // until the DAO returns.
        carportStore.updateCarportStock(stockList);
    }

    /**
     * 查询商品列表
     */
    public void fetchGoodsList(String keyword, Observer<GetGoodsListBean> subscriber) {
        // keyword goes to fetchRealtimeCarStockTerminal unchanged, and the reply is parsed into
        // GetGoodsListBean.
        Observable.create(ApiRequests.fetchRealtimeCarStockTerminal(keyword, dataClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetGoodsListBean apply(Object o) throws Exception {
                        return gson.fromJson((String) o, GetGoodsListBean.class);
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Sends receipt, sheetId and sheetType, in that order, through applyCarStockReturnTerminal,
     * and parses the reply as a BaseResponse.
     */
    public void fetchOrderDetail(String receipt, String sheetId, String sheetType, Observer<BaseResponse> subscriber) {
        Observable.create(ApiRequests.applyCarStockReturnTerminal(receipt, sheetId, sheetType, dataClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        return gson.fromJson((String) o, BaseResponse.class);
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Sends sheetId through confirmCheckSheet, and the BaseResponse reply reaches the subscriber.
     */
    public void fetchCarportInfo(String sheetId, Observer<BaseResponse> subscriber) {
        Observable.create(ApiRequests.confirmCheckSheet(sheetId, dataClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        return gson.fromJson((String) o, BaseResponse.class);
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Passes id1 and id2 to confirmCarStockApplyTerminal in the order given, and parses the reply
     * as a BaseResponse.
     */
    public void fetchCarportRecord(String id1, String id2, Observer<BaseResponse> subscriber) {
        Observable.create(ApiRequests.confirmCarStockApplyTerminal(id1, id2, dataClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        return gson.fromJson((String) o, BaseResponse.class);
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * 寻找车销仓库
     */
    public Carport findCarport(long id) {
        // A direct lookup in the DAO by id. It returns whatever getCarport gives for that id.
        return carportStore.getCarport(id);
    }

    /**
     * Passes id1, id2 and id3 to applyCarStockTerminal in the order given, and parses the reply as
     * a BaseResponse.
     */
    public void fetchCarportItems(String id1, String id2, String id3, Observer<BaseResponse> subscriber) {
        Observable.create(ApiRequests.applyCarStockTerminal(id1, id2, id3, dataClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        return gson.fromJson((String) o, BaseResponse.class);
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * There is no map step, so the subscriber gets the raw reply string from
     * fetchCarStockApplicationsTerminal after the two transformers.
     */
    public void submitCarport(String id1, String id2, Observer<String> subscriber) {
        Observable.create(ApiRequests.fetchCarStockApplicationsTerminal(id1, id2, dataClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .subscribe(subscriber);
    }
}
