/*
 * A password-change screen. It shows the mobile number of the logged-in user and checks three
 * inputs when confirm is clicked. When the inputs pass, it sends the old and new password through
 * BossApi. passwordCallback shows the server message in every case and closes the screen only when
 * the status is 1.
 */
package cn.ralletec.boss.activity;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;

public class PasswordSettingActivity extends BaseActivity {

    @BindView(R.id.et_mima_y)
    EditText etMimaY;
    @BindView(R.id.et_mima_x)
    EditText etMimaX;
    @BindView(R.id.et_mima_q)
    EditText etMimaQ;
    @BindView(R.id.tv_zhanghao)
    TextView tvZhanghao;

    private BossApi passwordBusiness;
    /**
     * The message toast is shown after finish(), so the user sees the result after the screen has
     * closed.
     */
    private ProgressObserver<BaseResponse> passwordCallback = new ProgressObserver<BaseResponse>() {
        @Override
        public void onNext(BaseResponse beans) {
            super.onNext(beans);

            if (beans.getStatus() == 1) {
                finish();
            }
            Toast.makeText(getApplicationContext(), beans.getMsg(), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * etMimaQ is sent as the new password. onClick has already checked that it matches etMimaX.
     */
    private void getData(){
        showProgressDialog();
        String oldPwd = etMimaY.getText().toString().trim();
        String newPwd = etMimaQ.getText().toString().trim();

        passwordBusiness.getAccountInfo(oldPwd,newPwd,passwordCallback.init(mCompositeDisposable,progressDialog));

    }

    @Override
    public void initData() {
        super.initData();
        // The null check creates BossApi only once, even if initData runs again.
        if (passwordBusiness==null) passwordBusiness = new BossApi(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("账号管理");
        toolbar_left.setImageResource(R.drawable.ic_back);
    }

    @Override
    public void initView() {
        super.initView();

        // Joining with "" turns the mobile value into text whatever its type, so a null value
        // shows as "null".
        tvZhanghao.setText(""+getLoginUser().getMobile());
    }

    @OnClick(R.id.iv_confirm)
    public void onClick() {
        // The checks run in this order and stop at the first failure, each showing its own toast.
        if (etMimaY.getText().toString().trim().length() < 1) {
            Toast.makeText(getApplicationContext(), "请输入原密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The trimmed new password must be 6 to 8 characters long. For example, "abc12" (5) is
        // rejected and "abc123" (6) passes.
        if (etMimaX.getText().toString().trim().length() < 6 || etMimaX.getText().toString().trim().length() > 8) {
            Toast.makeText(getApplicationContext(), "密码长度请在6至8位！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!etMimaX.getText().toString().trim().equals(etMimaQ.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "确认密码不正确！", Toast.LENGTH_SHORT).show();
            return;
        }

        getData();

    }

    @OnClick(R.id.rl_left)
    public void onClickBack() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_password_setting;
    }
}
