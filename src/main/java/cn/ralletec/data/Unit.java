/*
 * Holds one unit of a goods item: its own number, the goods number, a name, a ratio, a type, an
 * isDefault int, and a sale price and a return price, each with maximum and minimum bounds.
 * Identity rests on unitID alone: equals compares it with another Unit or a bare Long, and
 * hashCode folds the same long. It implements Serializable, and toString returns unitName.
 */
package cn.ralletec.data;

import java.io.Serializable;

public class Unit implements Serializable {
	
	private long unitID = 0;
	private long goodsID = 0;
	private String unitName = "";
	private double unitRatio = 0;
	private int unitType = 0;
	private double salePrice = 0;
	private double maxSalePrice = 0;
	private double minSalePrice = 0;
	private double returnPrice = 0;
	private double maxReturnPrice = 0;
	private double minReturnPrice = 0;
	private int isDefault = 0;

	public Unit() {
		super();
		
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof Long) {
			// A Long argument matches when its value equals unitID; for example, a Unit with
			// unitID 7 equals Long.valueOf(7). An Integer 7 does not match, because it is neither
			// a Long nor a Unit and falls through to Object.equals.
			return this.unitID == ((Long)o).longValue();
		} else if (o instanceof Unit) {
			return this.unitID == ((Unit)o).getUnitID();
		}
		return super.equals(o);
	}
	@Override
	public int hashCode() {
		// XORs the high and low 32-bit halves, the same folding Long.hashCode uses. For example,
		// unitID 7 gives 7, and unitID 4294967297 (2^32 + 1) gives 0 because both halves are 1 and
		// cancel.
		return (int) (unitID ^ (unitID >>> 32));
	}
	public long getGoodsID() {
		return goodsID;
	}
	public int getIsDefault() {
		return isDefault;
	}
	public double getMaxReturnPrice() {
		return maxReturnPrice;
	}
	public double getMaxSalePrice() {
		return maxSalePrice;
	}
	public double getMinReturnPrice() {
		return minReturnPrice;
	}
	public double getMinSalePrice() {
		return minSalePrice;
	}
	public double getReturnPrice() {
		return returnPrice;
	}
	public double getSalePrice() {
		return salePrice;
	}
	public long getUnitID() {
		return unitID;
	}
	public String getUnitName() {
		return unitName;
	}
	public double getUnitRatio() {
		return unitRatio;
	}
	public int getUnitType() {
		return unitType;
	}
	public void setGoodsID(long goodsID) {
		this.goodsID = goodsID;
	}
	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}
	public void setMaxReturnPrice(double maxReturnPrice) {
		this.maxReturnPrice = maxReturnPrice;
	}
	public void setMaxSalePrice(double maxSalePrice) {
		this.maxSalePrice = maxSalePrice;
	}
	public void setMinReturnPrice(double minReturnPrice) {
		this.minReturnPrice = minReturnPrice;
	}
	public void setMinSalePrice(double minSalePrice) {
		this.minSalePrice = minSalePrice;
	}
	public void setReturnPrice(double returnPrice) {
		this.returnPrice = returnPrice;
	}
	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}
	public void setUnitID(long unitID) {
		this.unitID = unitID;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public void setUnitRatio(double unitRatio) {
		this.unitRatio = unitRatio;
	}
	public void setUnitType(int unitType) {
		this.unitType = unitType;
	}
	
	@Override
	public String toString() {
		return unitName;
	}
	
	/**
	 * Stores all twelve values in declaration order. The prices go sale, max, min, then return,
	 * max, min, so the maximum comes before the minimum in both groups.
	 */
	public Unit(long unitID, long goodsID, String unitName, double unitRatio,
			int unitType, double salePrice, double maxSalePrice,
			double minSalePrice, double returnPrice, double maxReturnPrice,
			double minReturnPrice, int isDefault) {
		super();
		this.unitID = unitID;
		this.goodsID = goodsID;
		this.unitName = unitName;
		this.unitRatio = unitRatio;
		this.unitType = unitType;
		this.salePrice = salePrice;
		this.maxSalePrice = maxSalePrice;
		this.minSalePrice = minSalePrice;
		this.returnPrice = returnPrice;
		this.maxReturnPrice = maxReturnPrice;
		this.minReturnPrice = minReturnPrice;
		this.isDefault = isDefault;
	}
	
}
