package cn.ralletec.salesman;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.ralletec.AppTest;
import cn.ralletec.R;
import cn.ralletec.dao2.ArrearsOrderDao;
import cn.ralletec.salesman.activity.ClearInfoActivity;
import cn.ralletec.salesman.activity.SalesmanArrearsListActivity;
import cn.ralletec.salesman.activity.SalesmanClearInfoActivity;
import cn.ralletec.salesman.activity.SalesmanClearListActivity;
import cn.ralletec.salesman.activity.SalesmanShopClearActivity;
import cn.ralletec.salesman.activity.ShopClearHistoryActivity;
import cn.ralletec.stubserver.Store;
import cn.ralletec.util.DateUtils;

import static cn.ralletec.salesman.SalesmanShopTest.click;
import static cn.ralletec.salesman.SalesmanShopTest.open;
import static cn.ralletec.salesman.SalesmanShopTest.shopCard;
import static cn.ralletec.salesman.SalesmanShopTest.started;
import static cn.ralletec.salesman.SalesmanShopTest.syncedHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Customer arrears and clearings. Seed: 阳光超市 (202) owes 50元 on order 900001 (120元, delivered).
 */
public class SalesmanArrearsClearTest extends AppTest {

    /** Submit on the settle-one-order screen (its layout id is pinned by number). */
    private static final int CLEAR_SUBMIT = 2131232005;

    private final List<Store.Clearing> clearings = new ArrayList<>();

    /** The server's clearings before the test, for the tests that check none was added. */
    @Before
    public void remember() {
        synchronized (server.store()) {
            clearings.addAll(server.store().clearings);
        }
    }

    static View row(Activity screen, int listId, int row) {
        return SalesmanDepositTest.row(screen, listId, row);
    }

    static double owed(long orderID) {
        synchronized (server.store()) {
            return server.store().order(orderID).qianMoney;
        }
    }

    static Store.Clearing lastClearing() {
        synchronized (server.store()) {
            List<Store.Clearing> list = server.store().clearings;
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }
    }

    /** A second order of 阳光超市 still owing 30元, older than the seed's. */
    static void anotherOwedOrder() {
        Store store = server.store();
        synchronized (store) {
            Store.Order o = new Store.Order();
            o.orderID = 900101;
            o.custID = 202;
            o.custName = "阳光超市";
            o.totalMoney = 30;
            o.realMoney = 30;
            o.orderStatus = 3;
            o.payWay = 2;
            o.staffID = 11;
            o.staffName = "李业务";
            o.addTime = 1767744000;
            o.qianMoney = 30;
            store.orders.add(o);
        }
    }

    /** A clearing of today by the salesman (staff 11), made at the server. */
    static void aClearing(int custID, long orderID, double money, String remark) {
        Store store = server.store();
        synchronized (store) {
            Store.Clearing c = new Store.Clearing();
            c.clearID = store.nextId("clearing", 1);
            c.orderID = orderID;
            c.staffID = 11;
            c.custID = custID;
            c.money = money;
            c.addTime = Store.now();
            c.payStyle = 1;
            c.remark = remark;
            store.clearings.add(c);
        }
    }

    static SalesmanShopClearActivity shopClear(String shop) {
        return open(shopCard(syncedHome(), shop), R.id.clearButton, SalesmanShopClearActivity.class);
    }

    static SalesmanArrearsListActivity arrearsList() {
        SalesmanArrearsListActivity list = open(syncedHome(), R.id.slide_arrears_list, SalesmanArrearsListActivity.class);
        waitFor(() -> text(list, R.id.order_total).startsWith("共"));
        return list;
    }

    // ---- jobs ----

    @Test
    public void settlingAnOrderFromTheArrearsListLowersWhatItOwes() {
        SalesmanArrearsListActivity list = arrearsList();
        assertEquals("共1条单据", text(list, R.id.order_total));
        View first = row(list, R.id.arrears_order_recycleview, 0);
        assertEquals("阳光超市", text(first, R.id.adapter_arrears_custname));
        assertEquals("50.0", text(first, R.id.adapter_arrears_debt));
        first.findViewById(R.id.adapter_arrears_container).performClick();
        ClearInfoActivity clear = started(list, ClearInfoActivity.class);
        assertEquals("120.0", text(clear, R.id.tv_order_price));
        assertEquals("50.0", text(clear, R.id.tv_clear_price));
        ((EditText) clear.findViewById(R.id.et_clear_price)).setText("20");
        ((EditText) clear.findViewById(R.id.et_remark)).setText("先付一部分");
        click(clear, CLEAR_SUBMIT);
        waitFor(clear::isFinishing);
        assertEquals(30, owed(900001), 0.001);
        Store.Clearing c = lastClearing();
        assertEquals(900001, c.orderID);
        assertEquals(20, c.money, 0.001);
        assertEquals(1, c.payStyle);
        assertEquals("先付一部分", c.remark);
        assertEquals(30, new ArrearsOrderDao().listByCustomer(202).get(0).getQianMoney(), 0.001);
    }

