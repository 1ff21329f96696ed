package cn.ralletec.salesman;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;


import cn.ralletec.AppTest;
import cn.ralletec.R;
import cn.ralletec.salesman.activity.SalesmanShopAddActivity;
import cn.ralletec.salesman.activity.SalesmanShopAddMapActivity;
import cn.ralletec.salesman.activity.SalesmanShopInfoActivity;
import cn.ralletec.salesman.activity.SalesmanShopListActivity;
import cn.ralletec.salesman.activity.SalesmanUpdateDataActivity;
import cn.ralletec.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SalesmanShopTest extends AppTest {

    /** Logs in as the salesman, runs the data update from the home tile and returns the home. */
    static Activity syncedHome() {
        Activity home = openHome(SALESMAN);
        Activity update = open(home, R.id.home_update_data, SalesmanUpdateDataActivity.class);
        waitFor(update::isFinishing);
        return home;
    }

    /** Clicks a view of the screen and builds the activity of the given class it starts. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> cls) {
        click(from, viewId);
        return started(from, cls);
    }

    /** Builds the next activity of the class the screen started (skipping others it started). */
    static <T extends Activity> T started(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, startedIntent(from, cls)).setup().get();
    }

    static Intent startedIntent(Activity from, Class<?> cls) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && !(next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())));
        if (next == null) {
            throw new AssertionError(cls.getSimpleName() + " was not started");
        }
        return next;
    }

    /** The device's location fix, as the location client reads it. */
    static void locateAt(double latitude, double longitude) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager slm = shadowOf(lm);
        slm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        slm.setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Opens the shop list from the home and waits for its rows. */
    static SalesmanShopListActivity shopList(Activity home) {
        SalesmanShopListActivity list = open(home, R.id.home_shop_list, SalesmanShopListActivity.class);
        waitFor(() -> list.lineSpinner != null);
        return list;
    }

    static String rowNames(SalesmanShopListActivity list) {
        RecyclerView rv = list.findViewById(R.id.shop_recycler);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            sb.append(sb.length() > 0 ? "," : "").append(((TextView) h.itemView.findViewById(R.id.name_label_value)).getText());
        }
        return sb.toString();
    }

    /** Taps a shop row of the list and builds the shop card it opens. */
    static SalesmanShopInfoActivity openShop(SalesmanShopListActivity list, String name) {
        RecyclerView rv = list.findViewById(R.id.shop_recycler);
        rowNames(list);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.name_label_value)).getText().toString())) {
                row.findViewById(R.id.container).performClick();
                return started(list, SalesmanShopInfoActivity.class);
            }
        }
        throw new AssertionError("no row " + name);
    }

    static void clickDialogButton(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(which).performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks a view and lets the main looper run (ButterKnife takes one click per frame). */
    static void click(Activity screen, int viewId) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        screen.findViewById(viewId).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // ---- shop list ----

    @Test
    public void shopListShowsLineShopsWithinDistanceNearestFirstAndOpensShop() {
        locateAt(30.2786, 120.1603);
        server.store().user(11).locatDistance = 2; // km
        SalesmanShopListActivity list = shopList(syncedHome());
        waitFor(() -> list.latitude > 0);
        // all lines: 203 is 2.7 km away and left out, the nearest comes first
        assertEquals("阳光超市,好又多便利店", rowNames(list));
        list.lineSpinner.setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", rowNames(list));
        list.lineSpinner.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("阳光超市,好又多便利店", rowNames(list));
        assertEquals("共2家终端店铺", ((TextView) list.findViewById(R.id.shop_count_text)).getText().toString());
        // a name search is not cut by distance
        ((EditText) list.findViewById(R.id.query_text)).setText("老王");
        click(list, R.id.btn_search);
        SalesmanShopInfoActivity info = openShop(list, "老王小卖部");
        assertEquals("王老板", ((TextView) info.findViewById(R.id.shopBossView)).getText().toString());
    }

    @Test
    public void shopFilterNarrowsTheShopsByChannelAndKeepsTheChoice() {
        locateAt(30.2786, 120.1603);
        server.store().user(11).locatDistance = 5; // km
        SalesmanShopListActivity list = shopList(syncedHome());
        waitFor(() -> list.latitude > 0);
        assertEquals("阳光超市,好又多便利店,老王小卖部", rowNames(list));
        click(list, R.id.tv_screen_goto);
        Dialog filter = ShadowDialog.getLatestDialog();
        Spinner channel = filter.findViewById(R.id.spn_channel);
        for (int i = 0; i < channel.getCount(); i++) {
            if (((cn.ralletec.data.SpinnerItem) channel.getItemAtPosition(i)).getID().equals("1")) {
                channel.setSelection(i);
            }
        }
        filter.findViewById(R.id.btn_filter_confirm).performClick();
        assertEquals("好又多便利店,老王小卖部", rowNames(list));
        assertEquals("1", cn.ralletec.MainApp.getUserStore().getString("channelId"));
    }

    @Test
    public void shopListAlertsUntreatedCarStockBillsApplyFirstAndLeadsToCarStock() {
        Store store = server.store();
        synchronized (store) {
            for (int kind : new int[]{2, 1}) {
                Store.CarportDoc doc = new Store.CarportDoc();
                doc.kind = kind;
                doc.id = store.nextId("carportDoc", 700);
                doc.carID = store.user(11).carID;
                doc.status = 3;
                store.carportDocs.add(doc);
            }
        }
        SalesmanShopListActivity list = shopList(syncedHome());
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("存在未处理的车存申请，请及时处理",
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(cn.ralletec.MainApp.getUserStore().getBoolean("untreated"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(list.isFinishing());
        startedIntent(list, cn.ralletec.salesman.activity.SalesmanCarportIndexActivity.class);
    }

    // ---- new shop ----

    @Test
    public void newShopIsUploadedWithPhotosLinesAndPositionAndStoredLocally() throws java.io.IOException {
        locateAt(30.2801234, 120.1623456);
        SalesmanVisitTest.installCamera();
        Activity home = syncedHome();
        SalesmanShopAddActivity add = open(home, R.id.home_shop_add, SalesmanShopAddActivity.class);
        ((EditText) add.findViewById(R.id.shop_add_shopName)).setText("新开便利店");
        ((EditText) add.findViewById(R.id.shop_add_bossName)).setText("周老板");
        ((EditText) add.findViewById(R.id.shop_add_telephone)).setText("139 0000 0299");
        ((Spinner) add.findViewById(R.id.shop_add_spinnerArea)).setSelection(1);
        ((Spinner) add.findViewById(R.id.shop_add_spinnerClass)).setSelection(2);
        ((Spinner) add.findViewById(R.id.shop_add_spinnerChannel)).setSelection(1);
        // position from the map screen
        click(add, R.id.map_btn);
        Intent mapIntent = startedIntent(add, SalesmanShopAddMapActivity.class);
        SalesmanShopAddMapActivity map = Robolectric.buildActivity(SalesmanShopAddMapActivity.class, mapIntent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(map, R.id.map_confirmButton);
        shadowOf(add).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertTrue(((TextView) add.findViewById(R.id.shop_add_geographical)).getText().toString().startsWith("30.280123,120.16234"));
        ((EditText) add.findViewById(R.id.shop_add_address)).setText("西湖区文二路9号");
        // four photos; a taken one opens its preview
        for (int slot : new int[]{R.id.shop_add_iv1, R.id.shop_add_iv2, R.id.shop_add_iv3, R.id.shop_add_iv4}) {
            click(add, slot);
            SalesmanVisitTest.takePicture(add);
        }
        click(add, R.id.shop_add_iv2);
        Intent preview = startedIntent(add, cn.ralletec.common.activity.ImageShowActivity.class);
        assertEquals(1, preview.getIntExtra("img_list_position", -1));
        assertTrue(preview.getStringArrayListExtra("img_list_code").stream().allMatch(p -> new java.io.File(p).isFile()));
        // lines
        click(add, R.id.toolbar_rightTitle);
        Dialog lines = ShadowDialog.getLatestDialog();
        RecyclerView rv = lines.findViewById(R.id.rv_content);
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 800);
        ((CheckBox) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_line)).setChecked(true);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("周四线", ((TextView) add.findViewById(R.id.shop_line)).getText().toString());
        add.findViewById(R.id.shop_add_submitButton).performClick();
        waitFor(add::isFinishing);

        Store store = server.store();
        synchronized (store) {
            Store.Shop shop = store.shops.get(store.shops.size() - 1);
            assertEquals("新开便利店", shop.custName);
            assertEquals("13900000299", shop.mobile);
            assertEquals(30.2801234, shop.latitude, 1e-6);
            assertTrue(!shop.photo1.isEmpty() && !shop.photo2.isEmpty() && !shop.photo3.isEmpty() && !shop.photo4.isEmpty());
            assertTrue(store.lineShops.stream().anyMatch(ls -> ls.lineID == 2 && ls.custID == shop.custID));
        }
        // stored locally: it is found on the list by name and on its line
        SalesmanShopListActivity list = shopList(home);
        ((EditText) list.findViewById(R.id.query_text)).setText("新开");
        click(list, R.id.btn_search);
        assertEquals("新开便利店", rowNames(list));
    }

    @Test
    public void newShopRefusesEmptyFieldsAndDuplicateName() {
        Activity home = syncedHome();
        SalesmanShopAddActivity add = open(home, R.id.home_shop_add, SalesmanShopAddActivity.class);
        int shops = server.store().shops.size();
        click(add, R.id.shop_add_submitButton);
        assertEquals("店铺名称不能为空!!!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.shop_add_shopName)).setText("阳光超市");
        ((EditText) add.findViewById(R.id.shop_add_bossName)).setText("周老板");
        ((EditText) add.findViewById(R.id.shop_add_telephone)).setText("13900000299");
        click(add, R.id.shop_add_submitButton);
        assertEquals("销售区域不能为空!!!", ShadowToast.getTextOfLatestToast());
        ((Spinner) add.findViewById(R.id.shop_add_spinnerArea)).setSelection(1);
        ((Spinner) add.findViewById(R.id.shop_add_spinnerClass)).setSelection(1);
        ((Spinner) add.findViewById(R.id.shop_add_spinnerChannel)).setSelection(1);
        ((EditText) add.findViewById(R.id.shop_add_address)).setText("西湖区");
        click(add, R.id.shop_add_submitButton);
        assertEquals("店铺名称已存在!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(shops, server.store().shops.size());
    }

    // ---- shop card ----

    /** Opens the card of a seed shop through the home and the shop list (by name search). */
    static SalesmanShopInfoActivity shopCard(Activity home, String name) {
        SalesmanShopListActivity list = shopList(home);
        ((EditText) list.findViewById(R.id.query_text)).setText(name);
        click(list, R.id.btn_search);
        return openShop(list, name);
    }

    @Test
    public void shopCardButtonsOpenTheirScreensWithTheShop() {
        SalesmanShopInfoActivity info = shopCard(syncedHome(), "阳光超市");
        assertEquals("(50.0)", ((TextView) info.findViewById(R.id.shopArrearsView)).getText().toString());
        Object[][] buttons = {
                {R.id.carSaleButton, cn.ralletec.salesman.activity.SalesmanOrderNewActivity.class},
                {R.id.visitOrderButton, cn.ralletec.salesman.activity.SalesmanOrderNewActivity.class},
                {R.id.depositButton, cn.ralletec.salesman.activity.SalesmanDepositListActivity.class},
                {R.id.displayButton, cn.ralletec.salesman.activity.SalesmanDisplayListActivity.class},
                {R.id.photoButton, cn.ralletec.salesman.activity.SalesmanVisitPhotoActivity.class},
                {R.id.stockButton, cn.ralletec.salesman.activity.SalesmanShopStockGoodsActivity.class},
                {R.id.inventoryButton, cn.ralletec.salesman.activity.SalesmanShopInventoryActivity.class},
                {R.id.orderGoodsButton, cn.ralletec.salesman.activity.SalesmanShopOrderGoodsActivity.class},
                {R.id.orderListButton, cn.ralletec.salesman.activity.SalesmanShopOrderListActivity.class},
                {R.id.printButton, cn.ralletec.salesman.activity.SalesmanShopPrintActivity.class},
                {R.id.clearButton, cn.ralletec.salesman.activity.SalesmanShopClearActivity.class},
                {R.id.editButton, cn.ralletec.salesman.activity.SalesmanShopEditActivity.class}};
        for (Object[] b : buttons) {
            click(info, (Integer) b[0]);
            Intent next = startedIntent(info, (Class<?>) b[1]);
            assertEquals(202, next.getExtras().getInt("shopId"));
        }
        click(info, R.id.shopTelView);
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000202", call.getDataString());
        shadowOf(info.getPackageManager()).installPackage(packageInfo("com.autonavi.minimap"));
        click(info, R.id.mapButton);
        Intent nav = shadowOf(info).getNextStartedActivity();
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("amapuri://route/plan/"));
    }

    static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
        p.packageName = name;
        p.applicationInfo = new android.content.pm.ApplicationInfo();
        p.applicationInfo.packageName = name;
        return p;
    }

    @Test
    public void shopCardMoreRefreshesTheShopFromTheServer() {
        Activity home = syncedHome();
        SalesmanShopInfoActivity info = shopCard(home, "好又多便利店");
        assertEquals("(0.0)", ((TextView) info.findViewById(R.id.shopArrearsView)).getText().toString());
        synchronized (server.store()) {
            server.store().order(900002).qianMoney = 40;
        }
        click(info, R.id.moreButton);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "(40.0)".equals(((TextView) info.findViewById(R.id.shopArrearsView)).getText().toString()));
    }

    // ---- edit shop ----

    @Test
    public void editShopUploadsChangesAndStoresThem() {
        Activity home = syncedHome();
        SalesmanShopInfoActivity info = shopCard(home, "老王小卖部");
        cn.ralletec.salesman.activity.SalesmanShopEditActivity edit =
                open(info, R.id.editButton, cn.ralletec.salesman.activity.SalesmanShopEditActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        ((EditText) edit.findViewById(R.id.shop_add_boss_name)).setText("王大妈");
        ((EditText) edit.findViewById(R.id.shop_add_address)).setText("拱墅区湖墅南路22号");
        click(edit, R.id.shop_add_submit);
        waitFor(edit::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertEquals("王大妈", server.store().shop(203).boss);
            assertEquals("拱墅区湖墅南路22号", server.store().shop(203).address);
            server.store().shop(203).boss = "王老板";
            server.store().shop(203).address = "拱墅区湖墅南路20号";
            server.store().shop(203).is_allow_display = 0;
        }
        info = shopCard(home, "老王小卖部");
        assertEquals("王大妈", ((TextView) info.findViewById(R.id.shopBossView)).getText().toString());
    }
}
