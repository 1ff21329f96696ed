/*
 * Holds the out-stock figures as seven String totals and seven GoodsBean lists, placed directly on
 * the BaseResponse subclass rather than under a data field. The names pair each total with a list:
 * sale_total with sales_goods, total_deposit with deposit_goods, total_display with display_goods,
 * total_give with give_goods, total_prize with prize_goods, total_return with return_goods and
 * total_stock with stock_goods. Each pair is stored independently, and the class never derives a
 * total from its list or checks one against the other. All seven lists share the row type
 * GoodsBean, so a single method taking a List<GoodsBean> can handle any of them.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

/**
 * Describe: 出库分析的bean
 */
public class GetTodayOutStockBean extends BaseResponse {

    /**
     * The totals are Strings that start null, so parse them before adding or comparing and handle
     * a total that was never set. For example, new BigDecimal("12.50").add(new BigDecimal("7.5"))
     * gives 20.00, while adding the raw Strings would concatenate them into "12.507.5".
     */
    private String sale_total;
    private String total_deposit;
    private String total_display;
    private String total_give;
    private String total_prize;
    private String total_return;
    private String total_stock;
    /**
     * Each list starts null, not empty, and the getters return the list object itself. A caller
     * that adds to or removes from a returned list changes what this bean holds.
     */
    private List<GoodsBean> deposit_goods;
    private List<GoodsBean> display_goods;
    private List<GoodsBean> give_goods;
    private List<GoodsBean> prize_goods;
    private List<GoodsBean> return_goods;
    private List<GoodsBean> sales_goods;
    private List<GoodsBean> stock_goods;

    public List<GoodsBean> getDeposit_goods() {
        return deposit_goods;
    }

    public List<GoodsBean> getDisplay_goods() {
        return display_goods;
    }

    public List<GoodsBean> getGive_goods() {
        return give_goods;
    }

    public List<GoodsBean> getPrize_goods() {
        return prize_goods;
    }

    public List<GoodsBean> getReturn_goods() {
        return return_goods;
    }

    public String getSale_total() {
        return sale_total;
    }

    public List<GoodsBean> getSales_goods() {
        return sales_goods;
    }

    public List<GoodsBean> getStock_goods() {
        return stock_goods;
    }

    public String getTotal_deposit() {
        return total_deposit;
    }

    public String getTotal_display() {
        return total_display;
    }

    public String getTotal_give() {
        return total_give;
    }

    public String getTotal_prize() {
        return total_prize;
    }

    public String getTotal_return() {
        return total_return;
    }

    public String getTotal_stock() {
        return total_stock;
    }

    /**
     * Setters keep the caller's list reference, so later changes the caller makes to that list
     * also appear through the matching getter.
     */
    public void setDeposit_goods(List<GoodsBean> deposit_goods) {
        this.deposit_goods = deposit_goods;
    }

    public void setDisplay_goods(List<GoodsBean> display_goods) {
        this.display_goods = display_goods;
    }

    public void setGive_goods(List<GoodsBean> give_goods) {
        this.give_goods = give_goods;
    }

    public void setPrize_goods(List<GoodsBean> prize_goods) {
        this.prize_goods = prize_goods;
    }

    public void setReturn_goods(List<GoodsBean> return_goods) {
        this.return_goods = return_goods;
    }

    /**
     * sale_total follows a different naming pattern from the total_* fields but is stored and read
     * the same way, and the list whose name matches it is sales_goods.
     */
    public void setSale_total(String sale_total) {
        this.sale_total = sale_total;
    }

    public void setSales_goods(List<GoodsBean> sales_goods) {
        this.sales_goods = sales_goods;
    }

    public void setStock_goods(List<GoodsBean> stock_goods) {
        this.stock_goods = stock_goods;
    }

    public void setTotal_deposit(String total_deposit) {
        this.total_deposit = total_deposit;
    }

    public void setTotal_display(String total_display) {
        this.total_display = total_display;
    }

    public void setTotal_give(String total_give) {
        this.total_give = total_give;
    }

    public void setTotal_prize(String total_prize) {
        this.total_prize = total_prize;
    }

    public void setTotal_return(String total_return) {
        this.total_return = total_return;
    }

    public void setTotal_stock(String total_stock) {
        this.total_stock = total_stock;
    }

    /**
     * One row type serves all seven lists, so every row has all 26 fields. Any field the source
     * did not fill stays null, and callers reading a field should not assume it is present in
     * every list.
     */
    public static class GoodsBean {

        /**
         * bar_code, brand_id, cat_id, goods_id, order_id and unit_id are Strings, so compare them
         * with equals, not ==. If a code begins with 0, parsing it as a number drops that digit.
         */
        private String bar_code;
        private String brand_id;
        private String brand_name;
        private String cat_id;
        private String goods_id;
        private String goods_name;
        /**
         * goods_num and goods_num_o are separate String fields, and the class keeps both without
         * relating one to the other.
         */
        private String goods_num;
        private String goods_num_o;
        /**
         * goods_price, goods_total, total_money, small_sale_price and total_money_samll are kept
         * as Strings, and nothing here checks one against another. If goods_price is "3.5" and
         * goods_num is "4", a caller computing 3.5 × 4 gets 14, but the bean keeps whatever
         * goods_total was set, which may differ.
         */
        private String goods_price;
        private String goods_remark;
        private String goods_total;
        private String goods_unit;
        private String order_id;
        private String order_model;
        private String order_num;
        /**
         * order_status, order_model, pay_way, sales_style and sales_type are free Strings here,
         * and the class defines no allowed values for them.
         */
        private String order_status;
        private String org_id;
        private String pay_way;
        private String read_num;
        private String sales_style;
        private String sales_type;
        private String small_sale_price;
        /**
         * sort_order is a String, so sorting rows on it directly is lexical: "10" sorts before "9"
         * unless the caller parses it to a number first.
         */
        private String sort_order;
        private String total_money;
        private String total_money_samll;
        private String unit_id;

        public String getBar_code() {
            return bar_code;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_num_o() {
            return goods_num_o;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_remark() {
            return goods_remark;
        }

        public String getGoods_total() {
            return goods_total;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_model() {
            return order_model;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrg_id() {
            return org_id;
        }

        public String getPay_way() {
            return pay_way;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getSales_style() {
            return sales_style;
        }

        public String getSales_type() {
            return sales_type;
        }

        public String getSmall_sale_price() {
            return small_sale_price;
        }

        public String getSort_order() {
            return sort_order;
        }

        public String getTotal_money() {
            return total_money;
        }

        public String getTotal_money_samll() {
            return total_money_samll;
        }

        public String getUnit_id() {
            return unit_id;
        }

        /**
         * Every setter stores its argument unchanged, with no null, format or range check. A blank
         * or non-numeric value is only found out when a caller later tries to parse it.
         */
        public void setBar_code(String bar_code) {
            this.bar_code = bar_code;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_num_o(String goods_num_o) {
            this.goods_num_o = goods_num_o;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_remark(String goods_remark) {
            this.goods_remark = goods_remark;
        }

        public void setGoods_total(String goods_total) {
            this.goods_total = goods_total;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_model(String order_model) {
            this.order_model = order_model;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public void setSales_style(String sales_style) {
            this.sales_style = sales_style;
        }

        public void setSales_type(String sales_type) {
            this.sales_type = sales_type;
        }

        public void setSmall_sale_price(String small_sale_price) {
            this.small_sale_price = small_sale_price;
        }

        public void setSort_order(String sort_order) {
            this.sort_order = sort_order;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public void setTotal_money_samll(String total_money_samll) {
            this.total_money_samll = total_money_samll;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }
    }
}
