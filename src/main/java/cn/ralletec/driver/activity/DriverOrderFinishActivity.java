/*
 * Receives a confirmed delivery order as JSON, uploads it, and shows the outcome. initData parses
 * the orderStr extra into an Order and takes its goods list. initView fills the header, copies the
 * order with payMoney replaced by the driver's collected amount, and uploads that copy with
 * uploadCallback. Response status 1 counts as success, after which the order is saved locally with
 * status 3 and carport stock is updated line by line; any other status or an error shows failure
 * text. The buttons return to the list, go home, or print before closing.
 */
package cn.ralletec.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.business.CarportStockService;
import cn.ralletec.api.CarsalesApi;
import cn.ralletec.common.activity.ActivityStack;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.print.BluetoothUtils;
import cn.ralletec.common.print.PrintActivity;
import cn.ralletec.data.Carsales;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.driver.data.OrderGoods;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.data.Order;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DriverOrderFinishActivity extends BaseNetActivity {

    @BindView(R.id.driver_order_finish_img)
    ImageView driver_order_finish_img;
    @BindView(R.id.driver_order_finish_title)
    TextView driver_order_finish_title;

    //订单信息区域
    @BindView(R.id.driver_order_finish_orderCode)
    TextView driver_order_finish_orderCode;
    @BindView(R.id.driver_order_finish_shopName)
    TextView driver_order_finish_shopName;
    @BindView(R.id.driver_order_finish_order_time)
    TextView driver_order_finish_order_time;

    @BindView(R.id.driver_order_finish_printBtn)
    Button driver_order_finish_printBtn;
    @BindView(R.id.driver_order_finish_backBtn)
    Button driver_order_finish_backBtn;
    @BindView(R.id.driver_order_finish_homeBtn)
    Button driver_order_finish_homeBtn;

    /**
     * The upload sends a clone, while the local save and printing use this instance.
     */
    private Order order;
    private CarsalesApi orderRepo;
    private List<CarsalesGoods> goodsList;

    /**
     * Initialised in initView with the screen's disposable container and progress dialog, then
     * receives the upload result.
     */
    private ProgressObserver<BaseResponse> uploadCallback = new ProgressObserver<BaseResponse>() {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Toast.makeText(DriverOrderFinishActivity.this, "上传失败", Toast.LENGTH_SHORT).show();

            // Both failure paths show this icon; success uses a different one.
            driver_order_finish_img.setBackgroundResource(2131165495);
            driver_order_finish_title.setText("网络错误，订单可能上传失败!");
        }

        @Override
        public void onNext(BaseResponse response) {
            super.onNext(response);

            // Only status 1 counts as success, and only then does updateOrderStock run.
            if (response.getStatus() == 1) {
                Toast.makeText(DriverOrderFinishActivity.this, "上传成功", Toast.LENGTH_LONG).show();

                driver_order_finish_img.setBackgroundResource(2131165497);
                driver_order_finish_title.setText("订单上传成功!");

              updateOrderStock();
            } else {
                // The server message is appended as is; a null msg shows as "null".
                String er = response.getMsg();
                driver_order_finish_img.setBackgroundResource(2131165495);
                driver_order_finish_title.setText("订单上传失败!" + er);
            }
        }
    };


    /**
     * Saves the order with status 3 and its goods through orderRepo. It then calls
     * CarportStockService once per line: salesType 1 lines with salesStyle other than 4 use mode
     * 2, other lines with salesStyle other than 5 use mode 1, and lines with the excluded styles
     * are skipped.
     */
    private void updateOrderStock(){
        order.setOrderStatus(3);
        orderRepo.saveCarsalesGoods(order,goodsList);

        CarportStockService carportStockService = new CarportStockService(null);
        //按商品的销售类型和方式更新库存
        for (int i = 0; i < goodsList.size(); i++) {
            CarsalesGoods carsalesGoods = goodsList.get(i);
          String.valueOf(carsalesGoods.getGoodsNum());

            // E.g. salesType 1 with salesStyle 2 saves with 2, salesType 0 with salesStyle 5 is
            // skipped, and salesType 0 with salesStyle 4 saves with 1.
            if (carsalesGoods.getSalesType() == 1) {
                if (carsalesGoods.getSalesStyle() != 4)
                    carportStockService.saveCarsalesGoods(carsalesGoods, 2);
            } else {
                if (carsalesGoods.getSalesStyle() != 5)
                    carportStockService.saveCarsalesGoods(carsalesGoods, 1);
            }
        }


    }

    @Override
    public void initData() {
        super.initData();

        Bundle BundleData = getIntent().getExtras();
        long orderId = BundleData.getLong("orderID");
        String payMoney = BundleData.getString("payMoney");

        orderRepo = new CarsalesApi(mClass);

        //设置销售单详细信息
        Gson gson = new Gson();
        // The JSON is the Carsales serialized by DriverOrderCheckActivity; the next line needs it
        // to parse to a non-null order.
        order = gson.fromJson(BundleData.getString("orderStr"), Order.class);
        goodsList = order.getGoodsList();
        Log.e(TAG, "收款金额-" + order.getDriverMoney());
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("派送下单结果");
    }

    @Override
    protected int getLayoutResId() {
        return 2131427456;
    }

    //订单上传流程
    @Override
    public void initView() {
        super.initView();
        driver_order_finish_orderCode.setText(order.getOrderID() + "");
        driver_order_finish_shopName.setText(order.getCustName());
        long addTime = order.getAddTime();
        // addTime is in seconds, so it is converted to milliseconds for Date.
        String timeStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(addTime * 1000));
        driver_order_finish_order_time.setText(timeStr);

        // Only the copy gets payMoney set to the driver's amount. If cloning throws, the message
        // is logged and currentOrder stays null when it is passed to the upload.
        Carsales currentOrder=null;
        try {
            currentOrder=(Carsales)order.clone();
            currentOrder.setPayMoney(order.getDriverMoney());
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }

      Log.e(TAG,currentOrder+"_"+order);

        //上传订单
        orderRepo.uploadCarsales(
                currentOrder, goodsList, uploadCallback.init(mCompositeDisposable, progressDialog));

    }


    /**
     * Also asks ActivityStack to finish DriverOrderListActivity instances, the same as the home
     * button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityStack.getInstance().finishAllOfClass(DriverOrderListActivity.class);
    }


    @OnClick(R.id.driver_order_finish_backBtn)
    public void onDriver_order_finish_backBtnClicked() {
        // Only this button sets the flag; the home button and system back leave it unchanged.
        preferencesUtil.putBoolean("driver_orderlist_isresume", true);

        finish();
    }

    @OnClick(R.id.driver_order_finish_homeBtn)
    public void onDriver_order_finish_homeBtnClicked() {
        ActivityStack.getInstance().finishAllOfClass(DriverOrderListActivity.class);
        finish();
    }

    @OnClick(R.id.driver_order_finish_printBtn)
    public void onDriver_order_finish_printBtnClicked() {

        Intent printIntent = new Intent(this, PrintActivity.class);
        Bundle mBundle = new Bundle();
        // Each goods line becomes a driver OrderGoods whose orderNum is set from goodsNum, the
        // quantity confirmed on the check screen; adding it to this list requires that type to be
        // assignable to the salesman OrderGoods.
        ArrayList<cn.ralletec.salesman.data.OrderGoods> list = new ArrayList<>(goodsList.size());
        OrderGoods orderGoods;
        for (int i = 0; i < goodsList.size(); i++) {
            orderGoods = new OrderGoods(goodsList.get(i));
            orderGoods.setOrderNum(orderGoods.getGoodsNum());
            list.add(i, orderGoods);
        }
        order.setOrderGoods(list);
        // billType is 1 for orderModel 1 and 2 for any other value, while the JSON payload is the
        // same in both cases.
        if (order.getOrderModel() == 1) {
            mBundle.putInt("billType", 1);
            mBundle.putString("carsalesStr", new Gson().toJson(order));
        } else {
            mBundle.putInt("billType", 2);
            mBundle.putString("carsalesStr", new Gson().toJson(order));
        }
        printIntent.putExtras(mBundle);

        // The screen finishes right after handing the prepared intent to printOrConnect.
        BluetoothUtils.printOrConnect(this, printIntent);
        finish();
    }

}
