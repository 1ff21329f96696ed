/*
 * Shows the driver's order history between two dates as a paged list and opens an order's detail
 * screen when a row is tapped. initView fills both date fields with today's date, and onCreate
 * requests page 1. Each response reaches orderListObserver, which advances pageNum and sets
 * hasMorePages. The adapter's load-more callback and refreshOrders both go through loadOrders and
 * share that state. The date text is read at request time, so a newly picked date only takes
 * effect on the next search or refresh, and a preference flag checked in onResume forces a reload
 * from page 1.
 */
package cn.ralletec.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.util.DateUtils;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.adapter2.OrderAdapter;
import cn.ralletec.api.CarsalesApi;
import cn.ralletec.driver.bean.GetOrderListBean;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.data.Order;

import java.util.List;

public class DriverOrderHistoryActivity extends BaseNetActivity {

    @BindView(2131231118)
    RecyclerView driver_order_history_recyclerview;
    @BindView(2131231206)
    TextView history_orde_start_time_view;
    @BindView(2131231203)
    TextView history_orde_end_time_view;
    
    private OrderAdapter orderAdapter;
    /**
     * Next page to request. It starts at 1 and grows by one after each non-empty page; page 1 also
     * decides whether results replace the list and whether the progress dialog shows.
     */
    private int pageNum = 1;
    /**
     * Gate for the load-more callback. It is true only after a non-empty page, so reaching the end
     * of the list after an empty page or an error sends no request.
     */
    private boolean hasMorePages = false;
    private CarsalesApi driverOrderService;
    
    @Override
    protected int getLayoutResId() {
        return 2131427457;
    }
    
    @Override
    public void initData() {
        super.initData();
    }
    
    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("历史配送");
    }
    
    @Override
    public void initView() {
        super.initView();
        toolbar_left.setImageResource(2131165502);
        // Both bounds default to the same day, so the first query covers only today.
        String currentDate = DateUtils.todayDate();
        history_orde_start_time_view.setText(currentDate);
        history_orde_end_time_view.setText(currentDate);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        driver_order_history_recyclerview.setLayoutManager(linearLayoutManager);
        // Starts with no data; the first response fills it through setNewData.
        orderAdapter = new OrderAdapter(null);
        driver_order_history_recyclerview.setAdapter(orderAdapter);
        driver_order_history_recyclerview.addItemDecoration(new ListDividerDecoration(this));

        // The adapter calls this when the list is scrolled to its end; with hasMorePages false
        // nothing is requested.
        orderAdapter.setOnLoadMoreListener(() -> {
            if (hasMorePages){
                loadOrders();
            }
        }, driver_order_history_recyclerview);

        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, DriverOrderHistoryInfoActivity.class);
            Bundle bundle = new Bundle();
            // position indexes the adapter's current data, so the ID belongs to the tapped row; it
            // travels as a long under "outID", which the detail screen reads back.
            bundle.putLong("outID", orderAdapter.getData().get(position).getOrderID());
            intent.putExtras(bundle);
            startActivity(intent);
        });
        
    }
    
    /**
     * Created on first use and shared by both date fields; each showDatePickerFor call targets the
     * text view it is given.
     */
    DatePickerHelper datePickerDialog = null;
    @OnClick(2131231228)
    public void onHistoryOrderStartViewClicked() {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerHelper(this);
        }
        datePickerDialog.showDatePickerFor(history_orde_start_time_view);
    }
    
    @OnClick(2131231204)
    public void onHistoryOrdeEndViewClicked() {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerHelper(this);
        }
        datePickerDialog.showDatePickerFor(history_orde_end_time_view);
    }
    
    @OnClick(2131231205)
    public void onHistoryOrdeSearchButtonClicked() {
        refreshOrders();
    }
    
    @OnClick(2131231890)
    public void onViewClicked() {
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        driverOrderService = new CarsalesApi(mClass);
        // The first page uses whatever the two date views hold at this point.
        loadOrders();
    }

    private void loadOrders() {
        // Only page 1 shows the dialog; later pages load without it.
        if (pageNum == 1) progressDialog.show();
        // Both dates go out as the trimmed text of their views.
        driverOrderService.getOrderList(pageNum,
                history_orde_start_time_view.getText().toString().trim(),
                history_orde_end_time_view.getText().toString().trim(),
                orderListObserver.init(mCompositeDisposable, progressDialog));
    }

    /**
     * Resetting pageNum to 1 makes the next response replace the list instead of appending to it;
     * clearing hasMorePages stops load-more from requesting another page in the meantime.
     */
    private void refreshOrders(){
        hasMorePages = false;
        pageNum = 1;
        loadOrders();
    }

    private ProgressObserver<GetOrderListBean> orderListObserver = new ProgressObserver<GetOrderListBean>() {
        @Override
        public void onNext(GetOrderListBean bean) {
            super.onNext(bean);
            if (bean.getStatus()==1){
                List<Order> orderList = bean.getOrder();
                // Example: page 1 with 20 orders replaces the list, pageNum becomes 2 and
                // load-more is enabled; page 2 with 5 orders appends them and pageNum becomes 3;
                // an empty page 3 ends loading.
                if (orderList!=null && orderList.size()!=0){
                    if (pageNum == 1){
                        orderAdapter.setNewData(orderList);
                    }else{
                        orderAdapter.addData(orderList);
                    }
                    pageNum = pageNum + 1;
                    orderAdapter.loadMoreComplete();
                    hasMorePages = true;
                }else{
                    // A null or empty first page clears the list and shows the no-data message; an
                    // empty later page keeps the rows already shown.
                    if (pageNum == 1){
                        orderAdapter.setNewData(orderList);
                        Toast.makeText(DriverOrderHistoryActivity.this, "当前没有数据！", Toast.LENGTH_SHORT).show();
                    }
                    orderAdapter.loadMoreEnd();
                    hasMorePages = false;
                }
            }else{
                // A status other than 1 stops paging and shows the server message; pageNum is left
                // unchanged, so only refreshOrders starts over.
                hasMorePages = false;
                Toast.makeText(DriverOrderHistoryActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each time it is set it triggers exactly one
        // refresh.
        if (preferencesUtil.getBoolean("isfresh")){
            preferencesUtil.putBoolean("isfresh", false);
            refreshOrders();
        }
    }
}
