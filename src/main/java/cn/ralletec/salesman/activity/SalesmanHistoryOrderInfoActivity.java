/*
 * Shows one past salesman order that arrives in the launching Intent, and offers three actions on
 * it: void, print and copy. initData reads the order and its goods, and initView relies on those
 * fields being set when it fills the labels and the goods list. Voiding goes through a confirm
 * dialog, then a car-stock check for car-sales orders, then a server request. On success it
 * returns the stock, starts the shop update service and closes the screen. Printing hands the
 * order as JSON to the print screen, and copying opens the new-order screen with the same customer
 * and goods.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.util.DateUtils;
import cn.ralletec.api3.CarApplyChecker;
import cn.ralletec.dao2.CarportDao;
import cn.ralletec.business.OrderRepository;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.print.BluetoothUtils;
import cn.ralletec.common.print.PrintActivity;
import cn.ralletec.common.widget.DialogHelper;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.R;
import cn.ralletec.salesman.adapter.OrderGoodsAdapter;
import cn.ralletec.salesman.data.Order;
import cn.ralletec.salesman.data.OrderGoods;
import cn.ralletec.salesman.service.ShopUpDateService;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SalesmanHistoryOrderInfoActivity extends BaseNetActivity {

    @BindView(R.id.history_order_info_i_d)
    TextView historyOrderInfoID;//订单编号
    @BindView(R.id.history_order_info_custname)
    TextView historyOrderInfoCustname;//客户名称
    @BindView(R.id.history_order_info_total)
    TextView historyOrderInfoTotal;//应付金额
    @BindView(R.id.history_order_info_collect)
    TextView historyOrderInfoCollect;//实收金额
    @BindView(R.id.history_order_info_status)
    TextView historyOrderInfoStatus;//订单状态
    @BindView(R.id.history_order_info_time)
    TextView historyOrderInfoTime;//下单时间
    @BindView(R.id.history_order_info_remark)
    TextView historyOrderInfoRemark;//订单备注
    @BindView(R.id.history_order_goods_recycler_view)
    RecyclerView historyOrderGoodsRecyclerView;//订单商品列表

    @BindView(R.id.history_order_cancel)
    TextView historyOrderCancel;//作废按钮
    @BindView(R.id.history_order_print)
    TextView historyOrderPrint;//打印按钮
    @BindView(R.id.history_order_copy)
    TextView historyOrderCopy;//复制按钮

    /**
     * Set from the Intent in initData, and every other method dereferences it.
     */
    Order order = null;
    /**
     * Starts empty but is replaced by the order's own goods list in initData; the adapter, the
     * void flow and the copy flow all work on that same list object.
     */
    List<OrderGoods> goodsList = new ArrayList<>();

    OrderGoodsAdapter goodsAdapter;

    /**
     * Sends the void request; it is built in initData with the activity's mClass.
     */
    OrderRepository orderPresenter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_salesman_history_order_info;
    }

    @Override
    public void initData() {
        super.initData();
        orderPresenter = new OrderRepository(mClass);

        // The order comes as a Parcelable under the "data" key; without that extra, order is null
        // and the next line throws.
        order = getIntent().getParcelableExtra("data");
        goodsList = order.getOrderGoods();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("订单详情");
    }

    @Override
    public void initView() {
        super.initView();
        historyOrderInfoID.setText(String.valueOf(order.getOrderID()));
        historyOrderInfoCustname.setText(order.getCustName());
        historyOrderInfoTotal.setText(order.getRealMoney() + "元");
        historyOrderInfoCollect.setText(order.getPayMoney() + "元");
        // Only status 3 and status 2 get their own labels; any other value, such as 1 or 0, keeps
        // the default label.
        int status = order.getOrderStatus();
        String sta = "已下单";
        if (status == 3) {
            sta = "已到货";
        } else if (status == 2) {
            sta = "已派单";
        }
        historyOrderInfoStatus.setText(sta);

        // addTime is taken as seconds, and multiplying by the long 1000L turns it into
        // milliseconds in long arithmetic, e.g. 1,500,000,000 becomes 1,500,000,000,000.
        String time = DateUtils.formatTime(order.getAddTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
        historyOrderInfoTime.setText(time);

        historyOrderInfoRemark.setText(order.getOrderRemark());
        historyOrderGoodsRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        goodsAdapter = new OrderGoodsAdapter(this, goodsList);
        historyOrderGoodsRecyclerView.setAdapter(goodsAdapter);
        historyOrderGoodsRecyclerView.addItemDecoration(new ListDividerDecoration(this));

        // With pay way 3 or 4 the copy button is gone, so copyOrderEvent cannot be reached from
        // this screen for those orders.
        if (order.getPayWay() == 3 || order.getPayWay() == 4) {
            historyOrderCopy.setVisibility(View.GONE);
        }

    }

    //作废事件
    @OnClick(R.id.history_order_cancel)
    public void cancelOrderEvent() {
        // Nothing is checked or sent until the user confirms in the dialog.
        DialogHelper.getInstance().showConfirm(this, 0, "操作提醒", "您确定作废该订单吗？", new DialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // For car-sales orders (model 1), each goods line must pass the stock check before
                // any request goes out. The first line that fails shows a toast and returns, so no
                // request is sent.
                if (order.getOrderModel() == 1) {
                    CarportDao carportDao = new CarportDao();
                    //车销单需要校验车存
                    for (int i = 0; i < goodsList.size(); i++) {
                        boolean can = carportDao.canApply(goodsList.get(i),
                                goodsList.get(i).getSalesType());
                        if (!can) {
                            Toast.makeText(SalesmanHistoryOrderInfoActivity.this, "车存不足无法作废订单！",Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                // The shared observer is initialised with the activity's disposable set and
                // progress dialog before it goes to the repository, and its onNext handles the
                // result.
                orderPresenter.requestOrderAction(order.getOrderID(), cancelOrderObserver.init(mCompositeDisposable, progressDialog));
            }
        });

    }

    /**
     * Handles the void response; any status other than 1 only shows the server message and leaves
     * local stock and the screen as they are.
     */
    private ProgressObserver<BaseResponse> cancelOrderObserver = new ProgressObserver<BaseResponse>() {

        @Override
        public void onNext(BaseResponse baseResponse) {
            super.onNext(baseResponse);
            if (baseResponse.getStatus() != 1) {
                Toast.makeText(SalesmanHistoryOrderInfoActivity.this, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }

            // Local car stock is changed only after the server accepted the void, for the same
            // car-sales orders that were checked in onConfirm.
            if (order.getOrderModel() == 1) {
                CarportDao carportDao = new CarportDao();
                //车销单需要作废车存
                for (int i = 0; i < goodsList.size(); i++) {
                    carportDao.applyGoods(goodsList.get(i),
                            goodsList.get(i).getSalesType());
                }
            }

            // Only the first goods line's sales style picks an extra update: 6 or 7 starts update
            // 1, 8 starts update 2, and any other value starts none. An empty list skips this
            // step.
            if (goodsList.size() > 0) {
                int salesStyle = goodsList.get(0).getSalesStyle();
                switch (salesStyle) {
                    case 6:
                    case 7:
                        startShopUpdateService(1);
                        break;
                    case 8:
                        startShopUpdateService(2);
                        break;
                }
            }
            // Update type 3 is started on every successful void, after any type picked by the
            // switch.
            startShopUpdateService(3);

            Toast.makeText(SalesmanHistoryOrderInfoActivity.this, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    /**
     * Starts the shop update service for this order's customer with the given update type; each
     * call is a separate startService.
     */
    private void startShopUpdateService(int upDateType) {
        Intent stopIntent = new Intent();
        stopIntent.setClass(this, ShopUpDateService.class);
        stopIntent.putExtra("up_date_type", upDateType);
        stopIntent.putExtra("shop_id", order.getCustID());
        startService(stopIntent);
    }

    //打印
    @OnClick(R.id.history_order_print)
    public void printOrderEvent() {
        Intent intent = new Intent(this, PrintActivity.class);
        Bundle bundle = new Bundle();
        // Both branches send the same JSON under the same key, and only billType differs: 1 for
        // car-sales orders and 2 otherwise.
        if (order.getOrderModel() == 1) {
            //车销
            bundle.putInt("billType", 1);
            bundle.putString("carsalesStr", new Gson().toJson(order));
        } else {
            bundle.putInt("billType", 2);
            bundle.putString("carsalesStr", new Gson().toJson(order));
        }

        intent.putExtras(bundle);
        intent.putExtra("back", 1);
        // finish() runs right after the hand-off, whatever printOrConnect does.
        BluetoothUtils.printOrConnect(this, intent);
        finish();
    }

    //复制
    @OnClick(R.id.history_order_copy)
    public void copyOrderEvent() {
        // Car-sales copies first run the car apply check for the logged-in user's car; if it
        // reports blocked, the new-order screen does not open.
        if (order.getOrderModel() == 1) {
            CarApplyChecker carApplyChecker = new CarApplyChecker(this, getLoginUser().getCarID());
            if (carApplyChecker.blocked) return;
        }

        Intent intent = new Intent(this, SalesmanOrderNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", order.getCustID());
        bundle.putInt("orderModel", order.getOrderModel());
        intent.putExtras(bundle);
        List<OrderGoods> list = zeroPriceForSpecialGoods(goodsList);
        // The Intent extra needs an ArrayList, so the returned list is cast to one.
        intent.putParcelableArrayListExtra("goods", (ArrayList<? extends Parcelable>) list);
        startActivity(intent);
    }


    /**
     * Sets the price to 0.0 on each line whose sales style is 2 or 3 and returns the same list.
     * The objects are changed in place, so goodsList keeps the zeroed prices too.
     */
    private List<OrderGoods> zeroPriceForSpecialGoods(List<OrderGoods> goods) {
        for (CarsalesGoods goo : goods) {
            if (goo.getSalesStyle() == 2 || goo.getSalesStyle() == 3) {
                goo.setGoodsPrice(Double.parseDouble("0.0"));
            }
        }
        return goods;
    }

}
