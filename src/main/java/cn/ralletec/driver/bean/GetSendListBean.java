/*
 * Response type that adds a list of DeliveryOrder headers to BaseResponse; the list is null until
 * setResults runs.
 */
package cn.ralletec.driver.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.driver.data.DeliveryOrder;

import java.util.List;

public class GetSendListBean extends BaseResponse {

    private List<DeliveryOrder> results;

    public List<DeliveryOrder> getResults() {
        return results;
    }

    public void setResults(List<DeliveryOrder> results) {
        this.results = results;
    }
}
