/*
 * Extends BaseResponse with data, a list of SignInHistory entries stored by reference and read
 * back through getData.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.salesman.data.SignInHistory;

import java.util.List;

public class GetSigninHistoryBean extends BaseResponse {
    private List<SignInHistory> data;

    public List<SignInHistory> getData() {
        return data;
    }

    public void setData(List<SignInHistory> data) {
        this.data = data;
    }
}
