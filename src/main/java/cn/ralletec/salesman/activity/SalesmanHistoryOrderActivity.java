package cn.ralletec.salesman.activity;

import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.OrderAdapter;
import cn.ralletec.salesman.bean.OrderBean;
import cn.ralletec.salesman.data.Order;
import cn.ralletec.util.DateUtils;

import java.util.List;

/**
 * The salesman's own orders between two dates, loaded page by page as the list is scrolled to its
 * end. Tapping an order loads its goods and opens SalesmanHistoryOrderInfoActivity.
 */
public class SalesmanHistoryOrderActivity extends BaseOrderListActivity {

    @BindView(R.id.history_order_start_time_view)
    TextView historyOrderStartTimeView;
    @BindView(R.id.history_order_end_time_view)
    TextView historyOrderEndTimeView;
    @BindView(R.id.history_order_recycler_view)
    RecyclerView historyOrderRecyclerView;

    private OrderAdapter orderAdapter;
    DatePickerHelper datePopup = null;

    /**
     * Next page to request; page 1 replaces the list and later pages are appended.
     */
    private int pageNum = 1;
    /**
     * False while a page is loading and after an empty page, so scrolling asks for no more.
     */
    private boolean hasMorePages = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_history_order;
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("历史订单");
    }

    @Override
    public void initView() {
        super.initView();
        String today = DateUtils.todayDate();
        historyOrderStartTimeView.setText(today);
        historyOrderEndTimeView.setText(today);

        historyOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyOrderRecyclerView.addItemDecoration(new ListDividerDecoration(this));
        orderAdapter = new OrderAdapter(this, orders, this);
        historyOrderRecyclerView.setAdapter(orderAdapter);
        historyOrderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && hasMorePages && !recyclerView.canScrollVertically(1)) {
                    loadOrders();
                }
            }
        });

        searchOrders();
    }

    @OnClick(R.id.history_order_start_view)
    public void selectBeginDateEvent() {
        if (datePopup == null) {
            datePopup = new DatePickerHelper(this);
        }
        datePopup.showDatePickerFor(historyOrderStartTimeView);
    }

    @OnClick(R.id.history_order_end_view)
    public void selectEndDateEvent() {
        if (datePopup == null) {
            datePopup = new DatePickerHelper(this);
        }
        datePopup.showDatePickerFor(historyOrderEndTimeView);
    }

    @OnClick(R.id.history_order_search_button)
    public void searchOrders() {
        pageNum = 1;
        loadOrders();
    }

    /**
     * Sends the range as seconds: from the start of the first day to the end of the last day.
     */
    private void loadOrders() {
        hasMorePages = false;
        int start = (int) DateUtils.parseDayToSeconds(historyOrderStartTimeView.getText().toString());
        int end = (int) DateUtils.parseDayToSeconds(historyOrderEndTimeView.getText().toString()) + 24 * 3600 - 1;
        progressDialog.show();
        orderRepository.fetchOrder(start, end, pageNum, orderCallback.init(mCompositeDisposable, progressDialog));
    }

    private ProgressObserver<OrderBean> orderCallback = new ProgressObserver<OrderBean>() {
        @Override
        public void onNext(OrderBean bean) {
            super.onNext(bean);
            if (bean.getStatus() == 1) {
                if (pageNum == 1) {
                    orders.clear();
                }
                List<Order> page = bean.getOrder();
                if (page != null && page.size() > 0) {
                    orders.addAll(page);
                    pageNum = pageNum + 1;
                    hasMorePages = true;
                } else if (pageNum == 1) {
                    Toast.makeText(SalesmanHistoryOrderActivity.this, "当前没有数据！", Toast.LENGTH_SHORT).show();
                }
                orderAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(SalesmanHistoryOrderActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
