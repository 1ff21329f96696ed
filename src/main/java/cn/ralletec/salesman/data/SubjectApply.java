/*
 * Holds one expense application as plain mutable state: the single nine-argument constructor sets
 * every field, and each getter or setter reads or replaces one field directly, with no validation,
 * conversion or derived values.
 */
package cn.ralletec.salesman.data;

/**
 * 科目费用申请类
 */
public class SubjectApply {
    private long appID = 0;         	// 费用申请ID
    private int subID = 0;              // 科目ID
    private String subName = "";        // 科目名称
    private int subType = 0;            // 申请类型：0－固定，1－临时
    /**
     * Stored as a raw int; neither the constructor nor setPayStyle checks it, so a value outside
     * the listed codes, such as 5, is kept as is.
     */
    private int payStyle = 0;            // 支付方式：0－其他，1－转账，2－现金，3－货补
    private int costStatus = 0;         // 批准状态
    /**
     * Held as a double, so sums carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double costFee = 0.0;         // 申请费用额，重要
    private String costRemark = "";        // 费用说明
    private int addTime = 0;          // 添加时间



    /**
     * The only constructor, so no instance exists without all nine values; the field initialisers
     * are always overwritten, and a null subName or costRemark is stored as null.
     */
    public SubjectApply(long appID, int subID, String subName, int subType, int payStyle, int costStatus, double costFee, String costRemark, int addTime) {
        this.appID = appID;
        this.subID = subID;
        this.subName = subName;
        this.subType = subType;
        this.payStyle = payStyle;
        this.costStatus = costStatus;
        this.costFee = costFee;
        this.costRemark = costRemark;
        this.addTime = addTime;
    }

    public int getAddTime() {
        return addTime;
    }

    public long getAppID() {
        return appID;
    }

    public double getCostFee() {
        return costFee;
    }

    public String getCostRemark() {
        return costRemark;
    }

    public int getCostStatus() {
        return costStatus;
    }

    public int getPayStyle() {
        return payStyle;
    }

    public int getSubID() {
        return subID;
    }

    public String getSubName() {
        return subName;
    }

    public int getSubType() {
        return subType;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setAppID(long appID) {
        this.appID = appID;
    }

    public void setCostFee(double costFee) {
        this.costFee = costFee;
    }

    public void setCostRemark(String costRemark) {
        this.costRemark = costRemark;
    }

    public void setCostStatus(int costStatus) {
        this.costStatus = costStatus;
    }

    public void setPayStyle(int payStyle) {
        this.payStyle = payStyle;
    }

    public void setSubID(int subID) {
        this.subID = subID;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
