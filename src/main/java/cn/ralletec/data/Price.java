/*
 * Describes a pricing scheme with an id, name and int add time, plus long begin, end and
 * sort-order values. toString returns the scheme name.
 */
package cn.ralletec.data;

public class Price {
	private int schemeID		= 0;
	private String schemeName	= "";
	private int addTime			= 0;
	/**
	 * beginTime, endTime and sortOrder have no initializer, so as long fields they start at 0. The
	 * three-argument constructor leaves them there, and only their setters change them.
	 */
	private long beginTime;
	private long endTime;
	private long sortOrder;
	
	public Price()	{	}
	
	public int getAddTime() {
		return addTime;
	}
	public long getBeginTime() {
		return beginTime;
	}
	public long getEndTime() {
		return endTime;
	}
	public int getSchemeID() {
		return schemeID;
	}
	public String getSchemeName() {
		return schemeName;
	}
	public long getSortOrder() {
		return sortOrder;
	}
	public void setAddTime(int addTime) {
		this.addTime = addTime;
	}
	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public void setSchemeID(int schemeID) {
		this.schemeID = schemeID;
	}
	public void setSchemeName(String schemeName) {
		this.schemeName = schemeName;
	}
	public void setSortOrder(long sortOrder) {
		this.sortOrder = sortOrder;
	}
	@Override
	public String toString() {
		// Returns schemeName as it is, which is null if it was set to null.
		return schemeName;
	}

	/**
	 * Sets only schemeID, schemeName and addTime.
	 */
	public Price(int schemeID, String schemeName, int addTime) {
		super();
		this.schemeID = schemeID;
		this.schemeName = schemeName;
		this.addTime = addTime;
	}
	
}
