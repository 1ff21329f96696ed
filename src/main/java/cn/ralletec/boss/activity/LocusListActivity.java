/*
 * Shows the latest visit locations of salesmen as a list and as markers on an AMap map, filtered
 * by a department spinner and a salesman spinner. initData sets both dates to today, creates
 * LocusBusiness and schedules the first load. initView builds the list and fills both spinners
 * from the salesmen and departments that MainApp holds. A spinner change updates departmentId,
 * staffId and staffIdsJson, then calls refreshLocusList, which runs getData to send staffIdsJson
 * to getLastLocusList. When the status is 1, locusCallback puts the records in the adapter and
 * passes them to showMarkers. The toolbar's right button shows or hides the map.
 */
package cn.ralletec.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.adapter.LocusListAdapter;
import cn.ralletec.util.DateUtils;
import cn.ralletec.boss.bean.DepmentBean;
import cn.ralletec.boss.bean.GetLocusListBean;
import cn.ralletec.boss.bean.SaleamanBean;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.locationLocus.LocusBusiness;
import cn.ralletec.salesman.locationLocus.ShowLocusListActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Description:拜访轨迹
 */

public class LocusListActivity extends BaseActivity {

    /**
     * These view fields are set by LocusListActivity_ViewBinding from the ids in their
     * annotations, and its unbind sets them back to null.
     */
    @BindView(R.id.mv_gd)
    MapView mvGd;
    @BindView(R.id.tv_begin)//开始时间
    TextView tvBegin;
    @BindView(R.id.tv_end)//结束时间
    TextView tvEnd;
    @BindView(R.id.s_select_department)
    Spinner sSelectDepartment;
    @BindView(R.id.s_select_personnel)
    Spinner sSelectPersonnel;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    /**
     * Read from mvGd in initGDMap and used only by showMarkers to draw markers and move the
     * camera.
     */
    private AMap aMap;
    /**
     * Created on the first click of either date field and then shared by both of them.
     */
    DatePickerHelper datePopup = null;
    private String endDate = "";
    private String beginDate = "";
    /**
     * Empty means no department is chosen, and every filter below then treats all departments as
     * matching.
     */
    private String departmentId = "";
    /**
     * Empty means no single salesman is chosen.
     */
    private String staffId = "";
    /**
     * JSON array of staff ids sent with each request. When it is empty, getData builds it from the
     * salesmen list; otherwise getData sends it unchanged.
     */
    private String staffIdsJson = "";
    /**
     * Maps staff id to name. getData fills it, and the adapter, the marker titles and the item
     * click all read it.
     */
    private HashMap<String, String> staffNames = new HashMap<>();
    private LocusListAdapter locusAdapter;

    private LocusBusiness locusBusiness;

