/*
 * Plain goods line with ids, a count and descriptive strings, filled either by setters or by the
 * all-fields constructor.
 */
package cn.ralletec.driver.data;

public class CarportGoods{

    private long goodsID;
    private long unitID;
    private int goodsNum;
    /**
     * The three strings start as "" rather than null, so after the no-argument constructor the
     * getters never return null until a setter stores one.
     */
    private String goodsName="";
    private String goodsUnit="";
    private String goodsRemark="";

    public long getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsRemark() {
        return goodsRemark;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public long getUnitID() {
        return unitID;
    }

    public void setGoodsID(long goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public void setUnitID(long unitID) {
        this.unitID = unitID;
    }

    /**
     * Defers to Object.toString, so it gives the class name and hash code rather than any goods
     * field.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public CarportGoods() {
    }

    /**
     * Stores each argument as given; passing null for a string replaces its empty default with
     * null.
     */
    public CarportGoods(long goodsID, long unitID, int goodsNum, String goodsName, String goodsUnit, String goodsRemark) {
        this.goodsID = goodsID;
        this.unitID = unitID;
        this.goodsNum = goodsNum;
        this.goodsName = goodsName;
        this.goodsUnit = goodsUnit;
        this.goodsRemark = goodsRemark;
    }
}
