/*
 * Carries one goods line of a summary: identifiers, names, and sales, gift and combined quantities
 * and totals. It is filled either all at once by the full constructor or field by field through
 * setters after the no-argument constructor. No method computes anything, so every figure is
 * whatever the caller supplied.
 */
package cn.ralletec.salesman.data;

/**
 * 汇总商品
 */
public class SumGoods {
    private int brandID = 0;            // 品牌ID
    private long goodsID = 0;           // 商品ID
    private long unitID = 0;            // 单位ID
    private String goodsName = "";       // 商品名称
    private String goodsUnit = "";       // 计量名称
    /**
     * The counts and totals are int, so fractional amounts cannot be held and values past
     * 2147483647 wrap to negative.
     */
    private int salesNum = 0;           // 销售数量
    private int salesTotal = 0;         // 销售金额
    private int giveNum = 0;            // 赠送数量
    private int giveTotal = 0;          // 赠送面值
    /**
     * Stored independently: setting salesNum or giveNum leaves summaryNum and summaryTotal
     * unchanged, e.g. salesNum 10 and giveNum 2 do not make summaryNum 12 unless the caller sets
     * it.
     */
    private int summaryNum = 0;         // 汇总数量
    private int summaryTotal = 0;       // 汇总面值

    /**
     * Leaves every field at its initialiser, zero numbers and empty strings, for setters to fill.
     */
    public SumGoods() {
        
    }

    public int getBrandID() {
        return brandID;
    }

    public int getGiveNum() {
        return giveNum;
    }

    public int getGiveTotal() {
        return giveTotal;
    }

    public long getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public int getSalesTotal() {
        return salesTotal;
    }

    public int getSummaryNum() {
        return summaryNum;
    }

    public int getSummaryTotal() {
        return summaryTotal;
    }

    public long getUnitID() {
        return unitID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setGiveNum(int giveNum) {
        this.giveNum = giveNum;
    }

    public void setGiveTotal(int giveTotal) {
        this.giveTotal = giveTotal;
    }

    public void setGoodsID(long goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }

    public void setSalesTotal(int salesTotal) {
        this.salesTotal = salesTotal;
    }

    public void setSummaryNum(int summaryNum) {
        this.summaryNum = summaryNum;
    }

    public void setSummaryTotal(int summaryTotal) {
        this.summaryTotal = summaryTotal;
    }

    public void setUnitID(long unitID) {
        this.unitID = unitID;
    }

    /**
     * Six int counts sit side by side, so swapping two arguments still compiles and silently
     * stores wrong figures.
     */
    public SumGoods(int brandID, long goodsID, long unitID, String goodsName, String goodsUnit, int salesNum, int salesTotal, int giveNum, int giveTotal, int summaryNum, int summaryTotal) {
        this.brandID = brandID;
        this.goodsID = goodsID;
        this.unitID = unitID;
        this.goodsName = goodsName;
        this.goodsUnit = goodsUnit;
        this.salesNum = salesNum;
        this.salesTotal = salesTotal;
        this.giveNum = giveNum;
        this.giveTotal = giveTotal;
        this.summaryNum = summaryNum;
        this.summaryTotal = summaryTotal;
    }
}
