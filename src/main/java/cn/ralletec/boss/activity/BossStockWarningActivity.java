/*
 * Shows a paged, pull-to-refresh list of stock warnings for a chosen department and depot. Two
 * spinners drive the filter: picking a department clears the depot, reloads and rebuilds the depot
 * spinner for that department, while picking a depot just reloads. reload() resets to page 1 and
 * getData() requests it; listCallback replaces or appends rows and advances page, and load-more
 * fetches later pages while hasMore is true. initView() fills the depot spinner first, then the
 * department spinner, then loads.
 */
package cn.ralletec.boss.activity;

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
import cn.ralletec.adapter.StockWarningAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.DepmentBean;
import cn.ralletec.boss.bean.DepotBean;
import cn.ralletec.boss.bean.GetStockWarningBean;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.network.ProgressObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BossStockWarningActivity extends BaseNetActivity {
    @BindView(R.id.s_select_department)
    Spinner sSelectDepartment;
    @BindView(R.id.s_select_personnel)
    Spinner sSelectPersonnel;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    private BossApi stockModel;
    private StockWarningAdapter adapter;
    /**
     * Both start empty; the spinner listeners change them and every request sends them as they
     * stand.
     */
    private String depId = "";
    private String depotId = "";
    private int page = 1;
    private boolean hasMore = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_stock_warning;
    }

    @Override
    public void initData() {
        super.initData();
        if (stockModel == null)
            stockModel = new BossApi(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("库存预警");
        toolbar_left.setImageDrawable(getResources().getDrawable(2131165502));
    }

    @Override
    public void initView() {
        super.initView();
        srlContent.setOnRefreshListener(() -> {
            reload();
        });
        adapter = new StockWarningAdapter(null);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        rvContent.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view, rvContent);
        adapter.setOnLoadMoreListener(() -> {
            if (hasMore) getData();
        }, rvContent);
        // The depot spinner is filled while depId is still empty, so it lists every open depot.
        populateDepotSpinner();
        populateDepartmentSpinner();
        reload();
    }

    @OnClick(R.id.toolbar_left)
    public void onClickBack() {
        finish();
    }

    private void populateDepartmentSpinner() {
        final List<DepmentBean> departments = new ArrayList<>();
        // Position to preselect; it stays 0 unless the current department is among the kept
        // entries.
        Integer index = 0;
        if (MainApp.getDepments() != null) {
            for (int j = 0; j < MainApp.getDepments().size(); j++) {
                DepmentBean item = MainApp.getDepments().get(j);
                // The entry at index 0 is kept whatever its flags.
                if (j == 0) {
                    departments.add(item);
                } else {
                    // Other departments must be open, and while a depot is chosen their id must
                    // appear within depotId as text; with depotId empty every open department is
                    // kept.
                    if (!item.getIs_closed().contains("1") && (depotId.isEmpty() ||
                            depotId.contains(item.getDep_id()))) {
                        departments.add(item);
                        if (item.getDep_id().equals(depId)) {
                            // indexOf finds the item just added, so the spinner reopens on the
                            // department already chosen.
                            index = departments.indexOf(item);
                        }
                    }
                }
            }
        }

        ArrayAdapter<DepmentBean> departmentAdapter = new ArrayAdapter<>(this, 2131427413, departments);
        sSelectDepartment.setAdapter(departmentAdapter);
        sSelectDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This compares string contents, not references, so only a different id counts
                // as a change.
                if (!depId.equals(departments.get(i).getDep_id())) {
                    depId = departments.get(i).getDep_id();
                    // The depot is cleared before reloading so the request does not carry a depot
                    // picked under the previous department; the depot spinner is then rebuilt for
                    // the new one.
                    depotId = "";
                    reload();
                    populateDepotSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sSelectDepartment.setSelection(index);
    }

    private void populateDepotSpinner() {
        final List<DepotBean> depots = new ArrayList<>();
        Integer index = 0;
        if (MainApp.getDepots() != null) {
            for (int j = 0; j < MainApp.getDepots().size(); j++) {
                DepotBean item = MainApp.getDepots().get(j);
                if (j == 0) {
                    depots.add(item);
                } else {
                    // A depot is kept if it is open and either no department is chosen, its dep id
                    // matches, or its dep id is "0". With depId "5", depots under "5" and under
                    // "0" are listed.
                    if (!item.getIs_closed().contains("1") && (depId.isEmpty() || item.getDep_id().equals(depId) || item.getDep_id().equals("0"))) {
                        depots.add(item);
                        if (item.getDepot_id().equals(depotId)) {
                            index = depots.indexOf(item);
                        }
                    }
                }
            }
        }

        ArrayAdapter<DepotBean> depotAdapter = new ArrayAdapter<>(this, 2131427413, depots);
        sSelectPersonnel.setAdapter(depotAdapter);
        sSelectPersonnel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reselecting the current depot does not reload.
                if (!depotId.equals(depots.get(i).getDepot_id())) {
                    depotId = depots.get(i).getDepot_id();
                    reload();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Preselects the depot already chosen, or entry 0 if it was filtered out.
        sSelectPersonnel.setSelection(index);
    }

    private void reload() {
        // While the pull-to-refresh spinner shows, no progress dialog is added on top.
        if (!srlContent.isRefreshing()) {
            showProgressDialog();
        }
        page = 1;
        hasMore = false;
        // Drops the reply of a request still under way, so an earlier depot's page cannot land
        // after this one.
        mCompositeDisposable.clear();
        getData();
    }

    private void getData() {
        // Each request sends the current department, depot and page; the page advances only in
        // listCallback.
        stockModel.getStockWarning(depId, depotId, page, listCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }

    private ProgressObserver<GetStockWarningBean> listCallback = new ProgressObserver<GetStockWarningBean>() {
        @Override
        public void onNext(GetStockWarningBean baseBean) {
            super.onNext(baseBean);
            // Only status 1 is treated as success; any other status shows the reply's message and
            // leaves page and hasMore untouched.
            if (baseBean.getStatus() == 1) {
                List<GetStockWarningBean.DataBean> data = baseBean.getData();
                if (data != null && data.size() != 0) {
                    // Page 1 replaces the rows; later pages are appended and move page on by one,
                    // so page 2 follows a first reply with rows.
                    if (page == 1) {
                        adapter.setNewData(data);
                    } else {
                        adapter.addData((Collection<GetStockWarningBean.DataBean>) data);
                    }
                    page++;
                    adapter.loadMoreComplete();
                    hasMore = true;
                } else {
                    // An empty first page clears the list and shows a toast; an empty later page
                    // only ends load-more, and hasMore stops further fetches.
                    if (page == 1) {
                        adapter.setNewData(data);
                        Toast.makeText(getApplicationContext(), "当前没有数据！", Toast.LENGTH_SHORT).show();
                    }
                    adapter.loadMoreEnd();
                    hasMore = false;
                }
            } else {
                Toast.makeText(getApplicationContext(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
