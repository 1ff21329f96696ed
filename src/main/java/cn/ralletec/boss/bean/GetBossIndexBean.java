/*
 * Holds the figures for the owner home screen as plain fields on a BaseResponse subclass, with one
 * getter and one setter per field and no other logic. Nothing is computed or checked here.
 * Whatever fills the bean through its setters decides every value, and callers read the values
 * back through the getters.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

/**
 * Describe: 老板端首页的bean
 */
public class GetBossIndexBean extends BaseResponse {

    /**
     * The three alert fields (arrear_alert, depot_alert, visit_alert) are primitive ints, so they
     * read as 0 when never set, not null.
     */
    private int arrear_alert;
    /**
     * Every other field is a String, including counts and money amounts. A caller that needs a
     * number must parse the value and also handle null, which is what a field that was never set
     * returns.
     */
    private String clear_arrears;
    private String create_shop_num;
    private String deposit_count;
    private int depot_alert;
    private String display_count;
    private String orders_count;
    private String receipt_money;
    private String sales_money;
    private String shop_num;
    private String total_arrears_money;
    private int visit_alert;
    private String visit_num;

    public int getArrear_alert() {
        return arrear_alert;
    }

    public String getClear_arrears() {
        return clear_arrears;
    }

    public String getCreate_shop_num() {
        return create_shop_num;
    }

    public String getDeposit_count() {
        return deposit_count;
    }

    public int getDepot_alert() {
        return depot_alert;
    }

    public String getDisplay_count() {
        return display_count;
    }

    public String getOrders_count() {
        return orders_count;
    }

    public String getReceipt_money() {
        return receipt_money;
    }

    public String getSales_money() {
        return sales_money;
    }

    public String getShop_num() {
        return shop_num;
    }

    public String getTotal_arrears_money() {
        return total_arrears_money;
    }

    public int getVisit_alert() {
        return visit_alert;
    }

    public String getVisit_num() {
        return visit_num;
    }

    /**
     * Setters store the argument as given, with no range or format check, so a negative alert
     * value or a non-numeric amount string is kept unchanged.
     */
    public void setArrear_alert(int arrear_alert) {
        this.arrear_alert = arrear_alert;
    }

    public void setClear_arrears(String clear_arrears) {
        this.clear_arrears = clear_arrears;
    }

    public void setCreate_shop_num(String create_shop_num) {
        this.create_shop_num = create_shop_num;
    }

    public void setDeposit_count(String deposit_count) {
        this.deposit_count = deposit_count;
    }

    public void setDepot_alert(int depot_alert) {
        this.depot_alert = depot_alert;
    }

    public void setDisplay_count(String display_count) {
        this.display_count = display_count;
    }

    public void setOrders_count(String orders_count) {
        this.orders_count = orders_count;
    }

    public void setReceipt_money(String receipt_money) {
        this.receipt_money = receipt_money;
    }

    public void setSales_money(String sales_money) {
        this.sales_money = sales_money;
    }

    public void setShop_num(String shop_num) {
        this.shop_num = shop_num;
    }

    public void setTotal_arrears_money(String total_arrears_money) {
        this.total_arrears_money = total_arrears_money;
    }

    public void setVisit_alert(int visit_alert) {
        this.visit_alert = visit_alert;
    }

    public void setVisit_num(String visit_num) {
        this.visit_num = visit_num;
    }
}
