package cn.ralletec.salesman;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ralletec.AppTest;
import cn.ralletec.R;
import cn.ralletec.salesman.activity.SalesmanDepositAddActivity;
import cn.ralletec.salesman.activity.SalesmanDepositAddCheckActivity;
import cn.ralletec.salesman.activity.SalesmanDepositAddFinishActivity;
import cn.ralletec.salesman.activity.SalesmanDepositClearActivity;
import cn.ralletec.salesman.activity.SalesmanDepositInfoActivity;
import cn.ralletec.salesman.activity.SalesmanDepositListActivity;
import cn.ralletec.salesman.activity.SalesmanDepositOrderActivity;
import cn.ralletec.salesman.activity.SalesmanDepositOrderCheckActivity;
import cn.ralletec.salesman.activity.SalesmanDepositOrderFinishActivity;
import cn.ralletec.salesman.activity.SalesmanDepositSummaryActivity;

import java.io.PipedInputStream;

import static cn.ralletec.salesman.SalesmanShopTest.click;
import static cn.ralletec.salesman.SalesmanShopTest.locateAt;
import static cn.ralletec.salesman.SalesmanShopTest.open;
import static cn.ralletec.salesman.SalesmanShopTest.shopCard;
import static cn.ralletec.salesman.SalesmanShopTest.started;
import static cn.ralletec.salesman.SalesmanShopTest.syncedHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Prepaid deposits, from the shop card's deposit button. Seed: 阳光超市 (202) joined 春季预存款 (1). */
public class SalesmanDepositTest extends AppTest {

    /** The deposit list of a seed shop, reached from the home through the shop card. */
    static SalesmanDepositListActivity depositList(String shop) {
        return open(shopCard(syncedHome(), shop), R.id.depositButton, SalesmanDepositListActivity.class);
    }

    /** Lays out a list and returns the text of a view in one of its rows. */
    static String rowText(Activity screen, int listId, int row, int viewId) {
        return ((TextView) row(screen, listId, row).findViewById(viewId)).getText().toString();
    }

