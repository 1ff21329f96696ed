/*
 * Extends BaseResponse with a single TodaySummary object under today, rather than a list, read and
 * written as is.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.salesman.data.TodaySummary;

public class GetTodaySalesBean extends BaseResponse {
    private TodaySummary today;

    public TodaySummary getToday() {
        return today;
    }

    public void setToday(TodaySummary today) {
        this.today = today;
    }
}
