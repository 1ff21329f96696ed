package cn.ralletec.boss.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.DepmentBean;
import cn.ralletec.boss.bean.SaleamanBean;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A boss list over the period from time_type_code, filtered by department, salesman and a date
 * range, paged. A subclass gives the title, the row adapter and the request for page pageIndex,
 * whose reply it hands to showPage.
 */
public abstract class BossPeriodListActivity<T> extends BossPagedListActivity<T> {
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_begin)
    TextView tvBegin;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.s_select_department)
    Spinner sSelectDepartment;
    @BindView(R.id.s_select_personnel)
    Spinner sSelectPersonnel;

    protected BossApi bossApi;
    DatePickerHelper datePicker = null;
    protected String timeType = "";
    protected String beginDate = "";
    protected String endDate = "";
    protected String departmentId = "";//部门
    protected String personnelId = "";//人员

    protected abstract String title();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_period_list;
    }

    /**
     * The time_type_code extra must be present: "today", "yesterday", or anything else for the
     * month to date.
     */
    @Override
    public void initData() {
        super.initData();
        timeType = getIntent().getStringExtra("time_type_code");
        if (timeType.equals("today")) {
            endDate = beginDate = DateUtils.todayDate();
        } else if (timeType.equals("yesterday")) {
            endDate = beginDate = DateUtils.formatTimestampStyle(DateUtils.parseDayToSeconds(DateUtils.todayDate()) - 12 * 60 * 60, 2);
        } else {
            beginDate = DateUtils.todayDate().subSequence(0, 8) + "01";
            endDate = DateUtils.todayDate();
        }
        bossApi = new BossApi(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText(title());
        toolbar_left.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back));
        toolbar_right.setImageDrawable(getResources().getDrawable(R.mipmap.icon_borrow_record));
    }

    @Override
    public void initView() {
        super.initView();
        tvBegin.setText(beginDate);
        tvEnd.setText(endDate);
        // The personnel spinner is built first, while departmentId is still empty, so at first it
        // lists every open salesman. The header entries carry an empty id, so selecting them
        // starts no request; the first load is started here.
        buildPersonnelSpinner();
        buildDepartmentSpinner();
        reload();
    }

    @OnClick(R.id.toolbar_left)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.toolbar_right)
    public void onClickTime() {
        if (llTime.getVisibility() == View.VISIBLE) {
            llTime.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.VISIBLE);
        }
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

    @OnClick(R.id.btn_confirm)
    public void onClickSearch() {
        beginDate = tvBegin.getText().toString();
        endDate = tvEnd.getText().toString();
        llTime.setVisibility(View.GONE);
        reload();
    }

    /**
     * Entry 0 is always kept as the "all departments" choice; later entries show when open and,
     * with a salesman chosen, when it is his department.
     */
    private void buildDepartmentSpinner() {
        List<DepmentBean> departmentList = new ArrayList<>();
        int selected = 0;
        if (MainApp.getDepments() != null) {
            for (int i = 0; i < MainApp.getDepments().size(); i++) {
                DepmentBean dep = MainApp.getDepments().get(i);
                if (i == 0) {
                    departmentList.add(dep);
                } else if (!dep.getIs_closed().contains("1")) {
                    if (personnelId.isEmpty() || dep.getDep_id().equals(MainApp.getSalesmanDepId(personnelId))) {
                        departmentList.add(dep);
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
                if (!departmentId.equals(departmentList.get(position).getDep_id())) {
                    departmentId = departmentList.get(position).getDep_id();
                    // A new department clears the salesman and refilters his spinner.
                    personnelId = "";
                    reload();
                    buildPersonnelSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        sSelectDepartment.setSelection(selected);
    }

    private void buildPersonnelSpinner() {
        List<SaleamanBean> personnelList = new ArrayList<>();
        int selected = 0;
        if (MainApp.getSalesmen() != null) {
            for (int i = 0; i < MainApp.getSalesmen().size(); i++) {
                SaleamanBean sale = MainApp.getSalesmen().get(i);
                if (i == 0) {
                    personnelList.add(sale);
                } else if (!sale.getIsClosed().contains("1")) {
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
                if (!personnelId.equals(personnelList.get(position).getStaff_id())) {
                    personnelId = personnelList.get(position).getStaff_id();
                    reload();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        sSelectPersonnel.setSelection(selected);
    }
}
