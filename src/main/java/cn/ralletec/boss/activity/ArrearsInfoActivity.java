package cn.ralletec.boss.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.ralletec.R;
import cn.ralletec.adapter.ArrearsInfoAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.GetArrearsInfoBean;
import cn.ralletec.network.ProgressObserver;

/**
 * 欠款明细: the outstanding orders of one salesman (staff_id_code) in the range given by
 * begin_time_code and end_time_code, paged; an order opens its goods.
 */
public class ArrearsInfoActivity extends BossPagedListActivity<GetArrearsInfoBean.DataBean.ListBean> {
    @BindView(R.id.tv_total)
    TextView tvTotal;

    private BossApi arrearsModel;
    private String staffId;
    private String staffName;
    private String beginDate;
    private String endDate;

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
    protected BaseQuickAdapter<GetArrearsInfoBean.DataBean.ListBean, BaseViewHolder> createAdapter() {
        return new ArrearsInfoAdapter(null);
    }

    @Override
    protected int emptyLayoutResId() {
        return R.layout.empty_view;
    }

    @Override
    public void initView() {
        super.initView();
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

    @Override
    protected void getData() {
        arrearsModel.getArrearsInfo(staffId, beginDate, endDate, pageIndex, arrearsCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }

    private ProgressObserver<GetArrearsInfoBean> arrearsCallback = new ProgressObserver<GetArrearsInfoBean>() {
        @Override
        public void onNext(GetArrearsInfoBean model) {
            super.onNext(model);
            boolean ok = model.getStatus() == 1;
            showPage(model.getStatus(), model.getMsg(), ok ? model.getData().getList() : null);
            // zong is the salesman's total over every page, not only the rows loaded.
            if (ok && model.getData().getZong() != null) {
                tvTotal.setText("欠款总额：" + model.getData().getZong() + "元");
            }
        }
    };
}
