/*
 * Holds one price row that ties a scheme number to a unit number, with a sale price, its minimum
 * and maximum, and a return price. It is a mutable holder, filled through setters after the empty
 * constructor or all at once through the six-argument constructor.
 */
package cn.ralletec.data;

public class PriceGoods {

	/**
	 * Every field starts at zero, so a holder built with the empty constructor reads 0 for any
	 * value that has not been set yet.
	 */
	private int schemeID = 0;
	private long unitID = 0;
	private double salePrice = 0;
	private double salePriceMin = 0;
	private double salePriceMax = 0;
	private double returnPrice = 0;
	
	public PriceGoods() {
		super();
		
	}
	
	public double getReturnPrice() {
		return returnPrice;
	}
	public double getSalePrice() {
		return salePrice;
	}
	public double getSalePriceMax() {
		return salePriceMax;
	}
	public double getSalePriceMin() {
		return salePriceMin;
	}
	public int getSchemeID() {
		return schemeID;
	}
	public long getUnitID() {
		return unitID;
	}
	public void setReturnPrice(double returnPrice) {
		this.returnPrice = returnPrice;
	}
	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}
	public void setSalePriceMax(double salePriceMax) {
		this.salePriceMax = salePriceMax;
	}
	public void setSalePriceMin(double salePriceMin) {
		this.salePriceMin = salePriceMin;
	}
	public void setSchemeID(int schemeID) {
		this.schemeID = schemeID;
	}
	public void setUnitID(long unitID) {
		this.unitID = unitID;
	}
	/**
	 * Returns Object's default class-name-and-hash text, since no field is included.
	 */
	@Override
	public String toString() {
		return super.toString();
	}
	/**
	 * Arguments are stored as given in declaration order, and no ordering between the minimum,
	 * sale and maximum prices is enforced here.
	 */
	public PriceGoods(int schemeID, long unitID, double salePrice,
			double salePriceMin, double salePriceMax, double returnPrice) {
		super();
		this.schemeID = schemeID;
		this.unitID = unitID;
		this.salePrice = salePrice;
		this.salePriceMin = salePriceMin;
		this.salePriceMax = salePriceMax;
		this.returnPrice = returnPrice;
	}
	
}
