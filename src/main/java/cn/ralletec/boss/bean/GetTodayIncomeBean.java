/*
 * Models a response whose data holds per-row entries in list and a single ZongBean beside them.
 * ZongBean carries the same eight value fields as ListBean (chenlie, qingqian, qita, shishou,
 * shishou_tui, yucun, yucun_qing, zongshishou) but none of ListBean's id or name fields, so the
 * rows line up with it field by field. ZongBean's values are stored as set. Nothing here adds up
 * the rows or checks that they agree with it, and every value is a String that stays null until
 * set.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetTodayIncomeBean extends BaseResponse {

    /**
     * Null until setData runs, so read getData().getList() and getData().getZong() only after
     * checking it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * list and zong are independent fields, and either can be null or set without the other.
         */
        private List<ListBean> list;

        private ZongBean zong;

        public List<ListBean> getList() {
            return list;
        }

        public ZongBean getZong() {
            return zong;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setZong(ZongBean zong) {
            this.zong = zong;
        }

        /**
         * Static nested, so rows can be built without a DataBean or an outer instance, as new
         * GetTodayIncomeBean.DataBean.ListBean().
         */
        public static class ListBean {

            /**
             * The eight value fields repeated in ZongBean are Strings. Parse them before any sum,
             * and decide explicitly whether null counts as zero, because parsing null throws.
             */
            private String chenlie;
            /**
             * dep_id, org_id, staff_id and staff_name identify the row, and ZongBean has no
             * counterpart for any of them.
             */
            private String dep_id;
            private String org_id;
            private String qingqian;
            private String qita;
            private String shishou;
            private String shishou_tui;
            private String staff_id;
            private String staff_name;
            private String yucun;
            private String yucun_qing;
            private String zongshishou;

            public String getChenlie() {
                return chenlie;
            }

            public String getDep_id() {
                return dep_id;
            }

            public String getOrg_id() {
                return org_id;
            }

            public String getQingqian() {
                return qingqian;
            }

            public String getQita() {
                return qita;
            }

            public String getShishou() {
                return shishou;
            }

            public String getShishou_tui() {
                return shishou_tui;
            }

            public String getStaff_id() {
                return staff_id;
            }

            public String getStaff_name() {
                return staff_name;
            }

            public String getYucun() {
                return yucun;
            }

            public String getYucun_qing() {
                return yucun_qing;
            }

            public String getZongshishou() {
                return zongshishou;
            }

            /**
             * Each setter stores its argument unchanged. No setter here touches ZongBean, so
             * changing a row leaves zong as it was.
             */
            public void setChenlie(String chenlie) {
                this.chenlie = chenlie;
            }

            public void setDep_id(String dep_id) {
                this.dep_id = dep_id;
            }

            public void setOrg_id(String org_id) {
                this.org_id = org_id;
            }

            public void setQingqian(String qingqian) {
                this.qingqian = qingqian;
            }

            public void setQita(String qita) {
                this.qita = qita;
            }

            public void setShishou(String shishou) {
                this.shishou = shishou;
            }

            public void setShishou_tui(String shishou_tui) {
                this.shishou_tui = shishou_tui;
            }

            public void setStaff_id(String staff_id) {
                this.staff_id = staff_id;
            }

            public void setStaff_name(String staff_name) {
                this.staff_name = staff_name;
            }

            public void setYucun(String yucun) {
                this.yucun = yucun;
            }

            public void setYucun_qing(String yucun_qing) {
                this.yucun_qing = yucun_qing;
            }

            public void setZongshishou(String zongshishou) {
                this.zongshishou = zongshishou;
            }
        }

        /**
         * Its getter and setter names match ListBean's for the shared fields, but the two classes
         * have no common supertype beyond Object. Code that handles both must therefore call each
         * class's accessors separately.
         */
        public static class ZongBean {
            private String chenlie;
            private String qingqian;
            private String qita;
            /**
             * As an example, with two rows whose shishou values are "10" and "5.5", a caller
             * parsing each with Double.parseDouble and adding gets 15.5. The caller may then
             * compare that result with zong's shishou; the bean itself does neither step.
             */
            private String shishou;
            private String shishou_tui;
            private String yucun;
            private String yucun_qing;
            private String zongshishou;

            public String getChenlie() {
                return chenlie;
            }

            public String getQingqian() {
                return qingqian;
            }

            public String getQita() {
                return qita;
            }

            public String getShishou() {
                return shishou;
            }

            public String getShishou_tui() {
                return shishou_tui;
            }

            public String getYucun() {
                return yucun;
            }

            public String getYucun_qing() {
                return yucun_qing;
            }

            public String getZongshishou() {
                return zongshishou;
            }

            public void setChenlie(String chenlie) {
                this.chenlie = chenlie;
            }

            public void setQingqian(String qingqian) {
                this.qingqian = qingqian;
            }

            public void setQita(String qita) {
                this.qita = qita;
            }

            public void setShishou(String shishou) {
                this.shishou = shishou;
            }

            public void setShishou_tui(String shishou_tui) {
                this.shishou_tui = shishou_tui;
            }

            public void setYucun(String yucun) {
                this.yucun = yucun;
            }

            public void setYucun_qing(String yucun_qing) {
                this.yucun_qing = yucun_qing;
            }

            public void setZongshishou(String zongshishou) {
                this.zongshishou = zongshishou;
            }
        }
    }
}
