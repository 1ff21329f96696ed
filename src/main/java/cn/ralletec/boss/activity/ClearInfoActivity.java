package cn.ralletec.boss.activity;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.ralletec.R;
import cn.ralletec.adapter.ClearAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.GetClearByIdBean;
import cn.ralletec.network.ProgressObserver;

/**
 * 清欠明细: the orders one salesman cleared between the given dates, paged. Opened from the
 * receipts and clearing summaries with salesman_id_code, beging_time_code and end_time_code.
 */
public class ClearInfoActivity extends BossPagedListActivity<GetClearByIdBean.DataBean> {
    private BossApi clearModel;
    private String salesmanId;
    private String beginDate;
    private String endDate;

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
    protected BaseQuickAdapter<GetClearByIdBean.DataBean, BaseViewHolder> createAdapter() {
        return new ClearAdapter(null);
    }

    @Override
    protected int emptyLayoutResId() {
        return R.layout.empty_view;
    }

    @Override
    public void initView() {
        super.initView();
        reload();
    }

    @OnClick(R.id.toolbar_left)
    public void onClickBack() {
        finish();
    }

    @Override
    protected void getData() {
        clearModel.getClearById(salesmanId, beginDate, endDate, pageIndex, clearCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }

    private ProgressObserver<GetClearByIdBean> clearCallback = new ProgressObserver<GetClearByIdBean>() {
        @Override
        public void onNext(GetClearByIdBean model) {
            super.onNext(model);
            showPage(model.getStatus(), model.getMsg(), model.getData());
        }
    };
}
