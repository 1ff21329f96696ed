package cn.ralletec.data;

/**
 * 费用类型类.
 */
public class CostStyle {

	/**
	 * These fields are public as well as having accessors, so code can change them without going
	 * through the setters.
	 */
	public int styleID; // 唯一标识
	public String styleName; // 类型名称
	public String styleRemark; // 备注

	/**
	 * 构造方法.
	 */
	public CostStyle() {
		this.styleID = 0;
		this.styleName = "";
		this.styleRemark = "";
	}
	
	/**
	 * 获取唯一标识.
	 */
	public int getStyleID() {
        return styleID;
    }
	/**
	 * 获取类型名称.
	 */
	public String getStyleName() {
        return styleName;
    }
	/**
	 * 获取备注.
	 */
	public String getStyleRemark() {
        return styleRemark;
    }

	
	/**
	 * 设置唯一标识.
	 * @param styleID 唯一标识
	 */
    public void setStyleID(int styleID) {
        this.styleID = styleID;
    }
	/**
	 * 设置类型名称.
	 * @param styleName 类型名称
	 */
	public void setStyleName(String styleName) {
        this.styleName = styleName;
    }
	/**
	 * 设置备注.
	 * @param styleRemark 备注
	 */
	public void setStyleRemark(String styleRemark) {
        this.styleRemark = styleRemark;
    }

	
	@Override
	public String toString() {
	    // The type name is the display text for lists; it is empty for a default-constructed
	    // instance.
	    return this.styleName;
	}


	/**
	 * 构造方法.
	 * @param styleID 唯一标识
	 * @param styleName 类型名称
	 * @param styleRemark 备注
	 */
	public CostStyle(int styleID, String styleName, String styleRemark) {
		this.styleID = styleID;
		this.styleName = styleName;
		this.styleRemark = styleRemark;
	}
}
