package cn.ralletec.data;

/**
 * 客户类别类.
 */
public class CustClass {

	private int classID; // 唯一标识
	private String className; // 类别名称
	/**
	 * No unit or range is enforced; the default of 0 is stored as is.
	 */
	private int visitCycle; // 拜访周期
	private int sortOrder; // 排序

	/**
	 * 构造方法.
	 */
	public CustClass() {
		this.classID = 0;
		this.className = "";
		this.visitCycle = 0;
		// Defaults to 255 like the other sortable lookup types, placing new classes last in an
		// ascending order.
		this.sortOrder = 255;
	}
	
	/**
	 * 获取唯一标识.
	 */
	public int getClassID() {
        return classID;
    }
	/**
	 * 获取类别名称.
	 */
	public String getClassName() {
        return className;
    }
	/**
	 * 获取排序.
	 */
	public int getSortOrder() {
        return sortOrder;
    }

	/**
	 * 获取拜访周期.
	 */
	public int getVisitCycle() {
        return visitCycle;
    }


	/**
	 * 设置唯一标识.
	 * @param classID 唯一标识
	 */
	public void setClassID(int classID) {
        this.classID = classID;
    }
	/**
	 * 设置类别名称.
	 * @param className 类别名称
	 */
	public void setClassName(String className) {
        this.className = className;
    }
	/**
	 * 设置排序.
	 * @param sortOrder 排序
	 */
	public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

	/**
	 * 设置拜访周期.
	 * @param visitCycle 拜访周期
	 */
	public void setVisitCycle(int visitCycle) {
        this.visitCycle = visitCycle;
    }
	
	
	@Override
	public String toString() {
	    // The category name is what list widgets display for this object.
	    return this.className;
	}


	/**
	 * 构造方法.
	 * @param classID 唯一标识
	 * @param className 类别名称
	 * @param visitCycle 拜访周期
	 * @param sortOrder 排序
	 */
	public CustClass(int classID, String className, int visitCycle, int sortOrder) {
		this.classID = classID;
		this.className = className;
		this.visitCycle = visitCycle;
		this.sortOrder = sortOrder;
	}
}
