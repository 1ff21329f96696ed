/*
 * Response type extending BaseResponse whose data pairs one ZongBean with a list of ListBean rows.
 * ZongBean carries its own money and zong strings. Each row holds num, staff, department and
 * organisation ids and the staff name. All values are strings with plain accessors.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetBossArrearsBean  extends BaseResponse {

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The field zong here holds a ZongBean object, while ZongBean has a string field also
         * named zong; the two sit at different levels.
         */
        private ZongBean zong;
        private List<ListBean> list;

        public ZongBean getZong() {
            return zong;
        }

        public void setZong(ZongBean zong) {
            this.zong = zong;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ZongBean {

            private String money;
            /**
             * money and zong are kept independently, and nothing here sums the rows' num values
             * into them.
             */
            private String zong;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getZong() {
                return zong;
            }

            public void setZong(String zong) {
                this.zong = zong;
            }
        }

        public static class ListBean {

            /**
             * num is text, so adding up the rows needs a parse per row; as strings, "10" sorts
             * before "9".
             */
            private String num;
            private String org_id;
            private String staff_id;
            private String staff_name;
            private String dep_id;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getOrg_id() {
                return org_id;
            }

            public void setOrg_id(String org_id) {
                this.org_id = org_id;
            }

            /**
             * staff_id and dep_id are plain strings, and this class does not resolve them to other
             * records.
             */
            public String getStaff_id() {
                return staff_id;
            }

            public void setStaff_id(String staff_id) {
                this.staff_id = staff_id;
            }

            public String getStaff_name() {
                return staff_name;
            }

            public void setStaff_name(String staff_name) {
                this.staff_name = staff_name;
            }

            public String getDep_id() {
                return dep_id;
            }

            public void setDep_id(String dep_id) {
                this.dep_id = dep_id;
            }
        }
    }
}
