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
import cn.ralletec.adapter.BossArrearsAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.DepmentBean;
import cn.ralletec.boss.bean.GetBossArrearsBean;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.network.ProgressObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 欠款统计: outstanding arrears per salesman with the overall total, filtered by department and an
 * optional date range; a row opens that salesman's arrears orders.
 */
public class BossArrearsActivity extends BaseNetActivity {
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_begin)
    TextView tvBegin;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.s_select_department)
    Spinner sSelectDepartment;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;

    private BossApi arrearsModel;
    private BossArrearsAdapter adapter;
    DatePickerHelper datePicker = null;
    /**
     * Empty dates ask for every outstanding order, the same total the dashboard shows.
     */
    private String beginDate = "";
    private String endDate = "";
    private String departmentId = "";//部门

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_arrears;
    }

    @Override
    public void initData() {
        super.initData();
        arrearsModel = new BossApi(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("欠款统计");
        toolbar_left.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back));
        toolbar_right.setImageDrawable(getResources().getDrawable(R.mipmap.icon_borrow_record));
    }

    @Override
    public void initView() {
        super.initView();
        srlContent.setOnRefreshListener(this::getData);

        adapter = new BossArrearsAdapter(null);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        rvContent.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view, rvContent);
        // The orders screen gets the same date range, so its rows add up to the tapped row.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            GetBossArrearsBean.DataBean.ListBean staff = adapter.getData().get(position);
            Intent intent = new Intent(this, ArrearsInfoActivity.class);
            intent.putExtra("staff_id_code", staff.getStaff_id());
            intent.putExtra("staff_name_code", staff.getStaff_name());
            intent.putExtra("begin_time_code", beginDate);
            intent.putExtra("end_time_code", endDate);
            startActivity(intent);
        });
        setupDepartmentSpinner();
        getData();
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
        getData();
    }

    private void getData() {
        if (!srlContent.isRefreshing()) {
            showProgressDialog();
        }
        arrearsModel.getBossArrears(departmentId, beginDate, endDate, arrearsCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }

    private ProgressObserver<GetBossArrearsBean> arrearsCallback = new ProgressObserver<GetBossArrearsBean>() {
        @Override
        public void onNext(GetBossArrearsBean model) {
            super.onNext(model);
            if (model.getStatus() == 1) {
                adapter.setNewData(model.getData().getList());
                GetBossArrearsBean.DataBean.ZongBean zong = model.getData().getZong();
                if (zong != null) {
                    tvTotal.setText("欠款单数：" + zong.getZong() + "单    欠款总额：" + zong.getMoney() + "元");
                }
            } else {
                Toast.makeText(getApplicationContext(), model.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Entry 0 is the "all departments" header; closed departments are left out.
     */
    private void setupDepartmentSpinner() {
        List<DepmentBean> departmentList = new ArrayList<>();
        if (MainApp.getDepments() != null) {
            for (int i = 0; i < MainApp.getDepments().size(); i++) {
                DepmentBean dep = MainApp.getDepments().get(i);
                if (i == 0 || !dep.getIs_closed().contains("1")) {
                    departmentList.add(dep);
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
                    getData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
}
