/*
 * Drives the boss home dashboard: it loads summary figures for a chosen period and lookup lists
 * for the app, shows them, and opens detail screens on taps. initData casts the host to
 * BaseNetActivity and builds BossApi from it, and every loader uses that activity's
 * mCompositeDisposable and the shared progressDialog, so initData must run before any load. When
 * isTimedOut() reports true, onResume checks the app version and starts both loads. The two
 * observers share indexLoaded and updateLoaded so that the progress dialog stays up until both
 * requests have succeeded. timeType, chosen by the date radio group, is sent with the index
 * request and with every detail screen opened from onClickBF.
 */
package cn.ralletec.boss.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.api2.ApiUrls;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.boss.activity.BossArrearsActivity;
import cn.ralletec.boss.activity.BossDisplayActivity;
import cn.ralletec.boss.activity.BossPreDepositActivity;
import cn.ralletec.boss.activity.BossShopListActivity;
import cn.ralletec.boss.activity.BossStockWarningActivity;
import cn.ralletec.boss.activity.BossWebHomeActivity;
import cn.ralletec.boss.activity.TodayAddShopActivity;
import cn.ralletec.boss.activity.TodayClearActivity;
import cn.ralletec.boss.activity.TodayDealActivity;
import cn.ralletec.boss.activity.TodayIncomeActivity;
import cn.ralletec.boss.activity.TodaySaleActivity;
import cn.ralletec.boss.activity.TodayVisitActivity;
import cn.ralletec.boss.bean.BossUpdateBean;
import cn.ralletec.boss.bean.GetBossIndexBean;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.activity.LoadingFragment;
import cn.ralletec.common.widget.NotificationImage;
import cn.ralletec.util.AppUpdater;
import cn.ralletec.util.DateUtils;
import cn.ralletec.login.data.VersionBean;
import cn.ralletec.session.VersionService;

/**
 * 老板首页
 */
public class BossIndexFragment extends LoadingFragment {
    @BindView(R.id.ni_loudian)
    NotificationImage niLoudian;
    @BindView(R.id.ni_qiankuan)
    NotificationImage niQiankuan;
    @BindView(R.id.ni_kucun)
    NotificationImage niKucun;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    @BindView(R.id.rg_date_navigation)
    RadioGroup rgDateNavigation;
    @BindView(R.id.tv_baifang)
    TextView tvBaifang;
    @BindView(R.id.tv_total_shop)
    TextView tvTotalShop;
    @BindView(R.id.tv_xinjian)
    TextView tvXinjian;
    @BindView(R.id.tv_chengjiao)
    TextView tvChengjiao;
    @BindView(R.id.tv_xiaoshou)
    TextView tvXiaoshou;
    @BindView(R.id.tv_qingqian)
    TextView tvQingqian;
    @BindView(R.id.tv_shishou)
    TextView tvShishou;
    @BindView(R.id.tv_qiankuan)
    TextView tvQiankuan;
    @BindView(R.id.tv_yucunkuan)
    TextView tvYucunkuan;
    @BindView(R.id.tv_chenlie)
    TextView tvChenlie;
    @BindViews({R.id.tv_baifang_label, R.id.tv_xiaoshou_label, R.id.tv_chengjiao_label, R.id.tv_qingqian_label, R.id.tv_shishou_label, R.id.tv_jiaofei_label})
    TextView[] tvToday;

    /**
     * Holds one of "today", "yesterday" or "month", and is changed only by the radio group
     * listener.
     */
    private String timeType = "today";//日期筛选
    private BossApi indexRepository;
    private BaseNetActivity netActivity;
    /**
     * Stores the seconds of the last version check; its starting value of 0 lets the first check
     * pass.
     */
    private long lastCheckTime = 0;

