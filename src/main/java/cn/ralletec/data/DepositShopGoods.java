/*
 * Holds one goods line of a customer's deposit record: its IDs, name, price and unit, plus reserve
 * and balance counts, each with a text form. Android can pass it between components as a
 * Parcelable. Values come in through the empty constructor and setters, or through the full
 * constructor. writeToParcel flattens all thirteen fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Any field added must
 * be written and read at matching positions in both methods.
 */
package cn.ralletec.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositShopGoods implements Parcelable {
    private int depositID; // 唯一标识
    private int custID; // 客户唯一标识
    /**
     * goodsID and unitID are long while the other IDs are int, which is why these two use
     * writeLong and readLong in the parcel code.
     */
    private long goodsID; // 产品唯一标识
    private int goodsType; // 产品类型
    private int brandID; // 品牌唯一标识
    private long unitID; // 组合、套装唯一标识
    private String goodsName; // 产品名称
    private double goodsPrice; // 单价
    private String goodsUnit; // 单位
    private int reserveNum; // 库存存证数量
    private String reserveRead; // 库存存证量读
    private int balanceNum; // 库存结余数量
    private String balanceRead; // 存结余量读

    /**
     * 构造方法.
     */
    public DepositShopGoods() {
        // Every string field starts as an empty string rather than null, so the string getters
        // return a non-null value until a setter or the full constructor stores null.
        this.depositID = 0;
        this.custID = 0;
        this.goodsID = 0;
        this.goodsType = 0;
        this.brandID = 0;
        this.unitID = 0;
        this.goodsName = "";
        this.goodsPrice = 0.00;
        this.goodsUnit = "";
        this.reserveNum = 0;
        this.reserveRead = "";
        this.balanceNum = 0;
        this.balanceRead = "";
    }

    /**
     * 获取结余数量.
     */
    public int getBalanceNum() {
        return balanceNum;
    }

    /**
     * 获取存结余量读.
     */
    public String getBalanceRead() {
        return balanceRead;
    }

    /**
     * 获取品牌唯一标识.
     */
    public int getBrandID() {
        return brandID;
    }

    /**
     * 获取客户唯一标识.
     */
    public int getCustID() {
        return custID;
    }

    /**
     * 获取唯一标识.
     */
    public int getDepositID() {
        return depositID;
    }

    /**
     * 获取产品唯一标识.
     */
    public long getGoodsID() {
        return goodsID;
    }

    /**
     * 获取产品名称.
     */
    public String getGoodsName() {
        return goodsName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    /**
     * 获取产品类型.
     */
    public int getGoodsType() {
        return goodsType;
    }

    /**
     * 获取单位.
     */
    public String getGoodsUnit() {
        return goodsUnit;
    }

    /**
     * 获取库存存证数量.
     */
    public int getReserveNum() {
        return reserveNum;
    }

    public String getReserveRead() {
        return reserveRead;
    }

    /**
     * 获取组合、套装唯一标识.
     */
    public long getUnitID() {
        return unitID;
    }


    public void setBalanceNum(int balanceNum) {
        this.balanceNum = balanceNum;
    }

    public void setBalanceRead(String balanceRead) {
        this.balanceRead = balanceRead;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setCustID(int custID) {
        this.custID = custID;
    }

    public void setDepositID(int depositID) {
        this.depositID = depositID;
    }

    public void setGoodsID(long goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public void setReserveNum(int reserveNum) {
        this.reserveNum = reserveNum;
    }

    public void setReserveRead(String reserveRead) {
        this.reserveRead = reserveRead;
    }

    public void setUnitID(long unitID) {
        this.unitID = unitID;
    }



    @Override
    public String toString() {
        // Falls back to Object's default form of class name and hash code, so a list that shows
        // this object directly will not display the goods name.
        return super.toString();
    }


    /**
     * 构造方法.
     *
     * @param depositID   唯一标识
     * @param custID      客户唯一标识
     * @param goodsID      产品唯一标识
     * @param goodsType    产品类型
     * @param brandID     品牌唯一标识
     * @param unitID      组合、套装唯一标识
     * @param goodsName    产品名称
     * @param goodsPrice   产品价格
     * @param goodsUnit    单位
     * @param reserveNum   库存存证数量
     * @param reserveRead  库存存证量读
     * @param balanceNum  结余数量
     * @param balanceRead 结余量读
     */
    public DepositShopGoods(int depositID, int custID, long goodsID, int goodsType, int brandID,
                            long unitID, String goodsName, double goodsPrice, String goodsUnit,
                            int reserveNum, String reserveRead, int balanceNum, String balanceRead) {
        // Each argument is stored exactly as given, with no range or null checks; a null string
        // stays null.
        this.depositID = depositID;
        this.custID = custID;
        this.goodsID = goodsID;
        this.goodsType = goodsType;
        this.brandID = brandID;
        this.unitID = unitID;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.goodsUnit = goodsUnit;
        this.reserveNum = reserveNum;
        this.reserveRead = reserveRead;
        this.balanceNum = balanceNum;
        this.balanceRead = balanceRead;
    }


    /**
     * Reads the fields in exactly the sequence writeToParcel wrote them: int, int, long, int, int,
     * long, String, double, String, int, String, int, String. Reading out of step would put later
     * values into the wrong fields or misread their types. A string written as null comes back as
     * null, not as the empty default.
     */
    protected DepositShopGoods(Parcel in) {
        depositID = in.readInt();
        custID = in.readInt();
        goodsID = in.readLong();
        goodsType = in.readInt();
        brandID = in.readInt();
        unitID = in.readLong();
        goodsName = in.readString();
        goodsPrice = in.readDouble();
        goodsUnit = in.readString();
        reserveNum = in.readInt();
        reserveRead = in.readString();
        balanceNum = in.readInt();
        balanceRead = in.readString();
    }

    /**
     * Android calls this when it rebuilds the type from a Parcel. createFromParcel delegates to
     * the protected Parcel constructor, and newArray returns an array of the requested size with
     * all null slots, which the framework then fills.
     */
    public static final Creator<DepositShopGoods> CREATOR = new Creator<DepositShopGoods>() {
        @Override
        public DepositShopGoods createFromParcel(Parcel in) {
            return new DepositShopGoods(in);
        }

        @Override
        public DepositShopGoods[] newArray(int size) {
            return new DepositShopGoods[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or other special object.
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads against, so reorder, add
        // or remove fields in both methods together. The flags argument is not consulted.
        dest.writeInt(depositID);
        dest.writeInt(custID);
        dest.writeLong(goodsID);
        dest.writeInt(goodsType);
        dest.writeInt(brandID);
        dest.writeLong(unitID);
        dest.writeString(goodsName);
        dest.writeDouble(goodsPrice);
        dest.writeString(goodsUnit);
        dest.writeInt(reserveNum);
        dest.writeString(reserveRead);
        dest.writeInt(balanceNum);
        dest.writeString(balanceRead);
    }
}
