/*
 * Holds one car apply bill: its number, delivery number, status, remark, time and the unit-level
 * goods lines. Every value, including status and time, is kept as a String with no parsing here.
 * The 4-argument constructor leaves depotID and goods null, the 5-argument one leaves only depotID
 * null, and the 6-argument one fills all six.
 */
package cn.ralletec.salesman.data;

import java.util.List;

public class CarportApply {

    public CarportApply() {
    }

    public CarportApply(String outID, String outStatus, String outRemark, String addTime) {
        this.outID = outID;
        this.outStatus = outStatus;
        this.outRemark = outRemark;
        this.addTime = addTime;
    }

    public CarportApply(String outID, String outStatus, String outRemark, String addTime, List<CarportUnitStock> goods) {
        this.outID = outID;
        this.outStatus = outStatus;
        this.outRemark = outRemark;
        this.addTime = addTime;
        this.goods = goods;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getDepotID() {
        return depotID;
    }

    /**
     * Reads the field named goods; the accessor and field names differ, so code that works on
     * field names sees goods, not goodsList.
     */
    public List<CarportUnitStock> getGoodsList() {
        return goods;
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

    public void setDepotID(String depotID) {
        this.depotID = depotID;
    }

    public void setGoodsList(List<CarportUnitStock> goodsList) {
        this.goods = goodsList;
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

    @Override
    public String toString() {
        // Delegates to Object, so the result is the class name and hash code, not the bill's
        // fields.
        return super.toString();
    }

    // 申请单编号
    private String outID;
    // 配送单编号
    private String depotID;
    // 状态
    private String outStatus;
    // 备注
    private String outRemark;
    // 申请时间
    private String addTime;
    // 商品单品
    private List<CarportUnitStock> goods;

    public CarportApply(String outID, String depotID, String outStatus, String outRemark, String addTime, List<CarportUnitStock> goods) {
        this.outID = outID;
        this.depotID = depotID;
        this.outStatus = outStatus;
        this.outRemark = outRemark;
        this.addTime = addTime;
        this.goods = goods;
    }
}
