package cn.ralletec.salesman.activity;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.business.BasicDataService;
import cn.ralletec.business.CostService;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.data.CostSubject;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.network.ProgressObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies for an expense: subject type (0 fixed, 1 temporary) and subject, pay style, amount and
 * remark. Closes on success; the list screen reloads when it shows again.
 */
public class SalesmanSubjectAddActivity extends BaseNetActivity {

    @BindView(R.id.subject_add_type_group)
    RadioGroup subjectAddTypeGroup;
    @BindView(R.id.subject_add_subject_spinner)
    Spinner subjectAddSubjectSpinner;
    @BindView(R.id.subject_add_paystyle_spinner)
    Spinner subjectAddPaystyleSpinner;
    @BindView(R.id.subject_add_money)
    EditText subjectAddMoney;
    @BindView(R.id.subject_add_remark)
    EditText subjectAddRemark;

    private BasicDataService basicDataService;
    private CostService costService;
    private List<CostSubject> subjects = new ArrayList<>();
    private List<SpinnerItem> payStyles = new ArrayList<>();
    private ArrayAdapter<CostSubject> subjectAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_subject_add;
    }

    @Override
    public void initData() {
        super.initData();
        basicDataService = new BasicDataService();
        costService = new CostService(mClass);
        payStyles = basicDataService.getSpinnerItems();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("费用申请");
    }

    @Override
    public void initView() {
        super.initView();
        subjectAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, subjects);
        subjectAddSubjectSpinner.setAdapter(subjectAdapter);
        subjectAddPaystyleSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, payStyles));

        subjectAddTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                loadSubjects();
            }
        });
        loadSubjects();
    }

    /**
     * Fills the subject spinner with the subjects of the checked type.
     */
    private void loadSubjects() {
        int subType = subjectAddTypeGroup.getCheckedRadioButtonId() == R.id.subject_add_type_temp ? 1 : 0;
        subjects.clear();
        subjects.addAll(basicDataService.getCostSubjects(subType));
        subjectAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.subject_add_submit)
    public void submitSubject() {
        CostSubject subject = (CostSubject) subjectAddSubjectSpinner.getSelectedItem();
        SpinnerItem payStyle = (SpinnerItem) subjectAddPaystyleSpinner.getSelectedItem();
        String money = subjectAddMoney.getText().toString().trim();
        if (subject == null) {
            Toast.makeText(this, "请选择费用科目！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (payStyle == null) {
            Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (money.length() == 0) {
            Toast.makeText(this, "请填写申请费用！", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        // Sent in the order the request takes them: fee, pay style, subject id, remark.
        costService.addCostRecord(money, payStyle.getID(), String.valueOf(subject.getSubID()),
                subjectAddRemark.getText().toString(), submitCallback.init(mCompositeDisposable, progressDialog));
    }

    private ProgressObserver<BaseResponse> submitCallback = new ProgressObserver<BaseResponse>() {
        @Override
        public void onNext(BaseResponse response) {
            super.onNext(response);
            Toast.makeText(SalesmanSubjectAddActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
            if (response.getStatus() == 1) {
                finish();
            }
        }
    };
}
