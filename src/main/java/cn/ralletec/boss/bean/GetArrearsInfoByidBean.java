/*
 * Response type extending BaseResponse whose data holds one InfoBean with order-level figures and
 * a list of GoodsBean lines. The two are independent: no figure in InfoBean is computed from the
 * goods list, so each is read exactly as it was set. All values are strings with plain accessors.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetArrearsInfoByidBean extends BaseResponse {

    private DataBean data;


    /**
     * Returns null until setData has been called.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * info is a single object while goods is a list, and either stays null when it was never
         * set.
         */
        private InfoBean info;
        private List<GoodsBean> goods;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class InfoBean {

            /**
             * Field names mix snake_case and camelCase, and each spelling, ordeRremark included,
             * is its own field with its own accessor pair.
             */
            private String ordeRremark;
            private String salesman_money;
            private String addTime;
            private String driver_money;
            private String orderCode;
            /**
             * real_money and realMoney are two separate fields; setting one never changes the
             * other, so reading code has to pick the one that was filled.
             */
            private String real_money;
            private String custName;
            private String qianMoney;
            /**
             * No relation between the amounts is enforced. With totalMoney "100" and realMoney
             * "60", qianMoney is not produced as "40"; the bean only returns what was set.
             */
            private String totalMoney;
            private String realMoney;
            /**
             * order_model is free text, and this class checks no fixed set of values.
             */
            private String order_model;

            public String getOrdeRremark() {
                return ordeRremark;
            }

            public void setOrdeRremark(String ordeRremark) {
                this.ordeRremark = ordeRremark;
            }

            public String getSalesman_money() {
                return salesman_money;
            }

            public void setSalesman_money(String salesman_money) {
                this.salesman_money = salesman_money;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getDriver_money() {
                return driver_money;
            }

            public void setDriver_money(String driver_money) {
                this.driver_money = driver_money;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getReal_money() {
                return real_money;
            }

            public void setReal_money(String real_money) {
                this.real_money = real_money;
            }

            public String getCustName() {
                return custName;
            }

            public void setCustName(String custName) {
                this.custName = custName;
            }

            public String getQianMoney() {
                return qianMoney;
            }

            public void setQianMoney(String qianMoney) {
                this.qianMoney = qianMoney;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }

            public String getRealMoney() {
                return realMoney;
            }

            public void setRealMoney(String realMoney) {
                this.realMoney = realMoney;
            }

            public String getOrder_model() {
                return order_model;
            }

            public void setOrder_model(String order_model) {
                this.order_model = order_model;
            }
        }

        /**
         * One goods line. goodsTotal is stored as given and not recomputed from goodsPrice and
         * orderNum, so price "3.5" and quantity "2" yield a total of "7" only if the sender set it
         * that way.
         */
        public static class GoodsBean {

            private String goodsTotal;
            private String goodsName;
            private String orderNum;
            private String goodsPrice;
            private String goodsUnit;

            public String getGoodsTotal() {
                return goodsTotal;
            }

            public void setGoodsTotal(String goodsTotal) {
                this.goodsTotal = goodsTotal;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public void setGoodsUnit(String goodsUnit) {
                this.goodsUnit = goodsUnit;
            }
        }
    }
}
