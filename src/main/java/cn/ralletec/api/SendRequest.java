/*
 * Handles the delivery side. It fetches the delivery list, the detail for one sheet and the
 * receipt confirmation for one order, and it saves delivery orders locally. Each network method
 * wraps an ApiRequests source in the IO-to-main and error-handling transformers, then parses the
 * string reply with a shared Gson. saveSendCarsales writes straight to a DataImporter made in the
 * constructor.
 */
package cn.ralletec.api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.dao.DataImporter;
import cn.ralletec.data.Carsales;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.driver.bean.GetSendInfoBean;
import cn.ralletec.driver.bean.GetSendListBean;
import cn.ralletec.network.RxTransformers;

import com.google.gson.Gson;

import java.util.List;

/**
 @Des 派送的wangluo
 */
public class SendRequest {

    /**
     * Made once per SendRequest and used only by saveSendCarsales.
     */
    private DataImporter sendStore = null;
    /**
     * Passed unchanged to every ApiRequests call here.
     */
    private Class<?> dataClass;
    private Gson gson;

    public SendRequest(Class<?> claxx) {
        sendStore = new DataImporter();
        this.dataClass = claxx;
        this.gson = new Gson();
    }

    /**
     * Sends sheetId through fetchDeliveryDetail and parses the reply into a GetSendInfoBean.
     */
    public void fetchSendInfo(String sheetId, Observer<GetSendInfoBean> subscriber) {
        Observable.create(ApiRequests.fetchDeliveryDetail(sheetId, dataClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetSendInfoBean apply(Object o) throws Exception {
                        // If the cast or the Gson parse throws inside map, the error goes to the
                        // subscriber's onError.
                        return gson.fromJson((String) o, GetSendInfoBean.class);
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Needs no arguments beyond the data class, and parses the reply into a GetSendListBean.
     */
    public void fetchSendList(Observer<GetSendListBean> subscriber) {
        Observable.create(ApiRequests.fetchDeliveryList(dataClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetSendListBean apply(Object o) throws Exception {
                        return gson.fromJson((String) o, GetSendListBean.class);
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Sends orderId through confirmDeliveryReceipt, and the reply is parsed into a BaseResponse.
     */
    public void fetchSendResult(String orderId, Observer<BaseResponse> subscriber) {
        Observable.create(ApiRequests.confirmDeliveryReceipt(orderId, dataClass))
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
     * 保存派送单
     */
    public void saveSendCarsales(List<Carsales> orderList, List<CarsalesGoods> goodsList) {
        // Hands the orders and their goods lines to the importer together in one call,
        // synchronously on the caller's thread.
        sendStore.insertCarsales(orderList, goodsList);
    }
}
