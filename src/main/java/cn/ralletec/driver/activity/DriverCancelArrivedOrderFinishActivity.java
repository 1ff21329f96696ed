/*
 * Shows the outcome of cancelling one arrived order. initData reads the order id, and initView
 * then creates the API client and sends the id, so initData has to run first. The response handler
 * sets the result image and the server message. On status 1 it also removes the order locally,
 * passes each of its goods lines to the stock service, and sets a refresh flag.
 */
package cn.ralletec.driver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.api.CarsalesApi;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.business.CarportStockService;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.network.ProgressObserver;

import java.util.List;

/**
 * 取消到货单结果
 */
public class DriverCancelArrivedOrderFinishActivity extends BaseNetActivity {

    @BindView(R.id.iv_result)
    ImageView iv_result;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.btn_home)
    Button btn_home;

    /**
     * Empty until initData replaces it with the "orderid" extra. The success handler parses it
     * with Long.parseLong, so by then it must hold a decimal number or a NumberFormatException is
     * thrown.
     */
    private String orderId = "";

    @OnClick(R.id.backDrawable)
    public void backClick() {
        finish();
    }

    /**
     * Stays null until initView creates it, so requestResult only works after initView has run.
     */
    CarsalesApi orderService = null;

    //订单取消
    public void requestResult() {
        progressDialog.show();
        orderService.fetchCarsales(orderId, orderObserver.init(mCompositeDisposable, progressDialog));
    }


    @Override
    public void initData() {
        super.initData();
        Intent i = getIntent();
        orderId = i.getStringExtra("orderid");
    }


    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("取消到货结果");
    }

    @Override
    public void initView() {
        super.initView();
        toolbar_left.setImageResource(R.drawable.im_backdrawable_driver);
        btn_home.setVisibility(View.GONE);
        // The cancel request is sent once, when the screen is created.
        orderService=new CarsalesApi(mClass);
        requestResult();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.driver_activity_cancel_arrived_order_finish;
    }

    /**
     * Created when the activity object is constructed, so it already exists when initView sends
     * the request and binds it with init.
     */
    private ProgressObserver<BaseResponse> orderObserver = new ProgressObserver<BaseResponse>() {
        @Override
        public void onNext(BaseResponse response) {
            super.onNext(response);
            if (response.getStatus()==1){
                orderService.deleteCarsales(Long.parseLong(orderId));
                List<CarsalesGoods> goodsList = orderService.getCarsales(Long.parseLong(orderId)).getGoodsList();
                CarportStockService stockService = new CarportStockService(null);
                // Each goods line goes to the stock service unless skipped. Sales type 1 is
                // skipped when its style is 4 and otherwise saved with 1. Any other sales type is
                // skipped when its style is 5 and otherwise saved with 2. For example, type 2 with
                // style 4 is saved with 2, while type 1 with style 4 is skipped.
                for (int i = 0; i < goodsList.size(); i++) {
                    CarsalesGoods saleGoods = goodsList.get(i);
                    String sellNum = String.valueOf(saleGoods.getGoodsNum());
                    if (saleGoods.getSalesType() == 1) {
                        if (saleGoods.getSalesStyle() == 4) {
                            continue;
                        }
                        stockService.saveCarsalesGoods(saleGoods, 1);
                    } else {
                        if (saleGoods.getSalesStyle() == 5) {
                            continue;
                        }
                        stockService.saveCarsalesGoods(saleGoods, 2);
                    }
                }
            }
            // The status is read again here for the display, so the message is shown in both
            // outcomes.
            int flag = response.getStatus();
            String msg = response.getMsg();
            if (flag == 1) {
                // Written only on status 1; a failed cancel leaves the "isfresh" key as it was.
                preferencesUtil.putBoolean("isfresh", true);
                iv_result.setImageResource(R.drawable.img_success);
                tv_tip.setText(msg);
            } else {
                iv_result.setImageResource(R.drawable.img_fail);
                tv_tip.setText(msg);
            }
        }
    };


}
