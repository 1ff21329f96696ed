/*
 * Wraps a list of LocationLocusBean entries as data on a BaseResponse subclass, and the list stays
 * null until setData runs.
 */
package cn.ralletec.boss.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

public class GetLocusBean extends BaseResponse {

    private List<LocationLocusBean> data;

    public List<LocationLocusBean> getData() {
        return data;
    }

    public void setData(List<LocationLocusBean> data) {
        this.data = data;
    }
}
