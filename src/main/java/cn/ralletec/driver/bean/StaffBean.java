/*
 * Staff holder with an id and a name, whose toString returns only the name.
 */
package cn.ralletec.driver.bean;

public class StaffBean {


    private Long staffID;
    private String staffName;
    public StaffBean(){}

    public Long getStaffID() {
        return staffID;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffID(Long staffID) {
        this.staffID = staffID;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    /**
     * Shows only the name, and null when the no-argument constructor was used and no name has been
     * set.
     */
    @Override
    public String toString() {
        return staffName;
    }

    /**
     * Sets staffID to 0, for an entry that has only a label.
     */
    public StaffBean(String staffName) {
        staffID=0l;
        this.staffName = staffName;
    }
}
