package cn.ralletec.data;

/**
 * 押货单.
 */
public class DepositShop {

	private int depositID; // 唯一标识
	private int custID; // 客户唯一标识
	private String depositName; // 押货单名称
	private String custName; // 客户名称
	/**
	 * Amounts are doubles with no relation enforced between them; this class never derives the
	 * balance or arrears from the other amounts.
	 */
	private double reserveMoney; // 库存存证金额
	private double giveMoney; // 赠送金额
	private double collectMoney; // 实收金额
	private double balanceMoney; // 库存结余金额
	private double arrearsMoney; // 货款差额
	private String depositRemark; // 备注
	/**
	 * Flags here are ints, not booleans, and any value is accepted.
	 */
	private int giveCondition; // 是否需要满足赠送条件
	private int isWarn; // 是否货款差额预警
	private int isCheck; // 厂家是否核查
	private int isClosed; // 是否关闭
	private int isFinish; // 是否完成

	/**
	 * 构造方法.
	 */
	public DepositShop() {
		this.depositID = 0;
		this.custID = 0;
		this.depositName = "";
		this.custName = "";
		this.reserveMoney = 0.00;
		this.giveMoney = 0.00;
		this.collectMoney = 0.00;
		this.balanceMoney = 0.00;
		this.arrearsMoney = 0.00;
		this.depositRemark = "";
		// Unlike the other flags, which start at 0, this one defaults to -1, so a fresh record can
		// be told apart from one explicitly set to 0.
		this.giveCondition = -1;
		this.isWarn = 0;
		this.isCheck = 0;
		this.isClosed = 0;
		this.isFinish = 0;
	}
	
	/**
	 * 获取货款差额.
	 */
	public double getArrearsMoney() {
		return arrearsMoney;
	}
	
	/**
	 * 获取结余金额.
	 */
	public double getBalanceMoney() {
        return balanceMoney;
    }
	/**
	 * 获取实收金额.
	 */
	public double getCollectMoney() {
        return collectMoney;
    }
	/**
	 * 获取客户唯一标识.
	 */
	public int getCustID() {
        return custID;
    }

	/**
	 * 获取客户名称.
	 */
	public String getCustName() {
        return custName;
    }


	/**
	 * 获取唯一标识.
	 */
	public int getDepositID() {
        return depositID;
    }
	/**
	 * 获取押货单名称.
	 */
	public String getDepositName() {
        return depositName;
    }

	/**
	 * 获取备注.
	 */
	public String getDepositRemark() {
        return depositRemark;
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
	 * 获取是否厂家核查.
	 */
	public int getIsCheck() {
        return isCheck;
    }
	/**
	 * 获取是否关闭.
	 */
	public int getIsClosed() {
        return isClosed;
    }
	/**
	 * 获取是否完成.
	 */
	public int getIsFinish() { return isFinish; }
	/**
	 * 获取是否货款差额预警.
	 */
	public int getIsWarn() {
        return isWarn;
    }
	/**
	 * 获取库存存证金额.
	 */
	public double getReserveMoney() {
        return reserveMoney;
    }

	
	/**
	 * 设置货款差额.
	 * @param arrearsMoney 货款差额
	 */
	public void setArrearsMoney(double arrearsMoney) {
		this.arrearsMoney = arrearsMoney;
	}

	/**
	 * 设置结余金额.
	 * @param balanceMoney 结余金额
	 */
	public void setBalanceMoney(double balanceMoney) {
        this.balanceMoney = balanceMoney;
    }
	/**
	 * 设置实收金额.
	 * @param collectMoney 实收金额
	 */
	public void setCollectMoney(double collectMoney) {
        this.collectMoney = collectMoney;
    }
	/**
	 * 设置客户唯一标识.
	 * @param custID 客户唯一标识
	 */
	public void setCustID(int custID) {
        this.custID = custID;
    }

	/**
	 * 设置客户名称.
	 * @param custName 客户名称
	 */
    public void setCustName(String custName) {
        this.custName = custName;
    }

	/**
	 * 设置唯一标识.
	 * @param depositID 唯一标识
	 */
	public void setDepositID(int depositID) {
        this.depositID = depositID;
    }
	/**
	 * 设置押货单名称.
	 * @param depositName 押货单名称
	 */
	public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

	/**
	 * 设置备注.
	 * @param depositRemark 备注
	 */
	public void setDepositRemark(String depositRemark) {
        this.depositRemark = depositRemark;
    }
	/**
	 * 设置是否需要满足赠送条件.
	 * @param giveCondition 是否需要满足赠送条件
	 */
	public void setGiveCondition(int giveCondition) {
        this.giveCondition = giveCondition;
    }



	/**
	 * 设置赠送金额.
	 * @param giveMoney 赠送金额
	 */
    public void setGiveMoney(double giveMoney) {
        this.giveMoney = giveMoney;
    }

	/**
	 * 设置是否厂家核查.
	 * @param isCheck 是否厂家核查
	 */
    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
	/**
	 * 设置是否关闭.
	 * @param isClosed 是否关闭
	 */
	public void setIsClosed(int isClosed) {
        this.isClosed = isClosed;
    }
	/**
	 * 设置是否完成.
	 * @param isFinish 是否完成
	 */
	public void setIsFinish(int isFinish) { this.isFinish = isFinish; }
	/**
	 * 设置是否货款差额预警.
	 * @param isWarn 是否货款差额预警
	 */
	public void setIsWarn(int isWarn) {
        this.isWarn = isWarn;
    }

	/**
	 * 设置库存存证金额.
	 * @param reserveMoney 库存存证金额
	 */
	public void setReserveMoney(double reserveMoney) {
        this.reserveMoney = reserveMoney;
    }
	
	
	@Override
	public String toString() {
        // Object's identity string; nothing here is meant for display.
        return super.toString();
    }


	/**
	 * 构造方法.
	 * @param depositID 唯一标识
	 * @param custID 客户唯一标识
	 * @param depositName 押货单名称
	 * @param custName 客户名称
	 * @param reserveMoney 库存存证金额
	 * @param giveMoney 赠送金额
	 * @param collectMoney 实收金额
	 * @param balanceMoney 结余金额
	 * @param arrearsMoney 货款差额
	 * @param depositRemark 备注
	 * @param giveCondition 是否需要满足赠送条件
	 * @param isWarn 是否货款差额预警
	 * @param isCheck 是否厂家核查
	 * @param isClosed 是否关闭
	 * @param isFinish 是否完成
	 */
	public DepositShop(int depositID, int custID, String depositName, String custName, double reserveMoney,
			double giveMoney, double collectMoney, double balanceMoney, double arrearsMoney, String depositRemark,
			int giveCondition, int isWarn, int isCheck, int isClosed, int isFinish) {
		this.depositID = depositID;
		this.custID = custID;
		this.depositName = depositName;
		this.custName = custName;
		this.reserveMoney = reserveMoney;
		this.giveMoney = giveMoney;
		this.collectMoney = collectMoney;
		this.balanceMoney = balanceMoney;
		this.arrearsMoney = arrearsMoney;
		this.depositRemark = depositRemark;
		this.giveCondition = giveCondition;
		this.isWarn = isWarn;
		this.isCheck = isCheck;
		this.isClosed = isClosed;
		this.isFinish = isFinish;
	}
}
