/*
 * Shows the details of one delivery order and hands its data on to a finish screen. The "outID"
 * extra is read in initData, and initView uses it to start a fetchSendInfo request, so initData
 * must run first. The reply callback fills the three lists and the header text views, then
 * refreshes the adapter, which holds the same goods list. Pressing accept turns the three lists
 * into JSON with Gson and passes them to DriverDeliveryFinishActivity along with the id. Until a
 * valid reply arrives the lists are empty, so accepting early passes empty JSON arrays.
 */
package cn.ralletec.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.adapter2.CarportGoodsAdapter;
import cn.ralletec.api.SendRequest;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.data.Carsales;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.driver.bean.GetSendInfoBean;
import cn.ralletec.driver.data.CarportGoods;
import cn.ralletec.network.ProgressObserver;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DriverDeliveryInfoActivity extends BaseNetActivity {

    /**
     * Built in initData and first used in initView, so it is null before initData runs.
     */
    SendRequest sendRequest;

    @BindView(R.id.delivery_info_outID)
    TextView delivery_info_outID;

    @BindView(R.id.delivery_info_outTime)
    TextView delivery_info_outTime;

    @BindView(R.id.delivery_info_outStatus)
    TextView delivery_info_outStatus;

    @BindView(R.id.delivery_info_outRemark)
    TextView delivery_info_outRemark;

    @BindView(R.id.delivery_info_accept_btn)
    Button delivery_info_accept_btn;

    @BindView(R.id.delivery_info_recyclerView)
    RecyclerView delivery_info_recyclerView;

    /**
     * Replaced in initData by the "outID" extra; getStringExtra returns null if the caller did not
     * put that extra.
     */
    private String outId = "";

    /**
     * Filled only by a valid reply. The goods list is the same instance given to the adapter, so
     * it must be changed in place and never reassigned, or the list on screen would stop following
     * it.
     */
    List<Carsales> orders = new ArrayList<>();
    List<CarsalesGoods> orderGoods = new ArrayList<>();
    List<CarportGoods> goods = new ArrayList<>();
    CarportGoodsAdapter goodsAdapter = null;

    @OnClick(R.id.delivery_info_accept_btn)
    public void acceptDeliveryEvent() {
        // Disabled before the finish screen is launched, so repeated taps do not start it more
        // than once.
        delivery_info_accept_btn.setEnabled(false);

        Gson gson = new Gson();
        // Each list becomes one JSON string; with no reply yet, each is "[]".
        String goodsStr = gson.toJson(goods);
        String orderListStr = gson.toJson(orders);
        String orderGoodsListStr = gson.toJson(orderGoods);

        Bundle bundle = new Bundle();
        // These four bundle keys must match the ones the finish screen reads.
        bundle.putString("outID", outId);
        bundle.putString("goodsStr", goodsStr);
        bundle.putString("orderListStr", orderListStr);
        bundle.putString("orderGoodsListStr", orderGoodsListStr);

        Intent intent = new Intent(DriverDeliveryInfoActivity.this, DriverDeliveryFinishActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_driver_delivery_info;
    }

    @Override public void initData() {
        super.initData();

        sendRequest = new SendRequest(mClass);

        outId = getIntent().getStringExtra("outID");
    }

    @Override public void initHead() {
        super.initHead();

        toolbar_title.setText("派送单详情");
    }

    @Override public void initView() {
        super.initView();

        delivery_info_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        delivery_info_recyclerView.addItemDecoration(new ListDividerDecoration(this));
        goodsAdapter = new CarportGoodsAdapter(this,goods);
        delivery_info_recyclerView.setAdapter(goodsAdapter);

        // The observer's init gets the activity's disposable container and progress dialog before
        // the request is sent.
        sendRequest.fetchSendInfo(outId,sendInfoCallback.init(mCompositeDisposable,progressDialog));
    }

    private ProgressObserver<GetSendInfoBean> sendInfoCallback = new ProgressObserver<GetSendInfoBean>(){
        @Override
        public void onNext(GetSendInfoBean getSendInfoBean) {
            super.onNext(getSendInfoBean);

            // A reply is used only if its status is 1, info is present and the goods list is
            // non-empty. Anything else changes nothing and leaves the screen blank.
            if(getSendInfoBean.getStatus() == 1 && getSendInfoBean.getInfo() != null &&
                    getSendInfoBean.getGoods() != null && getSendInfoBean.getGoods().size() != 0 ){

                // Appended rather than replaced, so a second reply to this observer would
                // duplicate rows.
                goods.addAll(getSendInfoBean.getGoods());
                orders.addAll(getSendInfoBean.getOrder());
                orderGoods.addAll(getSendInfoBean.getOrder_goods());

                delivery_info_outID.setText(getSendInfoBean.getInfo().getOutID());

                // addTime is in seconds
                long lt = Long.parseLong(getSendInfoBean.getInfo().getAddTime());
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                // Seconds are multiplied by 1000 in long arithmetic, so there is no int overflow:
                // 1,600,000,000 becomes 1,600,000,000,000 ms. The date is formatted in the
                // device's default time zone.
                Date date = new Date(lt * 1000);
                String sentTime = s.format(date);

                delivery_info_outTime.setText(sentTime);

               // Only the codes "1" to "4" get a label; any other value leaves the text view as it
               // was.
               if(getSendInfoBean.getInfo().getOutStatus().equals("1")){
                   delivery_info_outStatus.setText("已申请");
                }else if(getSendInfoBean.getInfo().getOutStatus().equals("2")){
                   delivery_info_outStatus.setText("已审核");
               }else if(getSendInfoBean.getInfo().getOutStatus().equals("3")){
                   delivery_info_outStatus.setText("已出库");
               }else if(getSendInfoBean.getInfo().getOutStatus().equals("4")){
                   delivery_info_outStatus.setText("已收货");
               }

                delivery_info_outRemark.setText(getSendInfoBean.getInfo().getOutRemark());

                // Needed because the goods list was changed in place, outside the adapter.
                goodsAdapter.notifyDataSetChanged();
            }
        }
    };
}
