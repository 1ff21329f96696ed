/*
 * Holds one shop row of an order check, with every value, money included, kept as a String that
 * starts empty. Nothing is parsed or checked, so qianMoney is not derived from totalMoney and
 * payMoney here.
 */
package cn.ralletec.salesman.data;

public class OrderCheckShop {
    /**
     * custID is a String here, while the other records in this package keep it as an int.
     */
    private String custID = "";
    private String custName = "";
    private String totalMoney = "";
    private String payMoney = "";
    private String qianMoney = "";
    private String createTime = "";

    public OrderCheckShop() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustID() {
        return custID;
    }

    public String getCustName() {
        return custName;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getQianMoney() {
        return qianMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustID(String custID) {
        this.custID = custID;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setQianMoney(String qianMoney) {
        this.qianMoney = qianMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * The six String parameters are copied in order, so swapped arguments compile and are stored
     * as given.
     */
    public OrderCheckShop(String custID, String custName, String totalMoney, String payMoney, String qianMoney, String createTime) {
        this.custID = custID;
        this.custName = custName;
        this.totalMoney = totalMoney;
        this.payMoney = payMoney;
        this.qianMoney = qianMoney;
        this.createTime = createTime;
    }
}
