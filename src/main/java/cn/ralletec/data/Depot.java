package cn.ralletec.data;

/**
 * 仓库类.
 */
public class Depot {

    private int depotID; //唯一标识
    private String depotName; //仓库名称
    private int sortOrder; //排序

    /**
     * 构造方法.
     */
    public Depot() {
        this.depotID = 0;
        this.depotName = "";
        // The 255 default puts a new depot after any with an explicit, lower sort value.
        this.sortOrder = 255;
    }

    /**
     * 获取唯一标识.
     * @return 唯一标识
     */
    public int getDepotID() {
        return this.depotID;
    }

    /**
     * 获取仓库名称.
     * @return 仓库名称
     */
    public String getDepotName() {
        return this.depotName;
    }

    /**
     * 获取排序.
     * @return 序号
     */
    public int getSortOrder() {
        return this.sortOrder;
    }

    /**
     * 设置唯一标识.
     * @param depotID 唯一标识
     */
    public void setDepotID(int depotID) {
        this.depotID = depotID;
    }

    /**
     * 设置仓库名称.
     * @param depotName 仓库名称
     */
    public void setDepotName(String depotName) {
        this.depotName = depotName;
    }

    /**
     * 设置排序.
     * @param sortOrder 排序
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public String toString() {
        // The depot name is the display text in lists.
        return this.depotName;
    }


    /**
     * 构造方法.
     * @param depotID   唯一标识
     * @param depotName 仓库名称
     * @param sortOrder 排序
     */
    public Depot(int depotID, String depotName, int sortOrder) {
        this.depotID = depotID;
        this.depotName = depotName;
        this.sortOrder = sortOrder;
    }
}
