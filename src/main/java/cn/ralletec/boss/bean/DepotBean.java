/*
 * Holds one depot record as eleven string fields with plain accessors, including a dep_id field of
 * the same name as DepmentBean's. No value is parsed, so numeric-looking fields such as sort_order
 * and add_time stay text.
 */
package cn.ralletec.boss.bean;

public class DepotBean {

    /**
     * sort_order is text, so ordering by it directly puts "10" before "9"; numeric ordering needs
     * a parse first.
     */
    private String sort_order;
    private String depot_address;
    private String is_closed;
    private String add_id;
    private String org_id;
    private String add_time;
    private String dep_id;
    private String depot_desc;
    private String depot_id;
    private String depot_name;
    private String depot_tel;

    /**
     * Leaves every field null until the setters run.
     */
    public DepotBean() {}

    public String getAdd_id() {
        return add_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getDep_id() {
        return dep_id;
    }

    public String getDepot_address() {
        return depot_address;
    }

    public String getDepot_desc() {
        return depot_desc;
    }

    public String getDepot_id() {
        return depot_id;
    }

    public String getDepot_name() {
        return depot_name;
    }

    public String getDepot_tel() {
        return depot_tel;
    }

    public String getIs_closed() {
        return is_closed;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setAdd_id(String add_id) {
        this.add_id = add_id;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public void setDepot_address(String depot_address) {
        this.depot_address = depot_address;
    }

    public void setDepot_desc(String depot_desc) {
        this.depot_desc = depot_desc;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    public void setDepot_name(String depot_name) {
        this.depot_name = depot_name;
    }

    public void setDepot_tel(String depot_tel) {
        this.depot_tel = depot_tel;
    }

    public void setIs_closed(String is_closed) {
        this.is_closed = is_closed;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    @Override
    public String toString() {
        return depot_name;
    }

    /**
     * Sets only depot_id, depot_name and is_closed; the remaining eight fields stay null.
     */
    public DepotBean(String depot_id,String depot_name,String is_closed){
        this.depot_id=depot_id;
        this.depot_name=depot_name;
        this.is_closed=is_closed;
    }

}
