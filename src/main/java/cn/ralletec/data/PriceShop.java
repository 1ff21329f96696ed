/*
 * Pairs a price scheme number with a customer number as a mutable holder. Both default to zero,
 * and toString gives Object's default text rather than either value.
 */
package cn.ralletec.data;

public class PriceShop {

	private int schemeID = 0;
	private int custID = 0;
	
	public PriceShop() {
		super();
		
	}
	
	public int getCustID() {
		return custID;
	}
	public int getSchemeID() {
		return schemeID;
	}
	public void setCustID(int custID) {
		this.custID = custID;
	}
	public void setSchemeID(int schemeID) {
		this.schemeID = schemeID;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	public PriceShop(int schemeID, int custID) {
		super();
		this.schemeID = schemeID;
		this.custID = custID;
	}
	
}
