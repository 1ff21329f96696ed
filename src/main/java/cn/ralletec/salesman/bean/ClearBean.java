/*
 * Extends BaseResponse with a list of ArrearsOrder records under arrears, stored and returned by
 * reference without copying.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.data.ArrearsOrder;

import java.util.List;

public class ClearBean extends BaseResponse {

    private List<ArrearsOrder> arrears;

    public List<ArrearsOrder> getArrears() {
        return arrears;
    }

    public void setArrears(List<ArrearsOrder> arrears) {
        this.arrears = arrears;
    }
}
