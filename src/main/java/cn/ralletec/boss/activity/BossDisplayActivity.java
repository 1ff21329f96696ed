/*
 * Shows a paged list of paid display entries that can be narrowed by department and by salesman
 * through two spinners. Spinner changes write departmentId and personnelId, and reload resets
 * paging and calls getData, which sends both ids and pageNo to BossApi with the shared
 * dataCallback observer. dataCallback replaces or appends the adapter's rows, advances pageNo and
 * sets hasMore, and hasMore gates the adapter's load-more listener. Tapping a row opens
 * DisplayInfoActivity with that row's id and name. initView must have built displayAdapter before
 * any response reaches dataCallback, because onNext uses it.
 */
package cn.ralletec.boss.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.adapter.DisplayAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.DepmentBean;
import cn.ralletec.boss.bean.GetBossDisplayBean;
import cn.ralletec.boss.bean.SaleamanBean;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.network.ProgressObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 付费陈列概况
 */
public class BossDisplayActivity extends BaseNetActivity {
    @BindView(R.id.s_select_department)
    Spinner sSelectDepartment;
    @BindView(R.id.s_select_personnel)
    Spinner sSelectPersonnel;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;

    /**
     * Created once in initData and reused for every page request.
     */
    private BossApi requester;
    /**
     * An empty string means no department filter: the salesman spinner skips its department check
     * while this is empty, and the value is sent to the request unchanged.
     */
    private String departmentId = "";
    /**
     * An empty string means no salesman filter: the department spinner skips its salesman check
     * while this is empty.
     */
    private String personnelId = "";
    private DisplayAdapter displayAdapter;
    /**
     * Number of the next page to request; reload sets it back to 1 and each non-empty response
     * increments it.
     */
    private int pageNo = 1;
    /**
     * True only after a non-empty page has arrived. The load-more listener fetches nothing while
     * it is false, so neither a reload in flight nor an exhausted list triggers another request.
     */
    private boolean hasMore = false;


