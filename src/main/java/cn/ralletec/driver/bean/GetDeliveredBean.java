/*
 * Response type that adds a list of order entries to the fields of BaseResponse. Each entry keeps
 * customer, staff, contact, time and position values as strings, plus a distance held as a double
 * and a selection flag. Entries are filled only through setters, and the flag is never set from
 * the response data handled here.
 */
package cn.ralletec.driver.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetDeliveredBean extends BaseResponse {
    /**
     * Stays null until setOrder_list runs; the getter hands back the same list reference, so
     * changes a caller makes to it are seen through this bean too.
     */
    private List<OrderListBean> order_list;

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderListBean> order_list) {
        this.order_list = order_list;
    }

    /**
     * Static nested class, so entries can be created without an enclosing GetDeliveredBean
     * instance.
     */
    public static class OrderListBean {
        private String custName;
        private String addTime;
        private String staffName;
        private String Boss;
        private String Mobile;
        /**
         * Latitude and Longitude are strings, so any distance or map use must parse them first,
         * and that parse can fail on empty or malformed text.
         */
        private String Latitude;
        private String Longitude;
        private String orderID;
        private double JuLi;//离我的距离

        public double getJuLi() {
            return JuLi;
        }

        public void setJuLi(double juLi) {
            JuLi = juLi;
        }

        /**
         * Defaults to false and is changed only by setSelect, so it tracks a caller's choice
         * rather than anything in the order data.
         */
        private boolean isSelect;

        public String getAddTime() {
            return addTime;
        }

        public String getBoss() {
            return Boss;
        }

        public String getCustName() {
            return custName;
        }

        public String getLatitude() {
            return Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getOrderID() {
            return orderID;
        }

        public String getStaffName() {
            return staffName;
        }

        /**
         * Boolean getter uses the is-prefix, so under JavaBeans naming the property is select,
         * matching setSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setBoss(String Boss) {
            this.Boss = Boss;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }
    }
}
