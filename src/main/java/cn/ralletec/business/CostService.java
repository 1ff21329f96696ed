/*
 * Registers expenses remotely. One method fetches the expense list for a date range and the other
 * adds a record. Both use the shared Observable pipeline with the constructor's tag, and both
 * parse the reply string with Gson into the bean the observer expects.
 */
package cn.ralletec.business;

import io.reactivex.Observer;
import io.reactivex.functions.Function;

import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.RxTransformers;
import cn.ralletec.salesman.bean.GetCostListBean;

import com.google.gson.Gson;

/**
 * 费用登记
 */

public class CostService {
    /**
     * Passed unchanged as the last argument of both ApiRequests calls.
     */
    private Class<?> tag;

    public CostService(Class<?> tag) {
        this.tag = tag;
    }

    public void getCostList(String beginTime, String endTime, Observer<GetCostListBean> observer) {
        io.reactivex.Observable.create(ApiRequests.fetchExpenseSubjects(beginTime, endTime, tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map((new Function<Object, GetCostListBean>() {
                    @Override
                    public GetCostListBean apply(Object o) throws Exception {
                        Gson g = new Gson();
                        return g.fromJson((String) o, GetCostListBean.class);
                    }
                }))
                .subscribe(observer);
    }

    /**
     * The amount, remark and path are all sent as the given strings; no formatting or checking
     * happens here.
     */
    public void addCostRecord(String costId, String costMoney, String costRemark, String path,Observer<BaseResponse> observer) {
        io.reactivex.Observable.create(ApiRequests.applyExpenseSubject(costId, costMoney, costRemark, path,tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map((new Function<Object, BaseResponse>() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        Gson g = new Gson();
                        return g.fromJson((String) o, BaseResponse.class);
                    }
                }))
                .subscribe(observer);
    }
}
