/*
 * Shows a paged, pull-to-refresh list of shops fetched through BossApi, filtered by department,
 * staff member and a search keyword. Every load starts in reload(), which resets paging to the
 * first page and asks getData() for it. The shared listCallback then replaces or appends rows and
 * advances page, and the adapter's load-more hook fetches later pages while hasMore is true.
 * Reloads come from pull-to-refresh, the Enter key in the search box, confirming the filter
 * dialog, each location report, and once at the end of initView(). Dialog choices take effect only
 * on confirm, when they are copied into depId and staffId.
 */
package cn.ralletec.boss.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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
import cn.ralletec.adapter.BossShopListAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.api2.ApiUrls;
import cn.ralletec.boss.bean.DepmentBean;
import cn.ralletec.boss.bean.GetBossShopListBean;
import cn.ralletec.boss.bean.SaleamanBean;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.location.LocationCallback;
import cn.ralletec.location.LocationTracker;
import cn.ralletec.network.ProgressObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BossShopListActivity extends BaseActivity implements LocationCallback {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private BossApi shopListModel;
    private BossShopListAdapter adapter;
    public LocationTracker presenter;
    /**
     * Both start empty and change only when the filter dialog is confirmed; every list request
     * sends them as they stand.
     */
    public String depId = "";
    public String staffId = "";
    /**
     * Number of the next page to request; while it is 1 a successful reply replaces the list
     * instead of appending to it.
     */
    private int page = 1;
    /**
     * Gates the load-more hook, so scrolling to the end fetches nothing after a reply comes back
     * empty.
     */
    private boolean hasMore = false;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_shop_list;
    }

    @Override
    public void initData() {
        super.initData();
        // The null check keeps a single BossApi if initData() runs again.
        if (shopListModel == null)
            shopListModel = new BossApi(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("店铺列表");
        toolbar_left.setImageDrawable(getResources().getDrawable(2131165502));
        toolbar_right.setImageDrawable(getResources().getDrawable(2131165441));
    }

    @Override
    public void initView() {
        super.initView();
        srlContent.setOnRefreshListener(() -> {
            reload();
        });
        // Starts with no rows; the first reply fills it through setNewData().
        adapter = new BossShopListAdapter(null);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        rvContent.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view, rvContent);
        // Load-more calls getData() with the page already advanced by the last reply, so it
        // fetches the next page rather than repeating one.
        adapter.setOnLoadMoreListener(() -> {
            if (hasMore) getData();
        }, rvContent);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, BossWebHomeActivity.class);
            // The tapped row's cust_id is put into the query, so a row whose id is 42 opens
            // officerBaseUrl + "/customer/info.html?cust_id=42".
            intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/customer/info.html?" + "cust_id=" + adapter.getData().get(position).getCust_id());
            startActivity(intent);
        });
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down half of Enter reloads, so one press does not send two requests.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //隐藏键盘
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                reload();
            }
            // Returning false leaves the key event to the EditText's own handling.
            return false;
        });
        // Each location report calls reportLocation(), which reloads the list again after this
        // first load.
        presenter = new LocationTracker(this, this);
        presenter.startLocation();
        reload();

    }

    @OnClick(R.id.toolbar_left)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.toolbar_right)
    public void onClickSX() {
        showFilterDialog();
    }

    /**
     * Built on the first open and reused, so spinner choices stay as they were between openings.
     */
    private Dialog filterDialog;

    /**
     * Hold the dialog's current choices; they reach depId and staffId only through the confirm
     * button.
     */
    String selectedStaffId = "";
    String selectedDepId = "";

    private void showFilterDialog() {

        if (filterDialog == null) {
            // Salesmen whose closed flag contains "1" are left out of the first staff list.
            final List<SaleamanBean> staffs = new ArrayList<>();
            if (MainApp.getSalesmen() != null) {
                for (SaleamanBean staff : MainApp.getSalesmen()) {
                    if (!staff.getIsClosed().contains("1")) {
                        staffs.add(staff);
                    }
                }
            }

            // Departments whose closed flag contains "1" are left out the same way.
            final List<DepmentBean> departments = new ArrayList<>();
            if (MainApp.getDepments() != null) {
                for (DepmentBean department : MainApp.getDepments()) {
                    if (!department.getIs_closed().contains("1")) {
                        departments.add(department);
                    }
                }
            }

            filterDialog = new Dialog(this);
            View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_stock_filter, null);
            filterDialog.setContentView(rootView);
            Spinner department = rootView.findViewById(2131231523);
            Spinner staff = rootView.findViewById(2131231525);
            TextView cancel = rootView.findViewById(R.id.tv_cancel);
            TextView confirm = rootView.findViewById(R.id.tv_confirm);

            // The adapter is built over this same staffs list, so the rebuild below refills what
            // the spinner shows.
            ArrayAdapter<SaleamanBean> staffAdapter = new ArrayAdapter<>(this, 2131427413, staffs);
            staff.setAdapter(staffAdapter);
            staff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedStaffId = staffs.get(i).getStaff_id();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            ArrayAdapter<DepmentBean> departmentAdapter = new ArrayAdapter<>(this, 2131427413, departments);
            department.setAdapter(departmentAdapter);
            department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // This compares string contents, not references, so only a different id
                    // counts as a change and rebuilds the staff list.
                    if (!selectedDepId.equals(departments.get(i).getDep_id())) {
                        selectedDepId = departments.get(i).getDep_id();

                        staffs.clear();
                        if (MainApp.getSalesmen() != null) {
                            for (int j = 0; j < MainApp.getSalesmen().size(); j++) {
                                SaleamanBean item = MainApp.getSalesmen().get(j);
                                // Here the entry at index 0 is kept whatever its flags; the others
                                // must be open and either match the chosen department or have no
                                // department chosen. With department "3", the list holds entry 0
                                // plus each open salesman whose dep id is "3".
                                if (j == 0) {
                                    staffs.add(item);
                                } else {
                                    if (!item.getIsClosed().contains("1") && (selectedDepId.isEmpty() ||
                                            item.getDep_id().equals(selectedDepId))) {
                                        staffs.add(item);
                                    }
                                }
                            }
                        }
                        staffAdapter.notifyDataSetChanged();
                        staff.setAdapter(staffAdapter);
                        // The staff choice is cleared so a salesman from the previous department
                        // is not sent with the new one.
                        selectedStaffId = "";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Cancel leaves selectedDepId and selectedStaffId as chosen; a later confirm applies
            // them.
            cancel.setOnClickListener(view -> {
                filterDialog.dismiss();
            });

            confirm.setOnClickListener(view -> {
                depId = selectedDepId;
                staffId = selectedStaffId;
                filterDialog.dismiss();
                // The search text is cleared so an old keyword does not narrow the newly filtered
                // list.
                etSearch.setText("");
                reload();
            });
        }
        filterDialog.show();

    }

    @Override
    public void reportLocation(int nettype, String Latitude, String Longitude, String address, String cityName) {
        // only checks that the coordinates are numeric; throws otherwise
        Double.parseDouble(Longitude);
        Double.parseDouble(Latitude);
        // Each location report starts a fresh first-page load with the current filters.
        reload();
    }

    private void reload() {
        // While the pull-to-refresh spinner shows, no progress dialog is added on top.
        if (!srlContent.isRefreshing()) {
            showProgressDialog();
        }
        page = 1;
        hasMore = false;
        // Drops the reply of a request still under way (a location report can reload before the
        // first page lands), so its rows are not added again as the next page.
        mCompositeDisposable.clear();
        getData();
    }

    private void getData() {
        // The keyword is read again on every request, so later pages use whatever the box holds at
        // that time.
        String keyword = etSearch.getText().toString().trim();
        // All pages share one observer, so the page field read in onNext is the one this request
        // was sent for; reload() drops any earlier request first.
        shopListModel.getBossShopList(depId, staffId, keyword, page, listCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }

    private ProgressObserver<GetBossShopListBean> listCallback = new ProgressObserver<GetBossShopListBean>() {
        @Override
        public void onNext(GetBossShopListBean baseBean) {
            super.onNext(baseBean);
            // Only status 1 is treated as success; any other status shows the reply's message and
            // leaves page and hasMore untouched.
            if (baseBean.getStatus() == 1) {
                List<GetBossShopListBean.DataBean> data = baseBean.getData();
                if (data != null && data.size() != 0) {
                    if (page == 1) {
                        adapter.setNewData(data);
                    } else {
                        adapter.addData((Collection<GetBossShopListBean.DataBean>) data);
                    }
                    // Example: the first reply with rows shows them and moves page to 2; load-more
                    // then asks for page 2, and an empty reply there ends loading.
                    page++;
                    adapter.loadMoreComplete();
                    hasMore = true;
                } else {
                    // An empty first page clears the list and shows a toast; an empty later page
                    // keeps the rows already shown and only ends load-more.
                    if (page == 1) {
                        adapter.setNewData(data);
                        Toast.makeText(getApplicationContext(), "当前没有数据！", Toast.LENGTH_SHORT).show();
                    }
                    adapter.loadMoreEnd();
                    hasMore = false;
                }
                // The title shows the reply's count, not the number of rows loaded so far.
                toolbar_title.setText("店铺列表" + "(" + baseBean.getCount() + "家)");
            } else {
                Toast.makeText(getApplicationContext(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the activity is torn down, so no report reaches it
        // afterward.
        presenter.stopLocation();
        super.onDestroy();
    }
}
