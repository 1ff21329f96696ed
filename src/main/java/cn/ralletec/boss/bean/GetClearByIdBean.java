/*
 * Wraps a list of DataBean rows in a BaseResponse subclass. Each row carries a custName, an
 * orderCode, a staffName and three money-like values, all as Strings. The outer getter and setter
 * pass the same list reference in and out, with no copying or validation between them.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetClearByIdBean extends BaseResponse {

    /**
     * Null until setData is called, so callers should check for null as well as for an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All six row fields are Strings that stay null until their setter runs. The reader must
         * parse qianMoney, recMoney and totalMoney before doing any arithmetic on them.
         */
        private String custName;
        private String orderCode;
        private String qianMoney;
        private String recMoney;
        private String staffName;
        private String totalMoney;

        public String getCustName() {
            return custName;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getQianMoney() {
            return qianMoney;
        }

        public String getRecMoney() {
            return recMoney;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setQianMoney(String qianMoney) {
            this.qianMoney = qianMoney;
        }

        public void setRecMoney(String recMoney) {
            this.recMoney = recMoney;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }
    }
}
