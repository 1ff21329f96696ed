package cn.ralletec.driver;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.ralletec.AppTest;
import cn.ralletec.R;
import cn.ralletec.dao.CarportDao;
import cn.ralletec.driver.activity.CarApplyListActivity;
import cn.ralletec.driver.activity.DriverCarApplyActivity;
import cn.ralletec.driver.activity.DriverCarportReturnListActivity;
import cn.ralletec.driver.activity.DriverCarportStockActivity;
import cn.ralletec.driver.activity.DriverDeliveryFinishActivity;
import cn.ralletec.driver.activity.DriverDeliveryInfoActivity;
import cn.ralletec.driver.activity.DriverDeliveryListActivity;
import cn.ralletec.driver.activity.DriverHomeActivity;
import cn.ralletec.driver.activity.DriverInventoryListActivity;
import cn.ralletec.driver.activity.DriverOrderHistoryActivity;
import cn.ralletec.driver.activity.DriverOrderListActivity;
import cn.ralletec.driver.activity.DriverUpdateDataActivity;
import cn.ralletec.login.activity.LoginActivity;
import cn.ralletec.salesman.activity.SalesmanSettingActivity;
import cn.ralletec.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver's home and the dispatch sheets: list, one sheet, and receiving it. */
public class DriverDeliveryTest extends AppTest {

    /**
     * Logs in as the driver, lets the home's first data download run, as it does on a new phone,
     * and comes back to the home.
     */
    static ActivityController<DriverHomeActivity> driverHome() {
        ActivityController<DriverHomeActivity> home =
                Robolectric.buildActivity(DriverHomeActivity.class, logIn(DRIVER, "123456")).setup();
        DriverUpdateDataActivity updating = next(home.get(), DriverUpdateDataActivity.class);
        waitFor(updating::isFinishing);
        home.pause().resume();
        return home;
    }

