/*
 * Links a sum number, a customer number and a long order number as a mutable holder. It has no
 * toString, equals or hashCode override, so Object's identity-based versions apply.
 */
package cn.ralletec.data;

public class SumShop {
	
	private int sumID = 0;
	private int custID = 0;
	private long orderID = 0;
	
	public SumShop() {
		super();
		
	}
	
	public int getCustID() {
		return custID;
	}
	public long getOrderID() {
		return orderID;
	}
	public int getSumID() {
		return sumID;
	}
	public void setCustID(int custID) {
		this.custID = custID;
	}
	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}
	public void setSumID(int sumID) {
		this.sumID = sumID;
	}
	public SumShop(int sumID, int custID, long orderID) {
		super();
		this.sumID = sumID;
		this.custID = custID;
		this.orderID = orderID;
	}
	
}
