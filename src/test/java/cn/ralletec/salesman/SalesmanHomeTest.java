package cn.ralletec.salesman;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.ralletec.AppTest;
import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.boss.activity.TodayVisitInfoActivity;
import cn.ralletec.login.activity.LoginActivity;
import cn.ralletec.salesman.activity.SalesmanArrearsListActivity;
import cn.ralletec.salesman.activity.SalesmanCarportApplyActivity;
import cn.ralletec.salesman.activity.SalesmanCarportIndexActivity;
import cn.ralletec.salesman.activity.SalesmanClearListActivity;
import cn.ralletec.salesman.activity.SalesmanHistoryOrderActivity;
import cn.ralletec.salesman.activity.SalesmanHomeActivity;
import cn.ralletec.salesman.activity.SalesmanSettingActivity;
import cn.ralletec.salesman.activity.SalesmanShopAddActivity;
import cn.ralletec.salesman.activity.SalesmanShopListActivity;
import cn.ralletec.salesman.activity.SalesmanSigninHistoryActivity;
import cn.ralletec.salesman.activity.SalesmanSubjectListActivity;
import cn.ralletec.salesman.activity.SalesmanTodaySummaryActivity;
import cn.ralletec.salesman.activity.SalesmanUpdateDataActivity;
import cn.ralletec.salesman.activity.SalesmanVisitLineActivity;
import cn.ralletec.salesman.activity.SalesmanWarnVisitActivity;
import cn.ralletec.salesman.data.WarnVisitShop;
import cn.ralletec.stubserver.Store;
import cn.ralletec.util.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The salesman's home: its tiles, drawer and badges, the data update it starts, and leaving it. */
public class SalesmanHomeTest extends AppTest {

