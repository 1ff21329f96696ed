package cn.ralletec.data;

/**
 * 押货单模板产品.
 */
public class DepositTemplateGoods {

    private int depositID; // 唯一标识
    /**
     * Held as a long alongside goodsID, while depositID and brandID are ints.
     */
    private long unitID; // 组合、套装唯一标识
    private int goodsType; // 产品类型
    private int brandID; // 品牌唯一标识
    private long goodsID; // 产品唯一标识
    private String goodsName; // 产品名称
    /**
     * The required quantity is an int with no lower bound checked; the default is 0.
     */
    private int goodsNum; // 产品规定数量
    /**
     * The constructor documents this as the assessment price, while the accessors call it the
     * product price; both refer to this same field.
     */
    private double goodsPrice; // 产品价格
    private String goodsUnit; // 产品单位

    /**
     * 构造方法.
     */
    public DepositTemplateGoods() {
        this.depositID = 0;
        this.unitID = 0;
        this.goodsType = 0;
        this.brandID = 0;
        this.goodsID = 0;
        this.goodsName = "";
        this.goodsNum = 0;
        this.goodsPrice = 0.00;
        this.goodsUnit = "";
    }

    /**
     * 获取品牌唯一标识.
     */
    public int getBrandID() {
        return brandID;
    }

    /**
     * 获取唯一标识.
     */
    public int getDepositID() {
        return depositID;
    }

    /**
     * 获取产品唯一标识.
     */
    public long getGoodsID() {
        return goodsID;
    }

    /**
     * 获取产品名称.
     */
    public String getGoodsName() {
        return goodsName;
    }


    public int getGoodsNum() {
        return goodsNum;
    }

    /**
     * 获取产品价格
     *
     * @return 产品价格
     */
    public double getGoodsPrice() {
        return goodsPrice;
    }

    /**
     * 获取产品类型.
     */
    public int getGoodsType() {
        return goodsType;
    }

    /**
     * 获取产品单位.
     */
    public String getGoodsUnit() {
        return goodsUnit;
    }

    /**
     * 获取组合、套装唯一标识.
     */
    public long getUnitID() {
        return unitID;
    }

    /**
     * 设置品牌唯一标识.
     *
     * @param brandID 品牌唯一标识
     */
    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    /**
     * 设置唯一标识.
     *
     * @param depositID 唯一标识
     */
    public void setDepositID(int depositID) {
        this.depositID = depositID;
    }

    /**
     * 设置产品唯一标识.
     *
     * @param goodsID 产品唯一标识
     */
    public void setGoodsID(long goodsID) {
        this.goodsID = goodsID;
    }

    /**
     * 设置产品名称.
     *
     * @param goodsName 产品名称
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * 设置产品数量.
     *
     * @param goodsNum 产品规定数量
     */
    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }


    /**
     * 设置产品价格.
     */
    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * 设置产品类型.
     *
     * @param goodsType 产品类型
     */
    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * 设置产品单位.
     *
     * @param goodsUnit 产品单位
     */
    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    /**
     * 设置组合、套装唯一标识.
     *
     * @param unitID 组合、套装唯一标识.
     */
    public void setUnitID(long unitID) {
        this.unitID = unitID;
    }


    @Override
    public String toString() {
        // Object's identity string, so a logged item shows no field values.
        return super.toString();
    }


    /**
     * 构造方法.
     *
     * @param depositID   唯一标识
     * @param unitID      组合、套装唯一标识
     * @param goodsType    产品类型
     * @param brandID     品牌唯一标识
     * @param goodsID      产品唯一标识
     * @param goodsName    产品名称
     * @param goodsNum    规定数量
     * @param goodsPrice   考核价格
     * @param goodsUnit    单位
     */
    public DepositTemplateGoods(int depositID, long unitID, int goodsType, int brandID, long goodsID,
                                String goodsName, int goodsNum, double goodsPrice, String goodsUnit) {
        this.depositID = depositID;
        this.unitID = unitID;
        this.goodsType = goodsType;
        this.brandID = brandID;
        this.goodsID = goodsID;
        this.goodsName = goodsName;
        this.goodsNum = goodsNum;
        this.goodsPrice = goodsPrice;
        this.goodsUnit = goodsUnit;
    }
}
