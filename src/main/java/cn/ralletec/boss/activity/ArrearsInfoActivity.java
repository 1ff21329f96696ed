package cn.ralletec.boss.activity;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.adapter.ArrearsInfoAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.GetArrearsInfoBean;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.network.ProgressObserver;

import java.util.Collection;
import java.util.List;

/**
 * 欠款明细: the outstanding orders of one salesman (staff_id_code) in the range given by
 * begin_time_code and end_time_code, paged; an order opens its goods.
 */
public class ArrearsInfoActivity extends BaseNetActivity {
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;

    private BossApi arrearsModel;
    private ArrearsInfoAdapter adapter;
    private String staffId;
    private String staffName;
    private String beginDate;
    private String endDate;
    private int pageIndex = 1;
    private boolean hasMore = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_arrears_info;
    }

    @Override
    public void initData() {
        super.initData();
        staffId = getIntent().getStringExtra("staff_id_code");
        staffName = getIntent().getStringExtra("staff_name_code");
        beginDate = getIntent().getStringExtra("begin_time_code");
        endDate = getIntent().getStringExtra("end_time_code");
        arrearsModel = new BossApi(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText(staffName == null ? "欠款明细" : staffName + "的欠款");
        toolbar_left.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back));
    }

    @Override
    public void initView() {
        super.initView();
        srlContent.setOnRefreshListener(this::reload);
        adapter = new ArrearsInfoAdapter(null);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        rvContent.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view, rvContent);
        adapter.setOnLoadMoreListener(() -> {
            if (hasMore) getData();
        }, rvContent);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Intent intent = new Intent(this, ArrearsOrderInfoActivity.class);
            intent.putExtra("order_code", adapter.getData().get(position).getOrderCode());
            startActivity(intent);
        });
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
        arrearsModel.getArrearsInfo(staffId, beginDate, endDate, pageIndex, arrearsCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }

    private ProgressObserver<GetArrearsInfoBean> arrearsCallback = new ProgressObserver<GetArrearsInfoBean>() {
        @Override
        public void onNext(GetArrearsInfoBean model) {
            super.onNext(model);
            if (model.getStatus() == 1) {
                List<GetArrearsInfoBean.DataBean.ListBean> list = model.getData().getList();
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
                // zong is the salesman's total over every page, not only the rows loaded.
                if (model.getData().getZong() != null) {
                    tvTotal.setText("欠款总额：" + model.getData().getZong() + "元");
                }
            } else {
                Toast.makeText(getApplicationContext(), model.getMsg(), Toast.LENGTH_SHORT).show();
                adapter.loadMoreEnd();
                hasMore = false;
            }
        }
    };
}
