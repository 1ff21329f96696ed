/*
 * Holds one area record as plain fields with getters and setters. It is filled either field by
 * field after the no-argument constructor or all at once through the five-argument constructor,
 * and toString yields the area name so the object can be shown directly in text lists.
 */
package cn.ralletec.data;

public class Area {
	
	private int areaID = 0;
	private String areaName = "";
	private int areaParent = 0;
	private int areaGrade = 0;
	/**
	 * Defaults to 255 until a constructor argument or setter replaces it.
	 */
	private int sortOrder = 255;

	public Area() {
	}
	
	public int getAreaGrade() {
		return areaGrade;
	}
	
	public int getAreaID() {
		return areaID;
	}
	
	public String getAreaName() {
		return areaName;
	}
	
	public int getAreaParent() {
		return areaParent;
	}
	
	public int getSortOrder() {
		return sortOrder;
	}
	
	public void setAreaGrade(int areaGrade) {
		this.areaGrade = areaGrade;
	}
	
	public void setAreaID(int areaID) {
		this.areaID = areaID;
	}
	
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	
	public void setAreaParent(int areaParent) {
		this.areaParent = areaParent;
	}
	
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	@Override
	public String toString() {
		return areaName;
	}

	public Area(int areaID, String areaName, int areaParent, int areaGrade,
                int sortOrder) {
		this.areaID = areaID;
		this.areaName = areaName;
		this.areaParent = areaParent;
		this.areaGrade = areaGrade;
		this.sortOrder = sortOrder;
	}
	
	

}
