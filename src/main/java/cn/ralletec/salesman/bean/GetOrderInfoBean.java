/*
 * Extends BaseResponse with the goods rows of an order and an OrderInfo summary that holds the
 * real and total amounts as strings.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.salesman.data.OrderGoods;

import java.util.List;

public class GetOrderInfoBean extends BaseResponse {


    private List<OrderGoods> order_goods;
    private OrderInfo order_info;

    public List<OrderGoods> getOrder_goods() {
        return order_goods;
    }

    public OrderInfo getOrder_info() {
        return order_info;
    }

    public void setOrder_goods(List<OrderGoods> order_goods) {
        this.order_goods = order_goods;
    }

    public void setOrder_info(OrderInfo order_info) {
        this.order_info = order_info;
    }

    /**
     * The inner class is not static, so each OrderInfo needs an enclosing GetOrderInfoBean; code
     * outside the class creates one with outer.new OrderInfo().
     */
    public class OrderInfo {
        /**
         * Kept as text, so callers must parse it before doing arithmetic.
         */
        private String realMoney;
        private String totalMoney;

        public String getRealMoney() {
            return realMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setRealMoney(String realMoney) {
            this.realMoney = realMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }
    }
}
