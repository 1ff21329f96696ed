/*
 * Shows the result of a deposit order and sends it to the server as soon as the view is ready.
 * initData reads the order data passed from the check screen and rebuilds the DepositTemplateGoods
 * rows. initView fills the header, builds an Order used for printing and calls submitOrder.
 * submitCallback then updates local deposit data and the result icon and title from the server
 * reply. The buttons lead home, to the shop info screen or to printing, and each one closes this
 * screen.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.business.CatalogRepository;
import cn.ralletec.business.DepositService;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.print.BluetoothUtils;
import cn.ralletec.common.print.PrintActivity;
import cn.ralletec.data.DepositTemplateGoods;
import cn.ralletec.data.Shop;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.R;
import cn.ralletec.salesman.bean.DepositOrderBean;
import cn.ralletec.salesman.data.Order;
import cn.ralletec.salesman.data.OrderGoods;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SalesmanDepositOrderFinishActivity extends BaseNetActivity {

    @BindView(R.id.order_id)
    TextView orderCode;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.finish_order_img)
    ImageView finishOrderImg;
    @BindView(R.id.finish_order_title)
    TextView finishOrderTitle;

    private DepositService orderHelper;
    /**
     * All three default to 0 when their extra is absent.
     */
    private int shopId, depositId, depotId;
    /**
     * orderType is "1" for car sales and "2" for plan orders, as set by the check screen; that
     * screen starts this one only with non-empty coordinates, and submitOrder checks them again.
     */
    private String goodsListStr, latitude, longitude, orderTime, orderType, orderRemark;
    private double orderMoney;
    /**
     * Built in initView and serialised for printing; after a successful submit its id is replaced
     * by the server id.
     */
    private Order order;
    private List<DepositTemplateGoods> depositGoodsList = new ArrayList<>();
    private List<OrderGoods> orderGoodsList = new ArrayList<>();

    /**
     * Repeats the conversion done on the check screen, building the rows that submitOrder sends
     * and the callback updates locally.
     */
    @Override
    public void initData() {
        super.initData();
        shopId = getIntent().getIntExtra("shopID", 0);
        orderTime = getIntent().getStringExtra("orderTime");
        goodsListStr = getIntent().getStringExtra("goodsListStr");
        depositId = getIntent().getIntExtra("depositID", 0);
        orderMoney = getIntent().getDoubleExtra("orderMoney", 0);
        orderRemark = getIntent().getStringExtra("order_remark");
        orderType = getIntent().getStringExtra("orderType");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        depotId = getIntent().getIntExtra("depot_id", 0);
        orderGoodsList = new Gson().fromJson(goodsListStr, new TypeToken<List<OrderGoods>>() {
        }.getType());
        CatalogRepository catalogRepository = new CatalogRepository();
        depositGoodsList = new ArrayList<>();
        for (int i = 0; i < orderGoodsList.size(); i++) {
            OrderGoods orderGoods = orderGoodsList.get(i);
            DepositTemplateGoods depositGoods = new DepositTemplateGoods();
            depositGoods.setGoodsType((int) orderGoods.getOrderID());
            depositGoods.setGoodsID(orderGoods.getGoodsID());
            depositGoods.setBrandID(catalogRepository.getGoodsById(orderGoods.getGoodsID()).getBrandID());
            depositGoods.setUnitID(orderGoods.getUnitID());
            depositGoods.setGoodsPrice(orderGoods.getGoodsPrice());
            depositGoods.setGoodsNum((int) orderGoods.getGoodsNum());
            depositGoods.setDepositID(orderGoods.getSortOrder());
            depositGoods.setGoodsUnit(orderGoods.getGoodsUnit());
            depositGoodsList.add(depositGoods);
            // Copies each quantity into orderNum on the same objects the Order later holds, so the
            // printed order carries quantities.
            orderGoods.setOrderNum(orderGoods.getGoodsNum());
        }
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("结果详情");
    }

    /**
     * Uses shopId, orderTime and orderGoodsList from initData, so it must run after it. orderTime
     * is parsed as both int and long, so it must be a numeric string; the shown time is the
     * current device time formatted to the second.
     */
    @Override
    public void initView() {
        super.initView();
        orderCode.setText(orderTime);
        ShopManager shopManager = new ShopManager(mClass);
        Shop shop = shopManager.getShop(shopId);
        shopName.setText(shop.getCustName());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(new Date());
        order_time.setText(dateString);
        order = new Order();
        order.setAddTime(Integer.parseInt(orderTime));
        order.setOrderID(Long.parseLong(orderTime));
        order.setPayWay(3);
        order.setOrderModel(2);
        order.setCustName(shop.getCustName());
        order.setOrderRemark("");
        order.setPayMoney(0);
        order.setRealMoney(0);
        order.setTotalMoney(orderMoney);
        order.setOrderGoods(orderGoodsList);
        orderHelper = new DepositService(mClass);
        // Sends the order right away, with no button press; the Order must already exist because
        // submitCallback writes its id.
        submitOrder();
    }

    /**
     * Each branch finishes this screen after starting the next one. The print branch passes the
     * order as JSON with billType 2 and lets BluetoothUtils either print or connect first.
     */
    @OnClick({R.id.home, R.id.shop_info1, R.id.print})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.home) {
            startActivity(new Intent(SalesmanDepositOrderFinishActivity.this, SalesmanHomeActivity.class));
            finish();
        } else if (id == R.id.shop_info1) {
            Intent intent = new Intent(this, SalesmanShopInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("shopId", shopId);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (id == R.id.print) {
            Intent intent2 = new Intent(this, PrintActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putInt("billType", 2);
            bundle1.putString("carsalesStr", new Gson().toJson(order));
            intent2.putExtras(bundle1);
            BluetoothUtils.printOrConnect(SalesmanDepositOrderFinishActivity.this, intent2);
            finish();
        }
    }

    //提交单据
    public void submitOrder() {
        // orderTime is taken again as the current time in seconds and sent as the order id, so it
        // can differ from the value used for the Order in initView. submitOrder is called only
        // from initView, so an empty coordinate leaves the order unsent with just a toast.
        orderTime = String.valueOf((new Date().getTime() / 1000L));
        String depositIdStr = String.valueOf(depositId);
        String orderId = orderTime;
        String shopIdStr = String.valueOf(shopId);
        String orderMoneyStr = String.valueOf(orderMoney);
        if (latitude.isEmpty() || longitude.isEmpty()) {
            Toast.makeText(this, "定位中，请稍等", Toast.LENGTH_SHORT).show();
        } else {
            progressDialog.show();
            // depotId is sent as text, "0" for car sales; the progress dialog shown here is also
            // handed to the observer with the request.
            orderHelper.submitDepositOrder(depositIdStr, orderId, orderType, shopIdStr, orderMoneyStr, depotId + "", orderRemark, depositGoodsList, latitude, longitude, submitCallback.init(mCompositeDisposable, progressDialog));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_deposit_order_finish;
    }

    /**
     * A status of 1 counts as success: the server id replaces the order id, local template goods
     * and deposit price records are updated for the shop, car-sales orders (type "1") also delete
     * the template goods, and the success icon and server id are shown. Any other status shows the
     * fail icon with the server message.
     */
    private ProgressObserver submitCallback = new ProgressObserver<DepositOrderBean>() {

        @Override
        public void onNext(DepositOrderBean jsonObject) {
            super.onNext(jsonObject);
            if (jsonObject.getStatus() == 1) {
                order.setOrderID(jsonObject.getId());
                orderHelper.updateTemplateGoods(depositGoodsList, shopId);
                orderHelper.recordDepositPrice(depositGoodsList, shopId, orderMoney);
                if (orderType.equals("1")) {
                    orderHelper.deleteTemplateGoods(depositGoodsList);
                }
                Toast.makeText(SalesmanDepositOrderFinishActivity.this, jsonObject.getMsg(), Toast.LENGTH_SHORT).show();
                finishOrderImg.setBackgroundResource(R.drawable.carsales_success);
                finishOrderTitle.setText(jsonObject.getMsg());
                orderCode.setText(jsonObject.getId() + "");
            } else {
                finishOrderImg.setBackgroundResource(R.drawable.carsales_fail);
                finishOrderTitle.setText(jsonObject.getMsg());
                Toast.makeText(SalesmanDepositOrderFinishActivity.this, jsonObject.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
