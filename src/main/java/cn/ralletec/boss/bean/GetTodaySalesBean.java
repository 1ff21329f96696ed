/*
 * Holds a list of order records, each carrying who placed the order, who handled it and several
 * money amounts, on top of whatever BaseResponse supplies. The outer class only wraps the list,
 * and all per-order detail lives in OrderListBean. No method computes or checks anything, so any
 * conversion, totalling or null handling falls to callers.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetTodaySalesBean extends BaseResponse {

    /**
     * Stays null until setOrder_list runs; the getter hands back that same list object, so changes
     * made through it are seen by every holder of this bean.
     */
    private List<OrderListBean> order_list;

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderListBean> order_list) {
        this.order_list = order_list;
    }

    /**
     * Money types are mixed: driver_money and salesman_money are double, while real_money and
     * total_money are String and must be parsed before any arithmetic.
     */
    public static class OrderListBean {

        /**
         * add_time is kept as raw text with no parsing or format check.
         */
        private String add_time;
        private String cust_name;
        private double driver_money;
        private String order_id;
        private String order_model;
        private String real_money;
        private double salesman_money;
        private String staff_name;
        private String total_money;

        public String getAdd_time() {
            return add_time;
        }

        public String getCust_name() {
            return cust_name;
        }

        public double getDriver_money() {
            return driver_money;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_model() {
            return order_model;
        }

        public String getReal_money() {
            return real_money;
        }

        public double getSalesman_money() {
            return salesman_money;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setDriver_money(double driver_money) {
            this.driver_money = driver_money;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_model(String order_model) {
            this.order_model = order_model;
        }

        public void setReal_money(String real_money) {
            this.real_money = real_money;
        }

        public void setSalesman_money(double salesman_money) {
            this.salesman_money = salesman_money;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }
    }
}
