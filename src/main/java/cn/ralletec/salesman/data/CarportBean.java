/*
 * Carport entry with an order quantity as a double and the same quantity as readable text; both
 * start unset, at 0 and null.
 */
package cn.ralletec.salesman.data;

import cn.ralletec.data.Carport;

public class CarportBean extends Carport {
    private String orderReadNum;

    public double getOrderNum() {
        return orderNum;
    }

    public String getOrderReadNum() {
        return orderReadNum;
    }

    public void setOrderNum(double orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderReadNum(String orderReadNum) {
        this.orderReadNum = orderReadNum;
    }

    private double orderNum;
}