    /** The screen the click started, built as the app starts it. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks a row of a list once it has rows. */
    static void clickRow(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Clicks the row of a list that shows the text in the view textId, once it is there. */
    static void clickRowWith(RecyclerView list, int textId, String text) {
        View[] row = new View[1];
        waitFor(() -> {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(textId);
                if (t != null && text.equals(t.getText().toString())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].performClick();
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** An order of boxes of goods 10001 at 30 for a shop, named after its id, on the given car (0 = none yet). */
    static Store.Order newOrder(int boxes, int carID) {
        Store store = server.store();
        synchronized (store) {
            Store.Order order = new Store.Order();
            order.orderID = store.nextId("order", 950000);
            order.custID = 201;
            order.custName = "配送测试" + order.orderID;
            order.orderModel = 2;
            order.orderStatus = 2;
            order.addTime = Store.now();
            order.totalMoney = 30 * boxes;
            order.carID = carID;
            order.goodsList.add(boxLine(order, 100012, 10001, "清泉矿泉水550ml", boxes, 30));
            store.orders.add(order);
            if (carID != 0) {
                // Its goods were loaded on the car with it.
                store.car(carID).stock.merge(10001L, boxes * 24, Integer::sum);
            }
            return order;
        }
    }

    private static Store.OrderGoods boxLine(Store.Order order, long unitID, long goodsID, String name, int boxes, double price) {
        Store.OrderGoods line = new Store.OrderGoods();
        line.orderID = order.orderID;
        line.unitID = unitID;
        line.goodsID = goodsID;
        line.goodsName = name;
        line.goodsUnit = "箱";
        line.goodsNum = boxes;
        line.orderNum = boxes;
        line.goodsPrice = price;
        line.goodsTotal = boxes * price;
        return line;
    }

    static int driverCar() {
        synchronized (server.store()) {
            return server.store().userByLogin(DRIVER).carID;
        }
    }

    /** A sheet from the back office for the driver's car, with one new order that adds a box of chips, which no car holds. */
    static Store.Dispatch newSheet(int boxes) {
        Store store = server.store();
        Store.Order order = newOrder(boxes, 0);
        synchronized (store) {
            order.goodsList.add(boxLine(order, 200012, 20001, "果园薯片70g", 1, 65));
            order.totalMoney += 65;
            Store.Dispatch sheet = new Store.Dispatch();
            sheet.outID = "PS" + order.orderID;
            sheet.addTime = Store.now();
            sheet.carID = driverCar();
            sheet.orderIDs.add(order.orderID);
            store.dispatches.add(sheet);
            return sheet;
        }
    }

    /** The car stock the phone holds, in the goods' smallest unit. */
    static int localCarStock(long goodsID) {
        return new CarportDao().getCarport(goodsID).getGoodsNum();
    }

    static int carStock(long goodsID) {
        Store store = server.store();
        synchronized (store) {
            Integer n = store.car(store.userByLogin(DRIVER).carID).stock.get(goodsID);
            return n == null ? 0 : n;
        }
    }

    /** How many orders the server has the driver's car still deliver. */
    static int pendingOnServer() {
        Store store = server.store();
        synchronized (store) {
            int n = 0;
            for (Store.Order o : store.orders) {
                if (o.carID == store.userByLogin(DRIVER).carID && o.orderStatus == 2) n++;
            }
            return n;
        }
    }

    @Test
    public void homeTilesAndDrawerOpenTheirScreens() {
        DriverHomeActivity home = driverHome().get();
        assertEquals("待配送订单:" + pendingOnServer() + "单", text(home, R.id.sale_tv_show_left_1));
        Object[][] entries = {
                {R.id.home_btn_order_list, DriverOrderListActivity.class},
                {R.id.home_btn_send_list, DriverDeliveryListActivity.class},
                {R.id.home_btn_car_stock, DriverCarportStockActivity.class},
                {R.id.home_btn_car_return, DriverCarportReturnListActivity.class},
                {R.id.home_btn_data_ref, DriverUpdateDataActivity.class},
                {R.id.sideslip_carport_inventory, DriverInventoryListActivity.class},
                {R.id.sideslip_carport_list, DriverOrderHistoryActivity.class},
                {R.id.sideslip_soft_info, SalesmanSettingActivity.class},
                {R.id.sideslip_car_apply, DriverCarApplyActivity.class},
                {R.id.sideslip_car_return, DriverCarApplyActivity.class},
                {R.id.sideslip_apply_list, CarApplyListActivity.class},
        };
        for (Object[] e : entries) {
            home.findViewById((Integer) e[0]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
        }
        home.findViewById(R.id.logout_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void receivingASheetPutsItsGoodsOnTheCarAndItsOrdersInTheList() {
        Store.Dispatch sheet = newSheet(2);
        DriverHomeActivity home = driverHome().get();
        int before = carStock(10001);
        int localBefore = localCarStock(10001);
        home.findViewById(R.id.home_btn_send_list).performClick();
        DriverDeliveryListActivity list = next(home, DriverDeliveryListActivity.class);
        clickRow(list.findViewById(R.id.plan_send_list), 0);
        DriverDeliveryInfoActivity info = next(list, DriverDeliveryInfoActivity.class);
        waitFor(() -> text(info, R.id.delivery_info_outID).equals(sheet.outID));
        assertEquals("已出库", text(info, R.id.delivery_info_outStatus));
        info.findViewById(R.id.delivery_info_accept_btn).performClick();
        Intent accept = shadowOf(info).peekNextStartedActivity();
        DriverDeliveryFinishActivity finish = next(info, DriverDeliveryFinishActivity.class);
        waitFor(() -> text(finish, R.id.tv_tip).length() > 0);
        assertEquals("收货成功", text(finish, R.id.tv_tip));
        assertEquals(4, sheet.outStatus);
        assertEquals(before + 48, carStock(10001));
        assertEquals(localBefore + 48, localCarStock(10001));
        assertEquals(20, carStock(20001));
        assertEquals(20, localCarStock(20001));

        DriverDeliveryFinishActivity again = Robolectric.buildActivity(DriverDeliveryFinishActivity.class, accept).setup().get();
        waitFor(() -> text(again, R.id.tv_tip).length() > 0);
        assertEquals("该派送单已收货", text(again, R.id.tv_tip));
        assertEquals(before + 48, carStock(10001));
        assertEquals(localBefore + 48, localCarStock(10001));

        home.findViewById(R.id.home_btn_order_list).performClick();
        DriverOrderListActivity orders = next(home, DriverOrderListActivity.class);
        RecyclerView rows = orders.findViewById(R.id.driver_order_list);
        assertEquals(pendingOnServer(), rows.getAdapter().getItemCount());
    }

    @Test
    public void newerVersionOffersTheUpdateInsteadOfTheDataDownload() {
        server.store().version.code = 2;
        DriverHomeActivity home = Robolectric.buildActivity(DriverHomeActivity.class, logIn(DRIVER, "123456")).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
