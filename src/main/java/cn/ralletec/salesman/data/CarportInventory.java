/*
 * Holds one car inventory count bill: its number, the car's id and number, status, remark, who
 * added it and when, and the unit-level goods counted. All identifiers, the status and the time
 * are Strings stored as given. The 8-argument constructor leaves goods null; the 9-argument one
 * also sets it.
 */
package cn.ralletec.salesman.data;

import java.util.List;

/**
 * 车盘盘点
 */
public class CarportInventory {

    public CarportInventory() {
    }

    public CarportInventory(String inveID, String carID, String carNo, String inveStatus, String inveRemark, String addID, String addName, String addTime) {
        this.inveID = inveID;
        this.carID = carID;
        this.carNo = carNo;
        this.inveStatus = inveStatus;
        this.inveRemark = inveRemark;
        this.addID = addID;
        this.addName = addName;
        this.addTime = addTime;
    }

    public CarportInventory(String inveID, String carID, String carNo, String inveStatus, String inveRemark, String addID, String addName, String addTime, List<CarportUnitStock> goods) {
        this.inveID = inveID;
        this.carID = carID;
        this.carNo = carNo;
        this.inveStatus = inveStatus;
        this.inveRemark = inveRemark;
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

    public List<CarportUnitStock> getGoods() {
        return goods;
    }

    public String getInveID() {
        return inveID;
    }

    public String getInveRemark() {
        return inveRemark;
    }

    public String getInveStatus() {
        return inveStatus;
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

    public void setGoods(List<CarportUnitStock> goods) {
        this.goods = goods;
    }

    public void setInveID(String inveID) {
        this.inveID = inveID;
    }

    public void setInveRemark(String inveRemark) {
        this.inveRemark = inveRemark;
    }

    public void setInveStatus(String inveStatus) {
        this.inveStatus = inveStatus;
    }

    @Override
    public String toString() {
        // Delegates to Object, so logs show the class name and hash code rather than the bill's
        // fields.
        return super.toString();
    }

    // 盘点单编号
    private String inveID;
    // 车盘id
    private String carID;
    /**
     * Car number as text, kept beside the car id above.
     */
    private String carNo;
    // 状态
    private String inveStatus;
    /**
     * Remark text; null when built with the no-argument constructor, like every field here.
     */
    private String inveRemark;
    // 业代id
    private String addID;
    private String addName;
    private String addTime;
    /**
     * Null unless set by the 9-argument constructor or setGoods, so callers must check before
     * iterating.
     */
    private List<CarportUnitStock> goods;
}
