/*
 * Records one photo entry for a customer: an image number, the image address text, a photo time
 * stored as an int, a remark and a position. Values come in through setters or through the
 * seven-argument constructor.
 */
package cn.ralletec.data;

public class Shelf {
	
	private long imgID = 0;
	private int custID = 0;
	private String imgAdd = "";
	private int photoTime = 0;
	private String remark = "";
	/**
	 * Longitude and latitude are kept here as strings that default to empty, unlike the double
	 * coordinates that Shop holds.
	 */
	private String longitude = "";
	private String latitude = "";
	
	public Shelf() {
		super();
		
	}
	
	public int getCustID() {
		return custID;
	}
	public String getImgAdd() {
		return imgAdd;
	}
	public long getImgID() {
		return imgID;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public int getPhotoTime() {
		return photoTime;
	}
	public String getRemark() {
		return remark;
	}
	public void setCustID(int custID) {
		this.custID = custID;
	}
	public void setImgAdd(String imgAdd) {
		this.imgAdd = imgAdd;
	}
	public void setImgID(long imgID) {
		this.imgID = imgID;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setPhotoTime(int photoTime) {
		this.photoTime = photoTime;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * Parameters are stored as passed, so a null string argument replaces the empty default.
	 */
	public Shelf(long imgID, int custID, String imgAdd, int photoTime,
			String remark, String longitude, String latitude) {
		super();
		this.imgID = imgID;
		this.custID = custID;
		this.imgAdd = imgAdd;
		this.photoTime = photoTime;
		this.remark = remark;
		this.longitude = longitude;
		this.latitude = latitude;
	}
	
}
