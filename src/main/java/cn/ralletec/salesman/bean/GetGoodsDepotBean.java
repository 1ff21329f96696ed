/*
 * Extends BaseResponse with goodsList, a list of CarportBean items from the salesman data package,
 * stored and returned by reference.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.salesman.data.CarportBean;

import java.util.List;

public class GetGoodsDepotBean extends BaseResponse {

    private List<CarportBean> goodsList;

    public List<CarportBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CarportBean> goodsList) {
        this.goodsList = goodsList;
    }
}
