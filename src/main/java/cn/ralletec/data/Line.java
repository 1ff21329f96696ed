/*
 * Describes a line with an id, name, day count, date and sort order. It offers a no-arg
 * constructor, a short id-and-name constructor and a full one. toString returns the name for
 * display.
 */
package cn.ralletec.data;

public class Line	{
	private int lineID			= 0;
	private String lineName		= "";
	private int lineDays		= 0;
	private int lineDate		= 0;
	/**
	 * sortOrder starts at 255 rather than 0, and only the full constructor or the setter replaces
	 * it.
	 */
	private int sortOrder		= 255;
	
	public Line()	{	}
	
	public int getLineDate() {
		return lineDate;
	}
	public int getLineDays() {
		return lineDays;
	}
	public int getLineID() {
		return lineID;
	}
	public String getLineName() {
		return lineName;
	}
	public int getSortOrder() {
		return sortOrder;
	}
	public void setLineDate(int lineDate) {
		this.lineDate = lineDate;
	}
	public void setLineDays(int lineDays) {
		this.lineDays = lineDays;
	}
	public void setLineID(int lineID) {
		this.lineID = lineID;
	}
	public void setLineName(String lineName) {
		this.lineName = lineName;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	@Override
	public String toString() {
		return lineName;
	}

	/**
	 * Sets only the id and name, leaving lineDays and lineDate at 0 and sortOrder at 255.
	 */
	public Line(int lineID, String lineName) {
		super();
		this.lineID = lineID;
		this.lineName = lineName;
	}

	public Line(int lineID, String lineName, int lineDays, int lineDate,
			int sortOrder) {
		super();
		this.lineID = lineID;
		this.lineName = lineName;
		this.lineDays = lineDays;
		this.lineDate = lineDate;
		this.sortOrder = sortOrder;
	}
	
}
