/*
 * Extends BaseResponse with a list of ArrearsOrder records and a separate total held as a double.
 * The bean never recomputes total from the list, so both values stay exactly as set.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.data.ArrearsOrder;

import java.util.List;

public class GetStaffArrearsBean extends BaseResponse {
    private List<ArrearsOrder> arrears;
    private double total;

    public List<ArrearsOrder> getArrears() {
        return arrears;
    }

    public double getTotal() {
        return total;
    }

    public void setArrears(List<ArrearsOrder> arrears) {
        this.arrears = arrears;
    }

    public void setTotal(double total) {
        this.total = total;
    }


}
