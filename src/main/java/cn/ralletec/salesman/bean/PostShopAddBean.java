package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;

/**
 * New shop reply: the server id of the shop, used as its local id.
 */
public class PostShopAddBean extends BaseResponse {
    private int custID;

    public int getCustID() {
        return custID;
    }
}
