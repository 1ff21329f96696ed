package cn.ralletec.data;

/**
 * 押货单模板分配的客户.
 */
public class DepositTemplateShop {

    /**
     * Links one template to one customer; a template assigned to several customers needs one
     * instance per pair, and duplicates are not prevented here.
     */
    private int depositID; // 唯一标识
    private int custID; // 客户ID

    /**
     * 构造方法.
     */
    public DepositTemplateShop() {
        this.depositID = 0;
        this.custID = 0;
    }

    /**
     * 获取客户ID.
     *
     * @return 客户ID
     */
    public int getCustID() {
        return custID;
    }

    /**
     * 获取唯一标识.
     *
     * @return 唯一标识
     */
    public int getDepositID() {
        return depositID;
    }

    /**
     * 设置客户ID.
     *
     * @param custID 客户ID
     */
    public void setCustID(int custID) {
        this.custID = custID;
    }

    /**
     * 设置唯一标识.
     *
     * @param depositID 唯一标识
     */
    public void setDepositID(int depositID) {
        this.depositID = depositID;
    }

    @Override
    public String toString() {
        // Identity string only.
        return super.toString();
    }


    /**
     * 构造方法.
     *
     * @param depositID 唯一标识
     * @param custID    客户ID
     */
    public DepositTemplateShop(int depositID, int custID) {
        this.depositID = depositID;
        this.custID = custID;
    }
}
