package cn.ralletec.boss.activity;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.adapter.ArrearsInfoTwoAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.GetArrearsInfoByidBean;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.util.DateUtils;

/**
 * 欠款单详情: the header and goods of one order in arrears, given by the order_code extra.
 */
public class ArrearsOrderInfoActivity extends BaseNetActivity {
    @BindView(R.id.tv_cust_name)
    TextView tvCustName;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.tv_qian_money)
    TextView tvQianMoney;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private BossApi arrearsModel;
    private ArrearsInfoTwoAdapter adapter;
    private String orderCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_arrears_order_info;
    }

    @Override
    public void initData() {
        super.initData();
        orderCode = getIntent().getStringExtra("order_code");
        arrearsModel = new BossApi(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("欠款单详情");
        toolbar_left.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back));
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new ArrearsInfoTwoAdapter(null);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        rvContent.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view, rvContent);
        showProgressDialog();
        arrearsModel.getArrearsInfoById(orderCode, orderCallback.init(mCompositeDisposable, progressDialog));
    }

    @OnClick(R.id.toolbar_left)
    public void onClickBack() {
        finish();
    }

    private ProgressObserver<GetArrearsInfoByidBean> orderCallback = new ProgressObserver<GetArrearsInfoByidBean>() {
        @Override
        public void onNext(GetArrearsInfoByidBean model) {
            super.onNext(model);
            if (model.getStatus() == 1) {
                GetArrearsInfoByidBean.DataBean.InfoBean info = model.getData().getInfo();
                if (info != null) {
                    tvCustName.setText(info.getCustName());
                    tvOrderCode.setText("单号：" + info.getOrderCode());
                    // addTime is in epoch seconds.
                    tvTime.setText(TextUtils.isEmpty(info.getAddTime()) ? "" : DateUtils.formatTimestampStyle(Long.valueOf(info.getAddTime()), 1));
                    tvTotalMoney.setText("订单总额：" + info.getTotalMoney() + "元");
                    tvRealMoney.setText("实收金额：" + info.getRealMoney() + "元");
                    tvQianMoney.setText("欠款金额：" + info.getQianMoney() + "元");
                    tvRemark.setText("备注：" + (info.getOrdeRremark() == null ? "" : info.getOrdeRremark()));
                }
                adapter.setNewData(model.getData().getGoods());
            } else {
                Toast.makeText(getApplicationContext(), model.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
