package cn.ralletec.salesman;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralletec.AppTest;
import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.salesman.activity.ListScreeningOfGoodsActivity;
import cn.ralletec.salesman.activity.SalesmanOrderNewActivity;
import cn.ralletec.stubserver.Store;

import static cn.ralletec.salesman.SalesmanOrderTest.laidOut;
import static cn.ralletec.salesman.SalesmanOrderTest.openShopCard;
import static cn.ralletec.salesman.SalesmanOrderTest.pickUnit;
import static cn.ralletec.salesman.SalesmanOrderTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SalesmanOrderGoodsTest extends AppTest {

    /** Goods ticked on the screening screen's 退货 page (salesType 2) come back into the cart as a return line. */
    @Test
    public void screeningScreenAddsTickedGoods() {
        SalesmanOrderNewActivity order = carSale();
        order.findViewById(R.id.dailySales_screen).performClick();
        Intent pick = shadowOf(order).getNextStartedActivity();
        ListScreeningOfGoodsActivity screen = Robolectric.buildActivity(ListScreeningOfGoodsActivity.class, pick).setup().get();
        // A car sale has no depot: the screen's stock comes from the car (30 bags of chips).
        waitFor(() -> MainApp.getCarports() != null && MainApp.getCarports().containsKey(20001L));
        assertEquals("1箱10袋", MainApp.getCarports().get(20001L).getReadNum());
        ViewPager pager = screen.findViewById(R.id.vp_content);
        pager.setCurrentItem(3);
        waitFor(() -> page(screen, 3) != null && page(screen, 3).getAdapter().getItemCount() >= 2);
        RecyclerView goods = page(screen, 3);
        row(laidOut(goods), R.id.item_brand2_name, "果园").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = row(laidOut(goods), R.id.item_goods2_name, "果园薯片70g");
        row.findViewById(R.id.item_goods2_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) row(laidOut(goods), R.id.item_goods2_name, "果园薯片70g").findViewById(R.id.item_goods2_quantity)).setText("2");
        screen.findViewById(2131230836).performClick();

        shadowOf(order).receiveResult(pick, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        RecyclerView lines = laidOut(order.findViewById(R.id.orderGoodsListView));
        assertEquals("果园薯片70g", ((TextView) lines.getChildAt(0).findViewById(2131231408)).getText().toString());
        assertEquals("销售：0元,退货：130元", money(order));
    }

    /** A "存货" car sale from the shop's stored goods keeps its mark through the cart and check, and is posted as one. */
    @Test
    public void storedGoodsOrderIsPostedAsStored() {
        Activity card = openShopCard(201);
        card.findViewById(R.id.orderGoodsButton).performClick();
        Activity stored = start(card);
        shadowOf(Looper.getMainLooper()).idle();
        stored.findViewById(R.id.tv_cun).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SalesmanOrderNewActivity order = (SalesmanOrderNewActivity) start(stored);
        assertEquals("车销(存)", order.toolbar_title.getText().toString());
        addWater(order, 1, "1");
        order.findViewById(2131231405).performClick();
        Activity check = start(order);
        assertEquals("订单详情(存)", ((TextView) check.findViewById(R.id.toolbar_title)).getText().toString());
        int before = server.store().orders.size();
        check.findViewById(2131231402).performClick();
        start(check);
        waitFor(() -> server.store().orders.size() > before);
        Store.Order placed = server.store().orders.get(before);
        assertTrue(placed.cunHuo);
    }

    /** A line's style, unit, price and type re-price it, a return picked in the goods dialog adds a return line; gift and return lines change the totals. */
    @Test
    public void lineControlsRepriceTheLineAndTheTotals() {
        SalesmanOrderNewActivity order = carSale();
        addWater(order, 0, "2");
        assertEquals("销售：58元,退货：0元", money(order));
        RecyclerView lines = laidOut(order.findViewById(R.id.orderGoodsListView));
        View line = lines.getChildAt(0);

        line.findViewById(2131231412).performClick();
        choose(1);
        assertEquals("销售：0元,退货：0元", money(order));
        line.findViewById(2131231412).performClick();
        choose(0);
        assertEquals("销售：58元,退货：0元", money(order));

        line.findViewById(2131232026).performClick();
        choose(1);
        assertEquals("瓶", ((TextView) line.findViewById(2131232026)).getText().toString());
        assertEquals("销售：3元,退货：0元", money(order));

        line.findViewById(2131231414).performLongClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        assertEquals("销售：4元,退货：0元", money(order));

        line.findViewById(2131231413).performClick();
        choose(1);
        assertEquals("销售：0元,退货：3元", money(order));

        AutoCompleteTextView search = order.findViewById(R.id.search_goods_textview);
        search.setText("薯片");
        waitFor(() -> search.getAdapter().getCount() > 0);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        RecyclerView units = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_unit_order);
        waitFor(() -> units.getChildCount() > 0);
        units.getChildAt(0).findViewById(R.id.adapter_choose_unit_btn_plus).performClick();
        choose(1);
        pickUnit(0, "1");
        assertEquals("销售：0元,退货：68元", money(order));
    }

    /** A car sale above the car's stock passes the cart but is refused on the order check with the shortage. */
    @Test
    public void carSaleAboveCarStockIsRefusedOnCheck() {
        SalesmanOrderNewActivity order = carSale();
        addWater(order, 0, "3");
        order.findViewById(2131231405).performClick();
        Activity check = start(order);
        int before = server.store().orders.size();
        check.findViewById(2131231402).performClick();
        assertEquals("以下商品车存不足:\n清泉矿泉水550ml\n", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());
        assertEquals(before, server.store().orders.size());
    }

    // ---- helpers ----

    private static SalesmanOrderNewActivity carSale() {
        Activity card = openShopCard(201);
        card.findViewById(R.id.carSaleButton).performClick();
        return (SalesmanOrderNewActivity) start(card);
    }

    /** Adds the water by name: the given quantity of its unit row (0 cases, 1 bottles). */
    private static void addWater(Activity order, int unitRow, String quantity) {
        AutoCompleteTextView search = order.findViewById(R.id.search_goods_textview);
        search.setText("矿泉水");
        waitFor(() -> search.getAdapter().getCount() > 0);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        pickUnit(unitRow, quantity);
    }

    private static String money(Activity order) {
        return ((TextView) order.findViewById(R.id.order_goods_sale_money)).getText().toString();
    }

    /** Picks a row of the open drop-down popup. */
    private static void choose(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lv_spin_item);
        list.performItemClick(null, position, position);
    }

    /** The goods list of one screening page, once its fragment is up. */
    private static RecyclerView page(ListScreeningOfGoodsActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_content);
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int nameId, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(nameId);
            if (t != null && name.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }
}
