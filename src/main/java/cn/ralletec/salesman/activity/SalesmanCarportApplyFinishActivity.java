/*
 * Shows the outcome of a carport request built on the previous screen. initData reads the mode and
 * the JSON goods list from the intent and parses the list into CarportUnitStock objects. initView
 * then sends it at once through CarportStockService, choosing the submit call by mode, and
 * resultObserver shows success or failure from the response status. Afterwards the user can go
 * home, open the request list for the same mode, or print, and each of these ends this screen.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.business.CarportStockService;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.print.BluetoothUtils;
import cn.ralletec.common.print.PrintActivity;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.data.CarportUnitStock;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SalesmanCarportApplyFinishActivity extends BaseNetActivity {

    @BindView(R.id.result_iv)
    ImageView result_iv;
    @BindView(R.id.result_tv)
    TextView result_tv;
    @BindView(R.id.btn_back)
    Button btn_back;

    /**
     * Copied from the "flag" extra, and 0 when that extra is missing.
     */
    private int mode = 0;
    private String orderGoodsJson;
    private String printGoodsJson;
    private String remark;
    /**
     * Stays empty unless the mode is 1 or 2, the only modes that read the depotID extra.
     */
    private String depotId = "";

    private CarportStockService stockHelper;
    //转化为实体数据
    private List<CarportUnitStock> goodsUnitStocks;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_carport_apply_finish;
    }

    /**
     * Built with mClass. initData calls this before anything else uses stockHelper.
     */
    public void initStockHelper() {
        stockHelper = new CarportStockService(mClass);
    }

    @Override
    public void initData() {
        super.initData();

        initStockHelper();

        Intent intent = getIntent();
        mode = getIntent().getIntExtra("flag", 0);
        orderGoodsJson = getIntent().getStringExtra("orderGoods");
        printGoodsJson = intent.getStringExtra("printGoodsStr");

        //需要通过json数据转化为本地需要的数据结构
        Gson mGson = new Gson();

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CarportUnitStock objects rather than untyped maps.
        Type orderGoodsType = new TypeToken<List<CarportUnitStock>>() {
        }.getType();
        // printGoodsJson stays as raw JSON because openPrint only forwards it.
        goodsUnitStocks = mGson.fromJson(orderGoodsJson, orderGoodsType);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("申请结果");
    }

    @Override
    public void initView() {
        super.initView();
        btn_back.setVisibility(View.GONE);
        // The request is sent as soon as the view is ready. The manifest keeps a turn of the
        // phone from recreating this screen, so a turn does not send it again.
        submitRequest();
    }

    /**
     * 提交请求至相应的功能类中处理。
     */
    private void submitRequest() {
        // The observer gets the activity's disposable set and progress dialog before any request
        // is made with it.
        resultObserver.init(mCompositeDisposable, progressDialog);
        remark = getIntent().getStringExtra("remark");
        // Mode 1 calls submitCarportStock and mode 2 calls submitStockCheck, both with the depot.
        // Every other mode, 3 included, goes to submitCarportTransfer without a depot.
        switch (mode) {
            case 1:
                depotId = getIntent().getStringExtra("depotID");
                stockHelper.submitCarportStock(depotId, remark,goodsUnitStocks,resultObserver);
                break;
            case 2:
                depotId = getIntent().getStringExtra("depotID");
                stockHelper.submitStockCheck(depotId, remark, goodsUnitStocks, resultObserver);
                break;
            default:
                stockHelper.submitCarportTransfer(remark, goodsUnitStocks, resultObserver);
                break;
        }
    }

    private ProgressObserver<BaseResponse> resultObserver = new ProgressObserver<BaseResponse>() {

        @Override
        public void onNext(BaseResponse result) {
            super.onNext(result);
            // Only status 1 counts as success. Any other status shows the failure icon and also
            // toasts the server's message.
            if (result.getStatus() == 1) {
                result_iv.setImageResource(R.drawable.icon_chenggong);
                result_tv.setText(result.getMsg());

            } else {
                result_iv.setImageResource(R.drawable.icon_shibai);
                result_tv.setText(result.getMsg());
                Toast.makeText(MainApp.getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * While initView keeps btn_back hidden, only the record and applyList views can be clicked.
     */
    @OnClick({R.id.btn_back, R.id.record, R.id.applyList})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                startActivity(new Intent(this, SalesmanHomeActivity.class));
                finish();
                break;
            case R.id.applyList:
                // The request list opens for the same mode that was just submitted.
                Intent intent = new Intent(this, SalesmanCarportApplyListActivity.class);
                intent.putExtra("flag", mode);
                startActivity(intent);
                finish();
                break;
            case R.id.record:
                openPrint();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every key returns false and super is never called. The back key also opens the home
        // screen and closes this one; the apply screen had already finished itself.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {

                startActivity(new Intent(this, SalesmanHomeActivity.class));
                finish();
            }
            return false;
        }

        return false;
    }

    private void openPrint() {
        Intent intent = new Intent(this, PrintActivity.class);
        Bundle b = new Bundle();
        // Modes 1, 2 and 3 map to bill types 3, 4 and 5, and only modes 1 and 2 carry the depot.
        // Any other mode sends an empty bundle.
        if (mode == 1) {
            b.putInt("billType", 3);
            b.putString("goodsStr", printGoodsJson);
            b.putString("depotID", depotId);
        } else if (mode == 2) {
            b.putInt("billType", 4);
            b.putString("goodsStr", printGoodsJson);
            b.putString("depotID", depotId);
        } else if (mode == 3) {
            b.putInt("billType", 5);
            b.putString("goodsStr", printGoodsJson);
        }
        intent.putExtras(b);
        // This screen finishes right after printOrConnect is called.
        BluetoothUtils.printOrConnect(this, intent);
        finish();
    }
}
