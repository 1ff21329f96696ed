/*
 * Shows one arrears-clearing record and lets the salesman cancel it. initView reads the record
 * from intent extras, fills the text views, sets up the goods list and then calls loadOrderInfo.
 * That call fetches the linked order and fills in its total money and goods. The clear button
 * calls submitClear, which asks ArrearsService to cancel the clearing by id. A status of 1 starts
 * ShopUpDateService for the customer, and when the request stream completes the screen is closed.
 * initData must run before initView, because loadOrderInfo uses the repository and the goods list
 * it creates.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.business.ArrearsService;
import cn.ralletec.business.OrderRepository;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.OrderGoodsAdapter;
import cn.ralletec.salesman.bean.GetOrderInfoBean;
import cn.ralletec.salesman.data.OrderGoods;
import cn.ralletec.salesman.service.ShopUpDateService;
import cn.ralletec.util.DateUtils;
import cn.ralletec.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户清欠详情
 */

public class SalesmanClearInfoActivity extends BaseNetActivity implements View.OnClickListener {
    //订单ID
    private long orderId;

    /**
     * Identifier of the clearing record; shown as-is and sent as a string when the clearing is
     * cancelled.
     */
    private long clearId;

    private double clearMoney;

    private String custName;

    private String clearRemark;

    private int custId;

    /**
     * Epoch seconds taken from the intent; initView multiplies by 1000L before formatting.
     */
    private int clearTime;


    private TextView clearIdText, clearNameText, totalMoneyText, clearMoneyText, clearTimeText, clearRemarkText;

    private RecyclerView goodsRecycler;
    private OrderGoodsAdapter goodsAdapter;
    /**
     * The same list object the adapter holds, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private List<OrderGoods> goods;


    private TextView clearButton;


    private OrderRepository infoModel;
    /**
     * Handles the order-info response: on status 1 it fills the total and goods, and otherwise it
     * only shows the server message.
     */
    private ProgressObserver<GetOrderInfoBean> infoObserver =
            new ProgressObserver<GetOrderInfoBean>() {
                @Override
                public void onNext(GetOrderInfoBean result) {
                    super.onNext(result);

                    if (result.getStatus() == 1) {
                        String totalMoney = result.getOrder_info().getTotalMoney();
                        String realMoney = result.getOrder_info().getRealMoney();
                        List<OrderGoods> goodsList = result.getOrder_goods();

                        // If either amount is empty, the method returns before touching the views,
                        // so the total stays at 0元 and the goods list stays as it was; realMoney
                        // is used only for this check.
                        if (totalMoney.isEmpty() || realMoney.isEmpty()) {
                            return;
                        }
                        totalMoneyText.setText(totalMoney + "元");
                        // Clearing and refilling in place keeps the adapter's reference valid
                        // before notifyDataSetChanged redraws it.
                        goods.clear();
                        goods.addAll(goodsList);
                        goodsAdapter.notifyDataSetChanged();
                        Toast.makeText(MainApp.getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MainApp.getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }
            };

    /**
     * Without a network, no request is sent and only a toast is shown, so the total stays at its
     * placeholder.
     */
    public void loadOrderInfo() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            infoModel.fetchOrderInfo(orderId, infoObserver.init(mCompositeDisposable, progressDialog));
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {
        super.initData();
        infoModel = new OrderRepository(mClass);
        goods = new ArrayList<>();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("清欠详情");
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // Missing extras fall back to 0 for numbers and null for strings, so a record opened
        // without extras shows id 0 and requests order 0.
        clearId = intent.getLongExtra("clearID", 0);
        orderId = intent.getLongExtra("orderID", 0);
        clearMoney = intent.getDoubleExtra("clearMoney", 0);
        custName = intent.getStringExtra("custName");
        clearRemark = intent.getStringExtra("clearRemark");
        custId = intent.getIntExtra("custID", 0);
        clearTime = intent.getIntExtra("clearTime", 0);
        intent.getIntExtra("payStyle", 0);

        clearIdText = findViewById(R.id.clear_info_id_view);
        clearIdText.setText(clearId + "");

        clearNameText = findViewById(R.id.clear_info_shop_view);
        clearNameText.setText(custName);

        totalMoneyText = findViewById(R.id.clear_info_total_money_view);
        // Placeholder until loadOrderInfo's response replaces it.
        totalMoneyText.setText(0 + "元");

        clearMoneyText = findViewById(R.id.clear_info_money_view);
        clearMoneyText.setText(clearMoney + "元");

        clearTimeText = findViewById(R.id.clear_info_time_view);
        // The long multiplication matters: a typical time such as 1600000000 seconds times 1000
        // overflows int but fits in long as 1600000000000 milliseconds.
        clearTimeText.setText(DateUtils.formatTime(clearTime * 1000L, "yyyy-MM-dd HH:mm:ss"));

        clearRemarkText = findViewById(R.id.clear_info_remark_view);
        clearRemarkText.setText(clearRemark);

        goodsRecycler = findViewById(R.id.clear_info_recycler_view);
        goodsRecycler.setLayoutManager(new FullyLinearLayoutManager(this));
        goodsAdapter = new OrderGoodsAdapter(this, goods);
        goodsRecycler.setAdapter(goodsAdapter);
        goodsRecycler.addItemDecoration(new ListDividerDecoration(this));

        clearButton = findViewById(R.id.clear_info_clear_button);
        clearButton.setOnClickListener(this);
        // Called last, so the adapter and the text views already exist when the response arrives.
        loadOrderInfo();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.salesman_clear_info_activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.clear_info_clear_button:
                submitClear();
                break;
            default:
                break;
        }

    }

    /**
     * Each call builds a new service and observer, so repeated taps send separate cancel requests.
     */
    public void submitClear() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ArrearsService exitModel = new ArrearsService(mClass);
            ProgressObserver<BaseResponse> loginObserver = new ProgressObserver<BaseResponse>() {
                // finish runs on completion whatever the status was, so the screen also closes
                // after a rejected cancel.
                @Override
                public void onComplete() {
                    super.onComplete();
                    finish();
                }

                @Override
                public void onNext(BaseResponse response) {

                    if (response.getStatus() == 1) {
                        Toast.makeText(SalesmanClearInfoActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        // Runs only on success: it asks ShopUpDateService to update with
                        // up_date_type 3 for this record's customer id.
                        startUpdateService(3);
                    } else {
                        Toast.makeText(SalesmanClearInfoActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            exitModel.cancelClearing(String.valueOf(clearId), loginObserver.init(mCompositeDisposable, progressDialog));
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }

    }

    private void startUpdateService(int type) {
        Intent intent = new Intent();
        intent.setClass(this, ShopUpDateService.class);
        intent.putExtra("up_date_type", type);
        intent.putExtra("shop_id", custId);
        startService(intent);
    }
}
