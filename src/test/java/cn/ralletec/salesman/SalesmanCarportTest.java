package cn.ralletec.salesman;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralletec.AppTest;
import cn.ralletec.R;
import cn.ralletec.common.print.PrintActivity;
import cn.ralletec.common.zxing.CaptureActivity;
import cn.ralletec.dao2.CarportDao;
import cn.ralletec.salesman.activity.SalesmanCarportApplyActivity;
import cn.ralletec.salesman.activity.SalesmanCarportApplyFinishActivity;
import cn.ralletec.salesman.activity.SalesmanCarportApplyInfoActivity;
import cn.ralletec.salesman.activity.SalesmanCarportApplyListActivity;
import cn.ralletec.salesman.activity.SalesmanCarportIndexActivity;
import cn.ralletec.salesman.activity.SalesmanCarportStockActivity;
import cn.ralletec.salesman.activity.SalesmanGoodsSearchExpandableListActivity;
import cn.ralletec.stubserver.Store;

import static cn.ralletec.salesman.SalesmanShopTest.clickDialogButton;
import static cn.ralletec.salesman.SalesmanShopTest.syncedHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The salesman's car stock: the menu, the live stock, applies, returns, counts and their documents. */
public class SalesmanCarportTest extends AppTest {

    private int docCount;

    /** Car 1 holds 60 bottles of water and 30 bags of chips, depot 1 2400 bottles and 600 bags. */
    @Before
    public void setServerStock() {
        Store store = server.store();
        synchronized (store) {
            docCount = store.carportDocs.size();
            store.car(1).stock.clear();
            store.car(1).stock.put(10001L, 60);
            store.car(1).stock.put(20001L, 30);
            store.depot(1).stock.put(10001L, 2400);
            store.depot(1).stock.put(20001L, 600);
        }
    }

    // ---- the jobs ----

