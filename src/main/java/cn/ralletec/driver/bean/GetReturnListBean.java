/*
 * Response type that adds a list of ReturnOrder headers to BaseResponse; the list is null until
 * setList runs.
 */
package cn.ralletec.driver.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.driver.data.ReturnOrder;

import java.util.List;

public class GetReturnListBean extends BaseResponse {

    private List<ReturnOrder> list;

    public List<ReturnOrder> getList() {
        return list;
    }

    public void setList(List<ReturnOrder> list) {
        this.list = list;
    }


}
