/*
 * Holds one cash record as a plain bean, with the date kept as an int and the time as a String,
 * plus two item lists of different element types. Unlike DisplayShopCash, it neither extends the
 * shared record nor implements Parcelable or Serializable, so it cannot be put directly into a
 * Parcel or an Intent extra. The long constructor fills every scalar field, while the two lists
 * can only be filled through their setters. No values are computed or checked; every getter
 * returns exactly what was last stored.
 */
package cn.ralletec.salesman.data;

import cn.ralletec.data.DisplayShopCashGoods;

import java.util.List;

public class DisplayShopCash2 {

    private int displayID = 0;
    private int custID = 0;
    private int cashNum = 0;
    private int cashType = 0;
    /**
     * Unlike the other fields, this one has no initializer, so it starts at 0 by Java default, the
     * same as the explicit zeros around it.
     */
    private int cashDate;
    /**
     * Starts as an empty string, so a default instance returns non-null here unless
     * setCashTime(null) is called.
     */
    private String cashTime = "";
    private double cashMoney = 0d;
    private int cashState = 0;
    private double checkMoney = 0d;
    /**
     * Null until setGoodsList is called; neither constructor fills it.
     */
    private List<DisplayShopCashGoods> goodsList = null;
    /**
     * A second list with its own element type; it is also null until its setter runs.
     */
    private List<DisplayGoods> displayGoodsList;

    public DisplayShopCash2() {
    }

    public int getCashDate() {
        return cashDate;
    }

    public double getCashMoney() {
        return cashMoney;
    }

    public int getCashNum() {
        return cashNum;
    }

    public int getCashState() {
        return cashState;
    }

    public String getCashTime() {
        return cashTime;
    }

    public int getCashType() {
        return cashType;
    }

    public double getCheckMoney() {
        return checkMoney;
    }

    public int getCustID() {
        return custID;
    }

    public List<DisplayGoods> getDisplayGoodsList() {
        return displayGoodsList;
    }

    public int getDisplayID() {
        return displayID;
    }

    public List<DisplayShopCashGoods> getGoodsList() {
        return goodsList;
    }

    public void setCashDate(int cashDate) {
        this.cashDate = cashDate;
    }

    public void setCashMoney(double cashMoney) {
        this.cashMoney = cashMoney;
    }

    public void setCashNum(int cashNum) {
        this.cashNum = cashNum;
    }

    public void setCashState(int cashState) {
        this.cashState = cashState;
    }

    public void setCashTime(String cashTime) {
        this.cashTime = cashTime;
    }

    public void setCashType(int cashType) {
        this.cashType = cashType;
    }

    public void setCheckMoney(double checkMoney) {
        this.checkMoney = checkMoney;
    }

    public void setCustID(int custID) {
        this.custID = custID;
    }

    public void setDisplayGoodsList(List<DisplayGoods> displayGoodsList) {
        this.displayGoodsList = displayGoodsList;
    }

    public void setDisplayID(int displayID) {
        this.displayID = displayID;
    }

    public void setGoodsList(List<DisplayShopCashGoods> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Sets the nine scalar fields in parameter order; both lists are left null.
     */
    public DisplayShopCash2(int displayID, int custID, int cashNum, int cashType, int cashDate, String cashTime, double cashMoney, int cashState, double checkMoney) {
        this.displayID = displayID;
        this.custID = custID;
        this.cashNum = cashNum;
        this.cashType = cashType;
        this.cashDate = cashDate;
        this.cashTime = cashTime;
        this.cashMoney = cashMoney;
        this.cashState = cashState;
        this.checkMoney = checkMoney;
    }
}
