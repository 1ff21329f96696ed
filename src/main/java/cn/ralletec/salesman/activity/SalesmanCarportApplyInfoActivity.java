/*
 * Shows one carport record passed in as JSON and lets the salesman confirm or cancel it on the
 * server. The integer flag picks the kind of record (1 request, 2 return, 3 stock count, as the
 * titles show). It also picks the title, button text, server call, reply handler and bill type.
 * Both buttons share one ProgressObserver, and the accepting field tells it which button sent the
 * request. A confirmed reply updates the local carport stock, reloads cached data and closes the
 * screen.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.business.CarportStockService;
import cn.ralletec.common.activity.BaseNetActivity;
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

import java.util.List;

public class SalesmanCarportApplyInfoActivity extends BaseNetActivity implements View.OnClickListener {
    @BindView(R.id.apply_info_id)
    TextView applyInfoID;

    @BindView(R.id.apply_info_time)
    TextView applyInfoTime;

    @BindView(R.id.apply_info_status)
    TextView applyInfoStatus;

    @BindView(R.id.apply_info_remark)
    TextView applyInfoRemark;

    @BindView(R.id.carport_apply_information_view)
    RecyclerView goodsListRecyclerView;

    @BindView(R.id.tv_goods_accept_finish)
    TextView acceptButton;

    @BindView(R.id.tv_goods_refuse_finish)
    TextView cancelButton;

    private CarportStockService carportApi;

    /**
     * Goods of the record, taken from apply in initData and used for both the on-screen list and
     * the printed bill.
     */
    private List<CarportUnitStock> goodsList;

    /**
     * Set by onClick before each request and read by responseObserver.onNext to tell a confirm
     * reply from a cancel reply.
     */
    private boolean accepting = true;

    /**
     * Record kind from the launching intent; it is 0 when absent, and then none of the flag
     * switches or branches here matches.
     */
    private int flag = 0;
    private CarportApply apply = null;

    @Override
    public int getLayoutResId() {
        return R.layout.salesman_carport_apply_info;
    }

    @Override
    public void initData() {
        super.initData();
        carportApi = new CarportStockService(mClass);

        Gson gson = new Gson();
        Intent intent = getIntent();
        // Both extras are set by SalesmanCarportApplyListActivity.onQuantityChanged. "data" must
        // hold a CarportApply JSON, since apply is dereferenced on the next line.
        flag = intent.getIntExtra("flag", 0);
        apply = gson.fromJson(intent.getStringExtra("data"), CarportApply.class);
        goodsList = apply.getGoodsList();
    }

    @Override
    public void initHead() {
        super.initHead();
        // A flag outside 1 to 3 leaves the title as the base class set it.
        switch (flag) {
            case 1:
                toolbar_title.setText("车存申请详情");
                break;
            case 2:
                toolbar_title.setText("车存退库详情");
                break;
            case 3:
                toolbar_title.setText("车存盘点详情");
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        switch (flag) {
            case 1:
                acceptButton.setText("确认收货");
                break;
            case 2:
                acceptButton.setText("确认退货");
                break;
            case 3:
                acceptButton.setText("确认盘点");
                break;
        }
        applyInfoID.setText(apply.getOutID());
        String date = apply.getAddTime();
        // addTime is read as seconds since the epoch and scaled to milliseconds, so "90" becomes
        // 90000. A non-numeric value makes parseLong throw NumberFormatException.
        long timestamp = Long.parseLong(date) * 1000;
        // Formatted in the device's default time zone, to the day only.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new java.util.Date(timestamp));

        applyInfoTime.setText(time);

        String status = "";
        // outStatus must be non-null because equals is called on it. Status 1 offers only cancel
        // and 2 offers only confirm. Status 3 offers confirm for flags 1 and 2 but no button for
        // flag 3. Status 4 keeps the layout's default visibility.
        String outStatus = apply.getOutStatus();
        if (outStatus.equals("1")) {
            acceptButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            status += "已申请";
        } else if (outStatus.equals("2")) {
            acceptButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            status += "已审核";
        } else if (outStatus.equals("3")) {
            if (flag == 1) {
                acceptButton.setVisibility(View.VISIBLE);
                status += "已出库";
            }
            if (flag == 2) {
                acceptButton.setVisibility(View.VISIBLE);
                status += "已入库";
            }
            if (flag == 3) {
                acceptButton.setVisibility(View.GONE);
                status += "已完成";
            }
            cancelButton.setVisibility(View.GONE);
        } else if (outStatus.equals("4")) {
            status += "已收货";
        }
        applyInfoStatus.setText(status);
        applyInfoRemark.setText(apply.getOutRemark());
        goodsListRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        ListDividerDecoration itemDecoration = new ListDividerDecoration(this);
        goodsListRecyclerView.addItemDecoration(itemDecoration);
        CarportGoodsAdapter2 adapter = new CarportGoodsAdapter2(this, goodsList);
        goodsListRecyclerView.setAdapter(adapter);
    }

    @Override
    @OnClick({R.id.tv_goods_accept_finish, R.id.tv_goods_refuse_finish})
    public void onClick(View v) {
        // Each button shows the dialog, records in accepting which one was pressed, then sends the
        // request chosen by flag for this record's ID. The reply comes back through
        // responseObserver.
        switch (v.getId()) {
            case R.id.tv_goods_accept_finish:
                progressDialog.show();
                accepting = true;
                switch (flag) {
                    case 1:
                        carportApi.loadCarportDetail(apply.getOutID(), responseObserver);
                        break;
                    case 2:
                        carportApi.loadCarportUnits(apply.getOutID(), responseObserver);
                        break;
                    case 3:
                        carportApi.loadCarportGoods(apply.getOutID(), responseObserver);
                        break;
                }
                break;
            case R.id.tv_goods_refuse_finish:
                progressDialog.show();
                accepting = false;
                switch (flag) {
                    case 1:
                        carportApi.loadCarportBrandStock(apply.getOutID(), responseObserver);
                        break;
                    case 2:
                        carportApi.loadCarportStock(apply.getOutID(), responseObserver);
                        break;
                    case 3:
                        carportApi.loadCarportSummary(apply.getOutID(), responseObserver);
                        break;
                }
        }
    }

    /**
     * Initialised in onResume with the activity's disposables and dialog, so it is ready before
     * any button can be pressed.
     */
    private ProgressObserver responseObserver = new ProgressObserver() {
        @Override
        public void onNext(Object o) {
            super.onNext(o);
            Gson gson = new Gson();
            // The cast assumes the service emits the raw reply JSON as a String; only status and
            // message are read from it.
            String result = (String) o;
            BaseResponse response = gson.fromJson(result, BaseResponse.class);
            if (accepting) {
                switch (flag) {
                    case 1:
                        handleReceive(response.getStatus(), response.getMsg(), result);
                        break;
                    case 2:
                        handleRefund(response.getStatus(), response.getMsg(), result);
                        break;
                    case 3:
                        handleCheck(response.getStatus(), response.getMsg(), result);
                        break;
                }
            } else {
                // On a cancel, status 1 shows the server's message and closes the screen; any
                // other status leaves the screen open.
                if (response.getStatus() == 1) {
                    Toast.makeText(SalesmanCarportApplyInfoActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    };

    private void handleReceive(int status, String msg, String result) {
        if (status == 1) {
            // The local stock is changed only after the server confirms. The second argument tells
            // refreshCarportStock how to apply the change: 1 here for receive, 2 for return.
            carportApi.refreshCarportStock(apply.getGoodsList(), 1);
            MainApp.loadCachedData();
            Toast.makeText(this, "收货成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * A confirmed count passes the record's goods to updateCarportInventory instead of
     * refreshCarportStock. Like the other handlers, it then reloads cached data and closes, and it
     * does nothing when status is not 1.
     */
    private void handleCheck(int status, String msg, String result) {
        if (status == 1) {
            carportApi.updateCarportInventory(apply.getGoodsList());
            MainApp.loadCachedData();
            Toast.makeText(this, "盘点成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void handleRefund(int status, String msg, String result) {
        if (status == 1) {
            carportApi.refreshCarportStock(apply.getGoodsList(), 2);
            MainApp.loadCachedData();
            Toast.makeText(this, "退货成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; the one observer is reused for all requests of this screen.
        responseObserver.init(mCompositeDisposable, progressDialog);
    }

    @OnClick(R.id.tv_print)
    public void onclickTvPrint() {
        printBill();
    }

    /**
     * Bill type 3, 4 or 5 follows flag 1, 2 or 3, and the depot ID is sent only for flags 1 and 2.
     * The screen closes right after handing the intent to BluetoothUtils.printOrConnect.
     */
    private void printBill() {

        Intent intent = new Intent(this, PrintActivity.class);
        Bundle b = new Bundle();
        Gson gson = new Gson();
        if (flag == 1) {
            b.putInt("billType", 3);
            b.putString("goodsStr", gson.toJson(goodsList));
            b.putString("depotID", apply.getDepotID());
        } else if (flag == 2) {
            b.putInt("billType", 4);
            b.putString("goodsStr", gson.toJson(goodsList));
            b.putString("depotID", apply.getDepotID());
        } else if (flag == 3) {
            b.putInt("billType", 5);
            b.putString("goodsStr", gson.toJson(goodsList));
        }

        intent.putExtras(b);

        BluetoothUtils.printOrConnect(SalesmanCarportApplyInfoActivity.this, intent);
        finish();
    }
}
