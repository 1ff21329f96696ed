/*
 * Models a two-level response in which data is a DataBean holding a list of ListBean rows and one
 * TotalBean with three totals. ListBean is declared at the outer class level and TotalBean inside
 * DataBean, so outside code names them GetDepositByIdBean.ListBean and
 * GetDepositByIdBean.DataBean.TotalBean. The totals are stored, not derived, and nothing here
 * checks that they match the sums of the rows.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetDepositByIdBean extends BaseResponse {

    /**
     * Null until setData is called, so callers need getData() != null before reaching getList() or
     * getTotal().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a row can be created without an outer GetDepositByIdBean instance.
     */
    public static class ListBean {
        private String balanceMoney;
        private String collectMoney;
        private String custName;
        /**
         * isWarn and status are Strings, and this class gives them no fixed set of values.
         */
        private String isWarn;
        private String reserveMoney;
        private String status;

        public String getBalanceMoney() {
            return balanceMoney;
        }

        public String getCollectMoney() {
            return collectMoney;
        }

        public String getCustName() {
            return custName;
        }

        public String getIsWarn() {
            return isWarn;
        }

        public String getReserveMoney() {
            return reserveMoney;
        }

        public String getStatus() {
            return status;
        }

        public void setBalanceMoney(String balanceMoney) {
            this.balanceMoney = balanceMoney;
        }

        public void setCollectMoney(String collectMoney) {
            this.collectMoney = collectMoney;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public void setIsWarn(String isWarn) {
            this.isWarn = isWarn;
        }

        public void setReserveMoney(String reserveMoney) {
            this.reserveMoney = reserveMoney;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class DataBean {

        /**
         * list and total are set separately, so either one can be null while the other is present.
         */
        private List<ListBean> list;

        private TotalBean total;

        public List<ListBean> getList() {
            return list;
        }

        public TotalBean getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(TotalBean total) {
            this.total = total;
        }

        /**
         * Static, so it can be built on its own as new GetDepositByIdBean.DataBean.TotalBean().
         */
        public static class TotalBean {
            /**
             * The three totals are Strings held apart from the per-row balanceMoney, collectMoney
             * and reserveMoney. A caller summing rows must parse each value and decide itself how
             * to treat null.
             */
            private String totalBalance;
            private String totalCollect;
            private String totalReserve;

            public String getTotalBalance() {
                return totalBalance;
            }

            public String getTotalCollect() {
                return totalCollect;
            }

            public String getTotalReserve() {
                return totalReserve;
            }

            public void setTotalBalance(String totalBalance) {
                this.totalBalance = totalBalance;
            }

            public void setTotalCollect(String totalCollect) {
                this.totalCollect = totalCollect;
            }

            public void setTotalReserve(String totalReserve) {
                this.totalReserve = totalReserve;
            }
        }
    }
}
