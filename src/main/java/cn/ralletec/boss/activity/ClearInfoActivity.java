package cn.ralletec.boss.activity;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.adapter.ClearAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.GetClearByIdBean;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.network.ProgressObserver;

import java.util.Collection;
import java.util.List;

/**
 * 清欠明细: the orders one salesman cleared between the given dates, paged. Opened from the
 * receipts and clearing summaries with salesman_id_code, beging_time_code and end_time_code.
 */
public class ClearInfoActivity extends BaseNetActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;

    private BossApi clearModel;
    private ClearAdapter adapter;
    private String salesmanId;
    private String beginDate;
    private String endDate;
    private int pageIndex = 1;
    private boolean hasMore = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_clear_info;
    }

    @Override
    public void initData() {
        super.initData();
        salesmanId = getIntent().getStringExtra("salesman_id_code");
        beginDate = getIntent().getStringExtra("beging_time_code");
        endDate = getIntent().getStringExtra("end_time_code");
        clearModel = new BossApi(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("清欠明细");
        toolbar_left.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back));
    }

    @Override
    public void initView() {
        super.initView();
        srlContent.setOnRefreshListener(this::reload);
        adapter = new ClearAdapter(null);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        rvContent.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view, rvContent);
        adapter.setOnLoadMoreListener(() -> {
            if (hasMore) getData();
        }, rvContent);
        reload();
    }

    @OnClick(R.id.toolbar_left)
    public void onClickBack() {
        finish();
    }

    private void reload() {
        if (!srlContent.isRefreshing()) {
            showProgressDialog();
        }
        pageIndex = 1;
        hasMore = false;
        getData();
    }

    private void getData() {
        clearModel.getClearById(salesmanId, beginDate, endDate, pageIndex, clearCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }

    private ProgressObserver<GetClearByIdBean> clearCallback = new ProgressObserver<GetClearByIdBean>() {
        @Override
        public void onNext(GetClearByIdBean model) {
            super.onNext(model);
            if (model.getStatus() == 1) {
                List<GetClearByIdBean.DataBean> list = model.getData();
                if (list == null || list.size() == 0) {
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    }
                    adapter.loadMoreEnd();
                    hasMore = false;
                } else {
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData((Collection) list);
                    }
                    pageIndex++;
                    adapter.loadMoreComplete();
                    hasMore = true;
                }
            } else {
                Toast.makeText(getApplicationContext(), model.getMsg(), Toast.LENGTH_SHORT).show();
                adapter.loadMoreEnd();
                hasMore = false;
            }
        }
    };
}
