/*
 * Shows a salesperson's order totals, cleared and owed amounts, and four detail lists for a date
 * range, and hands the last result to the print screen. initData sets both dates to today and
 * sends the first SalesStatManager.fetchOrderCheck request. initView then shows those dates and
 * looks up the totals views and the four RecyclerViews with their adapters. Each successful
 * response in checkCallback updates the totals, swaps each list and passes it to its adapter, and
 * saves a JSON copy plus a range label for printing. Taps on the date, query and print views all
 * go through onClick.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.business.SalesStatManager;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.print.BluetoothUtils;
import cn.ralletec.common.print.PrintActivity;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.OrderCheckGoodsAdapter;
import cn.ralletec.salesman.adapter.OrderCheckShopAdapter;
import cn.ralletec.salesman.data.OrderCheckGoods;
import cn.ralletec.salesman.data.OrderCheckInfo;
import cn.ralletec.salesman.data.OrderCheckShop;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 业务员今日汇总
 */
public class SalesmanTodaySummaryActivity extends BaseNetActivity implements View.OnClickListener {
    /**
     * The date fields only display the range. querySummary reads them back into startDate and
     * endDate.
     */
    @BindView(R.id.summary_start_time_view)
    TextView summaryStartTimeView;
    @BindView(R.id.summary_end_time_view)
    TextView summaryEndTimeView;

    // 今日订单
    private TextView ordersTotalView;
    private TextView ordersMoneyView;
    // 清账
    private TextView clearTotalView;
    // 欠款
    private TextView arrearsView;
    // 今日押金、陈列
    private TextView depositView;
    private TextView displayView;

    private RecyclerView salesRecycler;
    private RecyclerView returnRecycler;
    private RecyclerView clearShopRecycler;
    private RecyclerView arrearsShopRecycler;

    private String summaryJson = ""; //打印数据
    /**
     * Range label for the printout, built as the start and end dates joined by a tilde when a
     * response succeeds.
     */
    private String summaryTimeStr = "";
    /**
     * Set from the date fields by querySummary before each request; the callback reads them when
     * it builds summaryTimeStr.
     */
    String startDate = "";
    String endDate = "";
    /**
     * Created on the first date tap and shared by both date fields.
     */
    private DatePickerHelper datePopup = null;

    /**
     * The list fields start empty so each adapter has a list to wrap in initView. The callback
     * later reassigns them and passes the new lists through updateGoods and updateShops.
     */
    private OrderCheckGoodsAdapter salesAdapter = null;
    private List<OrderCheckGoods> salesOrders = new ArrayList<>();
    private OrderCheckGoodsAdapter returnAdapter = null;
    private List<OrderCheckGoods> returnOrders = new ArrayList<>();
    private OrderCheckShopAdapter clearShopAdapter = null;
    private List<OrderCheckShop> clearShops = new ArrayList<>();
    private OrderCheckShopAdapter arrearsShopAdapter = null;
    private List<OrderCheckShop> arrearsShops = new ArrayList<>();

