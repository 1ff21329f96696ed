package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

/**
 * 清欠情况：每个业务员的欠款与收款
 */
public class GetTodayClearBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String staff_id;
        private String staff_name;
        private String qian_money;
        private String rec_money;

        public String getStaff_id() {
            return staff_id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getQian_money() {
            return qian_money;
        }

        public String getRec_money() {
            return rec_money;
        }
    }
}
