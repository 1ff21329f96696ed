package cn.ralletec.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.util.NetworkUtils;
import cn.ralletec.api2.ApiUrls;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.boss.activity.BossHomeActivity;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.activity.PrivacyAgreementActivity;
import cn.ralletec.common.widget.PrivacyCallback;
import cn.ralletec.common.widget.PrivacyPopup;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.driver.activity.DriverHomeActivity;
import cn.ralletec.login.data.LoginBean;
import cn.ralletec.salesman.activity.SalesmanHomeActivity;
import cn.ralletec.salesman.bean.LoginResultBean;
import cn.ralletec.salesman.service.ImageSaveService;
import cn.ralletec.session.LoginService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//登录
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText usernameInput, passwordInput;
    Button loginButton = null;
    private TextView versionText, titleText;
    TextView agreementText;
    CheckBox agreeCheckBox;

    private ProgressObserver loginObserver = new ProgressObserver<Object>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            loginButton.setEnabled(true);
        }

        @Override
        public void onNext(Object o) {
            super.onNext(o);
            if (o instanceof LoginResultBean) {
                LoginResultBean response = (LoginResultBean) o;
                if (response.getStatus() == 1) {
                    loginService.saveUser(response.getUser());
                    startImageService(getLoginUser().getSeal());//印章
                    saveLoginInfo(response.getUser().getRoleId());

                    switch (response.getUser().getRoleId()) {
                        case 0:
                            MainApp.setCurrentUser(response.getUser());
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 7:
                            Intent bossIntent = new Intent(LoginActivity.this, BossHomeActivity.class);
                            startActivity(bossIntent);
                            finish();
                            break;
                        case 5:
                            Intent intent = new Intent(LoginActivity.this, SalesmanHomeActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        case 6:
                            Intent driverHome = new Intent(LoginActivity.this, DriverHomeActivity.class);
                            startActivity(driverHome);
                            finish();
                            break;
                        default:
                            loginButton.setEnabled(true);
                            Toast.makeText(LoginActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            } else {
                //Object强转BaseResponse获取返回信息
                BaseResponse response = (BaseResponse) o;
                loginButton.setEnabled(true);
                Toast.makeText(LoginActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private String getDeviceId2() {
        //获取设备信息的类

        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        //得到设备的id
        String m_szDevIDShort = null;
        try {
            m_szDevIDShort = tm.getDeviceId();
        } catch (SecurityException e) {
        }
        //需要android.permission.READ_PHONE_STATE

        if (m_szDevIDShort == null) {
            return android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } else {
            return m_szDevIDShort;
        }
    }

    //账号必须是手机号
    public boolean isValidPhone(String cellphone) {
        if (cellphone.length() != 11) {
            return false;
        }
        Pattern pattern = Pattern.compile("^(1)\\d{10}$");
        Matcher matcher = pattern.matcher(cellphone);
        return matcher.matches();
    }

    private LoginService loginService;

    public void attemptLogin() {
        String username = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_LONG).show();
            return;
        }

        if (!isValidPhone(username)) {
            Toast.makeText(this, "账号必须是手机号", Toast.LENGTH_LONG).show();
            return;
        }

        if (!isValidPassword(password)) {
            Toast.makeText(this, "密码格式不对", Toast.LENGTH_LONG).show();
            return;
        }

        String mModle = Build.MODEL;
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        String brand = android.os.Build.MANUFACTURER + " " + android.os.Build.BRAND;

        progressDialog.show();
        LoginBean loginBean = new LoginBean(username, password, getUUID(), brand, mModle, String.valueOf(sdkVersion));
        //检测网络状态
        if (NetworkUtils.isNetworkAvailable(this)) {
            //登录操作
            loginService.login(loginBean, mClass, loginObserver.init(mCompositeDisposable, progressDialog));
            loginButton.setEnabled(false);
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, "手机没有网络！", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void initData() {
        super.initData();
    }

    //头部初始化
    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("登录");

    }

    //组件初始化
    @Override
    public void initView() {
        super.initView();
        loginService = new LoginService();

        usernameInput = (EditText) findViewById(R.id.et_phone);
        passwordInput = (EditText) findViewById(R.id.et_yzm);
        agreementText = (TextView) findViewById(R.id.txt_agreement);
        agreeCheckBox = (CheckBox) findViewById(R.id.check_agree);

        agreementText.append("已阅读并同意");
        SpannableString yinsiSpan = new SpannableString("《隐私政策》");
        yinsiSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this, PrivacyAgreementActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1A70FB"));
                ds.setUnderlineText(false);
            }
        }, 0, yinsiSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString yonghuSpan = new SpannableString("《用户协议》");
        yonghuSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this, PrivacyAgreementActivity.class).putExtra("type", 1));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1A70FB"));
                ds.setUnderlineText(false);
            }
        }, 0, yinsiSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append(yonghuSpan);
        agreementText.append("和");
        agreementText.append(yinsiSpan);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        titleText = (TextView) findViewById(R.id.txt_title);
        //开发的时候使用，看到版本号，平台。
        String tag = "";
        if (ApiUrls.apiBaseUrl.contains("http://test.shop.example")) {
            tag = "（测试版）";
        }else{
            tag = "（正式版）";
        }
        titleText.setText("星河访销"+tag);
        versionText = (TextView) findViewById(R.id.txt_version);
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (!versionName.isEmpty())
            versionText.setText("版本号：" + versionName);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        //手工登录进行隐私政策询问
        int userId = MainApp.getUserStore().getInt("userID");
        int expired = MainApp.getUserStore().getInt("expired");
        boolean showed = MainApp.getUserStore().getBoolean("yinsi_pop");
        if (userId == 0 && expired == 0 && !showed) {
            loginButton.post(new Runnable() {
                @Override
                public void run() {
                    new PrivacyPopup(LoginActivity.this).setListener(new PrivacyCallback() {
                        @Override
                        public void onAgree() {

                        }
                    });
                }
            });
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.sm_activity_login;
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (agreeCheckBox.isChecked()) {
                    RxPermissions permissions = new RxPermissions(this);
                    permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE).subscribe(permission -> {
                        //这里读取权限
                        if (permission.name.contains(Manifest.permission.READ_PHONE_STATE)) {
                            if (permission.granted) {
                                String uuid = getDeviceId2();//设置UUID
                                preferencesUtil.putString("uuid", uuid);
                            }
                            //登录操作
                            attemptLogin();
                        }
                    });
                }else{
                    Toast.makeText(getApplicationContext(), "请先阅读同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //已保存过账号时直接填入
        String username = MainApp.getUserStore().getString("login_username");

        usernameInput.setText(username);
    }

    //检查密码的正确性
    public boolean isValidPassword(String password) {
        if (password.length() < 6 && password.length() > 8) {// 6~8位
            return false;
        }
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,8}$");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    private void saveLoginInfo(int roleID) {
        if (roleID <= 7) {
            String username = usernameInput.getText().toString().trim();

            MainApp.getUserStore().putString("login_username", username);
            // The password is not kept on the device; a copy an earlier version kept is cleared.
            MainApp.getUserStore().putString("login_password", "");
        }
    }

    private void startImageService(String url) {
        Intent intent = new Intent();
        intent.setClass(this, ImageSaveService.class);
        intent.putExtra("img_url", url);
        startService(intent);
    }


}
