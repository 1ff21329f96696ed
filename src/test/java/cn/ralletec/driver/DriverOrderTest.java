package cn.ralletec.driver;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.PipedInputStream;

import cn.ralletec.AppTest;
import cn.ralletec.R;
import cn.ralletec.api.CarsalesApi;
import cn.ralletec.driver.activity.DriverCancelArrivedOrderFinishActivity;
import cn.ralletec.driver.activity.DriverHomeActivity;
import cn.ralletec.driver.activity.DriverOrderCheckActivity;
import cn.ralletec.driver.activity.DriverOrderFinishActivity;
import cn.ralletec.driver.activity.DriverOrderHistoryActivity;
import cn.ralletec.driver.activity.DriverOrderHistoryInfoActivity;
import cn.ralletec.driver.activity.DriverOrderInfoActivity;
import cn.ralletec.driver.activity.DriverOrderListActivity;
import cn.ralletec.stubserver.Store;

import static cn.ralletec.driver.DriverDeliveryTest.carStock;
import static cn.ralletec.driver.DriverDeliveryTest.clickRowWith;
import static cn.ralletec.driver.DriverDeliveryTest.driverCar;
import static cn.ralletec.driver.DriverDeliveryTest.driverHome;
import static cn.ralletec.driver.DriverDeliveryTest.localCarStock;
import static cn.ralletec.driver.DriverDeliveryTest.newOrder;
import static cn.ralletec.driver.DriverDeliveryTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders to deliver: one order, its check-out, delivery and receipt, cancelling, history and cancelling an arrival. */
public class DriverOrderTest extends AppTest {

    /** Opens the order from the home's list of orders to deliver. */
    static DriverOrderInfoActivity openOrder(DriverHomeActivity home, Store.Order order) {
        home.findViewById(R.id.home_btn_order_list).performClick();
        DriverOrderListActivity list = next(home, DriverOrderListActivity.class);
        clickRowWith(list.findViewById(R.id.driver_order_list), R.id.tv_cust_name, order.custName);
        return next(list, DriverOrderInfoActivity.class);
    }

    /** Goes on from the order to its check-out, enters the amount collected and submits. */
    static DriverOrderFinishActivity checkOut(DriverOrderInfoActivity info, String collected) {
        info.findViewById(2131231437).performClick();
        DriverOrderCheckActivity check = next(info, DriverOrderCheckActivity.class);
        if (collected != null) ((EditText) check.findViewById(R.id.sale_care_sure_et_real)).setText(collected);
        check.findViewById(R.id.tv_ok).performClick();
        DriverOrderFinishActivity finish = next(check, DriverOrderFinishActivity.class);
        waitFor(() -> text(finish, R.id.driver_order_finish_title).startsWith("订单上传"));
        return finish;
    }

    @Test
    public void deliveringAnOrderPostsItMovesCarStockAndPrintsTheReceipt() throws Exception {
        Store.Order order = newOrder(2, driverCar());
        ActivityController<DriverHomeActivity> homeScreen = driverHome();
        DriverHomeActivity home = homeScreen.get();
        int before = carStock(10001);
        int localBefore = localCarStock(10001);
        DriverOrderInfoActivity info = openOrder(home, order);
        assertEquals(String.valueOf(order.orderID), text(info, 2131231438));

        DriverOrderFinishActivity finish = checkOut(info, null);
        assertEquals("订单上传成功!", text(finish, R.id.driver_order_finish_title));
        assertEquals(3, order.orderStatus);
        assertEquals(60, order.driverMoney, 0.001);
        assertEquals(before - 48, carStock(10001));
        assertEquals(localBefore - 48, localCarStock(10001));
        assertEquals(3, new CarsalesApi(null).getCarsales(order.orderID).getOrderStatus());
        homeScreen.pause().resume();
        assertEquals("已配送订单:1单", text(home, R.id.sale_tv_show_right_1));
        assertEquals("已收款:60.0元", text(home, R.id.sale_tv_show_right_3));

        PipedInputStream printed = connectPrinter();
        finish.findViewById(R.id.driver_order_finish_printBtn).performClick();
        String receipt = printed(printed);
        assertTrue(receipt, receipt.contains(order.custName) && receipt.contains("清泉矿泉水550ml"));
    }

