package cn.ralletec.salesman;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.ralletec.AppTest;
import cn.ralletec.R;
import cn.ralletec.salesman.activity.SalesmanDisplayAddActivity;
import cn.ralletec.salesman.activity.SalesmanDisplayAddCashActivity;
import cn.ralletec.salesman.activity.SalesmanDisplayAddFinishActivity;
import cn.ralletec.salesman.activity.SalesmanDisplayCashActivity;
import cn.ralletec.salesman.activity.SalesmanDisplayCashFinishActivity;
import cn.ralletec.salesman.activity.SalesmanDisplayInfoActivity;
import cn.ralletec.salesman.activity.SalesmanDisplayListActivity;
import cn.ralletec.salesman.activity.SalesmanDisplayPhotoActivity;
import cn.ralletec.salesman.activity.SalesmanDisplayPhotoListActivity;

import static cn.ralletec.salesman.SalesmanDepositTest.located;
import static cn.ralletec.salesman.SalesmanShopTest.click;
import static cn.ralletec.salesman.SalesmanShopTest.locateAt;
import static cn.ralletec.salesman.SalesmanShopTest.open;
import static cn.ralletec.salesman.SalesmanShopTest.shopCard;
import static cn.ralletec.salesman.SalesmanShopTest.started;
import static cn.ralletec.salesman.SalesmanShopTest.startedIntent;
import static cn.ralletec.salesman.SalesmanShopTest.syncedHome;
import static cn.ralletec.salesman.SalesmanVisitTest.installCamera;
import static cn.ralletec.salesman.SalesmanVisitTest.takePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paid displays from the shop card. Seed: the activity 冰柜陈列 (1) with a money period (100元) and a
 * goods period (2箱 清泉矿泉水); 阳光超市 (202) has joined it, 好又多便利店 (201) may join.
 */
public class SalesmanDisplayArrearsTest extends AppTest {

    // ---- helpers ----

    static SalesmanDisplayListActivity displayList(String shop) {
        return open(shopCard(syncedHome(), shop), R.id.displayButton, SalesmanDisplayListActivity.class);
    }

    static View row(Activity screen, int listId, int row) {
        return SalesmanDepositTest.row(screen, listId, row);
    }

    /** A period (group) row of an expandable period list, as its adapter draws it. */
    static View period(Activity screen, int listId, int group) {
        ExpandableListView lv = screen.findViewById(listId);
        return lv.getExpandableListAdapter().getGroupView(group, true, null, lv);
    }

    static View periodLine(Activity screen, int listId, int group, int child) {
        ExpandableListView lv = screen.findViewById(listId);
        return lv.getExpandableListAdapter().getChildView(group, child, false, null, lv);
    }

    /** The seed display of 阳光超市, opened from its list row. */
    static SalesmanDisplayInfoActivity sunshineDisplay() {
        SalesmanDisplayListActivity list = displayList("阳光超市");
        row(list, R.id.display_list_recycler_view, 0).performClick();
        return started(list, SalesmanDisplayInfoActivity.class);
    }

    static SalesmanDisplayCashActivity payout(SalesmanDisplayInfoActivity info, int group) {
        period(info, R.id.display_info_cash_list, group).findViewById(R.id.display_cash_item_action).performClick();
        return started(info, SalesmanDisplayCashActivity.class);
    }

