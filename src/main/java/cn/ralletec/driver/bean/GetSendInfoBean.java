/*
 * Response type for one delivery: a DeliveryOrder header, its CarportGoods lines, a list of
 * Carsales orders and the CarsalesGoods lines of those orders. Each of the four fields is set
 * independently and stays null until its setter runs.
 */
package cn.ralletec.driver.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.data.Carsales;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.driver.data.CarportGoods;
import cn.ralletec.driver.data.DeliveryOrder;

import java.util.List;

public class GetSendInfoBean extends BaseResponse {

    private DeliveryOrder info;
    private List<CarportGoods> goods;
    private List<Carsales> order;
    /**
     * Not grouped under its orders; a caller has to match these lines to the entries in order
     * itself.
     */
    private List<CarsalesGoods> order_goods;

    public List<CarportGoods> getGoods() {
        return goods;
    }

    public DeliveryOrder getInfo() {
        return info;
    }

    public List<Carsales> getOrder() {
        return order;
    }

    public List<CarsalesGoods> getOrder_goods() {
        return order_goods;
    }

    public void setGoods(List<CarportGoods> goods) {
        this.goods = goods;
    }

    public void setInfo(DeliveryOrder info) {
        this.info = info;
    }

    public void setOrder(List<Carsales> order) {
        this.order = order;
    }

    public void setOrder_goods(List<CarsalesGoods> order_goods) {
        this.order_goods = order_goods;
    }
}