    @Test
    public void cancellingADeliveryHandsTheOrderBack() {
        Store.Order order = newOrder(1, driverCar());
        DriverHomeActivity home = driverHome().get();
        DriverOrderInfoActivity info = openOrder(home, order);
        info.findViewById(2131231436).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(info::isFinishing);
        assertEquals(0, order.carID);
        for (cn.ralletec.data.Carsales left : new CarsalesApi(null).listCarsales(2, 1, 999)) {
            assertTrue(left.getOrderID() != order.orderID);
        }
    }

    /** Adjusted quantities set the order's money; the amount collected must be a number and may not exceed it. */
    @Test
    public void adjustedGoodsSetTheMoneyAndCapTheAmountCollected() {
        Store.Order order = newOrder(2, driverCar());
        DriverHomeActivity home = driverHome().get();
        int before = carStock(10001);
        DriverOrderInfoActivity info = openOrder(home, order);
        RecyclerView lines = info.findViewById(2131231439);
        DriverDeliveryTest.layOut(lines);
        ((EditText) lines.getChildAt(0).findViewById(R.id.quantity_edit)).setText("1");
        assertEquals("30.0元", text(info, 2131231451));

        info.findViewById(2131231437).performClick();
        DriverOrderCheckActivity check = next(info, DriverOrderCheckActivity.class);
        assertEquals("30.00", text(check, R.id.sale_care_sure_et_real));
        ((EditText) check.findViewById(R.id.sale_care_sure_et_real)).setText("40");
        check.findViewById(R.id.tv_ok).performClick();
        assertEquals("实收不能大于商品总额减去业务员收款", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) check.findViewById(R.id.sale_care_sure_et_real)).setText(".");
        check.findViewById(R.id.tv_ok).performClick();
        assertEquals("实收金额格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());

        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) check.findViewById(R.id.sale_care_sure_et_real)).setText("20");
        check.findViewById(R.id.tv_ok).performClick();
        DriverOrderFinishActivity finish = next(check, DriverOrderFinishActivity.class);
        waitFor(() -> order.orderStatus == 3);
        assertEquals(30, order.realMoney, 0.001);
        assertEquals(20, order.driverMoney, 0.001);
        assertEquals(10, order.qianMoney, 0.001);
        assertEquals(before - 24, carStock(10001));
    }

    /** A delivered order is in the history; cancelling its arrival puts the goods back on the car once. */
    @Test
    public void historyShowsTheDeliveredOrderAndCancellingItsArrivalRestoresStockOnce() {
        Store.Order order = newOrder(1, driverCar());
        DriverHomeActivity home = driverHome().get();
        int before = carStock(10001);
        int localBefore = localCarStock(10001);
        checkOut(openOrder(home, order), null);

        home.findViewById(R.id.sideslip_carport_list).performClick();
        DriverOrderHistoryActivity history = next(home, DriverOrderHistoryActivity.class);
        clickRowWith(history.findViewById(2131231118), R.id.cust_name, order.custName);
        DriverOrderHistoryInfoActivity info = next(history, DriverOrderHistoryInfoActivity.class);
        waitFor(() -> text(info, 2131231113).equals(String.valueOf(order.orderID)));
        assertEquals("30.0", text(info, 2131231114));

        info.findViewById(R.id.cancel_arrived).performClick();
        android.content.Intent cancel = shadowOf(info).peekNextStartedActivity();
        DriverCancelArrivedOrderFinishActivity done = next(info, DriverCancelArrivedOrderFinishActivity.class);
        waitFor(() -> text(done, R.id.tv_tip).length() > 0);
        assertEquals("取消到货成功", text(done, R.id.tv_tip));
        assertEquals(2, order.orderStatus);
        assertEquals(before, carStock(10001));
        assertEquals(localBefore, localCarStock(10001));
        assertEquals(2, new CarsalesApi(null).getCarsales(order.orderID).getOrderStatus());

        DriverCancelArrivedOrderFinishActivity again =
                Robolectric.buildActivity(DriverCancelArrivedOrderFinishActivity.class, cancel).setup().get();
        waitFor(() -> text(again, R.id.tv_tip).length() > 0);
        assertEquals("该订单未到货，不能取消", text(again, R.id.tv_tip));
        assertEquals(before, carStock(10001));
        assertEquals(localBefore, localCarStock(10001));
    }
}
