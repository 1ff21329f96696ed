/*
 * Records that a customer belongs to a line, with the customer's sort position in it and an
 * optional customer name.
 */
package cn.ralletec.data;

public class LineShop	{
	private int lineID		= 0;
	private int custID		= 0;
	/**
	 * Defaults to 255, the same starting sort value as Line.
	 */
	private int sortOrder	= 255;
	/**
	 * Has no initializer and no setter, so it stays null unless the four-argument constructor
	 * supplies it.
	 */
	private String custName;
	
	public LineShop()	{	}
	
	public int getCustID() {
		return custID;
	}
	public int getLineID() {
		return lineID;
	}
	public String getCustName() {
		return custName;
	}
	public int getSortOrder() {
		return sortOrder;
	}
	public void setCustID(int custID) {
		this.custID = custID;
	}
	public void setLineID(int lineID) {
		this.lineID = lineID;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	@Override
	public String toString() {
		return super.toString();
	}

	public LineShop(int lineID, int custID, int sortOrder) {
		super();
		this.lineID = lineID;
		this.custID = custID;
		this.sortOrder = sortOrder;
	}

	public LineShop(int lineID, int custID, int sortOrder, String custName) {
		// Delegates to the three-argument constructor so ids and sort order are set in one place,
		// then adds the name.
		this(lineID, custID, sortOrder);
		this.custName = custName;
	}
	
}
