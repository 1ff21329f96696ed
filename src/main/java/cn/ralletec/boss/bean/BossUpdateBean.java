/*
 * Response type extending BaseResponse whose data carries three lists, of DepmentBean, DepotBean
 * and SaleamanBean. It has plain accessors and performs no checks on what is set.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class BossUpdateBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each list stays null until its setter runs, so a caller has to check for null before
     * iterating.
     */
    public static class DataBean {
        private List<DepmentBean> depment;
        private List<DepotBean> depot;
        private List<SaleamanBean> saleaman;

        public List<DepmentBean> getDepment() {
            return depment;
        }

        public void setDepment(List<DepmentBean> depment) {
            this.depment = depment;
        }

        public List<DepotBean> getDepot() {
            return depot;
        }

        public void setDepot(List<DepotBean> depot) {
            this.depot = depot;
        }

        public List<SaleamanBean> getSaleaman() {
            return saleaman;
        }

        public void setSaleaman(List<SaleamanBean> saleaman) {
            this.saleaman = saleaman;
        }

    }
}