    /**
     * Each flag is set by the first successful response of its observer and never reset, so later
     * loads treat that part of the screen as already filled.
     */
    private boolean updateLoaded = false;
    private boolean indexLoaded = false;
    private ProgressObserver<GetBossIndexBean> indexObserver = new ProgressObserver<GetBossIndexBean>() {

        @Override
        @SuppressLint("SetTextI18n")
        public void onNext(GetBossIndexBean data) {
            super.onNext(data);
            // Only status 1 fills the views; any other status leaves the previous figures on
            // screen.
            if (data.getStatus() == 1) {
                indexLoaded = true;
                niLoudian.setNotificationNumber(data.getVisit_alert());
                niQiankuan.setNotificationNumber(data.getArrear_alert());
                niKucun.setNotificationNumber(data.getDepot_alert());
                // Values are shown as the server gives them; for example, a visit count of 12 and
                // a shop count of 40 read "12" and "/40" in two adjacent views.
                tvBaifang.setText(data.getVisit_num());
                tvTotalShop.setText("/" + data.getShop_num());
                tvXinjian.setText(data.getCreate_shop_num());
                tvXiaoshou.setText(data.getSales_money());
                tvChengjiao.setText(data.getOrders_count());
                tvQingqian.setText(data.getClear_arrears());
                tvShishou.setText(data.getReceipt_money());
                tvQiankuan.setText("欠款\n(" + data.getTotal_arrears_money() + "元)");
                tvYucunkuan.setText("预存款\n(" + data.getDeposit_count() + "元)");
                tvChenlie.setText("付费陈列\n(" + data.getDisplay_count() + "活动)");

                resetStartTime();
            }

            // The dialog closes only when both this request and the other one have succeeded;
            // until then it is reshown and made cancelable so the user can leave it. For example,
            // if the index succeeds first, updateLoaded is still false and the dialog stays.
            if (!indexLoaded || !updateLoaded) {
                progressDialog.setCancelable(true);
                showProgress();
            } else {
                progressDialog.dismiss();
            }
        }
    };
    private ProgressObserver<BossUpdateBean> updateObserver = new ProgressObserver<BossUpdateBean>() {

        @Override
        @SuppressLint("SetTextI18n")
        public void onNext(BossUpdateBean data) {
            super.onNext(data);

            if (data.getStatus() == 1) {
                updateLoaded = true;
                // Stores the department, salesman and depot lists app-wide on MainApp, and only
                // when the status is 1.
                MainApp.setDepments(data.getData().getDepment());
                MainApp.setSalesmen(data.getData().getSaleaman());
                MainApp.setDepots(data.getData().getDepot());
            }

            if (!indexLoaded || !updateLoaded) {
                progressDialog.setCancelable(true);
                showProgress();
            } else {
                progressDialog.dismiss();
            }
        }
    };

    /**
     * Shows the dialog only when update data has loaded before, that is, on a reload. On the first
     * pass through onResume, the loadIndexData call that follows shows the dialog instead.
     */
    private void loadUpdateInfo() {
        if (updateLoaded) {
            showProgress();
        }
        indexRepository.checkUpdate(updateObserver.init(netActivity.mCompositeDisposable, progressDialog));
    }

    private void loadIndexData() {
        // While the swipe gesture's own spinner is running the dialog is skipped, so a
        // pull-to-refresh shows only one indicator.
        if (!srlContent.isRefreshing()) {
            showProgress();
        }
        // The observer also receives srlContent, and timeType selects the period the server
        // reports on.
        indexRepository.getBossIndex(timeType, indexObserver.init(netActivity.mCompositeDisposable, progressDialog).init(srlContent));
    }

    /**
     * A new instance is created on each version check inside the delayed task; versionObserver
     * reads it, and it is null until the first check has run.
     */
    private VersionService versionChecker;
    private ProgressObserver<VersionBean> versionObserver = new ProgressObserver<VersionBean>() {
        @Override
        public void onNext(VersionBean data) {
            super.onNext(data);
            // A status other than 1 is ignored. With status 1, an upgrade flag opens the update
            // prompt; otherwise the response is handed to checkServerTime along with the activity.
            if (data.getStatus() == 1) {
                if (data.getUpgrade()) {
                    new AppUpdater(getActivity()).showUpdatePrompt();
                } else {
                    versionChecker.checkServerTime(data, getActivity());
                }
            }
        }
    };

    private void checkVersion() {
        // Limits checks to one per hour of DateUtils seconds: with the last check at 1000, now
        // 4000 gives 3000 < 3600 and is skipped, while now 4700 gives 3700 and is checked.
        if (DateUtils.currentTimeSeconds() - lastCheckTime < 3600) {
            //距上次检查版本的时间小于1小时，跳过。
            return;
        }
        // The time is stamped before the delay, so a resume within the next hour, including one
        // during the 500 ms wait, does not queue a second check.
        lastCheckTime = DateUtils.currentTimeSeconds();
        // The check runs 500 ms later on the Handler of the calling thread. Its observer gets no
        // progress dialog, so it runs silently.
        new Handler().postDelayed(() -> {
            versionChecker = new VersionService();
            int versionCode = AppUpdater.getVersionCode(getActivity());// 得到当前版本号
            versionChecker.checkVersion(versionCode, netActivity.mClass, versionObserver.init(netActivity.mCompositeDisposable, null));
        }, 500);
    }

