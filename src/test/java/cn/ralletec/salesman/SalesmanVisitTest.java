package cn.ralletec.salesman;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.ralletec.AppTest;
import cn.ralletec.R;
import cn.ralletec.salesman.activity.SalesmanShopInfoActivity;
import cn.ralletec.salesman.activity.SalesmanSigninHistoryActivity;
import cn.ralletec.salesman.activity.SalesmanVisitLineActivity;
import cn.ralletec.salesman.activity.SalesmanVisitPhotoActivity;
import cn.ralletec.salesman.activity.SalesmanVisitShopActivity;
import cn.ralletec.stubserver.Store;
import cn.ralletec.util.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SalesmanVisitTest extends AppTest {

    /**
     * Lets a camera app answer ACTION_IMAGE_CAPTURE. FileProvider keeps the roots it resolved in a
     * static cache; each test has new app folders, so the cache is emptied first.
     */
    static void installCamera() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        android.content.ComponentName camera = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(camera);
        android.content.IntentFilter filter = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(camera, filter);
    }

    /** Answers the camera intent the screen started: writes a picture to its output and returns OK. */
    static void takePicture(Activity screen) throws IOException {
        Intent camera;
        do {
            camera = shadowOf(screen).getNextStartedActivity();
        } while (camera != null && !android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()));
        assertNotNull("camera not opened", camera);
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        File file = new File(screen.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream o = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static String texts(RecyclerView rv, int viewId) {
        laidOut(rv);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            sb.append(sb.length() > 0 ? "," : "")
                    .append(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(viewId)).getText());
        }
        return sb.toString();
    }

    // ---- visit with photos ----

    @Test
    public void visitPhotosAreTakenWatermarkedAndUploadedAsAVisit() throws IOException {
        SalesmanShopTest.locateAt(30.2786, 120.1603);
        installCamera();
        Activity home = SalesmanShopTest.syncedHome();
        SalesmanShopInfoActivity info = SalesmanShopTest.shopCard(home, "阳光超市");
        SalesmanVisitPhotoActivity photo = SalesmanShopTest.open(info, R.id.photoButton, SalesmanVisitPhotoActivity.class);
        waitFor(() -> !photo.visitKey.isEmpty());
        GridView grid = photo.findViewById(R.id.visit_photo_gridview);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        takePicture(photo);
        int visits = server.store().visits.size();
        SalesmanShopTest.click(photo, R.id.visit_photo_submit);
        // a plain one-colour picture scores as blurred: the user uploads it anyway
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        SalesmanShopTest.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        waitFor(photo::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        Store store = server.store();
        synchronized (store) {
            assertEquals(visits + 1, store.visits.size());
            Store.Visit v = store.visits.get(store.visits.size() - 1);
            assertEquals(202, v.custID);
            assertEquals(11, v.staffID);
            assertEquals("[货架照]", v.photoNames.toString());
            assertEquals("30.278600", v.latitude);
            assertEquals("120.160300", v.longitude);
            assertTrue(store.images.containsKey("shelf/" + v.photos.get(0)));
        }
        // a visit screen that is gone hears no later fix
        org.robolectric.android.controller.ActivityController<SalesmanVisitPhotoActivity> left =
                Robolectric.buildActivity(SalesmanVisitPhotoActivity.class, photo.getIntent()).setup();
        waitFor(() -> !left.get().visitKey.isEmpty());
        left.pause().stop().destroy();
        SalesmanShopTest.locateAt(31.2304, 121.4737);
        cn.ralletec.MainApp.getCache().startLocating();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("30.278600", left.get().visitKey);
    }

    // ---- visit lines ----

    @Test
    public void todaysLineIsPickedAndShopsAreAddedToAndRemovedFromALine() {
        Store store = server.store();
        Activity home = SalesmanShopTest.syncedHome();
        SalesmanVisitLineActivity lines = SalesmanShopTest.open(home, R.id.home_visit_line, SalesmanVisitLineActivity.class);
        RecyclerView rv = lines.findViewById(R.id.lineRecyclerView);
        assertEquals("周一线,周四线", texts(rv, R.id.text_local_issue));
        assertEquals("2,1", texts(rv, R.id.text_shop_total).replaceAll("[^0-9,]", ""));
        // no line for today yet: the picker opens by itself
        android.app.AlertDialog picker = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 1, 1);
        SalesmanShopTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("周四线", ((TextView) lines.findViewById(R.id.visitLineTodayLine)).getText().toString());
        assertTrue(store.line(2).lineDate > 0);

        // the shops of line 1: add 老王小卖部 from the search box, refuse one already on it, remove it again
        laidOut(rv).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container_local_issue).performClick();
        SalesmanVisitShopActivity shops = SalesmanShopTest.started(lines, SalesmanVisitShopActivity.class);
        RecyclerView list = shops.findViewById(R.id.visit_shop_list);
        assertEquals("好又多便利店,阳光超市", texts(list, R.id.text_shop_name));
        SalesmanShopTest.click(shops, R.id.visit_shop_add);
        AutoCompleteTextView search = shops.findViewById(R.id.search_edtext);
        pick(search, "老王");
        SalesmanShopTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> store.lineShops.stream().anyMatch(ls -> ls.lineID == 1 && ls.custID == 203));
        assertEquals("好又多便利店,阳光超市,老王小卖部", texts(list, R.id.text_shop_name));
        int onLine = store.lineShops.size();
        SalesmanShopTest.click(shops, R.id.visit_shop_add);
        pick(search, "阳光");
        SalesmanShopTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("店铺重复！", ShadowToast.getTextOfLatestToast());
        assertEquals(onLine, store.lineShops.size());

        laidOut(list).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.container_line_shop).performLongClick();
        SalesmanShopTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> store.lineShops.stream().noneMatch(ls -> ls.lineID == 1 && ls.custID == 203));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void refreshingTheLinesBringsTheServersLineShops() {
        Store store = server.store();
        Activity home = SalesmanShopTest.syncedHome();
        Store.LineShop added = new Store.LineShop();
        added.lineID = 2;
        added.custID = 201;
        added.sortOrder = 2;
        synchronized (store) {
            store.lineShops.add(added);
        }
        SalesmanVisitLineActivity lines = SalesmanShopTest.open(home, R.id.home_visit_line, SalesmanVisitLineActivity.class);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        RecyclerView rv = lines.findViewById(R.id.lineRecyclerView);
        assertEquals("2,1", texts(rv, R.id.text_shop_total).replaceAll("[^0-9,]", ""));
        ShadowToast.reset();
        SalesmanShopTest.click(lines, R.id.refreshBtn);
        SalesmanShopTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2,2", texts(rv, R.id.text_shop_total).replaceAll("[^0-9,]", ""));
    }

    /** Types into the shop search box and picks its first suggestion. */
    static void pick(AutoCompleteTextView search, String text) {
        search.setText(text);
        waitFor(() -> search.getAdapter().getCount() == 1);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    // ---- sign-in ----

    @Test
    public void signInTakesAPhotoAtTheFixAndShowsInTodaysHistory() throws IOException {
        SalesmanShopTest.locateAt(30.2786, 120.1603);
        installCamera();
        Activity home = SalesmanShopTest.syncedHome();
        SalesmanSigninHistoryActivity signin = SalesmanShopTest.open(home, R.id.slide_signin_history, SalesmanSigninHistoryActivity.class);
        waitFor(() -> "暂无签到记录！".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        SalesmanShopTest.click(signin, R.id.signin_submit);
        takePicture(signin);
        RecyclerView rv = signin.findViewById(R.id.signin_recycler_view);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        Store store = server.store();
        synchronized (store) {
            com.google.gson.JsonArray rows = store.table("signin");
            com.google.gson.JsonObject row = rows.get(rows.size() - 1).getAsJsonObject();
            assertEquals("30.278600", row.get("latitude").getAsString());
            assertTrue(store.images.containsKey("signin/" + row.get("img01").getAsString()));
        }
    }

    // ---- stock count at a shop, and the shop's stock ----

    @Test
    public void stockCountAtAShopIsUploadedAndShownAsTheShopsStock() {
        SalesmanShopTest.locateAt(30.2786, 120.1603);
        Activity home = SalesmanShopTest.syncedHome();
        SalesmanShopInfoActivity info = SalesmanShopTest.shopCard(home, "阳光超市");
        cn.ralletec.salesman.activity.SalesmanShopInventoryActivity count = SalesmanShopTest.open(info,
                R.id.inventoryButton, cn.ralletec.salesman.activity.SalesmanShopInventoryActivity.class);
        AutoCompleteTextView search = count.findViewById(R.id.search_goods_textview);
        search.requestFocus();
        search.setText("矿泉水");
        waitFor(() -> search.getAdapter().getCount() > 0);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView units = d.findViewById(R.id.rcv_carport_unit);
        laidOut(units);
        for (int i = 0; i < units.getChildCount(); i++) {
            View row = units.getChildAt(i);
            String unit = ((TextView) row.findViewById(R.id.text_carport_stock_goods_unit)).getText().toString();
            ((TextView) row.findViewById(R.id.edit_carport_unit_quantity)).setText("瓶".equals(unit) ? "12" : "3");
        }
        d.findViewById(R.id.btn_confirm).performClick();
        SalesmanShopTest.click(count, R.id.SubmitButton);
        waitFor(count::isFinishing);
        assertEquals("盘点成功", ShadowToast.getTextOfLatestToast());
        Store store = server.store();
        synchronized (store) {
            assertEquals("[[202,10001,100012,3,\"箱\"],[202,10001,100011,12,\"瓶\"]]", rows(store.table("shop_stock"), 202));
        }
        cn.ralletec.salesman.activity.SalesmanShopStockGoodsActivity stock = SalesmanShopTest.open(info,
                R.id.stockButton, cn.ralletec.salesman.activity.SalesmanShopStockGoodsActivity.class);
        android.widget.ExpandableListView list = stock.findViewById(R.id.shop_stock_goods_list);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        android.widget.ExpandableListAdapter a = list.getExpandableListAdapter();
        assertEquals("清泉", ((TextView) a.getGroupView(0, true, null, list).findViewById(R.id.brand_name)).getText().toString());
        assertEquals("3.0箱", ((TextView) a.getChildView(0, 0, false, null, list).findViewById(R.id.return_num)).getText().toString());
        assertEquals("12.0瓶", ((TextView) a.getChildView(0, 1, true, null, list).findViewById(R.id.return_num)).getText().toString());
    }

    /** The shop's stock rows as [custID, goodsID, unitID, goodsNum, goodsUnit]. */
    static String rows(com.google.gson.JsonArray table, int custID) {
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement e : table) {
            com.google.gson.JsonObject r = e.getAsJsonObject();
            if (r.get("custID").getAsInt() == custID) {
                com.google.gson.JsonArray row = new com.google.gson.JsonArray();
                for (String k : new String[]{"custID", "goodsID", "unitID", "goodsNum", "goodsUnit"}) {
                    row.add(r.get(k));
                }
                out.add(row);
            }
        }
        return out.toString();
    }

    // ---- warnings ----

    @Test
    public void homeWarningsListTheWarnedShopsOfEachKind() {
        // the first display payout of 阳光超市 fell due two days ago
        Store store = server.store();
        com.google.gson.JsonObject cash = store.table("display_shop_cash").get(0).getAsJsonObject();
        cash.addProperty("cashTime", Store.now() - 2 * 86400);
        Activity home = SalesmanShopTest.syncedHome();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        Object[][] kinds = {{R.id.warning_visit_layout, "漏店预警"}, {R.id.warning_arrears_layout, "赊款预警"},
                {R.id.warning_display_layout, "兑付预警"}};
        StringBuilder seen = new StringBuilder();
        for (Object[] kind : kinds) {
            cn.ralletec.salesman.activity.SalesmanWarnVisitActivity warn = SalesmanShopTest.open(home, (Integer) kind[0],
                    cn.ralletec.salesman.activity.SalesmanWarnVisitActivity.class);
            assertEquals(kind[1], ((TextView) warn.findViewById(R.id.toolbar_title)).getText().toString());
            RecyclerView rv = warn.findViewById(R.id.warn_visit_recyclerview);
            seen.append(kind[1]).append(':').append(texts(rv, R.id.text_warn_shop_name)).append('|')
                    .append(texts(rv, R.id.text_warn_shop_content)).append(';');
        }
        // no shop was visited within its cycle; 阳光超市 owes 50 for more than its 30 days
        assertTrue(seen.toString(), seen.toString().matches("漏店预警:好又多便利店,阳光超市,老王小卖部\\|(\\d+天未拜访,?){3};"
                + "赊款预警:阳光超市\\|50.0;兑付预警:阳光超市\\|冰柜陈列;"));
    }

    // ---- work list ----

    @Test
    public void workListShowsTodaysVisitedShopsAndOpensOne() {
        Store store = server.store();
        store.shop(201).visitTime = Store.now() - 60;
        SalesmanShopTest.syncedHome();
        // no screen starts the work list: it is opened as its own screen
        cn.ralletec.salesman.activity.SalesmanWorkListActivity work =
                Robolectric.buildActivity(cn.ralletec.salesman.activity.SalesmanWorkListActivity.class).setup().get();
        RecyclerView rv = work.findViewById(R.id.rv_content);
        assertEquals("好又多便利店", texts(rv, R.id.tv_work_shop_name));
        assertEquals("拜访记录(1)", ((TextView) work.findViewById(R.id.toolbar_title)).getText().toString());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(201, SalesmanShopTest.startedIntent(work, SalesmanShopInfoActivity.class).getExtras().getInt("shopId"));
    }

    // ---- the shop's stored goods ----

    @Test
    public void storedGoodsStartAStoredGoodsOrderOrAreAddedToACarSale() {
        SalesmanShopInfoActivity info = SalesmanShopTest.shopCard(SalesmanShopTest.syncedHome(), "阳光超市");
        // from the card: the goods the shop keeps, and a stored-goods order by pre-order
        cn.ralletec.salesman.activity.SalesmanShopOrderGoodsActivity stored = SalesmanShopTest.open(info,
                R.id.orderGoodsButton, cn.ralletec.salesman.activity.SalesmanShopOrderGoodsActivity.class);
        RecyclerView rv = stored.findViewById(R.id.rv);
        assertEquals("清泉矿泉水550ml", texts(rv, R.id.goodsName_value));
        SalesmanShopTest.click(stored, R.id.tv_cun);
        SalesmanShopTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent order = SalesmanShopTest.startedIntent(stored, cn.ralletec.salesman.activity.SalesmanOrderNewActivity.class);
        assertEquals(2, order.getExtras().getInt("orderModel"));
        assertTrue(order.getExtras().getBoolean("is_cun_huo_code"));
        assertEquals(202, order.getExtras().getInt("shopId"));

        // from a car sale's add row: the stored goods picked go into the order
        cn.ralletec.salesman.activity.SalesmanOrderNewActivity sale = SalesmanShopTest.open(info,
                R.id.carSaleButton, cn.ralletec.salesman.activity.SalesmanOrderNewActivity.class);
        RecyclerView lines = laidOut(sale.findViewById(R.id.orderGoodsListView));
        lines.findViewHolderForAdapterPosition(lines.getAdapter().getItemCount() - 1).itemView.findViewById(2131231419).performClick();
        Intent pick = SalesmanShopTest.startedIntent(sale, cn.ralletec.salesman.activity.SalesmanShopOrderGoodsActivity.class);
        cn.ralletec.salesman.activity.SalesmanShopOrderGoodsActivity select =
                Robolectric.buildActivity(cn.ralletec.salesman.activity.SalesmanShopOrderGoodsActivity.class, pick).setup().get();
        laidOut(select.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        SalesmanShopTest.click(select, R.id.shop_order_goods_sure);
        assertTrue(select.isFinishing());
        shadowOf(sale).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        laidOut(lines);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("清泉矿泉水550ml", ((TextView) lines.findViewHolderForAdapterPosition(0).itemView.findViewById(2131231408)).getText().toString());
        assertEquals("销售：0元,退货：0元", ((TextView) sale.findViewById(R.id.order_goods_sale_money)).getText().toString());
    }

    // ---- the shop's orders and printed statement ----

    @Test
    public void shopOrdersAreListedAndOpenWithTheirGoods() {
        SalesmanShopInfoActivity info = SalesmanShopTest.shopCard(SalesmanShopTest.syncedHome(), "老王小卖部");
        cn.ralletec.salesman.activity.SalesmanShopOrderListActivity orders = SalesmanShopTest.open(info,
                R.id.orderListButton, cn.ralletec.salesman.activity.SalesmanShopOrderListActivity.class);
        waitFor(() -> "订单列表(1)".equals(((TextView) orders.findViewById(R.id.toolbar_title)).getText().toString()));
        RecyclerView rv = orders.findViewById(R.id.shop_order_recycler_view);
        assertEquals("900003", texts(rv, R.id.adapter_order_orderid));
        assertEquals("2026-01-11 00:00:00", texts(rv, R.id.adapter_order_time));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_order_container).performClick();
        Intent detail = waitForStart(cn.ralletec.salesman.activity.SalesmanHistoryOrderInfoActivity.class);
        cn.ralletec.salesman.data.Order order = detail.getParcelableExtra("data");
        assertEquals(900003, order.getOrderID());
        assertEquals(2, order.getOrderGoods().size());
    }

    /** The statement counts the range's deposit money, display payouts and clearings besides the orders. */
    @Test
    public void shopStatementOfADateRangeIsLoadedAndPrinted() throws Exception {
        Store store = server.store();
        synchronized (store) {
            com.google.gson.JsonObject collected = new com.google.gson.JsonObject();
            collected.addProperty("custID", 202);
            collected.addProperty("depositID", 1);
            collected.addProperty("money", 600);
            collected.addProperty("addTime", Store.now());
            store.table("deposit_record").add(collected);
            com.google.gson.JsonObject period = store.table("display_shop_cash").get(0).getAsJsonObject();
            period.addProperty("checkMoney", 100);
            period.addProperty("checkTime", Store.now());
            Store.Clearing clearing = new Store.Clearing();
            clearing.custID = 202;
            clearing.money = 20;
            clearing.addTime = Store.now();
            store.clearings.add(clearing);
        }
        SalesmanShopInfoActivity info = SalesmanShopTest.shopCard(SalesmanShopTest.syncedHome(), "阳光超市");
        cn.ralletec.salesman.activity.SalesmanShopPrintActivity print = SalesmanShopTest.open(info,
                R.id.printButton, cn.ralletec.salesman.activity.SalesmanShopPrintActivity.class);
        assertEquals("阳光超市", ((TextView) print.findViewById(R.id.toolbar_title)).getText().toString());
        ((TextView) print.findViewById(R.id.shop_print_start_time_view)).setText("2026-01-01");
        java.io.PipedInputStream printed = connectPrinter();
        SalesmanShopTest.click(print, R.id.shop_print_submit);
        String sheet = printed(printed);
        assertEquals("销售：120.0元，实收：70.0元", ((TextView) print.findViewById(R.id.shop_print_total_view)).getText().toString());
        for (String line : new String[]{"时间:2026-01-01~" + cn.ralletec.util.DateUtils.todayDate(), "清泉矿泉水550ml",
                "清欠总额：20.0元", "预存收款：600.0元", "陈列兑付：100.0元"}) {
            assertTrue(sheet, sheet.contains(line));
        }
    }

    // ---- location track ----

    /** Points of the server's track table that belong to the staff member. */
    static long trackPoints(Store store, long staff) {
        synchronized (store) {
            long n = 0;
            for (com.google.gson.JsonElement e : store.table("locus")) {
                n += e.getAsJsonObject().get("staff_id").getAsLong() == staff ? 1 : 0;
            }
            return n;
        }
    }

    @Test
    public void pushedMessageStartsTheTrackServiceWhichRecordsAndUploadsFixes() {
        Store store = server.store();
        Store.User user = store.user(11);
        // all day is working time, so the run does not depend on the clock
        user.locat_time1 = "0:00";
        user.locat_time2 = "23:59";
        long before = trackPoints(store, 11);
        SalesmanShopTest.locateAt(30.2786, 120.1603);
        SalesmanShopTest.syncedHome();
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearStartedServices();
        new cn.ralletec.jPush.MyReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED"));
        Intent upload = app.getNextStartedService();
        Intent locus = app.getNextStartedService();
        assertEquals(cn.ralletec.salesman.locationLocus.UpLocusDataService.class.getName(), upload.getComponent().getClassName());
        assertEquals(cn.ralletec.salesman.locationLocus.LocusService.class.getName(), locus.getComponent().getClassName());
        Robolectric.buildService(cn.ralletec.salesman.locationLocus.LocusService.class, locus).create().startCommand(0, 1);
        waitFor(() -> trackPoints(store, 11) == before + 1);
        synchronized (store) {
            com.google.gson.JsonArray t = store.table("locus");
            com.google.gson.JsonObject p = t.get(t.size() - 1).getAsJsonObject();
            assertEquals(30.2786, p.get("mlatitude").getAsDouble(), 1e-6);
            assertEquals(120.1603, p.get("mlongitude").getAsDouble(), 1e-6);
        }
        // the upload service sends only what was not sent yet: nothing
        cn.ralletec.salesman.locationLocus.UpLocusDataService up =
                Robolectric.buildService(cn.ralletec.salesman.locationLocus.UpLocusDataService.class, upload).create().startCommand(0, 1).get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(up).isStoppedBySelf());
        assertEquals(before + 1, trackPoints(store, 11));
    }

    @Test
    public void trackOfADayShowsTheStaffMembersPathAndDistance() throws Exception {
        Store store = server.store();
        String today = cn.ralletec.util.DateUtils.todayDate();
        long nine = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(today + " 09:00").getTime() / 1000;
        double[][] fixes = {{30.2786, 120.1603}, {30.2921, 120.1603}};
        synchronized (store) {
            for (int i = 0; i < fixes.length; i++) {
                com.google.gson.JsonObject p = new com.google.gson.JsonObject();
                p.addProperty("mtime", nine + i * 600);
                p.addProperty("mspeed", 5);
                p.addProperty("mbearing", 0);
                p.addProperty("mlatitude", String.valueOf(fixes[i][0]));
                p.addProperty("mlongitude", String.valueOf(fixes[i][1]));
                p.addProperty("type", 1);
                p.addProperty("staff_id", 11);
                store.table("locus").add(p);
            }
        }
        openHome(BOSS);
        // as the boss's track list opens it for one of its rows
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cn.ralletec.salesman.locationLocus.ShowLocusListActivity.class)
                .putExtra("staff_id_code", "11").putExtra("staff_name_code", "李业务").putExtra("time_code", today);
        Activity track = Robolectric.buildActivity(cn.ralletec.salesman.locationLocus.ShowLocusListActivity.class, intent).setup().get();
        TextView distance = track.findViewById(R.id.tvLicheng);
        waitFor(() -> distance.getText().toString().startsWith("里程："));
        // 0.0135 degrees of latitude: about 1.5 km
        assertEquals("里程：1.50千米", distance.getText().toString());
        assertEquals("时间：" + today + " 09:00——" + today + " 09:10", ((TextView) track.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("姓名：李业务", ((TextView) track.findViewById(R.id.tvName)).getText().toString());
    }

    // ---- the rules visits and sign-ins rest on ----

    @Test
    public void visitAndSignInAreRefusedWithoutPhotoTypesPhotosOrAFix() {
        Activity home = SalesmanShopTest.syncedHome();
        SalesmanShopInfoActivity info = SalesmanShopTest.shopCard(home, "阳光超市");
        // no photo types set: the visit screen closes at once
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("photoTypes", "");
        SalesmanVisitPhotoActivity none = SalesmanShopTest.open(info, R.id.photoButton, SalesmanVisitPhotoActivity.class);
        assertTrue(none.isFinishing());
        assertEquals("未设置拍照类型！", ShadowToast.getTextOfLatestToast());
        // no photo taken: nothing is uploaded
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("photoTypes", "门头|");
        int visits = server.store().visits.size();
        SalesmanVisitPhotoActivity photo = SalesmanShopTest.open(info, R.id.photoButton, SalesmanVisitPhotoActivity.class);
        SalesmanShopTest.click(photo, R.id.visit_photo_submit);
        waitFor(() -> "请添加照片！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(visits, server.store().visits.size());
        // location off: no fix comes, the sign-in waits for one and opens no camera
        org.robolectric.shadows.ShadowLocationManager lm = shadowOf((android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE));
        lm.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        lm.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        SalesmanSigninHistoryActivity signin = SalesmanShopTest.open(home, R.id.slide_signin_history, SalesmanSigninHistoryActivity.class);
        waitFor(() -> "暂无签到记录！".equals(ShadowToast.getTextOfLatestToast()));
        SalesmanShopTest.click(signin, R.id.signin_submit);
        assertEquals("正在定位，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(signin).getNextStartedActivity() == null);
    }
}
