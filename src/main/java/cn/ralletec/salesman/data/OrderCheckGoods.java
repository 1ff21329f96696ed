/*
 * Holds one goods line of an order check as strings: sales style, unit id, name, price, unit,
 * quantity, total and bar code. Every field starts as an empty string, so a no-arg instance
 * returns non-null values. The eight-argument constructor copies its values exactly as given,
 * including nulls. No arithmetic is done here, so goodsTotal is never computed from goodsPrice and
 * goodsNum.
 */
package cn.ralletec.salesman.data;

public class OrderCheckGoods {
    /**
     * Kept as a String, like every other field here, so any caller that calculates with a numeric
     * value must parse it first.
     */
    private String salesStyle = "";
    private String unitID = "";
    private String goodsName = "";
    private String goodsPrice = "";
    private String goodsUnit = "";
    private String goodsNum = "";
    private String goodsTotal = "";
    private String barCode = "";

    public OrderCheckGoods() {
    }

    public String getBarCode() {
        return barCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsTotal() {
        return goodsTotal;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public String getSalesStyle() {
        return salesStyle;
    }

    public String getUnitID() {
        return unitID;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsTotal(String goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public void setSalesStyle(String salesStyle) {
        this.salesStyle = salesStyle;
    }

    public void setUnitID(String unitID) {
        this.unitID = unitID;
    }

    /**
     * Every parameter is a String, so arguments passed in the wrong order still compile. The order
     * is salesStyle, unitID, goodsName, goodsPrice, goodsUnit, goodsNum, goodsTotal, barCode.
     */
    public OrderCheckGoods(String salesStyle, String unitID, String goodsName, String goodsPrice, String goodsUnit, String goodsNum, String goodsTotal, String barCode) {
        this.salesStyle = salesStyle;
        this.unitID = unitID;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.goodsUnit = goodsUnit;
        this.goodsNum = goodsNum;
        this.goodsTotal = goodsTotal;
        this.barCode = barCode;
    }
}
