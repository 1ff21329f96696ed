package cn.ralletec.api;

import c.a.e_2;
import c.a.j;
import c.a.p.f;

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

    private CarportDao carportStore = null;
    private Class<?> dataClass;
    private Gson gson;

    /**
     * Each instance keeps its own CarportDao and Gson. claxx is passed unchanged as the last
     * argument of every ApiRequests call.
     */
    public CarportApi(Class<?> claxx) {
        carportStore = new CarportDao();
        this.dataClass = claxx;
        this.gson = new Gson();
    }

    public void fetchCarportDetail(String sheetId, j<BaseResponse> subscriber) {
        // Sends cancelCheckSheet for sheetId. Every request here applies ioToMainTransformer, then
        // errorHandlingTransformer, in that same order.
        e_2.a(ApiRequests.cancelCheckSheet(sheetId, dataClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        // The cast assumes the value arriving here is the raw response text. Gson
                        // maps it onto BaseResponse and leaves fields missing from the JSON at
                        // their defaults.
                        return gson.fromJson((String) o, BaseResponse.class);
                    }
                })
                .a(subscriber);
    }

    public void fetchCarportByDate(String date, String receipt, j<BaseResponse> subscriber) {
        // Sends confirmCarStockReturnTerminal with date and receipt in that order.
        e_2.a(ApiRequests.confirmCarStockReturnTerminal(date, receipt, dataClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        return gson.fromJson((String) o, BaseResponse.class);
                    }
                })
                .a(subscriber);
    }

    public void saveCarportGoods(List<CarportGoods> valueList) {
        // This is a local write only and sends no request.
        carportStore.updateCarportNum(valueList);
    }

    public void fetchInventory(j<CarportInventoryBean> subscriber) {
        // Sends fetchCheckSheetList and parses the reply into CarportInventoryBean.
        e_2.a(ApiRequests.fetchCheckSheetList(dataClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public CarportInventoryBean apply(Object o) throws Exception {
                        return gson.fromJson((String) o, CarportInventoryBean.class);
                    }
                }).a(subscriber);
    }

    /**
     * 车销仓的库存
     */
    public void saveUnitStock(List<CarportUnitStock> stockList) {
        carportStore.updateCarportStock(stockList);
    }

    /**
     * 查询商品列表
     */
    public void fetchGoodsList(String keyword, j<GetGoodsListBean> subscriber) {
        // keyword goes to searchRealtimeStock unchanged, and the reply is parsed into
        // GetGoodsListBean.
        e_2.a(ApiRequests.searchRealtimeStock(keyword, dataClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetGoodsListBean apply(Object o) throws Exception {
                        return gson.fromJson((String) o, GetGoodsListBean.class);
                    }
                })
                .a(subscriber);
    }

    public void fetchOrderDetail(String receipt, String sheetId, String sheetType, j<BaseResponse> subscriber) {
        // Sends applyCarStockReturnTerminal with receipt, sheetId and sheetType in that order.
        e_2.a(ApiRequests.applyCarStockReturnTerminal(receipt, sheetId, sheetType, dataClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        return gson.fromJson((String) o, BaseResponse.class);
                    }
                })
                .a(subscriber);
    }

    public void fetchCarportInfo(String sheetId, j<BaseResponse> subscriber) {
        // Sends confirmCheckSheet for sheetId.
        e_2.a(ApiRequests.confirmCheckSheet(sheetId, dataClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        return gson.fromJson((String) o, BaseResponse.class);
                    }
                })
                .a(subscriber);
    }

    public void fetchCarportRecord(String id1, String id2, j<BaseResponse> subscriber) {
        // id1 and id2 are passed to confirmCarStockApplyTerminal by position.
        e_2.a(ApiRequests.confirmCarStockApplyTerminal(id1, id2, dataClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        return gson.fromJson((String) o, BaseResponse.class);
                    }
                })
                .a(subscriber);
    }

    /**
     * 寻找车销仓库
     */
    public Carport findCarport(long id) {
        // Local lookup only; nothing is fetched.
        return carportStore.getCarport(id);
    }

    public void fetchCarportItems(String id1, String id2, String id3, j<BaseResponse> subscriber) {
        e_2.a(ApiRequests.applyCarStockTerminal(id1, id2, id3, dataClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        return gson.fromJson((String) o, BaseResponse.class);
                    }
                })
                .a(subscriber);
    }

    public void submitCarport(String id1, String id2, j<String> subscriber) {
        // Unlike the other calls here, there is no Gson step, so the subscriber receives the reply
        // as a String.
        e_2.a(ApiRequests.fetchCarStockApplyListByTime(id1, id2, dataClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .a(subscriber);
    }
}
