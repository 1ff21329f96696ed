/*
 * Holds one goods line of a sales order, linked to it by orderID, with unit, sales type and style
 * codes, quantities, price, line total, remark and sort position. It only stores values:
 * goodsTotal is not derived from goodsPrice and goodsNum, and no method here checks them against
 * each other. Carsales keeps these lines in its goods list.
 */
package cn.ralletec.data;

public class CarsalesGoods {

	protected long orderID = 0;
	protected long unitID = 0;
	protected int salesType = 0;
	protected int salesStyle = 0;
	protected long goodsID = 0;
	protected String goodsName = "";
	/**
	 * goodsNum and orderNum are doubles, so fractional quantities are possible; the class keeps
	 * them apart and never compares or copies one into the other.
	 */
	protected double goodsNum = 0;
	protected double orderNum = 0;
	protected String goodsUnit = "";
	protected double goodsPrice = 0;
	/**
	 * Stored as given; if a caller wants price times quantity, for example 2.5 at 4 giving 10, it
	 * must compute and set that itself.
	 */
	protected double goodsTotal = 0;
	protected String goodsRemark = "";
	/**
	 * Defaults to 255 when not set.
	 */
	protected int sortOrder = 255;

	public CarsalesGoods() {
		super();
	}

	public long getGoodsID() {
		return goodsID;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public double getGoodsNum() {
		return goodsNum;
	}

	public double getGoodsPrice() {
		return goodsPrice;
	}

	public String getGoodsRemark() {
		return goodsRemark;
	}

	public double getGoodsTotal() {
		return goodsTotal;
	}

	public String getGoodsUnit() {
		return goodsUnit;
	}

	public long getOrderID() {
		return orderID;
	}

	public double getOrderNum() {
		return orderNum;
	}

	public int getSalesStyle() {
		return salesStyle;
	}

	public int getSalesType() {
		return salesType;
	}

	public int getSortOrder() {
		return sortOrder;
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

	public void setGoodsNum(double goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setGoodsPrice(double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public void setGoodsRemark(String goodsRemark) {
		this.goodsRemark = goodsRemark;
	}

	public void setGoodsTotal(double goodsTotal) {
		this.goodsTotal = goodsTotal;
	}

	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public void setOrderNum(double orderNum) {
		this.orderNum = orderNum;
	}

	public void setSalesStyle(int salesStyle) {
		this.salesStyle = salesStyle;
	}

	public void setSalesType(int salesType) {
		this.salesType = salesType;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setUnitID(long unitID) {
		this.unitID = unitID;
	}

	@Override
	public String toString() {
		// Object's default text, so printing a line shows no goods fields.
		return super.toString();
	}

	public CarsalesGoods(long orderID, long unitID, int salesType,
			int salesStyle, long goodsID, String goodsName, double goodsNum,
			double orderNum, String goodsUnit, double goodsPrice,
			double goodsTotal, String goodsRemark, int sortOrder) {
		this.orderID = orderID;
		this.unitID = unitID;
		this.salesType = salesType;
		this.salesStyle = salesStyle;
		this.goodsID = goodsID;
		this.goodsName = goodsName;
		this.goodsNum = goodsNum;
		this.orderNum = orderNum;
		this.goodsUnit = goodsUnit;
		this.goodsPrice = goodsPrice;
		this.goodsTotal = goodsTotal;
		this.goodsRemark = goodsRemark;
		this.sortOrder = sortOrder;
	}
	
	

}
