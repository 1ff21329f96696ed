/*
 * Holds one car return bill: its number, delivery number, status, remark, car id and number, who
 * added it and when, and the unit-level goods returned. Every field is a String except the goods
 * list, and no value is parsed or checked here. The 9-argument constructor leaves goods null; the
 * 10-argument one also fills it, with the same parameter order otherwise.
 */
package cn.ralletec.salesman.data;

import java.util.List;

/**
 * 车盘退货单
 */
public class CarportReturn {

    public CarportReturn() {
    }

    /**
     * All nine arguments are Strings, so passing them out of order compiles; depotID comes second,
     * right after inID.
     */
    public CarportReturn(String inID, String depotID, String inStatus, String inRemark, String carID, String carNo, String addID, String addName, String addTime) {
        this.inID = inID;
        this.depotID = depotID;
        this.inStatus = inStatus;
        this.inRemark = inRemark;
        this.carID = carID;
        this.carNo = carNo;
        this.addID = addID;
        this.addName = addName;
        this.addTime = addTime;
    }

    public CarportReturn(String inID, String depotID, String inStatus, String inRemark, String carID, String carNo, String addID, String addName, String addTime, List<CarportUnitStock> goods) {
        this.inID = inID;
        this.depotID = depotID;
        this.inStatus = inStatus;
        this.inRemark = inRemark;
        this.carID = carID;
        this.carNo = carNo;
        this.addID = addID;
        this.addName = addName;
        this.addTime = addTime;
        this.goods = goods;
    }

    public String getAddID() {
        return addID;
    }

    public String getAddName() {
        return addName;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getCarID() {
        return carID;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getDepotID() {
        return depotID;
    }

    public List<CarportUnitStock> getGoods() {
        return goods;
    }

    public String getInID() {
        return inID;
    }

    public String getInRemark() {
        return inRemark;
    }

    public String getInStatus() {
        return inStatus;
    }

    public void setAddID(String addID) {
        this.addID = addID;
    }

    public void setAddName(String addName) {
        this.addName = addName;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setDepotID(String depotID) {
        this.depotID = depotID;
    }

    public void setGoods(List<CarportUnitStock> goods) {
        this.goods = goods;
    }

    public void setInID(String inID) {
        this.inID = inID;
    }

    public void setInRemark(String inRemark) {
        this.inRemark = inRemark;
    }

    public void setInStatus(String inStatus) {
        this.inStatus = inStatus;
    }

    @Override
    public String toString() {
        // Delegates to Object, so the output is the class name and hash code, not the bill's
        // fields.
        return super.toString();
    }

    // 退货单编号
    private String inID;
    // 配送单号
    private String depotID;
    // 状态
    private String inStatus;
    // 备注
    private String inRemark;
    // 车盘id
    private String carID;
    private String carNo;
    // 业代id
    private String addID;
    private String addName;
    private String addTime;
    /**
     * Null unless given to the 10-argument constructor or setGoods, so check before iterating.
     */
    private List<CarportUnitStock> goods;
}
