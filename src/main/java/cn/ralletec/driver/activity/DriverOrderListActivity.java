package cn.ralletec.driver.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.adapter2.CarsalesAdapter;
import cn.ralletec.api.CarsalesApi;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.data.Carsales;

import java.util.List;

/**
 * Lists the local orders waiting for delivery (status 2). Tapping one opens DriverOrderInfoActivity
 * with that order's "orderID".
 */
public class DriverOrderListActivity extends BaseNetActivity {

    @BindView(R.id.driver_order_list)
    RecyclerView driver_order_list;

    private CarsalesApi orderRepository;
    private CarsalesAdapter orderAdapter;
    private List<Carsales> pendingOrders;

    @Override
    protected int getLayoutResId() {
        return R.layout.driver_activity_order_list;
    }

    @Override
    public void initData() {
        super.initData();
        orderRepository = new CarsalesApi(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("待配送订单");
    }

    @Override
    public void initView() {
        super.initView();
        toolbar_left.setImageResource(R.drawable.ic_back);

        driver_order_list.setLayoutManager(new LinearLayoutManager(this));
        driver_order_list.addItemDecoration(new ListDividerDecoration(this));
        orderAdapter = new CarsalesAdapter(this, null);
        driver_order_list.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener((v, pos) -> {
            Intent intent = new Intent(DriverOrderListActivity.this, DriverOrderInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("orderID", pendingOrders.get(pos).getOrderID());
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Home, the cancel on the info screen and the back button of the finish screen set the
        // flag; it is cleared here so each change reloads the list once.
        if (preferencesUtil.getBoolean("driver_orderlist_isresume")) {
            preferencesUtil.putBoolean("driver_orderlist_isresume", false);
            pendingOrders = orderRepository.listCarsales(2, 1, 999);
            orderAdapter.setCarsalesList(pendingOrders);
        }
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
