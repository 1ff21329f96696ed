/*
 * Holds one cash entry of a shop in a display, keyed by displayID, custID and cashNum, with type,
 * time, money, state and checked money. It can be passed between Android components as a
 * Parcelable or written by Java serialization. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and CREATOR is how the platform calls that
 * constructor.
 */
package cn.ralletec.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding or removing fields changes it.
 */
public class DisplayShopCash implements Parcelable, Serializable	{
	/**
	 * Fields are protected rather than private, so subclasses and classes in this package can read
	 * and write them directly, bypassing the setters.
	 */
	protected int displayID			= 0;
	protected int custID			= 0;
	protected int cashNum			= 0;
	protected int cashType			= 0;
	protected int cashTime			= 0;
	protected double cashMoney		= 0;
	protected int cashState			= 0;
	protected double checkMoney		= 0;

	public DisplayShopCash() {
		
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


	public int getCashTime() {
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


	public int getDisplayID() {
		return displayID;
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


	public void setCashTime(int cashTime) {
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


	public void setDisplayID(int displayID) {
		this.displayID = displayID;
	}


	@Override
	public String toString() {
		return super.toString();
	}

	public DisplayShopCash(int displayID, int custID, int cashNum,
			int cashType, int cashTime, double cashMoney, int cashState,
			double checkMoney) {
		super();
		this.displayID = displayID;
		this.custID = custID;
		this.cashNum = cashNum;
		this.cashType = cashType;
		this.cashTime = cashTime;
		this.cashMoney = cashMoney;
		this.cashState = cashState;
		this.checkMoney = checkMoney;
	}
	@Override
	public int describeContents() {
		// Returning 0 declares that the parcel holds no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Parcel stores values without names, so this sequence of int, int, int, int, int,
		// double, int, double must match the reads in the Parcel constructor exactly. Changing the
		// order or a type on one side shifts every later read.
		dest.writeInt(this.displayID);
		dest.writeInt(this.custID);
		dest.writeInt(this.cashNum);
		dest.writeInt(this.cashType);
		dest.writeInt(this.cashTime);
		dest.writeDouble(this.cashMoney);
		dest.writeInt(this.cashState);
		dest.writeDouble(this.checkMoney);
	}

	/**
	 * Rebuilds the fields in the same order writeToParcel wrote them. It is protected, so outside
	 * code reaches it through CREATOR.
	 */
	protected DisplayShopCash(Parcel in) {
		this.displayID = in.readInt();
		this.custID = in.readInt();
		this.cashNum = in.readInt();
		this.cashType = in.readInt();
		this.cashTime = in.readInt();
		this.cashMoney = in.readDouble();
		this.cashState = in.readInt();
		this.checkMoney = in.readDouble();
	}

	/**
	 * Android looks up a public static field named CREATOR when unparcelling, so its name and
	 * modifiers must stay as they are.
	 */
	public static final Parcelable.Creator<DisplayShopCash> CREATOR = new Parcelable.Creator<DisplayShopCash>() {
		@Override 
		public DisplayShopCash createFromParcel(Parcel source) {
			return new DisplayShopCash(source);
		}

		@Override 
		public DisplayShopCash[] newArray(int size) {
			// Returns an array of the requested size filled with nulls; the platform fills the
			// slots.
			return new DisplayShopCash[size];
		}
	};
}
