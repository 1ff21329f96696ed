/*
 * Return header with id, status, remark and time strings, filled either by setters or by the
 * four-argument constructor.
 */
package cn.ralletec.driver.data;

public class ReturnOrder{
    /**
     * All four strings start as "" instead of null, so reading a new instance yields empty text; a
     * setter or the constructor can still store null.
     */
    private String inID="";
    private String inStatus="";
    private String inRemark="";
    private String addTime="";

    public String getAddTime() {
        return addTime;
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

    public void setAddTime(String addTime) {
        this.addTime = addTime;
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

    /**
     * Defers to Object.toString, so it gives the class name and hash code rather than the return's
     * fields.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public ReturnOrder() {
    }

    /**
     * Stores each argument directly, replacing the empty defaults, null included.
     */
    public ReturnOrder(String inID, String inStatus, String inRemark, String addTime) {
        this.inID = inID;
        this.inStatus = inStatus;
        this.inRemark = inRemark;
        this.addTime = addTime;
    }
}
