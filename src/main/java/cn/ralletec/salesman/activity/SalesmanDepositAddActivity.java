/*
 * Lets a salesman enrol a shop in a deposit campaign and then hands the chosen figures to a
 * confirmation screen. initData loads the deposit templates and keeps only those whose end time
 * has not passed; initView wires those templates into a spinner and sets up two goods lists, one
 * for campaign goods and one for gift goods. Picking a template in the spinner fills in the two
 * amounts and the remark, and reloads both lists from that template's goods. The two add buttons
 * open a goods search screen, and onActivityResult appends the returned goods to the matching
 * list. On submit, both amounts are parsed, the total is recomputed, and only goods with a
 * reserved quantity above zero are forwarded.
 */
package cn.ralletec.salesman.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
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
import cn.ralletec.data.DepositShopGoods;
import cn.ralletec.data.DepositTemplate;
import cn.ralletec.data.DepositTemplateGoods;
import cn.ralletec.data.Unit;
import cn.ralletec.R;
import cn.ralletec.salesman.adapter.DepositGoodsAdapter;
import cn.ralletec.salesman.data.BaseGoods;
import cn.ralletec.salesman.data.OrderGoods;

import java.util.ArrayList;
import java.util.List;

//参加预存款活动
public class SalesmanDepositAddActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.deposit_add_activity_spinner)
    Spinner depositAddActivitySpinner;
    @BindView(R.id.deposit_add_activity_money)
    EditText depositAddActivityMoney;
    @BindView(R.id.deposit_add_give_money)
    EditText depositAddGiveMoney;
    @BindView(R.id.deposit_add_activity_remark)
    TextView depositAddActivityRemark;
    @BindView(R.id.deposit_add_activity_goods_list)
    RecyclerView depositAddActivityGoodsList;
    @BindView(R.id.deposit_add_activity_goods_button)
    TextView depositAddActivityGoodsButton;
    @BindView(R.id.deposit_add_give_goods_list)
    RecyclerView depositAddGiveGoodsList;
    @BindView(R.id.deposit_add_give_goods_button)
    TextView depositAddGiveGoodsButton;
    @BindView(R.id.deposit_order_money)
    TextView depositOrderMoney;
    @BindView(R.id.deposit_add_submit)
    TextView depositAddSubmit;

    /**
     * Shows the campaign goods list, which is the one filled from template goods with type 0 and
     * by request code 11.
     */
    DepositGoodsAdapter goodsAdapter;    //赠品商品适配器
    /**
     * Shows the gift goods list, which is the one filled from template goods with type 1 and by
     * request code 33.
     */
    DepositGoodsAdapter giveGoodsAdapter;   //赠品适配器

    /**
     * Read from the "custID" extra in initData and passed on unchanged at submit.
     */
    private int custId = 0;
    /**
     * Set from the selected template in onItemSelected; it stays 0 if nothing has been selected
     * before submit.
     */
    private int depositId = 0;

    private DepositService depositManager;
    /**
     * Holds only the templates still running, and the spinner's ArrayAdapter is built over this
     * same list, so a spinner position indexes straight into it.
     */
    List<DepositTemplate> depositTemplates = new ArrayList<>();
    /**
     * Replaced by a new list on every spinner selection; addSelectedGoods appends to whichever
     * list this field holds at that moment.
     */
    ArrayList<DepositShopGoods> goodsList = new ArrayList<>();
    ArrayList<DepositShopGoods> giveGoodsList = new ArrayList<>();

    /**
     * Both adapters get this listener, so any change in either list refreshes the displayed total
     * from calcTotalMoney.
     */
    View.OnClickListener totalChangeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            depositOrderMoney.setText("订单总额：" + DecimalUtils2.roundToTwo(calcTotalMoney()) + "元");
        }
    };

    /**
     * Both buttons do nothing themselves: closing the dialog in any way fires the dismiss
     * listener, and that ends the activity, because there is no campaign to join.
     */
    private void showNoActivityDialog() {
        new AlertDialog.Builder(this)
                .setTitle("暂无进行中活动！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int w) {
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                }).show();
    }

    /**
     * 转换模板商品类
     */
    public ArrayList<DepositShopGoods> convertTemplateGoods(ArrayList<DepositTemplateGoods> data) {
        // Builds a new list whose items copy the template's goods details, with the shop ID set to
        // 0, the reserved quantity taken from the template quantity, a consumed quantity of 0, and
        // empty amount strings; empty input gives an empty list.
        ArrayList<DepositShopGoods> goodsData = new ArrayList<>();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                DepositTemplateGoods templateGoods = data.get(i);
                DepositShopGoods depositShopGoods = new DepositShopGoods();
                depositShopGoods.setDepositID(templateGoods.getDepositID());   //预存款活动编号
                depositShopGoods.setCustID(0);     //店铺编号
                depositShopGoods.setGoodsID(templateGoods.getGoodsID());      //商品编号
                depositShopGoods.setGoodsName(templateGoods.getGoodsName());    //商品名称
                depositShopGoods.setGoodsType(templateGoods.getGoodsType());    //商品类型
                depositShopGoods.setBrandID(templateGoods.getBrandID());      //品牌编号
                depositShopGoods.setUnitID(templateGoods.getUnitID());       //单位编号
                depositShopGoods.setGoodsPrice(templateGoods.getGoodsPrice());   //商品定价
                depositShopGoods.setGoodsUnit(templateGoods.getGoodsUnit());    //商品计量单位
                depositShopGoods.setReserveNum(templateGoods.getGoodsNum());    //预定数量
                depositShopGoods.setReserveRead("");    //预定金额
                depositShopGoods.setBalanceNum(0);    //消耗数量
                depositShopGoods.setBalanceRead("");    //消耗金额
                goodsData.add(depositShopGoods);
            }
        }
        return goodsData;
    }

    //参加活动赠品列表点击事件
    @OnClick(R.id.deposit_add_activity_goods_button)
    public void addActivityGoodsEvent() {
        // Request code 11 marks the result in onActivityResult as campaign goods.
        Intent intent = new Intent(SalesmanDepositAddActivity.this, SalesmanGoodsSearchExpandableListActivity.class);
        startActivityForResult(intent, 11);
    }

    //赠送赠品列表点击事件
    @OnClick(R.id.deposit_add_give_goods_button)
    public void addGiveGoodsEvent() {
        // Request code 33 marks the result in onActivityResult as gift goods.
        Intent intent = new Intent(SalesmanDepositAddActivity.this, SalesmanGoodsSearchExpandableListActivity.class);
        startActivityForResult(intent, 33);
    }

    //计算总额
    public double calcTotalMoney() {
        //含赠送商品金额
        double[] orderTotal = {0};
        // The total is the sum of price times reserved quantity over both lists, so gift goods
        // count as well; for example, 12.5 × 4 plus 3 × 2 gives 56.0.
        for (DepositShopGoods g : goodsAdapter.getGoods()) {
            orderTotal[0] += g.getGoodsPrice() * g.getReserveNum();
        }
        for (DepositShopGoods g : giveGoodsAdapter.getGoods()) {
            orderTotal[0] += g.getGoodsPrice() * g.getReserveNum();
        }
        return orderTotal[0];
    }

    //参加活动-提交
    @OnClick(R.id.deposit_add_submit)
    public void depositAddSubmitEvent() {
        // Both amount fields must parse as numbers, so an empty or non-numeric field shows a toast
        // and returns before anything is started.
        Intent intent = new Intent(SalesmanDepositAddActivity.this, SalesmanDepositAddCheckActivity.class);
        intent.putExtra("custID", custId);   //店铺编号
        intent.putExtra("depositID", depositId);   //预存款编号
        Double activity_gift_tv;
        Double give_gift_tv;
        try {
            activity_gift_tv = Double.parseDouble(depositAddActivityMoney.getText().toString());
            give_gift_tv = Double.parseDouble(depositAddGiveMoney.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra("activityMoney", activity_gift_tv);   //参加活动金额
        intent.putExtra("giveMoney", give_gift_tv);   //赠送金额
        intent.putExtra("price", calcTotalMoney());   //结算金额
        // Only lines with a reserved quantity above zero are sent, so lines the user left at zero
        // are dropped.
        intent.putParcelableArrayListExtra("goodsList0", getSelectedGoods(0));   //参加活动预存款商品列表
        intent.putParcelableArrayListExtra("goodsList1", getSelectedGoods(1));   //赠送预存款商品列表
        startActivity(intent);
        // This screen closes once the check screen starts, so going back does not return to the
        // form.
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.deposit_add_layout;
    }

    @Override
    public void initData() {
        super.initData();
        // Expects the starting intent to carry extras; getInt gives 0 if "custID" itself is
        // missing.
        custId = getIntent().getExtras().getInt("custID");

        depositManager = new DepositService(null);
        List<DepositTemplate> data = depositManager.getDepositTemplates();
        for (int i = 0; i < data.size(); i++) {
            long enTime = data.get(i).getEndTime(); //截止时间
            // End times are compared in seconds, and the test is strict, so a template ending at
            // exactly the current second is still kept.
            if (System.currentTimeMillis() / 1000 > enTime) {
                Log.e(TAG, "initView: " + data.get(i).getDepositName() + "活动已结束");
            } else {
                Log.e(TAG, "initView: " + data.get(i).getDepositName() + "活动进行中");
                depositTemplates.add(data.get(i));
            }
        }

        // The dialog ends the activity when it is closed.
        if (depositTemplates.size() <= 0) {
            showNoActivityDialog();
        }
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("参加预存款");
    }

    @Override
    public void initView() {
        super.initView();
        //参加活动
        ArrayAdapter adapter1 = new ArrayAdapter<>(this, R.layout.deposit_add_item, depositTemplates);
        depositAddActivitySpinner.setAdapter(adapter1);
        depositAddActivitySpinner.setOnItemSelectedListener(this);
        //参加活动赠送商品列表
        depositAddActivityGoodsList.setLayoutManager(new FullyLinearLayoutManager(this));
        goodsAdapter = new DepositGoodsAdapter(this, goodsList, 1);
        depositAddActivityGoodsList.setAdapter(goodsAdapter);
        // Both lists share one total listener, so a change in either one updates the same total
        // line.
        goodsAdapter.setLineser(totalChangeListener);
        //赠送赠品列表
        depositAddGiveGoodsList.setLayoutManager(new FullyLinearLayoutManager(this));
        giveGoodsAdapter = new DepositGoodsAdapter(this, giveGoodsList, 1);
        depositAddGiveGoodsList.setAdapter(giveGoodsAdapter);
        giveGoodsAdapter.setLineser(totalChangeListener);

        // Starts the total at zero until a template is selected or the quantities change.
        depositOrderMoney.setText("订单总额：" + "0.0" + "元");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled search, leaves both lists as they
        // are; an OK result is expected to carry the "goodsIDS" list.
        switch (resultCode) {
            case RESULT_OK:
                List<String> idList = data.getStringArrayListExtra("goodsIDS");
                List<OrderGoods> orderGoodsList = new ArrayList<>();
                for (int i = 0; i < idList.size(); i++) {
                    orderGoodsList.add(createOrderGoods(idList.get(i)));
                }
                // Each returned ID is looked up in the catalog before the request code is checked.
                if (requestCode == 11 || requestCode == 33) {
                    addSelectedGoods(orderGoodsList, requestCode);
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Loads the selected template into the form and replaces both goods lists with that
        // template's goods.
        DepositTemplate currentDepositTemplate = depositTemplates.get(position);
        depositAddActivityMoney.setText(String.valueOf(currentDepositTemplate.getReserveMoney()));
        depositAddGiveMoney.setText(String.valueOf(currentDepositTemplate.getGiveMoney()));
        depositAddActivityRemark.setText(currentDepositTemplate.getDepositDesc());
        depositId = currentDepositTemplate.getDepositID();

        //参加活动赠品商品列表
        goodsList = convertTemplateGoods(depositManager.getTemplateGoods(depositId, 0));
        goodsAdapter.updateGoods(goodsList);
        if (goodsList.size() > 0) {
            // The add button is hidden when the template already supplies campaign goods, and
            // shown only when that list is empty.
            depositAddActivityGoodsButton.setVisibility(View.GONE);
        } else {
            depositAddActivityGoodsButton.setVisibility(View.VISIBLE);
        }
        //赠送赠品商品列表
        giveGoodsList = convertTemplateGoods(depositManager.getTemplateGoods(depositId, 1));
        giveGoodsAdapter.updateGoods(giveGoodsList);
        // Gift goods follow the same rule: the button is shown only when the template gives none.
        if (giveGoodsList.size() > 0) {
            depositAddGiveGoodsButton.setVisibility(View.GONE);
        } else {
            depositAddGiveGoodsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Type 0 selects the campaign list and any other value selects the gift list, and only lines
     * with a reserved quantity above zero are kept.
     */
    public ArrayList<DepositShopGoods> getSelectedGoods(int type) {
        ArrayList<DepositShopGoods> selectedGoods = new ArrayList<>();
        if (type == 0) {
            for (DepositShopGoods depositShopGoods : goodsAdapter.getGoods()) {
                if (depositShopGoods.getReserveNum() > 0) {
                    selectedGoods.add(depositShopGoods);
                }
            }
        } else {
            for (DepositShopGoods depositShopGoods : giveGoodsAdapter.getGoods()) {
                if (depositShopGoods.getReserveNum() > 0) {
                    selectedGoods.add(depositShopGoods);
                }
            }
        }

        return selectedGoods;
    }


    /**
     * Copies only the ID, name, price, unit name and unit ID, so the template-only fields, such as
     * the deposit ID and reserved quantity, are left unset.
     */
    private ArrayList<DepositShopGoods> convertOrderGoods(List<OrderGoods> data) {
        ArrayList<DepositShopGoods> goodsData = new ArrayList<>();
        for (OrderGoods orderGoods : data) {
            DepositShopGoods depositShopGoods = new DepositShopGoods();
            depositShopGoods.setGoodsID(orderGoods.getGoodsID());
            depositShopGoods.setGoodsName(orderGoods.getGoodsName());
            depositShopGoods.setGoodsPrice(orderGoods.getGoodsPrice());
            depositShopGoods.setGoodsUnit(orderGoods.getGoodsUnit());
            depositShopGoods.setUnitID(orderGoods.getUnitID());
            goodsData.add(depositShopGoods);
        }
        return goodsData;
    }

    /**
     * Request code 11 goes to the campaign list and any other code to the gift list, and the
     * adapter is then told to redraw.
     */
    private void addSelectedGoods(List<OrderGoods> data, int requestCode) {
        if (requestCode == 11) {
            goodsList.addAll(convertOrderGoods(data));
            goodsAdapter.notifyDataSetChanged();
        } else {
            giveGoodsList.addAll(convertOrderGoods(data));
            giveGoodsAdapter.notifyDataSetChanged();
        }
    }

    //通过商品编号创建订单商品
    private OrderGoods createOrderGoods(String goodsId) {
        // A goods ID that is not numeric makes Long.valueOf throw before any fields are set.
        CatalogRepository catalogRepository = new CatalogRepository();
        OrderGoods orderGoods = new OrderGoods();
        BaseGoods baseGoods = catalogRepository.getGoodsById(Long.valueOf(goodsId));

        orderGoods.setOrderID(0);           //订单编号
        orderGoods.setSalesType(1);           //销售类型
        orderGoods.setSalesStyle(1);           //销售模式
        orderGoods.setGoodsID(Long.parseLong(goodsId));         //商品id，选择商品时传过来的商品id
        orderGoods.setGoodsName(baseGoods.getGoodsName());       //商品名称
        orderGoods.setGoodsNum(0);          //商品数量
        orderGoods.setOrderNum(0);          //定货数量，设置为0即可
        orderGoods.setGoodsTotal(0);         //小计金额
        orderGoods.setGoodsRemark("");       //备注
        orderGoods.setSortOrder(0xFF);            //排序
        orderGoods.setBarCode(baseGoods.getBarCode());       //商品条码
        orderGoods.setSalesSwitch(baseGoods.getSalesSwitch());//是否可以销售;
        orderGoods.setReturnSwitch(baseGoods.getReturnSwitch());//是否可以退货;
        orderGoods.setSmallNum(baseGoods.getSmallNum());    //商品门槛
        orderGoods.setStockNum(baseGoods.getStockNum());//库存数量;
        List<Unit> units = baseGoods.getUnitList();
        // Unit fields and price come from the unit flagged as default; if several are flagged, the
        // last one wins, and if none is flagged, they stay unset.
        for (int i = 0; i < units.size(); i++) {
            Unit unit = units.get(i);
            if (unit.getIsDefault() == 1) {
                orderGoods.setUnitID(unit.getUnitID());     //商品单位ID
                orderGoods.setGoodsUnit(unit.getUnitName());   //商品单位名称
                orderGoods.setGoodsPrice(unit.getSalePrice());   //商品的对应单位销售价格
                orderGoods.setUnitRatio(unit.getUnitRatio());     //该单位对应的与基本单位的换算系数
            }
        }
        orderGoods.setUnitList(units);

        return orderGoods;
    }
}
