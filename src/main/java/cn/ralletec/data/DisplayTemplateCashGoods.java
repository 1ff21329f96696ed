/*
 * Holds one goods line of a template cash step, keyed by displayID and cashNum, with unit and
 * goods ids, a name, a count, a unit label and a price. It has the same goods fields as
 * DisplayShopCashGoods, but no custID or checkNum. It is not Parcelable or Serializable.
 */
package cn.ralletec.data;

public class DisplayTemplateCashGoods	{
	private int displayID		= 0;
	private int cashNum			= 0;
	/**
	 * Ids are long, the same width as Goods.goodsID and DisplayShopCashGoods.goodsID.
	 */
	private long unitID			= 0;
	private long goodsID		= 0;
	private String goodsName	= "";
	private int goodsNum	= 0;
	private String goodsUnit		= "";
	private double goodsPrice	= 0;
	
	public DisplayTemplateCashGoods()	{	}
	
	public int getCashNum() {
		return cashNum;
	}
	public int getDisplayID() {
		return displayID;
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
	public double getGoodsPrice() {
		return goodsPrice;
	}
	public String getGoodsUnit() {
		return goodsUnit;
	}
	public long getUnitID() {
		return unitID;
	}
	public void setCashNum(int cashNum) {
		this.cashNum = cashNum;
	}
	public void setDisplayID(int displayID) {
		this.displayID = displayID;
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
	public void setGoodsPrice(double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}
	public void setUnitID(long unitID) {
		this.unitID = unitID;
	}
	@Override
	public String toString() {
		// Uses Object's default text, not the goods name.
		return super.toString();
	}
	/**
	 * The parameter order puts goodsUnit before goodsPrice, the reverse of DisplayShopCashGoods.
	 * Because the types differ (String versus double), passing them in the other class's order
	 * fails to compile rather than mixing the values.
	 */
	public DisplayTemplateCashGoods(int displayID, int cashNum, long unitID, long goodsID,
			String goodsName, int goodsNum, String goodsUnit,
			double goodsPrice) {
		super();
		this.displayID = displayID;
		this.cashNum = cashNum;
		this.unitID = unitID;
		this.goodsID = goodsID;
		this.goodsName = goodsName;
		this.goodsNum = goodsNum;
		this.goodsUnit = goodsUnit;
		this.goodsPrice = goodsPrice;
	}
	
}
