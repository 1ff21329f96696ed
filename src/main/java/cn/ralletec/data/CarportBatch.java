/*
 * Ties a quantity to a batch for one goods and unit under a carID, with an int made time; it is a
 * plain holder with accessors and no logic of its own.
 */
package cn.ralletec.data;

public class CarportBatch {
	
	private int carID = 0;
	private long unitID = 0;
	private long batchID = 0;
	private long goodsID = 0;
	/**
	 * Whole-number quantity; it pairs with goodsUnit, which is free text and starts empty.
	 */
	private int goodsNum = 0;
	private String goodsUnit = "";
	private int madeTime = 0;

	public CarportBatch() {
		super();
	}

	public long getBatchID() {
		return batchID;
	}

	public int getCarID() {
		return carID;
	}

	public long getGoodsID() {
		return goodsID;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public String getGoodsUnit() {
		return goodsUnit;
	}

	public int getMadeTime() {
		return madeTime;
	}

	public long getUnitID() {
		return unitID;
	}

	public void setBatchID(long batchID) {
		this.batchID = batchID;
	}

	public void setCarID(int carID) {
		this.carID = carID;
	}

	public void setGoodsID(long goodsID) {
		this.goodsID = goodsID;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}

	public void setMadeTime(int madeTime) {
		this.madeTime = madeTime;
	}

	public void setUnitID(long unitID) {
		this.unitID = unitID;
	}

	@Override
	public String toString() {
		// Uses Object's default text, so logging an instance shows the class name and hash rather
		// than its fields.
		return super.toString();
	}

	public CarportBatch(int carID, long unitID, long batchID, long goodsID,
			int goodsNum, String goodsUnit, int madeTime) {
		this.carID = carID;
		this.unitID = unitID;
		this.batchID = batchID;
		this.goodsID = goodsID;
		this.goodsNum = goodsNum;
		this.goodsUnit = goodsUnit;
		this.madeTime = madeTime;
	}
	
	

}
