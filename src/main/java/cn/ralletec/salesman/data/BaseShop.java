/*
 * Shop extended with per-visit figures for list screens: days since the last visit, GPS distance,
 * stock, deposit and display flags, total visit time, arrears, last sales and two quantity counts.
 * One constructor copies a plain Shop through its getters, the other takes the 25 values directly.
 * Both leave the added fields at their defaults, so the caller fills them through the setters.
 */
package cn.ralletec.salesman.data;

public class BaseShop extends cn.ralletec.data.Shop {

    public BaseShop() {
    }

    /**
     * Copies the shop value by value in the super constructor's parameter order; if shop is itself
     * a BaseShop, its added fields such as unvisitDays are not carried over, and a null shop
     * throws NullPointerException on the first getter.
     */
    public BaseShop(cn.ralletec.data.Shop shop) {
        super(shop.getCustID(), shop.getClassID(), shop.getChannelID(), shop.getAreaID(), shop.getCustName(), shop.getCustPinYin(), shop.getLicense()
                , shop.getBoss(), shop.getMobile(), shop.getLongitude(), shop.getLatitude(), shop.getAddress(), shop.getIsShare(), shop.getPhoto1()
                , shop.getPhoto2(), shop.getPhoto3(), shop.getPhoto4(), shop.getCustRemark(), shop.getPayWay(), shop.getVisitCycle(), shop.getWarnTime()
                , shop.getWarnMoney(), shop.getAddID(), shop.getAddTime(), shop.getIs_allow_display());
    }

    /**
     * Arguments are positional and forwarded unchanged; several neighbours share a type (four ints
     * at the start, four photo strings), so a swapped argument still compiles.
     */
    public BaseShop(int custID, int classID, int channelID, int areaID, String custName, String custPinYin, String license, String boss, String mobile,
                    double longitude, double latitude, String address, int isShare, String photo1, String photo2, String photo3, String photo4, String custRemark,
                    int payWay, int visitCycle, int warnTime, int warnMoney, int addID, int addTime, int isAllowDisplay) {
        super(custID, classID, channelID, areaID, custName, custPinYin, license, boss, mobile, longitude, latitude, address, isShare,
                photo1, photo2, photo3, photo4, custRemark, payWay, visitCycle, warnTime, warnMoney, addID, addTime, isAllowDisplay);
    }

    // 未拜访时间
    private int unvisitDays = 0;
    // gps 距离
    private int gpsDistance = 0;
    // 库存状态
    private boolean isStock = false;
    // 堆头状态
    private boolean isDeposit = false;
    // 陈列状态
    private boolean isDisplay = false;
    // 拜访总时间
    private int visitTime = 0;
    //欠款天数
    private int arrearsTime =0;
    //欠款金额
    private double arrearsTotal =0;

    /**
     * Kept as a double like arrearsTotal, while the quantity fields below are ints.
     */
    private double lastSales = 0;
    //库存数量
    private int goodsNum = 0;
    /**
     * Separate from goodsNum above; both are ints that default to 0 and are set independently of
     * each other.
     */
    private int stockNum = 0;

    public int getArrearsTime() {
        return arrearsTime;
    }

    public double getArrearsTotal() {
        return arrearsTotal;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getGpsDistance() {
        return gpsDistance;
    }

    public double getLastSales() {
        return lastSales;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getUnvisitDays() {
        return unvisitDays;
    }

    public int getVisitTime() {
        return visitTime;
    }

    /**
     * The three flags follow boolean bean naming, pairing isDeposit with setDeposit, isDisplay
     * with setDisplay and isStock with setStock, so each property name drops the is prefix.
     */
    public boolean isDeposit() {
        return isDeposit;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    public boolean isStock() {
        return isStock;
    }

    public void setArrearsTime(int arrearsTime) {
        this.arrearsTime = arrearsTime;
    }

    public void setArrearsTotal(double arrearsTotal) {
        this.arrearsTotal = arrearsTotal;
    }

    public void setDeposit(boolean deposit) {
        isDeposit = deposit;
    }

    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGpsDistance(int gpsDistance) {
        this.gpsDistance = gpsDistance;
    }

    public void setLastSales(double lastSales) {
        this.lastSales = lastSales;
    }

    public void setStock(boolean stock) {
        isStock = stock;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setUnvisitDays(int unvisitDays) {
        this.unvisitDays = unvisitDays;
    }

    public void setVisitTime(int visitTime) {
        this.visitTime = visitTime;
    }
}
