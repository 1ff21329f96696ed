/*
 * Holds a response whose data wraps a single list of ListBean rows. Each row pairs a custName with
 * a displayId, a csutId and three cash values. DataBean holds only the list, so reading a row
 * takes getData().getList().get(i), with a null check at both steps because neither level is set
 * by default.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetDislayInfoBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setList runs, and the getter returns this same list object rather than a
         * copy.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Every row field is a String, including the cash values and both ids, so they must be
             * parsed before any arithmetic or numeric comparison.
             */
            private String cashEd;
            private String cashIssue;
            private String cashNo;
            /**
             * Read through getCsutId and written through setCsutId, both named exactly like the
             * field.
             */
            private String csutId;
            private String custName;
            private String displayId;

            public String getCashEd() {
                return cashEd;
            }

            public String getCashIssue() {
                return cashIssue;
            }

            public String getCashNo() {
                return cashNo;
            }

            public String getCsutId() {
                return csutId;
            }

            public String getCustName() {
                return custName;
            }

            public String getDisplayId() {
                return displayId;
            }

            public void setCashEd(String cashEd) {
                this.cashEd = cashEd;
            }

            public void setCashIssue(String cashIssue) {
                this.cashIssue = cashIssue;
            }

            public void setCashNo(String cashNo) {
                this.cashNo = cashNo;
            }

            public void setCsutId(String csutId) {
                this.csutId = csutId;
            }

            public void setCustName(String custName) {
                this.custName = custName;
            }

            public void setDisplayId(String displayId) {
                this.displayId = displayId;
            }
        }
    }
}
