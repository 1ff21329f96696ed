/*
 * Collects or refunds money against one customer's deposit activity. initData loads the deposit
 * record from DepositService using the custID and depositID extras. initView shows the deposit's
 * name and its arrears rounded to two places, caches its balance, and fills the payment-type
 * spinner. On submit, the radio button picks the path: checked runs collect and unchecked runs
 * refund. Refund checks the amount against the cached balance. Collect either sends the text
 * straight to the server when the deposit template's isCollect is 1, or checks it against the
 * arrears. Requests go through createDepositOrder with clearSubscriber, which adjusts the local
 * shop account and closes the screen when the status is 1.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.business.BasicDataService;
import cn.ralletec.business.DepositService;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.data.DepositShop;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.R;

import java.util.List;

/**
 * 销售人员 活动收款退款
 */

public class SalesmanDepositClearActivity extends BaseNetActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.et_clear)
    EditText etClearNum;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rb_type)
    RadioButton rbType;
    @BindView(R.id.pay_spinner)
    Spinner pay_spinner;
    private int customerId;
    private int depositId;
    private DepositService depositModel;
    private DepositShop deposit;
    private List<SpinnerItem> payTypes;
    private String payTypeId;
    private double balanceMoney;
    /**
     * Shared by every order request from this screen. It must receive the disposable container and
     * progress dialog through init, which initData does, before a request can report back.
     */
    private ProgressObserver clearSubscriber = new ProgressObserver<BaseResponse>() {

        @Override
        public void onNext(BaseResponse baseResponse) {
            super.onNext(baseResponse);
            if (baseResponse.getStatus() == 1) {
                // Reads the amount text and radio state again when the response arrives, not the
                // values that were sent. Type code 1 means collect and 2 means refund. The amount
                // is the positive typed text for both types, while a refund request carried the
                // negated amount.
                depositModel.adjustShopAccount(String.valueOf(customerId),
                        depositId + "",
                        etClearNum.getText().toString(), rbType.isChecked() ? "1" : "2");
                if (rbType.isChecked())
                    Toast.makeText(SalesmanDepositClearActivity.this, "预存款收款成功", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(SalesmanDepositClearActivity.this, "预存款退款成功", Toast.LENGTH_SHORT).show();

                finish();
            } else
                Toast.makeText(SalesmanDepositClearActivity.this, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void initData() {
        super.initData();
        // Both IDs default to 0 when the extra is missing.
        customerId = getIntent().getIntExtra("custID", 0);
        depositId = getIntent().getIntExtra("depositID", 0);
        depositModel = new DepositService(mClass);
        clearSubscriber.init(mCompositeDisposable, progressDialog);
        // Loaded once here; initView and onClick read deposit directly.
        deposit = depositModel.getDepositShop(customerId, depositId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.salesman_deposit_clear_activity;
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("活动收款退款");
    }

    @Override
    public void initView() {
        super.initView();
        tvName.setText(deposit.getDepositName());
        // The empty-string prefix turns the rounded number into the displayed text.
        tvClear.setText("" + DecimalUtils2.roundDouble(deposit.getArrearsMoney(), 2));
        // A snapshot: refund compares against this value and does not reload the deposit.
        balanceMoney = deposit.getBalanceMoney();
        initPaySpinner();
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        // The dialog is shown before validation. Each rejecting path in refund dismisses it, as
        // does collect's check branch. Paths that send a request rely on clearSubscriber, which
        // holds the dialog.
        progressDialog.show();
        if (rbType.isChecked()) {
            collect(etClearNum.getText().toString(), etRemark.getText().toString(), deposit.getArrearsMoney() + "");
        } else {
            refund(etClearNum.getText().toString(), etRemark.getText().toString(), deposit.getArrearsMoney() + "");
        }
    }

    @OnClick(R.id.iv_head_back)
    public void onClickBack() {

        finish();
    }

    private void refund(String money, String remark, String arrears) {
        if (money.isEmpty()) {
            progressDialog.dismiss();
            return;
        }
        // Non-numeric text is screened out here; empty input is screened out beforehand.
        double en;
        try {
            en = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            progressDialog.dismiss();
            return;
        }
        // Accepts 0 < en <= balanceMoney. With a balance of 50, input 20 sends "-20.0". Input 60
        // shows the over-balance toast, and 0 or -5 shows the must-be-positive toast.
        if (en <= balanceMoney && en > 0) {
            // Refunds travel to the server as a negative amount string.
            sendClearRequest(String.valueOf(customerId), depositId + "", String.valueOf(Math.abs(en) * -1), payTypeId, remark);
        } else if (en > balanceMoney) {
            progressDialog.dismiss();
            Toast.makeText(this, "退款金额不得大于客户余额", Toast.LENGTH_SHORT).show();
        } else if (en <= 0) {
            progressDialog.dismiss();
            Toast.makeText(this, "退款金额必须大于0", Toast.LENGTH_SHORT).show();
        }
    }

    private void initPaySpinner() {
        // payTypeId is set only by this spinner's listener, so it stays null until the first
        // selection callback.
        payTypes = new BasicDataService().getSpinnerItems();
        ArrayAdapter<SpinnerItem> spinnerAdapter = new ArrayAdapter<SpinnerItem>(this, android.R.layout.simple_spinner_dropdown_item, payTypes);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pay_spinner.setAdapter(spinnerAdapter);
        pay_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes payTypes, the same list the adapter displays.
                payTypeId = payTypes.get(position).getID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void collect(String money, String remark, String arrears) {
        if (money.isEmpty()) {
            progressDialog.dismiss();
            return;
        }
        // When the template's isCollect is 1, the typed text goes to the server unparsed and
        // unchecked. Otherwise it must be a positive number no larger than the arrears.
        if (depositModel.getDepositTemplate(depositId).getIsCollect() == 1) {
            depositModel.createDepositOrder(String.valueOf(customerId), depositId + "",
                    money, payTypeId, remark, clearSubscriber);
        } else {
            // Dismissed before validation, so the rejections below show only a toast, and a
            // request sent from this branch starts with the dialog closed.
            progressDialog.dismiss();
            // Non-numeric text is screened out here, as in refund.
            double en;
            try {
                en = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                // Unparseable text ends here with no toast.
                return;
            }

            double mo = Double.parseDouble(arrears);
            // With arrears of 100, input 30 sends "30.0". Input 150 shows the over-arrears toast,
            // and 0 shows the must-be-positive toast.
            if (en <= mo && en > 0) {
                sendClearRequest(String.valueOf(customerId), depositId + "", String.valueOf(Math.abs(en)), payTypeId, remark);
            } else if (en > mo) {
                Toast.makeText(this, "收款金额不得大于欠款金额", Toast.LENGTH_SHORT).show();
            } else if (en <= 0) {
                Toast.makeText(this, "收款金额必须大于0", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Every validated amount goes through here. Collect's isCollect branch calls
     * createDepositOrder directly with the same kind of arguments.
     */
    private void sendClearRequest(String customId, String depositId, String money, String payTypeId, String remark) {
        depositModel.createDepositOrder(customId, depositId, money, payTypeId, remark, clearSubscriber);
    }
}
