/*
 * Response type extending BaseResponse whose data is a list of DataBean rows directly, not an
 * object wrapping lists. Each row holds display_id, count and displayName as strings.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetBossDisplayBean   extends BaseResponse {


    private List<DataBean> data;



    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String display_id;
        /**
         * count is text, so totals or sorting by it need a parse first; as a string, "12" sorts
         * before "9".
         */
        private String count;
        private String displayName;

        public String getDisplay_id() {
            return display_id;
        }

        public void setDisplay_id(String display_id) {
            this.display_id = display_id;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }
}
