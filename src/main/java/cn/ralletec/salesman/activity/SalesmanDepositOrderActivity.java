/*
 * Lets a salesman place an order against a customer's deposit. initData reads the customer and
 * deposit ids from the intent and loads the deposit shop. It then fills two goods lists, deposit
 * goods (type 0) and give goods (type 1), each from saved shop goods or, when that is empty, from
 * the deposit template. initView shows the shop and puts each list in an adapter whose edits
 * refresh the order total; it relies on the state initData set. The two buttons open a goods
 * search whose picks are appended to the matching list, and submit checks quantities and balance
 * before handing everything to the order check screen.
 */
package cn.ralletec.salesman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.business.DepositService;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.data.DepositShop;
import cn.ralletec.data.DepositShopGoods;
import cn.ralletec.data.DepositTemplate;
import cn.ralletec.data.DepositTemplateGoods;
import cn.ralletec.data.Unit;
import cn.ralletec.R;
import cn.ralletec.salesman.adapter.DepositGoodsAdapter;
import cn.ralletec.salesman.data.BaseGoods;
import cn.ralletec.salesman.data.OrderGoods;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SalesmanDepositOrderActivity extends BaseActivity {

    @BindView(R.id.deposit_order_name)
    TextView depositOrderName;
    @BindView(R.id.deposit_order_balance)
    TextView depositOrderBalance;
    @BindView(R.id.deposit_order_remark)
    TextView depositOrderRemark;
    @BindView(R.id.deposit_order_activity_goods_list)
    RecyclerView depositOrderActivityGoodsList;
    @BindView(R.id.deposit_order_activity_goods_button)
    TextView depositOrderActivityGoodsButton;
    @BindView(R.id.deposit_order_give_goods_list)
    RecyclerView depositOrderGiveGoodsList;
    @BindView(R.id.deposit_order_give_goods_button)
    TextView depositOrderGiveGoodsButton;
    @BindView(R.id.place_tv_money)
    TextView placeTvMoney;
    @BindView(R.id.deposit_order_submit)
    TextView depositOrderSubmit;

    /**
     * Both ids default to 0 and are replaced from the extras "custID" and "depositID". They key
     * every repository lookup and are forwarded to the check screen.
     */
    private int custId = 0;
    private int depositId = 0;
    private DepositService depositRepository = null;
    private DepositShop depositShop;
    /**
     * Replaced in initData and then handed to the adapters in initView. appendGoods adds to these
     * same list objects and then notifies the adapter created with them.
     */
    ArrayList<DepositShopGoods> depositGoodsList = new ArrayList<>();
    ArrayList<DepositShopGoods> giveGoodsList = new ArrayList<>();
    DepositGoodsAdapter depositGoodsAdapter;
    DepositGoodsAdapter giveGoodsAdapter;
    /**
     * Shared by both adapters. Any change they report recomputes calculateTotal, rounds it to two
     * places and writes it into the order total label.
     */
    View.OnClickListener moneyChangeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            placeTvMoney.setText("订单总额：" + DecimalUtils2.roundToTwo(calculateTotal()) + "元");
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deposit_order;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras there are no ids to load. The activity shows a data error toast and
        // finishes, and initView then returns early on isFinishing, before it reads depositShop.
        if (null == bundle) {
            Toast.makeText(this, "数据异常，请重试!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        custId = bundle.getInt("custID");
        depositId = bundle.getInt("depositID");

        depositRepository = new DepositService(null);
        depositShop = depositRepository.getDepositShop(custId, depositId);

        // Type 0 selects the deposit goods and 1 the give goods. loadOrTemplateGoods passes the
        // same codes on to getTemplateGoods.
        depositGoodsList = depositRepository.getDepositShopGoodsByTemplate(custId, depositId, 0);
        giveGoodsList = depositRepository.getDepositShopGoodsByTemplate(custId, depositId, 1);

        // An empty saved list is swapped for template goods, whose reserve quantities all start at
        // zero.
        depositGoodsList = loadOrTemplateGoods(depositGoodsList, 0);
        giveGoodsList = loadOrTemplateGoods(giveGoodsList, 1);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("预存款下单");
    }

    @Override
    public void initView() {
        super.initView();
        // Stops view setup when initData has already called finish, because depositShop and the
        // goods lists were never loaded in that case.
        if (isFinishing()) return;

        depositOrderName.setText(depositShop.getDepositName());
        depositOrderBalance.setText(DecimalUtils2.roundToTwo(depositShop.getBalanceMoney()) + "元");
        depositOrderRemark.setText(depositShop.getDepositRemark());
        // The label reads 0.0 until an adapter first reports a change through moneyChangeListener.
        placeTvMoney.setText("订单总额：0.0元");

        depositOrderActivityGoodsList.setLayoutManager(new FullyLinearLayoutManager(this));
        depositGoodsAdapter = new DepositGoodsAdapter(this, depositGoodsList, 4);
        depositOrderActivityGoodsList.setAdapter(depositGoodsAdapter);
        depositGoodsAdapter.setLineser(moneyChangeListener);
        // The add button shows only when its list is empty, so search-picked goods can only be
        // added when neither saved nor template goods exist for that type.
        if (depositGoodsList.size() > 0) {
            depositOrderActivityGoodsButton.setVisibility(View.GONE);
        } else {
            depositOrderActivityGoodsButton.setVisibility(View.VISIBLE);
        }

        depositOrderGiveGoodsList.setLayoutManager(new FullyLinearLayoutManager(this));
        giveGoodsAdapter = new DepositGoodsAdapter(this, giveGoodsList, 4);
        depositOrderGiveGoodsList.setAdapter(giveGoodsAdapter);
        giveGoodsAdapter.setLineser(moneyChangeListener);
        if (giveGoodsList.size() > 0) {
            depositOrderGiveGoodsButton.setVisibility(View.GONE);
        } else {
            depositOrderGiveGoodsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Each id in "goodsIDS" becomes an OrderGoods through
        // createOrderGoods, and the batch is appended only for request code 11 or 33, the two
        // codes onClick starts the search with.
        if (resultCode == Activity.RESULT_OK) {
            List<String> goodsIDS = data.getStringArrayListExtra("goodsIDS");
            List<OrderGoods> orderGoods = new ArrayList<>();
            for (int i = 0; i < goodsIDS.size(); i++) {
                orderGoods.add(createOrderGoods(goodsIDS.get(i)));
            }
            if (requestCode == 11 || requestCode == 33) {
                appendGoods(orderGoods, requestCode);
            }
        }
    }

    /**
     * Copies only id, name, price, unit name and unit id, so the new rows carry whatever reserve
     * quantity DepositShopGoods has by default.
     */
    private ArrayList<DepositShopGoods> toDepositGoods(List<OrderGoods> orderGoods) {
        ArrayList<DepositShopGoods> depositGoods = new ArrayList<>();
        for (OrderGoods goods : orderGoods) {
            DepositShopGoods goods1 = new DepositShopGoods();
            goods1.setGoodsID(goods.getGoodsID());
            goods1.setGoodsName(goods.getGoodsName());
            goods1.setGoodsPrice(goods.getGoodsPrice());
            goods1.setGoodsUnit(goods.getGoodsUnit());
            goods1.setUnitID(goods.getUnitID());
            depositGoods.add(goods1);
        }
        return depositGoods;
    }

    /**
     * 直接创建出可用ordangoods
     */
    private OrderGoods createOrderGoods(String goodsid) {
        // Builds an order line from the catalog entry for goodsid. The id is parsed as a long,
        // counts and totals start at zero, and barcode, switches, small and stock numbers come
        // from the base goods.
        CatalogRepository mRepository = new CatalogRepository();
        OrderGoods orderGoods = new OrderGoods();
        BaseGoods baseGoods = mRepository.getGoodsById(Long.valueOf(goodsid));
        //base
        orderGoods.setOrderID(0L);
        orderGoods.setSalesType(1);
        orderGoods.setSalesStyle(1);
        orderGoods.setGoodsID(Long.parseLong(goodsid));
        orderGoods.setGoodsName(baseGoods.getGoodsName());
        //init
        orderGoods.setGoodsNum(0.0);
        orderGoods.setOrderNum(0.0);
        orderGoods.setGoodsTotal(0.0);
        orderGoods.setGoodsRemark("");
        orderGoods.setSortOrder(255);
        orderGoods.setBarCode(baseGoods.getBarCode());
        orderGoods.setSalesSwitch(baseGoods.getSalesSwitch());
        orderGoods.setReturnSwitch(baseGoods.getReturnSwitch());
        orderGoods.setSmallNum(baseGoods.getSmallNum());
        orderGoods.setStockNum(baseGoods.getStockNum());
        //单位换算
        List<Unit> units = baseGoods.getUnitList();
        // The unit with getIsDefault() == 1 supplies unit id, name, sale price and ratio. The loop
        // never breaks, so if several units are flagged the last one wins; if none is flagged,
        // these fields stay unset.
        for (int i = 0; i < units.size(); i++) {
            Unit unit = units.get(i);
            if (unit.getIsDefault() == 1) {
                orderGoods.setUnitID(unit.getUnitID());
                orderGoods.setGoodsUnit(unit.getUnitName());
                orderGoods.setGoodsPrice(unit.getSalePrice());
                orderGoods.setUnitRatio(unit.getUnitRatio());
            }
        }
        orderGoods.setUnitList(units);
        return orderGoods;
    }

    @OnClick({R.id.deposit_order_activity_goods_button, R.id.deposit_order_give_goods_button})
    public void onClick(View view) {
        // Request code 11 marks a pick for the deposit goods list and 33 a pick for the give goods
        // list; onActivityResult and appendGoods route results by these codes.
        switch (view.getId()) {
            case R.id.deposit_order_activity_goods_button:
                Intent intent1 = new Intent(this, SalesmanGoodsSearchExpandableListActivity.class);
                startActivityForResult(intent1, 11);
                break;
            case R.id.deposit_order_give_goods_button:
                Intent intent2 = new Intent(this, SalesmanGoodsSearchExpandableListActivity.class);
                startActivityForResult(intent2, 33);
                break;
        }
    }

    @OnClick(R.id.deposit_order_submit)
    public void submitEvent() {
        DepositTemplate depositTemplate = depositRepository.getDepositTemplate(depositId);
        double totalNumber = 0;
        // Reserve quantities from both lists are summed, so at least one positive quantity in
        // either list lets the order go ahead. For example, deposit reserves 2 and 0 plus a give
        // reserve of 1 give 3.
        for (DepositShopGoods goods : depositGoodsAdapter.getGoods()) {
            totalNumber += goods.getReserveNum();
        }
        for (DepositShopGoods goods : giveGoodsAdapter.getGoods()) {
            totalNumber += goods.getReserveNum();
        }
        if (totalNumber <= 0) {
            Toast.makeText(this, "请选择下单商品", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only deposit goods count toward orderTotal. If the template's isExcess is 1, the balance
        // check is skipped. Otherwise the balance must cover the total: with a balance of 100 and
        // a total of 120, the order is refused with a toast.
        double orderTotal = calculateTotal();
        if (depositTemplate.getIsExcess() == 1) {
            goToOrderCheck();
        } else if (depositShop.getBalanceMoney() >= orderTotal) {
            goToOrderCheck();
        } else {
            Toast.makeText(this, "客户余额不足，不允许下单", Toast.LENGTH_SHORT).show();
        }
    }

    private void goToOrderCheck() {
        // Sends both ids and a freshly computed total. goodsList holds all positive-reserve lines
        // as Gson JSON, while goodsList1 and goodsList2 hold the parcelable deposit and give rows
        // with zero-reserve rows removed.
        Intent intent = new Intent(this, SalesmanDepositOrderCheckActivity.class);
        intent.putExtra("custID", custId);
        intent.putExtra("depositID", depositId);
        intent.putExtra("orderMoney", calculateTotal());
        List<OrderGoods> orderGoods = buildOrderGoods();
        intent.putExtra("goodsList", new Gson().toJson(orderGoods));//获取全部
        intent.putParcelableArrayListExtra("goodsList1", removeZeroReserve(depositGoodsAdapter.getGoods()));//获取有预存
        intent.putParcelableArrayListExtra("goodsList2", removeZeroReserve(giveGoodsAdapter.getGoods()));//获取预存赠送
        startActivity(intent);
    }

    private ArrayList<? extends Parcelable> removeZeroReserve(ArrayList<DepositShopGoods> goods) {
        // Works on a copy so the adapter's list is left intact. It walks from the end so a removal
        // never shifts an unvisited index: reserves [0, 0, 3] keep index 2, drop 1, drop 0, and
        // leave [3].
        ArrayList<DepositShopGoods> goods1 = new ArrayList<>(goods);
        for (int i = goods1.size() - 1; i >= 0; i--) {
            if (goods1.get(i).getReserveNum() == 0) {
                goods1.remove(i);
            }
        }
        return goods1;
    }

    /**
     * 构建订单明细
     */
    public List<OrderGoods> buildOrderGoods() {
        List<OrderGoods> orderGoods = new ArrayList<>();
        //有预存商品
        for (int i = 0; i < depositGoodsAdapter.getGoods().size(); i++) {
            DepositShopGoods depositShopGoods = depositGoodsAdapter.getGoods().get(i);
            String unitId = String.valueOf(depositShopGoods.getUnitID());
            String goodsName = depositShopGoods.getGoodsName();
            String goodsPrice = String.valueOf(depositShopGoods.getGoodsPrice());
            double goodsReserveNum = depositShopGoods.getReserveNum();//预存数量
            CatalogRepository catalogRepository = new CatalogRepository();
            Unit currUnit = catalogRepository.getUnitById(Long.parseLong(unitId));//单位

            // Rows with zero or negative reserve are left out of the order lines.
            if (goodsReserveNum <= 0) continue;
            OrderGoods goods = new OrderGoods(1L, Long.parseLong(unitId), 3, 6,
                    currUnit.getGoodsID(), goodsName, goodsReserveNum, 0, currUnit.getUnitName(),
                    Double.parseDouble(goodsPrice), 0.0, "", depositId, 0);
            orderGoods.add(goods);
        }

        //预存赠送商品
        for (int i = 0; i < giveGoodsAdapter.getGoods().size(); i++) {
            DepositShopGoods depositShopGoods = giveGoodsAdapter.getGoods().get(i);

            String unitId = String.valueOf(depositShopGoods.getUnitID());
            String goodsName = depositShopGoods.getGoodsName();
            String goodsPrice = String.valueOf(depositShopGoods.getGoodsPrice());
            double goodsReserveNum = depositShopGoods.getReserveNum();

            CatalogRepository catalogRepository = new CatalogRepository();
            Unit currUnit = catalogRepository.getUnitById(Long.parseLong(unitId));//单位

            // Same skip rule as for deposit goods.
            if (goodsReserveNum <= 0) continue;
            OrderGoods goods = new OrderGoods(2L, Long.parseLong(unitId), 3, 7,
                    currUnit.getGoodsID(), goodsName, goodsReserveNum, 0, currUnit.getUnitName(),
                    Double.parseDouble(goodsPrice), 0.0, "", depositId, 0);
            orderGoods.add(goods);
        }

        return orderGoods;
    }

    public double calculateTotal() {
        // Sums price times reserve over the deposit goods only; give goods add nothing. For
        // example, price 12.5 with reserve 4 adds 50.
        final double[] total = {0f};
        for (DepositShopGoods goods : depositGoodsAdapter.getGoods()) {
            total[0] += goods.getGoodsPrice() * goods.getReserveNum();
        }
        return total[0];
    }

    /**
     * 加载历史商品或者模板中的商品
     */
    private ArrayList<DepositShopGoods> loadOrTemplateGoods(ArrayList<DepositShopGoods> depositGoods, int type) {
        // Saved goods win when they are non-empty. A null or empty list falls back to the template
        // rows for the same type.
        if (null != depositGoods && depositGoods.size() > 0) {
            return depositGoods;
        }

        ArrayList<DepositTemplateGoods> templateGoods = depositRepository.getTemplateGoods(depositId, type);
        return convertTemplateGoods(templateGoods);
    }

    public ArrayList<DepositShopGoods> convertTemplateGoods(ArrayList<DepositTemplateGoods> templateGoods) {
        ArrayList<DepositShopGoods> goods = new ArrayList<>();
        // An empty template yields an empty list. Each row copies the template's goods fields,
        // sets the customer id to 0, zeroes the reserve and balance numbers, and clears the read
        // texts.
        if (templateGoods.size() > 0) {
            for (int i = 0; i < templateGoods.size(); i++) {
                DepositTemplateGoods depositTemplateGoods = templateGoods.get(i);
                DepositShopGoods depositGoods = new DepositShopGoods();
                depositGoods.setDepositID(depositTemplateGoods.getDepositID());
                depositGoods.setCustID(0);
                depositGoods.setGoodsID(depositTemplateGoods.getGoodsID());
                depositGoods.setGoodsName(depositTemplateGoods.getGoodsName());
                depositGoods.setGoodsType(depositTemplateGoods.getGoodsType());
                depositGoods.setBrandID(depositTemplateGoods.getBrandID());
                depositGoods.setUnitID(depositTemplateGoods.getUnitID());
                depositGoods.setGoodsPrice(depositTemplateGoods.getGoodsPrice());
                depositGoods.setGoodsUnit(depositTemplateGoods.getGoodsUnit());
                depositGoods.setReserveNum(0);
                depositGoods.setReserveRead("");
                depositGoods.setBalanceNum(0);
                depositGoods.setBalanceRead("");
                goods.add(depositGoods);
            }
        }
        return goods;
    }

    private void appendGoods(List<OrderGoods> goodsList, int requestCode) {
        // Code 11 feeds the deposit list. Any other code reaching here goes to the give list, and
        // only 33 can get this far.
        if (requestCode == 11) {
            depositGoodsList.addAll(toDepositGoods(goodsList));
            depositGoodsAdapter.notifyDataSetChanged();
        } else {
            giveGoodsList.addAll(toDepositGoods(goodsList));
            giveGoodsAdapter.notifyDataSetChanged();
        }
    }
}