    static JsonObject serverRow(String table, int custID, int cashNum) {
        synchronized (server.store()) {
            for (JsonElement e : server.store().table(table)) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("custID").getAsInt() == custID && (cashNum < 0 || r.get("cashNum").getAsInt() == cashNum)) {
                    return r.deepCopy();
                }
            }
        }
        return null;
    }

    /** Opens a period of the join screen in the period editor, presses one of its buttons and hands the result back. */
    static void editPeriod(ActivityController<SalesmanDisplayAddActivity> add, int group, String money, int button) {
        period(add.get(), R.id.display_add_cash_list, group).findViewById(R.id.display_cash_item_action).performClick();
        Intent request = startedIntent(add.get(), SalesmanDisplayAddCashActivity.class);
        SalesmanDisplayAddCashActivity editor = Robolectric.buildActivity(SalesmanDisplayAddCashActivity.class, parceled(request)).setup().get();
        assertEquals("第" + (group + 1) + "期", text(editor, R.id.display_add_num));
        if (money != null) {
            ((EditText) editor.findViewById(R.id.display_add_money)).setText(money);
        }
        click(editor, button);
        assertTrue(editor.isFinishing());
        add.pause();
        shadowOf(add.get()).receiveResult(request, shadowOf(editor).getResultCode(), parceled(shadowOf(editor).getResultIntent()));
        add.resume();
    }

    /** An intent as the other screen gets it: written to a parcel and read back (Robolectric hands over the same objects). */
    static Intent parceled(Intent intent) {
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(p);
            copy.setExtrasClassLoader(SalesmanDisplayAddActivity.class.getClassLoader());
            return copy;
        } finally {
            p.recycle();
        }
    }

    static int periods(Activity add) {
        return ((ExpandableListView) add.findViewById(R.id.display_add_cash_list)).getExpandableListAdapter().getGroupCount();
    }

    /** The screen is left and shown again (the user comes back to it). */
    static void resume(Activity screen) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    // ---- jobs ----

    @Test
    public void shopDisplaysAreListedAndOneOpensWithItsPeriods() {
        SalesmanDisplayListActivity list = displayList("阳光超市");
        View first = row(list, R.id.display_list_recycler_view, 0);
        assertEquals("冰柜陈列", text(first, R.id.text_display_shop_name));
        assertEquals("2期", text(first, R.id.text_display_cash_issue));
        assertEquals("进行中", text(first, R.id.text_display_status));
        first.performClick();
        SalesmanDisplayInfoActivity info = started(list, SalesmanDisplayInfoActivity.class);
        assertEquals("冰柜陈列", text(info, R.id.display_info_name));
        assertEquals("冰柜首层摆放清泉产品", text(info, R.id.display_info_remark));
        assertEquals("第1期", text(period(info, R.id.display_info_cash_list, 0), R.id.display_cash_item_title));
        assertEquals("2027-04-01", text(period(info, R.id.display_info_cash_list, 0), R.id.display_cash_item_time));
        assertEquals("未兑付", text(period(info, R.id.display_info_cash_list, 1), R.id.display_cash_item_action));
        assertEquals("清泉矿泉水550ml", text(periodLine(info, R.id.display_info_cash_list, 1, 0), R.id.display_cash_goods_name));
        assertEquals("2箱", text(periodLine(info, R.id.display_info_cash_list, 1, 0), R.id.display_cash_goods_check));
    }

    @Test
    public void payingPartOfAMoneyPeriodIsStoredAndShown() {
        locateAt(30.2741, 120.1551);
        SalesmanDisplayInfoActivity info = sunshineDisplay();
        SalesmanDisplayCashActivity cash = payout(info, 0);
        assertEquals("第1期", text(cash, R.id.display_cash_num_view));
        assertEquals("100.0", text(cash, R.id.display_cash_money));
        // text that is not an amount is refused and the screen stays
        ((EditText) cash.findViewById(R.id.display_cash_money)).setText(".");
        click(cash, R.id.display_cash_submit);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertFalse(cash.isFinishing());
        ((EditText) cash.findViewById(R.id.display_cash_money)).setText("40");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(cash, R.id.display_cash_submit);
        waitFor(cash::isFinishing);
        // the payout is reported where the salesman is
        assertEquals("30.274100", server.lastRequest("/display/cash.html").param("latitude"));
        assertEquals("120.155100", server.lastRequest("/display/cash.html").param("longitude"));
        assertNotNull(startedIntent(cash, SalesmanDisplayCashFinishActivity.class));
        JsonObject period = serverRow("display_shop_cash", 202, 1);
        assertEquals(40, period.get("checkMoney").getAsDouble(), 0.001);
        assertEquals(2, period.get("cashState").getAsInt());
        resume(info);
        assertEquals("兑付中", text(period(info, R.id.display_info_cash_list, 0), R.id.display_cash_item_action));
        assertEquals("60.0", text(payout(info, 0), R.id.display_cash_money));
    }

    @Test
    public void payingAGoodsPeriodFromTheCarTakesTheGoodsOffIt() {
        SalesmanDisplayInfoActivity info = sunshineDisplay();
        SalesmanDisplayCashActivity cash = payout(info, 1);
        assertEquals("2箱", text(row(cash, R.id.display_cash_goods_recycler_view, 0), R.id.display_cash_goods_check));
        click(cash, R.id.rb_car);
        click(cash, R.id.display_cash_submit);
        waitFor(cash::isFinishing);
        assertNotNull(startedIntent(cash, SalesmanDisplayCashFinishActivity.class));
        JsonObject period = serverRow("display_shop_cash", 202, 2);
        assertEquals(3, period.get("cashState").getAsInt());
        assertEquals(60, period.get("checkMoney").getAsDouble(), 0.001);
        assertEquals(2, serverRow("display_shop_cash_goods", 202, 2).get("checkNum").getAsInt());
        synchronized (server.store()) {
            assertEquals(60 - 48, (int) server.store().car(1).stock.get(10001L));
        }
        resume(info);
        assertEquals("已完毕", text(period(info, R.id.display_info_cash_list, 1), R.id.display_cash_item_action));
    }

    @Test
    public void joiningADisplayAsPlannedIsStoredListedAndFinished() {
        locateAt(30.2741, 120.1551);
        SalesmanDisplayListActivity list = displayList("好又多便利店");
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.display_list_recycler_view)).getAdapter().getItemCount());
        SalesmanDisplayAddActivity add = open(list, R.id.display_list_add_submit, SalesmanDisplayAddActivity.class);
        assertEquals("2026-01-01", text(add, R.id.display_add_begin));
        assertEquals("编辑", text(period(add, R.id.display_add_cash_list, 0), R.id.display_cash_item_action));
        waitFor(() -> located(add));
        click(add, R.id.display_add_submit);
        waitFor(add::isFinishing);
        assertNotNull(startedIntent(add, SalesmanDisplayAddFinishActivity.class));
        JsonObject joined = serverRow("display_shop_money", 201, -1);
        assertEquals(0, joined.get("isWarn").getAsInt());
        assertEquals(160, joined.get("cashMoney").getAsDouble(), 0.001);
        assertEquals(60, serverRow("display_shop_cash", 201, 2).get("cashMoney").getAsDouble(), 0.001);
        resume(list);
        assertEquals("冰柜陈列", text(row(list, R.id.display_list_recycler_view, 0), R.id.text_display_shop_name));
    }

    @Test
    public void periodsAreCopiedDeletedAndEditedAndAnEditedJoinWaitsForItsCheck() {
        locateAt(30.2741, 120.1551);
        SalesmanDisplayListActivity list = displayList("好又多便利店");
        click(list, R.id.display_list_add_submit);
        ActivityController<SalesmanDisplayAddActivity> add = Robolectric.buildActivity(SalesmanDisplayAddActivity.class,
                startedIntent(list, SalesmanDisplayAddActivity.class)).setup();
        assertEquals(2, periods(add.get()));
        // A copy keeps the period's date, so it is sorted in right after it.
        editPeriod(add, 0, null, R.id.display_add_cash_copy);
        assertEquals(3, periods(add.get()));
        assertEquals("2027-04-01", text(period(add.get(), R.id.display_add_cash_list, 1), R.id.display_cash_item_time));
        editPeriod(add, 1, null, R.id.display_add_cash_cancel);
        assertEquals(2, periods(add.get()));
        editPeriod(add, 0, "120", R.id.display_add_cash_edit);
        assertEquals(2, periods(add.get()));
        assertEquals("120元", text(periodLine(add.get(), R.id.display_add_cash_list, 0, 0), R.id.display_cash_goods_check));
        waitFor(() -> located(add.get()));
        click(add.get(), R.id.display_add_submit);
        waitFor(add.get()::isFinishing);
        JsonObject joined = serverRow("display_shop_money", 201, -1);
        assertEquals(1, joined.get("isWarn").getAsInt());
        assertEquals(0, joined.get("isCheck").getAsInt());
        assertEquals(120, serverRow("display_shop_cash", 201, 1).get("cashMoney").getAsDouble(), 0.001);
        // Until the back office checks it, the join is listed but does not open.
        resume(list);
        row(list, R.id.display_list_recycler_view, 0).performClick();
        assertEquals("该订单异常，无法操作!", ShadowToast.getTextOfLatestToast());
        for (Intent next = shadowOf(list).getNextStartedActivity(); next != null; next = shadowOf(list).getNextStartedActivity()) {
            assertFalse(SalesmanDisplayInfoActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void displayPhotosAreUploadedAndListed() throws Exception {
        installCamera();
        locateAt(30.2785, 120.1602);
        SalesmanDisplayInfoActivity info = sunshineDisplay();
        SalesmanDisplayPhotoActivity photo = open(info, R.id.display_info_photo,
                SalesmanDisplayPhotoActivity.class);
        assertEquals("阳光超市", text(photo, R.id.display_photo_cust_name));
        GridView grid = photo.findViewById(R.id.display_photo_gridview);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // Drawing the thumbnail opens the file through java.io internals this JVM keeps closed to
        // Robolectric (no --add-opens java.base/java.io), so the grid is not drawn from here on.
        grid.setVisibility(View.GONE);
        takePicture(photo);
        waitFor(() -> located(photo));
        click(photo, R.id.display_photo_submit);
        waitFor(photo::isFinishing);
        JsonObject uploaded = serverRow("display_photo", 202, -1);
        assertEquals("门头", uploaded.get("photoName").getAsString());
        synchronized (server.store()) {
            assertNotNull(server.store().images.get("display/" + uploaded.get("photoImg").getAsString()));
        }

        SalesmanDisplayPhotoActivity again = open(info, R.id.display_info_photo, SalesmanDisplayPhotoActivity.class);
        SalesmanDisplayPhotoListActivity history = open(again, R.id.display_photo_history, SalesmanDisplayPhotoListActivity.class);
        RecyclerView rv = history.findViewById(R.id.display_photo_list_recycler_view);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("门头", text(row(history, R.id.display_photo_list_recycler_view, 0), R.id.text_display_photo_name));
    }
}
