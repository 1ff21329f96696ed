package cn.ralletec.data;

/**
 * 费用科目类.
 */
public class CostSubject {

	private int subID; // 唯一标识
	private String subName; // 科目名称
	/**
	 * Plain int code; the values it may take are not checked in this class.
	 */
	private int subType; // 科目类型
	private String subRemark; // 备注

	/**
	 * 构造方法.
	 */
	public CostSubject() {
		this.subID = 0;
		this.subName = "";
		this.subType = 0;
		this.subRemark = "";
	}
	
	/**
	 * 获取唯一标识.
	 */
	public int getSubID() {
        return subID;
    }
	/**
	 * 获取科目名称.
	 */
	public String getSubName() {
        return subName;
    }
	/**
	 * 获取备注.
	 */
	public String getSubRemark() {
        return subRemark;
    }
	/**
	 * 获取科目类型.
	 */
	public int getSubType() {
        return subType;
    }

	/**
	 * 设置唯一标识.
	 * @param subID 唯一标识
	 */
	public void setSubID(int subID) {
        this.subID = subID;
    }
	/**
	 * 设置科目名称.
	 * @param subName 科目名称
	 */
	public void setSubName(String subName) {
		this.subName = subName;
	}
	/**
	 * 设置备注.
	 * @param subRemark 备注
	 */
	public void setSubRemark(String subRemark) {
		this.subRemark = subRemark;
	}
	/**
	 * 设置科目类型.
	 * @param subType 科目类型
	 */
	public void setSubType(int subType) {
		this.subType = subType;
	}

	
	@Override
	public String toString() {
	    // The subject name serves as the display text in list widgets; null is returned if the
	    // name was set to null.
	    return this.subName;
	}


	/**
	 * 构造方法.
	 * @param subID 唯一标识
	 * @param subName 科目名称
	 * @param subType 科目类型
	 * @param subRemark 备注
	 */
	public CostSubject(int subID, String subName, int subType, String subRemark) {
		this.subID = subID;
		this.subName = subName;
		this.subType = subType;
		this.subRemark = subRemark;
	}
}
