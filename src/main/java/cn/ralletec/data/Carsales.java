/*
 * Describes one sales order with its customer, money amounts, status codes, staff, timing and
 * location, plus an optional list of CarsalesGoods lines. The money, status and ID fields are
 * protected, so subclasses and classes in this package can use them directly. Distance, arrival
 * time, contact details and the goods list are private and reached only through accessors. Nothing
 * here computes totals or checks the goods list against the amounts; callers set each value
 * themselves.
 */
package cn.ralletec.data;

import java.util.List;

public class Carsales {
	protected long orderID = 0;
	protected int depotID = 0;
	protected int custID = 0;
	protected String custName = "";
	/**
	 * totalMoney, realMoney, payMoney and driverMoney are separate doubles that nothing here keeps
	 * in step; each must be set on its own.
	 */
	protected double totalMoney = 0;
	protected double realMoney = 0;
	protected double payMoney = 0;
	protected double driverMoney = 0;
	protected int orderModel = 0;
	protected int orderStatus = 0;
	protected int payStyle = 0;
	protected int payWay = 0;
	protected int payStatus = 0;
	protected String orderRemark = "";
	protected int activityID = 0;
	protected int staffID = 0;
	protected String staffName = "";
	protected int addID = 0;
	protected int addTime = 0;
	protected int deliverTime = 0;
	/**
	 * Coordinates are stored as strings, not numbers, and start empty; callers must parse them
	 * before any arithmetic.
	 */
	protected String longitude = "";
	protected String latitude = "";
	/**
	 * Set only through setDistance; neither the full constructor nor any method here derives it
	 * from longitude and latitude.
	 */
	private double distance = 0;
	/**
	 * Unlike the int addTime and deliverTime, this is a long, and no constructor sets it.
	 */
	private long arriveTime;
	/**
	 * boss and mobile have no initializer, so they are null until setBoss or setMobile is called;
	 * the full constructor leaves them null too.
	 */
	private String boss;
	private String mobile;
	private String address;
	/**
	 * Starts null, not empty, so getGoodsList returns null until setGoodsList stores a list. The
	 * setter keeps the caller's list itself, so later changes to that list show through.
	 */
	private List<CarsalesGoods> goodsList=null;

	public Carsales() {
	}

	public int getActivityID() {
		return activityID;
	}

	public int getAddID() {
		return addID;
	}

	public int getAddTime() {
		return addTime;
	}

	public String getAddress() {
		return address;
	}

	public long getArriveTime() {
		return arriveTime;
	}


	public String getBoss() {
		return boss;
	}

	public int getCustID() {
		return custID;
	}

	public String getCustName() {
		return custName;
	}

	public int getDeliverTime() {
		return deliverTime;
	}

	public int getDepotID() {
		return depotID;
	}

	public double getDistance() {
		return distance;
	}

	public double getDriverMoney() {
		return driverMoney;
	}

	public List<CarsalesGoods> getGoodsList() {
		return goodsList;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMobile() {
		return mobile;
	}

	public long getOrderID() {
		return orderID;
	}

	public int getOrderModel() {
		return orderModel;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public double getPayMoney() {
		return payMoney;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public int getPayStyle() {
		return payStyle;
	}

	public int getPayWay() {
		return payWay;
	}

	public double getRealMoney() {
		return realMoney;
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

	public void setActivityID(int activityID) {
		this.activityID = activityID;
	}

	public void setAddID(int addID) {
		this.addID = addID;
	}

	public void setAddTime(int addTime) {
		this.addTime = addTime;
	}

	public void setAddress(String address) {
		this.address = address;
	}


	public void setArriveTime(long arriveTime) {
		this.arriveTime = arriveTime;
	}

	public void setBoss(String boss) {
		this.boss = boss;
	}

	public void setCustID(int custID) {
		this.custID = custID;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setDeliverTime(int deliverTime) {
		this.deliverTime = deliverTime;
	}

	public void setDepotID(int depotID) {
		this.depotID = depotID;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setDriverMoney(double driverMoney) {
		this.driverMoney = driverMoney;
	}

	public void setGoodsList(List<CarsalesGoods> goodsList) {
		this.goodsList = goodsList;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public void setOrderModel(int orderModel) {
		this.orderModel = orderModel;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public void setPayStyle(int payStyle) {
		this.payStyle = payStyle;
	}

	public void setPayWay(int payWay) {
		this.payWay = payWay;
	}

	public void setRealMoney(double realMoney) {
		this.realMoney = realMoney;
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
		// Object's default text, so none of the order fields appear when printed.
		return super.toString();
	}

	/**
	 * Sets 23 values including address; distance and arriveTime stay 0, and boss, mobile and
	 * goodsList stay null.
	 */
	public Carsales(long orderID, int depotID, int custID, String custName,
			double totalMoney, double realMoney, double payMoney,
			double driverMoney, int orderModel, int orderStatus, int payStyle,
			int payWay, int payStatus, String orderRemark, int activityID,
			int staffID, String staffName, int addID, int addTime,
			int deliverTime, String longitude, String latitude, String address) {
		this.orderID = orderID;
		this.depotID = depotID;
		this.custID = custID;
		this.custName = custName;
		this.totalMoney = totalMoney;
		this.realMoney = realMoney;
		this.payMoney = payMoney;
		this.driverMoney = driverMoney;
		this.orderModel = orderModel;
		this.orderStatus = orderStatus;
		this.payStyle = payStyle;
		this.payWay = payWay;
		this.payStatus = payStatus;
		this.orderRemark = orderRemark;
		this.activityID = activityID;
		this.staffID = staffID;
		this.staffName = staffName;
		this.addID = addID;
		this.addTime = addTime;
		this.deliverTime = deliverTime;
		this.longitude = longitude;
		this.latitude = latitude;
		this.address = address;
	}
	
	
}
