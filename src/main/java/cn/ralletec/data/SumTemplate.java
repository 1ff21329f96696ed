/*
 * Holds one template record: its number, name, state and remark, a brand number, the goods and
 * unit numbers with the goods name and unit text, int sales and give figures, and int begin and
 * end times. It is filled through setters or one fifteen-argument constructor. It has no equals,
 * hashCode or toString override, so comparisons and string conversion use Object's identity-based
 * versions.
 */
package cn.ralletec.data;

public class SumTemplate {

	private int sumID = 0;
	private String sumName = "";
	private int brandID = 0;
	/**
	 * goodsID and unitID are longs, while sumID and brandID are ints.
	 */
	private long goodsID = 0;
	private long unitID = 0;
	private String goodsName = "";
	/**
	 * Sales and give figures are ints, so any fractional quantity or total must be rounded before
	 * it is stored.
	 */
	private int salesNum = 0;
	private int salesTotal = 0;
	private int giveNum = 0;
	private int giveTotal = 0;
	private String goodsUnit = "";
	/**
	 * beginTime and endTime are plain ints, and nothing here requires beginTime to be at or before
	 * endTime.
	 */
	private int beginTime = 0;
	private int endTime = 0;
	private int sumState = 0;
	private String sumRemark = "";
	
	public SumTemplate() {
		super();
		
	}
	
	public int getBeginTime() {
		return beginTime;
	}
	public int getBrandID() {
		return brandID;
	}
	public int getEndTime() {
		return endTime;
	}
	public int getGiveNum() {
		return giveNum;
	}
	public int getGiveTotal() {
		return giveTotal;
	}
	public long getGoodsID() {
		return goodsID;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getGoodsUnit() {
		return goodsUnit;
	}
	public int getSalesNum() {
		return salesNum;
	}
	public int getSalesTotal() {
		return salesTotal;
	}
	public int getSumID() {
		return sumID;
	}
	public String getSumName() {
		return sumName;
	}
	public String getSumRemark() {
		return sumRemark;
	}
	public int getSumState() {
		return sumState;
	}
	public long getUnitID() {
		return unitID;
	}
	public void setBeginTime(int beginTime) {
		this.beginTime = beginTime;
	}
	public void setBrandID(int brandID) {
		this.brandID = brandID;
	}
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}
	public void setGiveNum(int giveNum) {
		this.giveNum = giveNum;
	}
	public void setGiveTotal(int giveTotal) {
		this.giveTotal = giveTotal;
	}
	public void setGoodsID(long goodsID) {
		this.goodsID = goodsID;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}
	public void setSalesNum(int salesNum) {
		this.salesNum = salesNum;
	}
	public void setSalesTotal(int salesTotal) {
		this.salesTotal = salesTotal;
	}
	public void setSumID(int sumID) {
		this.sumID = sumID;
	}
	public void setSumName(String sumName) {
		this.sumName = sumName;
	}
	
	public void setSumRemark(String sumRemark) {
		this.sumRemark = sumRemark;
	}
	public void setSumState(int sumState) {
		this.sumState = sumState;
	}
	public void setUnitID(long unitID) {
		this.unitID = unitID;
	}
	/**
	 * Parameters follow field declaration order. The four int figures sit side by side as
	 * salesNum, salesTotal, giveNum and giveTotal, so swapping two of them still compiles.
	 */
	public SumTemplate(int sumID, String sumName, int brandID, long goodsID,
			long unitID, String goodsName, int salesNum, int salesTotal,
			int giveNum, int giveTotal, String goodsUnit, int beginTime,
			int endTime, int sumState, String sumRemark) {
		super();
		this.sumID = sumID;
		this.sumName = sumName;
		this.brandID = brandID;
		this.goodsID = goodsID;
		this.unitID = unitID;
		this.goodsName = goodsName;
		this.salesNum = salesNum;
		this.salesTotal = salesTotal;
		this.giveNum = giveNum;
		this.giveTotal = giveTotal;
		this.goodsUnit = goodsUnit;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.sumState = sumState;
		this.sumRemark = sumRemark;
	}
	
}
