/*
 * Extends BaseResponse with a CarportReturn list that setResults stores and getList returns as the
 * same reference.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.salesman.data.CarportReturn;

import java.util.List;

public class CarportReturnBean extends BaseResponse {

    private List<CarportReturn> list;

    public List<CarportReturn> getList() {
        return list;
    }

    public void setResults(List<CarportReturn> list) {
        this.list = list;
    }
}
