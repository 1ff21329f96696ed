/*
 * Shows one arrears order received in the intent under "data", lets the user pick a pay type and
 * enter an amount to clear, checks the input, and sends a clear request for that single order.
 * initView reads arrearsOrder, so initData must already have stored it. setupSpinner fills
 * payTypes and sets selectedPayId as items are chosen. onClickSubmit passes clearCallback, which
 * on status 1 saves the returned arrears under the order's customer ID and closes the screen.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.util.DateUtils;
import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.business.ArrearsService;
import cn.ralletec.business.BasicDataService;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.data.ArrearsOrder;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.bean.ClearBean;

import java.util.ArrayList;
import java.util.List;

public class ClearInfoActivity extends BaseNetActivity {
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_arrears_price)
    TextView tvArrearsPrice;
    @BindView(R.id.tv_arrears_time)
    TextView tvArrearsTime;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.tv_clear_price)
    TextView tvClearPrice;
    @BindView(R.id.et_clear_price)
    EditText etClearPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Parcelable order from the "data" extra; it must be present before initView runs, because
     * every label there is read from it.
     */
    private ArrearsOrder arrearsOrder;
    private BasicDataService payTypePresenter;
    private List<SpinnerItem> payTypes = new ArrayList<>();
    /**
     * -1 means no pay type has been chosen; validateInput refuses to submit while it holds -1.
     */
    private int selectedPayId = -1;
    /**
     * Created on the first submit and reused; clearCallback.onNext calls saveArrears on it, which
     * works because the request is only sent after this field is set.
     */
    private ArrearsService clearPresenter;

    @Override
    public void initData() {
        super.initData();
        arrearsOrder = getIntent().getParcelableExtra("data");
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("清欠详情");
    }





    @Override
    public void initView() {
        super.initView();
        // The stored times are in seconds; the long literal makes the product a long, so a value
        // such as 1700000000 becomes 1700000000000 ms without int overflow.
        String createTimeFormat = DateUtils.formatTime(arrearsOrder.getCreateTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
        String refreshTimeFormat = DateUtils.formatTime(arrearsOrder.getRefreshTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
        tvShopName.setText(arrearsOrder.getCustName());
        tvOrderPrice.setText("" + arrearsOrder.getTotalMoney());
        tvOrderTime.setText(createTimeFormat);
        tvArrearsPrice.setText("" + arrearsOrder.getQianMoney());
        tvArrearsTime.setText(refreshTimeFormat);
        // The clear-price label starts at the full arrears amount, the same value as the arrears
        // label.
        tvClearPrice.setText("" + arrearsOrder.getQianMoney());
        setupSpinner();
    }

    private void setupSpinner() {
        if (payTypePresenter == null) {
            payTypePresenter = new BasicDataService();
        }
        // The adapter and the selection listener share this list, so a position from the spinner
        // indexes the same item the user sees.
        payTypes = payTypePresenter.getSpinnerItems();
        ArrayAdapter<SpinnerItem> stringArrayAdapter = new ArrayAdapter<SpinnerItem>(this,
                android.R.layout.simple_spinner_dropdown_item, payTypes);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(stringArrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Item IDs are numeric strings; if the list is empty nothing is ever selected and
                // selectedPayId stays -1.
                selectedPayId = Integer.parseInt(payTypes.get(position).getID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        finish();
    }

    @OnClick(2131232005)
    public void onClickSubmit() {
        if (validateInput()) {
            // Parsed and rounded to four places in the same way as in validateInput, so the amount
            // sent equals the one checked.
            double clearAmount = DecimalUtils2.roundDouble(Double.parseDouble(etClearPrice.getText().toString()),4);
            String remark = etRemark.getText().toString();
            progressDialog.show();
            if (clearPresenter == null) {
                clearPresenter = new ArrearsService(mClass);
            }
            // The service takes a list of order IDs; this screen always sends one.
            List<String> arrearIds = new ArrayList<>();
            arrearIds.add("" + arrearsOrder.getOrderID());
            clearPresenter.clearArrears(arrearIds,clearAmount,selectedPayId,remark,
                    clearCallback.init(mCompositeDisposable, progressDialog));
        }
    }

    /**
     * Runs the checks in a fixed order (empty, not a number, zero, larger than the arrears, no pay
     * type) and stops at the first failure with a toast. The size check compares absolute values,
     * so with arrears of 80 an entry of -50 passes while 100 or -100 fails.
     */
    private boolean validateInput() {
        String clearAmountStr = etClearPrice.getText().toString();
        if (clearAmountStr.isEmpty()) {
            Toast.makeText(MainApp.getContext(), "清欠金额不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A non-empty but non-numeric entry, such as ".", is rejected with the same message as an
        // empty field.
        double clearAmount;
        try {
            clearAmount = DecimalUtils2.roundDouble(Double.parseDouble(clearAmountStr),4);
        } catch (NumberFormatException e) {
            Toast.makeText(MainApp.getContext(), "清欠金额不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A value that is zero after rounding, such as "0" or "0.000", gets the same message as an
        // empty field.
        if (clearAmount == 0){
            Toast.makeText(MainApp.getContext(), "清欠金额不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        double arrearsAmount = DecimalUtils2.roundDouble(arrearsOrder.getQianMoney(),4);
        if (Math.abs(clearAmount) > Math.abs(arrearsAmount)) {
            Toast.makeText(ClearInfoActivity.this, "清欠金额不能大于欠款金额！",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        // Reached only after the amount checks pass, so a bad amount is reported before a missing
        // pay type.
        if (selectedPayId == -1) {
            Toast.makeText(ClearInfoActivity.this, "请选择支付方式！",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private ProgressObserver clearCallback = new ProgressObserver<ClearBean>() {
        @Override
        public void onNext(ClearBean bean) {
            super.onNext(bean);
            // The local arrears for the customer are updated, and the screen closes, only when the
            // status is 1. Other statuses show the server's message.
            if (bean.getStatus() == 1) {
                // The customer ID is sent as a string, and the arrears returned by the server
                // replace the stored value before the screen closes.
                clearPresenter.saveArrears("" + arrearsOrder.getCustID(),bean.getArrears());
                Toast.makeText(ClearInfoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                ClearInfoActivity.this.finish();
            } else {
                Toast.makeText(ClearInfoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }

    };

    @Override
    protected int getLayoutResId() {
        // Layout resource that the base activity inflates for this screen.
        return 2131427396;
    }

}
