package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

/**
 * 拜访情况：每个业务员已拜访店铺数与负责店铺数
 */
public class GetTodayVisitBean extends BaseResponse {

    private List<StaffListBean> staff_list;

    public List<StaffListBean> getStaff_list() {
        return staff_list;
    }

    public static class StaffListBean {
        private String staff_id;
        private String staff_name;
        private String visit_shop_count;
        private String staff_shop_count;

        public String getStaff_id() {
            return staff_id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getVisit_shop_count() {
            return visit_shop_count;
        }

        public String getStaff_shop_count() {
            return staff_shop_count;
        }
    }
}
