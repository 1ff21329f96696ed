/*
 * Extends the shared display template with a list of this package's cash records, which is null
 * until setCashList is called.
 */
package cn.ralletec.salesman.data;

import java.util.List;

public class DisplayTemplate extends cn.ralletec.data.DisplayTemplate {
    private List<DisplayShopCash> cashList;

    public List<DisplayShopCash> getCashList() {
        return cashList;
    }

    public void setCashList(List<DisplayShopCash> cashList) {
        this.cashList = cashList;
    }

}
