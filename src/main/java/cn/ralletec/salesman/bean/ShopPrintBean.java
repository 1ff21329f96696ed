/*
 * Holds one shop's print data as a standalone response with its own msg and status, two order
 * amounts as doubles, and seven lists whose rows are defined by the static nested classes below.
 * Deposit info and deposit goods rows share depositID. Display info, display cash and display cash
 * goods rows share displayID, and cash and cash goods rows also share cashNum. The bean only
 * stores these keys and leaves any matching to callers. Every accessor stores or returns its field
 * as given.
 */
package cn.ralletec.salesman.bean;

import java.util.List;

/**
 * Not a BaseResponse subclass, so msg and status are declared directly, and code typed to
 * BaseResponse cannot accept it.
 */
public class ShopPrintBean {

    private String msg;
    /**
     * Stored as a double, unlike the string amounts in the nested rows, so mixing the two requires
     * parsing first.
     */
    private double orderCollect;
    private double orderTotal;
    /**
     * Defaults to 0 when never set, and this class assigns no meaning to particular values.
     */
    private int status;
    /**
     * Each list field stays null until its setter runs, so readers must handle null as well as
     * empty lists.
     */
    private List<DepositGoodsBean> deposit_goods;
    /**
     * deposit_info rows and deposit_goods rows share depositID, so grouping goods under their
     * deposit means matching on that string.
     */
    private List<DepositInfoBean> deposit_info;
    private List<DisplayCashBean> display_cash;
    private List<DisplayCashGoodsBean> display_cash_goods;
    /**
     * display_info, display_cash and display_cash_goods are three separate lists tied only by
     * their displayID strings.
     */
    private List<DisplayInfoBean> display_info;
    /**
     * goods_data and money_data are stored independently, and no field links a money row to a
     * goods row.
     */
    private List<GoodsDataBean> goods_data;
    private List<MoneyDataBean> money_data;

    /**
     * Returns the stored reference, not a copy, so changes made through it are visible to anyone
     * holding this bean.
     */
    public List<DepositGoodsBean> getDeposit_goods() {
        return deposit_goods;
    }

    public List<DepositInfoBean> getDeposit_info() {
        return deposit_info;
    }

    public List<DisplayCashBean> getDisplay_cash() {
        return display_cash;
    }

    public List<DisplayCashGoodsBean> getDisplay_cash_goods() {
        return display_cash_goods;
    }

    public List<DisplayInfoBean> getDisplay_info() {
        return display_info;
    }

    public List<GoodsDataBean> getGoods_data() {
        return goods_data;
    }

    /**
     * Returns the same list passed to setMoney_data, or null if it was never called.
     */
    public List<MoneyDataBean> getMoney_data() {
        return money_data;
    }

    public String getMsg() {
        return msg;
    }

    public double getOrderCollect() {
        return orderCollect;
    }

