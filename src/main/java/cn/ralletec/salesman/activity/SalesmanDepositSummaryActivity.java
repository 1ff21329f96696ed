package cn.ralletec.salesman.activity;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;

/**
 * 预存款汇总
 */
public class SalesmanDepositSummaryActivity extends BaseNetActivity {

    /**
     * These fields are filled by the generated binding after the layout is inflated, and are null
     * again after unbind.
     */
    @BindView(R.id.deposit_summary_name)
    TextView depositSummaryName;
    @BindView(R.id.deposit_summary_balance)
    TextView depositSummaryBalance;
    @BindView(R.id.deposit_summary_arrears)
    TextView depositSummaryArrears;
    @BindView(R.id.deposit_summary_remark)
    TextView depositSummaryRemark;
    @BindView(R.id.deposit_summary_goods_recycler_view)
    RecyclerView depositSummaryGoodsRecyclerView;
    @BindView(R.id.deposit_summary_money_recycler_view)
    RecyclerView depositSummaryMoneyRecyclerView;
    @BindView(R.id.deposit_summary_print)
    Button depositSummaryPrint;

    @Override
    protected int getLayoutResId() {
        return R.layout._salesman_deposit_summary;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("预存款汇总");
    }

    @Override
    public void initView() {
        super.initView();
        // Each list gets its own layout manager instance, because one manager cannot be attached
        // to two RecyclerViews.
        depositSummaryGoodsRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        depositSummaryMoneyRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    @OnClick({R.id.deposit_summary_print})
    public void printSummaryEvent() {
    }

}
