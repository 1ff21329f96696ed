/*
 * Carries a list of DataBean rows in a BaseResponse subclass, each with a depositName, a
 * deposit_id, an isClosed value, a count and three money-like values. Every row value is a String,
 * so nothing here interprets isClosed or sums the money fields; that is left to whoever reads the
 * rows.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetDepositBean extends BaseResponse {

    /**
     * Stays null until setData runs. getData returns this same list object, so changes made
     * through it show up in the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String balanceMoney;
        private String collectMoney;
        /**
         * A count kept as a String, so it has to be parsed, for example with Integer.parseInt,
         * before any arithmetic.
         */
        private String count;
        private String depositName;
        private String deposit_id;
        /**
         * Held as a String, not a boolean, and this class fixes no set of accepted values for it.
         */
        private String isClosed;
        private String reserveMoney;

        public String getBalanceMoney() {
            return balanceMoney;
        }

        public String getCollectMoney() {
            return collectMoney;
        }

        public String getCount() {
            return count;
        }

        public String getDepositName() {
            return depositName;
        }

        public String getDeposit_id() {
            return deposit_id;
        }

        public String getIsClosed() {
            return isClosed;
        }

        public String getReserveMoney() {
            return reserveMoney;
        }

        public void setBalanceMoney(String balanceMoney) {
            this.balanceMoney = balanceMoney;
        }

        public void setCollectMoney(String collectMoney) {
            this.collectMoney = collectMoney;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDepositName(String depositName) {
            this.depositName = depositName;
        }

        public void setDeposit_id(String deposit_id) {
            this.deposit_id = deposit_id;
        }

        public void setIsClosed(String isClosed) {
            this.isClosed = isClosed;
        }

        public void setReserveMoney(String reserveMoney) {
            this.reserveMoney = reserveMoney;
        }
    }
}