    /**
     * Returns 0.0 until setOrderTotal runs, because double fields default to zero.
     */
    public double getOrderTotal() {
        return orderTotal;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show up here.
     */
    public void setDeposit_goods(List<DepositGoodsBean> deposit_goods) {
        this.deposit_goods = deposit_goods;
    }

    public void setDeposit_info(List<DepositInfoBean> deposit_info) {
        this.deposit_info = deposit_info;
    }

    public void setDisplay_cash(List<DisplayCashBean> display_cash) {
        this.display_cash = display_cash;
    }

    public void setDisplay_cash_goods(List<DisplayCashGoodsBean> display_cash_goods) {
        this.display_cash_goods = display_cash_goods;
    }

    public void setDisplay_info(List<DisplayInfoBean> display_info) {
        this.display_info = display_info;
    }

    public void setGoods_data(List<GoodsDataBean> goods_data) {
        this.goods_data = goods_data;
    }

    public void setMoney_data(List<MoneyDataBean> money_data) {
        this.money_data = money_data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderCollect(double orderCollect) {
        this.orderCollect = orderCollect;
    }

    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A static nested class, so rows can be created without a ShopPrintBean instance. Each row is
     * one goods item that carries the depositID of its deposit.
     */
    public static class DepositGoodsBean {

        /**
         * balanceRead and reserveRead are text, and this class neither parses nor checks them.
         */
        private String balanceRead;
        private String depositID;
        private String goodsID;
        private String goodsName;
        /**
         * The integer type code defaults to 0, and this class does not interpret its values.
         */
        private int goodsType;
        private String reserveRead;

        public String getBalanceRead() {
            return balanceRead;
        }

        /**
         * A String key, so matching it against DepositInfoBean.getDepositID needs equals, not ==.
         */
        public String getDepositID() {
            return depositID;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public String getReserveRead() {
            return reserveRead;
        }

        public void setBalanceRead(String balanceRead) {
            this.balanceRead = balanceRead;
        }

        public void setDepositID(String depositID) {
            this.depositID = depositID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public void setReserveRead(String reserveRead) {
            this.reserveRead = reserveRead;
        }
    }

    /**
     * Money summary for one deposit, keyed by the depositID that DepositGoodsBean rows also carry.
     * Every amount here, from arrears to reserve, is a String.
     */
    public static class DepositInfoBean {

        /**
         * Money values stay as text, so sums across rows need parsing first; an unset field is
         * null rather than zero.
         */
        private String arrearsMoney;
        private String balanceMoney;
        private String collectMoney;
        private String depositID;
        private String depositName;
        private String giveMoney;
        private String reserveMoney;

        public String getArrearsMoney() {
            return arrearsMoney;
        }

        public String getBalanceMoney() {
            return balanceMoney;
        }

        public String getCollectMoney() {
            return collectMoney;
        }

        public String getDepositID() {
            return depositID;
        }

        public String getDepositName() {
            return depositName;
        }

        public String getGiveMoney() {
            return giveMoney;
        }

        public String getReserveMoney() {
            return reserveMoney;
        }

        public void setArrearsMoney(String arrearsMoney) {
            this.arrearsMoney = arrearsMoney;
        }

        public void setBalanceMoney(String balanceMoney) {
            this.balanceMoney = balanceMoney;
        }

        public void setCollectMoney(String collectMoney) {
            this.collectMoney = collectMoney;
        }

        public void setDepositID(String depositID) {
            this.depositID = depositID;
        }

        public void setDepositName(String depositName) {
            this.depositName = depositName;
        }

        public void setGiveMoney(String giveMoney) {
            this.giveMoney = giveMoney;
        }

        public void setReserveMoney(String reserveMoney) {
            this.reserveMoney = reserveMoney;
        }
    }

    /**
     * One cash record of a display. It shares displayID with DisplayInfoBean, and both cashNum and
     * displayID with DisplayCashGoodsBean.
     */
    public static class DisplayCashBean {

        /**
         * All eight fields, times and state included, are strings, and no parsing or format check
         * happens here.
         */
        private String cashMoney;
        private String cashNum;
        private String cashState;
        private String cashTime;
        private String cashType;
        /**
         * checkMoney and checkTime are separate from cashMoney and cashTime, and the class keeps
         * both pairs independently.
         */
        private String checkMoney;
        private String checkTime;
        private String displayID;

        public String getCashMoney() {
            return cashMoney;
        }

        public String getCashNum() {
            return cashNum;
        }

        public String getCashState() {
            return cashState;
        }

        public String getCashTime() {
            return cashTime;
        }

        public String getCashType() {
            return cashType;
        }

        public String getCheckMoney() {
            return checkMoney;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getDisplayID() {
            return displayID;
        }

        public void setCashMoney(String cashMoney) {
            this.cashMoney = cashMoney;
        }

        public void setCashNum(String cashNum) {
            this.cashNum = cashNum;
        }

        public void setCashState(String cashState) {
            this.cashState = cashState;
        }

        public void setCashTime(String cashTime) {
            this.cashTime = cashTime;
        }

        public void setCashType(String cashType) {
            this.cashType = cashType;
        }

        public void setCheckMoney(String checkMoney) {
            this.checkMoney = checkMoney;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public void setDisplayID(String displayID) {
            this.displayID = displayID;
        }
    }

    /**
     * Goods lines of a display cash record, sharing cashNum and displayID with DisplayCashBean.
     */
    public static class DisplayCashGoodsBean {

        private String cashNum;
        /**
         * checkNum and goodsNum are ints defaulting to 0, unlike GoodsDataBean, where goodsNum is
         * a String.
         */
        private int checkNum;
        private String displayID;
        private String goodsID;
        private String goodsName;
        private int goodsNum;
        /**
         * The price stays text, so multiplying it by goodsNum requires parsing first; for example,
         * Double.parseDouble("2.50") times 4 gives 10.0.
         */
        private String goodsPrice;
        private String goodsUnit;

        public String getCashNum() {
            return cashNum;
        }

        public int getCheckNum() {
            return checkNum;
        }

        public String getDisplayID() {
            return displayID;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public void setCashNum(String cashNum) {
            this.cashNum = cashNum;
        }

        public void setCheckNum(int checkNum) {
            this.checkNum = checkNum;
        }

        public void setDisplayID(String displayID) {
            this.displayID = displayID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setGoodsUnit(String goodsUnit) {
            this.goodsUnit = goodsUnit;
        }
    }

    /**
     * Name and cash amount for one display, keyed by the displayID that the two display cash row
     * types also carry.
     */
    public static class DisplayInfoBean {

        private String cashMoney;
        private String displayID;
        private String displayName;

        public String getCashMoney() {
            return cashMoney;
        }

        public String getDisplayID() {
            return displayID;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setCashMoney(String cashMoney) {
            this.cashMoney = cashMoney;
        }

        public void setDisplayID(String displayID) {
            this.displayID = displayID;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }

    /**
     * One goods line of the printed order; quantity, price and total are all strings here.
     */
    public static class GoodsDataBean {

        private String goodsID;
        private String goodsName;
        /**
         * goodsTotal is stored as given and is not computed from goodsNum and goodsPrice within
         * this class.
         */
        private String goodsNum;
        private String goodsPrice;
        private String goodsTotal;
        private String goodsUnit;
        /**
         * salesStyle and salesType are int codes defaulting to 0, and this class gives them no
         * meaning.
         */
        private int salesStyle;
        private int salesType;
        /**
         * unitID is kept beside the goodsUnit text, and both are strings.
         */
        private String unitID;

        public String getGoodsID() {
            return goodsID;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsTotal() {
            return goodsTotal;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public int getSalesStyle() {
            return salesStyle;
        }

        public int getSalesType() {
            return salesType;
        }

        public String getUnitID() {
            return unitID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setGoodsTotal(String goodsTotal) {
            this.goodsTotal = goodsTotal;
        }

        public void setGoodsUnit(String goodsUnit) {
            this.goodsUnit = goodsUnit;
        }

        public void setSalesStyle(int salesStyle) {
            this.salesStyle = salesStyle;
        }

        public void setSalesType(int salesType) {
            this.salesType = salesType;
        }

        public void setUnitID(String unitID) {
            this.unitID = unitID;
        }
    }

    /**
     * One payment entry of the order, with the received amount as a double and isArrears and
     * payType as int codes.
     */
    public static class MoneyDataBean {

        /**
         * addTime is raw text, and no date parsing happens here.
         */
        private String addTime;
        private int isArrears;
        private int payType;
        /**
         * recMoney is a double like orderCollect and orderTotal on the outer class, so these
         * values can be added without parsing.
         */
        private double recMoney;

        public String getAddTime() {
            return addTime;
        }

        /**
         * Returns the raw int, and there is no boolean view of it, so any test compares numbers.
         */
        public int getIsArrears() {
            return isArrears;
        }

        public int getPayType() {
            return payType;
        }

        public double getRecMoney() {
            return recMoney;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setIsArrears(int isArrears) {
            this.isArrears = isArrears;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setRecMoney(double recMoney) {
            this.recMoney = recMoney;
        }
    }
}