    private SalesStatManager orderCheckApi = new SalesStatManager();
    /**
     * Only a status of 1 changes anything. Any other status leaves the totals, the lists and the
     * print data from the previous success.
     */
    private ProgressObserver<OrderCheckInfo> checkCallback = new ProgressObserver<OrderCheckInfo>() {
        @Override
        public void onNext(OrderCheckInfo orderCheckInfo) {
            super.onNext(orderCheckInfo);
            if (orderCheckInfo.getStatus() == 1) {
                // Each amount is shown as returned, with the 元 suffix appended.
                ordersTotalView.setText(orderCheckInfo.getToday().getTodayOrdersTotal() + "元");
                ordersMoneyView.setText(orderCheckInfo.getToday().getTodayOrdersMoney() + "元");
                clearTotalView.setText(orderCheckInfo.getClearTotal() + "元");
                arrearsView.setText(orderCheckInfo.getSalesArrears() + "元");
                depositView.setText(orderCheckInfo.getToday().getTodayDepositMoney() + "元");
                displayView.setText(orderCheckInfo.getToday().getTodayDisplayMoney() + "元");

                // Each list field is replaced by the response's list and then handed to its
                // adapter's update method.
                salesOrders = orderCheckInfo.getSalesOrderList();
                salesAdapter.updateGoods(salesOrders);
                returnOrders = orderCheckInfo.getReturnOrderList();
                returnAdapter.updateGoods(returnOrders);
                clearShops = orderCheckInfo.getClearShopList();
                clearShopAdapter.updateShops(clearShops);
                arrearsShops = orderCheckInfo.getArrearsShopList();
                arrearsShopAdapter.updateShops(arrearsShops);

                // The whole response object is serialized, not only the parts shown on screen, and
                // that JSON is what printing sends.
                Gson gson = new Gson();
                summaryJson = gson.toJson(orderCheckInfo);
                // Uses startDate and endDate as they stand when the response arrives; querySummary
                // sets them just before sending.
                summaryTimeStr = startDate + "~" + endDate;
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
        // Both ends start at today in yyyy-MM-dd form, and initView copies them into the date
        // fields.
        startDate = endDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        // The first request is sent here, before initView; the callback fills the views and
        // adapters that initView creates.
        orderCheckApi.fetchOrderCheck(startDate, endDate, mClass, checkCallback.init(mCompositeDisposable, progressDialog));
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("今日汇总");
    }

    @Override
    public void initView() {
        super.initView();
        summaryStartTimeView.setText(startDate);
        summaryEndTimeView.setText(endDate);

        ordersTotalView = (TextView) findViewById(R.id.orders_total_view);
        ordersMoneyView = (TextView) findViewById(R.id.orders_money_view);

        clearTotalView = (TextView) findViewById(R.id.clear_total_view);
        arrearsView = (TextView) findViewById(R.id.arrears_view);
        depositView = (TextView) findViewById(R.id.deposit_view);
        displayView = (TextView) findViewById(R.id.display_view);

        LinearLayout salesLayout = (LinearLayout) findViewById(R.id.sales_list_layout);
        salesRecycler = (RecyclerView) findViewById(R.id.sales_list_recycler);
        salesRecycler.setLayoutManager(new LinearLayoutManager(this));
        salesRecycler.addItemDecoration(new ListDividerDecoration(this));
        salesAdapter = new OrderCheckGoodsAdapter(this, salesOrders);
        salesRecycler.setAdapter(salesAdapter);

        LinearLayout returnLayout = (LinearLayout) findViewById(R.id.return_list_layout);
        returnRecycler = (RecyclerView) findViewById(R.id.return_list_recycler);
        returnRecycler.setLayoutManager(new LinearLayoutManager(this));
        returnRecycler.addItemDecoration(new ListDividerDecoration(this));
        returnAdapter = new OrderCheckGoodsAdapter(this, returnOrders);
        returnRecycler.setAdapter(returnAdapter);

        LinearLayout clearShopLayout = (LinearLayout) findViewById(R.id.clear_shop_layout);
        clearShopRecycler = (RecyclerView) findViewById(R.id.clear_shop_recycler);
        clearShopRecycler.setLayoutManager(new LinearLayoutManager(this));
        clearShopRecycler.addItemDecoration(new ListDividerDecoration(this));
        // The two shop adapters differ only in the last argument: 1 for the cleared list and 2 for
        // the arrears list.
        clearShopAdapter = new OrderCheckShopAdapter(this, clearShops, 1);
        clearShopRecycler.setAdapter(clearShopAdapter);

        LinearLayout arrearsShopLayout = (LinearLayout) findViewById(R.id.arrears_shop_layout);
        arrearsShopRecycler = (RecyclerView) findViewById(R.id.arrears_shop_recycler);
        arrearsShopRecycler.setLayoutManager(new LinearLayoutManager(this));
        arrearsShopRecycler.addItemDecoration(new ListDividerDecoration(this));
        arrearsShopAdapter = new OrderCheckShopAdapter(this, arrearsShops, 2);
        arrearsShopRecycler.setAdapter(arrearsShopAdapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_salesman_today_summary;
    }

    /**
     * Each branch checks a different id, so at most one branch runs per tap.
     */
    @OnClick({R.id.summary_start_view, R.id.summary_end_view, R.id.summary_query_view, R.id.summary_print_view})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.summary_start_view) {
            if (datePopup == null) {
                datePopup = new DatePickerHelper(this);
            }
            datePopup.showDatePickerFor(summaryStartTimeView);
        }
        if (view.getId() == R.id.summary_end_view) {
            if (datePopup == null) {
                datePopup = new DatePickerHelper(this);
            }
            datePopup.showDatePickerFor(summaryEndTimeView);
        }
        if (view.getId() == R.id.summary_query_view) {
            querySummary();
        }
        if (view.getId() == R.id.summary_print_view) {
            printSummary();
        }
    }

    /**
     * 查询打单汇总
     */
    public void querySummary() {
        startDate = summaryStartTimeView.getText().toString();
        endDate = summaryEndTimeView.getText().toString();
        // The dialog is shown here and is also passed to the observer through init.
        progressDialog.show();

        orderCheckApi.fetchOrderCheck(startDate, endDate, mClass, checkCallback.init(mCompositeDisposable, progressDialog));
    }

    /**
     * 打印汇总
     */
    public void printSummary() {
        // The range label and summaryJson both come from the last successful query.
        Intent intent = new Intent(this, PrintActivity.class);
        Bundle bundle = new Bundle();
        // billType, summaryStr and timeStr are the extras this screen sends to PrintActivity.
        bundle.putInt("billType", 6);
        bundle.putString("summaryStr", summaryJson);
        bundle.putString("timeStr", summaryTimeStr);
        intent.putExtras(bundle);
        // The intent is handed to BluetoothUtils.printOrConnect rather than started directly.
        BluetoothUtils.printOrConnect(this, intent);
    }
}
