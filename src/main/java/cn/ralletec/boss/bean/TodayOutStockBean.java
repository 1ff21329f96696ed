/*
 * Pairs a name with a list of GetTodayOutStockBean.GoodsBean entries, grouping goods under one
 * label, and both fields stay null until their setters run.
 */
package cn.ralletec.boss.bean;

import java.util.List;

public class TodayOutStockBean {
    private String name;
    private List<GetTodayOutStockBean.GoodsBean> item;

    public List<GetTodayOutStockBean.GoodsBean> getItem() {
        return item;
    }

    public String getName() {
        return name;
    }

    public void setItem(List<GetTodayOutStockBean.GoodsBean> item) {
        this.item = item;
    }

    public void setName(String name) {
        this.name = name;
    }
}
