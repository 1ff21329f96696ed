/*
 * Detail screen for one car-stock application, received as JSON under the "data" extra. initData
 * parses that JSON into carportApply and goodsList, which initView then reads to fill the number,
 * date, status, remark and goods list. The status value decides which of the accept and cancel
 * buttons is visible. Both buttons send fetchCarportRecord through the shared applyObserver, and
 * the isAccepting flag tells the observer which request it is answering. The print button sends
 * the goods list to PrintActivity through BluetoothUtils and closes the screen.
 */
package cn.ralletec.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.api.CarportApi;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.print.BluetoothUtils;
import cn.ralletec.common.print.PrintActivity;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.CarportGoodsAdapter2;
import cn.ralletec.salesman.data.CarportApply;
import cn.ralletec.salesman.data.CarportUnitStock;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 车存申请明细
 */
public class CarApplyInfoActivity extends BaseActivity {
    @BindView(R.id.apply_info_id)
    TextView applyInfoID;//申请单号
    @BindView(R.id.apply_info_time)
    TextView applyInfoTime;//申请时间
    @BindView(R.id.apply_info_status)
    TextView applyInfoStatus;//申请状态
    @BindView(R.id.apply_info_remark)
    TextView applyInfoRemark;//申请备注
    @BindView(R.id.goods_list)
    RecyclerView goodsListRecyclerView;//商品列表
    @BindView(R.id.accept_goods)
    TextView acceptButton;//收货
    @BindView(R.id.cancel_apply)
    TextView cancelButton;//取消申请
    /**
     * Taken from carportApply in initData; the adapter displays it and printGoodsList serialises
     * it to JSON.
     */
    private List<CarportUnitStock> goodsList;
    private CarportApi carApi;
    /**
     * Set just before each request, because accept and cancel share one observer and only this
     * flag tells onNext which action the response belongs to.
     */
    private boolean isAccepting = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_apply_info;
    }

    @Override
    public void initData() {
        super.initData();
        carApi = new CarportApi(mClass);
        Intent intent = this.getIntent();
        String dataStr = intent.getStringExtra("data");
        Gson gson = new Gson();
        // The caller must supply a CarportApply JSON under "data", as CarApplyListActivity does;
        // the next line and initView dereference the parsed object.
        carportApply = gson.fromJson(dataStr, CarportApply.class);
        goodsList = carportApply.getGoodsList();

    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("车存申请详情");
    }

    @Override
    public void initView() {
        super.initView();
        acceptButton.setText("确认收货");
        applyInfoID.setText(carportApply.getOutID());//申请号
        String accetpTime = carportApply.getAddTime();//申请时间
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // addTime is read as whole seconds and scaled to the milliseconds Date expects, e.g. "60"
        // becomes 60000. A non-numeric value throws NumberFormatException. The date is formatted
        // in the device's default time zone.
        long value = Long.parseLong(accetpTime) * 1000;
        Date date1 = new Date(value);
        String format = df.format(date1);
        applyInfoTime.setText(format);
        // For status "4" neither button's visibility is changed here, so both keep their layout
        // visibility. Any value other than 1 to 4 leaves the status text empty.
        String status = carportApply.getOutStatus();
        String statusStr = "";
        if (status.equals("1")) {
            //	string	1:申请、2:审核通过、3:出车、4:收货
            acceptButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            statusStr = "已申请";
        } else if (status.equals("2")) {
            acceptButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            statusStr = "已审核";
        } else if (status.equals("3")) {
            acceptButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            statusStr = "已出库";
        } else if (status.equals("4")) {
            statusStr = "已收货";
        }
        applyInfoStatus.setText(statusStr);
        applyInfoRemark.setText(carportApply.getOutRemark());
        goodsListRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        goodsListRecyclerView.addItemDecoration(new ListDividerDecoration(this));
        CarportGoodsAdapter2 adapter = new CarportGoodsAdapter2(this, goodsList);
        goodsListRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.accept_goods, R.id.cancel_apply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accept_goods://确认收货
                // The dialog is handed to applyObserver in onResume, which lets the observer work
                // with it when the response arrives.
                progressDialog.show();
                isAccepting = true;
                // The second argument is "1" for accepting and "0" for cancelling; it is the only
                // difference between the two requests.
                carApi.fetchCarportRecord(carportApply.getOutID(), "1", applyObserver);
                break;
            case R.id.cancel_apply://取消申请
                progressDialog.show();
                isAccepting = false;
                carApi.fetchCarportRecord(carportApply.getOutID(), "0", applyObserver);
                break;
        }
    }

    /**
     * Null until initData parses the extra; declared here but used by initView, onClick and
     * printGoodsList.
     */
    private CarportApply carportApply = null;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attached on every resume so the shared observer always works with this activity's
        // current disposable container and dialog before any click can send a request.
        applyObserver.init(mCompositeDisposable, progressDialog);
    }

    private ProgressObserver<BaseResponse> applyObserver = new ProgressObserver<BaseResponse>() {
        @Override
        public void onNext(BaseResponse o) {
            super.onNext(o);
            // An accept response closes the screen on either status and shows a fixed message only
            // on status 1. A cancel response shows the server message and closes the screen only
            // on status 1, so a failed cancel leaves the screen open for another try.
            if (isAccepting) {
                if (o.getStatus() == 1) {
                    Toast.makeText(getApplicationContext(), "收货成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), o.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                if (o.getStatus() == 1) {
                    Toast.makeText(getApplicationContext(), o.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), o.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @OnClick(R.id.tv_print)
    public void onclickTvPrint() {
        printGoodsList();
    }


    //打印商品列表
    private void printGoodsList() {
        Intent intent = new Intent(this, PrintActivity.class);
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        // billType 3 and the depotID are read by PrintActivity; this screen only forwards them
        // with the goods JSON.
        bundle.putInt("billType", 3);
        bundle.putString("goodsStr", gson.toJson(goodsList));
        bundle.putString("depotID",carportApply.getDepotID());
        intent.putExtras(bundle);
        // The detail screen finishes right after handing off the print intent, whatever
        // printOrConnect then does.
        BluetoothUtils.printOrConnect(this, intent);
        finish();
    }

}
