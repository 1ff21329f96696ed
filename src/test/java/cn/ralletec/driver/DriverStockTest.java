package cn.ralletec.driver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralletec.AppTest;
import cn.ralletec.R;
import cn.ralletec.adapter2.ReturnGoodsAdapter;
import cn.ralletec.dao2.CarportDao;
import cn.ralletec.dao2.DepotDao;
import cn.ralletec.driver.activity.CarApplyInfoActivity;
import cn.ralletec.driver.activity.CarApplyListActivity;
import cn.ralletec.driver.activity.DriverCarApplyActivity;
import cn.ralletec.driver.activity.DriverCarportReturnFinishActivity;
import cn.ralletec.driver.activity.DriverCarportReturnInfoActivity;
import cn.ralletec.driver.activity.DriverCarportReturnListActivity;
import cn.ralletec.driver.activity.DriverCarportStockActivity;
import cn.ralletec.driver.activity.DriverInventoryListActivity;
import cn.ralletec.driver.activity.DriverSelectGoodsListActivity;
import cn.ralletec.driver.activity.DriverUpdateDataActivity;
import cn.ralletec.driver.activity.QuickCarTuiActivity;
import cn.ralletec.stubserver.Store;

import static cn.ralletec.driver.DriverDeliveryTest.carStock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The driver's car stock, returns, stock requests, counts and data update, from the driver's home.
 * The tests play the back office (not part of the app) by setting a document's status on the server.
 */
public class DriverStockTest extends AppTest {

    private static final int APPLY = 1, RETURN = 2, COUNT = 3;
    private static final long WATER = 10001;
    private static final long BOTTLE = 100011, BOX = 100012;

    @Test
    public void carStockShowsTheCarsGoodsByBrand() {
        Activity home = openHome(DRIVER);
        home.findViewById(R.id.home_btn_car_stock).performClick();
        DriverCarportStockActivity screen = started(DriverCarportStockActivity.class);
        ExpandableListAdapter adapter = ((ExpandableListView) screen.findViewById(R.id.expandableListView)).getExpandableListAdapter();
        waitFor(() -> adapter.getGroupCount() > 0);
        View child = adapter.getChildView(0, 0, false, null, new FrameLayout(screen));
        assertEquals(store().goods(WATER).goodsName, text(child, R.id.brand_goods_name));
        assertEquals(store().readNum(WATER, carStock(WATER)), text(child, R.id.read_num));
    }

    @Test
    public void dataUpdateImportsTheCarStockAndDepots() {
        Activity home = openHome(DRIVER);
        updateData(home);
        assertEquals(carStock(WATER), localStock());
        assertEquals(store().depots.size(), new DepotDao().listDepots().size());
    }

    @Test
    public void confirmingAReturnTakesItsGoodsOffTheCar() {
        Activity home = openHome(DRIVER);
        updateData(home);
        Store.CarportDoc doc = backOffice(RETURN, 2, 1);
        int carBefore = carStock(WATER), localBefore = localStock();

        DriverCarportReturnFinishActivity finish = confirmReturn(home, doc);
        waitFor(() -> text(finish, R.id.driver_return_finish_title).equals("订单上传成功!"));
        assertEquals(carBefore - 24, carStock(WATER));
        assertEquals(localBefore - 24, localStock());
        assertEquals(4, doc.status);
    }

    @Test
    public void quickReturnSendsTheWholeCarBack() {
        Activity home = openHome(DRIVER);
        updateData(home);
        home.findViewById(R.id.sideslip_car_return).performClick();
        DriverCarApplyActivity apply = started(DriverCarApplyActivity.class);
        apply.findViewById(R.id.bt_tui).performClick();
        QuickCarTuiActivity quick = started(QuickCarTuiActivity.class);
        ReturnGoodsAdapter rows = (ReturnGoodsAdapter) ((RecyclerView) quick.findViewById(R.id.rv_content)).getAdapter();
        waitFor(() -> rows.getData().size() > 0);
        quick.findViewById(R.id.btn_submit).performClick();
        pickDepot(1);
        waitFor(quick::isFinishing);

        Store.CarportDoc doc = newestDoc();
        assertEquals(RETURN, doc.kind);
        assertEquals(store().depots.get(1).depotName, doc.remark);
        synchronized (store()) {
            assertEquals(car().stock.values().stream().filter(n -> n > 0).count(), doc.goods.size());
            for (Store.CarportDocGoods g : doc.goods) {
                assertEquals(carStock(g.goodsID), g.goodsNum);
                assertEquals(store().smallestUnit(g.goodsID).unitID, g.unitID);
            }
        }
    }

