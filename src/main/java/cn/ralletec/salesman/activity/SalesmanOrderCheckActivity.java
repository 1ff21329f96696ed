/*
 * Shows a confirmation screen for an order passed in through intent extras and, on submit, builds
 * an Order from the screen's fields and saves it through OrderRepository. initData reads the
 * extras and the shop and picks the pay-way options from the shop's pay way. initView fills the
 * views and spinners, and the pay-way listener pre-fills the collected amount. buildOrder checks
 * the amounts, signs and stock, and only when it returns true does onClick open the finish screen
 * and close this one.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.business.BasicDataService;
import cn.ralletec.business.OrderRepository;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.data.Shop;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.salesman.adapter.OrderGoodsAdapter;
import cn.ralletec.salesman.data.Order;
import cn.ralletec.salesman.data.OrderGoods;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SalesmanOrderCheckActivity extends BaseActivity implements View.OnClickListener {
    @BindView(2131231392)
    EditText orderCheckCollect;
    @BindView(2131231393)
    TextView orderCheckCustname;
    @BindView(2131231394)
    EditText orderCheckDiscount;
    @BindView(2131231395)
    LinearLayout orderCheckDiscountView;
    @BindView(2131231397)
    RecyclerView orderCheckGoodsRecyclerview;
    @BindView(2131231399)
    Spinner orderCheckPaystyle;
    @BindView(2131231400)
    Spinner orderCheckPayway;
    @BindView(2131231401)
    EditText orderCheckRemark;
    @BindView(2131231403)
    TextView orderCheckTotal;
    private OrderGoodsAdapter goodsAdapter;
    /**
     * Grouping is turned off in initData so the text written into the amount fields, such as
     * 1234.5 rather than 1,234.5, can be read back by Double.parseDouble.
     */
    NumberFormat moneyFormat;
    private OrderRepository orderValidator;
    private ShopManager shopRepository;
    private boolean isStockMode = false;
    /**
     * Current time in seconds as a string; it serves as both the order ID and the add time and is
     * passed on to the finish screen.
     */
    private String orderCode;
    int custId = 0;
    private String custName;
    int depotId = 0;
    double orderTotal = 0.0d;
    private int orderModel = 0;
    private int payWayType;
    private String orderTime;
    private List<SpinnerItem> payWayItems = new ArrayList<>();
    private List<SpinnerItem> payStyleItems = new ArrayList<>();
    private List<OrderGoods> orderGoods = new ArrayList<>();
    String longitude = "";
    String latitude = "";
    /**
     * Pay-way ID 2 sets the collected amount to 0. ID 1 fills it with the order total rounded to
     * two places when orderModel is 1, and with 0 otherwise. Any other ID leaves the field as
     * typed.
     */
    AdapterView.OnItemSelectedListener payWaySelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
            int payWay = Integer.parseInt(SalesmanOrderCheckActivity.this.payWayItems.get(i).getID());
            if (payWay == 2) {
                SalesmanOrderCheckActivity.this.orderCheckCollect.setText("0");
            } else if (payWay == 1) {
                if (SalesmanOrderCheckActivity.this.orderModel == 1) {
                    SalesmanOrderCheckActivity.this.orderCheckCollect.setText(SalesmanOrderCheckActivity.this.moneyFormat.format(DecimalUtils2.roundToTwo(Double.valueOf(SalesmanOrderCheckActivity.this.orderTotal))));
                    return;
                }
                SalesmanOrderCheckActivity.this.orderCheckCollect.setText("0");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    private boolean buildOrder() {
        Order order = new Order();
        // orderCode holds seconds since the epoch; it is parsed to an int here and again for the
        // add time.
        order.setOrderID(Integer.parseInt(this.orderCode));
        order.setOrderModel(this.orderModel);
        order.setDepotID(this.depotId);
        order.setCustID(this.custId);
        order.setCustName(this.custName);
        order.setTotalMoney(this.orderTotal);
        double realMoney = this.orderTotal;
        double payMoney = 0.0d;
        // The discount field is read only when the user may discount; an
        // empty field means a real amount of 0, otherwise the real amount equals the order total.
        // Text that is not a number, such as ".", is rejected with a message.
        double collected;
        try {
        if (this.orderCheckDiscountView.getVisibility() == View.VISIBLE) {
            String discountText = this.orderCheckDiscount.getText().toString();
            if (!discountText.isEmpty()) {
                realMoney = Double.parseDouble(discountText);
            } else {
                realMoney = 0.0d;
            }
        }
        String collectText = this.orderCheckCollect.getText().toString();
        collected = !collectText.isEmpty() ? Double.parseDouble(collectText) : 0.0d;
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        order.setRealMoney(realMoney);
        // The pay way comes from the spinner's current item at submit time, not from the listener.
        order.setPayWay(Integer.parseInt(((SpinnerItem) this.orderCheckPayway.getSelectedItem()).getID()));
        // The collected amount takes the sign of the real amount
        if (realMoney > 0.0d) {
            collected = Math.abs(collected);
        }
        if (realMoney < 0.0d) {
            collected = -Math.abs(collected);
        }
        // With a real amount of -50 and 20 typed, collected becomes -20; with a real amount of 0,
        // payMoney stays 0 whatever was typed.
        if (realMoney != 0.0d) {
            payMoney = collected;
        }
        // The limit is the real amount after any discount, compared after rounding both to two
        // places; so collecting more than a discounted real amount is refused here.
        if (Math.abs(DecimalUtils2.roundDouble(payMoney, 2)) > Math.abs(DecimalUtils2.roundDouble(realMoney, 2))) {
            Toast.makeText(this, "实收金额不得大于订单总额", Toast.LENGTH_SHORT).show();
            return false;
        }
        order.setPayMoney(payMoney);
        order.setPayStatus(calcPayStatus(realMoney, payMoney));
        SpinnerItem spinnerItem = (SpinnerItem) this.orderCheckPaystyle.getSelectedItem();
        // The pay style is checked after the amount checks, so amount errors are reported first.
        if (spinnerItem == null) {
            Toast.makeText(this, "请选择收款方式", Toast.LENGTH_SHORT).show();
            return false;
        }
        order.setPayStyle(Integer.parseInt(spinnerItem.getID()));
        int i = this.orderModel;
        // orderModel 1 gives order status 3 and orderModel 2 gives status 1; any other model
        // leaves the status as the new Order had it.
        if (i == 1) {
            order.setOrderStatus(3);
        } else if (i == 2) {
            order.setOrderStatus(1);
        }
        order.setOrderRemark(this.orderCheckRemark.getText().toString());
        order.setAddTime(Integer.parseInt(this.orderCode));
        order.setDeliverTime(0);
        order.setLongitude(this.longitude);
        order.setLatitude(this.latitude);
        order.setOrderGoods(this.orderGoods);
        // saveCarsales decides on stock; on failure the toast lists the shortages for the same
        // goods list.
        if (this.orderValidator.saveCarsales(order, this.orderGoods)) {
            return true;
        }
        Toast.makeText(this, this.orderValidator.getShortageMessage(this.orderGoods), Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void initData() {
        super.initData();
        this.moneyFormat = NumberFormat.getInstance();
        this.moneyFormat.setGroupingUsed(false);
        Bundle extras = getIntent().getExtras();
        // The extras are read without a null check, so this screen must be started with them;
        // custId also keys the shop lookup below.
        this.custId = extras.getInt("shopId");
        this.depotId = extras.getInt("depotId");
        this.orderTotal = extras.getDouble("orderTotal");
        this.longitude = extras.getString("mlongitude");
        this.latitude = extras.getString("mlatitude");
        this.orderGoods = extras.getParcelableArrayList("orderGoods");
        this.orderModel = extras.getInt("orderModel");
        // The "is_cun_huo_code" flag only changes the title here and is passed on to the finish
        // screen.
        this.isStockMode = extras.getBoolean("is_cun_huo_code", false);
        this.orderValidator = new OrderRepository(null);
        this.shopRepository = new ShopManager(null);
        // The shop supplies the customer name and the pay way that narrows the pay-way options.
        Shop shop = this.shopRepository.getShop(this.custId);
        this.custName = shop.getCustName();
        this.payWayType = shop.getPayWay();
        this.orderCode = String.valueOf(new Date().getTime() / 1000);
        this.orderTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        int i = this.payWayType;
        // Shop pay way 1 offers only option ID 1 and pay way 2 only option ID 2; any other value
        // replaces the list with MainApp's payment types.
        if (i != 1) {
            if (i != 2) {
                this.payWayItems = MainApp.getPaymentTypes();
            } else {
                this.payWayItems.add(new SpinnerItem("2", "账期结算"));
            }
        } else {
            this.payWayItems.add(new SpinnerItem("1", "货到付款"));
        }
        this.payStyleItems = new BasicDataService().getSpinnerItems();
    }

    @Override
    public void initHead() {
        super.initHead();
        this.toolbar_title.setText("订单详情" + (this.isStockMode ? "(存)" : ""));
    }

    @Override
    public void initView() {
        super.initView();
        this.orderCheckCustname.setText(this.custName);
        this.orderCheckTotal.setText(this.moneyFormat.format(DecimalUtils2.roundToTwo(Double.valueOf(this.orderTotal))) + "元");
        this.orderCheckGoodsRecyclerview.setLayoutManager(new FullyLinearLayoutManager(this));
        this.goodsAdapter = new OrderGoodsAdapter(this, this.orderGoods);
        this.goodsAdapter.setShowGoodsNum(true);
        this.orderCheckGoodsRecyclerview.setAdapter(this.goodsAdapter);
        this.orderCheckGoodsRecyclerview.addItemDecoration(new ListDividerDecoration(this));
        // The spinner also reports its initial selection to the listener, so the collected amount
        // is pre-filled for the first pay way.
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, 2131427398, this.payWayItems);
        this.orderCheckPayway.setAdapter(arrayAdapter);
        this.orderCheckPayway.setOnItemSelectedListener(this.payWaySelectedListener);
        ArrayAdapter arrayAdapter2 = new ArrayAdapter<>(this, 2131427398, this.payStyleItems);
        this.orderCheckPaystyle.setAdapter(arrayAdapter2);
        // The discount field appears only when the user's isDiscount is non-zero and is pre-filled
        // with the rounded total; while it is hidden, buildOrder uses orderTotal as the real
        // amount.
        if (getLoginUser().getIsDiscount() != 0) {
            this.orderCheckDiscountView.setVisibility(View.VISIBLE);
            this.orderCheckDiscount.setText(this.moneyFormat.format(DecimalUtils2.roundToTwo(Double.valueOf(this.orderTotal))));
        }
    }

    @Override
    @OnClick({2131231391, 2131231402})
    public void onClick(View view) {
        int id = view.getId();
        // 2131231391 closes the screen. For 2131231402 the finish screen opens only when
        // buildOrder succeeds; otherwise the screen stays open with buildOrder's toast.
        if (id != 2131231391) {
            if (id == 2131231402 && buildOrder()) {
                Intent intent = new Intent(this, SalesmanOrderFinishActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("shopId", this.custId);
                bundle.putString("orderCode", this.orderCode);
                bundle.putString("shopName", this.custName);
                bundle.putString("orderTime", this.orderTime);
                bundle.putBoolean("is_cun_huo_code", this.isStockMode);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here keeps this confirmation out of the back stack once the order is
                // saved.
                finish();
                return;
            }
            return;
        }
        finish();
    }

    @Override
    public int getLayoutResId() {
        return 2131427576;
    }

    // 3 = fully paid, 2 = partly paid, 1 = unpaid
    public int calcPayStatus(double d, double d2) {
        if (d == 0.0d) {
            return 3;
        }
        if (d < 0.0d) {
            d = Math.abs(d);
            d2 = Math.abs(d2);
        }
        return d2 >= d ? 3 : d2 > 0.0d ? 2 : 1;
    }
}
