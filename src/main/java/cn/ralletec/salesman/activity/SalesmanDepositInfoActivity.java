/*
 * Shows one customer's deposit activity: its amounts, gift condition, remark, and two goods lists.
 * All of these are read from DepositService in initData using the custID, depositID and flag
 * extras. From here the user can open the collect/refund screen, open the summary through the
 * toolbar icon, or print. The order button leads to the order screen when flag is 1 and to the
 * collect/refund screen otherwise. printBalanceGoods packs the deposit as JSON and both lists as
 * parcelables into a bill-type-7 print Intent and hands it to BluetoothUtils.
 */
package cn.ralletec.salesman.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.business.DepositService;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.common.print.BluetoothUtils;
import cn.ralletec.common.print.PrintActivity;
import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.data.DepositShop;
import cn.ralletec.data.DepositShopGoods;
import cn.ralletec.R;
import cn.ralletec.salesman.adapter.DepositGoodsAdapter;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SalesmanDepositInfoActivity extends BaseActivity {
    @BindView(R.id.deposit_info_activity_name)
    TextView depositInfoActivityName;
    @BindView(R.id.deposit_info_activity_money)
    TextView depositInfoActivityMoney;
    @BindView(R.id.deposit_info_giveMoney)
    TextView depositInfoGiveMoney;
    @BindView(R.id.deposit_info_collectMoney)
    TextView depositInfoCollectMoney;
    @BindView(R.id.deposit_info_balanceMoney)
    TextView depositInfoBalanceMoney;
    @BindView(R.id.deposit_info_activity_remark)
    TextView depositInfoActivityRemark;
    @BindView(R.id.deposit_info_activity_goods_list)
    RecyclerView depositInfoActivityGoodsList;
    @BindView(R.id.deposit_info_giveGoods_list)
    RecyclerView depositInfoGiveGoodsList;
    @BindView(R.id.deposit_info_print)
    TextView depositInfoPrint;
    @BindView(R.id.deposit_info_collect)
    TextView depositInfoCollect;
    @BindView(R.id.deposit_info_order)
    TextView depositInfoOrder;

    /**
     * Two instances of the same adapter class, one for activity goods and one for gift goods.
     */
    DepositGoodsAdapter goodsAdapter;
    DepositGoodsAdapter giveGoodsAdapter;
    private int customerId = 0;

    private int depositId = 0;

    /**
     * Replaced in initData; initView builds goodsAdapter from whatever list is here then.
     */
    ArrayList<DepositShopGoods> goodsList = new ArrayList<>();

    ArrayList<DepositShopGoods> giveGoodsList = new ArrayList<>();

    private DepositShop deposit;

    private DepositService depositModel;

    /**
     * Set by the list screen: 1 for an open activity, 2 for a closed or finished one. Any value
     * other than 1 sends the order button to the collect/refund screen.
     */
    private int flag = 0;

    @OnClick(R.id.deposit_info_collect)
    public void collectMoneyEvent() {
        // Always opens the collect/refund screen, whatever the deposit's state.
        Intent intent = new Intent(this, SalesmanDepositClearActivity.class);
        intent.putExtra("custID", customerId);
        intent.putExtra("depositID", depositId);
        startActivity(intent);
    }


    @Override
    public void initData() {
        super.initData();
        Bundle intent = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key; for example, a missing flag routes orderEvent
        // to the collect/refund screen.
        customerId = intent.getInt("custID");
        depositId = intent.getInt("depositID");
        flag = intent.getInt("flag");
        depositModel = new DepositService(null);
        deposit = depositModel.getDepositShop(customerId, depositId);
        // The third argument separates the lists: 0 fills the activity goods and 1 fills the gift
        // goods, matching the two adapters built in initView.
        goodsList = depositModel.getDepositShopGoods(customerId, depositId, 0);
        giveGoodsList = depositModel.getDepositShopGoods(customerId, depositId, 1);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.salesman_deposit_info_activity;
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("客户预存款");
        // The toolbar's right icon opens this deposit's summary.
        toolbar_right.setImageResource(R.drawable.icon_shop_more);
        toolbar_right.setOnClickListener(v -> {
            Intent intent = new Intent(this, SalesmanDepositSummaryActivity.class);
            intent.putExtra("custID", customerId);
            intent.putExtra("depositID", depositId);
            startActivity(intent);
        });
    }

    @Override
    public void initView() {
        super.initView();
        String condition = "";
        // Values 0 to 3 are conditions not yet given, and 4 to 7 are the same conditions already
        // given. Any other value leaves the label empty.
        switch (deposit.getGiveCondition()) {
            case 0:
                condition = "没有条件 未赠送";
                break;
            case 1:
                condition = "存在收款 未赠送";
                break;
            case 2:
                condition = "收款完毕 未赠送";
                break;
            case 3:
                condition = "消费完毕 未赠送";
                break;
            case 4:
                condition = "没有条件 已赠送";
                break;
            case 5:
                condition = "存在收款 已赠送";
                break;
            case 6:
                condition = "收款完毕 已赠送";
                break;
            case 7:
                condition = "消费完毕 已赠送";
                break;
        }
        depositInfoActivityName.setText(deposit.getDepositName());
        // Appends a literal 0 and the yuan unit to the number's text; for example, a value
        // printing as 100.5 shows 100.50元.
        depositInfoActivityMoney.setText(deposit.getReserveMoney() + "0元");
        depositInfoGiveMoney.setText(deposit.getGiveMoney() + "0元" + condition);
        depositInfoCollectMoney.setText(deposit.getCollectMoney() + "0元");
        // Only the balance is rounded to two places before the same suffix is added.
        depositInfoBalanceMoney.setText(DecimalUtils2.roundToTwo(deposit.getBalanceMoney()) + "0元");
        depositInfoActivityRemark.setText(deposit.getDepositRemark());
        depositInfoActivityGoodsList.setLayoutManager(new FullyLinearLayoutManager(this));
        goodsAdapter = new DepositGoodsAdapter(this, goodsList, 3);
        depositInfoActivityGoodsList.setAdapter(goodsAdapter);
        depositInfoGiveGoodsList.setLayoutManager(new FullyLinearLayoutManager(this));
        giveGoodsAdapter = new DepositGoodsAdapter(this, giveGoodsList, 3);
        depositInfoGiveGoodsList.setAdapter(giveGoodsAdapter);

        //未完成且未关闭订货
        if (deposit.getIsFinish() == 1) {
            // The order button is visible only when neither isFinish nor isClosed equals 1.
            depositInfoOrder.setVisibility(View.GONE);
        } else {
            if (deposit.getIsClosed() == 1) {
                depositInfoOrder.setVisibility(View.GONE);
            } else {
                depositInfoOrder.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.deposit_info_order)
    public void orderEvent() {
        // flag 1 opens ordering; any other value opens the collect/refund screen with the same
        // extras.
        if (flag == 1) {
            Intent intent = new Intent(this, SalesmanDepositOrderActivity.class);
            intent.putExtra("custID", customerId);
            intent.putExtra("depositID", depositId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SalesmanDepositClearActivity.class);
            intent.putExtra("custID", customerId);
            intent.putExtra("depositID", depositId);
            startActivity(intent);
        }
    }

    @OnClick(R.id.deposit_info_print)
    public void printBalanceGoodsEvent() {
        // Prints the deposit and lists exactly as loaded in initData.
        printBalanceGoods(this, deposit, goodsList, giveGoodsList);
    }

    /** Prints a deposit's balance with its goods and gifts (bill type 7); the summary screen prints through it too. */
    static void printBalanceGoods(Context context, DepositShop deposit, ArrayList<DepositShopGoods> goodsList, ArrayList<DepositShopGoods> giveGoodsList) {
        // Bill type 7 selects this balance-and-goods layout in the print screen.
        Intent intent = new Intent(context, PrintActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("billType", 7);
        String preStr = new Gson().toJson(deposit);
        // Stamped with the current local time at the moment of printing, as year-month-day and
        // 24-hour clock time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStr = sdf.format(new Date());
        bundle.putString("timeStr", timeStr);
        bundle.putString("preDepositStr", preStr);
        //商品清单
        bundle.putParcelableArrayList("goodsStr", goodsList);
        //赠品清单
        bundle.putParcelableArrayList("zengPStr", giveGoodsList);
        intent.putExtras(bundle);
        // The Intent goes through BluetoothUtils rather than straight to startActivity.
        BluetoothUtils.printOrConnect(context, intent);
    }
}
