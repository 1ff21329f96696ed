/*
 * Extends Line with a customer count and a Shop list; the count is stored on its own and never
 * taken from the list, so shopTotal may differ from shopList.size().
 */
package cn.ralletec.salesman.data;

import cn.ralletec.data.Line;
import cn.ralletec.data.Shop;

import java.util.List;

/**
 * 带客户的线路,主要用在拜访部分使用
 */
public class VisitLine extends Line {
    private int shopTotal = 0;           	    // 客户家数
    /**
     * Null until setShopList is called.
     */
    private List<Shop> shopList = null;

    public VisitLine() {

    }


    public List<Shop> getShopList() {
        return shopList;
    }

    public int getShopTotal() {
        return shopTotal;
    }

    public void setShopList(List<Shop> shopList) {
        this.shopList = shopList;
    }

    public void setShopTotal(int shopTotal) {
        this.shopTotal = shopTotal;
    }

    public VisitLine(int day, String lineName, int shopTotal) {
        super(day, lineName);
        this.shopTotal = shopTotal;
    }
}
