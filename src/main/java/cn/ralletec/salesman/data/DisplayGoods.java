/*
 * Plain record of one display cash line: issue, unit id, goods id, count and price, with a
 * toString that prints all five.
 */
package cn.ralletec.salesman.data;

public class DisplayGoods {
    /**
     * Fields have package access, so classes in this package can read and write them without the
     * accessors.
     */
    int cashIssue;
    long unitID;
    long goodsID;
    int cashNum;
    double cashPrice;

    public DisplayGoods() {
    }

    /**
     * unitID comes before goodsID and both are long, so swapping them compiles without error.
     */
    public DisplayGoods(int cashIssue, long unitID, long goodsID, int cashNum, double cashPrice) {
        this.cashIssue = cashIssue;
        this.unitID = unitID;
        this.goodsID = goodsID;
        this.cashNum = cashNum;
        this.cashPrice = cashPrice;
    }

    public int getCashIssue() {
        return cashIssue;
    }

    public int getCashNum() {
        return cashNum;
    }

    public double getCashPrice() {
        return cashPrice;
    }

    public long getGoodsID() {
        return goodsID;
    }

    public long getUnitID() {
        return unitID;
    }

    public void setCashIssue(int cashIssue) {
        this.cashIssue = cashIssue;
    }

    public void setCashNum(int cashNum) {
        this.cashNum = cashNum;
    }

    public void setCashPrice(double cashPrice) {
        this.cashPrice = cashPrice;
    }

    public void setGoodsID(long goodsID) {
        this.goodsID = goodsID;
    }

    public void setUnitID(long unitID) {
        this.unitID = unitID;
    }

    @Override
    public String toString() {
        // Example: new DisplayGoods(1, 42, 7, 3, 2.5) prints DisplayGoods{cashIssue=1, unitID=42,
        // goodsID=7, cashNum=3, cashPrice=2.5}.
        return "DisplayGoods{" +
                "cashIssue=" + cashIssue +
                ", unitID=" + unitID +
                ", goodsID=" + goodsID +
                ", cashNum=" + cashNum +
                ", cashPrice=" + cashPrice +
                '}';
    }
}
