/*
 * Response type that pairs one order header with its list of CarsalesGoods lines, on top of
 * BaseResponse. The header keeps both money amounts and the arrive time as strings and the pay way
 * as an int code. Both fields stay null until their setters run.
 */
package cn.ralletec.driver.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.data.CarsalesGoods;

import java.util.List;

public class GetDriverOrderInfoBean extends BaseResponse {
    private List<CarsalesGoods> goods;
    private OrderBean order;

    public List<CarsalesGoods> getGoods() {
        return goods;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setGoods(List<CarsalesGoods> goods) {
        this.goods = goods;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }


    /**
     * Inner, not static: unlike GetDeliveredBean.OrderListBean, an OrderBean can only be created
     * through an enclosing GetDriverOrderInfoBean instance, as in outer.new OrderBean().
     */
    public class OrderBean {
        private String orderID;
        /**
         * Int code whose values are not defined here; it is 0 until set.
         */
        private int payWay;
        /**
         * payMoney and realMoney are strings, so comparing or summing them needs parsing first.
         */
        private String payMoney;
        private String realMoney;
        private String arriveTime;
        private String orderRemark;

        public String getArriveTime() {
            return arriveTime;
        }

        public String getOrderID() {
            return orderID;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public int getPayWay() {
            return payWay;
        }

        public String getRealMoney() {
            return realMoney;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }

        public void setRealMoney(String realMoney) {
            this.realMoney = realMoney;
        }
    }
}
