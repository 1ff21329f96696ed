/*
 * Shows a paged list of pre-deposit entries filtered by department and salesman spinners, and
 * opens PreDepositInfoActivity for a tapped row. initData both sets up the requester and restarts
 * paging from page 1, so pull-to-refresh and both spinners call it to reload. getData sends
 * departmentId, personnelId and pageNo to BossApi through the shared dataCallback, which replaces
 * or appends rows, advances pageNo and sets hasMore for the load-more listener. dataCallback uses
 * the adapter field, so initView must run before a response arrives.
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
import cn.ralletec.adapter.PreDepositAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.DepmentBean;
import cn.ralletec.boss.bean.GetDepositBean;
import cn.ralletec.boss.bean.SaleamanBean;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.network.ProgressObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 预存款
 */
public class BossPreDepositActivity extends BaseNetActivity {
    @BindView(R.id.s_select_department)
    Spinner sSelectDepartment;
    @BindView(R.id.s_select_personnel)
    Spinner sSelectPersonnel;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;

    /**
     * Created once and reused for every page request.
     */
    private BossApi requester;
    /**
     * An empty string means no department filter in the salesman spinner; it is sent to the
     * request unchanged.
     */
    private String departmentId = "";
    /**
     * An empty string means no salesman filter in the department spinner.
     */
    private String personnelId = "";
    private PreDepositAdapter adapter;
    /**
     * Number of the next page to request; initData resets it to 1 and each non-empty response
     * increments it.
     */
    private int pageNo = 1;
    /**
     * Gates the load-more listener; true only after a non-empty page has arrived.
     */
    private boolean hasMore = false;


    @Override
    public void initData() {
        super.initData();
        // Checked because initData also runs on every refresh and filter change; the requester is
        // created only once.
        if (requester == null) {
            requester = new BossApi(mClass);
        }
        // During a pull the swipe layout already shows its own indicator.
        if (!srlContent.isRefreshing()) { //不在刷新时候才显示Dialog
            showProgressDialog();
        }
        // With hasMore false, load-more fetches nothing until the fresh page 1 response arrives.
        hasMore = false;
        pageNo = 1;
        getData();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("预存款");
        toolbar_left.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back));
    }

    @Override
    public void initView() {
        super.initView();
        // Refresh reuses initData, which restarts at page 1 with the current filters.
        srlContent.setOnRefreshListener(() -> initData());
        adapter = new PreDepositAdapter(null);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        rvContent.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_footer_view, rvContent);
        adapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                getData();
            }
        }, rvContent);
        //item跳转
        adapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent=new Intent(BossPreDepositActivity.this,PreDepositInfoActivity.class);
                    intent.putExtra("title_name_code",this.adapter.getData().get(position).getDepositName());
                    intent.putExtra("deposit_id_code",this.adapter.getData().get(position).getDeposit_id());
                    startActivity(intent);
                }
        );
        // The salesman spinner is built first, while departmentId is still empty, so at that point
        // it lists every salesman that is not closed.
        initPersonnelSpinner();
        initDepartmentSpinner();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_pre_deposit;
    }

    @OnClick(R.id.toolbar_left)
    public void onClickBack() {
        finish();
    }

    /**
     * 部门信息适配器
     */
    private void initDepartmentSpinner() {
        // Index to preselect; stays 0 when departmentId matches no department that was kept.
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
                // A department is kept only if it is the chosen salesman's department.
                if (!personnelId.isEmpty() && !depmentBean.getDep_id().equals(MainApp.getSalesmanDepId(personnelId))) {
                    continue;
                }
                departments.add(depmentBean);
                if (depmentBean.getDep_id().equals(departmentId)) {
                    departmentPosition = departments.indexOf(depmentBean);
                }
            }
        }

        // This local adapter hides the adapter field inside this method.
        ArrayAdapter<DepmentBean> adapter = new ArrayAdapter<DepmentBean>(this, R.layout.spinner_item, departments);
        sSelectDepartment.setAdapter(adapter);
        sSelectDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This compares content, not references; only a different id counts as a
                // change and clears the salesman.
                if (!departmentId.equals(departments.get(position).getDep_id())) {//当部门变化时,重置业务员id
                    departmentId = departments.get(position).getDep_id();
                    personnelId = "";
                    // Reloads page 1 with the new department; the salesman spinner is then rebuilt
                    // for it, with the first entry preselected.
                    initData();
                    initPersonnelSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Preselects the current department. A reported selection with the same id as departmentId
        // changes nothing.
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
                // Entries whose closed flag contains "1" are left out.
                if (saleamanBean.getIsClosed().contains("1")) {
                    continue;
                }
                // A salesman is kept only if he is in the chosen department.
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
                // Reloads only when a different id is chosen; the department spinner is left as it
                // is.
                if (!personnelId.equals(salesmen.get(position).getStaff_id())) {//业务员发生变化
                    personnelId = salesmen.get(position).getStaff_id();
                    initData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sSelectPersonnel.setSelection(staffPosition);
    }

    /**
     * A single observer serves every request and is re-initialised with the disposables, the
     * dialog and the refresh layout on each call.
     */
    private ProgressObserver<GetDepositBean> dataCallback = new ProgressObserver<GetDepositBean>() {
        @Override
        public void onNext(GetDepositBean baseResponse) {
            super.onNext(baseResponse);
            // Status 1 is success. Any other status only shows the server message, and pageNo and
            // hasMore keep their values.
            if (baseResponse.getStatus() == 1) {
                List<GetDepositBean.DataBean> collection = baseResponse.getData();
                if (collection != null && collection.size() != 0) {
                    if (pageNo == 1) {
                        // A first page replaces the rows left by the previous filter.
                        adapter.setNewData(collection);
                    } else {
                        adapter.addData((Collection) collection);
                    }
                    // Example: page 1 returns 10 rows, so pageNo becomes 2 and hasMore becomes
                    // true; reaching the end of the list requests page 2.
                    pageNo++;
                    adapter.loadMoreComplete();
                    hasMore = true;
                } else {
                    if (pageNo == 1) {
                        // An empty or null first page still replaces the old rows, so no stale
                        // entries remain.
                        adapter.setNewData(collection);
                    }
                    // pageNo is not advanced here, and hasMore false stops further load-more
                    // requests.
                    adapter.loadMoreEnd();
                    hasMore = false;
                }
            } else {
                Toast.makeText(getApplicationContext(), baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getData() {
        // The department id is passed before the salesman id here.
        requester.getDeposit(departmentId, personnelId, pageNo, dataCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }
}
