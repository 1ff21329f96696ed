/*
 * Delivery header with id, status, remark and time strings, plus an optional list of CarportGoods
 * lines.
 */
package cn.ralletec.driver.data;

import java.util.List;

public class DeliveryOrder{
    private String outID="";
    private String outStatus="";
    private String outRemark="";
    private String addTime="";
    /**
     * Unlike the strings, which default to "", the list defaults to null, and the four-argument
     * constructor leaves it that way; callers must check for null before iterating.
     */
    private List<CarportGoods> goodsList=null;

    public String getAddTime() {
        return addTime;
    }

    public List<CarportGoods> getGoodsList() {
        return goodsList;
    }

    public String getOutID() {
        return outID;
    }

    public String getOutRemark() {
        return outRemark;
    }

    public String getOutStatus() {
        return outStatus;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setGoodsList(List<CarportGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setOutID(String outID) {
        this.outID = outID;
    }

    public void setOutRemark(String outRemark) {
        this.outRemark = outRemark;
    }

    public void setOutStatus(String outStatus) {
        this.outStatus = outStatus;
    }

    /**
     * Defers to Object.toString, so it prints no order fields.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public DeliveryOrder() {
    }

    /**
     * Sets only the four strings; goodsList needs a separate setGoodsList call.
     */
    public DeliveryOrder(String outID, String outStatus, String outRemark, String addTime) {
        this.outID = outID;
        this.outStatus = outStatus;
        this.outRemark = outRemark;
        this.addTime = addTime;
    }
}
