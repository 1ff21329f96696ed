/*
 * Extends the shared sales goods line with bar code, sale and return switches, unit conversion,
 * stock and a unit list, and makes the line Parcelable so it can travel inside an Order.
 * writeToParcel writes this class's six scalars first and then thirteen inherited fields. The
 * Parcel constructor reads the same nineteen values in the same order. unitList is not among them
 * and has no initializer, so a line rebuilt from a Parcel has no unit list.
 */
package cn.ralletec.salesman.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.data.Unit;

import java.util.List;

public class OrderGoods extends CarsalesGoods implements Parcelable {

    private String barCode = "";//	条形码
    /**
     * Stored as given by the setter or the long constructor; no check is made on its value.
     */
    private int salesSwitch = 0;//	是否可销售
    private int returnSwitch = 0;//	是否可退货
    private double unitRatio = 0d;//	大小单位转换
    private int smallNum = 0;//	箱转换为小件
    /**
     * Kept as a String, while quantities such as goodsNum are doubles, so it must be parsed before
     * any comparison.
     */
    private String stockNum = "";//	可用库存
    /**
     * Not written to the parcel, so it is null after unparcelling and stays null until setUnitList
     * is called.
     */
    private List<Unit> unitList;

    public OrderGoods() {
    }

    public String getBarCode() {
        return barCode;
    }

    public int getReturnSwitch() {
        return returnSwitch;
    }

    public int getSalesSwitch() {
        return salesSwitch;
    }

    public int getSmallNum() {
        return smallNum;
    }

    public String getStockNum() {
        return stockNum;
    }

    public List<Unit> getUnitList() {
        return unitList;
    }

    public double getUnitRatio() {
        return unitRatio;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setReturnSwitch(int returnSwitch) {
        this.returnSwitch = returnSwitch;
    }

    public void setSalesSwitch(int salesSwitch) {
        this.salesSwitch = salesSwitch;
    }

    public void setSmallNum(int smallNum) {
        this.smallNum = smallNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public void setUnitList(List<Unit> unitList) {
        this.unitList = unitList;
    }

    public void setUnitRatio(double unitRatio) {
        this.unitRatio = unitRatio;
    }


    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Own fields go first, then inherited ones. The ids orderID, unitID and goodsID are
        // written as longs, so reading unitID with readInt, for example, would misalign every
        // later value.
        dest.writeString(this.barCode);
        dest.writeInt(this.salesSwitch);
        dest.writeInt(this.returnSwitch);
        dest.writeDouble(this.unitRatio);
        dest.writeInt(this.smallNum);
        dest.writeString(this.stockNum);
        dest.writeLong(this.orderID);
        dest.writeLong(this.unitID);
        dest.writeInt(this.salesType);
        dest.writeInt(this.salesStyle);
        dest.writeLong(this.goodsID);
        dest.writeString(this.goodsName);
        dest.writeDouble(this.goodsNum);
        dest.writeDouble(this.orderNum);
        dest.writeString(this.goodsUnit);
        dest.writeDouble(this.goodsPrice);
        dest.writeDouble(this.goodsTotal);
        dest.writeString(this.goodsRemark);
        dest.writeInt(this.sortOrder);
    }

    /**
     * Passes the thirteen shared values to the parent and stores only salesSwitch. barCode,
     * returnSwitch, unitRatio, smallNum and stockNum keep their defaults.
     */
    public OrderGoods(long orderID, long unitID, int salesType, int salesStyle, long goodsID, String goodsName, double goodsNum, double orderNum, String goodsUnit, double goodsPrice, double goodsTotal, String goodsRemark, int sortOrder, int salesSwitch) {
        super(orderID, unitID, salesType, salesStyle, goodsID, goodsName, goodsNum, orderNum, goodsUnit, goodsPrice, goodsTotal, goodsRemark, sortOrder);
        this.salesSwitch = salesSwitch;
    }

    /**
     * Used by CREATOR. It reads the nineteen values in the exact order writeToParcel wrote them.
     */
    protected OrderGoods(Parcel in) {
        this.barCode = in.readString();
        this.salesSwitch = in.readInt();
        this.returnSwitch = in.readInt();
        this.unitRatio = in.readDouble();
        this.smallNum = in.readInt();
        this.stockNum = in.readString();
        this.orderID = in.readLong();
        this.unitID = in.readLong();
        this.salesType = in.readInt();
        this.salesStyle = in.readInt();
        this.goodsID = in.readLong();
        this.goodsName = in.readString();
        this.goodsNum = in.readDouble();
        this.orderNum = in.readDouble();
        this.goodsUnit = in.readString();
        this.goodsPrice = in.readDouble();
        this.goodsTotal = in.readDouble();
        this.goodsRemark = in.readString();
        this.sortOrder = in.readInt();
    }

    /**
     * Order's Parcel constructor uses this creator, through createTypedArrayList, to rebuild each
     * line of its goods list.
     */
    public static final Creator<OrderGoods> CREATOR = new Creator<OrderGoods>() {
        @Override
        public OrderGoods createFromParcel(Parcel source) {
            return new OrderGoods(source);
        }

        @Override
        public OrderGoods[] newArray(int size) {
            return new OrderGoods[size];
        }
    };
}
