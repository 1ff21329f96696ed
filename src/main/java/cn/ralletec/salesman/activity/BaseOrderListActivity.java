package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.widget.Toast;

import cn.ralletec.business.OrderRepository;
import cn.ralletec.callback.OnCheckListener;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.bean.GetOrderInfoBean;
import cn.ralletec.salesman.data.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the salesman's order lists: tapping a row loads that order's goods and opens
 * SalesmanHistoryOrderInfoActivity. Subclasses fill orders and show them with an OrderAdapter
 * that reports taps here.
 */
public abstract class BaseOrderListActivity extends BaseNetActivity implements OnCheckListener {

    protected OrderRepository orderRepository;
    protected List<Order> orders = new ArrayList<>();
    /**
     * The order whose goods are being loaded for the detail screen.
     */
    private Order selectedOrder;

    @Override
    public void initData() {
        super.initData();
        orderRepository = new OrderRepository(mClass);
    }

    @Override
    public void onItemChecked(int position) {
        selectedOrder = orders.get(position);
        progressDialog.show();
        orderRepository.fetchOrderInfo(selectedOrder.getOrderID(), orderInfoCallback.init(mCompositeDisposable, progressDialog));
    }

    /**
     * The order of the list row gets the goods lines of the reply and goes to the detail screen.
     */
    private ProgressObserver<GetOrderInfoBean> orderInfoCallback = new ProgressObserver<GetOrderInfoBean>() {
        @Override
        public void onNext(GetOrderInfoBean bean) {
            super.onNext(bean);
            if (bean.getStatus() == 1) {
                selectedOrder.setOrderGoods(bean.getOrder_goods());
                Intent intent = new Intent(BaseOrderListActivity.this, SalesmanHistoryOrderInfoActivity.class);
                intent.putExtra("data", selectedOrder);
                startActivity(intent);
            } else {
                Toast.makeText(BaseOrderListActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
