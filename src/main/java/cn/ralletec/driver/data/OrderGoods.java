/*
 * Builds a salesman-side OrderGoods from a CarsalesGoods line.
 */
package cn.ralletec.driver.data;

import cn.ralletec.data.CarsalesGoods;

public class OrderGoods extends cn.ralletec.salesman.data.OrderGoods {

    /**
     * Copies the line's values in the exact positional order the super constructor takes, and
     * passes a fixed 0 as the final argument.
     */
    public OrderGoods(CarsalesGoods goods) {
        super(goods.getOrderID(), goods.getUnitID(), goods.getSalesType(), goods.getSalesStyle(), goods.getGoodsID(), goods.getGoodsName(), goods.getGoodsNum(), goods.getOrderNum(), goods.getGoodsUnit(), goods.getGoodsPrice(), goods.getGoodsTotal(), goods.getGoodsRemark(), goods.getSortOrder(), 0);
    }
}
