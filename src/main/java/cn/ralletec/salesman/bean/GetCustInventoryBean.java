package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.salesman.data.ShopReturnGoods;

import java.util.List;

/**
 * A shop's stock as last counted: goods grouped by brand under data.
 */
public class GetCustInventoryBean extends BaseResponse {
    private List<ShopReturnGoods> data;

    public List<ShopReturnGoods> getData() {
        return data;
    }
}
