/*
 * Submits a delivery order and shows its result. initData reads the order id and three JSON extras
 * and parses them into lists of carport goods, sales orders and the orders' goods. initView sends
 * the result request for the id. On success, submitCallback passes those lists to the two API
 * objects for saving, then shows the success image and the server message. On failure it shows the
 * failed image with the message. The home button hands navigation to ActivityStack with
 * DriverHomeActivity as the destination.
 */
package cn.ralletec.driver.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.api.CarportApi;
import cn.ralletec.api.SendRequest;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.common.activity.ActivityStack;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.data.Carsales;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.driver.data.CarportGoods;
import cn.ralletec.network.ProgressObserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DriverDeliveryFinishActivity extends BaseNetActivity {

    @BindView(R.id.iv_result)
    ImageView iv_result;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.btn_home)
    Button btn_home;

    /**
     * Delegates to ActivityStack.popUntil with DriverHomeActivity as the destination.
     */
    @OnClick(R.id.btn_home)
    public void backHomeEvent() {
        ActivityStack.getInstance().popUntil(DriverHomeActivity.class);
    }

    /**
     * Raw extras as received; the lists below are parsed from them in initData.
     */
    private String outId = "";
    private String goodsJson = "";
    private String orderListJson = "";
    private String orderGoodsListJson = "";

    private List<Carsales> orders = new ArrayList<>();
    private List<CarsalesGoods> orderGoods = new ArrayList<>();
    private List<CarportGoods> carportGoods = new ArrayList<>();

    SendRequest deliveryPresenter;
    CarportApi carportStockPresenter;

    @Override
    public void initData() {
        super.initData();
        deliveryPresenter = new SendRequest(mClass);
        // This instance is built with null rather than mClass, unlike deliveryPresenter.
        carportStockPresenter = new CarportApi(null);

        Type type1;
        Type type2;
        Type type3;
        Gson gson = new Gson();

        outId = getIntent().getStringExtra("outID");
        goodsJson = getIntent().getStringExtra("goodsStr");
        // Each TypeToken subclass captures the full generic type, so Gson builds elements of the
        // right class rather than generic maps. If an extra is missing, fromJson receives null and
        // returns null, so the field becomes null instead of keeping its empty list.
        type1 = new TypeToken<List<CarportGoods>>(){}.getType();
        carportGoods = gson.fromJson(goodsJson, type1);
        orderListJson = getIntent().getStringExtra("orderListStr");
        orderGoodsListJson = getIntent().getStringExtra("orderGoodsListStr");
        type2 = new TypeToken<List<Carsales>>(){}.getType();
        orders = gson.fromJson(orderListJson, type2);
        type3 = new TypeToken<List<CarsalesGoods>>(){}.getType();
        orderGoods = gson.fromJson(orderGoodsListJson, type3);

    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("派送单结果");
    }

    @Override
    public void initView() {
        super.initView();
        // The request is sent from initView, so it goes out each time this screen is created; the
        // manifest keeps a turn of the phone from recreating it.
        deliveryPresenter.fetchSendResult(outId, submitCallback.init(mCompositeDisposable, progressDialog));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.driver_delivery_finish;
    }

    private ProgressObserver<BaseResponse> submitCallback = new ProgressObserver<BaseResponse>() {
        @Override
        public void onNext(BaseResponse String) {
            super.onNext(String);
            // The two save calls are made only after the server reports status 1.
            if (String.getStatus() == 1) {
                deliveryPresenter.saveSendCarsales(orders, orderGoods);
                carportStockPresenter.saveCarportGoods(carportGoods);

                iv_result.setImageResource(R.drawable.ic_success);
                tv_tip.setText(String.getMsg());
            } else {
                iv_result.setImageResource(R.drawable.ic_failed);
                // An empty message is replaced by fixed fallback text so the tip is not left
                // blank.
                tv_tip.setText(String.getMsg().equals("") ? "空信息" : String.getMsg());
            }
        }
    };
}
