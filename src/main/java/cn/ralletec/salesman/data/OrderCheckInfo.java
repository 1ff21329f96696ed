/*
 * Carries an order-check result as a BaseResponse subtype. It holds a TodaySummary, two money
 * totals, two lists of goods lines and two lists of shops. The summary and all four lists default
 * to null, so callers must check them before use whenever the response did not supply them.
 * Nothing is derived here; clearTotal is not summed from clearShopList, and salesArrears is not
 * summed from arrearsShopList.
 */
package cn.ralletec.salesman.data;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class OrderCheckInfo extends BaseResponse {
    private TodaySummary today = null;
    /**
     * A double, unlike the String money fields of OrderCheckShop; it starts at 0.
     */
    private double clearTotal = 0d;
    private double salesArrears = 0d;
    /**
     * Both goods lists share the OrderCheckGoods type, so sales and return lines are told apart
     * only by the field that holds them.
     */
    private List<OrderCheckGoods> salesOrderList = null;
    private List<OrderCheckGoods> returnOrderList = null;
    /**
     * Likewise, the two shop lists share OrderCheckShop and differ only by field.
     */
    private List<OrderCheckShop> arrearsShopList = null;
    private List<OrderCheckShop> clearShopList = null;

    public OrderCheckInfo() {
    }

    public List<OrderCheckShop> getArrearsShopList() {
        return arrearsShopList;
    }

    public List<OrderCheckShop> getClearShopList() {
        return clearShopList;
    }

    public double getClearTotal() {
        return clearTotal;
    }

    public List<OrderCheckGoods> getReturnOrderList() {
        return returnOrderList;
    }

    public double getSalesArrears() {
        return salesArrears;
    }

    public List<OrderCheckGoods> getSalesOrderList() {
        return salesOrderList;
    }

    public TodaySummary getToday() {
        return today;
    }

    public void setArrearsShopList(List<OrderCheckShop> arrearsShopList) {
        this.arrearsShopList = arrearsShopList;
    }

    public void setClearShopList(List<OrderCheckShop> clearShopList) {
        this.clearShopList = clearShopList;
    }

    public void setClearTotal(double clearTotal) {
        this.clearTotal = clearTotal;
    }

    public void setReturnOrderList(List<OrderCheckGoods> returnOrderList) {
        this.returnOrderList = returnOrderList;
    }

    public void setSalesArrears(double salesArrears) {
        this.salesArrears = salesArrears;
    }

    public void setSalesOrderList(List<OrderCheckGoods> salesOrderList) {
        this.salesOrderList = salesOrderList;
    }

    public void setToday(TodaySummary today) {
        this.today = today;
    }

    /**
     * Arguments are assigned in order. The two List<OrderCheckGoods> parameters, or the two
     * List<OrderCheckShop> parameters, can be swapped without a compile error.
     */
    public OrderCheckInfo(TodaySummary today, double clearTotal, double salesArrears, List<OrderCheckGoods> salesOrderList, List<OrderCheckGoods> returnOrderList, List<OrderCheckShop> arrearsShopList, List<OrderCheckShop> clearShopList) {
        this.today = today;
        this.clearTotal = clearTotal;
        this.salesArrears = salesArrears;
        this.salesOrderList = salesOrderList;
        this.returnOrderList = returnOrderList;
        this.arrearsShopList = arrearsShopList;
        this.clearShopList = clearShopList;
    }
}
