/*
 * Holds one batch record, a goods ID with a batch code and two int time values, as plain fields
 * with accessors; toString returns the batch code so the object can be listed by code.
 */
package cn.ralletec.data;

public class Batch {
	
	private long batchID = 0;
	private long goodsID = 0;
	/**
	 * Starts empty rather than null, so toString on a default-built batch never returns null.
	 */
	private String batchCode = "";
	private int madeTime = 0;
	private int overdueTime = 0;

	public Batch() {
		super();
	}
	public String getBatchCode() {
		return batchCode;
	}
	public long getBatchID() {
		return batchID;
	}
	public long getGoodsID() {
		return goodsID;
	}
	public int getMadeTime() {
		return madeTime;
	}
	public int getOverdueTime() {
		return overdueTime;
	}
	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}
	public void setBatchID(long batchID) {
		this.batchID = batchID;
	}
	public void setGoodsID(long goodsID) {
		this.goodsID = goodsID;
	}
	public void setMadeTime(int madeTime) {
		this.madeTime = madeTime;
	}
	public void setOverdueTime(int overdueTime) {
		this.overdueTime = overdueTime;
	}
	@Override
	public String toString() {
		return batchCode;
	}
	
	public Batch(long batchID, long goodsID, String batchCode, int madeTime,
			int overdueTime) {
		super();
		this.batchID = batchID;
		this.goodsID = goodsID;
		this.batchCode = batchCode;
		this.madeTime = madeTime;
		this.overdueTime = overdueTime;
	}
	
	

}
