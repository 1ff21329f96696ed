/*
 * Extends BaseResponse with a single int field, is_warn, which stays 0 until set.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;

public class IsWarnBean extends BaseResponse {

    private int is_warn;

    public int getIs_warn() {
        return is_warn;
    }

    public void setIs_warn(int is_warn) {
        this.is_warn = is_warn;
    }
}
