package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;

/**
 * Deposit order reply: the server id of the order that was placed.
 */
public class DepositOrderBean extends BaseResponse {
    private long id;

    public long getId() {
        return id;
    }
}
