/*
 * Fetches return orders from the server through ApiRequests and delivers parsed beans to the
 * caller's Observer, with no local storage involved. Each method builds an Observable from the
 * request and composes the two RxTransformers transformers. A Gson map step then parses the JSON
 * string, and the method subscribes the observer immediately.
 */
package cn.ralletec.api;

import io.reactivex.Observer;

import cn.ralletec.driver.bean.GetReturnInfoBean;
import cn.ralletec.driver.bean.GetReturnListBean;
import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.RxTransformers;

import com.google.gson.Gson;

public class ReturnApi {
    /**
     * Passed to every ApiRequests call made by this class.
     */
    private Class<?> modelClass;
    /**
     * Shared by the map steps to parse response strings.
     */
    private Gson gson;

    public ReturnApi(Class<?> aClass) {
        modelClass = aClass;
        gson = new Gson();
    }

    /**
     * 获取退货单详情
     *
     * @param returnID 退货单号
     */
    public void getReturnInfo(String returnID, Observer<GetReturnInfoBean> jj) {
        // Parsing happens after the error-handling transformer, so a non-String item or malformed
        // JSON reaches the observer as onError.
        io.reactivex.Observable.create(ApiRequests.fetchPreorderReturnDetail(returnID, modelClass)).compose(RxTransformers.ioToMainTransformer()).compose(RxTransformers.errorHandlingTransformer()).map(new io.reactivex.functions.Function() {
            @Override
            public GetReturnInfoBean apply(Object o) throws Exception {
                return gson.fromJson((String) o, GetReturnInfoBean.class);
            }
        }).subscribe(jj);
    }

    /**
     * 获取退货单列表
     */
    public void getReturnList(Observer<GetReturnListBean> jj) {
        // Takes no filter; the whole list request is built from the model class alone.
        io.reactivex.Observable.create(ApiRequests.fetchPreorderReturnList(modelClass)).compose(RxTransformers.ioToMainTransformer()).compose(RxTransformers.errorHandlingTransformer()).map(new io.reactivex.functions.Function() {
            @Override
            public GetReturnListBean apply(Object o) throws Exception {
                return gson.fromJson((String) o, GetReturnListBean.class);
            }
        }).subscribe(jj);
    }

    /**
     * The observer is raw, so it receives the BaseResponse with no type check. The request sent is
     * confirmPreorderReturn for the given orderNum.
     */
    public void fetchReturnDetail(String orderNum,Observer jj) {
        io.reactivex.Observable.create(ApiRequests.confirmPreorderReturn(orderNum, modelClass)).compose(RxTransformers.ioToMainTransformer()).compose(RxTransformers.errorHandlingTransformer()).map(new io.reactivex.functions.Function() {
            @Override
            public BaseResponse apply(Object o) throws Exception {
                return gson.fromJson((String) o, BaseResponse.class);
            }
        }).subscribe(jj);
    }
}
