package cn.ralletec.salesman;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.PipedInputStream;

import cn.ralletec.AppTest;
import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.common.zxing.CaptureActivity;
import cn.ralletec.salesman.activity.SalesmanOrderNewActivity;
import cn.ralletec.salesman.activity.SalesmanShopInfoActivity;
import cn.ralletec.salesman.service.ShopUpDateService;
import cn.ralletec.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SalesmanOrderTest extends AppTest {

    /** A car sale of two lines, one found by name and one scanned, through to the printed receipt. */
    @Test
    public void carSaleFromSearchAndScanUploadsMovesStockAndPrints() throws Exception {
        SalesmanOrderNewActivity order = carSaleOfWater(201, "2");

        order.findViewById(R.id.dailySales_scan).performClick();
        Intent scan = shadowOf(order).getNextStartedActivity();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(root.getChildCount() - 2)).setText("6900000010038");
        root.getChildAt(root.getChildCount() - 1).performClick();
        shadowOf(order).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        pickUnit(1, "3");

        assertEquals("销售：68.5元,退货：0元", ((TextView) order.findViewById(R.id.order_goods_sale_money)).getText().toString());
        order.findViewById(2131231405).performClick();
        Activity check = start(order);
        assertEquals("好又多便利店", ((TextView) check.findViewById(2131231393)).getText().toString());
        ((EditText) check.findViewById(2131231392)).setText("50.3");
        int before = server.store().orders.size();
        check.findViewById(2131231402).performClick();
        Activity finish = start(check);
        TextView code = finish.findViewById(R.id.tv_order_code);
        waitFor(() -> server.store().orders.size() > before && !code.getText().toString().startsWith("1"));
        Store.Order stored = server.store().orders.get(before);
        assertEquals(201, stored.custID);
        assertEquals(2, stored.goodsList.size());
        assertEquals(18.2, stored.qianMoney, 0.001);
        assertEquals(Integer.valueOf(60 - 48), server.store().car(1).stock.get(10001L));
        assertEquals(Integer.valueOf(30 - 3), server.store().car(1).stock.get(20001L));
        assertEquals(String.valueOf(stored.orderID), code.getText().toString());

        PipedInputStream printed = connectPrinter();
        finish.findViewById(R.id.bt_print).performClick();
        String receipt = printed(printed);
        assertTrue(receipt, receipt.contains("好又多便利店") && receipt.contains("清泉矿泉水550ml"));
        // 68.5 - 50.3 in doubles is 18.200000000000003; the receipt shows it rounded.
        assertTrue(receipt, receipt.contains("欠款:18.2元"));
    }

    /** A discounted car sale: collecting more than the discounted amount is refused, and the shop then owes the rest of it. */
    @Test
    public void discountedSaleRefusesCollectingMoreThanItsRealAmountAndOwesTheRest() {
        SalesmanOrderNewActivity order = carSaleOfWater(201, "2");
        order.findViewById(2131231405).performClick();
        Activity check = start(order);
        double owedBefore = localArrears(201);
        ((EditText) check.findViewById(R.id.order_check_discount)).setText("40");
        ((EditText) check.findViewById(R.id.order_check_collect)).setText("45");
        int before = server.store().orders.size();
        check.findViewById(2131231402).performClick();
        assertEquals("实收金额不得大于订单总额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) check.findViewById(R.id.order_check_collect)).setText("30");
        check.findViewById(2131231402).performClick();
        start(check);
        waitFor(() -> server.store().orders.size() > before && localArrears(201) != owedBefore);
        assertEquals(10, server.store().orders.get(before).qianMoney, 0.001);
        assertEquals(10, localArrears(201) - owedBefore, 0.001);
    }

    /** A car sale for the shop with one line: the water found by name, in its first unit. */
    static SalesmanOrderNewActivity carSaleOfWater(int shopId, String quantity) {
        Activity card = openShopCard(shopId);
        card.findViewById(R.id.carSaleButton).performClick();
        SalesmanOrderNewActivity order = (SalesmanOrderNewActivity) start(card);
        AutoCompleteTextView search = order.findViewById(R.id.search_goods_textview);
        search.setText("矿泉水");
        waitFor(() -> search.getAdapter().getCount() > 0);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        pickUnit(0, quantity);
        return order;
    }

    /** The arrears the shop's local visit record holds. */
    static double localArrears(int shopId) {
        try (android.database.Cursor c = MainApp.getDbHelper().getReadableDatabase().rawQuery(
                "select arrears_total from sd_shop_visit where cust_id = ?", new String[]{String.valueOf(shopId)})) {
            return c.moveToFirst() ? c.getDouble(0) : 0;
        }
    }

    /** A pre-order from a chosen depot: refused above the depot's free stock, then placed and held against it. */
    @Test
    public void preOrderChecksDepotStockAndIsHeldForDispatch() {
        locate();
        Activity card = openShopCard(202);
        card.findViewById(R.id.visitOrderButton).performClick();
        SalesmanOrderNewActivity order = (SalesmanOrderNewActivity) start(card);
        Dialog depots = ShadowDialog.getLatestDialog();
        shadowOf((android.app.AlertDialog) depots).clickOnItem(1);
        depots.findViewById(android.R.id.button1).performClick();
        Intent update = startedService(ShopUpDateService.class);
        Robolectric.buildService(ShopUpDateService.class, update).create().startCommand(0, 1);
        waitFor(() -> MainApp.getCarports().containsKey(10001L));

        AutoCompleteTextView search = order.findViewById(R.id.search_goods_textview);
        search.setText("矿泉水");
        waitFor(() -> search.getAdapter().getCount() > 0);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        pickUnit(0, "21");
        order.findViewById(2131231405).performClick();
        assertEquals("“清泉矿泉水550ml”数量过多无法下单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());

        RecyclerView lines = laidOut(order.findViewById(R.id.orderGoodsListView));
        ((EditText) lines.getChildAt(0).findViewById(2131231136)).setText("20");
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(2131231405).performClick();
        Activity check = start(order);
        int before = server.store().orders.size();
        check.findViewById(2131231402).performClick();
        start(check);
        waitFor(() -> server.store().orders.size() > before);
        Store.Order stored = server.store().orders.get(before);
        assertEquals(2, stored.orderModel);
        assertEquals(2, stored.depotID);
        assertEquals(1, stored.orderStatus);
        assertEquals(Integer.valueOf(480), server.store().depot(2).stock.get(10001L));
        Robolectric.buildService(ShopUpDateService.class, update).create().startCommand(0, 2);
        waitFor(() -> MainApp.getCarports().get(10001L).getOrderNum() == 0);
    }

    /** The order history: one order's lines, a copy into a new order, a void refused once dispatched and done before. */
    @Test
    public void historyShowsOrdersCopiesAndCancels() {
        Activity home = openHome(SALESMAN);
        home.findViewById(R.id.slide_history_order).performClick();
        Activity history = start(home);
        ((TextView) history.findViewById(R.id.history_order_start_time_view)).setText("2026-01-01");
        history.findViewById(R.id.history_order_search_button).performClick();
        RecyclerView list = history.findViewById(R.id.history_order_recycler_view);
        waitFor(() -> laidOut(list).getChildCount() >= 2);
        row(list, "900002").performClick();
        waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
        Activity info = start(history);
        info.findViewById(R.id.history_order_copy).performClick();
        Intent copy = shadowOf(info).getNextStartedActivity();
        SalesmanOrderNewActivity reorder = Robolectric.buildActivity(SalesmanOrderNewActivity.class, copy).setup().get();
        assertEquals("销售：90元,退货：0元", ((TextView) reorder.findViewById(R.id.order_goods_sale_money)).getText().toString());

        info.findViewById(R.id.history_order_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> "订单已派单，无法作废".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.store().order(900002));

        row(list, "900001").performClick();
        waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
        Activity info2 = start(history);
        info2.findViewById(R.id.history_order_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(info2::isFinishing);
        assertEquals("订单已作废", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().order(900001));
    }

    /** The cart's own checks: a duplicate line, a price above the shop's range, no quantity at all. */
    @Test
    public void cartRefusesDuplicateLineOutOfRangePriceAndEmptyOrder() {
        Activity card = openShopCard(201);
        card.findViewById(R.id.carSaleButton).performClick();
        SalesmanOrderNewActivity order = (SalesmanOrderNewActivity) start(card);
        AutoCompleteTextView search = order.findViewById(R.id.search_goods_textview);
        for (int i = 0; i < 2; i++) {
            search.setText("矿泉水");
            waitFor(() -> search.getAdapter().getCount() > 0);
            search.getOnItemClickListener().onItemClick(null, null, 0, 0);
            pickUnit(0, "1");
        }
        submit(order, "清泉矿泉水550ml重复，有两条相同的数据");

        RecyclerView lines = laidOut(order.findViewById(R.id.orderGoodsListView));
        ((EditText) lines.getChildAt(1).findViewById(2131231136)).setText("0");
        ((EditText) lines.getChildAt(0).findViewById(2131231137)).setText("40");
        submit(order, "商品价格异常提醒：\n清泉矿泉水550ml价格高了");

        ((EditText) lines.getChildAt(0).findViewById(2131231136)).setText("0");
        submit(order, "订单商品不能为空！");
    }

    /** Submits the cart and checks that it stays with the given message. */
    static void submit(Activity order, String message) {
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(2131231405).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    // ---- helpers ----

    /** The history row of an order. */
    static View row(RecyclerView list, String orderID) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (orderID.equals(((TextView) row.findViewById(R.id.adapter_order_orderid)).getText().toString())) {
                return row.findViewById(R.id.adapter_order_container);
            }
        }
        throw new AssertionError("no order " + orderID);
    }

    /** The list laid out on a phone-sized screen, so its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** A location fix for the order screens. */
    static void locate() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2785);
        fix.setLongitude(120.1602);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Logs in as the salesman, runs the first data update the home starts, opens a shop card as the shop list does. */
    static Activity openShopCard(int shopId) {
        Activity home = openHome(SALESMAN);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity update = start(home);
        waitFor(() -> update.isFinishing());
        Intent card = new Intent(home, SalesmanShopInfoActivity.class);
        Bundle b = new Bundle();
        b.putInt("shopId", shopId);
        card.putExtras(b);
        return Robolectric.buildActivity(SalesmanShopInfoActivity.class, card).setup().get();
    }

    /** Builds the activity the given one started last. */
    static Activity start(Activity from) {
        return build(shadowOf(from).getNextStartedActivity());
    }

    /** In the open goods dialog, enters a quantity on one unit row and confirms. */
    static void pickUnit(int row, String quantity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView units = dialog.findViewById(R.id.rcv_unit_order);
        waitFor(() -> units.getChildCount() > row);
        ((EditText) units.getChildAt(row).findViewById(R.id.adapter_choose_unit_number)).setText(quantity);
        dialog.findViewById(R.id.btn_confirm_order).performClick();
    }

}