    /**
     * One observer serves every request. getData rebinds it each time to the disposable container,
     * the progress dialog and the swipe layout.
     */
    private ProgressObserver<GetLocusListBean> locusCallback = new ProgressObserver<GetLocusListBean>() {
        @Override
        public void onNext(GetLocusListBean beans) {
            super.onNext(beans);

            // Any status other than 1 only shows the server message, so the old list and markers
            // stay on screen.
            if (beans.getStatus() == 1) {
                List<GetLocusListBean.Data> listData = beans.getData();
                locusAdapter.setNewData(listData);
                showMarkers(listData);

            } else {
                Toast.makeText(getApplicationContext(), beans.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Rebuilds the salesman spinner for the current departmentId and preselects the entry whose id
     * equals staffId.
     */
    private void loadPersonnel() {
        List<SaleamanBean> list = new ArrayList<>();
        int chooseId = 0;
        List<SaleamanBean> listData = MainApp.getSalesmen();
        if (listData != null) {
            for (int i = 0; i < MainApp.getSalesmen().size(); i++) {
                SaleamanBean item = MainApp.getSalesmen().get(i);
                // The first entry of the salesmen list is always kept, whatever its department or
                // closed flag. A closed flag that contains "1" drops any later entry.
                if (i == 0) {
                    list.add(item);
                } else {
                    if (!item.getIsClosed().contains("1")) {
                        // A salesman is kept when he is in departmentId's department, and an empty
                        // departmentId keeps everyone still open.
                        if (departmentId.isEmpty() || item.getDep_id().equals(departmentId)) {
                            list.add(item);
                            // For example, with staffId "S2" and a kept list of [first, S1, S2],
                            // chooseId becomes 2. With no match it stays 0.
                            if (item.getStaff_id().equals(staffId))
                                chooseId = list.indexOf(item);
                        }
                    }
                }
            }
        }

        ArrayAdapter<SaleamanBean> arrayAdapter = new ArrayAdapter<>(this, R.layout.item_select, list);
        sSelectPersonnel.setAdapter(arrayAdapter);
        sSelectPersonnel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // This compares text, so only a different id counts as a change and triggers a
                // reload. Setting the adapter also fires this once for the preselected item.
                if (!staffId.equals(list.get(position).getStaff_id())) {
                    staffId = list.get(position).getStaff_id();

                    // The single id is serialized with Gson, so the request gets the same list
                    // shape as when several ids are sent. An empty id clears the staff filter, so
                    // the request covers the chosen department's salesmen.
                    staffIdsJson = staffId.isEmpty() ? ""
                            : new Gson().toJson(Collections.singletonList(staffId));
                    refreshLocusList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This restores the earlier choice after the list is rebuilt. Because the listener
        // compares ids, landing on the same id does not load again.
        sSelectPersonnel.setSelection(chooseId);

    }


    /**
     * During a pull-to-refresh the swipe layout already shows its own indicator, so the progress
     * dialog is shown only otherwise.
     */
    private void refreshLocusList() {
        if (!srlContent.isRefreshing()) {
            showProgressDialog();
        }

        getData();
    }

    /**
     * Fills staffNames on every call so the adapter and markers can show names. When no staff
     * filter is set, the request covers every salesman of the chosen department (all when none is
     * chosen) with a non-empty id. If that set is empty too, staffIdsJson stays "" and is sent as
     * it is.
     */
    private void getData() {


        // If MainApp has no salesmen list, staffNames is not updated and staffIdsJson is sent as
        // it stands.
        if (MainApp.getSalesmen() != null) {
            if (staffIdsJson.isEmpty()) {
                Gson gson = new Gson();
                List<String> stList = new ArrayList<>();
                for (SaleamanBean bean : MainApp.getSalesmen()) {
                    staffNames.put(bean.getStaff_id(), bean.getStaffName());
                    // Unlike loadPersonnel and the department listener, this loop does not skip
                    // salesmen whose closed flag contains "1".
                    if (!bean.getStaff_id().isEmpty() && (departmentId.isEmpty() || bean.getDep_id().equals(departmentId)))
                        stList.add(bean.getStaff_id());
                }

                // For example, with department "D1" holding S1 and S2, staffIdsJson becomes
                // ["S1","S2"]. It stays set for later calls, which then take the else branch,
                // until a spinner changes it.
                if (stList.size() > 0) {
                    staffIdsJson = gson.toJson(stList);
                }
            } else {
                for (SaleamanBean bean : MainApp.getSalesmen()) {
                    staffNames.put(bean.getStaff_id(), bean.getStaffName());
                }
            }
        }

        locusAdapter.setStaffNames(staffNames);

        locusBusiness.getLastLocusList(
                staffIdsJson,
                locusCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }

    /**
     * 初始化高德地图
     */
    private void initGDMap(Bundle savedInstanceState) {

        //在activity中的onCreate方法中调用mMapView.onCreate(savedInstanceState)，创建地图，此方法必须写。
        mvGd.onCreate(savedInstanceState);
        aMap = null;
        if (aMap == null) {
            // The map object comes from the view only after mvGd.onCreate has run above.
            aMap = mvGd.getMap();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_print_config_list;
    }

    @Override
    public void initData() {
        super.initData();
        // Both dates start as today's date and are shown in tvBegin and tvEnd by initView.
        endDate = DateUtils.todayDate();
        beginDate = endDate;
        // The null check keeps one LocusBusiness even if initData runs again.
        if (locusBusiness == null) locusBusiness = new LocusBusiness(mClass);

        // The first load is not run inside initData. It is posted to this thread's looper and runs
        // 500 ms later.
        new Handler().postDelayed(this::refreshLocusList, 500);

    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("拜访轨迹");
        toolbar_left.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        // The right icon starts as the local-map icon, and onClickTime swaps it whenever the map
        // is shown or hidden.
        toolbar_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_local));
    }

    @Override
    public void initView() {
        super.initView();
        tvBegin.setText(beginDate);
        tvEnd.setText(endDate);
        // A pull on the list reloads through the same path. Since the layout is refreshing then,
        // no progress dialog is shown.
        srlContent.setOnRefreshListener(this::refreshLocusList);
        // The adapter starts with no data, and locusCallback fills it through setNewData.
        locusAdapter = new LocusListAdapter(null);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        rvContent.setAdapter(locusAdapter);

        locusAdapter.setEmptyView(R.layout.item_print_record_no, rvContent);
        locusAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转个人拜访轨迹
            Intent intent = new Intent(this, ShowLocusListActivity.class);
            // position indexes the adapter's current data, which the latest successful response
            // set.
            intent.putExtra("staff_id_code",
                    locusAdapter.getData().get(position).getStaff_id());
            if (staffNames != null) {
                // get returns null for an id that getData never put in staffNames, so the extra
                // can be null.
                intent.putExtra("staff_name_code",
                        staffNames.get(locusAdapter.getData().get(position).getStaff_id()));
            }
            // A record without a time opens today's track.
            String mtime = locusAdapter.getData().get(position).getMtime();
            // mtime is read as a numeric timestamp. Text that is not numeric makes Long.valueOf
            // throw here.
            intent.putExtra("time_code", mtime == null || mtime.isEmpty() ? DateUtils.todayDate()
                    : DateUtils.formatTimestampStyle(Long.valueOf(mtime), 2));
            startActivity(intent);
        });
        // The personnel spinner is filled first, so the department filter in loadDepartments sees
        // the current staffId.
        loadPersonnel();
        loadDepartments();
    }

    @OnClick(R.id.rl_left)
    public void onClickBack() {
        finish();
    }


    @OnClick(R.id.tv_begin)
    public void onClickBegin() {
        if (datePopup == null)
            datePopup = new DatePickerHelper(this);

        datePopup.showDatePickerFor(tvBegin);
    }

    @OnClick(R.id.tv_end)
    public void onClickEnd() {
        if (datePopup == null)
            datePopup = new DatePickerHelper(this);

        datePopup.showDatePickerFor(tvEnd);
    }

    @OnClick(R.id.rl_right)
    public void onClickTime() {
        // A visible map is hidden and its icon switches back to the local-map icon. A hidden map
        // is shown and the icon switches to the sort icon.
        if (mvGd.getVisibility() == View.VISIBLE) {
            mvGd.setVisibility(View.GONE);
            toolbar_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_local));
        } else {
            mvGd.setVisibility(View.VISIBLE);
            toolbar_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_sort_amount));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view gets the saved state after the base activity has been created.
        initGDMap(savedInstanceState);
    }

