/*
 * Holds one goods line for a customer: unit and goods numbers, the name and unit text, price and
 * quantity pairs for the goods, returns and orders, and an int warning value. toString yields
 * goodsName, so string conversion shows the goods name.
 */
package cn.ralletec.data;

public class ShopGoods {
	
	private int custID = 0;
	private long unitID = 0;
	private long goodsID = 0;
	private String goodsName = "";
	private double goodsPrice = 0;
	private double goodsNum = 0;
	private double returnPrice = 0;
	/**
	 * returnNum is an int while goodsNum and orderNum are doubles, so a fractional return count
	 * cannot be held.
	 */
	private int returnNum = 0;
	private double orderPrice = 0;
	private double orderNum = 0;
	private String goodsUnit = "";
	private int goodsWarn = 0;
	
	public ShopGoods() {
		super();
		
	}
	public int getCustID() {
		return custID;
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
	public String getGoodsUnit() {
		return goodsUnit;
	}
	public int getGoodsWarn() {
		return goodsWarn;
	}
	public double getOrderNum() {
		return orderNum;
	}
	public double getOrderPrice() {
		return orderPrice;
	}
	public int getReturnNum() {
		return returnNum;
	}
	public double getReturnPrice() {
		return returnPrice;
	}
	public long getUnitID() {
		return unitID;
	}
	public void setCustID(int custID) {
		this.custID = custID;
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
	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}
	public void setGoodsWarn(int goodsWarn) {
		this.goodsWarn = goodsWarn;
	}
	public void setOrderNum(double orderNum) {
		this.orderNum = orderNum;
	}
	public void setOrderPrice(double orderPrice) {
		this.orderPrice = orderPrice;
	}
	public void setReturnNum(int returnNum) {
		this.returnNum = returnNum;
	}
	public void setReturnPrice(double returnPrice) {
		this.returnPrice = returnPrice;
	}
	public void setUnitID(long unitID) {
		this.unitID = unitID;
	}
	
	@Override
	public String toString() {
		return goodsName;
	}
	/**
	 * Stores all twelve values as passed in declaration order, without checks.
	 */
	public ShopGoods(int custID, long unitID, long goodsID, String goodsName,
			double goodsPrice, double goodsNum, double returnPrice,
			int returnNum, double orderPrice, double orderNum,
			String goodsUnit, int goodsWarn) {
		super();
		this.custID = custID;
		this.unitID = unitID;
		this.goodsID = goodsID;
		this.goodsName = goodsName;
		this.goodsPrice = goodsPrice;
		this.goodsNum = goodsNum;
		this.returnPrice = returnPrice;
		this.returnNum = returnNum;
		this.orderPrice = orderPrice;
		this.orderNum = orderNum;
		this.goodsUnit = goodsUnit;
		this.goodsWarn = goodsWarn;
	}
	
/**
 * This short form sets only the name, the quantity and the unit text, and every other field keeps
 * its zero default. For example, new ShopGoods(name, 3, unit) gives getGoodsPrice() 0 and
 * getGoodsID() 0.
 */
public ShopGoods(String goodsName, double goodsNum, String goodsUnit) {
		super();
		this.goodsName = goodsName;
		this.goodsNum = goodsNum;
		this.goodsUnit = goodsUnit;
	}
	
}
