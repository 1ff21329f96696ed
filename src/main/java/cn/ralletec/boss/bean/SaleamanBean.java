/*
 * Holds one staff member's identifiers, contact details, role and closed flag. Its toString
 * returns only staffName, so any list or adapter that renders items through toString shows the
 * name alone.
 */
package cn.ralletec.boss.bean;

public class SaleamanBean {
    private String dep_id;
    private String mobile;
    private String org_id;
    private String roleId;
    private String uuid;
    private String staff_id;
    private String staffName;
    /**
     * isClosed is text, so any open or closed test compares Strings.
     */
    private String isClosed;

    public SaleamanBean(){

    }

    public String getDep_id() {
        return dep_id;
    }

    public String getIsClosed() {
        return isClosed;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns staffName as it stands, so an instance built without a name yields null here, and
     * string concatenation shows the text null.
     */
    @Override
    public String toString() {
        return staffName;
    }

    /**
     * Sets only staff_id, staffName and isClosed; dep_id, mobile, org_id, roleId and uuid stay
     * null until their setters run.
     */
    public SaleamanBean(String staff_id, String staffName, String isClosed) {
        this.staff_id = staff_id;
        this.staffName = staffName;
        this.isClosed = isClosed;
    }
}
