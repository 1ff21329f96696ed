package cn.ralletec.business;

import c.a.j;
import c.a.p.f;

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
     * Passed to every request as its tag.
     */
    private Class<?> tag;

    public CostService(Class<?> tag) {
        this.tag = tag;
    }

    public void getCostList(String beginTime, String endTime, j<GetCostListBean> observer) {
        // The time range is sent as given; no format is checked here.
        c.a.e_2.a(ApiRequests.fetchExpenseSubjects(beginTime, endTime, tag))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b((new f<Object, GetCostListBean>() {
                    @Override
                    public GetCostListBean apply(Object o) throws Exception {
                        Gson g = new Gson();
                        return g.fromJson((String) o, GetCostListBean.class);
                    }
                }))
                .a(observer);
    }

    /**
     * The path is passed along unchanged with the cost record.
     */
    public void addCostRecord(String costId, String costMoney, String costRemark, String path,j<BaseResponse> observer) {
        // The amount stays a string, so its format is whatever the caller supplies.
        c.a.e_2.a(ApiRequests.applyExpenseSubject(costId, costMoney, costRemark, path,tag))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b((new f<Object, BaseResponse>() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        Gson g = new Gson();
                        return g.fromJson((String) o, BaseResponse.class);
                    }
                }))
                .a(observer);
    }
}
