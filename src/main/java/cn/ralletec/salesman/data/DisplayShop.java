/*
 * Extends the DisplayShop of cn.ralletec.data, which shares its simple name, adding a cash list
 * that stays null until setCashList.
 */
package cn.ralletec.salesman.data;

import java.util.List;

public class DisplayShop extends cn.ralletec.data.DisplayShop {
    List<DisplayShopCash> cashList;

    public List<DisplayShopCash> getCashList() {
        return cashList;
    }

    public void setCashList(List<DisplayShopCash> cashList) {
        this.cashList = cashList;
    }
}
