/*
 * Drives the salesman's main screen. It wires the drawer items and tiles to one click handler that
 * opens the matching screens, shows today's sales and the monthly task figures, and puts counts on
 * three warning tiles: shops to visit, shops with arrears and shops with display warnings. One
 * second after initData it asks the server for the app version; the reply handler may show an
 * update prompt and then runs checkLocalData. checkLocalData either sends the user to a forced
 * data download or starts the location tracking service. The needLocusService flag carries that
 * choice into onActivityResult and onResume, and onResume restarts the service whenever the flag
 * is set.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.util.AppUpdater;
import cn.ralletec.util.DateUtils;
import cn.ralletec.boss.activity.TodayVisitInfoActivity;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.business.DisplayRepository;
import cn.ralletec.business.SalesStatManager;
import cn.ralletec.business.ShopManager;
import cn.ralletec.api3.CarApplyChecker;
import cn.ralletec.api3.TodaySummaryPager;
import cn.ralletec.common.activity.ActivityStack;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.widget.NotificationImage;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.session.VersionService;
import cn.ralletec.login.data.VersionBean;
import cn.ralletec.salesman.data.TodaySummary;
import cn.ralletec.salesman.data.WarnVisitShop;
import cn.ralletec.salesman.locationLocus.LocusService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class SalesmanHomeActivity extends BaseNetActivity implements View.OnClickListener {
    /**
     * Static, so the pending-exit state is shared by every instance of this screen; the first back
     * press sets it and a timer clears it after 2000 ms.
     */
    private static Boolean isExitPending = false;
    private LinearLayout carportApplyLayout;
    private LinearLayout carportIndexLayout;
    private LinearLayout carportReturnLayout;
    private LinearLayout clearListLayout;
    @BindView(2131231244)
    TextView homeSaleSummary;
    @BindView(2131231245)
    TextView homeSaleTask;
    private LinearLayout historyOrderLayout;
    TodaySummary todaySummary;
    @BindView(2131231887)
    TextView todySalesDate;
    private LinearLayout updateDataLayout;
    private DrawerLayout drawerLayout;
    private TextView roleNameText;
    private LinearLayout settingLayout;
    private LinearLayout shopAddLayout;
    private LinearLayout shopListLayout;
    private LinearLayout logoutLayout;
    private LinearLayout subjectLayout;
    private LinearLayout visitLineLayout;
    private LinearLayout warningArrearsLayout;
    @BindView(2131232107)
    NotificationImage warningArrearsImage;
    private LinearLayout warningDisplayLayout;
    @BindView(2131232109)
    NotificationImage warningDisplayImage;
    private LinearLayout warningVisitLayout;
    @BindView(2131232111)
    NotificationImage warningVisitImage;
    /**
     * The three warning lists are reloaded in every onResume and passed as the "warn_data" extra
     * when their tile is tapped.
     */
    private ArrayList<WarnVisitShop> arrearsWarnShops;
    private ArrayList<WarnVisitShop> displayWarnShops;
    private LinearLayout arrearsListLayout;
    private LinearLayout signinHistoryLayout;
    private VersionService versionUpdater;
    private ArrayList<WarnVisitShop> visitWarnShops;
    /**
     * Both repositories are created in initData, and onResume reads warning shops from them.
     */
    ShopManager warnRepository;
    DisplayRepository displayWarnRepository;
    private TextView userNameText;
    TextView todaySummaryButton = null;
    /**
     * Built in initView over the window's decor view and refreshed through initViews in each
     * onResume.
     */
    private TodaySummaryPager statusHelper = null;
    SalesStatManager todaySummaryLoader = new SalesStatManager();
    /**
     * Set false while the forced download runs and true once data exists or the download screen
     * returns; onResume starts the tracking service only while it is true.
     */
    private boolean needLocusService = false;
    /**
     * For status 1 with the upgrade flag, the server-time check and the local-data check are put
     * off into the callback set on the update prompt. Status 1 without upgrade runs both at once.
     * Any other status skips the server-time check, so checkLocalData runs on every path through
     * onNext.
     */
    private ProgressObserver<VersionBean> versionCallback = new ProgressObserver<VersionBean>() {

        @Override
        public void onNext(VersionBean versionBean) {
            super.onNext(versionBean);
            if (versionBean.getStatus() == 1) {
                if (versionBean.getUpgrade()) {
                    // This local AppUpdater has the same name as the versionUpdater field; the
                    // lambda reaches the VersionService field through SalesmanHomeActivity.this.
                    AppUpdater versionUpdater = new AppUpdater(SalesmanHomeActivity.this);
                    versionUpdater.setCallback(() -> {
                        SalesmanHomeActivity.this.versionUpdater.checkServerTime(versionBean, SalesmanHomeActivity.this);
                        SalesmanHomeActivity.this.checkLocalData();
                    });
                    versionUpdater.showUpdatePrompt();
                    return;
                }
                SalesmanHomeActivity.this.versionUpdater.checkServerTime(versionBean, SalesmanHomeActivity.this);
                SalesmanHomeActivity.this.checkLocalData();
                return;
            }
            SalesmanHomeActivity.this.checkLocalData();
        }
    };

    // With no local shops and no goods data yet, download the data first; otherwise start tracking.
    private void checkLocalData() {
        // The download is forced only when the goods version is 0 and the shop count is 0
        // together; either one alone is enough to go straight to tracking.
        long goodsVersion = new CatalogRepository().getGoodsVersion();
        if (this.warnRepository.getShopCount() == 0 && goodsVersion == 0) {
            this.needLocusService = false;
            Intent intent = new Intent(this, SalesmanUpdateDataActivity.class);
            // Request code 1001 is matched in onActivityResult, which turns the tracking flag back
            // on.
            intent.putExtra("auto_update_code", true);
            startActivityForResult(intent, 1001);
            return;
        }
        this.needLocusService = true;
        startLocusService();
    }

    // Exits only when back is pressed twice within two seconds.
    private void handleBackPress() {
        if (!isExitPending.booleanValue()) {
            isExitPending = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // The TimerTask runs on the Timer's own thread and only resets the flag, so a second
            // press within 2000 ms reaches restartApp.
            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {
                    SalesmanHomeActivity.isExitPending = false;
                }
            }, 2000);
            return;
        }
        // On the second press inside the window, exiting is handed to ActivityStack.restartApp
        // with false instead of just finishing this screen.
        ActivityStack.getInstance().restartApp(this, false);
    }

    private void startLocusService() {
        Intent intent = new Intent();
        intent.setClass(this, LocusService.class);
        // From API 26 (Android 8.0) the service is started with startForegroundService; earlier
        // versions use plain startService.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // mClass is passed to both repositories and to the version request.
        this.warnRepository = new ShopManager(this.mClass);
        this.displayWarnRepository = new DisplayRepository(this.mClass);
        this.versionUpdater = new VersionService();
        // The version request goes out 1000 ms after initData, with versionCallback as its
        // observer after init is given mCompositeDisposable.
        new Handler().postDelayed(() -> {
            this.versionUpdater.checkVersion(AppUpdater.getVersionCode(this), this.mClass, this.versionCallback.init(this.mCompositeDisposable, null));
        }, 1000);
    }

    @Override
    public void initHead() {
        super.initHead();
        this.toolbar_title.setText("商单访销");
        // The left toolbar icon toggles the drawer; its clicks reach onClick.
        this.toolbar_left = (ImageView) findViewById(2131231890);
        this.toolbar_left.setImageResource(2131165504);
        this.toolbar_left.setOnClickListener(this);
        this.drawerLayout = (DrawerLayout) findViewById(2131231242);
        getLoginUser().getCarID();
    }

    @Override
    public void initView() {
        super.initView();
        this.warningVisitLayout = (LinearLayout) findViewById(2131232112);
        this.warningVisitLayout.setOnClickListener(this);
        this.warningArrearsLayout = (LinearLayout) findViewById(2131232108);
        this.warningArrearsLayout.setOnClickListener(this);
        this.warningDisplayLayout = (LinearLayout) findViewById(2131232110);
        this.warningDisplayLayout.setOnClickListener(this);
        this.statusHelper = new TodaySummaryPager(this, getWindow().getDecorView());
        this.todaySummaryButton = (TextView) findViewById(2131231243);
        this.todaySummaryButton.setOnClickListener(this);
        // Loads the summary 500 ms later through a Handler on the calling thread, then fills both
        // text views. The completion rate is floor(monthTotal / monthTask * 100): a total of
        // 1234.5 against a task of 2000 gives 61.725, shown as 61%. A task of 0 or less keeps the
        // rate at 0 and avoids a division by zero.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                SalesmanHomeActivity salesmanHomeActivity = SalesmanHomeActivity.this;
                salesmanHomeActivity.todaySummary = salesmanHomeActivity.todaySummaryLoader.refreshTodaySummary(MainApp.getUserStore());
                double monthTotal = SalesmanHomeActivity.this.todaySummary.getMonthTotal();
                float monthTask = SalesmanHomeActivity.this.todaySummary.getMonthTask();
                int i = 0;
                if (monthTask > 0.0f) {
                    i = (int) Math.floor((monthTotal / ((double) monthTask)) * 100.0d);
                }
                SalesmanHomeActivity.this.homeSaleSummary.setText("今日销售：" + SalesmanHomeActivity.this.todaySummary.getTodayTotal() + "元，今日实收：" + SalesmanHomeActivity.this.todaySummary.getTodayMoney() + "元");
                SalesmanHomeActivity.this.homeSaleTask.setText("本月任务：" + monthTask + "元，任务完成率：" + i + "%");
            }
        }, 500);
        // The date shown is the device's current date as yyyy-MM-dd, not a date taken from the
        // summary.
        this.todySalesDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
        this.shopListLayout = (LinearLayout) findViewById(2131231240);
        this.shopListLayout.setOnClickListener(this);
        this.shopAddLayout = (LinearLayout) findViewById(2131231241);
        this.shopAddLayout.setOnClickListener(this);
        this.carportApplyLayout = (LinearLayout) findViewById(2131231233);
        this.carportApplyLayout.setOnClickListener(this);
        this.carportReturnLayout = (LinearLayout) findViewById(2131231234);
        this.carportReturnLayout.setOnClickListener(this);
        this.updateDataLayout = (LinearLayout) findViewById(2131231236);
        this.updateDataLayout.setOnClickListener(this);
        this.visitLineLayout = (LinearLayout) findViewById(2131231237);
        this.visitLineLayout.setOnClickListener(this);
        this.userNameText = (TextView) findViewById(2131231760);
        // The drawer header shows the login user's name and role.
        this.userNameText.setText(getLoginUser().getUserName());
        this.roleNameText = (TextView) findViewById(2131231755);
        this.roleNameText.setText(getLoginUser().getRoleName());
        this.signinHistoryLayout = (LinearLayout) findViewById(2131231757);
        this.signinHistoryLayout.setOnClickListener(this);
        this.historyOrderLayout = (LinearLayout) findViewById(2131231756);
        this.historyOrderLayout.setOnClickListener(this);
        this.arrearsListLayout = (LinearLayout) findViewById(2131231749);
        this.arrearsListLayout.setOnClickListener(this);
        this.clearListLayout = (LinearLayout) findViewById(2131231753);
        this.clearListLayout.setOnClickListener(this);
        this.carportIndexLayout = (LinearLayout) findViewById(2131231750);
        this.carportIndexLayout.setOnClickListener(this);
        this.subjectLayout = (LinearLayout) findViewById(2131231759);
        this.subjectLayout.setOnClickListener(this);
        this.settingLayout = (LinearLayout) findViewById(2131231758);
        this.settingLayout.setOnClickListener(this);
        this.logoutLayout = (LinearLayout) findViewById(2131231352);
        this.logoutLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 1001) {
            this.needLocusService = true;
        }
    }

    @Override
    @OnClick(2131231336)
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131231233:
                // A new CarApplyChecker is built on each tap, and nothing opens while its blocked
                // field is true; flag 1 here and flag 2 below open the same apply screen in two
                // modes.
                if (new CarApplyChecker(this, getLoginUser().getCarID()).blocked) {
                    return;
                }
                Intent intent = new Intent(this, SalesmanCarportApplyActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                return;
            case 2131231234:
                if (new CarApplyChecker(this, getLoginUser().getCarID()).blocked) {
                    return;
                }
                Intent intent2 = new Intent(this, SalesmanCarportApplyActivity.class);
                intent2.putExtra("flag", 2);
                startActivity(intent2);
                return;
            case 2131231236:
                startActivity(new Intent(this, SalesmanUpdateDataActivity.class));
                return;
            case 2131231237:
                startActivity(new Intent(this, SalesmanVisitLineActivity.class));
                return;
            case 2131231240:
                startActivity(new Intent(this, SalesmanShopListActivity.class));
                return;
            case 2131231241:
                startActivity(new Intent(this, SalesmanShopAddActivity.class));
                return;
            case 2131231243:
                startActivity(new Intent(this, SalesmanTodaySummaryActivity.class));
                return;
            case 2131231336:
                Intent intent3 = new Intent(this, TodayVisitInfoActivity.class);
                // Opens the visit-info screen for this user alone, with both the begin and end
                // time set to today's date.
                intent3.putExtra("staff_id_code", getLoginUser().getUserID() + "");
                intent3.putExtra("begin_time_code", DateUtils.todayDate());
                intent3.putExtra("end_time_code", DateUtils.todayDate());
                intent3.putExtra("come_type_code", "工作拜访");
                startActivity(intent3);
                return;
            case 2131231352:
                logout();
                return;
            case 2131231749:
                startActivity(new Intent(this, SalesmanArrearsListActivity.class));
                return;
            case 2131231750:
                startActivity(new Intent(this, SalesmanCarportIndexActivity.class));
                return;
            case 2131231753:
                startActivity(new Intent(this, SalesmanClearListActivity.class));
                return;
            case 2131231756:
                startActivity(new Intent(this, SalesmanHistoryOrderActivity.class));
                return;
            case 2131231757:
                startActivity(new Intent(this, SalesmanSigninHistoryActivity.class));
                return;
            case 2131231758:
                startActivity(new Intent(this, SalesmanSettingActivity.class));
                return;
            case 2131231759:
                startActivity(new Intent(this, SalesmanSubjectListActivity.class));
                return;
            case 2131231890:
                // Gravity 3 is Gravity.LEFT, the drawer's edge; the icon switches the drawer
                // between open and closed.
                if (this.drawerLayout.isDrawerOpen(3)) {
                    this.drawerLayout.closeDrawer(3);
                    return;
                } else {
                    this.drawerLayout.openDrawer(3);
                    return;
                }
            case 2131232108:
                // The flag picks which warning the shared screen shows: 2 goes with the arrears
                // list, 3 with the display list and 1 with the visit list, each as loaded in the
                // last onResume.
                Intent intent4 = new Intent(this, SalesmanWarnVisitActivity.class);
                intent4.putExtra("flag", 2);
                intent4.putParcelableArrayListExtra("warn_data", this.arrearsWarnShops);
                startActivity(intent4);
                return;
            case 2131232110:
                Intent intent5 = new Intent(this, SalesmanWarnVisitActivity.class);
                intent5.putExtra("flag", 3);
                intent5.putParcelableArrayListExtra("warn_data", this.displayWarnShops);
                startActivity(intent5);
                return;
            case 2131232112:
                Intent intent6 = new Intent(this, SalesmanWarnVisitActivity.class);
                intent6.putExtra("flag", 1);
                intent6.putParcelableArrayListExtra("warn_data", this.visitWarnShops);
                startActivity(intent6);
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK; every key, back included, returns false without calling
        // super.
        if (i == 4) {
            handleBackPress();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking is started again on each resume while the flag is set, so returning from any
        // screen restarts it.
        if (this.needLocusService) {
            startLocusService();
        }
        this.statusHelper.initViews();
        // Type 1 selects visit warnings and type 2 arrears warnings from the same repository,
        // while display warnings come from the display repository. A badge number is set only when
        // its list is non-empty.
        this.visitWarnShops = this.warnRepository.getWarnShops(1);
        if (this.visitWarnShops.size() > 0) {
            this.warningVisitImage.setNotificationNumber(this.visitWarnShops.size());
        }
        this.arrearsWarnShops = this.warnRepository.getWarnShops(2);
        if (this.arrearsWarnShops.size() > 0) {
            this.warningArrearsImage.setNotificationNumber(this.arrearsWarnShops.size());
        }
        this.displayWarnShops = this.displayWarnRepository.getWarnVisitShops();
        if (this.displayWarnShops.size() > 0) {
            this.warningDisplayImage.setNotificationNumber(this.displayWarnShops.size());
        }
    }

    @Override
    public int getLayoutResId() {
        return 2131427572;
    }
}
