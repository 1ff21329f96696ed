package cn.ralletec.salesman.activity;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ralletec.R;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.OrderAdapter;
import cn.ralletec.salesman.bean.OrderBean;
import cn.ralletec.salesman.data.Order;

import java.util.List;

/**
 * The orders of one shop (bundle int "shopId"), reloaded each time the screen shows. Tapping an
 * order loads its goods and opens SalesmanHistoryOrderInfoActivity.
 */
public class SalesmanShopOrderListActivity extends BaseOrderListActivity {

    @BindView(R.id.shop_order_recycler_view)
    RecyclerView shopOrderRecyclerView;

    private int shopId = 0;
    private ShopManager shopManager;
    private OrderAdapter orderAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_shop_order_list;
    }

    @Override
    public void initData() {
        super.initData();
        shopId = getIntent().getExtras().getInt("shopId");
        shopManager = new ShopManager(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("订单列表");
    }

    @Override
    public void initView() {
        super.initView();
        shopOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopOrderRecyclerView.addItemDecoration(new ListDividerDecoration(this));
        orderAdapter = new OrderAdapter(this, orders, this);
        shopOrderRecyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        progressDialog.show();
        shopManager.fetchOrder(String.valueOf(shopId), orderCallback.init(mCompositeDisposable, progressDialog));
    }

    private ProgressObserver<OrderBean> orderCallback = new ProgressObserver<OrderBean>() {
        @Override
        public void onNext(OrderBean bean) {
            super.onNext(bean);
            if (bean.getStatus() == 1) {
                orders.clear();
                if (bean.getOrder() != null) {
                    orders.addAll(bean.getOrder());
                }
                orderAdapter.notifyDataSetChanged();
                toolbar_title.setText("订单列表(" + orders.size() + ")");
                if (orders.size() == 0) {
                    Toast.makeText(SalesmanShopOrderListActivity.this, "当前没有数据！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(SalesmanShopOrderListActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
