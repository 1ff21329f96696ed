/*
 * Holds one customer record: classification numbers, name and pinyin text, contact details,
 * coordinates, address, four photo strings, payment and visit settings, warning values, and who
 * added it and when. Identity rests on custID alone: equals compares it with another Shop or a
 * bare Integer, and hashCode returns it, so hashed collections treat two Shop objects with the
 * same custID as one entry.
 */
package cn.ralletec.data;

public class Shop {
	
	/**
	 * custID is the only field that equals and hashCode read, so changing it on a Shop already
	 * stored in a hashed collection leaves that Shop under the wrong hash.
	 */
	private int custID = 0;
	private int classID = 0;
	private int channelID = 0;
	private int areaID = 0;
	private String custName = "";
	private String custPinYin = "";
	private String license = "";
	private String boss = "";
	private String mobile = "";
	/**
	 * Coordinates are doubles that default to 0, so an unset location reads as 0, 0.
	 */
	private double longitude = 0;
	private double latitude = 0;
	private String address = "";
	private int isShare = 0;
	private String photo1 = "";
	private String photo2 = "";
	private String photo3 = "";
	private String photo4 = "";
	private String custRemark = "";
	private int payWay = 0;
	private int visitCycle = 0;
	/**
	 * warnTime and warnMoney are ints stored without any range check, so negative values are kept
	 * as given.
	 */
	private int warnTime = 0;
	private int warnMoney = 0;
	private int addID = 0;
	private int addTime = 0;
	
	private int is_allow_display = 0;
	
	public Shop() {
		super();
		
	}
	
	@Override
	public boolean equals(Object o) {
		// An Integer argument matches when its value equals custID; for example, a Shop with
		// custID 42 equals Integer.valueOf(42).
		if (o instanceof Integer) {
			return this.custID == ((Integer)o).intValue();
		} else if (o instanceof Shop) {
			return this.custID == ((Shop)o).getCustID();
		}
		// Any other argument, including null, falls to Object.equals, which is true only for this
		// same object and is false for null.
		return super.equals(o);
	}
	@Override
	public int hashCode() {
		// Returning custID gives Shops that share a custID the same hash code; for example, custID
		// 42 hashes to 42.
		return custID;
	}
	public int getAddID() {
		return addID;
	}
	public int getAddTime() {
		return addTime;
	}
	public String getAddress() {
		return address;
	}
	public int getAreaID() {
		return areaID;
	}
	public String getBoss() {
		return boss;
	}
	public int getChannelID() {
		return channelID;
	}
	public int getClassID() {
		return classID;
	}
	public int getCustID() {
		return custID;
	}
	public String getCustName() {
		return custName;
	}
	public String getCustPinYin() {
		return custPinYin;
	}
	public String getCustRemark() {
		return custRemark;
	}
	public int getIsShare() {
		return isShare;
	}
	public int getIs_allow_display() {
		return is_allow_display;
	}
	public double getLatitude() {
		return latitude;
	}
	public String getLicense() {
		return license;
	}
	public double getLongitude() {
		return longitude;
	}
	public String getMobile() {
		return mobile;
	}
	public int getPayWay() {
		return payWay;
	}
	public String getPhoto1() {
		return photo1;
	}
	public String getPhoto2() {
		return photo2;
	}
	public String getPhoto3() {
		return photo3;
	}
	public String getPhoto4() {
		return photo4;
	}
	public int getVisitCycle() {
		return visitCycle;
	}
	public int getWarnMoney() {
		return warnMoney;
	}
	public int getWarnTime() {
		return warnTime;
	}
	public void setAddID(int addID) {
		this.addID = addID;
	}
	public void setAddTime(int addTime) {
		this.addTime = addTime;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAreaID(int areaID) {
		this.areaID = areaID;
	}
	public void setBoss(String boss) {
		this.boss = boss;
	}
	public void setChannelID(int channelID) {
		this.channelID = channelID;
	}
	public void setClassID(int classID) {
		this.classID = classID;
	}
	public void setCustID(int custID) {
		this.custID = custID;
	}
	public void setCustName(String custName) {
		this.custName = custName;
	}
	public void setCustPinYin(String custPinYin) {
		this.custPinYin = custPinYin;
	}
	public void setCustRemark(String custRemark) {
		this.custRemark = custRemark;
	}
	public void setIsShare(int isShare) {
		this.isShare = isShare;
	}
	public void setIs_allow_display(int is_allow_display) {
		this.is_allow_display = is_allow_display;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLicense(String license) {
		this.license = license;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setPayWay(int payWay) {
		this.payWay = payWay;
	}
	public void setPhoto1(String photo1) {
		this.photo1 = photo1;
	}
	public void setPhoto2(String photo2) {
		this.photo2 = photo2;
	}
	public void setPhoto3(String photo3) {
		this.photo3 = photo3;
	}
	public void setPhoto4(String photo4) {
		this.photo4 = photo4;
	}
	public void setVisitCycle(int visitCycle) {
		this.visitCycle = visitCycle;
	}
	public void setWarnMoney(int warnMoney) {
		this.warnMoney = warnMoney;
	}
	public void setWarnTime(int warnTime) {
		this.warnTime = warnTime;
	}
	
	@Override
	public String toString() {
		// Returns custName, so string conversion shows the name. An unnamed Shop prints as an
		// empty string, and a null set through setCustName comes back as null.
		return custName;
	}

	/**
	 * Takes all twenty-five fields in declaration order and stores each as passed, with no
	 * validation; longitude comes before latitude.
	 */
	public Shop(int custID, int classID, int channelID, int areaID,
			String custName, String custPinYin, String license, String boss,
			String mobile, double longitude, double latitude, String address,
			int isShare, String photo1, String photo2, String photo3,
			String photo4, String custRemark, int payWay, int visitCycle,
			int warnTime, int warnMoney, int addID, int addTime, int is_allow_display) {
		super();
		this.custID = custID;
		this.classID = classID;
		this.channelID = channelID;
		this.areaID = areaID;
		this.custName = custName;
		this.custPinYin = custPinYin;
		this.license = license;
		this.boss = boss;
		this.mobile = mobile;
		this.longitude = longitude;
		this.latitude = latitude;
		this.address = address;
		this.isShare = isShare;
		this.photo1 = photo1;
		this.photo2 = photo2;
		this.photo3 = photo3;
		this.photo4 = photo4;
		this.custRemark = custRemark;
		this.payWay = payWay;
		this.visitCycle = visitCycle;
		this.warnTime = warnTime;
		this.warnMoney = warnMoney;
		this.addID = addID;
		this.addTime = addTime;
		this.is_allow_display = is_allow_display;
	}
	
}
