/*
 * One goods line per unit in car stock bills: goods and unit ids, a count, names, a remark, a
 * readable count and a unit ratio. The apply, inventory and return bills each hold a list of
 * these. Two entries are equal when their unitID values match, whatever their goodsID.
 */
package cn.ralletec.salesman.data;

public class CarportUnitStock {

    public CarportUnitStock() {
    }

    @Override
    public boolean equals(Object obj) {
        // Only a boxed Long compares: unit.equals(42L) is true for unitID 42, while
        // unit.equals(42) boxes to Integer, matches neither branch and falls back to Object
        // identity.
        if (obj instanceof Long) {
            long id = (long) obj;
            return unitID == id;
        } else if (obj instanceof CarportUnitStock) {
            CarportUnitStock unitStock = (CarportUnitStock) obj;
            return unitID == unitStock.getUnitID();
        }
        return super.equals(obj);
    }

    public long getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * The count is an int while unitRatio is a double, so any fractional quantity has to live in
     * the readable text.
     */
    public int getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsNumRead() {
        return goodsNumRead;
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

    public double getUnitRatio() {
        return unitRatio;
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

    public void setGoodsNumRead(String goodsNumRead) {
        this.goodsNumRead = goodsNumRead;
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

    public void setUnitRatio(double unitRatio) {
        this.unitRatio = unitRatio;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Sets six fields; goodsNumRead stays empty and unitRatio stays 0 until their setters are
     * called.
     */
    public CarportUnitStock(long goodsID, long unitID, int goodsNum, String goodsName, String goodsUnit, String goodsRemark) {
        this.goodsID = goodsID;
        this.unitID = unitID;
        this.goodsNum = goodsNum;
        this.goodsName = goodsName;
        this.goodsUnit = goodsUnit;
        this.goodsRemark = goodsRemark;
    }

    // unitID 用于 equals 比较
    // 商品id
    private long goodsID;
    // 商品单品id
    private long unitID;
    // 商品数量
    private int goodsNum;
    // 商品名称
    private String goodsName = "";
    // 商品单位
    private String goodsUnit = "";
    // 商品备注
    private String goodsRemark = "";
    // 可读数量
    private String goodsNumRead = "";
    // 单位比例
    private double unitRatio = 0;
}
