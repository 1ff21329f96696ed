/*
 * Supplies the shared lifecycle for the app's screens. onCreate registers the activity with
 * ActivityStack, prepares a disposable container and a spinner progress dialog, sets the subclass
 * layout, then calls initData, initHead and initView in that order. Between onResume and onPause
 * the screen is registered with MobclickAgent and on the default EventBus, so a CodeMessage with
 * code -999 reaches onGetMessageFormEvent and triggers logout. The id getters reload the current
 * user from PreferenceStore into MainApp when none is held, before reading it. HTTP calls tagged
 * with the concrete class are cancelled in onStop, and RxJava subscriptions are cleared in
 * onPause.
 */
package cn.ralletec.common.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.business.CacheCleaner;
import cn.ralletec.common.print.SealCache;
import cn.ralletec.util.CryptoUtil;
import cn.ralletec.util.PreferenceStore;
import cn.ralletec.data.User;
import cn.ralletec.login.activity.LoginActivity;
import cn.ralletec.network.HttpHelper;
import cn.ralletec.salesman.locationLocus.LocusService;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must supply getLayoutResId and may override initView; initData and initHead can also
 * be overridden, but ButterKnife binding, the TAG value and the toolbar lookups only happen if the
 * override calls super.
 */
public abstract class BaseActivity extends FragmentActivity {

    public TextView toolbar_title;
    /**
     * Looked up by id in initHead; each is null when the subclass layout has no view with that id,
     * so callers should check before use.
     */
    public ImageView toolbar_left, toolbar_right, toolbar_right2;
    /**
     * Runtime class of the concrete subclass, passed to HttpHelper.cancelCalls in onStop.
     */
    public Class<?> mClass;
    public PreferenceStore preferencesUtil;
    /**
     * 标记
     */
    protected String TAG = "";
    /**
     * Created in onCreate as a cancellable spinner that ignores touches outside it;
     * showProgressDialog only shows it, and dismissing it is left to callers.
     */
    public ProgressDialog progressDialog;// 全局加载提示

    /**
     * Disposable集合，管理所有的Disposbale
     */
    public io.reactivex.disposables.CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and later the translucent status flag is OR-ed into the existing window flags,
        // so flags already set are kept.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        // The same instance is later handed to ActivityStack.finishActivity in onDestroy.
        ActivityStack.getInstance().push(this);

        // Created before setContentView and the init hooks so subclass initView code can add
        // subscriptions; onPause clears it, which disposes its contents but leaves the container
        // usable for later additions.
        mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        preferencesUtil = MainApp.getUserStore();
        mClass = this.getClass();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("网络请求中...");
        /**
         * 设置contentView
         */
        setContentView(getLayoutResId());
        // Order matters: initData binds ButterKnife fields once the layout exists, initHead finds
        // the toolbar views, and only then does initView run, so subclass initView can rely on
        // both.
        initData();
        initHead();
        initView();
    }

    /**
     * 获得当前车辆ID
     */
    public String getCarID() {
        if (MainApp.getCurrentUser() == null)
            MainApp.setCurrentUser(preferencesUtil.loadUser());
        // When MainApp holds no user, the saved one is loaded first; the car id is then turned
        // into a string and passed through CryptoUtil.encrypt rather than returned as a raw
        // number.
        return CryptoUtil.encrypt(String.valueOf(MainApp.getCurrentUser().getCarID()));
    }

    /**
     * 获得当前机构ID
     */
    public String getOrgID() {
        if (MainApp.getCurrentUser() == null)
            MainApp.setCurrentUser(preferencesUtil.loadUser());
        // Same reload-then-encrypt pattern as getCarID, applied to the organisation id.
        return CryptoUtil.encrypt(String.valueOf(MainApp.getCurrentUser().getOrgID()));
    }

    /**
     * 获取机器码
     */
    public String getUUID() {
        return preferencesUtil.getString("uuid");
    }

    /**
     * 获得当前用户实体类
     *
     * @return cn.ralletec.data.User
     */
    public User getLoginUser() {
        // Unlike the id getters, this returns the user object itself, not an encrypted value.
        if (MainApp.getCurrentUser() == null)
            MainApp.setCurrentUser(preferencesUtil.loadUser());
        return MainApp.getCurrentUser();
    }


    /**
     * 获得当前用户编码
     */
    public String getUserID() {
        if (MainApp.getCurrentUser() == null)
            MainApp.setCurrentUser(preferencesUtil.loadUser());
        return CryptoUtil.encrypt(String.valueOf(MainApp.getCurrentUser().getUserID()));
    }

    /**
     * 设置contentView的布局
     *
     * @return 布局ID
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化基类数据
     */
    public void initData() {
        // Must run after setContentView, which onCreate guarantees.
        ButterKnife.bind(this);
        TAG = getLocalClassName();
    }

    /**
     * 初始化布局以及View控件
     */
    public void initView() {
    }

    /**
     * 初始化标题栏
     */
    public void initHead() {
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_left = (ImageView) findViewById(R.id.toolbar_left);
        toolbar_right = (ImageView) findViewById(R.id.toolbar_right);
        toolbar_right2 = (ImageView) findViewById(R.id.toolbar_right2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Paired with unregister in onPause, so -999 events are only delivered while this screen
        // is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        /**
         * 注销此Activity中的网络请求
         */
        HttpHelper.cancelCalls(mClass);
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
        MobclickAgent.onPause(this);
        EventBus.getDefault().unregister(this);
    }

    public void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }


    /**
     * 收到登录超时(-999)的消息时提示并退出登录
     *
     * @param _aEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageFormEvent(CodeMessage _aEvent) {
        // Any other code is ignored here.
        if (_aEvent.getCode() == -999) {
            Toast.makeText(this, _aEvent.getMessage(), Toast.LENGTH_LONG).show();
            logout();
        }
    }

    /**
     * Clears cached data and the stored seal, resets the saved userID to 0, opens LoginActivity,
     * stops the location service and finishes this screen; other activities held in ActivityStack
     * are not finished here.
     */
    public void logout() {

        new CacheCleaner().clearCache();
        SealCache.getInstance().deleteSeal();

        preferencesUtil.putInt("userID", 0);
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        stopLocus();
        finish();
    }


    private void stopLocus() {
        Intent intent = new Intent();
        intent.setClass(this, LocusService.class);
        stopService(intent);
    }
}
