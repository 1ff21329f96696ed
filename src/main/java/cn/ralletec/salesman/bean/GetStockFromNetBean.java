/*
 * Extends BaseResponse with goods, a list of Carport records from the shared data package, kept by
 * reference.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.data.Carport;

import java.util.List;

public class GetStockFromNetBean extends BaseResponse {
    private List<Carport> goods;

    public List<Carport> getGoods() {
        return goods;
    }

    public void setGoods(List<Carport> goods) {
        this.goods = goods;
    }
}
