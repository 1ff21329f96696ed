/*
 * Lists customers whose shops were set up in a period, filtered by department and salesperson, and
 * opens a customer's web page when a row is tapped. The period comes from the Intent's time type:
 * today, yesterday, or otherwise the current month so far. Picked dates can replace it. Every
 * filter change ends in reloadData, which always asks for page 1 and replaces the whole list. The
 * department and salesperson spinners are built from lists held in MainApp and filter each other;
 * picking a department clears the salesperson, reloads, and rebuilds the salesperson spinner for
 * that department.
 */
package cn.ralletec.boss.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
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
import cn.ralletec.adapter.TodayShopAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.util.DateUtils;
import cn.ralletec.boss.bean.DepmentBean;
import cn.ralletec.boss.bean.GetTodayShopBean;
import cn.ralletec.boss.bean.SaleamanBean;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.api2.ApiUrls;
import cn.ralletec.network.ProgressObserver;

import java.util.ArrayList;
import java.util.List;

// 今日建店
public class TodayAddShopActivity extends BaseNetActivity {

    @BindView(R.id.tv_begin)
    TextView tvBegin;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.s_select_department)
    Spinner sSelectDepartment;
    @BindView(R.id.s_select_personnel)
    Spinner sSelectPersonnel;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    private BossApi dataModel;
    private TodayShopAdapter adapter;

    /**
     * Sent with every request alongside the dates, even after the user picks a custom range.
     */
    private String timeType = "";
    DatePickerHelper datePicker = null;
    private String endDate = "";
    private String beginDate = "";
    private String departmentId = "";//部门
    private String personnelId = "";//人员
    /**
     * Always 1: reloadData resets it and nothing advances it, since this list has no load-more.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_today_shop;
    }

    @Override
    public void initData() {
        super.initData();
        // Each call recomputes the range from the Intent, overwriting any range chosen through
        // onClickSearch.
        timeType = getIntent().getStringExtra("time_type_code");
        if (timeType.equals("today")) {
            endDate = beginDate = DateUtils.todayDate();
        } else if (timeType.equals("yesterday")) {
            // Steps back 12 hours (43,200 s) from the seconds parsed from today's date; if that
            // value is today's midnight, the result lands at noon of the previous day and is
            // formatted back to a date with style 2.
            endDate = beginDate = DateUtils.formatTimestampStyle(DateUtils.parseDayToSeconds(DateUtils.todayDate()) - 12 * 60 * 60, 2);
        } else {
            // For a yyyy-MM-dd date, the first 8 characters are the year, the month and both
            // dashes, so appending 01 gives the first day of this month; the range then runs to
            // today.
            beginDate = DateUtils.todayDate().subSequence(0, 8) + "01";
            endDate = DateUtils.todayDate();
        }

        if (dataModel == null) dataModel = new BossApi(mClass);
        reloadData();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("建店情况");
        toolbar_left.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back));
        toolbar_right.setImageDrawable(getResources().getDrawable(R.mipmap.header_logo));
    }

    @Override
    public void initView() {
        super.initView();
        // These labels show the dates computed in initData, so they are only correct if initData
        // has run before initView.
        tvBegin.setText(beginDate);
        tvEnd.setText(endDate);
        // Swipe refresh reloads with the current filters and dates without re-reading the Intent.
        srlContent.setOnRefreshListener(() -> {
            reloadData();
        });

        adapter = new TodayShopAdapter(null);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        rvContent.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view, rvContent);

        // The tapped row's cust_id is appended to the customer info page under officerBaseUrl, and
        // that page opens in BossWebHomeActivity.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Intent intent = new Intent(this, BossWebHomeActivity.class);
            intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/customer/info.html?cust_id="
                    + ((GetTodayShopBean.CustListBean) adapter.getData().get(position)).getCust_id());
            startActivity(intent);
        });
        // The salesperson spinner is built first, while departmentId is still empty, so it lists
        // every open salesperson; the department spinner then lists every open department because
        // personnelId is empty too.
        buildPersonnelSpinner();
        buildDepartmentSpinner();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.tv_begin)
    public void onClickBegin() {
        if (datePicker == null) datePicker = new DatePickerHelper(this);
        datePicker.showDatePickerFor(tvBegin);
    }

    @OnClick(R.id.tv_end)
    public void onClickEnd() {
        if (datePicker == null) datePicker = new DatePickerHelper(this);
        datePicker.showDatePickerFor(tvEnd);
    }

    @OnClick(R.id.tv_search)
    public void onClickSearch() {
        // Picked dates replace the range, but timeType is still sent unchanged.
        beginDate = tvBegin.getText().toString();
        endDate = tvEnd.getText().toString();
        llTime.setVisibility(View.GONE);
        reloadData();
    }

    @OnClick(R.id.tv_time)
    public void onClickTime() {
        if (llTime.getVisibility() == View.VISIBLE) {
            llTime.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No paging: each successful response replaces the list, and any other status only shows the
     * server message.
     */
    private ProgressObserver<GetTodayShopBean> shopCallback = new ProgressObserver<GetTodayShopBean>() {
        @Override
        public void onNext(GetTodayShopBean model) {
            super.onNext(model);
            if (model.getStatus() == 1) {
                List<GetTodayShopBean.CustListBean> list = model.getCust_list();
                adapter.setNewData(list);
            } else {
                Toast.makeText(getApplicationContext(), model.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void reloadData() {
        // The dialog is skipped during a swipe refresh, which already shows its own indicator.
        if (!srlContent.isRefreshing()) {
            showProgressDialog();
        }
        pageIndex = 1;
        getData();
    }

    private void getData() {
        // shopCallback is a single instance, re-initialised on each request with the disposable
        // container, the dialog and the refresh layout.
        dataModel.getTodayShop(departmentId, personnelId, timeType, beginDate, endDate, pageIndex, shopCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }

    /**
     * Entry 0 of the department list is always kept, closed or not; later entries show only when
     * is_closed has no "1" and, if a person is chosen, it is that person's department.
     */
    private void buildDepartmentSpinner() {
        // Worked case: with personnelId empty and entries [0, A open, B with is_closed "1"], the
        // list becomes [0, A]; if departmentId equals A's id, selected becomes 1.
        List<DepmentBean> departmentList = new ArrayList<>();
        int selected = 0;
        if (MainApp.getDepments() != null) {
            for (int i = 0; i < MainApp.getDepments().size(); i++) {
                DepmentBean dep = MainApp.getDepments().get(i);
                if (i == 0) {
                    departmentList.add(dep);
                } else if (!dep.getIs_closed().contains("1")) {
                    // Once a salesperson is chosen, the only department offered besides entry 0 is
                    // the one MainApp.getSalesmanDepId returns for that person.
                    if (personnelId.isEmpty() || dep.getDep_id().equals(MainApp.getSalesmanDepId(personnelId))) {
                        departmentList.add(dep);
                        // selected is the index of the entry just added; if departmentId matches
                        // nothing, the spinner starts on entry 0.
                        if (dep.getDep_id().equals(departmentId))
                            selected = departmentList.indexOf(dep);
                    }
                }
            }
        }

        ArrayAdapter<DepmentBean> dataAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, departmentList);
        sSelectDepartment.setAdapter(dataAdapter);
        sSelectDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Compared by content, so only a different id counts as a change, and
                // setSelection at build time can trigger a reload as well.
                if (!departmentId.equals(departmentList.get(position).getDep_id())) {
                    departmentId = departmentList.get(position).getDep_id();
                    // The old salesperson may not belong to the new department, so the choice is
                    // cleared before the reload and the salesperson spinner is rebuilt for the new
                    // department.
                    personnelId = "";
                    reloadData();
                    buildPersonnelSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        sSelectDepartment.setSelection(selected);
    }

    /**
     * Same layout as the department spinner: entry 0 is always kept, then open salespeople whose
     * department is departmentId.
     */
    private void buildPersonnelSpinner() {
        // Example: with departmentId "D1" and salespeople [0, X in D1, Y in D2], only [0, X] are
        // listed; an empty departmentId lists every open salesperson.
        List<SaleamanBean> personnelList = new ArrayList<>();
        int selected = 0;
        if (MainApp.getSalesmen() != null) {
            for (int i = 0; i < MainApp.getSalesmen().size(); i++) {
                SaleamanBean sale = MainApp.getSalesmen().get(i);
                if (i == 0) {
                    personnelList.add(sale);
                } else if (!sale.getIsClosed().contains("1")) {
                    // If entry 0 of the department list has an empty id, choosing it makes this
                    // test pass for every open salesperson.
                    if (departmentId.isEmpty() || sale.getDep_id().equals(departmentId)) {
                        personnelList.add(sale);
                        if (sale.getStaff_id().equals(personnelId))
                            selected = personnelList.indexOf(sale);
                    }
                }
            }
        }
        ArrayAdapter<SaleamanBean> dataAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, personnelList);
        sSelectPersonnel.setAdapter(dataAdapter);
        sSelectPersonnel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also a content comparison, so reselecting does not reload when the id text is
                // the same.
                if (!personnelId.equals(personnelList.get(position).getStaff_id())) {
                    // Changing the salesperson reloads but does not rebuild the department
                    // spinner, so the department list keeps its current filter.
                    personnelId = personnelList.get(position).getStaff_id();
                    reloadData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        sSelectPersonnel.setSelection(selected);
    }

}
