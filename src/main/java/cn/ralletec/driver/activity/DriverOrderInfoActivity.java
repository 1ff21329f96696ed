/*
 * Shows a planned delivery order and lets the driver edit quantities, cancel the delivery,
 * navigate to the customer or go on to fill in the receipt. initData reads the order synchronously
 * through getCarsales by the "orderID" extra. initView shows the header, runs updateTotals(true)
 * to seed each item's order quantity and compute the sales and return totals, then binds an
 * editable adapter that also receives this activity as its OnRefreshListener. onRefresh reruns
 * updateTotals(false) so edited quantities are kept. The check button sends the goods and the
 * difference of the two totals to DriverOrderCheckActivity.
 */
package cn.ralletec.driver.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.navigation.MapNavigator;
import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.callback.OnRefreshListener;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.adapter2.CarsalesGoodsEditAdapter;
import cn.ralletec.api.CarsalesApi;
import cn.ralletec.data.Carsales;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 订单信息详情
 */
public class DriverOrderInfoActivity extends BaseNetActivity implements OnRefreshListener {

    @BindView(2131231436)
    Button plan_order_cancel_btn;
    @BindView(2131231437)
    Button plan_order_check_btn;
    @BindView(2131231438)
    TextView plan_order_code;
    @BindView(2131231452)
    TextView plan_order_shop;
    @BindView(2131231439)
    RecyclerView plan_order_goods_list_view;
    @BindView(2131231457)
    TextView plan_order_time;
    @BindView(2131231448)
    TextView plan_order_money;
    @BindView(2131231451)
    TextView plan_order_sales_money;
    @BindView(2131231450)
    TextView plan_order_return_money;
    @BindView(2131231435)
    TextView plan_order_arrears;

    CarsalesGoodsEditAdapter goodsAdapter;
    List<CarsalesGoods> goodsList;
    private Carsales order;
    private double salesMoney;  // 销售总金额
    private double returnMoney; // 退货总金额
    private long orderId;
    private CarsalesApi driverOrderService;
    private int payWay;

    @Override
    protected int getLayoutResId() {
        return 2131427458;
    }

    @Override
    public void initData() {
        super.initData();
        // With no extras at all, getExtras returns null and this line throws; a missing key alone
        // gives 0.
        orderId = getIntent().getExtras().getLong("orderID");
        driverOrderService  = new CarsalesApi(mClass);
        order = driverOrderService.getCarsales(orderId);
        // The order's fields are read immediately, so getCarsales must return an order for
        // orderId.
        payWay = order.getPayWay();
        goodsList = order.getGoodsList();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("配送详情");
    }

