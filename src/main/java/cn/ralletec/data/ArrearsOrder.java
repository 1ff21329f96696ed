/*
 * Carries one order's staff, customer, money, time and status values, and can be passed between
 * Android components as a Parcelable. writeToParcel writes fourteen of the fields in a fixed
 * order. The protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so any field added to one side must be added at the same position on the other. The
 * select flag is not part of the parcel, so an order rebuilt from a parcel starts with select
 * false.
 */
package cn.ralletec.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ArrearsOrder implements Parcelable {

	private long orderID = 0;
	private int staffID = 0;
	private String staffName = "";
	private int custID = 0;
	private String custName = "";
	private double totalMoney = 0;
	private double realMoney = 0;
	private double qingMoney = 0;
	private double qianMoney = 0;
	private int createTime = 0;
	private int refreshTime = 0;
	private int payStatus = 0;
	private int orderStatus = 0;
	private int payWay = 0;
	/**
	 * Set and read only through setSelect and isSelect; no money or status method here depends on
	 * it.
	 */
	private boolean select = false;


	public ArrearsOrder() {
	}

	public int getCreateTime() {
		return createTime;
	}

	public int getCustID() {
		return custID;
	}

	public String getCustName() {
		return custName;
	}

	public long getOrderID() {
		return orderID;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public int getPayWay() {
		return payWay;
	}

	public double getQianMoney() {
		return qianMoney;
	}

	public double getQingMoney() {
		return qingMoney;
	}

	public double getRealMoney() {
		return realMoney;
	}

	public int getRefreshTime() {
		return refreshTime;
	}

	public int getStaffID() {
		return staffID;
	}

	public String getStaffName() {
		return staffName;
	}

	public double getTotalMoney() {
		return totalMoney;
	}

	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}

	public void setCustID(int custID) {
		this.custID = custID;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public void setPayWay(int payWay) {
		this.payWay = payWay;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public void setQianMoney(double qianMoney) {
		this.qianMoney = qianMoney;
	}

	public void setQingMoney(double qingMoney) {
		this.qingMoney = qingMoney;
	}

	public void setRealMoney(double realMoney) {
		this.realMoney = realMoney;
	}

	public void setRefreshTime(int refreshTime) {
		this.refreshTime = refreshTime;
	}

	public void setStaffID(int staffID) {
		this.staffID = staffID;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}

	@Override
	public String toString() {
		// Falls back to Object's class-name-and-hash form, so printing an order shows none of its
		// fields.
		return super.toString();
	}

	/**
	 * Lets Parcel readers rebuild orders: createFromParcel hands the parcel to the protected
	 * constructor, and newArray gives a typed array of the requested size with every slot null.
	 */
	public static final Creator<ArrearsOrder> CREATOR = new Creator<ArrearsOrder>() {
		@Override
		public ArrearsOrder createFromParcel(Parcel in) {
			return new ArrearsOrder(in);
		}

		@Override
		public ArrearsOrder[] newArray(int size) {
			return new ArrearsOrder[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor that needs special marshalling.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the wire format: long, int, string, int, string, four doubles, then
		// five ints; flags are not consulted.
		dest.writeLong(orderID);
		dest.writeInt(staffID);
		dest.writeString(staffName);
		dest.writeInt(custID);
		dest.writeString(custName);
		dest.writeDouble(totalMoney);
		dest.writeDouble(realMoney);
		dest.writeDouble(qingMoney);
		dest.writeDouble(qianMoney);
		dest.writeInt(createTime);
		dest.writeInt(refreshTime);
		dest.writeInt(payStatus);
		dest.writeInt(orderStatus);
		dest.writeInt(payWay);
	}

	/**
	 * Sets every parceled field at once; select keeps its default of false.
	 */
	public ArrearsOrder(long orderID, int staffID, String staffName, int custID, String custName, double totalMoney, double realMoney, double qingMoney, double qianMoney, int createTime, int refreshTime, int payStatus, int orderStatus, int payWay) {
		this.orderID = orderID;
		this.staffID = staffID;
		this.staffName = staffName;
		this.custID = custID;
		this.custName = custName;
		this.totalMoney = totalMoney;
		this.realMoney = realMoney;
		this.qingMoney = qingMoney;
		this.qianMoney = qianMoney;
		this.createTime = createTime;
		this.refreshTime = refreshTime;
		this.payStatus = payStatus;
		this.orderStatus = orderStatus;
		this.payWay = payWay;
	}

	protected ArrearsOrder(Parcel in){
		// Each read must take the same type at the same position as writeToParcel wrote it;
		// reading a double where an int was written would shift every later value.
		orderID = in.readLong();
		staffID = in.readInt();
		staffName = in.readString();
		custID = in.readInt();
		custName = in.readString();
		totalMoney = in.readDouble();
		realMoney = in.readDouble();
		qingMoney = in.readDouble();
		qianMoney = in.readDouble();
		createTime = in.readInt();
		refreshTime = in.readInt();
		payStatus = in.readInt();
		orderStatus = in.readInt();
		payWay = in.readInt();
	}
}
