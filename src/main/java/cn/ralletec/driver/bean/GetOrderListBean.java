package cn.ralletec.driver.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.salesman.data.Order;

import java.util.List;

/**
 * Response holding one page of the driver's delivered orders.
 */
public class GetOrderListBean extends BaseResponse {

    private List<Order> order;

    public List<Order> getOrder() {
        return order;
    }

    public void setOrder(List<Order> order) {
        this.order = order;
    }
}
