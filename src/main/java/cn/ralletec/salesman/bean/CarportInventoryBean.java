/*
 * Extends BaseResponse with a list of CarportInventory records; setResults writes the same list
 * field that getList reads back.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.salesman.data.CarportInventory;

import java.util.List;

public class CarportInventoryBean extends BaseResponse {

    private List<CarportInventory> list;

    public List<CarportInventory> getList() {
        return list;
    }

    public void setResults(List<CarportInventory> list) {
        this.list = list;
    }
}