    @Test
    public void indexTilesOpenTheirScreens() {
        SalesmanCarportIndexActivity index = index(openHome(SALESMAN));
        int[][] tiles = {
                {R.id.apply_for_carport_linearlayout, 1}, {R.id.back_carport_linearlayout, 2},
                {R.id.apply_inventory_linearlayout, 3}};
        for (int[] t : tiles) {
            Intent i = click(index, t[0]);
            assertEquals(SalesmanCarportApplyActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(t[1], i.getIntExtra("flag", 0));
        }
        int[][] lists = {
                {R.id.carport_apply_list_linearlayout, 1}, {R.id.carport_back_list_linearlayout, 2},
                {R.id.carport_inventory_list_linearlayout, 3}};
        for (int[] t : lists) {
            Intent i = click(index, t[0]);
            assertEquals(SalesmanCarportApplyListActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(t[1], i.getIntExtra("flag", 0));
        }
        assertEquals(SalesmanCarportStockActivity.class.getName(),
                click(index, R.id.apply_carport_stock_linearlayout).getComponent().getClassName());
    }

    @Test
    public void liveStockIsLoadedFromTheServer() {
        synchronized (server.store()) {
            server.store().car(1).stock.put(10002L, 30);
        }
        SalesmanCarportStockActivity stock = open(SalesmanCarportStockActivity.class,
                click(index(syncedHome()), R.id.apply_carport_stock_linearlayout));
        tap(stock, R.id.carport_stock_upadte_tv);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> "车存已更新".equals(ShadowToast.getTextOfLatestToast()));

        ExpandableListView list = stock.findViewById(R.id.carport_stock_expandable_listview);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(30, new CarportDao().getGoodsNum("10002"));
        assertEquals("1箱6瓶", new CarportDao().getReadNum("10002"));
    }

    @Test
    public void aRefusedStockUpdateKeepsTheLocalStock() {
        SalesmanCarportStockActivity stock = open(SalesmanCarportStockActivity.class,
                click(index(syncedHome()), R.id.apply_carport_stock_linearlayout));
        int water = new CarportDao().getGoodsNum("10001");
        synchronized (server.store()) {
            server.store().user(11).carID = 0;
        }
        tap(stock, R.id.carport_stock_upadte_tv);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> "业务员未绑定车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(water, new CarportDao().getGoodsNum("10001"));
    }

    @Test
    public void applyIsBuiltSubmittedAndListed() {
        SalesmanCarportApplyActivity apply = open(SalesmanCarportApplyActivity.class,
                click(index(syncedHome()), R.id.apply_for_carport_linearlayout));
        pickDepot(1);
        addGoods(apply, "矿泉水", "箱", "2", "瓶", "3");
        tap(apply, R.id.carportApplySubmitView);
        AlertDialog remark = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) shadowOf(remark).getView()).setText("明早装车");
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);

        org.robolectric.android.controller.ActivityController<SalesmanCarportApplyFinishActivity> shown =
                Robolectric.buildActivity(SalesmanCarportApplyFinishActivity.class, shadowOf(apply).getNextStartedActivity()).setup();
        SalesmanCarportApplyFinishActivity finish = shown.get();
        waitFor(() -> "车存申请提交成功".equals(((TextView) finish.findViewById(R.id.result_tv)).getText().toString()));
        // turning the phone on the result does not send the apply again
        android.content.res.Configuration turned = new android.content.res.Configuration(finish.getResources().getConfiguration());
        turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        shown.configurationChange(turned);
        waitFor(() -> "车存申请提交成功".equals(((TextView) shown.get().findViewById(R.id.result_tv)).getText().toString()));
        Store.CarportDoc doc = lastDoc();
        assertEquals(1, doc.kind);
        assertEquals(2, doc.depotID);
        assertEquals("明早装车", doc.remark);
        assertEquals(2, doc.goods.size());
        assertEquals(100012, doc.goods.get(0).unitID);
        assertEquals(2, doc.goods.get(0).goodsNum);
        assertEquals(3, doc.goods.get(1).goodsNum);

        Intent print = click(finish, R.id.record);
        assertEquals(PrintActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(3, print.getIntExtra("billType", 0));
        assertEquals("2", print.getStringExtra("depotID"));

        SalesmanCarportApplyListActivity list = open(SalesmanCarportApplyListActivity.class, click(finish, R.id.applyList));
        TextView total = list.findViewById(R.id.carport_apply_list_total_textview);
        waitFor(() -> total.getText().toString().equals("共1条单据"));
    }

    @Test
    public void returnOfAllCarStockGoesToTheChosenDepot() {
        SalesmanCarportApplyActivity ret = open(SalesmanCarportApplyActivity.class,
                click(index(syncedHome()), R.id.back_carport_linearlayout));
        assertEquals(View.VISIBLE, ret.findViewById(R.id.bt_tui).getVisibility());
        tap(ret, R.id.bt_tui);
        assertEquals(2, goodsRows(ret).getAdapter().getItemCount());
        tap(ret, R.id.carportApplySubmitView);
        pickDepot(0);

        SalesmanCarportApplyFinishActivity finish = open(SalesmanCarportApplyFinishActivity.class,
                shadowOf(ret).getNextStartedActivity());
        waitFor(() -> "车存退库提交成功".equals(((TextView) finish.findViewById(R.id.result_tv)).getText().toString()));
        Store.CarportDoc doc = lastDoc();
        assertEquals(2, doc.kind);
        assertEquals(1, doc.depotID);
        assertEquals("总仓", doc.remark);
        // 60 bottles of water go back as 2 boxes and 12 bottles, 30 bags of chips as 1 box and 10 bags.
        assertEquals(4, doc.goods.size());
    }

    @Test
    public void countIsSubmittedWithItsRemark() {
        SalesmanCarportApplyActivity count = open(SalesmanCarportApplyActivity.class,
                click(index(syncedHome()), R.id.apply_inventory_linearlayout));
        // found by the pinyin initials, as typed
        addGoods(count, "gysp", "袋", "7");
        tap(count, R.id.carportApplySubmitView);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);

        SalesmanCarportApplyFinishActivity finish = open(SalesmanCarportApplyFinishActivity.class,
                shadowOf(count).getNextStartedActivity());
        waitFor(() -> "车存盘点提交成功".equals(((TextView) finish.findViewById(R.id.result_tv)).getText().toString()));
        Store.CarportDoc doc = lastDoc();
        assertEquals(3, doc.kind);
        assertEquals("无", doc.remark);
        // Every unit is counted, the empty box field as 0.
        assertEquals(2, doc.goods.size());
    }

    /** Confirming a handled document moves the stock on the server and on the phone. */
    @Test
    public void confirmingDocumentsMovesTheStock() {
        SalesmanCarportIndexActivity index = index(syncedHome());
        // An apply of 1 box of water, shipped by the back office: the car gets 24 more bottles.
        confirm(index, 1, doc(1, 3, line(10001, 100012, 1)), "收货成功");
        assertStock(10001, 84);
        assertEquals(2400 - 24, (int) server.store().depot(1).stock.get(10001L));
        // A return of 10 bags of chips, taken in: the car keeps 20.
        confirm(index, 2, doc(2, 3, line(20001, 200011, 10)), "退货成功");
        assertStock(20001, 20);
        assertEquals(610, (int) server.store().depot(1).stock.get(20001L));
        // A checked count of 5 bottles of water and 1 box of soda (not on the car before) sets
        // those two; the chips stay.
        Store.CarportDoc count = doc(3, 2, line(10001, 100011, 5), line(10002, 100022, 1));
        confirm(index, 3, count, "盘点成功");
        assertStock(10001, 5);
        assertStock(10002, 24);
        assertStock(20001, 20);
        assertEquals(3, new CarportDao().listAll().size());
        assertEquals(3, count.status);
    }

    @Test
    public void aDocumentNotYetCheckedIsCancelled() {
        Store.CarportDoc doc = doc(1, 1, line(10001, 100012, 1));
        SalesmanCarportApplyInfoActivity info = info(index(syncedHome()), 1);
        assertEquals(View.GONE, info.findViewById(R.id.tv_goods_accept_finish).getVisibility());
        tap(info, R.id.tv_goods_refuse_finish);
        waitFor(info::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(doc.cancelled);
        assertEquals(60, (int) server.store().car(1).stock.get(10001L));
    }

    /** Besides the search, goods come by scanning a bar code or ticked in the goods list. */
    @Test
    public void goodsComeByScanOrFromTheGoodsList() {
        SalesmanCarportApplyActivity ret = open(SalesmanCarportApplyActivity.class,
                click(index(syncedHome()), R.id.back_carport_linearlayout));
        Intent scan = click(ret, R.id.dailySales_scan);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(ret).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("barCode", "6900000010038"));
        Dialog stock = ShadowDialog.getLatestDialog();
        assertEquals("果园薯片70g", ((TextView) stock.findViewById(R.id.tv_goods_name)).getText().toString());
        stock.findViewById(R.id.btn_cancel).performClick();

        Intent pick = click(ret, R.id.dailySales_screen);
        assertEquals(2, pick.getIntExtra("flag", 0));
        SalesmanGoodsSearchExpandableListActivity goods = open(SalesmanGoodsSearchExpandableListActivity.class, pick);
        ExpandableListView brands = goods.findViewById(R.id.goods_expandable_list);
        // A return lists only the goods on the car.
        assertEquals(1, brands.getExpandableListAdapter().getChildrenCount(0));
        brands.getExpandableListAdapter().getChildView(0, 0, false, null, brands)
                .findViewById(R.id.alert_goods_container).performClick();
        tap(goods, R.id.goods_search_sure);
        shadowOf(ret).receiveResult(pick, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        assertEquals(1, goodsRows(ret).getAdapter().getItemCount());
    }

    // ---- the rules they rest on ----

    /** The shop list learns of an untreated document; the home's car-stock tiles then refuse to open. */
    @Test
    public void anUntreatedDocumentBlocksNewApplies() {
        doc(2, 1, line(20001, 200011, 1));
        Activity home = syncedHome();
        Intent shops = click(home, R.id.home_shop_list);
        build(shops);
        waitFor(() -> showing("存在未处理的车存退库，请及时处理") != null);
        showing("存在未处理的车存退库，请及时处理").dismiss();

        assertNull(click(home, R.id.home_carport_apply));
        showing("存在未处理的车存单据，请及时处理").dismiss();
        assertNull(click(home, R.id.home_carport_return));
        assertTrue(showing("存在未处理的车存单据，请及时处理") != null);
    }

    /** A return needs goods, and the car must hold them: on the phone and again on the server. */
    @Test
    public void aReturnNeedsGoodsAndEnoughCarStock() {
        SalesmanCarportIndexActivity index = index(syncedHome());
        SalesmanCarportApplyActivity ret = open(SalesmanCarportApplyActivity.class,
                click(index, R.id.back_carport_linearlayout));
        tap(ret, R.id.carportApplySubmitView);
        assertEquals("请至少选择一个商品", ShadowToast.getTextOfLatestToast());
        addGoods(ret, "矿泉水", "箱", "3");
        tap(ret, R.id.carportApplySubmitView);
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()
                .startsWith("以下商品库存不足"));
        assertNull(shadowOf(ret).getNextStartedActivity());

        // The phone's stock is stale: the server has 10 bottles left and refuses 1 box.
        synchronized (server.store()) {
            server.store().car(1).stock.put(10001L, 10);
        }
        ret = open(SalesmanCarportApplyActivity.class, click(index, R.id.back_carport_linearlayout));
        addGoods(ret, "矿泉水", "箱", "1");
        tap(ret, R.id.carportApplySubmitView);
        pickDepot(0);
        SalesmanCarportApplyFinishActivity finish = open(SalesmanCarportApplyFinishActivity.class,
                shadowOf(ret).getNextStartedActivity());
        waitFor(() -> "以下商品车存不足：清泉矿泉水550ml".equals(((TextView) finish.findViewById(R.id.result_tv)).getText().toString()));
        assertEquals(docCount, server.store().carportDocs.size());
    }

    /** The all-stock button meets rows already listed: skip keeps them, overwrite replaces them. */
    @Test
    public void allStockReturnSkipsOrOverwritesDuplicates() {
        SalesmanCarportApplyActivity ret = open(SalesmanCarportApplyActivity.class,
                click(index(syncedHome()), R.id.back_carport_linearlayout));
        addGoods(ret, "矿泉水", "瓶", "5");
        tap(ret, R.id.bt_tui);
        TextView names = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("清泉矿泉水550ml \n", names.getText().toString());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, goodsRows(ret).getAdapter().getItemCount());

        tap(ret, R.id.bt_tui);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, goodsRows(ret).getAdapter().getItemCount());
        // The water row now holds the whole car stock, 2 boxes and 12 bottles, not the 5 bottles.
        RecyclerView units = goodsRows(ret).getChildAt(0).findViewById(R.id.unit_list);
        java.util.Set<String> nums = new java.util.HashSet<>();
        for (int i = 0; i < units.getChildCount(); i++) {
            nums.add(((TextView) units.getChildAt(i).findViewById(R.id.unitNum_input)).getText().toString());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("2", "12")), nums);
    }

    // ---- helpers ----

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks a view (after the looper has run, as ButterKnife takes one click per looper turn). */
    private static void tap(Activity a, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static Intent click(Activity a, int id) {
        tap(a, id);
        return shadowOf(a).getNextStartedActivity();
    }

    private static SalesmanCarportIndexActivity index(Activity home) {
        return open(SalesmanCarportIndexActivity.class, click(home, R.id.slide_carport_index));
    }

    /** The showing dialog with this message, or null. */
    private static AlertDialog showing(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** Picks a depot in the depot dialog by its place in the list and confirms. */
    private static void pickDepot(int position) {
        AlertDialog d = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && "选择仓库".equals(String.valueOf(shadowOf(shown).getTitle()))) {
                d = (AlertDialog) shown;
            }
        }
        ListView lv = d.getListView();
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Searches goods, picks the first hit and enters a quantity per unit name in the stock dialog. */
    private static void addGoods(SalesmanCarportApplyActivity a, String search, String... unitQuantities) {
        AutoCompleteTextView searchView = a.findViewById(R.id.search_goods_textview);
        searchView.requestFocus();
        searchView.setText(search);
        waitFor(() -> searchView.getAdapter().getCount() > 0);
        searchView.getOnItemClickListener().onItemClick(null, null, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView units = d.findViewById(R.id.rcv_carport_unit);
        for (int i = 0; i < units.getChildCount(); i++) {
            View row = units.getChildAt(i);
            String unit = ((TextView) row.findViewById(R.id.text_carport_stock_goods_unit)).getText().toString();
            for (int j = 0; j < unitQuantities.length; j += 2) {
                if (unitQuantities[j].equals(unit)) {
                    ((TextView) row.findViewById(R.id.edit_carport_unit_quantity)).setText(unitQuantities[j + 1]);
                }
            }
        }
        d.findViewById(R.id.btn_confirm).performClick();
    }

    private static RecyclerView goodsRows(Activity a) {
        return a.findViewById(R.id.carportApplyGoodsListView);
    }

    private static Store.CarportDocGoods line(long goodsID, long unitID, int num) {
        Store.CarportDocGoods g = new Store.CarportDocGoods();
        g.goodsID = goodsID;
        g.unitID = unitID;
        g.goodsNum = num;
        g.goodsName = server.store().goods(goodsID).goodsName;
        g.goodsUnit = server.store().unit(unitID).unitName;
        return g;
    }

    /** A document of car 1 as the back office left it (status 1 applied, 2 checked, 3 shipped). */
    private static Store.CarportDoc doc(int kind, int status, Store.CarportDocGoods... lines) {
        Store store = server.store();
        synchronized (store) {
            Store.CarportDoc d = new Store.CarportDoc();
            d.kind = kind;
            d.id = store.nextId("carportDoc", 1);
            d.carID = 1;
            d.depotID = kind == 3 ? 0 : 1;
            d.status = status;
            d.addID = 11;
            d.addTime = Store.now();
            d.goods.addAll(java.util.Arrays.asList(lines));
            store.carportDocs.add(d);
            return d;
        }
    }

    private static Store.CarportDoc lastDocOrNull() {
        synchronized (server.store()) {
            int n = server.store().carportDocs.size();
            return n == 0 ? null : server.store().carportDocs.get(n - 1);
        }
    }

    private Store.CarportDoc lastDoc() {
        assertEquals(docCount + 1, server.store().carportDocs.size());
        return lastDocOrNull();
    }

    /** Opens the list of the kind from the menu and the newest document in it. */
    private static SalesmanCarportApplyInfoActivity info(SalesmanCarportIndexActivity index, int flag) {
        int tile = flag == 1 ? R.id.carport_apply_list_linearlayout
                : flag == 2 ? R.id.carport_back_list_linearlayout : R.id.carport_inventory_list_linearlayout;
        SalesmanCarportApplyListActivity list = open(SalesmanCarportApplyListActivity.class, click(index, tile));
        RecyclerView rows = list.findViewById(R.id.carport_apply_list_view);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        return open(SalesmanCarportApplyInfoActivity.class, shadowOf(list).getNextStartedActivity());
    }

    private static void confirm(SalesmanCarportIndexActivity index, int flag, Store.CarportDoc doc, String toast) {
        SalesmanCarportApplyInfoActivity info = info(index, flag);
        assertEquals(String.valueOf(doc.id), ((TextView) info.findViewById(R.id.apply_info_id)).getText().toString());
        tap(info, R.id.tv_goods_accept_finish);
        waitFor(info::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The car's stock of a goods item in its smallest unit, the same on the server and the phone. */
    private static void assertStock(long goodsID, int num) {
        assertEquals(num, (int) server.store().car(1).stock.get(goodsID));
        assertEquals(num, new CarportDao().getGoodsNum(String.valueOf(goodsID)));
    }
}
