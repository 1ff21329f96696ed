/*
 * Shows staff track points, each row with a staff name looked up by id, the point's time and an
 * address. A missing address triggers an AMap reverse geocode of the point's coordinates. The
 * result is written back into the record and the row redrawn, so the next convert finds the
 * address set. The time colour compares the point with the day start fixed in setStaffNames.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetLocusListBean;
import cn.ralletec.util.DateUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * 轨迹适配器
 */
public class LocusListAdapter extends BaseQuickAdapter<GetLocusListBean.Data, BaseViewHolder> {

    /**
     * Staff id to display name; while null, every row shows an empty name.
     */
    HashMap<String, String> staffNames;

    //逆地理编码对象
    private GeocodeSearch geocodeSearch;

    /**
     * Start of today in seconds, reset whenever staff names are set. It is compared directly
     * with mtime, which is also in seconds.
     */
    private long lastSyncTime = 0;

    public LocusListAdapter(List<GetLocusListBean.Data> data) {
        super(R.layout.item_locus, data);
    }

    /**
     * Before this runs lastSyncTime is 0, so any positive mtime counts as current. Replacing the
     * map does not redraw rows already bound.
     */
    public void setStaffNames(HashMap<String, String> staffNames) {
        lastSyncTime = DateUtils.parseDayToSeconds(DateUtils.todayDate());
        this.staffNames = staffNames;
    }

    @Override
    protected void convert(BaseViewHolder holder, GetLocusListBean.Data data) {

        String addr = "";
        String timeText = "";
        // A null or empty mtime leaves the time blank; a non-numeric one throws from Long.valueOf.
        String time = data.getMtime();

        if (time != null && !data.getMtime().isEmpty()) {
            long longTime = Long.valueOf(data.getMtime());
            timeText = DateUtils.formatTimestampStyle(longTime, 1).substring(0, 16);
        }

        String staffName

                = "";

        if (staffNames != null) {
            staffName = staffNames.get(data.getStaff_id());
        }

        String address = data.getAddress();
        if (address != null && !data.getAddress().isEmpty()) {
            addr = address;
        } else {
            // A new search object is created for each lookup so every row keeps its own listener.
            geocodeSearch = new GeocodeSearch(mContext);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // Only rCode 1000 is treated as success; any other code leaves the address
                    // empty with no retry.
                    if (rCode == 1000) {
                        String fd = result.getRegeocodeAddress().getFormatAddress();
                        //refresh content
                        data.setAddress(fd);
                        // The record may leave the list while the query runs; indexOf then gives
                        // -1 and nothing is refreshed. Header rows precede data, so data index 2
                        // with one header refreshes adapter position 3.
                        int index = getData().indexOf(data);
                        if (index >= 0) {
                            notifyItemChanged(index + getHeaderLayoutCount());
                        }
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

                }
            });

            LatLonPoint mHomeLatLon;

            // Null or malformed coordinates throw while parsing; the catch swallows it, no query
            // is sent and the row keeps an empty address.
            try {
                mHomeLatLon = new LatLonPoint(Double.valueOf(data.getMlatitude()), Double.valueOf(data.getMlongitude()));
                RegeocodeQuery query = new RegeocodeQuery(mHomeLatLon, 200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
            } catch (Exception e) {

            }

        }

        holder.setText(R.id.tv_name, staffName);
        holder.setText(R.id.tv_address, addr);
        holder.setText(R.id.tv_time, timeText);
        // A point stamped this morning exceeds today's start and gets locus_time_now. Earlier
        // points and rows with no time get locus_time_origin.
        holder.setTextColor(R.id.tv_time, mContext.getResources().getColor(time != null && !time.isEmpty() && Long.valueOf(time) > lastSyncTime ? R.color.locus_time_now : R.color.locus_time_origin));
    }


}
