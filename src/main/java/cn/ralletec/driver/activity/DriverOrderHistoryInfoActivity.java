/*
 * Shows one past delivery order with its goods. initData turns the "outID" long extra into the
 * string orderId, and onCreate fetches that order's details and goods. orderInfoObserver then
 * fills the header views and the goods list through showOrder. goodsAdapter exists only after a
 * response with at least one goods item arrives, so nothing may use it before then. A button
 * passes the same orderId to DriverCancelArrivedOrderFinishActivity and closes this screen.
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

import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.adapter2.CarsalesGoodsAdapter;
import cn.ralletec.api.CarsalesApi;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.driver.bean.GetDriverOrderInfoBean;
import cn.ralletec.network.ProgressObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DriverOrderHistoryInfoActivity extends BaseNetActivity {

    @BindView(2131231113)
    TextView driver_order_history_info_orderID;
    @BindView(2131231117)
    TextView driver_order_history_info_time;
    @BindView(2131231114)
    TextView driver_order_history_info_order_money;
    @BindView(2131231116)
    TextView driver_order_history_info_real_money;
    @BindView(2131231115)
    TextView driver_order_history_info_outRemark;
    @BindView(2131231112)
    RecyclerView driver_order_history_info_list;

    private CarsalesGoodsAdapter goodsAdapter;
    /**
     * Backing list shared with the adapter; responses append to it, and the adapter shows the new
     * rows after notifyDataSetChanged.
     */
    private List<CarsalesGoods> goodsList = new ArrayList<>();
    private String orderId;
    private CarsalesApi driverOrderService;
    
    @Override
    protected int getLayoutResId() {
        return 2131427440;
    }
    
    @Override
    public void initData() {
        super.initData();
        // A missing extra gives 0, so orderId becomes "0"; any other long is sent as its decimal
        // text, e.g. 42 becomes "42".
        orderId = getIntent().getLongExtra("outID", 0) + "";
    }
    
    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("订单详情");
    }
    
    @Override
    public void initView() {
        super.initView();
        toolbar_left.setImageResource(2131165502);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        driver_order_history_info_list.setLayoutManager(layoutManager);
    }
    
    @OnClick(2131231890)
    public void onViewClicked() {
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog opens before the request and is handed to the observer through init.
        progressDialog.show();
        driverOrderService = new CarsalesApi(mClass);
        // Relies on initData having set orderId before this call.
        driverOrderService.getDriverOrderInfo(orderId, orderInfoObserver.init(mCompositeDisposable, progressDialog));
    }

    private ProgressObserver<GetDriverOrderInfoBean> orderInfoObserver = new ProgressObserver<GetDriverOrderInfoBean>(){
        @Override
        public void onNext(GetDriverOrderInfoBean bean) {
            super.onNext(bean);
            if (bean.getStatus() == 1){
                String orderID = bean.getOrder().getOrderID();
                String arriveTime = bean.getOrder().getArriveTime();
                String payMoney = bean.getOrder().getPayMoney();
                String realMoney = bean.getOrder().getRealMoney();
                String orderRemark = bean.getOrder().getOrderRemark();
                int payWay = bean.getOrder().getPayWay();
                List<CarsalesGoods> goods = bean.getGoods();
                // A status-1 response with no goods shows the no-data message and leaves every
                // view and the list empty; header fields are filled only together with goods.
                if (goods!=null && goods.size() !=0){
                    goodsList.addAll(goods);
                    // showOrder must run before refresh, because it creates goodsAdapter.
                    showOrder(orderID, arriveTime, payMoney, realMoney, orderRemark, payWay);
                    goodsAdapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(DriverOrderHistoryInfoActivity.this, "当前没有数据！", Toast.LENGTH_SHORT).show();
                }

            }else{
                // Any status other than 1 shows only the server's message.
                Toast.makeText(DriverOrderHistoryInfoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    public void showOrder(String orderID, String arriveTime, String payMoney, String realMoney, String orderRemark, int payWay){
        driver_order_history_info_orderID.setText(orderID);
        // arriveTime is whole seconds held as text; parseLong throws NumberFormatException on null
        // or non-digit text. Multiplying by 1000 gives the milliseconds Date expects, e.g. "90"
        // becomes 90000.
        long timeLong = Long.parseLong(arriveTime);
        timeLong = timeLong*1000;
        // No time zone or locale is given, so the device defaults apply to the shown time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startTime = simpleDateFormat.format(new Date(timeLong));
        driver_order_history_info_time.setText(startTime);
        driver_order_history_info_order_money.setText(realMoney);
        driver_order_history_info_real_money.setText(payMoney);
        driver_order_history_info_outRemark.setText(orderRemark);
        // The adapter gets the same goodsList the observer filled, along with payWay.
        goodsAdapter = new CarsalesGoodsAdapter(this, goodsList, payWay);
        driver_order_history_info_list.setAdapter(goodsAdapter);
        driver_order_history_info_list.addItemDecoration(new ListDividerDecoration(this));
    }
    
    @OnClick(2131230846)
    public void onCancelArrivedClicked() {
        // orderId travels as a String under "orderid"; finish removes this screen so going back
        // skips it.
        Intent i = new Intent(this, DriverCancelArrivedOrderFinishActivity.class);
        i.putExtra("orderid", orderId);
        startActivity(i);
        finish();
    }
}