    @Override
    public void initData() {
        super.initData();
        // The null check keeps a repeated initData call from replacing the existing requester.
        if (requester == null) {
            requester = new BossApi(mClass);
        }

        reload();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("付费陈列概况");
        toolbar_left.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back));
    }

    @Override
    public void initView() {
        super.initView();
        // Pull-to-refresh restarts from page 1 with the current filters.
        srlContent.setOnRefreshListener(() -> reload());
        displayAdapter = new DisplayAdapter(null);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        rvContent.setAdapter(displayAdapter);
        displayAdapter.setEmptyView(R.layout.layout_empty_footer_view, rvContent);
        displayAdapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                getData();
            }
        }, rvContent);
        //item跳转
        displayAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(BossDisplayActivity.this, DisplayInfoActivity.class);
            // The id and name come from the tapped row in the adapter's current data.
            intent.putExtra("display_id_code",displayAdapter.getData().get(position).getDisplay_id());
            intent.putExtra("display_name_code",displayAdapter.getData().get(position).getDisplayName());
            startActivity(intent);
        });
        // The salesman spinner is built first, while departmentId is still empty, so at that point
        // it lists every salesman that is not closed.
        initPersonnelSpinner();
        initDepartmentSpinner();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_display;
    }

    @OnClick(R.id.toolbar_left)
    public void onClickBack() {
        finish();
    }

    /**
     * 部门信息适配器
     */
    private void initDepartmentSpinner() {
        // Index to preselect; stays 0, the first entry, when departmentId matches no department
        // that was kept.
        int departmentPosition = 0;
        final List<DepmentBean> departments = new ArrayList<>();
        if (MainApp.getDepments() != null) {
            for (int i = 0; i < MainApp.getDepments().size(); i++) {
                DepmentBean depmentBean = MainApp.getDepments().get(i);
                // The first entry of the shared list is always kept, without the closed or
                // salesman checks.
                if (i == 0) {
                    departments.add(depmentBean);
                    continue;
                }
                // Entries whose closed flag contains "1" are left out.
                if (depmentBean.getIs_closed().contains("1")) {
                    continue;
                }
                // With a salesman chosen, only that salesman's department is kept. For example, if
                // getSalesmanDepId returns "3", every department after the first entry whose id is
                // not "3" is skipped.
                if (!personnelId.isEmpty() && !depmentBean.getDep_id().equals(MainApp.getSalesmanDepId(personnelId))) {
                    continue;
                }
                departments.add(depmentBean);
                if (depmentBean.getDep_id().equals(departmentId)) {
                    departmentPosition = departments.indexOf(depmentBean);
                }
            }
        }

        ArrayAdapter<DepmentBean> adapter = new ArrayAdapter<DepmentBean>(this, R.layout.spinner_item, departments);
        sSelectDepartment.setAdapter(adapter);
        sSelectDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This compares content, not references; only a different id counts as a
                // change, reloads the list and clears the salesman.
                if (!departmentId.equals(departments.get(position).getDep_id())) {//当部门变化时,重置业务员id
                    departmentId = departments.get(position).getDep_id();
                    personnelId = "";
                    reload();
                    // Rebuilt so it lists only salesmen of the new department; with personnelId
                    // just cleared, the first entry is preselected.
                    initPersonnelSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Preselects the current department. If the spinner then reports a selection whose id
        // equals departmentId, the listener does nothing.
        sSelectDepartment.setSelection(departmentPosition);
    }


    /**
     * 初始化选择业务员
     */
    private void initPersonnelSpinner() {
        // Index of personnelId in the filtered list; stays 0 when personnelId is empty or not
        // found.
        int staffPosition = 0;
        final List<SaleamanBean> salesmen = new ArrayList<>();
        if (MainApp.getSalesmen() != null) {
            for (int i = 0; i < MainApp.getSalesmen().size(); i++) {
                SaleamanBean saleamanBean = MainApp.getSalesmen().get(i);
                // The first entry is always kept, without the closed or department checks.
                if (i == 0) {
                    salesmen.add(saleamanBean);
                    continue;
                }
                if (saleamanBean.getIsClosed().contains("1")) {
                    continue;
                }
                // With a department chosen, salesmen of other departments are dropped.
                if (!departmentId.isEmpty() && !saleamanBean.getDep_id().equals(departmentId)) {
                    continue;
                }
                salesmen.add(saleamanBean);
                if (saleamanBean.getStaff_id().equals(personnelId)) {
                    staffPosition = salesmen.indexOf(saleamanBean);
                }
            }
        }

        ArrayAdapter<SaleamanBean> adapter = new ArrayAdapter<SaleamanBean>(this, R.layout.spinner_item, salesmen);
        sSelectPersonnel.setAdapter(adapter);
        sSelectPersonnel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This is also a content comparison, so selecting an equal id held in another
                // String object does not reload.
                if (!personnelId.equals(salesmen.get(position).getStaff_id())) {//业务员发生变化
                    personnelId = salesmen.get(position).getStaff_id();
                    // Only the list reloads; the department spinner is not rebuilt here.
                    reload();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sSelectPersonnel.setSelection(staffPosition);
    }

    private void reload(){
        // During a pull the swipe layout already shows its own indicator.
        if (!srlContent.isRefreshing()) { //不在刷新时候才显示Dialog
            showProgressDialog();
        }
        // Page 1 makes the next response replace the rows instead of appending to them. Clearing
        // hasMore blocks load-more until that response arrives.
        pageNo = 1;
        hasMore = false;
        getData();
    }

    /**
     * A single observer serves every request and is handed the disposables, the dialog and the
     * refresh layout through init on each call.
     */
    private ProgressObserver<GetBossDisplayBean> dataCallback = new ProgressObserver<GetBossDisplayBean>() {
        @Override
        public void onNext(GetBossDisplayBean baseResponse) {
            super.onNext(baseResponse);
            // Status 1 is treated as success; any other status shows the server message and ends
            // load-more.
            if (baseResponse.getStatus() == 1) {
                List<GetBossDisplayBean.DataBean> collection = baseResponse.getData();
                if (collection != null && collection.size() != 0) {
                    if (pageNo == 1) {
                        // A first page replaces whatever rows the previous filter left.
                        displayAdapter.setNewData(collection);
                    } else {
                        displayAdapter.addData((Collection) collection);
                    }
                    // Example: page 1 returns 10 rows, so pageNo becomes 2 and hasMore becomes
                    // true. Reaching the end of the list then requests page 2; an empty page 2
                    // ends loading and sets hasMore to false.
                    pageNo++;
                    displayAdapter.loadMoreComplete();
                    hasMore = true;
                } else {
                    if (pageNo == 1) {
                        // An empty or null first page still replaces the old rows, so a filter
                        // with no results leaves no stale entries.
                        displayAdapter.setNewData(collection);
                    }
                    // pageNo is not advanced here, and hasMore false keeps load-more from asking
                    // for the same page again.
                    displayAdapter.loadMoreEnd();
                    hasMore = false;
                }
            } else {
                Toast.makeText(getApplicationContext(), baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                displayAdapter.loadMoreEnd();
                hasMore = false;
            }
        }
    };
    private void getData() {
        // The arguments go salesman id first, then department id, then page number.
        requester.getBossDisplay(personnelId, departmentId, pageNo, dataCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }
}
