/*
 * Shows the result of uploading one locally stored order and does the follow-up bookkeeping. The
 * intent extras supply the local order code, shop and time, and initView fills the labels and
 * calls getData. getData loads the order from OrderRepository, resets some goods prices from their
 * unit's sale price and posts the order through submitObserver. On a success status the observer
 * records the server order ID, deletes the local copy, updates stock and shop goods, adds the
 * totals to today's summary and shows the print button. The submitted flag, shared by the observer
 * and onKeyDown, decides whether the back key is swallowed.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.util.PreferenceStore;
import cn.ralletec.dao2.ShopGoodsDao;
import cn.ralletec.business.ArrearsService;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.business.OrderRepository;
import cn.ralletec.business.SalesStatManager;
import cn.ralletec.common.activity.ActivityStack;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.print.BluetoothUtils;
import cn.ralletec.common.print.PrintActivity;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.salesman.bean.PostOrderAddBean;
import cn.ralletec.salesman.data.Order;
import cn.ralletec.salesman.data.TodaySummary;
import cn.ralletec.salesman.service.ShopUpDateService;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SalesmanOrderFinishActivity extends BaseNetActivity {

    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.bt_print)
    Button btPrint;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Read from the is_cun_huo_code extra, this adds the (存) suffix to the title and is passed
     * through to postOrder.
     */
    private boolean cunHuoCode = false;

    /**
     * Local order code taken from the intent, parsed as a long wherever the order is looked up or
     * deleted, so it must be numeric.
     */
    private String orderCode;
    private String shopName;
    private String orderTime;
    int shopId = 0;

    private Order order;
    /**
     * Starts true, so back is swallowed from the moment the screen opens until a failed status or
     * an error sets it false; success keeps it true.
     */
    private boolean submitted = true;

    private OrderRepository orderRepository;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_finish;
    }

    /**
     * Relies on orderCode having been read in initData, and Long.parseLong throws
     * NumberFormatException if it is null or not a whole number.
     */
    public void getData() {
        orderRepository = new OrderRepository(mClass);
        long orderId = Long.parseLong(orderCode);
        // 数据库表查到该订单数据
        order = orderRepository.getOrder(orderId);
        // fillGoodsPrices returns the object it is given, so this local and the field refer to the
        // same loaded order.
        Order order = fillGoodsPrices(this.order);

        orderRepository.postOrder(order, cunHuoCode, submitObserver.init(mCompositeDisposable, progressDialog));
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // getExtras() must be non-null; a missing shopId reads as 0 and a missing orderCode as
        // null.
        shopId = bundle.getInt("shopId");
        orderCode = bundle.getString("orderCode");
        this.shopName = bundle.getString("shopName");
        this.orderTime = bundle.getString("orderTime");
        this.cunHuoCode = bundle.getBoolean("is_cun_huo_code", false);

    }


    @Override
    public void initHead() {
        super.initHead();
        String cunTitle = cunHuoCode ? "(存)" : "";
        toolbar_title.setText("上传订单" + cunTitle);
    }

    @Override
    public void initView() {
        super.initView();

        tvOrderCode.setText(orderCode);
        tvShopName.setText(shopName);
        tvOrderTime.setText(orderTime);
        // The upload starts as soon as the labels are filled, with no user action.
        getData();
    }

    /**
     * Each navigation button pops the activity stack back to the named screen, while bt_finish
     * closes only this screen.
     */
    @OnClick({R.id.bt_print, R.id.bt_home, R.id.bt_finish, R.id.bt_shop_info, R.id.bt_shop_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_shop_info:// 详情
                ActivityStack.getInstance().popUntil(SalesmanShopInfoActivity.class);
                break;
            case R.id.bt_home:// 首页
                ActivityStack.getInstance().popUntil(SalesmanHomeActivity.class);
                break;
            case R.id.bt_shop_list:// 店铺
                ActivityStack.getInstance().popUntil(SalesmanShopListActivity.class);
                break;
            case R.id.bt_finish:// 结束
                finish();
                break;
            case R.id.bt_print:
                printBill();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // While submitted is true, returning true consumes the back key so the screen cannot
            // be left that way; other keys fall through to default handling.
            case KeyEvent.KEYCODE_BACK:// 返回键
                //拦截
                if (submitted) {
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startShopUpdate(int type) {
        Intent intent = new Intent();
        intent.setClass(this, ShopUpDateService.class);
        intent.putExtra ("up_date_type", type);
        // 客户更新 传客户id
        intent.putExtra("shop_id", shopId);
        startService(intent);
    }

    private ProgressObserver<PostOrderAddBean> submitObserver = new ProgressObserver<PostOrderAddBean>() {
        @Override
        public void onNext(final PostOrderAddBean response) {
            super.onNext(response);
            // Only status 1 counts as success, and any other status takes the failure branch even
            // though the call itself returned.
            if (response.getStatus() == 1) {

                submitted = true;
                String orderID = response.getOrderID();

                // A non-numeric server ID throws here, before any local cleanup runs.
                order.setOrderID(Long.parseLong(orderID));
                // ArrearsService receives the local order code and the new server ID together,
                // before the local order is deleted.
                new ArrearsService(mClass)
                        .updateArrears(Long.parseLong(orderCode), Long.parseLong(orderID));

                // 订单提交成功，删除临时订单数据
                orderRepository.deleteOrder(Long.parseLong(orderCode));

                // Carport stock is updated only for order model 1, while shop goods are updated
                // for every successful order.
                if (order.getOrderModel() == 1) {
                    orderRepository.updateCarportStock(order.getOrderGoods());
                }
                new ShopGoodsDao().applyOrderGoods(shopId, order.getOrderGoods());

                // 更新今日汇总
                updateTodaySummary(order.getRealMoney(), order.getPayMoney());

                btPrint.setVisibility(View.VISIBLE);
                tvTip.setText(response.getMsg());
                ivTip.setBackgroundResource(R.drawable.ic_check_green);

                tvOrderCode.setText(orderID);
            } else {

                // Clearing the flag lets the back key leave the screen after a rejected order.
                submitted = false;
                // 订单提交失败，"解锁"订单
                orderRepository.deleteOrder(Long.parseLong(orderCode));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        btPrint.setVisibility(View.GONE);
                        tvTip.setText(response.getMsg());
                        ivTip.setBackgroundResource(R.drawable.ic_close);
                    }
                });
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // An error also clears submitted and hides print, but unlike a rejected status it
            // leaves the local order in the repository.
            submitted = false;
            btPrint.setVisibility(View.GONE);
            tvTip.setText("订单提交失败");
            ivTip.setBackgroundResource(R.drawable.ic_close);

            // Both onError and onComplete start the shop update with type 3, so it runs whichever
            // way the post ends.
            startShopUpdate(3);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            startShopUpdate(3);
        }
    };

    /**
     * The goods list is copied, but addAll copies references, so setting a price changes the
     * order's own goods objects. For example, a good with sales type 1 and sales style 2 or 3
     * takes its unit's sale price, while type 1 with style 1, or type 2 with any style, keeps its
     * price.
     */
    private Order fillGoodsPrices(Order order) {
        List<CarsalesGoods> goods = new ArrayList<>();
        goods.addAll(order.getOrderGoods());

        CatalogRepository catalogRepository = new CatalogRepository();
        for (CarsalesGoods good : goods) {

            long id = good.getUnitID();// 单位id
            int unitType = good.getSalesType();
            int payType = good.getSalesStyle();

            // 按单位售价重设商品价格
            if (unitType == 1 && (payType == 2 || payType == 3)) {
                // getUnitById must find a unit for every matching good, because its sale price
                // replaces the stored one.
                good.setGoodsPrice(catalogRepository.getUnitById(id).getSalePrice());
            }
        }
        return order;
    }

    private void printBill() {
        Intent intent = new Intent(this, PrintActivity.class);
        Bundle bundle = new Bundle();
        // Order model 1 prints as bill type 1 and every other model as bill type 2, and both pass
        // the whole order as Gson JSON under carsalesStr.
        if (order.getOrderModel() == 1) {
            bundle.putInt ("billType", 1);
            bundle.putString ("carsalesStr", new Gson().toJson(order));
        } else {
            bundle.putInt ("billType", 2);
            bundle.putString ("carsalesStr", new Gson().toJson(order));
        }
        intent.putExtras(bundle);
        BluetoothUtils.printOrConnect(this, intent);
        // The screen closes right after the print intent is handed to BluetoothUtils.
        finish();
    }

    /**
     * With realTotal 100 and payTotal 60, the order count rises by one, the sales totals by 100,
     * the money totals by 60 and arrears by 40. A payTotal above realTotal lowers arrears.
     */
    public void updateTodaySummary(double realTotal, double payTotal) {

        // 订单实收相加到今日总额 并更新
        SalesStatManager salesStatManager = new SalesStatManager ();
        PreferenceStore preferenceStore = new PreferenceStore (this);
        // The stored summary is read once, changed in memory, then saved back at the end, so all
        // counters are written together.
        TodaySummary todaySummary = salesStatManager.refreshTodaySummary(preferenceStore);
        // 新增订单次数
        todaySummary.setTodayOrdersNum (todaySummary.getTodayOrdersNum() + 1);
        // 今日实销合计
        float todayOrdersTotal = todaySummary.getTodayOrdersTotal() + (float) realTotal;
        todaySummary.setTodayOrdersTotal (todayOrdersTotal);
        // 今日进账
        todaySummary.setTodayOrdersMoney(todaySummary.getTodayOrdersMoney() + (float) payTotal);

        // 今日总销售额
        todaySummary.setTodayTotal(todaySummary.getTodayTotal() + (float) realTotal);
        // 今日总进账
        todaySummary.setTodayMoney(todaySummary.getTodayMoney() + (float) payTotal);

        // 月计 总销售额
        todaySummary.setMonthTotal(todaySummary.getMonthTotal() + (float) realTotal);

        // 计算 历史欠款
        Log.e(TAG, "原有历史欠款: " + todaySummary.getArrearsTotal());
        Log.e(TAG, "realTotal: " + realTotal);
        Log.e(TAG, "payTotal: " + payTotal);
        // Arrears grow by the unpaid part of the order, computed in double and then narrowed to
        // float like the other totals.
        todaySummary.setArrearsTotal((float) (todaySummary.getArrearsTotal() + (realTotal - payTotal)));

        preferenceStore.saveTodaySummary(todaySummary);

    }
}
