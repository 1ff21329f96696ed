/*
 * Extends BaseResponse with three lists for a shop visit: ArrearsOrder entries, ShopGoods entries
 * and ShopVisit records. Each list is stored by reference as given and stays null until its setter
 * is called.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.data.ArrearsOrder;
import cn.ralletec.data.ShopGoods;
import cn.ralletec.data.ShopVisit;

import java.util.List;

public class ShopVisitBean extends BaseResponse {


    private List<ArrearsOrder> arrears;
    private List<ShopGoods> goods;
    private List<ShopVisit> visit;

    public List<ArrearsOrder> getArrears() {
        return arrears;
    }

    public List<ShopGoods> getGoods() {
        return goods;
    }

    public List<ShopVisit> getVisit() {
        return visit;
    }

    public void setArrears(List<ArrearsOrder> arrears) {
        this.arrears = arrears;
    }

    public void setGoods(List<ShopGoods> goods) {
        this.goods = goods;
    }

    public void setVisit(List<ShopVisit> visit) {
        this.visit = visit;
    }
}
