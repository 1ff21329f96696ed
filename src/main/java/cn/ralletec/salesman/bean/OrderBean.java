package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.salesman.data.Order;

import java.util.List;

/**
 * Order list reply (order history, a shop's orders): the orders under order.
 */
public class OrderBean extends BaseResponse {
    private List<Order> order;

    public List<Order> getOrder() {
        return order;
    }
}