    @OnClick(R.id.tv_qiankuan)
    public void onClickQK() {
        startActivity(new Intent(getActivity(), BossArrearsActivity.class));
    }


    @OnClick(R.id.tv_yucunkuan)
    public void onClickYCK() {
        startActivity(new Intent(getActivity(), BossPreDepositActivity.class));
    }


    @OnClick(R.id.tv_chenlie)
    public void onClickCL() {
        startActivity(new Intent(getActivity(), BossDisplayActivity.class));

    }


    /**
     * Warning entries open web pages under officerBaseUrl, passed in the same "http_url_code"
     * extra as the other web screens.
     */
    @OnClick(R.id.tv_loudian_warning)
    public void onClickLD() {
        Intent intent = new Intent(getActivity(), BossWebHomeActivity.class);
        intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/warning/visit.html");
        startActivity(intent);
    }

    @OnClick(R.id.tv_yqqk)
    public void onClickYjQk() {
        Intent intent = new Intent(getActivity(), BossWebHomeActivity.class);
        intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/warning/arrears.html");
        startActivity(intent);
    }


    @OnClick(R.id.tv_kucun_warning)
    public void onClickKC() {
        startActivity(new Intent(getActivity(), BossStockWarningActivity.class));

    }

    /**
     * Each summary view opens its own detail activity, and all of them receive the current
     * timeType as "time_type_code", so the detail screen covers the same period as the dashboard.
     */
    @OnClick({R.id.cl_baifang, R.id.tv_add_shop, R.id.tv_cj, R.id.tv_xs, R.id.tv_qk, R.id.tv_sl, R.id.tv_shop})
    public void onClickBF(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.cl_baifang:
                intent.setClass(getActivity(), TodayVisitActivity.class);
                break;
            case R.id.tv_add_shop:
                intent.setClass(getActivity(), TodayAddShopActivity.class);
                break;
            case R.id.tv_cj:
                intent.setClass(getActivity(), TodayDealActivity.class);
                break;
            case R.id.tv_xs:
                intent.setClass(getActivity(), TodaySaleActivity.class);
                break;
            case R.id.tv_qk:
                intent.setClass(getActivity(), TodayClearActivity.class);
                break;
            case R.id.tv_sl:
                intent.setClass(getActivity(), TodayIncomeActivity.class);
                break;
            case R.id.tv_shop:
                intent.setClass(getActivity(), BossShopListActivity.class);
                break;
        }
        intent.putExtra("time_type_code", timeType);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Data is reloaded only when isTimedOut() from LoadingFragment reports true; otherwise the
        // figures already on screen are kept.
        if (isTimedOut()) {
            checkVersion();
            loadUpdateInfo();
            loadIndexData();
        }
    }

    @Override
    public void initView() {
        super.initView();

        // Each branch reloads and relabels only when the period actually changes, so a repeated
        // event for the checked button does not refetch. The load starts before the labels change.
        rgDateNavigation.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_yesterday:
                    if (!timeType.equals("yesterday")) {
                        timeType = "yesterday";
                        loadIndexData();
                        setDateLabel("昨日");
                    }
                    break;
                case R.id.rb_month:
                    if (!timeType.equals("month")) {
                        timeType = "month";
                        loadIndexData();
                        setDateLabel("本月");
                    }
                    break;
                case R.id.rb_today:
                    if (!timeType.equals("today")) {
                        timeType = "today";
                        loadIndexData();
                        setDateLabel("今日");
                    }
                    break;
                default:
                    break;
            }
        });

        // Pull-to-refresh reloads both sets of data but skips the version check and the
        // isTimedOut() test.
        srlContent.setOnRefreshListener(() -> {
            loadIndexData();
            loadUpdateInfo();
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The host must be a BaseNetActivity, or this cast throws ClassCastException; its mClass
        // and mCompositeDisposable are used by every request.
        netActivity = (BaseNetActivity) getActivity();
        indexRepository = new BossApi(netActivity.mClass);
    }

    /**
     * Replaces the first two characters of each tvToday label with the given two-character period
     * word and keeps the rest. For example, switching to "本月" turns "今日X" into "本月X". Each label
     * must be at least two characters long, or substring throws.
     */
    private void setDateLabel(String label) {
        for (int i = 0; i < tvToday.length; i++) {
            String oldLabel = tvToday[i].getText().toString();
            tvToday[i].setText(label + oldLabel.substring(2));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_fragment_index;
    }
}
