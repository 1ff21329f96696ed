/*
 * Shows the result of a car-stock return. initData reads the return id and the returned units,
 * stored as JSON in the extras, and sends the id to the server. The reply sets the result image
 * and title. On status 1 the decoded units are also passed to the local stock service with 2. Back
 * navigation also finishes the return list and detail screens, and the buttons move through the
 * activity stack to the list or the home screen.
 */
package cn.ralletec.driver.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.api.ReturnApi;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.business.CarportStockService;
import cn.ralletec.common.activity.ActivityStack;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.data.CarportUnitStock;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DriverCarportReturnFinishActivity extends BaseNetActivity {
    @BindView(R.id.driver_return_finish_backBtn)
    Button driver_return_finish_backBtn;
    @BindView(R.id.driver_return_finish_homeBtn)
    Button driver_return_finish_homeBtn;
    @BindView(R.id.driver_return_finish_img)
    ImageView driver_return_finish_img;
    @BindView(R.id.driver_return_finish_title)
    TextView driver_return_finish_title;
    /**
     * Empty when the "inID" extra is missing.
     */
    private String inId = "";

    private String goodsJson = "";

    /**
     * Decoded from the "goodsStr" extra. Gson returns null for a null string, so this stays null
     * when that extra is absent.
     */
    private List<CarportUnitStock> returnedUnits;

    @Override
    protected int getLayoutResId() {
        return R.layout.driver_activity_carport_return_finish;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        inId = bundle.getString("inID", "");
        goodsJson = bundle.getString("goodsStr");
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic type, so Gson builds CarportUnitStock objects
        // rather than maps.
        returnedUnits = gson.fromJson(goodsJson, new TypeToken<List<CarportUnitStock>>() {
        }.getType());
        ReturnApi service = new ReturnApi(mClass);
        // The request starts from initData, so it is sent once each time the activity is created;
        // the manifest keeps a turn of the phone from recreating it.
        service.fetchReturnDetail(inId, returnObserver.init(mCompositeDisposable, progressDialog));
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("退库单结果");
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back closes this screen, the return detail and list screens are
        // finished too, so back does not land on them.
        ActivityStack.getInstance().finishAllOfClass(DriverCarportReturnInfoActivity.class);
        ActivityStack.getInstance().finishAllOfClass(DriverCarportReturnListActivity.class);
    }

    @OnClick(R.id.driver_return_finish_backBtn)
    public void onDriverReturnFinishBackBtnClicked() {
        // Passes the return list class to popUntil, while the home button and toolbar icon pass
        // DriverHomeActivity.
        ActivityStack.getInstance().popUntil(DriverCarportReturnListActivity.class);
    }


    @OnClick(R.id.driver_return_finish_homeBtn)
    public void onDriverReturnFinishHomeBtnClicked() {
        ActivityStack.getInstance().popUntil(DriverHomeActivity.class);
    }


    @OnClick(R.id.toolbar_left)
    public void onToolbarLeftClicked() {
        ActivityStack.getInstance().popUntil(DriverHomeActivity.class);
    }

    /**
     * Status 1 shows success and updates local stock. Any other status shows the server message
     * after the failure text and leaves local stock alone.
     */
    private ProgressObserver<BaseResponse> returnObserver = new ProgressObserver<BaseResponse>() {
        @Override
        public void onNext(BaseResponse logBean) {
            super.onNext(logBean);
            if (logBean.getStatus() == 1) {
                Toast.makeText(DriverCarportReturnFinishActivity.this, "退库成功", Toast.LENGTH_SHORT).show();
                // The result picture is set as the image view's background, not its image.
                driver_return_finish_img.setBackgroundResource(R.drawable.img_success);
                driver_return_finish_title.setText("订单上传成功!");
                CarportStockService carportStockService = new CarportStockService(null);
                // The units from the extras are used as sent, not reloaded from the server.
                carportStockService.refreshCarportStock(returnedUnits, 2);
            } else {
                Toast.makeText(DriverCarportReturnFinishActivity.this, "退库失败" + logBean.getMsg(), Toast.LENGTH_SHORT).show();
                driver_return_finish_img.setBackgroundResource(R.drawable.img_fail);
                driver_return_finish_title.setText("订单上传失败!");
            }
        }
    };
}
