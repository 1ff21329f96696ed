/*
 * Holds one line of goods as a flat record: goods, brand and unit IDs, a quantity, display name
 * and unit text, a text-form number field and an int refresh time. Objects are filled either
 * through the full constructor or field by field after the empty one, and toString returns the
 * goods name for text display.
 */
package cn.ralletec.data;

public class Carport {

	private int carID = 0;
	private long goodsID = 0;
	private int brandID = 0;
	private long unitID = 0;
	/**
	 * An int count, unlike the String-typed readNum below; the class never converts between the
	 * two.
	 */
	private int goodsNum = 0;
	private String goodsName = "";
	private String goodsUnit = "";
	/**
	 * Kept as text and defaulted to empty, so callers must parse it themselves if they need a
	 * number.
	 */
	private String readNum = "";
	private int refreshTime = 0;

	public Carport() {
	}

	public int getBrandID() {
		return brandID;
	}

	public int getCarID() {
		return carID;
	}

	public long getGoodsID() {
		return goodsID;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public String getGoodsUnit() {
		return goodsUnit;
	}

	public String getReadNum() {
		return readNum;
	}

	public int getRefreshTime() {
		return refreshTime;
	}

	public long getUnitID() {
		return unitID;
	}

	public void setBrandID(int brandID) {
		this.brandID = brandID;
	}

	public void setCarID(int carID) {
		this.carID = carID;
	}

	public void setGoodsID(long goodsID) {
		this.goodsID = goodsID;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}

	public void setReadNum(String readNum) {
		this.readNum = readNum;
	}

	public void setRefreshTime(int refreshTime) {
		this.refreshTime = refreshTime;
	}

	public void setUnitID(long unitID) {
		this.unitID = unitID;
	}

	@Override
	public String toString() {
		return goodsName;
	}

	public Carport(int carID, long goodsID, int brandID, long unitID,
			int goodsNum, String goodsName, String goodsUnit, String readNum,
			int refreshTime) {
		this.carID = carID;
		this.goodsID = goodsID;
		this.brandID = brandID;
		this.unitID = unitID;
		this.goodsNum = goodsNum;
		this.goodsName = goodsName;
		this.goodsUnit = goodsUnit;
		this.readNum = readNum;
		this.refreshTime = refreshTime;
	}

}