    /**
     * The map view receives each of the activity's lifecycle callbacks, as an AMap MapView
     * requires.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvGd.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mvGd.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvGd.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvGd.onSaveInstanceState(outState);
    }


    /**
     * Rebuilds the department spinner and preselects the entry whose id equals departmentId. The
     * first entry is always kept, as in loadPersonnel.
     */
    private void loadDepartments() {
        List<DepmentBean> list = new ArrayList<>();
        int chooseId = 0;
        List<DepmentBean> listData = MainApp.getDepments();
        if (listData != null) {
            for (int i = 0; i < MainApp.getDepments().size(); i++) {
                DepmentBean item = MainApp.getDepments().get(i);

                if (i == 0) {
                    list.add(item);
                } else {
                    if (!item.getIs_closed().contains("1")) {
                        // The reverse of the personnel filter: a department is kept when it is
                        // the selected staffId's department.
                        if (staffId.isEmpty() || item.getDep_id().equals(MainApp.getSalesmanDepId(staffId))) {
                            list.add(item);
                            if (item.getDep_id().equals(departmentId))
                                chooseId = list.indexOf(item);
                        }
                    }
                }
            }
        }

        ArrayAdapter<DepmentBean> arrayAdapter = new ArrayAdapter<>(this, R.layout.item_select, list);
        sSelectDepartment.setAdapter(arrayAdapter);

        sSelectDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // The same text comparison as in the personnel listener. A changed department
                // clears the staff choice, rebuilds the id list for that department's open
                // salesmen, reloads, and then refills the personnel spinner.
                if (!departmentId.equals(list.get(position).getDep_id())) {
                    departmentId = list.get(position).getDep_id();
                    // Clearing staffId lets loadPersonnel below rebuild the list for the new
                    // department with no salesman preselected.
                    staffId = "";
                    List<String> stList = new ArrayList<>();
                    if (MainApp.getSalesmen() != null) {
                        for (int i = 0; i < MainApp.getSalesmen().size(); i++) {
                            SaleamanBean item = MainApp.getSalesmen().get(i);
                            if (!item.getIsClosed().contains("1")) {
                                // An empty departmentId gathers the open salesmen of every
                                // department.
                                if (departmentId.isEmpty() || departmentId.equals(item.getDep_id()))
                                    stList.add(item.getStaff_id());
                            }
                        }
                    }

                    // If the department has no open salesmen, staffIdsJson becomes an empty
                    // list, so the reload shows no tracks.
                    if (stList.size() > 0) {
                        Gson gson = new Gson();
                        staffIdsJson = gson.toJson(stList);
                    } else {
                        staffIdsJson = "[]";
                    }
                    // The reload runs before the personnel spinner is rebuilt, using the id list
                    // made just above.
                    refreshLocusList();
                    loadPersonnel();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sSelectDepartment.setSelection(chooseId);
    }

    /**
     * Clears the map, then adds one marker per record, titled with the salesman's name and time,
     * and shows its info window.
     */
    private void showMarkers(List<GetLocusListBean.Data> listData) {
        aMap.clear();
        LatLng latLng = null;
        try {
            for (GetLocusListBean.Data bean : listData) {
                // Coordinates arrive as text. If one does not parse, the exception ends the loop,
                // and markers already added remain.
                double latitude = Double.valueOf(bean.getMlatitude()); //此处用你从接口获取到的经纬度，为text文本类型
                double longitude = Double.valueOf(bean.getMlongitude());
                latLng = new LatLng(latitude, longitude);
                String userName = "";
                String strDate = "";
                if (staffNames != null) {
                    userName = staffNames.get(bean.getStaff_id());
                }
                if (bean.getMtime() != null && !bean.getMtime().isEmpty()) {
                    Long time = Long.valueOf(bean.getMtime());
                    // Only the first 16 characters of the formatted time are kept. A shorter
                    // string throws, and the catch below absorbs it.
                    strDate = DateUtils.formatTimestampStyle(time, 1).substring(0, 16);
                }

                final Marker marker1 = aMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title("姓名：" + userName + "\n时间：" + strDate)
                );

                marker1.showInfoWindow();

            }//end for

            // latLng holds the last record's position, so the camera centres there. With an empty
            // list it stays null and only the zoom is applied.
            if (latLng != null) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            }
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        } catch (Exception ignored) {

        }

    }
}
