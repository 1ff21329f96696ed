/*
 * Holds one department record as eight string fields with plain accessors; no value is parsed or
 * checked.
 */
package cn.ralletec.boss.bean;

public class DepmentBean {

    /**
     * is_closed is kept as a string, and nothing in this class reads it as a flag.
     */
    private String is_closed;
    private String org_id;
    private String dep_remark;
    private String sales_director;
    private String dep_id;
    private String dep_name;
    private String dep_manager;
    private String dep_type;

    /**
     * The no-argument constructor leaves every field null, for code that fills the bean through
     * setters.
     */
    public DepmentBean() {}

    public String getDep_id() {
        return dep_id;
    }

    public String getDep_manager() {
        return dep_manager;
    }

    public String getDep_name() {
        return dep_name;
    }

    public String getDep_remark() {
        return dep_remark;
    }

    public String getDep_type() {
        return dep_type;
    }

    public String getIs_closed() {
        return is_closed;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getSales_director() {
        return sales_director;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public void setDep_manager(String dep_manager) {
        this.dep_manager = dep_manager;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public void setDep_remark(String dep_remark) {
        this.dep_remark = dep_remark;
    }

    public void setDep_type(String dep_type) {
        this.dep_type = dep_type;
    }

    public void setIs_closed(String is_closed) {
        this.is_closed = is_closed;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setSales_director(String sales_director) {
        this.sales_director = sales_director;
    }

    @Override
    public String toString() {
        return dep_name;
    }

    /**
     * Sets only the id, name and is_closed; the other five fields stay null.
     */
    public DepmentBean(String dep_id, String dep_name, String is_closed) {
        this.dep_id = dep_id;
        this.dep_name = dep_name;
        this.is_closed = is_closed;
    }
}
