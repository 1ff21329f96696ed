/*
 * Shows one staff member's movement track for a chosen day and time window on an AMap map,
 * together with customer visit markers, a total distance and the address of the latest point.
 * Start-up reads the staff id, name and date from the intent, seeds the time window from the
 * current user's settings and calls getData, which clears the map and requests track points.
 * Whether that request completes or fails, the track observer then requests the shop list, so the
 * track is drawn first and the shop markers after it. The map is created in onCreate. isDingwei
 * keeps either observer from recentering the camera after the first centering, and nothing in the
 * class resets it. The date picker and the search button change mDate, mBeginTime or mEndTime and
 * rerun getData.
 */
package cn.ralletec.salesman.locationLocus;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.util.DateUtils;
import cn.ralletec.boss.bean.GetLocusBean;
import cn.ralletec.boss.bean.GetVisvitShopBean;
import cn.ralletec.boss.bean.LocationLocusBean;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.common.widget.TimePickerHelper;
import cn.ralletec.network.ProgressObserver;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ShowLocusListActivity extends BaseActivity {
    /**
     * Intent extra keys read in initData; TIME_CODE carries the day as text that getData joins
     * with an HH:mm time and parses as yyyy-MM-dd HH:mm.
     */
    public static final String STAFF_ID_CODE = "staff_id_code";
    public static final String STAFF_NAME_CODE = "staff_name_code";
    public static final String TIME_CODE = "time_code";

    private String staffId = "";
    private String staffName = "";

    private AMap aMap;

    /**
     * Created once in initView and reused; its listener writes the formatted address of the last
     * kept track point into tvAddress.
     */
    GeocodeSearch geocoderSearch;


    /**
     * Track points kept after filtering in the track observer; rebuilt on each successful response
     * and read by the reverse-geocode query and the distance sum.
     */
    List<LatLonPoint> latLonPoints = new ArrayList<LatLonPoint>();
    /**
     * Becomes true after the first goCachCamera call from either observer, so later reloads for a
     * new date or time window leave the camera where it is.
     */
    private boolean isDingwei = false;

    //时间选择
    TimePickerHelper timeDialog = null;
    /**
     * HH:mm strings that bound the query window; set from user settings in initView and from the
     * two time labels in onClickSearch.
     */
    private String mEndTime = "";
    private String mBeginTime = "";

    /**
     * Day of the query as text; the title, both requests and the fallback time label are built
     * from it.
     */
    private String mDate = "";

    @Override
    public void initData() {
        super.initData();
        staffId = getIntent().getStringExtra(STAFF_ID_CODE);
        staffName = getIntent().getStringExtra(STAFF_NAME_CODE);
        mDate = getIntent().getStringExtra(TIME_CODE);
    }

    @Override
    public void initHead() {
        super.initHead();

        toolbar_title.setText("拜访轨迹" + mDate);
        toolbar_left.setImageDrawable(getResources().getDrawable(R.drawable.back_white));
        toolbar_right.setImageDrawable(getResources().getDrawable(R.drawable.nav_ico_location_nor));

    }

    /**
     * Created lazily in getData with mClass and reused for both the track request and the shop
     * request.
     */
    private LocusBusiness locusBusiness;

    @Override
    public void initView() {
        super.initView();
        String beginTime = MainApp.getCurrentUser().getLocat_time1();
        String endTime = MainApp.getCurrentUser().getLocat_time2();
        // An empty setting or "0" falls back to a fixed window, e.g. getLocat_time1 returning "0"
        // gives "08:00" and an empty getLocat_time2 gives "18:00".
        beginTime = (beginTime.isEmpty() || beginTime.equals("0")) ? "08:00" : beginTime;
        endTime = (endTime.isEmpty() || endTime.equals("0")) ? "18:00" : endTime;

        mBeginTime = beginTime;
        mEndTime = endTime;
        tvBegin.setText(mBeginTime);
        tvEnd.setText(mEndTime);

        tvName.setText("姓名：" + staffName);

        // The geocoder is built only once, but its listener is set again each time initView runs.
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(this);
        }
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                // Only result code 1000 updates the label; any other code leaves the previous
                // address in place.
                if (i == 1000) {
                    if (result.getRegeocodeAddress().getFormatAddress() != null) {
                        tvAddress.setText("最新位置:" + result.getRegeocodeAddress().getFormatAddress());
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });

        getData();
    }

    /**
     * Starts the chain: the track request here, then the shop request from the track observer's
     * onComplete or onError.
     */
    private void getData() {
        showProgressDialog();
        long beginTime = 0;
        long endTime = 0;
        try {
            // Both bounds combine mDate with an HH:mm time and are divided by 1000 before being
            // sent; if parsing fails the stack trace is printed and that bound stays 0.
            beginTime = DateUtils.parseTimestamp(mDate + " " + mBeginTime, "yyyy-MM-dd HH:mm") / 1000;
            endTime = DateUtils.parseTimestamp(mDate + " " + mEndTime, "yyyy-MM-dd HH:mm") / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Markers and the polyline from the previous query are removed before the new results
        // arrive.
        if (aMap != null) {
            aMap.clear();
        }
        if (locusBusiness == null) {
            locusBusiness = new LocusBusiness(mClass);
        }
        // The same observer instance is initialised again with the activity's disposable container
        // and progress dialog on every call.
        locusBusiness.getLocusData(staffId, beginTime, endTime, observer.init(mCompositeDisposable, progressDialog));
    }

    /**
     * Handles the track response and then launches the shop request from both onComplete and
     * onError, so visit markers are requested even when the track request fails.
     */
    private ProgressObserver<GetLocusBean> observer = new ProgressObserver<GetLocusBean>() {
        @Override
        public void onComplete() {
            super.onComplete();
            ShowLocusListActivity.this.showProgressDialog();
            // The shop request takes date-time strings rather than numbers; ":0" is appended to
            // each HH:mm, so "08:00" is sent as mDate + " 08:00:0".
            locusBusiness.getVisitShop(staffId, mDate + " " + mBeginTime + ":0", mDate + " " + mEndTime + ":0",
                    observerShop.init(ShowLocusListActivity.this.mCompositeDisposable, ShowLocusListActivity.this.progressDialog));
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            ShowLocusListActivity.this.showProgressDialog();
            locusBusiness.getVisitShop(staffId, mDate + " " + mBeginTime + ":0", mDate + " " + mEndTime + ":0",
                    observerShop.init(ShowLocusListActivity.this.mCompositeDisposable, ShowLocusListActivity.this.progressDialog));
        }

        @Override
        public void onNext(GetLocusBean getLocusBean) {
            super.onNext(getLocusBean);
            // Only status 1 draws anything; any other status shows the server message and a time
            // label built from the requested window.
            if (getLocusBean.getStatus() == 1) {
                List<LatLng> getLocusBeanList = new ArrayList<LatLng>();
                // Points from an earlier response are dropped so the geocode query and the
                // distance use only this response.
                latLonPoints.clear();
                if (getLocusBean.getData() != null) {
                    for (LocationLocusBean locationBean : getLocusBean.getData()) {
                        try {

                            // All four fields are parsed inside the try, so a record with any
                            // unparsable value is skipped by the empty catch.
                            double latitude = Double.valueOf(locationBean.getmlatitude());
                            double longitude = Double.valueOf(locationBean.getmlongitude());

                            double mspeed = Double.valueOf(locationBean.getmspeed());
                            double mbearing = Double.valueOf(locationBean.getmbearing());

                            LatLng position = new LatLng(latitude, longitude);

                            // Records with zero speed, or with both coordinates 0, are left out of
                            // the line, the markers and the distance; e.g. a record with speed "0"
                            // and valid coordinates is skipped.
                            if (mspeed == 0 || (latitude == 0 && longitude == 0)) {
                                continue;
                            }

                            getLocusBeanList.add(position);
                            latLonPoints.add(new LatLonPoint(latitude, longitude));
                        } catch (Exception e) {
                        }
                    }

                    //轨迹
                    aMap.addPolyline(new PolylineOptions().
                            addAll(getLocusBeanList).width(10).color(Color.argb(150, 200, 1, 200)));

                    // Start and end markers, camera, address and distance steps run only when at
                    // least one point passed the filter.
                    if (getLocusBeanList.size() > 0) {
                        // The camera target is the middle kept point by index: with 5 points it is
                        // index 2, and with 4 points it is also index 2.
                        LatLng position = getLocusBeanList.get(getLocusBeanList.size() / 2);
                        LatLng positionEnd = getLocusBeanList.get(getLocusBeanList.size() - 1);
                        LatLng positionStart = getLocusBeanList.get(0);
                        if (!isDingwei) {
                            goCachCamera(position);
                            isDingwei = true;
                        }


                        // Icons are created here, on each successful response, before the start
                        // and end markers use them.
                        startBitmap = BitmapDescriptorFactory.fromResource(R.drawable.line_satrt);
                        endBitmap = BitmapDescriptorFactory.fromResource(R.drawable.line_end);
                        /**
                         * 添加开始sign
                         * */
                        aMap.addMarker(new MarkerOptions().position(positionStart).icon(startBitmap));
                        /**
                         * 添加结束sign
                         * */
                        aMap.addMarker(new MarkerOptions().position(positionEnd).icon(endBitmap));
                        try {
                            // The reverse-geocode query uses the last kept point with radius 200
                            // and the coordinate type string "autonavi"; the answer arrives later
                            // in the listener set in initView.
                            RegeocodeQuery query = new RegeocodeQuery(latLonPoints.get(latLonPoints.size() - 1), 200, "autonavi");
                            geocoderSearch.getFromLocationAsyn(query);

                            String endTime = "";
                            // The time label uses the first and last raw records, not the filtered
                            // ones; a time of 0 or less leaves that side empty, and substring(0,
                            // 16) keeps the first 16 characters of the formatted text.
                            if (getLocusBean.getData().get(getLocusBean.getData().size() - 1).getmtime() > 0) {
                                endTime = DateUtils.formatTimestampStyle(getLocusBean.getData().get(getLocusBean.getData().size() - 1).getmtime(), 1).substring(0, 16);
                            }
                            String startTime = "";
                            if (getLocusBean.getData().get(0).getmtime() > 0) {
                                startTime = DateUtils.formatTimestampStyle(getLocusBean.getData().get(0).getmtime(), 1).substring(0, 16);
                            }
                            tvTime.setText("时间：" + startTime + "——" + endTime);
                        } catch (Exception e) {
                        }

                        // Runs only after latLonPoints has been refilled for this response.
                        jisuanLicheng();

                    }
                }

            } else {
                Toast.makeText(getApplicationContext(), getLocusBean.getMsg(), Toast.LENGTH_SHORT).show();
                tvTime.setText("时间：" + mDate + " " + mBeginTime + "——" + mDate + " " + mEndTime);
            }
        }
    };

    /**
     * Sums straight-line distances between consecutive kept points with
     * AMapUtils.calculateLineDistance and writes the total to tvLicheng; with 0 or 1 points the
     * loop does not run and the label shows "0米".
     */
    private void jisuanLicheng() {
        double distanceTotal = 0;
        for (int i = 0; i < latLonPoints.size() - 1; i++) {
            LatLng first = new LatLng(latLonPoints.get(i).getLatitude(), latLonPoints.get(i).getLongitude());
            LatLng second = new LatLng(latLonPoints.get(i + 1).getLatitude(), latLonPoints.get(i + 1).getLongitude());
            distanceTotal += AMapUtils.calculateLineDistance(first, second);
        }
        int dis = (int) distanceTotal;
        String distance = "";
        // The total is truncated to whole meters and only values above 1000 switch to kilometers
        // with two decimals, e.g. 1523.7 becomes 1523 and then "1.52千米", while exactly 1000 stays
        // "1000米".
        if (dis > 1000) {
            distance = new DecimalFormat("#.00").format(dis / 1000.0) + "千米";
        } else {
            distance = dis + "米";
        }
        tvLicheng.setText("里程：" + distance);
    }

    /**
     * Draws customer markers from the shop response; the line list is used when it is non-empty,
     * otherwise the visit list.
     */
    private ProgressObserver<GetVisvitShopBean> observerShop = new ProgressObserver<GetVisvitShopBean>() {


        @Override
        public void onNext(GetVisvitShopBean getVisitShopBean) {
            super.onNext(getVisitShopBean);
            if (getVisitShopBean.getStatus() == 1) {
                // Shop coordinates are converted from CoordType.BAIDU before a marker is placed;
                // the one converter is reused by giving it a new point each time.
                CoordinateConverter baiduCoordinate = new CoordinateConverter();
                baiduCoordinate.from(CoordinateConverter.CoordType.BAIDU);

                List<GetVisvitShopBean.DataBean.VisitBean> visitBeanList = null;
                if (getVisitShopBean.getData().getLine().size() > 0) {
                    visitBeanList = getVisitShopBean.getData().getLine();
                } else {
                    visitBeanList = getVisitShopBean.getData().getVisit();
                }
                visitBitmap = BitmapDescriptorFactory.fromResource(R.drawable.bai_green2);
                noVisitBitmap = BitmapDescriptorFactory.fromResource(R.drawable.bai_red2);

                LatLng mapGooglePoint = null;
                for (GetVisvitShopBean.DataBean.VisitBean visitBean : visitBeanList) {
                    double latitude = Double.valueOf(visitBean.getLatitude());
                    double longitude = Double.valueOf(visitBean.getLongitude());

                    baiduCoordinate.coord(new LatLng(latitude, longitude));
                    mapGooglePoint = baiduCoordinate.convert();
                    // The zero check runs after conversion, so a 0,0 record is converted and then
                    // skipped without a marker.
                    if (latitude == 0 && longitude == 0) {
                        continue;
                    }
                    // Visited entries get the visitBitmap icon and a snippet listing the visit
                    // types; all others get the noVisitBitmap icon with only the customer name.
                    if (visitBean.getIsVisit().equals("1")) {
                        String visitType = "";

                        // Type codes are joined with commas in list order, e.g. ["2", "5"] gives
                        // "下订单,做陈列"; a code outside 1 to 6 adds no text but its comma is still
                        // written, so ["1", "9"] gives "拍货架,".
                        for (int i = 0; i < visitBean.getVisit_type().size(); i++) {
                            if (i != 0) {
                                visitType = visitType + ",";
                            }
                            switch (Integer.valueOf(visitBean.getVisit_type().get(i))) {
                                case 1:
                                    visitType = visitType + "拍货架";
                                    break;
                                case 2:
                                    visitType = visitType + "下订单";
                                    break;
                                case 3:
                                    visitType = visitType + "清欠款";
                                    break;
                                case 4:
                                    visitType = visitType + "预存款";
                                    break;
                                case 5:
                                    visitType = visitType + "做陈列";
                                    break;
                                case 6:
                                    visitType = visitType + "盘库存";
                                    break;
                            }
                        }
                        aMap.addMarker(new MarkerOptions().position(mapGooglePoint).icon(visitBitmap).title(visitBean.getCust_name()).snippet(visitType));
                    } else {
                        aMap.addMarker(new MarkerOptions().position(mapGooglePoint).icon(noVisitBitmap).title(visitBean.getCust_name()));
                    }
                }

                //当第一个线路没数据时候，显示指定第一个地址
                if (!isDingwei && visitBeanList.size() > 0) {
                    // Reached only when no earlier step centered the camera; the first entry of
                    // the chosen list is converted and used even if it was skipped above for being
                    // 0,0.
                    double latitude = Double.valueOf(visitBeanList.get(0).getLatitude());
                    double longitude = Double.valueOf(visitBeanList.get(0).getLongitude());
                    baiduCoordinate.coord(new LatLng(latitude, longitude));
                    LatLng mapGooglePoint1 = baiduCoordinate.convert();
                    goCachCamera(mapGooglePoint1);
                    isDingwei = true;
                }

            } else {
                Toast.makeText(getApplicationContext(), getVisitShopBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Marker icons assigned in the observers before use: the start and end pair on each successful
     * track response, the visit pair on each successful shop response.
     */
    BitmapDescriptor startBitmap;
    BitmapDescriptor endBitmap;
    BitmapDescriptor noVisitBitmap;
    BitmapDescriptor visitBitmap;

    /**
     * 缓存经纬度位置
     */
    private void goCachCamera(LatLng position) {

        // A null position means no data yet, so the last stored center from the user store is used
        // instead.
        if (position == null) {
            double latitude = MainApp.getUserStore().getFloat("latitude_map");
            double longitude = MainApp.getUserStore().getFloat("longitude_map");
            position = new LatLng(latitude, longitude);

        }
        // A point with both coordinates 0 is treated as unknown, so the camera stays put and
        // nothing is stored; otherwise the camera moves there, zooms to level 12, and the point is
        // saved for the next null call.
        if (position.latitude != 0 || position.longitude != 0) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(position));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12));

            // The double is narrowed to float through its string form, so the stored center keeps
            // only float precision.
            MainApp.getUserStore().putFloat("latitude_map", Float.valueOf("" + position.latitude));
            MainApp.getUserStore().putFloat("longitude_map", Float.valueOf("" + position.longitude));
        }

    }


    /**
     * Filled by ShowLocusListActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.mvGd)
    MapView mvGd;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvLicheng)
    TextView tvLicheng;
    @BindView(R.id.tvBegin)
    TextView tvBegin;
    @BindView(R.id.tvEnd)
    TextView tvEnd;

    /**
     * Both time labels share one lazily created TimePickerHelper; onClickSearch later reads
     * mBeginTime and mEndTime back from these two labels.
     */
    @OnClick(R.id.tvBegin)
    public void onClickBegin() {

        if (timeDialog == null) {
            timeDialog = new TimePickerHelper(ShowLocusListActivity.this);
        }
        timeDialog.showTimePickerFor(tvBegin);
    }

    @OnClick(R.id.tvEnd)
    public void onClickEnd() {
        if (timeDialog == null) {
            timeDialog = new TimePickerHelper(ShowLocusListActivity.this);
        }
        timeDialog.showTimePickerFor(tvEnd);
    }

    /**
     * A picked date replaces mDate and reloads at once with the current mBeginTime and mEndTime,
     * which change only in initView and onClickSearch.
     */
    @OnClick(2131231891)
    public void onClickTime() {

        DatePickerHelper datePickerHelper = new DatePickerHelper(ShowLocusListActivity.this);
        datePickerHelper.setListener(new DatePickerHelper.DateCallback() {
            @Override
            public void onDateChanged(String dateFormat) {
                mDate = dateFormat;
                toolbar_title.setText("拜访轨迹" + mDate);
                getData();
            }
        });
        // The picker opens at the current mDate.
        datePickerHelper.showDatePickerWithDate(mDate);
    }

    @OnClick(2131231890)
    public void onClickBack() {
        finish();
    }

    @OnClick(2131230841)
    public void onClickSearch() {
        // The window fields are refreshed from the two labels before getData, which reads them.
        mBeginTime = tvBegin.getText().toString();
        mEndTime = tvEnd.getText().toString();
        showProgressDialog();
        getData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_show_locus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // aMap is assigned here, after super.onCreate; goCachCamera(null) then centers on the last
        // stored position before any data arrives.
        initGDMap(savedInstanceState);
    }

    private void initGDMap(Bundle savedInstanceState) {
        mvGd.onCreate(savedInstanceState);
        aMap = null;
        if (aMap == null) {
            aMap = mvGd.getMap();
            goCachCamera(null);
        }
    }

    /**
     * The MapView receives the activity's lifecycle calls through these overrides.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mvGd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mvGd.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvGd.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvGd.onDestroy();
    }

    //打开本地数据库
    private SQLiteDatabase openDatabase() {
        SQLiteDatabase db = null;
        String DB_PATH = getFilesDir().getPath();
        String DB_NAME = "ralletec.db";
        try {
            String databaseFilename = DB_PATH + "/" + DB_NAME;
            db = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return db;
    }
}
