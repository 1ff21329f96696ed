/*
 * Links a display template to one customer through a (displayID, custID) pair, with no other state
 * or behavior.
 */
package cn.ralletec.data;

public class DisplayTemplateShop	{
	private int displayID		= 0;
	private int custID			= 0;
	
	public DisplayTemplateShop()	{	}
	
	public int getCustID() {
		return custID;
	}
	public int getDisplayID() {
		return displayID;
	}
	public void setCustID(int custID) {
		this.custID = custID;
	}
	public void setDisplayID(int displayID) {
		this.displayID = displayID;
	}
	
	@Override
	public String toString() {
		// Gives Object's default text, not the ids.
		return super.toString();
	}

	public DisplayTemplateShop(int displayID, int custID) {
		super();
		this.displayID = displayID;
		this.custID = custID;
	}
	
}
