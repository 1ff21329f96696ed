/*
 * Lists the driver's delivery orders with pull-to-refresh, and opens the detail screen for a
 * tapped row. loadDeliveryList empties the shared orders list, then requests it again through
 * fetchSendList. A valid reply replaces the list's contents and refreshes the adapter. Taps arrive
 * through onItemClick, because the adapter is given this activity as its listener.
 */
package cn.ralletec.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ralletec.R;
import cn.ralletec.adapter2.DeliveryOrderAdapter;
import cn.ralletec.api.SendRequest;
import cn.ralletec.listener.ItemClickListener;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.cptr.PtrClassicFrameLayout;
import cn.ralletec.common.cptr.PtrFrameLayout;
import cn.ralletec.common.cptr.PtrDefaultHandler;
import cn.ralletec.driver.bean.GetSendListBean;
import cn.ralletec.driver.data.DeliveryOrder;
import cn.ralletec.network.ProgressObserver;

import java.util.ArrayList;
import java.util.List;

public class DriverDeliveryListActivity extends BaseNetActivity implements ItemClickListener {

    private SendRequest listRepository;

    /**
     * Created with the activity on the main thread, so delayed runnables posted to it run on the
     * UI thread.
     */
    Handler handler = new Handler();
    /**
     * The adapter holds this same instance, so it is only cleared and refilled, never reassigned.
     */
    private List<DeliveryOrder> orders = new ArrayList<>();
    private DeliveryOrderAdapter adapter;

    @BindView(R.id.plan_send_list)
    RecyclerView plan_send_list;

    @BindView(R.id.plan_send_ptr_view)
    PtrClassicFrameLayout plan_send_ptr_view;

    /**
     * The refresh indicator is stopped after a fixed 2000 ms, whether or not the reply has arrived
     * by then.
     */
    private PtrDefaultHandler refreshListener = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            loadDeliveryList();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    plan_send_ptr_view.refreshComplete();
                }
            }, 2000);
        }
    };

    @Override protected int getLayoutResId() {
        return R.layout.activity_plan_delivery_list;
    }

    @Override public void initData() {
        super.initData();

        listRepository =  new SendRequest(mClass);
    }

    @Override public void initHead() {
        super.initHead();

        toolbar_title.setText("派单列表");
    }

    @Override public void initView() {
        super.initView();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        plan_send_list.setLayoutManager(manager);
        plan_send_list.addItemDecoration(new ListDividerDecoration(this));
        adapter = new DeliveryOrderAdapter(this, orders);
        adapter.setListener(this);
        plan_send_list.setAdapter(adapter);
        // The first load happens here, before the refresh handler is installed on the next lines.
        loadDeliveryList();

        plan_send_ptr_view.setPtrHandler(refreshListener);
        // Only pull-down refresh is active, and the list is never paged.
        plan_send_ptr_view.setLoadMoreEnable(false);
    }

    private void loadDeliveryList() {
        // Cleared and redrawn before the request, so no old rows show while the reply is awaited.
        orders.clear();
        adapter.notifyDataSetChanged();
        // Passes null where the other screens pass a progress dialog.
        listRepository.fetchSendList(sendListCallback.init(mCompositeDisposable,null));
    }

    private ProgressObserver sendListCallback = new ProgressObserver<GetSendListBean>(){
        @Override
        public void onNext(GetSendListBean getSendListBean) {
            super.onNext(getSendListBean);
            // Replies whose status is not 1, or whose results are null, are ignored, so the list
            // stays empty after the clear above.
            if (getSendListBean.getStatus() == 1 && getSendListBean.getResults() != null) {

                // Cleared again because overlapping requests, such as quick repeated pulls, would
                // otherwise append their results on top of each other.
                orders.clear();
                orders.addAll(getSendListBean.getResults());
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override public void onItemClick(View view, int position) {

        // Guards against an empty list; the position is used as an index into orders as it is at
        // tap time.
        if (orders.size() > 0) {

            Intent intent = new Intent(this, DriverDeliveryInfoActivity.class);
            // The id is passed on under "outID", the key DriverDeliveryInfoActivity reads.
            String outID = orders.get(position).getOutID();

            Bundle bundle = new Bundle();
            bundle.putString("outID", outID);
            intent.putExtras(bundle);

            startActivity(intent);

        } else {
            Toast.makeText(this, "请下拉刷新数据", Toast.LENGTH_SHORT).show();
        }

    }

}
