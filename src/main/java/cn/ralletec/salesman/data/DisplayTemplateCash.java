/*
 * Extends the shared template cash record with its goods list. The list starts as an empty
 * ArrayList, so getGoodsList returns non-null until a caller passes null to setGoodsList.
 */
package cn.ralletec.salesman.data;

import cn.ralletec.data.DisplayTemplateCashGoods;

import java.util.ArrayList;
import java.util.List;

public class DisplayTemplateCash extends cn.ralletec.data.DisplayTemplateCash {
    private List<DisplayTemplateCashGoods> goodsList = new ArrayList<>();

    public List<DisplayTemplateCashGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<DisplayTemplateCashGoods> goodsList) {
        this.goodsList = goodsList;
    }
}
