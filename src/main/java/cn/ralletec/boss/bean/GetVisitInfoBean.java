/*
 * Holds visit records along with order amount totals and a visit count, on top of what
 * BaseResponse supplies. The outer class carries the summary figures and visit_list, and each
 * VisitListBean carries one visit with its customer, staff id, amounts, time and two photo lists.
 * Values are stored and returned unchanged, with no totals derived from the list.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetVisitInfoBean extends BaseResponse {

    private String order_total_money;
    /**
     * Summary amounts and visit_shop_count are Strings, and nothing here keeps them in step with
     * the per-visit amounts in visit_list.
     */
    private String orer_real_money;
    private List<VisitListBean> visit_list;
    private String visit_shop_count;

    public String getOrder_total_money() {
        return order_total_money;
    }

    public String getOrer_real_money() {
        return orer_real_money;
    }

    public List<VisitListBean> getVisit_list() {
        return visit_list;
    }

    public String getVisit_shop_count() {
        return visit_shop_count;
    }

    public void setOrder_total_money(String order_total_money) {
        this.order_total_money = order_total_money;
    }

    public void setOrer_real_money(String orer_real_money) {
        this.orer_real_money = orer_real_money;
    }

    public void setVisit_list(List<VisitListBean> visit_list) {
        this.visit_list = visit_list;
    }

    public void setVisit_shop_count(String visit_shop_count) {
        this.visit_shop_count = visit_shop_count;
    }

    public static class VisitListBean {

        private String cust_id;
        private String cust_name;
        /**
         * These per-visit amounts are fields distinct from the outer order_total_money and
         * orer_real_money, though both levels hold String amounts.
         */
        private String order_total_money1;
        private String orer_real_money1;
        private String staff_id;
        /**
         * visit_phptos_name and visit_phptos_str are two independent lists; nothing here ensures
         * equal length or aligned order, so pairing them by index needs a bounds check.
         */
        private List<String> visit_phptos_name;
        private List<String> visit_phptos_str;
        /**
         * visit_time is a long with no unit stated here; unlike the String fields it defaults to 0
         * when never set.
         */
        private long visit_time;

        public String getCust_id() {
            return cust_id;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getOrder_total_money1() {
            return order_total_money1;
        }

        public String getOrer_real_money1() {
            return orer_real_money1;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public List<String> getVisit_phptos_name() {
            return visit_phptos_name;
        }

        public List<String> getVisit_phptos_str() {
            return visit_phptos_str;
        }

        public long getVisit_time() {
            return visit_time;
        }

        public void setCust_id(String cust_id) {
            this.cust_id = cust_id;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setOrder_total_money1(String order_total_money1) {
            this.order_total_money1 = order_total_money1;
        }

        public void setOrer_real_money1(String orer_real_money1) {
            this.orer_real_money1 = orer_real_money1;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public void setVisit_phptos_name(List<String> visit_phptos_name) {
            this.visit_phptos_name = visit_phptos_name;
        }

        public void setVisit_phptos_str(List<String> visit_phptos_str) {
            this.visit_phptos_str = visit_phptos_str;
        }

        public void setVisit_time(long visit_time) {
            this.visit_time = visit_time;
        }
    }
}
