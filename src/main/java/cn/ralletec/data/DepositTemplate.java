package cn.ralletec.data;

/**
 * 押货单模板.
 */
public class DepositTemplate {

    private int depositID; // 唯一标识
    private String depositName; // 名称
    /**
     * Dates are ints with no check that beginTime comes before endTime.
     */
    private int beginTime; // 开始日期
    private int endTime; // 结束日期
    private String depositDesc; // 描述
    /**
     * Money is held as a double, with no check that amounts are non-negative.
     */
    private double reserveMoney; // 存证金额
    private double giveMoney; // 赠送金额
    /**
     * Defaults to 0 here, whereas DepositShop starts the same flag at -1, so copying from a
     * default template yields 0, not -1.
     */
    private int giveCondition; // 是否需要满足赠送条件
    /**
     * Both permission flags are ints; the meanings of values other than 0 are not defined in this
     * class.
     */
    private int isExcess; // 是否允许超大户押货
    private int isCollect; // 是否允许按货收款

    /**
     * 构造方法.
     */
    public DepositTemplate() {
        this.depositID = 0;
        this.depositName = "";
        this.beginTime = 0;
        this.endTime = 0;
        this.depositDesc = "";
        this.reserveMoney = 0.00;
        this.giveMoney = 0.00;
        this.giveCondition = 0;
        this.isExcess = 0;
        this.isCollect = 0;
    }

    /**
     * 获取开始日期.
     */
    public int getBeginTime() {
        return beginTime;
    }

    /**
     * 获取描述.
     */
    public String getDepositDesc() {
        return depositDesc;
    }

    /**
     * 获取唯一标识.
     */
    public int getDepositID() {
        return depositID;
    }

    /**
     * 获取名称.
     */
    public String getDepositName() {
        return depositName;
    }

    /**
     * 获取结束日期.
     */
    public int getEndTime() {
        return endTime;
    }

    /**
     * 获取是否需要满足赠送条件.
     */
    public int getGiveCondition() {
        return giveCondition;
    }

    /**
     * 获取赠送金额.
     */
    public double getGiveMoney() {
        return giveMoney;
    }

    /**
     * 获取是否允许按货收款.
     */
    public int getIsCollect() {
        return isCollect;
    }

    /**
     * 是否允许超大户押货.
     */
    public int getIsExcess() {
        return isExcess;
    }

    /**
     * 获取存证金额.
     */
    public double getReserveMoney() {
        return reserveMoney;
    }


    /**
     * 设置开始日期.
     *
     * @param beginTime 开始日期
     */
    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * 设置描述.
     *
     * @param depositDesc 描述
     */
    public void setDepositDesc(String depositDesc) {
        this.depositDesc = depositDesc;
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
     * 设置名称.
     *
     * @param depositName 名称
     */
    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    /**
     * 设置结束日期.
     *
     * @param endTime 结束日期
     */
    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * 设置是否需要满足赠送条件.
     *
     * @param giveCondition 是否需要满足赠送条件
     */
    public void setGiveCondition(int giveCondition) {
        this.giveCondition = giveCondition;
    }

    /**
     * 设置赠送金额.
     *
     * @param giveMoney 赠送金额
     */
    public void setGiveMoney(double giveMoney) {
        this.giveMoney = giveMoney;
    }

    /**
     * 设置是否允许按货收款.
     *
     * @param isCollect 是否允许按货收款
     */
    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * 是否允许超大户押货.
     *
     * @param isExcess 是否允许超大户押货
     */
    public void setIsExcess(int isExcess) {
        this.isExcess = isExcess;
    }

    /**
     * 设置存证金额.
     *
     * @param reserveMoney 存证金额
     */
    public void setReserveMoney(double reserveMoney) {
        this.reserveMoney = reserveMoney;
    }


    @Override
    public String toString() {
        // The template name is the display text for list widgets.
        return this.depositName;
    }


    /**
     * 构造方法.
     *
     * @param depositID     唯一标识
     * @param depositName   名称
     * @param beginTime     开始日期
     * @param endTime       结束日期
     * @param depositDesc   描述
     * @param reserveMoney  存证金额
     * @param giveMoney     赠送金额
     * @param giveCondition 是否需要满足赠送条件
     * @param isExcess      是否允许超大户押货
     * @param isCollect     是否允许按货收款
     */
    public DepositTemplate(int depositID, String depositName, int beginTime, int endTime,
                           String depositDesc, double reserveMoney, double giveMoney, int giveCondition,
                           int isExcess, int isCollect) {
        this.depositID = depositID;
        this.depositName = depositName;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.depositDesc = depositDesc;
        this.reserveMoney = reserveMoney;
        this.giveMoney = giveMoney;
        this.giveCondition = giveCondition;
        this.isExcess = isExcess;
        this.isCollect = isCollect;
    }
}
