/*
 * Holds visit figures for one customer: a visit time and an arrears time stored as ints, and an
 * arrears total and a last sales amount stored as doubles. It is filled by setters or the
 * five-argument constructor, and toString gives Object's default text.
 */
package cn.ralletec.data;

public class ShopVisit {
	
	private int custID = 0;
	private int visitTime = 0;
	private double arrearsTotal = 0;
	private int arrearsTime = 0;
	private double lastSales = 0;
	
	public ShopVisit() {
		super();
		
	}
	
	public int getArrearsTime() {
		return arrearsTime;
	}
	public double getArrearsTotal() {
		return arrearsTotal;
	}
	public int getCustID() {
		return custID;
	}
	public double getLastSales() {
		return lastSales;
	}
	public int getVisitTime() {
		return visitTime;
	}
	public void setArrearsTime(int arrearsTime) {
		this.arrearsTime = arrearsTime;
	}
	public void setArrearsTotal(double arrearsTotal) {
		this.arrearsTotal = arrearsTotal;
	}
	public void setCustID(int custID) {
		this.custID = custID;
	}
	public void setLastSales(double lastSales) {
		this.lastSales = lastSales;
	}
	public void setVisitTime(int visitTime) {
		this.visitTime = visitTime;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
	
	/**
	 * Values are stored in parameter order without checks, and both time arguments are ints that
	 * must already be in int form.
	 */
	public ShopVisit(int custID, int visitTime, double arrearsTotal,
			int arrearsTime, double lastSales) {
		super();
		this.custID = custID;
		this.visitTime = visitTime;
		this.arrearsTotal = arrearsTotal;
		this.arrearsTime = arrearsTime;
		this.lastSales = lastSales;
	}
	
}