    @Test
    public void clearingSelectedOrdersFromTheShopCardSettlesThem() {
        anotherOwedOrder();
        SalesmanShopClearActivity clear = shopClear("阳光超市");
        assertEquals("阳光超市", text(clear, R.id.shop_clear_custname));
        RecyclerView rv = clear.findViewById(R.id.rv_arrears_order);
        assertEquals(2, rv.getAdapter().getItemCount());
        click(clear, R.id.shop_clear_checkbox);
        assertEquals("80.0", text(clear, R.id.shop_clear_money));
        ((EditText) clear.findViewById(R.id.shop_clear_collect)).setText("60");
        click(clear, R.id.shop_clear_submit);
        waitFor(clear::isFinishing);
        // The money goes to the older order first.
        assertEquals(0, owed(900101), 0.001);
        assertEquals(20, owed(900001), 0.001);
        assertEquals(1, new ArrearsOrderDao().listByCustomer(202).size());
    }

    @Test
    public void myClearingsAreListedByDateAndOneIsCancelled() {
        Store store = server.store();
        aClearing(202, 900001, 20, "现金");
        synchronized (store) {
            store.order(900001).qianMoney = 30;
        }
        SalesmanClearListActivity list = open(syncedHome(), R.id.slide_clear_list, SalesmanClearListActivity.class);
        waitFor(() -> text(list, R.id.clear_list_total_textview).equals("共1条单据"));
        View first = row(list, R.id.clear_list_recycleview, 0);
        assertEquals("阳光超市", text(first, R.id.tv_clear_cust_name));
        assertEquals("20.0元", text(first, R.id.tv_clear_money));
        first.findViewById(R.id.container).performClick();
        SalesmanClearInfoActivity info = started(list, SalesmanClearInfoActivity.class);
        assertEquals("20.0元", text(info, R.id.clear_info_money_view));
        assertEquals("现金", text(info, R.id.clear_info_remark_view));
        waitFor(() -> text(info, R.id.clear_info_total_money_view).equals("120.0元"));
        info.findViewById(R.id.clear_info_clear_button).performClick();
        waitFor(info::isFinishing);
        assertEquals(50, owed(900001), 0.001);
        synchronized (store) {
            assertEquals(clearings.size(), store.clearings.size());
        }
    }

    @Test
    public void theShopsClearingHistoryListsOnlyItsOwnClearings() {
        aClearing(202, 900001, 20, "现金");
        aClearing(201, 900002, 5, "别家");
        SalesmanShopClearActivity clear = shopClear("阳光超市");
        clear.toolbar_right.performClick();
        ShopClearHistoryActivity history = started(clear, ShopClearHistoryActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv_content);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(DateUtils.todayDate() + "  20.0元  现金",
                text(row(history, R.id.rv_content, 0), R.id.tv_clear_history));
    }

    // ---- rules ----

    @Test
    public void selectedSumsFollowTheRowsAndTheFormRefusesBadAmounts() {
        anotherOwedOrder();
        SalesmanShopClearActivity clear = shopClear("阳光超市");
        click(clear, R.id.shop_clear_submit);
        assertEquals("请选择清欠订单！", ShadowToast.getTextOfLatestToast());
        row(clear, R.id.rv_arrears_order, 1).findViewById(R.id.shop_clear_item_view).performClick();
        assertEquals("30.0", text(clear, R.id.shop_clear_money));
        assertFalse(((android.widget.CheckBox) clear.findViewById(R.id.shop_clear_checkbox)).isChecked());
        row(clear, R.id.rv_arrears_order, 0).findViewById(R.id.shop_clear_item_view).performClick();
        assertEquals("80.0", text(clear, R.id.shop_clear_money));
        assertTrue(((android.widget.CheckBox) clear.findViewById(R.id.shop_clear_checkbox)).isChecked());
        ((EditText) clear.findViewById(R.id.shop_clear_collect)).setText("90");
        click(clear, R.id.shop_clear_submit);
        assertEquals("清欠金额不能大于欠款金额！", ShadowToast.getTextOfLatestToast());
        assertFalse(clear.isFinishing());
        assertEquals(clearings.size(), server.store().clearings.size());
        assertEquals(80, owed(900001) + owed(900101), 0.001);
    }

    @Test
    public void theServerRefusesMoreThanIsOwedAndTheScreenStaysOpenWithItsMessage() {
        SalesmanArrearsListActivity list = arrearsList();
        row(list, R.id.arrears_order_recycleview, 0).findViewById(R.id.adapter_arrears_container).performClick();
        ClearInfoActivity clear = started(list, ClearInfoActivity.class);
        ((EditText) clear.findViewById(R.id.et_clear_price)).setText("60");
        click(clear, CLEAR_SUBMIT);
        assertEquals("清欠金额不能大于欠款金额！", ShadowToast.getTextOfLatestToast());
        // Meanwhile another clearing of 40 reaches the server: the app's 50 is now too much.
        synchronized (server.store()) {
            server.store().order(900001).qianMoney = 10;
        }
        ((EditText) clear.findViewById(R.id.et_clear_price)).setText("50");
        click(clear, CLEAR_SUBMIT);
        waitFor(() -> "清欠金额不能大于欠款金额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(clear.isFinishing());
        assertEquals(10, owed(900001), 0.001);
        assertEquals(clearings.size(), server.store().clearings.size());
    }
}
