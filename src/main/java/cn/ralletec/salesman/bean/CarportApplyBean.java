/*
 * Extends BaseResponse with one list of CarportApply records, exposed through a plain getter and
 * setter pair.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.salesman.data.CarportApply;

import java.util.List;

public class CarportApplyBean extends BaseResponse {

    private List<CarportApply> results;

    public List<CarportApply> getResults() {
        return results;
    }

    public void setResults(List<CarportApply> results) {
        this.results = results;
    }
}
