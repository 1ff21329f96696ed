/*
 * Holds a list of customer records under cust_list, on top of what BaseResponse supplies, with one
 * CustListBean per customer. The classes only store and return values; nothing is validated or
 * converted.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetTodayShopBean extends BaseResponse {

    /**
     * Null until setCust_list is called; the getter returns that same list instance rather than a
     * copy.
     */
    private List<CustListBean> cust_list;

    public List<CustListBean> getCust_list() {
        return cust_list;
    }

    public void setCust_list(List<CustListBean> cust_list) {
        this.cust_list = cust_list;
    }

    /**
     * Every field is a String, including is_closed and add_time, so a flag test or date comparison
     * needs explicit parsing by the caller.
     */
    public static class CustListBean {

        private String add_id;
        private String add_time;
        private String boss;
        private String cust_id;
        private String cust_name;
        /**
         * is_closed is kept as raw text and no accepted values are enforced here, so compare it
         * the same way its producer writes it.
         */
        private String is_closed;
        private String mobile;
        private String staff_name;

        public String getAdd_id() {
            return add_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getBoss() {
            return boss;
        }

        public String getCust_id() {
            return cust_id;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getIs_closed() {
            return is_closed;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public void setAdd_id(String add_id) {
            this.add_id = add_id;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setBoss(String boss) {
            this.boss = boss;
        }

        public void setCust_id(String cust_id) {
            this.cust_id = cust_id;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setIs_closed(String is_closed) {
            this.is_closed = is_closed;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }
    }
}
