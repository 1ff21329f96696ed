/*
 * Callback contract for a screen that shows order goods, carport stock entries or an empty state.
 */
package cn.ralletec.common.activity;

import cn.ralletec.salesman.data.CarportGoodsStock;
import cn.ralletec.salesman.data.OrderGoods;

import java.util.List;

public interface GoodsStockView {
    void showOrderGoods(List<OrderGoods> data);

    void showEmpty();

    void showCarportStock(List<CarportGoodsStock> data);
}