    @Test
    public void newRequestIsStoredForTheBackOffice() {
        DriverCarApplyActivity apply = requestWater("2");
        int docs = store().carportDocs.size();
        apply.findViewById(R.id.bt_submit).performClick();
        AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(remark).getView()).setText("明早装车");
        remark.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(apply::isFinishing);

        assertEquals(docs + 1, store().carportDocs.size());
        Store.CarportDoc doc = newestDoc();
        assertEquals(APPLY, doc.kind);
        assertEquals(1, doc.status);
        assertEquals("明早装车", doc.remark);
        assertEquals(BOX, doc.goods.get(0).unitID);
        assertEquals(2, doc.goods.get(0).goodsNum);
    }

    @Test
    public void receivingAShippedRequestPutsItsGoodsOnTheCar() {
        Activity home = openHome(DRIVER);
        Store.CarportDoc doc = backOffice(APPLY, 3, 2);
        int carBefore = carStock(WATER);
        CarApplyInfoActivity info = openRequest(home, doc);
        info.findViewById(R.id.accept_goods).performClick();
        waitFor(info::isFinishing);
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(carBefore + 48, carStock(WATER));
        assertEquals(4, doc.status);
    }

    @Test
    public void confirmingACountSetsTheCarStockToTheCountedAmounts() {
        Activity home = openHome(DRIVER);
        updateData(home);
        Store.CarportDoc doc = backOffice(COUNT, 2, 0);
        openCount(home, doc).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> localStock() == 30);
        assertEquals(30, carStock(WATER));
        assertEquals(3, doc.status);
    }

    // ---- the rules the jobs rest on ----

    /** A request for more than the depot holds is stopped in the app; nothing is sent. */
    @Test
    public void requestBeyondTheDepotStockIsRefused() {
        DriverCarApplyActivity apply = requestWater("999");
        int docs = store().carportDocs.size();
        apply.findViewById(R.id.bt_submit).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("库存不足"));
        assertFalse(apply.isFinishing());
        assertEquals(docs, store().carportDocs.size());
    }

    /** A return the car no longer covers is refused by the server; stock stays, the screen says so. */
    @Test
    public void returnTheCarCannotCoverFailsAndLeavesTheStock() {
        Activity home = openHome(DRIVER);
        Store.CarportDoc doc = backOffice(RETURN, 2, carStock(WATER) / 24 + 1);
        int carBefore = carStock(WATER);
        DriverCarportReturnFinishActivity finish = confirmReturn(home, doc);
        waitFor(() -> text(finish, R.id.driver_return_finish_title).equals("订单上传失败!"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("车存不足"));
        assertEquals(carBefore, carStock(WATER));
        assertEquals(2, doc.status);
    }

    /** Documents the back office has not checked yet can be cancelled, not confirmed; stock stays. */
    @Test
    public void uncheckedDocumentsAreCancelledNotConfirmed() {
        Activity home = openHome(DRIVER);
        int carBefore = carStock(WATER);

        Store.CarportDoc ret = backOffice(RETURN, 1, 1);
        DriverCarportReturnInfoActivity returnInfo = openReturn(home, ret);
        assertEquals(View.GONE, returnInfo.findViewById(R.id.return_info_accept_btn).getVisibility());
        returnInfo.findViewById(R.id.tvCancel).performClick();
        waitFor(returnInfo::isFinishing);

        Store.CarportDoc request = backOffice(APPLY, 1, 1);
        CarApplyInfoActivity requestInfo = openRequest(home, request);
        assertEquals(View.GONE, requestInfo.findViewById(R.id.accept_goods).getVisibility());
        requestInfo.findViewById(R.id.cancel_apply).performClick();
        waitFor(requestInfo::isFinishing);

        Store.CarportDoc count = backOffice(COUNT, 1, 0);
        openCount(home, count).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> count.cancelled);

        assertTrue(ret.cancelled && request.cancelled);
        assertEquals(carBefore, carStock(WATER));
    }

    // ---- helpers ----

    private static Store store() {
        return server.store();
    }

    private static Store.Car car() {
        return store().car(store().userByLogin(DRIVER).carID);
    }

    private static int localStock() {
        return new CarportDao().getGoodsNum(String.valueOf(WATER));
    }

    private static Store.CarportDoc newestDoc() {
        synchronized (store()) {
            for (int i = store().carportDocs.size() - 1; ; i--) {
                if (store().carportDocs.get(i).carID == car().carID) {
                    return store().carportDocs.get(i);
                }
            }
        }
    }

    /** A document of the driver's car as the back office leaves it: boxes of water, or a count of 30 bottles. */
    private static Store.CarportDoc backOffice(int kind, int status, int boxes) {
        synchronized (store()) {
            Store.CarportDoc doc = new Store.CarportDoc();
            doc.kind = kind;
            doc.id = store().nextId("carportDoc", 1);
            doc.carID = car().carID;
            doc.depotID = 1;
            doc.status = status;
            doc.addTime = Store.now();
            Store.CarportDocGoods g = new Store.CarportDocGoods();
            g.goodsID = WATER;
            g.unitID = kind == COUNT ? BOTTLE : BOX;
            g.goodsNum = kind == COUNT ? 30 : boxes;
            doc.goods.add(g);
            store().carportDocs.add(doc);
            return doc;
        }
    }

    /** The screen the activity started, built with the intent it passed. */
    private static <T extends Activity> T started(Class<T> cls) {
        return Robolectric.buildActivity(cls, waitForStart(cls)).setup().get();
    }

    /** Waits for the list row showing the text. */
    private static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().equals(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void pickDepot(int index) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void updateData(Activity home) {
        home.findViewById(R.id.home_btn_data_ref).performClick();
        DriverUpdateDataActivity update = started(DriverUpdateDataActivity.class);
        update.findViewById(R.id.update_sure_btn).performClick();
        waitFor(update::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
    }

    /** Home → return list → the return's screen, loaded. */
    private static DriverCarportReturnInfoActivity openReturn(Activity home, Store.CarportDoc doc) {
        home.findViewById(R.id.home_btn_car_return).performClick();
        DriverCarportReturnListActivity list = started(DriverCarportReturnListActivity.class);
        row(list.findViewById(R.id.plan_return_list), String.valueOf(doc.id)).performClick();
        DriverCarportReturnInfoActivity info = started(DriverCarportReturnInfoActivity.class);
        waitFor(() -> text(info, R.id.return_info_id).equals(String.valueOf(doc.id)));
        return info;
    }

    private static DriverCarportReturnFinishActivity confirmReturn(Activity home, Store.CarportDoc doc) {
        DriverCarportReturnInfoActivity info = openReturn(home, doc);
        info.findViewById(R.id.return_info_accept_btn).performClick();
        return started(DriverCarportReturnFinishActivity.class);
    }

    /** Home drawer → request list → the request's screen. */
    private static CarApplyInfoActivity openRequest(Activity home, Store.CarportDoc doc) {
        home.findViewById(R.id.sideslip_apply_list).performClick();
        CarApplyListActivity list = started(CarApplyListActivity.class);
        row(list.findViewById(R.id.rv_content), String.valueOf(doc.id)).performClick();
        return started(CarApplyInfoActivity.class);
    }

    /** Home drawer → stock counts → the dialog a tap on the count opens. */
    private static AlertDialog openCount(Activity home, Store.CarportDoc doc) {
        home.findViewById(R.id.sideslip_carport_inventory).performClick();
        DriverInventoryListActivity list = started(DriverInventoryListActivity.class);
        row(list.findViewById(R.id.inventory_list), String.valueOf(doc.id)).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A new request from the first depot with water picked and the given number of boxes typed. */
    private static DriverCarApplyActivity requestWater(String boxes) {
        Activity home = openHome(DRIVER);
        updateData(home);
        home.findViewById(R.id.sideslip_car_apply).performClick();
        DriverCarApplyActivity apply = started(DriverCarApplyActivity.class);
        pickDepot(0);
        apply.findViewById(R.id.toolbar_right).performClick();

        ShadowActivity.IntentForResult forResult = shadowOf(apply).getNextStartedActivityForResult();
        DriverSelectGoodsListActivity select = Robolectric.buildActivity(DriverSelectGoodsListActivity.class, forResult.intent).setup().get();
        ExpandableListAdapter goods = ((ExpandableListView) select.findViewById(R.id.expandableListView)).getExpandableListAdapter();
        waitFor(() -> goods.getGroupCount() > 0);
        View water = goods.getChildView(0, 0, false, null, new FrameLayout(select));
        assertEquals(store().goods(WATER).goodsName, text(water, R.id.checkbox_select));
        water.findViewById(R.id.ll_item_container).performClick();
        select.findViewById(R.id.btn_confirm).performClick();
        shadowOf(apply).receiveResult(forResult.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        RecyclerView units = row(apply.findViewById(R.id.rv_content), store().goods(WATER).goodsName).findViewById(R.id.unit_list);
        View box = units.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("箱", text(box, R.id.unitName_value));
        ((EditText) box.findViewById(R.id.unitNum_input)).setText(boxes);
        return apply;
    }
}
