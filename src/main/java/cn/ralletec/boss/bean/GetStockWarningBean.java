/*
 * Holds a list of DataBean rows in a BaseResponse subclass, each with a goods_name, stock_name,
 * read_num and stock_status, all as Strings. The class only stores and returns the rows and does
 * no filtering or sorting by status.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

/**
 * Describe: 库存预警列表的bean
 */
public class GetStockWarningBean extends BaseResponse {

    /**
     * Null until setData runs, and getData returns the same list reference that was set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String goods_name;
        private String read_num;
        private String stock_name;
        /**
         * A String whose values this class neither defines nor checks.
         */
        private String stock_status;

        public String getGoods_name() {
            return goods_name;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getStock_name() {
            return stock_name;
        }

        public String getStock_status() {
            return stock_status;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name;
        }

        public void setStock_status(String stock_status) {
            this.stock_status = stock_status;
        }
    }
}
