/*
 * Local car sales orders are read and written through a CarsalesDao, and remote calls go through
 * ApiRequests. Each remote method wraps its request in an Observable and composes the two
 * RxTransformers transformers. It then parses the emitted JSON string with Gson into the response
 * type and subscribes the caller's Observer. Local methods run synchronously and return directly,
 * while remote methods return nothing and report only through the observer. The model class given
 * to the constructor is passed to every ApiRequests call.
 */
package cn.ralletec.api;

import io.reactivex.Observer;

import cn.ralletec.dao.CarsalesDao;
import cn.ralletec.data.Carsales;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.driver.bean.GetDriverOrderInfoBean;
import cn.ralletec.driver.bean.GetOrderListBean;
import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.RxTransformers;

import com.google.gson.Gson;

import java.util.List;

/**
 * 车销
 */
public class CarsalesApi {
    /**
     * Created once in the constructor; every local order read, write and delete goes through this
     * instance.
     */
    private CarsalesDao carsalesDao = null;
    /**
     * Passed unchanged as the last argument of each ApiRequests call made here.
     */
    private Class<?> modelClass;
    /**
     * One Gson instance is shared by all the map steps below to turn the response string into a
     * bean.
     */
    private Gson gson ;

    public CarsalesApi(Class<?> aClass) {
        carsalesDao = new CarsalesDao();
        modelClass = aClass;
        gson = new Gson();
    }

    public Carsales getCarsales(long orderId) {
        return carsalesDao.getOrder(orderId);
    }

    /**
     * This calls markOrderDone on the DAO; deleteOrder is reached only through removeCarsales.
     */
    public void deleteCarsales(long orderId) {
        carsalesDao.markOrderDone(orderId);
    }


    /**
     * Status filter, offset and limit are forwarded unchanged, so paging follows whatever the DAO
     * does with them.
     */
    public List<Carsales> listCarsales(int status, int offset, int limit) {
        return carsalesDao.loadOrdersByStatus(status, offset, limit);
    }

    /**
     * The orderNum is sent through ApiRequests.cancelDistribution and the reply is delivered as a
     * BaseResponse. Subscription happens inside this method, so the request starts as soon as it
     * is called.
     */
    public void fetchCarsalesInfo(String orderNum,Observer<BaseResponse> jj) {
        // The map step comes after the error-handling transformer, so a cast or parse failure in
        // it goes straight to the observer's onError without passing through that transformer.
        io.reactivex.Observable.create(ApiRequests.cancelDistribution(orderNum, modelClass)).compose(RxTransformers.ioToMainTransformer()).compose(RxTransformers.errorHandlingTransformer()).map(new io.reactivex.functions.Function() {
            @Override
            public BaseResponse apply(Object o) throws Exception {
                // The emitted item must be a String; anything else throws ClassCastException,
                // which RxJava routes to onError.
                return gson.fromJson((String)o, BaseResponse.class);
            }
        }).subscribe(jj);
    }

    /**
     * Uses ApiRequests.fetchHistoryOrderDetail and parses the reply into GetDriverOrderInfoBean,
     * with the same chain as above.
     */
    public void getDriverOrderInfo(String orderNum,Observer<GetDriverOrderInfoBean> jj) {
        io.reactivex.Observable.create(ApiRequests.fetchHistoryOrderDetail(orderNum, modelClass)).compose(RxTransformers.ioToMainTransformer()).compose(RxTransformers.errorHandlingTransformer()).map(new io.reactivex.functions.Function() {
            @Override
            public GetDriverOrderInfoBean apply(Object o) throws Exception {
                return gson.fromJson((String)o, GetDriverOrderInfoBean.class);
            }
        }).subscribe(jj);
    }


    /**
     * Writes the order and its goods lines to local storage only, and returns the DAO's boolean
     * result.
     */
    public boolean saveCarsalesGoods(Carsales carsales, List<CarsalesGoods> carsalesGoodsList) {
        return carsalesDao.updateOrder(carsales, carsalesGoodsList);
    }


    /**
     * Sends the order and its goods list through uploadModifiedOrder and does not touch the local
     * DAO. A local copy is written only by saveCarsalesGoods.
     */
    public void uploadCarsales(Carsales carsales, List<CarsalesGoods> carsalesGoodsList,Observer<BaseResponse> jj) {
        io.reactivex.Observable.create(ApiRequests.uploadModifiedOrder(carsales, carsalesGoodsList, modelClass)).compose(RxTransformers.ioToMainTransformer()).compose(RxTransformers.errorHandlingTransformer()).map(new io.reactivex.functions.Function() {
            @Override
            public BaseResponse apply(Object o) throws Exception {
                return gson.fromJson((String)o, BaseResponse.class);
            }
        }).subscribe(jj);

    }

    /**
     * The date string is the only argument passed to ApiRequests.cancelDelivery.
     */
    public void fetchCarsales(String date,Observer<BaseResponse> jj) {
        io.reactivex.Observable.create(ApiRequests.cancelDelivery(date, modelClass)).compose(RxTransformers.ioToMainTransformer()).compose(RxTransformers.errorHandlingTransformer()).map(new io.reactivex.functions.Function() {
            @Override
            public BaseResponse apply(Object o) throws Exception {
                return gson.fromJson((String)o, BaseResponse.class);
            }
        }).subscribe(jj);
    }

    /**
     * The only method here that calls deleteOrder on the DAO.
     */
    public void removeCarsales(long orderId) {
        carsalesDao.deleteOrder(orderId);
    }

    /**
     * 获取订单列表
     *
     * @param type      状态
     * @param starttime 开始时间
     * @param endtime   结束时间
     */
    public void getOrderList(int type, String starttime, String endtime,Observer<GetOrderListBean> jj) {
        // The int type is turned into text by concatenation, so 2 is sent as "2".
        io.reactivex.Observable.create(ApiRequests.fetchDeliveryHistoryList(type + "", starttime, endtime, modelClass)).compose(RxTransformers.ioToMainTransformer()).compose(RxTransformers.errorHandlingTransformer()).map(new io.reactivex.functions.Function() {
            @Override
            public GetOrderListBean apply(Object o) throws Exception {
                return gson.fromJson((String)o, GetOrderListBean.class);
            }
        }).subscribe(jj);
    }
}
