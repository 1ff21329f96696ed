/*
 * Holds a product record: a long id, name, bar and mem codes, pinyin, spec, brand and category
 * ids, int switches and flags, a quality period and a sort order. Its identity is goodsID alone.
 * equals matches another Goods or a Long carrying the same id, and hashCode folds that id into an
 * int. toString returns the name, so views that render by toString show it.
 */
package cn.ralletec.data;

public class Goods		{
	private long goodsID		= 0;
	private String goodsName	= "";
	private String barCode		= "";
	private String memCode		= "";
	private String goodsPinyin	= "";
	private String goodsSpec	= "";
	private int brandID		= 0;
	private int catID		= 0;
	private int salesSwitch	= 0;
	private int returnSwitch	= 0;
	private int isNew			= 0;
	private int isPush			= 0;
	private int qualityPeriod	= 0;
	private int sortOrder		= 0;
	
	public Goods()		{	}

	/**
	 * hashCode is derived from goodsID alone, so two equal Goods hash alike. Hash-based collections
	 * will treat them as equal.
	 */
	@Override
	public boolean equals(Object obj)	{
		// A direct call such as goods.equals(Long.valueOf(42)) is true when goodsID is 42, because
		// the boxed value is unwrapped and compared as a long.
		if (obj instanceof Long)	{
			return this.goodsID == ((Long) obj).longValue();  
		}
		else if (obj instanceof Goods)	{
			return this.goodsID == ((Goods) obj).getGoodsID();
		}
		// Reached only for objects that are neither Long nor Goods, including null. Object.equals
		// compares identity, so these cases return false.
		return super.equals(obj);  
	}
	@Override
	public int hashCode()	{
		// XORs the high 32 bits into the low 32 bits and truncates to int, the same folding
		// Long.hashCode uses. For goodsID 5 the result is 5. For goodsID 4294967297 (2^32 + 1), 1
		// XOR 4294967297 is 4294967296, which truncates to 0.
		return (int) (goodsID ^ (goodsID >>> 32));
	}
	public String getBarCode() {
		return barCode;
	}
	public int getBrandID() {
		return brandID;
	}
	public int getCatID() {
		return catID;
	}
	public long getGoodsID() {
		return goodsID;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getGoodsPinyin() {
		return goodsPinyin;
	}
	public String getGoodsSpec() {
		return goodsSpec;
	}
	public int getIsNew() {
		return isNew;
	}
	public int getIsPush() {
		return isPush;
	}
	public String getMemCode() {
		return memCode;
	}
	public int getQualityPeriod() {
		return qualityPeriod;
	}
	public int getReturnSwitch() {
		return returnSwitch;
	}
	public int getSalesSwitch() {
		return salesSwitch;
	}
	public int getSortOrder() {
		return sortOrder;
	}
	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}
	public void setBrandID(int brandID) {
		this.brandID = brandID;
	}
	public void setCatID(int catID) {
		this.catID = catID;
	}
	/**
	 * equals and hashCode depend on goodsID, so changing it while this object is a HashMap key or
	 * in a HashSet leaves it in the wrong bucket, where lookups by its new id can miss it.
	 */
	public void setGoodsID(long goodsID) {
		this.goodsID = goodsID;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setGoodsPinyin(String goodsPinyin) {
		this.goodsPinyin = goodsPinyin;
	}
	public void setGoodsSpec(String goodsSpec) {
		this.goodsSpec = goodsSpec;
	}
	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}
	public void setIsPush(int isPush) {
		this.isPush = isPush;
	}
	public void setMemCode(String memCode) {
		this.memCode = memCode;
	}
	public void setQualityPeriod(int qualityPeriod) {
		this.qualityPeriod = qualityPeriod;
	}
	public void setReturnSwitch(int returnSwitch) {
		this.returnSwitch = returnSwitch;
	}
	public void setSalesSwitch(int salesSwitch) {
		this.salesSwitch = salesSwitch;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	@Override
	public String toString() {
		// Returns goodsName unchanged, so a null name gives null here.
		return goodsName;
	}

	/**
	 * Positional constructor with six adjacent ints (brandID through sortOrder); a swapped
	 * argument compiles and lands in the wrong field.
	 */
	public Goods(long goodsID, String goodsName, String barCode, String memCode,
			String goodsPinyin, String goodsSpec, int brandID, int catID,
			int salesSwitch, int returnSwitch, int isNew, int isPush,
			int qualityPeriod, int sortOrder) {
		super();
		this.goodsID = goodsID;
		this.goodsName = goodsName;
		this.barCode = barCode;
		this.memCode = memCode;
		this.goodsPinyin = goodsPinyin;
		this.goodsSpec = goodsSpec;
		this.brandID = brandID;
		this.catID = catID;
		this.salesSwitch = salesSwitch;
		this.returnSwitch = returnSwitch;
		this.isNew = isNew;
		this.isPush = isPush;
		this.qualityPeriod = qualityPeriod;
		this.sortOrder = sortOrder;
	}
	
}
