/*
 * Shows a read-only summary of one shop's deposit: the header with balance and amount still to
 * offset, plus two lists of goods. initData reads custID and depositID from the launching intent
 * and loads the deposit and both goods lists through DepositService. initView then fills the text
 * views and list adapters from those fields, so initData must run first. The print button passes
 * the same three objects to SalesmanDepositInfoActivity.printBalanceGoods.
 */
package cn.ralletec.salesman.activity;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.business.DepositService;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.data.DepositShop;
import cn.ralletec.data.DepositShopGoods;
import cn.ralletec.salesman.adapter.DepositGoodsAdapter;
import cn.ralletec.util.DecimalUtils2;

import java.util.ArrayList;

/**
 * 预存款汇总
 */
public class SalesmanDepositSummaryActivity extends BaseNetActivity {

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

    /**
     * One shop's deposit (custID, depositID from the deposit info screen): its goods and the
     * gifts bought with the give money, with what is left of each.
     */
    private DepositShop deposit;
    private ArrayList<DepositShopGoods> goodsList;
    private ArrayList<DepositShopGoods> giveGoodsList;

    @Override
    public void initData() {
        super.initData();
        // A missing extra reads as 0, and the service is then queried with that id.
        int custId = getIntent().getIntExtra("custID", 0);
        int depositId = getIntent().getIntExtra("depositID", 0);
        DepositService depositService = new DepositService(mClass);
        deposit = depositService.getDepositShop(custId, depositId);
        // The third argument picks which list to load: 0 feeds the goods list and 1 feeds the
        // give-money list shown in the second recycler view.
        goodsList = depositService.getDepositShopGoods(custId, depositId, 0);
        giveGoodsList = depositService.getDepositShopGoods(custId, depositId, 1);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("预存款汇总");
    }

    @Override
    public void initView() {
        super.initView();
        depositSummaryGoodsRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        depositSummaryMoneyRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        // deposit is used with no null check, so this relies on initData having set it from
        // getDepositShop.
        depositSummaryName.setText(deposit.getDepositName() + "（" + deposit.getCustName() + "）");
        // Both amounts pass through DecimalUtils2.roundToTwo before the 元 suffix is added.
        depositSummaryBalance.setText("结余：" + DecimalUtils2.roundToTwo(deposit.getBalanceMoney()) + "元");
        depositSummaryArrears.setText("待抵：" + DecimalUtils2.roundToTwo(deposit.getArrearsMoney()) + "元");
        depositSummaryRemark.setText(deposit.getDepositRemark());
        // Both lists use DepositGoodsAdapter with the same third argument 3, so their rows are
        // drawn the same way.
        depositSummaryGoodsRecyclerView.setAdapter(new DepositGoodsAdapter(this, goodsList, 3));
        depositSummaryMoneyRecyclerView.setAdapter(new DepositGoodsAdapter(this, giveGoodsList, 3));
    }

    @OnClick({R.id.deposit_summary_print})
    public void printSummaryEvent() {
        // Printing reuses the static routine of the deposit info screen, so the printout matches
        // that screen's format for the same data.
        SalesmanDepositInfoActivity.printBalanceGoods(this, deposit, goodsList, giveGoodsList);
    }

}
