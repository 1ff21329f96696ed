/*
 * Describes a display template: an id, a name, an int begin and end time, an int interval, a
 * photo-types string and a remark. It is a mutable bean with no logic. Its toString gives the
 * display name, so views that render items by toString show that name.
 */
package cn.ralletec.data;

public class DisplayTemplate	{
	private int displayID		= 0;
	private String displayName	= "";
	private int beginTime		= 0;
	private int endTime			= 0;
	private int intervalTime	= 0;
	private String photoTypes	= "";
	private String displayRemark	= "";
	
	public DisplayTemplate()	{	}
	
	public int getBeginTime() {
		return beginTime;
	}
	public int getDisplayID() {
		return displayID;
	}
	public String getDisplayName() {
		return displayName;
	}
	public String getDisplayRemark() {
		return displayRemark;
	}
	public int getEndTime() {
		return endTime;
	}
	public int getIntervalTime() {
		return intervalTime;
	}
	public String getPhotoTypes() {
		return photoTypes;
	}
	public void setBeginTime(int beginTime) {
		this.beginTime = beginTime;
	}
	public void setDisplayID(int displayID) {
		this.displayID = displayID;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public void setDisplayRemark(String displayRemark) {
		this.displayRemark = displayRemark;
	}
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}
	public void setIntervalTime(int intervalTime) {
		this.intervalTime = intervalTime;
	}
	public void setPhotoTypes(String photoTypes) {
		this.photoTypes = photoTypes;
	}

	@Override
	public String toString() {
		// Returns displayName as it is, so a template whose name was set to null yields null here
		// instead of the default "".
		return displayName;
	}

	/**
	 * beginTime, endTime and intervalTime are three adjacent int parameters, so their order must
	 * be kept by every caller; a swap still compiles.
	 */
	public DisplayTemplate(int displayID, String displayName, int beginTime,
			int endTime, int intervalTime, String photoTypes, String displayRemark) {
		super();
		this.displayID = displayID;
		this.displayName = displayName;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.intervalTime = intervalTime;
		this.photoTypes = photoTypes;
		this.displayRemark = displayRemark;
	}
	
}
