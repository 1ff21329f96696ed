package cn.ralletec.data;

/**
 * 结算单.
 */
public class Clear {

	private long clearID; // 唯一标识
	private long orderID; // 订单唯一标识
	private int custID; // 客户唯一标识
	private String custName; // 客户名称
	private double clearMoney; // 结算金额
	/**
	 * Held as an int, unlike the long IDs; the unit of this time value is not fixed by this class.
	 */
	private int clearTime; // 结算时间
	private int payStyle; // 付款方式
	private String clearRemark; // 结算备注
	/**
	 * Coordinates are kept as strings, so no numeric range is checked; the default is empty rather
	 * than 0, which would be a real location.
	 */
	private String longitude; // 经度
	private String latitude; // 纬度

	/**
	 * 构造方法.
	 */
	public Clear() {
		this.clearID = 0;
		this.orderID = 0;
		this.custID = 0;
		this.custName = "";
		// Money is held as a double, so sums of amounts can pick up binary rounding error, for
		// example 0.1 + 0.2 giving 0.30000000000000004.
		this.clearMoney = 0.00;
		this.clearTime = 0;
		this.payStyle = 0;
		this.clearRemark = "";
		this.longitude = "";
		this.latitude = "";
	}
	
	/**
	 * 获取唯一标识.
	 */
	public long getClearID() {
        return clearID;
    }
	/**
	 * 获取结算金额.
	 */
	public double getClearMoney() {
        return clearMoney;
    }
	/**
	 * 获取结算备注.
	 */
	public String getClearRemark() {
        return clearRemark;
    }
	/**
	 * 获取结算时间.
	 */
	public int getClearTime() {
		return clearTime;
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
	 * 获取纬度.
	 */
	public String getLatitude() {
        return latitude;
    }
	/**
	 * 获取经度.
	 */
	public String getLongitude() {
        return longitude;
    }
	/**
	 * 获取订单唯一标识.
	 */
	public long getOrderID() {
        return orderID;
    }
	/**
	 * 获取付款方式.
	 */
	public int getPayStyle() {
        return payStyle;
    }

	/**
	 * 设置唯一标识.
	 * @param clearID 唯一标识
	 */
	public void setClearID(int clearID) {
        // This setter takes an int while the field and constructor use long, so IDs beyond the int
        // range cannot be set here.
        this.clearID = clearID;
    }
	/**
	 * 设置结算金额.
	 * @param clearMoney 结算金额
	 */
	public void setClearMoney(double clearMoney) {
		this.clearMoney = clearMoney;
	}
	/**
	 * 设置结算备注.
	 * @param clearRemark 结算备注
	 */
	public void setClearRemark(String clearRemark) {
		this.clearRemark = clearRemark;
	}
	/**
	 * 设置结算时间.
	 * @param clearTime 结算时间
	 */
	public void setClearTime(int clearTime) {
		this.clearTime = clearTime;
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
	 * 设置纬度.
	 * @param latitude 纬度
	 */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
	/**
	 * 设置经度.
	 * @param longitude 经度
	 */
	public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

	/**
	 * 设置订单唯一标识.
	 * @param orderID 订单唯一标识
	 */
    public void setOrderID(long orderID) {
        this.orderID = orderID;
    }
	/**
	 * 设置付款方式.
	 * @param payStyle 付款方式
	 */
	public void setPayStyle(int payStyle) {
        this.payStyle = payStyle;
    }
    
    @Override
    public String toString() {
        // Falls back to Object's identity string, so a printed record shows no field values.
        return super.toString();
    }


	/**
	 * 构造方法.
	 * @param clearID 唯一标识
	 * @param orderID 订单唯一标识
	 * @param custID 客户唯一标识
	 * @param custName 客户名称
	 * @param clearMoney 结算金额
	 * @param clearTime 结算时间
	 * @param payStyle 付款方式
	 * @param clearRemark 结算备注
	 * @param longitude 经度
	 * @param latitude 纬度
	 */
	public Clear(long clearID, long orderID, int custID, String custName, double clearMoney,
			int clearTime, int payStyle, String clearRemark, String longitude, String latitude) {
		this.clearID = clearID;
		this.orderID = orderID;
		this.custID = custID;
		this.custName = custName;
		this.clearMoney = clearMoney;
		this.clearTime = clearTime;
		this.payStyle = payStyle;
		this.clearRemark = clearRemark;
		this.longitude = longitude;
		this.latitude = latitude;
	}
}
