/*
 * Carries a list of Data points, each with address, mbearing, mlatitude, mlongitude, mspeed, mtime
 * and staff_id as Strings. Data is an inner class, not a static one, so each point is tied to an
 * enclosing GetLocusListBean instance and can only be created through one, as outer.new Data().
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

/**
 * Describe:轨迹回放的bean
 */
public class GetLocusListBean extends BaseResponse {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public class Data {

        /**
         * Starts as an empty string, so getAddress returns "" rather than null when no address was
         * set. Calling setAddress(null) still makes it null.
         */
        private String address="";
        /**
         * The remaining point fields start null. mlatitude, mlongitude, mspeed and mbearing must
         * be parsed, for instance with Double.parseDouble, before numeric use, and that call
         * throws on null or non-numeric text.
         */
        private String mbearing;
        private String mlatitude;
        private String mlongitude;
        private String mspeed;
        private String mtime;
        private String staff_id;

        public String getAddress() {
            return address;
        }

        public String getMbearing() {
            return mbearing;
        }

        public String getMlatitude() {
            return mlatitude;
        }

        public String getMlongitude() {
            return mlongitude;
        }

        public String getMspeed() {
            return mspeed;
        }

        public String getMtime() {
            return mtime;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setMbearing(String mbearing) {
            this.mbearing = mbearing;
        }

        public void setMlatitude(String mlatitude) {
            this.mlatitude = mlatitude;
        }

        public void setMlongitude(String mlongitude) {
            this.mlongitude = mlongitude;
        }

        public void setMspeed(String mspeed) {
            this.mspeed = mspeed;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }
    }
}
