/*
 * Shows a single return order fetched by its id. initData reads the "inID" extra and builds two
 * API objects. Each onResume clears the goods list and requests the order again, and infoCallback
 * fills the header fields and goods list from the reply while keeping the goods as JSON. The
 * accept button forwards the id and that JSON to DriverCarportReturnFinishActivity. The cancel
 * view sends a request through CarportApi, and a successful reply closes the screen. goodsList is
 * shared with the adapter, so it is changed in place and each change is followed by
 * notifyDataSetChanged.
 */
package cn.ralletec.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.adapter2.CarportGoodsListAdapter;
import cn.ralletec.api.CarportApi;
import cn.ralletec.api.ReturnApi;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.driver.bean.GetReturnInfoBean;
import cn.ralletec.driver.data.CarportGoods;
import cn.ralletec.driver.data.ReturnOrder;
import cn.ralletec.network.ProgressObserver;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DriverCarportReturnInfoActivity extends BaseNetActivity {
    @BindView(R.id.return_info_id)
    TextView return_info_id;

    @BindView(R.id.return_info_time)
    TextView return_info_time;

    @BindView(R.id.return_info_status)
    TextView return_info_status;

    @BindView(R.id.return_info_remark)
    TextView return_info_remark;

    @BindView(R.id.return_info_recyclerView)
    RecyclerView return_info_recyclerView;

    @BindView(R.id.return_info_accept_btn)
    TextView return_info_accept_btn;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    /**
     * Set from the launching intent; every request and the forwarded bundle use it.
     */
    private String orderId = "";

    ReturnOrder returnOrder = null;
    /**
     * The same list instance is handed to the adapter in initView, so it must be mutated rather
     * than replaced.
     */
    List<CarportGoods> goodsList = new ArrayList<>();
    CarportGoodsListAdapter goodsAdapter = null;
    ReturnApi infoPresenter = null;

    private CarportApi cancelPresenter;

    /**
     * Requires returnOrder to be set; it is called only from infoCallback after a successful reply
     * that carries goods.
     */
    private void fillInfo() {
        return_info_id.setText(returnOrder.getInID());
        //Long类型的秒数， 并转换成时间
        long sencond = Long.parseLong(returnOrder.getAddTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The seconds value is scaled to milliseconds for Date, so "90" becomes 90000. A
        // non-numeric value makes parseLong throw NumberFormatException. The date is formatted in
        // the device's default time zone.
        String time = sdf.format(new Date(sencond*1000));

        return_info_time.setText(time);

        String status = returnOrder.getInStatus();
        // Only status "1" changes visibility: it shows the cancel view and hides the accept
        // button. Every other code leaves both as the layout defines them.
        if (status.equals("1")) {
            tvCancel.setVisibility(View.VISIBLE);
            return_info_accept_btn.setVisibility(View.GONE);
            return_info_status.setText("已申请");
        } else if (status.equals("2")) {
            return_info_status.setText("已审核");
        } else if (status.equals("3")) {
            return_info_status.setText("已入库");
        } else if (status.equals("4")) {
            return_info_status.setText("已退货");
        } else if (status.equals("5")) {
            return_info_status.setText("已作废");
        } else if (status.equals("6")) {
            return_info_status.setText("已红冲");
        } else {
            return_info_status.setText("");
        }

        return_info_remark.setText(returnOrder.getInRemark());
    }

    @Override
    public void initData() {
        super.initData();
        // Precondition: the launching intent must carry extras with an "inID" string, as
        // DriverCarportReturnListActivity supplies; if getExtras() returns null this line throws.
        orderId = getIntent().getExtras().getString("inID");
        infoPresenter = new ReturnApi(mClass);
        cancelPresenter = new CarportApi(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("退库单详情");
    }

    @Override
    public void initView() {
        super.initView();
        return_info_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new CarportGoodsListAdapter(this, goodsList);
        return_info_recyclerView.setAdapter(goodsAdapter);
        RecyclerView.ItemDecoration itemDecoration = new ListDividerDecoration(this);
        return_info_recyclerView.addItemDecoration(itemDecoration);

        toolbar_left.setImageResource(R.drawable.ic_back);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.driver_carport_return_info;
    }

    /**
     * JSON of the goods from the latest successful reply. It stays "" until a reply arrives, and
     * that empty value is what the accept button forwards if tapped earlier.
     */
    private String goodsJson = "";

    private ProgressObserver<GetReturnInfoBean> infoCallback = new ProgressObserver<GetReturnInfoBean>() {
        @Override
        public void onNext(GetReturnInfoBean getReturnInfoBean) {
            super.onNext(getReturnInfoBean);
            // Only status 1 counts as success; on any other status the server message is shown and
            // the screen keeps its previous content.
            if (getReturnInfoBean.getStatus() == 1) {
                Gson gson = new Gson();
                // The goods are serialised before the empty check, so goodsJson is updated even
                // when the reply has no goods.
                goodsJson = gson.toJson(getReturnInfoBean.getGoods());

                returnOrder = getReturnInfoBean.getInfo();
                List<CarportGoods> lstLoad = getReturnInfoBean.getGoods();
                // With no goods, the toast is shown and fillInfo is skipped, so the header fields
                // are not filled for such an order.
                if (null == lstLoad || lstLoad.size() == 0) {
                    Toast.makeText(DriverCarportReturnInfoActivity.this, "当前没有数据！", Toast.LENGTH_SHORT).show();
                } else {
                    fillInfo();
                    goodsList.addAll(lstLoad);
                    goodsAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(DriverCarportReturnInfoActivity.this, getReturnInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before each reload keeps a repeated resume from adding the same goods twice.
        // The adapter is notified of the clear now and again once the response arrives.
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        progressDialog.show();
        // The observer receives both the disposable container and the dialog just shown through
        // init before the request is sent.
        infoPresenter.getReturnInfo(orderId, infoCallback.init(mCompositeDisposable, progressDialog));
    }

    @OnClick(R.id.return_info_accept_btn)
    public void onReturn_info_accept_btnClicked() {
        // The finish screen gets the same "inID" key plus "goodsStr" holding goodsJson.
        Intent intent = new Intent(DriverCarportReturnInfoActivity.this, DriverCarportReturnFinishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("inID", orderId);
        bundle.putString("goodsStr", goodsJson);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.toolbar_left)
    public void onToolbarLeftClicked() {
        finish();
    }

    @OnClick(R.id.tvCancel)
    public void onClickCancel() {
        showProgressDialog();
        // The dialog is shown through showProgressDialog, and the same progressDialog is handed to
        // the callback.
        cancelPresenter.fetchCarportByDate(orderId, "0", cancelCallback.init(mCompositeDisposable, progressDialog));
    }
    private ProgressObserver<BaseResponse> cancelCallback = new ProgressObserver<BaseResponse>() {
        @Override
        public void onNext(BaseResponse String) {
            super.onNext(String);
            // On success the message is toasted and this screen closes; on failure the message is
            // toasted and the screen stays.
            if (String.getStatus() == 1) {
                Toast.makeText(getApplicationContext(), String.getMsg(), Toast.LENGTH_SHORT).show();
                DriverCarportReturnInfoActivity.this.finish();
            } else {
                Toast.makeText(getApplicationContext(), String.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

}
