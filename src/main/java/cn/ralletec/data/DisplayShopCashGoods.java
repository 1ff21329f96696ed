/*
 * Holds one goods line inside a shop's cash entry, keyed by displayID, custID and cashNum, plus
 * unit and goods ids, a name, a count, a checked count, a price and a unit label. Like
 * DisplayShopCash, it can travel as a Parcelable or be written by Java serialization. Its parcel
 * layout adds longs and strings, and writeToParcel and the Parcel constructor must stay in step
 * field by field.
 */
package cn.ralletec.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Fields are private, unlike the protected ones in DisplayShopCash, so subclasses must go through
 * the getters and setters.
 */
public class DisplayShopCashGoods implements Parcelable, Serializable {
	private int displayID		= 0;
	private int custID			= 0;
	private int cashNum		= 0;
	/**
	 * unitID and goodsID are long, matching Goods.goodsID, and are parcelled with writeLong and
	 * readLong, not as ints.
	 */
	private long unitID			= 0;
	private long goodsID		= 0;
	private String goodsName	= "";
	private int goodsNum	= 0;
	private int checkNum	= 0;
	private double goodsPrice = 0;
	private String goodsUnit		= "";

	public DisplayShopCashGoods() {
	}

	public int getCashNum() {
		return cashNum;
	}

	public int getCheckNum() {
		return checkNum;
	}

	public int getCustID() {
		return custID;
	}

	public int getDisplayID() {
		return displayID;
	}

	public long getGoodsID() {
		return goodsID;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public double getGoodsPrice() {
		return goodsPrice;
	}

	public String getGoodsUnit() {
		return goodsUnit;
	}

	public long getUnitID() {
		return unitID;
	}

	public void setCashNum(int cashNum) {
		this.cashNum = cashNum;
	}

	public void setCheckNum(int checkNum) {
		this.checkNum = checkNum;
	}

	public void setCustID(int custID) {
		this.custID = custID;
	}

	public void setDisplayID(int displayID) {
		this.displayID = displayID;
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

	public void setGoodsPrice(double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}

	public void setUnitID(long unitID) {
		this.unitID = unitID;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * Positional constructor: goodsNum and checkNum are adjacent ints and goodsPrice comes before
	 * goodsUnit, so swapping the two counts compiles silently.
	 */
	public DisplayShopCashGoods(int displayID, int custID, int cashNum,
			long unitID, long goodsID, String goodsName, int goodsNum, int checkNum,
			double goodsPrice, String goodsUnit) {
		super();
		this.displayID = displayID;
		this.custID = custID;
		this.cashNum = cashNum;
		this.unitID = unitID;
		this.goodsID = goodsID;
		this.goodsName = goodsName;
		this.goodsNum = goodsNum;
		this.checkNum = checkNum;
		this.goodsPrice = goodsPrice;
		this.goodsUnit = goodsUnit;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is int, int, int, long, long, String, int, int, double, String. The
		// Parcel constructor reads the same sequence, so any edit must be made on both sides.
		dest.writeInt(this.displayID);
		dest.writeInt(this.custID);
		dest.writeInt(this.cashNum);
		dest.writeLong(this.unitID);
		dest.writeLong(this.goodsID);
		// writeString accepts null and readString returns null for it, so a null name or unit
		// comes back as null, not as the "" default.
		dest.writeString(this.goodsName);
		dest.writeInt(this.goodsNum);
		dest.writeInt(this.checkNum);
		dest.writeDouble(this.goodsPrice);
		dest.writeString(this.goodsUnit);
	}

	/**
	 * Reads fields in the order writeToParcel wrote them and bypasses the field defaults. Strings
	 * that were null when written stay null.
	 */
	protected DisplayShopCashGoods(Parcel in) {
		this.displayID = in.readInt();
		this.custID = in.readInt();
		this.cashNum = in.readInt();
		this.unitID = in.readLong();
		this.goodsID = in.readLong();
		this.goodsName = in.readString();
		this.goodsNum = in.readInt();
		this.checkNum = in.readInt();
		this.goodsPrice = in.readDouble();
		this.goodsUnit = in.readString();
	}

	public static final Parcelable.Creator<DisplayShopCashGoods> CREATOR = new Parcelable.Creator<DisplayShopCashGoods>() {
		@Override public DisplayShopCashGoods createFromParcel(Parcel source) {
			return new DisplayShopCashGoods(source);
		}

		@Override public DisplayShopCashGoods[] newArray(int size) {
			// Returns a null-filled array of the given size for the platform to populate.
			return new DisplayShopCashGoods[size];
		}
	};
}
