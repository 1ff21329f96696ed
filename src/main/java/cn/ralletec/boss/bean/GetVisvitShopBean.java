/*
 * Holds one DataBean that groups customer visit records into two lists, line and visit, both of
 * VisitBean, on top of what BaseResponse supplies. Each VisitBean carries a customer, two
 * coordinate pairs, visit content, a time and a list of visit types. All values are stored as
 * given, and coordinates stay text, so any mapping or distance code must parse them first.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetVisvitShopBean extends BaseResponse {

    /**
     * Null until setData runs, so a caller reading getData().getLine() needs a null check first.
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
         * line and visit share the VisitBean type, so the same entry shape serves both lists, and
         * either list may independently be null.
         */
        private List<VisitBean> line;
        private List<VisitBean> visit;

        public List<VisitBean> getLine() {
            return line;
        }

        public List<VisitBean> getVisit() {
            return visit;
        }

        public void setLine(List<VisitBean> line) {
            this.line = line;
        }

        public void setVisit(List<VisitBean> visit) {
            this.visit = visit;
        }

        public static class VisitBean {

            private String cust_id;
            private String cust_name;
            /**
             * isVisit is a String flag rather than a boolean, so checks compare text and nothing
             * limits which values it may hold.
             */
            private String isVisit;
            /**
             * The coordinates form two pairs, latitude with longitude and latitude2 with
             * longitude2; nothing ties the pairs together or checks their range, and
             * Double.parseDouble throws on an empty or null value.
             */
            private String latitude;
            private String latitude2;
            private String longitude;
            private String longitude2;
            private String visit_content;
            private String visit_time;
            /**
             * visit_type can hold several String entries per visit, and it may be null or empty
             * when never set.
             */
            private List<String> visit_type;

            public String getCust_id() {
                return cust_id;
            }

            public String getCust_name() {
                return cust_name;
            }

            public String getIsVisit() {
                return isVisit;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLatitude2() {
                return latitude2;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLongitude2() {
                return longitude2;
            }

            public String getVisit_content() {
                return visit_content;
            }

            public String getVisit_time() {
                return visit_time;
            }

            public List<String> getVisit_type() {
                return visit_type;
            }

            public void setCust_id(String cust_id) {
                this.cust_id = cust_id;
            }

            public void setCust_name(String cust_name) {
                this.cust_name = cust_name;
            }

            public void setIsVisit(String isVisit) {
                this.isVisit = isVisit;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLatitude2(String latitude2) {
                this.latitude2 = latitude2;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setLongitude2(String longitude2) {
                this.longitude2 = longitude2;
            }

            public void setVisit_content(String visit_content) {
                this.visit_content = visit_content;
            }

            public void setVisit_time(String visit_time) {
                this.visit_time = visit_time;
            }

            public void setVisit_type(List<String> visit_type) {
                this.visit_type = visit_type;
            }
        }
    }
}
