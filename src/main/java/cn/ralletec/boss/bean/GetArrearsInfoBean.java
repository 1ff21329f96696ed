/*
 * Response type extending BaseResponse whose data holds a list of ListBean rows and a single zong
 * string. Each row carries an order code, customer and staff names, a time and a qianMoney amount,
 * all as strings.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetArrearsInfoBean  extends BaseResponse {

    private DataBean data;



    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * zong is a plain string beside the list, and nothing here derives it from the rows, so it
         * does not change when the list is replaced.
         */
        private String zong;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getZong() {
            return zong;
        }

        public void setZong(String zong) {
            this.zong = zong;
        }

        /**
         * Every value in a row, amounts and times included, is kept as text. Arithmetic on
         * qianMoney therefore needs a parse, which can fail on empty or non-numeric text.
         */
        public static class ListBean {

            private String orderCode;
            private String custName;
            private String staffName;
            private String addTime;
            private String qianMoney;

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getCustName() {
                return custName;
            }

            public void setCustName(String custName) {
                this.custName = custName;
            }

            public String getStaffName() {
                return staffName;
            }

            public void setStaffName(String staffName) {
                this.staffName = staffName;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getQianMoney() {
                return qianMoney;
            }

            public void setQianMoney(String qianMoney) {
                this.qianMoney = qianMoney;
            }
        }
    }
}
