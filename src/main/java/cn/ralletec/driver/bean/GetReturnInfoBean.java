/*
 * Response type that carries one ReturnOrder header in info and its CarportGoods lines in goods,
 * on top of BaseResponse. Both stay null until their setters run.
 */
package cn.ralletec.driver.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.driver.data.CarportGoods;
import cn.ralletec.driver.data.ReturnOrder;

import java.util.List;

public class GetReturnInfoBean extends BaseResponse {

    private ReturnOrder info;
    private List<CarportGoods> goods;

    public List<CarportGoods> getGoods() {
        return goods;
    }

    public ReturnOrder getInfo() {
        return info;
    }

    public void setGoods(List<CarportGoods> goods) {
        this.goods = goods;
    }

    public void setInfo(ReturnOrder info) {
        this.info = info;
    }


}
