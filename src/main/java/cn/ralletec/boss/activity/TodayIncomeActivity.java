/*
 * Shows income figures for a date range, filtered by department and staff member, as a list of
 * rows plus a set of totals. initData takes the range from the launching intent and sends the
 * first request. Later requests go through refresh and getData, which call BossApi.getTodayIncome
 * with the four filter fields and hand the reply to incomeObserver. The two spinners share
 * departmentId and salesmanId: choosing a department clears the staff choice and rebuilds the
 * staff spinner, and each change reloads. A shared picker edits the date text views, but the range
 * fields only take their values on search.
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
import cn.ralletec.adapter.IncomeListAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.DepmentBean;
import cn.ralletec.boss.bean.GetTodayIncomeBean;
import cn.ralletec.boss.bean.SaleamanBean;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TodayIncomeActivity extends BaseNetActivity {


    /**
     * Holds the rows of the last successful reply; item clicks read staff ids back from its data
     * by position.
     */
    private IncomeListAdapter adapter;
    /**
     * Created lazily in initData; getData dereferences it, so no request can be made before
     * initData has run.
     */
    private BossApi api;


    @BindView(2131231923)
    TextView tvBegin;
    @BindView(2131231332)
    LinearLayout llTime;
    @BindView(2131231946)
    TextView tvEnd;
    /**
     * Comes from the time_type_code extra; only today and yesterday are matched, and any other
     * value means month to date.
     */
    String timeType = "";
    @BindView(2131231526)
    Spinner sSelectDepartment;
    @BindView(2131231528)
    Spinner sSelectPersonnel;
    @BindView(2131231521)
    RecyclerView rvContent;
    @BindView(2131232020)
    TextView tvTotalSs;
    @BindView(2131232015)
    TextView tvTotalDd;
    @BindView(2131232022)
    TextView tvTotalTh;
    @BindView(2131232018)
    TextView tvTotalQq;
    @BindView(2131232013)
    TextView tvTotalCl;
    @BindView(2131232023)
    TextView tvTotalYc;
    @BindView(2131232017)
    TextView tvTotalQk;
    @BindView(2131231790)
    SwipeRefreshLayout srlContent;
    /**
     * Created on the first tap on either date field and then shared by both.
     */
    DatePickerHelper datePicker = null;
    /**
     * endTime and beginTime are the range sent with each request; they change only in initData and
     * onClickSearch, not when a date is picked.
     */
    private String endTime = "";

    /**
     * Shows the progress dialog only when the reload was not started by the swipe gesture, so the
     * swipe indicator and the dialog are not both shown; the request is sent either way.
     */
    private void refresh() {
        if (!srlContent.isRefreshing()) {
            showProgressDialog();
        }
        getData();
    }

    private String beginTime = "";
    /**
     * An empty id leaves the staff spinner unfiltered by department.
     */
    private String departmentId = "";//部门ID
    /**
     * An empty id leaves the department spinner unfiltered by staff member.
     */
    private String salesmanId = "";//员工ID

    private void getData() {
        // The same observer object serves every request and is re-initialized each time with the
        // disposable container, the progress dialog and the swipe layout.
        api.getTodayIncome(departmentId, salesmanId, beginTime, endTime, incomeObserver.init(mCompositeDisposable, progressDialog).init(srlContent));
    }


    @Override
    public void initData() {
        super.initData();
        // The extra must be present, since equals is called on the value directly.
        timeType = getIntent().getStringExtra("time_type_code");
        if (timeType.equals("today")) {
            beginTime = DateUtils.todayDate();
            endTime = beginTime;
        } else if (timeType.equals("yesterday")) {
            // 24 * 60 * 60 / 2 is 43200 seconds, taken off the seconds value parseDayToSeconds
            // gives for today's date string; the result is formatted with style 2, and begin and
            // end get the same string.
            beginTime = DateUtils.formatTimestampStyle(DateUtils.parseDayToSeconds(DateUtils.todayDate()) - 24 * 60 * 60 / 2, 2);
            endTime = beginTime;
        } else {
            // Keeps the first eight characters of today's string and appends 01; for a yyyy-MM-dd
            // string that gives yyyy-MM-01, the first of the month, while endTime stays today.
            beginTime = DateUtils.todayDate().subSequence(0, 8) + "01";
            endTime = DateUtils.todayDate();
        }
        if (api == null)
            api = new BossApi(mClass);
        // refresh reads srlContent, so the views must already be bound when initData runs.
        refresh();
    }

    @Override
    protected int getLayoutResId() {
        return 2131427403;
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("实收概况");
        toolbar_left.setImageDrawable(getResources().getDrawable(2131165502));
        toolbar_right.setImageDrawable(getResources().getDrawable(2131165501));
    }

    @Override
    public void initView() {
        super.initView();
        // beginTime and endTime were set in initData, so the text views start with the same range
        // the first request used.
        tvBegin.setText(beginTime);
        tvEnd.setText(endTime);
        srlContent.setOnRefreshListener(() -> {
            refresh();
        });

        // Starts with no rows; incomeObserver fills it through setNewData.
        adapter = new IncomeListAdapter(null);

        rvContent.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        rvContent.addItemDecoration(new ListDividerDecoration(this));// 添加分割线。
        rvContent.setAdapter(adapter);// 设置adapter。
        adapter.setEmptyView(2131427482, rvContent);

        // Opens ClearInfoActivity for the tapped row's staff member. The range comes from the
        // fields, so it is the range of the last search, not any date picked since then.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, ClearInfoActivity.class);
            intent.putExtra("salesman_id_code", this.adapter.getData().get(position).getStaff_id());
            intent.putExtra("beging_time_code", beginTime);
            intent.putExtra("end_time_code", endTime);
            startActivity(intent);
        });

        // The staff spinner is filled first; the department spinner's filter then reads
        // salesmanId.
        setupPersonnelSpinner();
        setupDepartmentSpinner();

    }

    //初始化部门控件
    private void setupDepartmentSpinner() {
        // Stays 0 unless the current departmentId is found among the kept entries.
        int selector = 0;

        List<DepmentBean> departmentList = new ArrayList<>();
        List<DepmentBean> departmentListSource = MainApp.getDepments();

        if (departmentListSource != null) {
            for (int i = 0; i < MainApp.getDepments().size(); i++) {

                DepmentBean depment = MainApp.getDepments().get(i);
                // The entry at index 0 is always kept, whatever its closed flag or department.
                // Later entries are dropped when is_closed contains 1, and when a staff member is
                // chosen they must be that person's department.
                if (i == 0) {
                    departmentList.add(depment);
                } else if (!depment.getIs_closed().contains("1")) {
                    if (salesmanId.isEmpty() || depment.getDep_id().equals(MainApp.getSalesmanDepId(salesmanId))) {
                        departmentList.add(depment);
                        if (depment.getDep_id().equals(departmentId)) {
                            selector = departmentList.indexOf(depment);
                        }
                    }
                }
            }
        }

        ArrayAdapter node1_1Adapt = new ArrayAdapter<>(this, 2131427413, departmentList);     //设置spinner样式
        sSelectDepartment.setAdapter(node1_1Adapt);

        sSelectDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // 表示选项被改变的时候触发此方法，主要实现办法：填充第二个下拉框的数据
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                // This compares string contents, not references, so only a different id counts as
                // a change and triggers a reload.
                if (!departmentId.equals(departmentList.get(position).getDep_id())) {
                    // A real change clears the staff choice, reloads with the new department and
                    // rebuilds the staff spinner so it lists only that department's members.
                    departmentId = departmentList.get(position).getDep_id();
                    salesmanId = "";
                    refresh();
                    setupPersonnelSpinner();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Preselects the current department, or entry 0 when it is not in the filtered list.
        sSelectDepartment.setSelection(selector);

    }

    //初始化员工控件
    private void setupPersonnelSpinner() {
        // Ends as the position of the current salesmanId in the filtered list, else 0.
        int selector = 0;
        List<SaleamanBean> personnelList = new ArrayList<>();
        List<SaleamanBean> personnelListSource = MainApp.getSalesmen();

        if (personnelListSource != null) {
            for (int i = 0; i < MainApp.getSalesmen().size(); i++) {

                SaleamanBean personnel = MainApp.getSalesmen().get(i);
                // Index 0 is always kept. Later entries are dropped when their closed flag
                // contains 1, and when a department is chosen they must belong to it.
                if (i == 0) {
                    personnelList.add(personnel);
                } else if (!personnel.getIsClosed().contains("1")) {
                    if (departmentId.isEmpty() || personnel.getDep_id().equals(departmentId)) {
                        personnelList.add(personnel);
                        if (personnel.getStaff_id().equals(salesmanId)) {
                            selector = personnelList.indexOf(personnel);
                        }
                    }
                }
            }
        }

        ArrayAdapter node1_1Adapt = new ArrayAdapter<>(this, 2131427413, personnelList);     //设置spinner样式
        sSelectPersonnel.setAdapter(node1_1Adapt);

        sSelectPersonnel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                // Content comparison as in the department listener; a new string with the same
                // id does not trigger a refresh.
                if (!salesmanId.equals(personnelList.get(position).getStaff_id())) {
                    // Only the staff id changes here; the department spinner is not rebuilt, so
                    // departmentId keeps its value.
                    salesmanId = personnelList.get(position).getStaff_id();
                    refresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sSelectPersonnel.setSelection(selector);

    }

    /**
     * A reply with status 1 fills the list and totals. Any other status only shows the reply's
     * message and leaves the previous rows and totals in place.
     */
    private ProgressObserver<GetTodayIncomeBean> incomeObserver = new ProgressObserver<GetTodayIncomeBean>() {
        @Override
        public void onNext(GetTodayIncomeBean getTodayIncomeBean) {
            super.onNext(getTodayIncomeBean);
            if (getTodayIncomeBean.getStatus() == 1) {

                List<GetTodayIncomeBean.DataBean.ListBean> data = getTodayIncomeBean.getData().getList();
                adapter.setNewData(data);

                // Without a totals object, the seven total views keep whatever the previous reply
                // put there.
                if (getTodayIncomeBean.getData().getZong() != null) {
                    tvTotalSs.setText(getTodayIncomeBean.getData().getZong().getZongshishou());
                    tvTotalDd.setText(getTodayIncomeBean.getData().getZong().getShishou());
                    tvTotalTh.setText(getTodayIncomeBean.getData().getZong().getShishou_tui());
                    tvTotalQq.setText(getTodayIncomeBean.getData().getZong().getQingqian());
                    tvTotalCl.setText(getTodayIncomeBean.getData().getZong().getChenlie());
                    tvTotalYc.setText(getTodayIncomeBean.getData().getZong().getYucun());
                    tvTotalQk.setText(getTodayIncomeBean.getData().getZong().getYucun_qing());
                }
            } else {
                Toast.makeText(getApplicationContext(), getTodayIncomeBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    };

    @OnClick(2131231923)
    public void onClickBegin() {
        // One helper is created on the first tap from either date field and reused after that.
        if (datePicker == null)
            datePicker = new DatePickerHelper(this);
        datePicker.showDatePickerFor(tvBegin);
    }

    @OnClick(2131231946)
    public void onClickEnd() {
        if (datePicker == null)
            datePicker = new DatePickerHelper(this);
        datePicker.showDatePickerFor(tvEnd);
    }

    @OnClick(2131231890)
    public void onClickBack() {
        finish();
    }

    @OnClick(2131231891)
    public void onClickTime() {
        // Toggles the date panel; onClickSearch hides it again.
        if (llTime.getVisibility() == View.VISIBLE) {
            llTime.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(2131230841)
    public void onClickSearch() {
        // Picked dates become the request range only here, because the text views are copied into
        // the fields before refresh.
        beginTime = tvBegin.getText().toString();
        endTime = tvEnd.getText().toString();
        llTime.setVisibility(View.GONE);
        refresh();
    }

}
