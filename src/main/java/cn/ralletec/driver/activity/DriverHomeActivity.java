/*
 * Driver home screen: a dashboard with a side drawer. initView shows today's date and the
 * logged-in user, then starts a version check. The callback either prompts for an upgrade, or
 * checks the server time and opens the data-update screen when the local store is not ready.
 * onResume rebuilds the two summary panels from locally listed carsales records every time the
 * screen returns. The buttons and drawer entries only launch other activities, sometimes with an
 * int extra.
 */
package cn.ralletec.driver.activity;

import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.util.AppUpdater;
import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.api.CarportService;
import cn.ralletec.api.CarsalesApi;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.data.Carsales;
import cn.ralletec.data.User;
import cn.ralletec.login.data.VersionBean;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.activity.SalesmanSettingActivity;
import cn.ralletec.session.VersionService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DriverHomeActivity extends BaseNetActivity {

    private CarsalesApi carsalesRepository;
    /**
     * Refilled on every onResume; read only there.
     */
    private List<Carsales> deliveredOrders;//已配送订单
    private List<Carsales> pendingOrders;//待配送订单

    /**
     * Built during field initialisation, before any lifecycle method runs; only isStoreReady is
     * called on it.
     */
    private CarportService dataUpdateStore = new CarportService(mClass);
    /**
     * Created in initView and used later by the version callback, so that callback depends on
     * initView having run.
     */
    private VersionService versionChecker;

    @BindView(R.id.home_btn_car_stock)
    LinearLayout home_btn_car_stock;

    @BindView(R.id.home_btn_car_return)
    LinearLayout home_btn_car_return;

    @BindView(R.id.home_btn_data_ref)
    LinearLayout home_btn_data_ref;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.sale_tv_show_left_1)
    TextView sale_tv_show_left_1;

    @BindView(R.id.sale_tv_show_left_2)
    TextView sale_tv_show_left_2;

    @BindView(R.id.sale_tv_show_left_3)
    TextView sale_tv_show_left_3;

    @BindView(R.id.sale_tv_show_right_1)
    TextView sale_tv_show_right_1;

    @BindView(R.id.sale_tv_show_right_2)
    TextView sale_tv_show_right_2;

    @BindView(R.id.sale_tv_show_right_3)
    TextView sale_tv_show_right_3;

    @BindView(R.id.logout_layout)
    LinearLayout logout_layout;

    @BindView(R.id.sideslip_carport_inventory)
    LinearLayout sideslip_carport_inventory;

    @BindView(R.id.sideslip_carport_list)
    LinearLayout sideslip_carport_list;

    @BindView(R.id.sideslip_soft_info)
    LinearLayout sideslip_soft_info;

    @BindView(R.id.sideslip_user_name)
    TextView sideslip_user_name;

    @BindView(R.id.sideslip_role_name)
    TextView sideslip_role_name;

    @BindView(R.id.home_btn_send_list)
    LinearLayout home_btn_send_list;

    @BindView(R.id.home_btn_order_list)
    LinearLayout home_btn_order_list;

    @BindView(R.id.tv_time)
    TextView tv_time;

    public void showCurrentDate() {
        // Reassigns the bound field with the result of a fresh lookup by the same id.
        tv_time = (TextView) findViewById(R.id.tv_time);

        // Shows only the date part, in the device's default time zone.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        String format = s.format(date);

        tv_time.setText(format);
    }

    @OnClick(R.id.home_btn_car_return)
    public void carReturnBtnEvent() {

        Intent intent = new Intent();
        intent.setClass(this, DriverCarportReturnListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.home_btn_car_stock)
    public void carStockBtnEvent() {
        Intent intent = new Intent();
        intent.setClass(this, DriverCarportStockActivity.class);
        startActivity(intent);
    }

    /**
     * This handler and the next one open the same screen from two different drawer ids.
     */
    @OnClick(R.id.sideslip_carport_inventory_btn)
    public void carportInventoryList() {
        drawerLayout.closeDrawer(Gravity.LEFT);

        Intent intent = new Intent();
        intent.setClass(this, DriverInventoryListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.sideslip_carport_inventory)
    public void carportInventoryListBtnEvent() {
        drawerLayout.closeDrawer(Gravity.LEFT);

        Intent intent = new Intent();
        intent.setClass(this, DriverInventoryListActivity.class);
        startActivity(intent);

    }

    /**
     * Unlike carportListBtnEvent below, this handler leaves the drawer as it is.
     */
    @OnClick(R.id.sideslip_carport_list_btn)
    public void carportListBtn() {
        Intent intent = new Intent();
        intent.setClass(this, DriverOrderHistoryActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.sideslip_carport_list)
    public void carportListBtnEvent() {
        drawerLayout.closeDrawer(Gravity.LEFT);

        Intent intent = new Intent();
        intent.setClass(this, DriverOrderHistoryActivity.class);
        startActivity(intent);
    }

    public void showUserInfo() {
        // The name and role shown in the drawer header come from the user the base activity
        // returns.
        User user = getLoginUser();

        String userName = user.getUserName();
        sideslip_user_name.setText(userName);

        String roleName = user.getRoleName();
        sideslip_role_name.setText(roleName);
    }

    @OnClick(R.id.home_btn_data_ref)
    public void dataRefBtnEvent() {
        Intent intent = new Intent();
        intent.setClass(this, DriverUpdateDataActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_driver_home;
    }

    @Override public void initData() {
        super.initData();

        carsalesRepository = new CarsalesApi(null);
    }

    @Override public void initHead() {
        super.initHead();

        toolbar_title.setText("司机端");
        toolbar_left.setImageResource(R.drawable.home_left_img);
    }

    @Override public void initView() {
        super.initView();

        showCurrentDate();
        showUserInfo();

        versionChecker = new VersionService();
        int versionCode = AppUpdater.getVersionCode(this);
        // Sends the installed version code; the reply is handled by versionCallback.
        versionChecker.checkVersion(versionCode, mClass, versionCallback.init(mCompositeDisposable, null));

    }

    private ProgressObserver<VersionBean> versionCallback = new ProgressObserver<VersionBean>() {
        @Override
        public void onNext(VersionBean object) {
            super.onNext(object);
            // Any status other than 1 is ignored: there is no prompt, time check or data update.
            if (object.getStatus() != 1) return;

            // An upgrade takes priority; while one is offered, the server-time check and the
            // data-readiness check are both skipped.
            if (object.getUpgrade()) {
                AppUpdater updater = new AppUpdater(DriverHomeActivity.this);
                updater.showUpdatePrompt();
            } else {
                versionChecker.checkServerTime(object, DriverHomeActivity.this);

                // When the store reports it is not ready, the update screen is opened
                // automatically.
                boolean isUpdateDataNow = dataUpdateStore.isStoreReady();
                if (!isUpdateDataNow) {
                    Intent intent = new Intent(DriverHomeActivity.this, DriverUpdateDataActivity.class);
                    // Only this automatic path sets the true "auto_update_code" extra; the data
                    // button opens the same screen without it.
                    intent.putExtra("auto_update_code", true);
                    startActivity(intent);
                }
            }
        }
    };

    @OnClick(R.id.toolbar_left)
    public void leftBtnEvent() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @OnClick(R.id.logout_layout)
    public void logoutBtnEvent() {
        logout();
    }

    /**
     * Recomputed on every resume, so returning from delivery or update screens shows fresh totals.
     */
    @Override protected void onResume() {
        super.onResume();

        // Pending figures come from listCarsales(2, 1, 999).
        pendingOrders = carsalesRepository.listCarsales(2, 1, 999);//待配送订单
        sale_tv_show_left_1.setText("待配送订单:" + pendingOrders.size() + "单" );
        double totalPendingCheckoutSales = 0;
        List<Integer> customerPendingIdsList = new ArrayList<>();
        for (int i = 0; i < pendingOrders.size(); i++) {
            Carsales carSalesDetail = pendingOrders.get(i);
            // The amount still to collect per order is realMoney minus payMoney. For example,
            // orders of 100 with 60 paid and 50 with 50 paid add up to 40.
            double totalReceiveCheckout = carSalesDetail.getRealMoney() - carSalesDetail.getPayMoney();
            totalPendingCheckoutSales += totalReceiveCheckout;
            // contains compares Integer values with equals, so repeated customer ids count once:
            // ids 7, 7, 9 give 2 merchants.
            if (!customerPendingIdsList.contains(carSalesDetail.getCustID()))
                customerPendingIdsList.add(carSalesDetail.getCustID());
        }
        sale_tv_show_left_2.setText("待配送商家:" + customerPendingIdsList.size() + "家");
        sale_tv_show_left_3.setText("待收款:" + DecimalUtils2.roundToTwo(totalPendingCheckoutSales) + "元");

        // Delivered figures use listCarsales(3, 1, 999) and add up driverMoney, not the difference
        // used above.
        deliveredOrders = carsalesRepository.listCarsales(3, 1, 999);//已配送订单
        sale_tv_show_right_1.setText("已配送订单:" + deliveredOrders.size() +"单");
        // Despite the name, it holds a money total, not a count of orders.
        double finishedCount = 0;
        List<Integer> customerFinishedIdsList = new ArrayList<>();
        for (int i = 0; i < deliveredOrders.size(); i++) {
            Carsales carSalesDetail = deliveredOrders.get(i);
            double totalReceiveCheckout = carSalesDetail.getDriverMoney();
            finishedCount += totalReceiveCheckout;
            if (!customerFinishedIdsList.contains(carSalesDetail.getCustID()))
                customerFinishedIdsList.add(carSalesDetail.getCustID());
        }
        sale_tv_show_right_2.setText("已配送商家:" + customerFinishedIdsList.size() + "家");
        sale_tv_show_right_3.setText("已收款:" + DecimalUtils2.roundToTwo(finishedCount) + "元");

    }

    @OnClick(R.id.home_btn_order_list)
    public void orderListBtnEvent() {

        // Stores true under "driver_orderlist_isresume" before the order list is opened.
        preferencesUtil.putBoolean("driver_orderlist_isresume", true);

        Intent intent = new Intent();
        intent.setClass(this, DriverOrderListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.home_btn_send_list)
    public void sendListBtnEvent() {
        Intent intent = new Intent();
        intent.setClass(this, DriverDeliveryListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.sideslip_soft_info)
    public void softInfoBtnEvent() {
        drawerLayout.closeDrawer(Gravity.LEFT);

        Intent intent = new Intent();
        intent.setClass(this, SalesmanSettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.sideslip_car_apply)
    public void onClickCarApply() {
        drawerLayout.closeDrawer(Gravity.LEFT);

        Intent intent= new Intent();
        intent.setClass(this, DriverCarApplyActivity.class);
        // The two car-apply entries pass "flag_code" 1; the car-return entry passes 2 to the same
        // activity.
        intent.putExtra("flag_code",1);
        startActivity(intent);
    }

    @OnClick(R.id.sideslip_car_apply_btn)
    public void onClickCarApplyEvent() {
        Intent intent= new Intent();
        intent.setClass(this, DriverCarApplyActivity.class);
        intent.putExtra("flag_code",1);
        startActivity(intent);
    }

    @OnClick(R.id.sideslip_car_return)
    public void onClickCarReturn() {
        drawerLayout.closeDrawer(Gravity.LEFT);
        Intent intent= new Intent();
        intent.setClass(this, DriverCarApplyActivity.class);
        intent.putExtra("flag_code",2);
        startActivity(intent);
    }

    @OnClick(R.id.sideslip_apply_list)
    public void onClickApplyList() {
        drawerLayout.closeDrawer(Gravity.LEFT);
        Intent intent = new Intent();
        intent.setClass(this, CarApplyListActivity.class);
        // Passes the extra "flag" with value 1 to CarApplyListActivity.
        intent.putExtra("flag",1);
        startActivity(intent);
    }
}