    @Override
    public void initView() {
        super.initView();

        plan_order_code.setText(String.valueOf(order.getOrderID()));
        plan_order_shop.setText(order.getCustName());
        // Arrears are totalMoney minus payMoney, e.g. a total of 120.5 with 100 paid gives 20.5;
        // both values are rounded to two places for display.
        plan_order_money.setText(""+DecimalUtils2.roundToTwo(Double.valueOf(order.getTotalMoney())));
        plan_order_arrears.setText(""+DecimalUtils2.roundToTwo(Double.valueOf(order.getTotalMoney()-order.getPayMoney())));
        long timeLong = order.getAddTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // addTime is in seconds, so it is scaled to milliseconds; only the day is shown.
        String orderTime = simpleDateFormat.format(new Date(timeLong*1000));
        plan_order_time.setText(orderTime);
        payWay = order.getPayWay();
        goodsList = order.getGoodsList();
        // Called once with true here, so each item's goodsNum is copied into orderNum before the
        // editable list shows it.
        updateTotals(true);

        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        plan_order_goods_list_view.setLayoutManager(linearLayoutManager);
        // The activity is passed twice: as the context and as the OnRefreshListener whose
        // onRefresh recomputes totals.
        goodsAdapter = new CarsalesGoodsEditAdapter(this,this,goodsList,payWay);
        plan_order_goods_list_view.setAdapter(goodsAdapter);
        plan_order_goods_list_view.addItemDecoration(new ListDividerDecoration(this));

        toolbar_left.setImageResource(2131165502);
        toolbar_right.setImageResource(2131165486);
    }
    /**
     * On status 1 the order is removed through removeCarsales, the preference flag
     * driver_orderlist_isresume is set, and the screen closes; on any other status only the
     * message shows.
     */
    ProgressObserver<BaseResponse> orderCancelObserver=new ProgressObserver<BaseResponse>(){
        @Override
        public void onNext(BaseResponse baseResponse) {
            super.onNext(baseResponse);
            if(baseResponse.getStatus()==1){
                Toast.makeText(DriverOrderInfoActivity.this, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                driverOrderService.removeCarsales(orderId);
                preferencesUtil.putBoolean("driver_orderlist_isresume", true);
                finish();
            }else {
                Toast.makeText(DriverOrderInfoActivity.this, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

    };
    /***
     * 取消配送
     */
    @OnClick(2131231436)
    public void onPlan_order_cancel_btnClicked() {
        new AlertDialog.Builder(this).setTitle("取消配送").setMessage("是否确认取消配送！")
                .setPositiveButton("确认", (dialog, which) -> {
                    progressDialog.show();
                    // The cancel request sends orderId as text; the dialog is shown first and
                    // handed to the observer.
                    driverOrderService.fetchCarsalesInfo(String.valueOf(orderId),
                    orderCancelObserver.init(mCompositeDisposable,progressDialog));
                }).setNegativeButton("取消", (dialog, which) -> {

        }).show();
    }

    /**
     * 进入填写单据
     */
    @OnClick(2131231437)
    public void onPlan_order_check_btnClicked() {
        // The same list the adapter edits is sent, so edited quantities go along as Gson JSON
        // under "orderGoods".
        List<CarsalesGoods> orderGoods=goodsList;
        Intent i = new Intent(DriverOrderInfoActivity.this, DriverOrderCheckActivity.class);
        Bundle b = new Bundle();
        b.putLong("orderID", orderId);
        Gson gson = new Gson();
        String orderGoodsJson = gson.toJson(orderGoods);
        b.putString("orderGoods", orderGoodsJson);
        // Uses the sums from the last updateTotals run, e.g. 30 in sales and 5 in returns send 25.
        b.putDouble("realMoney", salesMoney-returnMoney);
        b.putDouble("totalMoney", order.getTotalMoney());
        i.putExtras(b);
        startActivity(i);
    }

    @OnClick(2131231891)
    public void onToolbarRightClicked() {
        // Starts navigation to the order's stored latitude and longitude, labelled with the
        // customer name.
        MapNavigator mapNavigator = new MapNavigator(this, order.getCustName(), Double.valueOf(order.getLatitude()), Double.valueOf(order.getLongitude()));
        mapNavigator.navigateWithAvailableMap();
    }

    @OnClick(2131231890)
    public void onToolbar_leftClicked(){
        finish();
    }

    @Override
    public void onRefresh() {
        // Passing false keeps the quantities edited in the list and only recomputes line totals
        // and sums.
        updateTotals(false);
    }

    /***
     * 获取总额
     */
    public void updateTotals(boolean isUp) {
        int len = goodsList.size();
        double sales = 0;
        double ret = 0;
        for (int i = 0; i < len; i++) {
            CarsalesGoods goodsInfo = goodsList.get(i);
            int salesType = goodsInfo.getSalesType();
            int salesStyle = goodsInfo.getSalesStyle();
            double orderNum=goodsInfo.getGoodsNum();
            // Only the call from initView passes true; it copies goodsNum into orderNum and
            // overwrites any edit.
            if(isUp){
                 goodsInfo.setOrderNum(orderNum);
            }
            long unitID=goodsInfo.getUnitID();
            CatalogRepository catalogRepository=new CatalogRepository();
            catalogRepository.getUnitById(unitID).getGoodsID();
            double salesPrice=goodsInfo.getGoodsPrice();
            // Line totals use orderNum, not goodsNum, e.g. price 2.5 × 4 gives 10.0, rounded to
            // two places into goodsTotal.
            double money =salesPrice*goodsInfo.getOrderNum();
            goodsInfo.getGoodsUnit();
            goodsInfo.setGoodsTotal(DecimalUtils2.roundToTwo(Double.valueOf(money)));
            // For payWay 1 or 2, sales counts salesType 1 with style 1 or 4, and returns count
            // salesType 2 with style 1 or 5. For payWay 3, only salesStyle 6 counts as sales and
            // returns stay 0. For any other payWay both sums stay 0. Items that match no case
            // still get a line total.
            switch (payWay) {
                case 1:
                case 2:
                    if (salesType == 1 && salesStyle == 1 || salesType == 1 && salesStyle == 4) {
                        sales += money;
                    } else if (salesType == 2 && salesStyle == 1 || salesType == 2 && salesStyle == 5) {
                        ret += money;
                    }
                    break;

                case 3:
                    if (salesStyle == 6) {
                        sales += money;
                    }
                    break;
            }
        }
        // The labels show rounded values with the yuan suffix, while salesMoney and returnMoney
        // keep the unrounded sums that the check button sends.
        plan_order_sales_money.setText(""+DecimalUtils2.roundToTwo(Double.valueOf(sales))+"元");
        plan_order_return_money.setText(""+DecimalUtils2.roundToTwo(Double.valueOf(ret))+"元");
        salesMoney = sales;
        returnMoney = ret;
    }
}