    static View row(Activity screen, int listId, int row) {
        RecyclerView rv = screen.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Taps a goods row's quantity and types a new one on the number keypad. */
    static void typeQuantity(Activity screen, int listId, int row, String digits) {
        TextView num = row(screen, listId, row).findViewById(R.id.tv_reserve_num);
        num.performClick();
        PopupWindow keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (int i = num.getText().length(); i > 0; i--) {
            keypad.getContentView().findViewById(R.id.backspaceButton).performClick();
        }
        for (char c : digits.toCharArray()) {
            int id = new int[]{R.id.digit0Button, R.id.digit1Button, R.id.digit2Button, R.id.digit3Button,
                    R.id.digit4Button, R.id.digit5Button, R.id.digit6Button, R.id.digit7Button,
                    R.id.digit8Button, R.id.digit9Button}[c - '0'];
            keypad.getContentView().findViewById(id).performClick();
        }
        keypad.dismiss();
    }

    /** Pulls a list down: the refresh layout starts refreshing and tells its listener. */
    static void pull(SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the screen has its location fix (its own "latitude" field). */
    static boolean located(Activity screen) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField("latitude");
            f.setAccessible(true);
            return !((String) f.get(screen)).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's row of a shop's deposit. */
    static JsonObject serverDeposit(int custID) {
        synchronized (server.store()) {
            for (JsonElement e : server.store().table("deposit_shop_money")) {
                if (e.getAsJsonObject().get("custID").getAsInt() == custID) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    static double money(int custID, String field) {
        return serverDeposit(custID).get(field).getAsDouble();
    }

    /** The seed deposit's info screen from its list row. */
    static SalesmanDepositInfoActivity sunshineDeposit() {
        SalesmanDepositListActivity list = depositList("阳光超市");
        row(list, R.id.deposit_list_recyclerView, 0).performClick();
        return started(list, SalesmanDepositInfoActivity.class);
    }

    // ---- jobs ----

    @Test
    public void shopDepositsAreListedAndOneOpens() {
        SalesmanDepositListActivity list = depositList("阳光超市");
        assertEquals("春季预存款", rowText(list, R.id.deposit_list_recyclerView, 0, R.id.tv_deposit_name));
        assertEquals("进行中", rowText(list, R.id.deposit_list_recyclerView, 0, R.id.tv_status));
        pull(list.findViewById(R.id.deposit_list_ptr_view));
        waitFor(() -> !((SwipeRefreshLayout) list.findViewById(R.id.deposit_list_ptr_view)).isRefreshing());
        assertEquals(money(202, "balanceMoney") + "元", rowText(list, R.id.deposit_list_recyclerView, 0, R.id.tv_msg_balance));
        row(list, R.id.deposit_list_recyclerView, 0).performClick();
        SalesmanDepositInfoActivity info = started(list, SalesmanDepositInfoActivity.class);
        assertEquals("春季预存款", text(info, R.id.deposit_info_activity_name));
        assertEquals("900.00元", text(info, R.id.deposit_info_activity_money));
        assertEquals(money(202, "balanceMoney") + "0元", text(info, R.id.deposit_info_balanceMoney));
        assertEquals("清泉矿泉水550ml", rowText(info, R.id.deposit_info_activity_goods_list, 0, R.id.tv_deposit_goods_name));
        assertEquals("果园薯片70g", rowText(info, R.id.deposit_info_giveGoods_list, 0, R.id.tv_deposit_goods_name));
    }

    @Test
    public void joiningADepositIsStoredByTheServerAndListed() {
        locateAt(30.2741, 120.1551);
        SalesmanDepositListActivity list = depositList("好又多便利店");
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.deposit_list_recyclerView)).getAdapter().getItemCount());
        SalesmanDepositAddActivity add = open(list, R.id.deposit_list_add_submit, SalesmanDepositAddActivity.class);
        assertEquals("900.0", text(add, R.id.deposit_add_activity_money));
        assertEquals("30", rowText(add, R.id.deposit_add_activity_goods_list, 0, R.id.tv_reserve_num));
        SalesmanDepositAddCheckActivity check = open(add, R.id.deposit_add_submit, SalesmanDepositAddCheckActivity.class);
        assertEquals("965.0元", text(check, R.id.deposit_check_total));
        ((EditText) check.findViewById(R.id.deposit_check_collect)).setText("500");
        waitFor(() -> located(check));
        click(check, R.id.deposit_check_submit);
        waitFor(check::isFinishing);
        SalesmanDepositAddFinishActivity done = started(check, SalesmanDepositAddFinishActivity.class);
        assertEquals("春季预存款", text(done, R.id.activity_name));
        assertEquals("好又多便利店", text(done, R.id.shop_name));
        JsonObject joined = serverDeposit(201);
        assertEquals(0, joined.get("isWarn").getAsInt());
        assertEquals(565.0, joined.get("balanceMoney").getAsDouble(), 0.001);
        assertEquals(400.0, joined.get("arrearsMoney").getAsDouble(), 0.001);
        SalesmanDepositListActivity listed = open(done, R.id.deposit_list, SalesmanDepositListActivity.class);
        assertEquals("565.0元", rowText(listed, R.id.deposit_list_recyclerView, 0, R.id.tv_msg_balance));
        row(listed, R.id.deposit_list_recyclerView, 0).performClick();
        SalesmanDepositInfoActivity info = started(listed, SalesmanDepositInfoActivity.class);
        assertEquals("30箱", rowText(info, R.id.deposit_info_activity_goods_list, 0, R.id.tv_unit));
    }

    @Test
    public void orderingAgainstTheDepositLowersItsBalanceAndTheCarStock() {
        locateAt(30.2785, 120.1602);
        double balance = money(202, "balanceMoney");
        int carStock = server.store().car(1).stock.get(10001L);
        SalesmanDepositOrderActivity order = open(sunshineDeposit(), R.id.deposit_info_order, SalesmanDepositOrderActivity.class);
        typeQuantity(order, R.id.deposit_order_activity_goods_list, 0, "2");
        assertEquals("订单总额：60.0元", text(order, R.id.place_tv_money));
        SalesmanDepositOrderCheckActivity check = open(order, R.id.deposit_order_submit, SalesmanDepositOrderCheckActivity.class);
        assertEquals("60.0", text(check, R.id.tv_order_total));
        waitFor(() -> located(check));
        SalesmanDepositOrderFinishActivity finish = open(check, R.id.deposit_order_check_submit, SalesmanDepositOrderFinishActivity.class);
        waitFor(() -> "下单成功".equals(text(finish, R.id.finish_order_title)));
        assertEquals(balance - 60, money(202, "balanceMoney"), 0.001);
        assertEquals(carStock - 48, (int) server.store().car(1).stock.get(10001L));
        assertEquals(server.store().orders.get(server.store().orders.size() - 1).orderID + "", text(finish, R.id.order_id));
    }

    @Test
    public void collectingAndRefundingMoveTheDepositMoney() {
        double collected = money(202, "collectMoney");
        double arrears = money(202, "arrearsMoney");
        SalesmanDepositInfoActivity info = sunshineDeposit();
        SalesmanDepositClearActivity clear = open(info, R.id.deposit_info_collect, SalesmanDepositClearActivity.class);
        assertEquals(String.valueOf(arrears), text(clear, R.id.tv_clear));
        ((EditText) clear.findViewById(R.id.et_clear)).setText("100");
        click(clear, R.id.tv_submit);
        waitFor(clear::isFinishing);
        assertEquals("预存款收款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(collected + 100, money(202, "collectMoney"), 0.001);
        assertEquals(arrears - 100, money(202, "arrearsMoney"), 0.001);

        double balance = money(202, "balanceMoney");
        SalesmanDepositClearActivity refund = open(info, R.id.deposit_info_collect, SalesmanDepositClearActivity.class);
        ((RadioButton) refund.findViewById(R.id.rb_type_refund)).setChecked(true);
        ((EditText) refund.findViewById(R.id.et_clear)).setText("30");
        click(refund, R.id.tv_submit);
        waitFor(refund::isFinishing);
        assertEquals("预存款退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(balance - 30, money(202, "balanceMoney"), 0.001);
        assertEquals(collected + 70, money(202, "collectMoney"), 0.001);
    }

    @Test
    public void theSummaryShowsTheDepositsBalanceArrearsAndGoodsAndPrintsThem() throws Exception {
        SalesmanDepositInfoActivity info = sunshineDeposit();
        info.findViewById(R.id.toolbar_right).performClick();
        SalesmanDepositSummaryActivity summary = started(info, SalesmanDepositSummaryActivity.class);
        assertEquals("春季预存款（阳光超市）", text(summary, R.id.deposit_summary_name));
        assertEquals("待抵：" + money(202, "arrearsMoney") + "元", text(summary, R.id.deposit_summary_arrears));
        assertEquals("结余：" + money(202, "balanceMoney") + "元", text(summary, R.id.deposit_summary_balance));
        assertEquals("清泉矿泉水550ml", rowText(summary, R.id.deposit_summary_goods_recycler_view, 0, R.id.tv_deposit_goods_name));
        assertEquals("果园薯片70g", rowText(summary, R.id.deposit_summary_money_recycler_view, 0, R.id.tv_deposit_goods_name));

        PipedInputStream printed = connectPrinter();
        summary.findViewById(R.id.deposit_summary_print).performClick();
        String sheet = printed(printed);
        assertTrue(sheet, sheet.contains("阳光超市") && sheet.contains("果园薯片70g"));
    }
    // ---- rules ----

    @Test
    public void amountsBeyondWhatTheDepositAllowsAreRefused() {
        JsonObject before = serverDeposit(202);
        SalesmanDepositInfoActivity info = sunshineDeposit();
        SalesmanDepositClearActivity clear = open(info, R.id.deposit_info_collect, SalesmanDepositClearActivity.class);
        ((EditText) clear.findViewById(R.id.et_clear)).setText(String.valueOf(before.get("arrearsMoney").getAsDouble() + 1));
        click(clear, R.id.tv_submit);
        assertEquals("收款金额不得大于欠款金额", ShadowToast.getTextOfLatestToast());
        ((RadioButton) clear.findViewById(R.id.rb_type_refund)).setChecked(true);
        ((EditText) clear.findViewById(R.id.et_clear)).setText(String.valueOf(before.get("balanceMoney").getAsDouble() + 1));
        click(clear, R.id.tv_submit);
        assertEquals("退款金额不得大于客户余额", ShadowToast.getTextOfLatestToast());
        SalesmanDepositOrderActivity order = open(info, R.id.deposit_info_order, SalesmanDepositOrderActivity.class);
        typeQuantity(order, R.id.deposit_order_activity_goods_list, 0, "30");
        click(order, R.id.deposit_order_submit);
        assertEquals("客户余额不足，不允许下单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals(before, serverDeposit(202));
    }

    @Test
    public void goodsChangedFromTheTemplateJoinWithTheWarningFlagAndStayClosed() {
        locateAt(30.3012, 120.1711);
        SalesmanDepositListActivity list = depositList("老王小卖部");
        SalesmanDepositAddActivity add = open(list, R.id.deposit_list_add_submit, SalesmanDepositAddActivity.class);
        typeQuantity(add, R.id.deposit_add_activity_goods_list, 0, "20");
        assertEquals("订单总额：665.0元", text(add, R.id.deposit_order_money));
        SalesmanDepositAddCheckActivity check = open(add, R.id.deposit_add_submit, SalesmanDepositAddCheckActivity.class);
        waitFor(() -> located(check));
        click(check, R.id.deposit_check_submit);
        waitFor(check::isFinishing);
        JsonObject joined = serverDeposit(203);
        assertEquals(1, joined.get("isWarn").getAsInt());
        assertEquals(0, joined.get("isCheck").getAsInt());
        SalesmanDepositListActivity listed = open(started(check, SalesmanDepositAddFinishActivity.class),
                R.id.deposit_list, SalesmanDepositListActivity.class);
        TextView name = row(listed, R.id.deposit_list_recyclerView, 0).findViewById(R.id.tv_deposit_name);
        assertEquals(Color.RED, name.getCurrentTextColor());
        row(listed, R.id.deposit_list_recyclerView, 0).performClick();
        assertEquals("该活动处于异常状态", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(listed).getNextStartedActivity());
    }

    @Test
    public void theOrderScreenWithoutItsExtrasCloses() {
        syncedHome();
        SalesmanDepositOrderActivity order = Robolectric.buildActivity(SalesmanDepositOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SalesmanDepositOrderActivity.class)).setup().get();
        assertTrue(order.isFinishing());
        assertEquals("数据异常，请重试!", ShadowToast.getTextOfLatestToast());
    }
}
