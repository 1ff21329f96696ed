package cn.ralletec.api;

import c.a.j;

import cn.ralletec.driver.bean.GetReturnInfoBean;
import cn.ralletec.driver.bean.GetReturnListBean;
import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.RxTransformers;

import com.google.gson.Gson;

public class ReturnApi {
    private Class<?> modelClass;
    private Gson gson;

    /**
     * The class is kept only to be handed to ApiRequests with each request.
     */
    public ReturnApi(Class<?> aClass) {
        modelClass = aClass;
        gson = new Gson();
    }

    /**
     * 获取退货单详情
     *
     * @param returnID 退货单号
     */
    public void getReturnInfo(String returnID, j<GetReturnInfoBean> jj) {
        // The response is cast to String and parsed into GetReturnInfoBean on the main scheduler
        // before it reaches the observer.
        c.a.e_2.a(ApiRequests.requestReturnInfo(returnID, modelClass)).a(RxTransformers.applyIoScheduler()).a(RxTransformers.applyMainScheduler()).b(new c.a.p.f() {
            @Override
            public GetReturnInfoBean apply(Object o) throws Exception {
                return gson.fromJson((String) o, GetReturnInfoBean.class);
            }
        }).a(jj);
    }

    /**
     * 获取退货单列表
     */
    public void getReturnList(j<GetReturnListBean> jj) {
        c.a.e_2.a(ApiRequests.requestReturnList(modelClass)).a(RxTransformers.applyIoScheduler()).a(RxTransformers.applyMainScheduler()).b(new c.a.p.f() {
            @Override
            public GetReturnListBean apply(Object o) throws Exception {
                return gson.fromJson((String) o, GetReturnListBean.class);
            }
        }).a(jj);
    }

    /**
     * The observer is raw here, so it receives a BaseResponse with no compile-time type check.
     */
    public void fetchReturnDetail(String orderNum,j jj) {
        c.a.e_2.a(ApiRequests.requestReturnDetail(orderNum, modelClass)).a(RxTransformers.applyIoScheduler()).a(RxTransformers.applyMainScheduler()).b(new c.a.p.f() {
            @Override
            public BaseResponse apply(Object o) throws Exception {
                return gson.fromJson((String) o, BaseResponse.class);
            }
        }).a(jj);
    }
}
