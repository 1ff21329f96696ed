/*
 * Holds per-staff order summaries together with two overall totals, on top of what BaseResponse
 * supplies. The outer class carries the totals and the list, and StaffOrdersBean carries one staff
 * member's figures. Every value is a String, so callers parse before comparing or summing.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetTodaySalesGoodsBean extends BaseResponse {

    private List<StaffOrdersBean> staff_orders;
    /**
     * Both totals are stored as given; nothing here checks that they equal the sum of the matching
     * staff_real_money or staff_total_money values in staff_orders.
     */
    private String total_money_real;
    private String total_money_sale;

    public List<StaffOrdersBean> getStaff_orders() {
        return staff_orders;
    }

    public String getTotal_money_real() {
        return total_money_real;
    }

    public String getTotal_money_sale() {
        return total_money_sale;
    }

    public void setStaff_orders(List<StaffOrdersBean> staff_orders) {
        this.staff_orders = staff_orders;
    }

    public void setTotal_money_real(String total_money_real) {
        this.total_money_real = total_money_real;
    }

    public void setTotal_money_sale(String total_money_sale) {
        this.total_money_sale = total_money_sale;
    }

    public static class StaffOrdersBean {

        /**
         * order_totals is text, so any numeric use needs parsing, which throws on empty or
         * non-numeric values.
         */
        private String order_totals;
        private String staff_name;
        private String staff_real_money;
        private String staff_total_money;

        public String getOrder_totals() {
            return order_totals;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getStaff_real_money() {
            return staff_real_money;
        }

        public String getStaff_total_money() {
            return staff_total_money;
        }

        public void setOrder_totals(String order_totals) {
            this.order_totals = order_totals;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setStaff_real_money(String staff_real_money) {
            this.staff_real_money = staff_real_money;
        }

        public void setStaff_total_money(String staff_total_money) {
            this.staff_total_money = staff_total_money;
        }
    }
}
