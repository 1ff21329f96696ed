package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

/**
 * 店铺列表：count 为服务器端总数，data 为当前页
 */
public class GetBossShopListBean extends BaseResponse {

    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * visit_time 和 add_time 为秒级时间戳字符串，"0" 表示未拜访
     */
    public static class DataBean {
        private String cust_id;
        private String cust_name;
        private String address;
        private String boss;
        private String mobile;
        private String visit_time;
        private String add_time;

        public String getCust_id() {
            return cust_id;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getAddress() {
            return address;
        }

        public String getBoss() {
            return boss;
        }

        public String getMobile() {
            return mobile;
        }

        public String getVisit_time() {
            return visit_time;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
