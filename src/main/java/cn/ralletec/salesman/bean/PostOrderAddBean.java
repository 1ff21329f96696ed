package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;

/**
 * Order upload reply: the server id that replaces the local order id.
 */
public class PostOrderAddBean extends BaseResponse {
    private String orderID;

    public String getOrderID() {
        return orderID;
    }
}
