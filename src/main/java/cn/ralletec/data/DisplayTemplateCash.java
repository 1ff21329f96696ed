/*
 * Holds one cash step of a display template, keyed by displayID and cashNum, with an int date, an
 * int type, an amount and a goods string. It is a plain mutable bean with getters, setters and a
 * full constructor.
 */
package cn.ralletec.data;

public class DisplayTemplateCash	{
	private int displayID		= 0;
	private int cashNum			= 0;
	private int cashDate		= 0;
	private int cashType		= 0;
	private double cashMoney	= 0;
	/**
	 * The goods for this step are held as a single string; this class neither splits nor checks
	 * it.
	 */
	private String cashGoods	= "";
	
	public DisplayTemplateCash()	{	}
	
	public int getCashDate() {
		return cashDate;
	}
	public String getCashGoods() {
		return cashGoods;
	}
	public double getCashMoney() {
		return cashMoney;
	}
	public int getCashNum() {
		return cashNum;
	}
	public int getCashType() {
		return cashType;
	}
	public int getDisplayID() {
		return displayID;
	}
	public void setCashDate(int cashDate) {
		this.cashDate = cashDate;
	}
	public void setCashGoods(String cashGoods) {
		this.cashGoods = cashGoods;
	}
	public void setCashMoney(double cashMoney) {
		this.cashMoney = cashMoney;
	}
	public void setCashNum(int cashNum) {
		this.cashNum = cashNum;
	}
	public void setCashType(int cashType) {
		this.cashType = cashType;
	}
	public void setDisplayID(int displayID) {
		this.displayID = displayID;
	}
	@Override
	public String toString() {
		// Uses Object's default text of class name and identity hash.
		return super.toString();
	}
	/**
	 * cashNum, cashDate and cashType are adjacent int parameters, so a reordered call compiles but
	 * fills the wrong fields.
	 */
	public DisplayTemplateCash(int displayID, int cashNum, int cashDate,
			int cashType, double cashMoney, String cashGoods) {
		super();
		this.displayID = displayID;
		this.cashNum = cashNum;
		this.cashDate = cashDate;
		this.cashType = cashType;
		this.cashMoney = cashMoney;
		this.cashGoods = cashGoods;
	}
	
}