    /** With nothing on the phone the home opens the data update, which fills the local tables. */
    @Test
    public void emptyPhoneOpensDataUpdateWhichImportsTheBasicData() {
        Activity home = openHome(SALESMAN);
        Intent[] started = new Intent[1];
        waitFor(() -> {
            for (ShadowActivity.IntentForResult i = shadowOf(home).getNextStartedActivityForResult(); i != null;
                    i = shadowOf(home).getNextStartedActivityForResult()) {
                if (i.requestCode == 1001) {
                    started[0] = i.intent;
                }
            }
            return started[0] != null;
        });
        Intent update = started[0];
        assertEquals(SalesmanUpdateDataActivity.class.getName(), update.getComponent().getClassName());
        assertTrue(update.getBooleanExtra("auto_update_code", false));

        SalesmanUpdateDataActivity screen = Robolectric.buildActivity(SalesmanUpdateDataActivity.class, update)
                .setup().get();
        waitFor(screen::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.updateProgressbar)).getProgress());
        assertEquals("下载进度：100%", text(screen, R.id.updateProgressValue));
        assertEquals(DateUtils.todayDate(), MainApp.getUserStore().getString("update_time"));

        Store store = server.store();
        synchronized (store) {
            Store.User user = store.userByLogin(SALESMAN);
            assertEquals(store.shopsOf(user.userID).size(), rows("sd_shop"));
            assertEquals(store.linesOf(user.userID).size(), rows("sd_line"));
            assertEquals(store.lineShopsOf(user.userID).size(), rows("sd_line_shop"));
            assertEquals(store.goods.size(), rows("sd_goods"));
            assertEquals(store.units.size(), rows("sd_unit"));
            assertEquals(store.brands.size(), rows("sd_brand"));
            assertEquals(store.depots.size(), rows("sd_depot"));
            assertEquals(store.table("price").size(), rows("sd_price"));
            assertEquals(store.table("price_goods").size(), rows("sd_price_goods"));
            assertEquals(store.table("price_shop").size(), rows("sd_price_shop"));
            assertEquals(store.table("cost_subject").size(), rows("sd_cost_subject"));
            assertEquals(store.table("pay_style").size(), rows("sd_cost_style"));
            assertEquals(store.table("area").size(), rows("sd_area"));
            assertEquals(store.shopsOf(user.userID).size(), rows("sd_shop_visit"));
            assertEquals(store.carportRows(store.car(user.carID)).size(), rows("sd_carport"));
        }
        assertEquals("好又多便利店", string("select cust_name from sd_shop where cust_id = 201"));
        assertEquals("周一线", string("select line_name from sd_line where line_id = 1"));
    }

    /** Each tile and drawer entry opens its screen; each badge opens the warning list it counts. */
    @Test
    public void tilesDrawerAndBadgesOpenTheirScreens() {
        ActivityController<SalesmanHomeActivity> controller = syncedHome();
        SalesmanHomeActivity home = controller.get();

        assertOpens(home, R.id.home_shop_list, SalesmanShopListActivity.class);
        assertOpens(home, R.id.home_shop_add, SalesmanShopAddActivity.class);
        assertOpens(home, R.id.home_update_data, SalesmanUpdateDataActivity.class);
        assertOpens(home, R.id.home_visit_line, SalesmanVisitLineActivity.class);
        assertOpens(home, R.id.home_today_summary, SalesmanTodaySummaryActivity.class);
        assertEquals(1, assertOpens(home, R.id.home_carport_apply, SalesmanCarportApplyActivity.class)
                .getIntExtra("flag", 0));
        assertEquals(2, assertOpens(home, R.id.home_carport_return, SalesmanCarportApplyActivity.class)
                .getIntExtra("flag", 0));
        Intent visits = assertOpens(home, R.id.home_visit_record, TodayVisitInfoActivity.class);
        assertEquals("11", visits.getStringExtra("staff_id_code"));
        assertEquals(DateUtils.todayDate(), visits.getStringExtra("begin_time_code"));
        assertEquals(DateUtils.todayDate(), visits.getStringExtra("end_time_code"));
        assertEquals("工作拜访", visits.getStringExtra("come_type_code"));

        DrawerLayout drawer = home.findViewById(R.id.home_drawer_layout);
        tap(home.findViewById(R.id.toolbar_left));
        waitFor(() -> settled(drawer) && drawer.isDrawerOpen(3));
        assertEquals("李业务", text(home, R.id.slide_user_name));
        assertEquals("业务员", text(home, R.id.slide_role_name));
        assertOpens(home, R.id.slide_signin_history, SalesmanSigninHistoryActivity.class);
        assertOpens(home, R.id.slide_history_order, SalesmanHistoryOrderActivity.class);
        assertOpens(home, R.id.slide_arrears_list, SalesmanArrearsListActivity.class);
        assertOpens(home, R.id.slide_clear_list, SalesmanClearListActivity.class);
        assertOpens(home, R.id.slide_carport_index, SalesmanCarportIndexActivity.class);
        assertOpens(home, R.id.slide_subject, SalesmanSubjectListActivity.class);
        assertOpens(home, R.id.slide_setting, SalesmanSettingActivity.class);
        tap(home.findViewById(R.id.toolbar_left));
        waitFor(() -> settled(drawer) && !drawer.isDrawerOpen(3));

        // The seed's shops were added long ago and never visited; one of them owes past its limit.
        Store store = server.store();
        int shops;
        synchronized (store) {
            shops = store.shopsOf(store.userByLogin(SALESMAN).userID).size();
        }
        assertWarnings(home, R.id.warning_visit_layout, 1, shops);
        List<WarnVisitShop> arrears = assertWarnings(home, R.id.warning_arrears_layout, 2, 1);
        assertEquals("阳光超市", arrears.get(0).getCustName());
        assertWarnings(home, R.id.warning_display_layout, 3, 0);
    }

    /** The logout entry clears the phone's data and session and shows the login screen. */
    @Test
    public void logoutClearsTheLocalDataAndShowsLogin() {
        SalesmanHomeActivity home = syncedHome().get();
        assertOpens(home, R.id.logout_layout, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertEquals(0, rows("sd_shop"));
        assertEquals(0, MainApp.getUserStore().getInt("userID"));
    }

    /** Back once warns; back again within two seconds closes every screen and ends the process. */
    @Test
    public void backTwiceExits() {
        SalesmanHomeActivity home = syncedHome().get();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        SecurityManager before = System.getSecurityManager();
        Integer[] exitStatus = new Integer[1];
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException expected) {
            // The app ends its process here.
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(Integer.valueOf(0), exitStatus[0]);
        assertTrue(home.isFinishing());
    }

    // ---- helpers ----

    /** Logs in, opens the home and runs the first data update from its tile, then returns to it. */
    static ActivityController<SalesmanHomeActivity> syncedHome() {
        ActivityController<SalesmanHomeActivity> home = Robolectric.buildActivity(SalesmanHomeActivity.class,
                logIn(SALESMAN, "123456")).setup();
        Intent update = click(home.get(), R.id.home_update_data);
        SalesmanUpdateDataActivity screen = Robolectric.buildActivity(SalesmanUpdateDataActivity.class, update)
                .setup().get();
        waitFor(screen::isFinishing);
        home.pause().resume();
        return home;
    }

    /** Clicks a view and returns the screen it starts (started screens before it are dropped). */
    static Intent click(Activity a, int id) {
        while (shadowOf(a).getNextStartedActivity() != null) {
            // earlier starts
        }
        tap(a.findViewById(id));
        return shadowOf(a).getNextStartedActivity();
    }

    /** A click, then the main looper runs what the click posted. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent assertOpens(Activity a, int id, Class<? extends Activity> screen) {
        Intent intent = click(a, id);
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<WarnVisitShop> assertWarnings(Activity home, int layout, int flag, int count) {
        Intent intent = assertOpens(home, layout, SalesmanWarnVisitActivity.class);
        assertEquals(flag, intent.getIntExtra("flag", 0));
        ArrayList<WarnVisitShop> shops = intent.getParcelableArrayListExtra("warn_data");
        assertEquals(count, shops.size());
        return shops;
    }

    /** Moves the drawer's slide on (the host does not draw the frames that would). */
    private static boolean settled(DrawerLayout drawer) {
        drawer.computeScroll();
        return true;
    }

    /** The number of rows of a local table. */
    static int rows(String table) {
        try (Cursor c = MainApp.getDbHelper().getReadableDatabase().rawQuery("select count(*) from " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static String string(String sql) {
        try (Cursor c = MainApp.getDbHelper().getReadableDatabase().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
