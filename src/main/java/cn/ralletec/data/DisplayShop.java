/*
 * Holds one shop's record for a display: ids, names, an int time window, int flags, and cash
 * amount, issue and remark fields. It is a plain mutable bean with no logic. Every field can be
 * set through the full constructor or changed one at a time through its setter.
 */
package cn.ralletec.data;

public class DisplayShop	{
	/**
	 * Fields start at 0 or "", so a bean from the no-arg constructor returns "" rather than null
	 * from its string getters until a setter or the full constructor passes null in.
	 */
	private int displayID			= 0;
	private int custID				= 0;
	private String displayName		= "";
	private String custName			= "";
	private int beginTime			= 0;
	private int endTime				= 0;
	private String cashRemark		= "";
	private int isWarn				= 0;
	private int isCheck				= 0;
	private int isClosed			= 0;
	private int isFinish			= 0;
	private int cashIssue			= 0;
	/**
	 * cashMoney is a binary double, so decimal amounts may not be exact: 0.1 + 0.2 gives
	 * 0.30000000000000004, not 0.3.
	 */
	private double cashMoney		= 0;
	private String photoTypes		= "";
	
	public DisplayShop()	{	}
	
	public int getBeginTime() {
		return beginTime;
	}
	public int getCashIssue() {
		return cashIssue;
	}
	public double getCashMoney() {
		return cashMoney;
	}
	public String getCashRemark() {
		return cashRemark;
	}
	public int getCustID() {
		return custID;
	}
	public String getCustName() {
		return custName;
	}
	public int getDisplayID() {
		return displayID;
	}
	public String getDisplayName() {
		return displayName;
	}
	public int getEndTime() {
		return endTime;
	}
	public int getIsCheck() {
		return isCheck;
	}
	public int getIsClosed() {
		return isClosed;
	}
	public int getIsFinish() {
		return isFinish;
	}
	public int getIsWarn() {
		return isWarn;
	}
	public String getPhotoTypes() {
		return photoTypes;
	}
	public void setBeginTime(int beginTime) {
		this.beginTime = beginTime;
	}
	public void setCashIssue(int cashIssue) {
		this.cashIssue = cashIssue;
	}
	public void setCashMoney(double cashMoney) {
		this.cashMoney = cashMoney;
	}
	public void setCashRemark(String cashRemark) {
		this.cashRemark = cashRemark;
	}
	public void setCustID(int custID) {
		this.custID = custID;
	}
	public void setCustName(String custName) {
		this.custName = custName;
	}
	public void setDisplayID(int displayID) {
		this.displayID = displayID;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}
	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}
	public void setIsClosed(int isClosed) {
		this.isClosed = isClosed;
	}
	public void setIsFinish(int isFinish) {
		this.isFinish = isFinish;
	}
	public void setIsWarn(int isWarn) {
		this.isWarn = isWarn;
	}
	public void setPhotoTypes(String photoTypes) {
		this.photoTypes = photoTypes;
	}
	@Override
	public String toString() {
		// Falls back to Object's form of class name plus identity hash, so a list that shows this
		// bean through toString shows that text, not displayName.
		return super.toString();
	}
	/**
	 * Assigns each argument to the field of the same name, with no checks. Six int parameters sit
	 * side by side (the two times, then isWarn, isCheck, isClosed, isFinish, cashIssue), so
	 * swapped arguments still compile and land in the wrong fields.
	 */
	public DisplayShop(int displayID, int custID, String displayName,
			String custName, int beginTime, int endTime, String cashRemark,
			int isWarn, int isCheck, int isClosed, int isFinish, int cashIssue,
			double cashMoney, String photoTypes) {
		super();
		this.displayID = displayID;
		this.custID = custID;
		this.displayName = displayName;
		this.custName = custName;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.cashRemark = cashRemark;
		this.isWarn = isWarn;
		this.isCheck = isCheck;
		this.isClosed = isClosed;
		this.isFinish = isFinish;
		this.cashIssue = cashIssue;
		this.cashMoney = cashMoney;
		this.photoTypes = photoTypes;
	}
	
}
