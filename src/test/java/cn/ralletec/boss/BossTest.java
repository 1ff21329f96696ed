package cn.ralletec.boss;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralletec.AppTest;
import cn.ralletec.R;
import cn.ralletec.boss.activity.BossHomeActivity;
import cn.ralletec.stubserver.Request;
import cn.ralletec.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boss's shops, displays, deposits, stock warning, arrears, staff track and password. */
public class BossTest extends AppTest {

    static final int SALESMAN_ID = 11;
    /** The box units of the seed's water (30 a box) and chips (65 a box). */
    static final long WATER_BOX = 100012, CHIPS_BOX = 200012;

    // ---- helpers ----

    /** Opens the boss home and waits until the index has shown its figures and the salesmen are loaded. */
    static BossHomeActivity home() {
        BossHomeActivity home = (BossHomeActivity) openHome(BOSS);
        waitFor(() -> server.lastRequest("/") != null && !text(home, R.id.tv_xiaoshou).isEmpty()
                && cn.ralletec.MainApp.getSalesmen() != null);
        return home;
    }

    /** Clicks and runs the looper, so ButterKnife's debouncer lets the next click through. */
    static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks a view and builds the screen it starts from the Intent the code made. */
    static Activity open(Activity from, int viewId) {
        shadowOf(from).clearNextStartedActivities();
        click(from.findViewById(viewId));
        return build(shadowOf(from).getNextStartedActivity());
    }

    static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_content);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** Waits until the list shows a row holding the text, and returns that row. */
    static View row(Activity a, String contains) {
        View[] found = new View[1];
        waitFor(() -> {
            RecyclerView rv = list(a);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (allText(rv.getChildAt(i)).contains(contains)) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The rows the list holds (an empty list shows its empty view instead). */
    static int rows(Activity a) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(a).getAdapter()).getData().size();
    }

    static String allText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(allText(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Types into the field and presses Enter (Robolectric's activity reports focus only when told). */
    static void enter(EditText et, String text) {
        et.setText(text);
        et.requestFocus();
        shadowOf((Activity) et.getContext()).setCurrentFocus(et);
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    static String money(double v) {
        return new java.math.BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString();
    }

    static Store.Shop shop(String name) {
        Store store = server.store();
        synchronized (store) {
            Store.Shop s = new Store.Shop();
            s.custID = (int) store.nextId("shop", 500);
            s.custName = name;
            s.boss = "钱老板";
            s.mobile = "139" + s.custID;
            s.address = "滨江区" + s.custID + "号";
            s.addID = SALESMAN_ID;
            s.addTime = Store.now() - 3 * 86400;
            store.shops.add(s);
            return s;
        }
    }

    /** An order the salesman placed at the time for a shop: boxes at the box's sale price, the total, paid now, the rest owed. */
    static Store.Order order(long boxUnitID, int custID, double total, double paid, int time) {
        Store store = server.store();
        synchronized (store) {
            Store.Unit box = store.unit(boxUnitID);
            Store.Order o = new Store.Order();
            o.orderID = store.nextId("order", 990000);
            o.custID = custID;
            o.custName = store.shop(custID).custName;
            o.staffID = SALESMAN_ID;
            o.staffName = store.user(SALESMAN_ID).userName;
            o.addTime = time;
            o.totalMoney = total;
            o.payMoney = paid;
            o.qianMoney = total - paid;
            Store.OrderGoods g = new Store.OrderGoods();
            g.orderID = o.orderID;
            g.goodsID = box.goodsID;
            g.unitID = boxUnitID;
            g.goodsName = store.goods(box.goodsID).goodsName;
            g.goodsUnit = box.unitName;
            g.goodsNum = total / box.salePrice;
            g.goodsPrice = box.salePrice;
            g.goodsTotal = total;
            o.goodsList.add(g);
            store.orders.add(o);
            return o;
        }
    }

    /** Selects the spinner's item that matches, once the list that its own request brings holds it. */
    static void select(Spinner spinner, java.util.function.Predicate<Object> item) {
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (item.test(spinner.getItemAtPosition(i))) at[0] = i;
            }
            return at[0] >= 0;
        });
        spinner.setSelection(at[0]);
    }

    static double sum(String table, String idField, int id, String field) {
        Store store = server.store();
        synchronized (store) {
            double total = 0;
            for (JsonElement e : store.table(table)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get(idField).getAsInt() == id) total += o.get(field).getAsDouble();
            }
            return total;
        }
    }

    // ---- shops ----

    @Test
    public void shopListShowsTheShopsAndAShopOpensItsPage() {
        Store.Shop shop = shop("湖滨便利店");
        Activity shops = open(home(), R.id.tv_shop);
        waitFor(() -> text(shops, R.id.toolbar_title).equals("店铺列表(" + server.store().shops.size() + "家)"));
        View row = row(shops, "湖滨便利店");
        assertTrue(allText(row), allText(row).contains("钱老板 " + shop.mobile + "|3天未拜访"));
        click(row);
        Intent page = shadowOf(shops).getNextStartedActivity();
        assertEquals("cn.ralletec.boss.activity.BossWebHomeActivity", page.getComponent().getClassName());
        String url = page.getStringExtra("http_url_code");
        assertTrue(url, url.endsWith("/customer/info.html?cust_id=" + shop.custID));
    }

    @Test
    public void shopKeywordNarrowsTheListAndFurtherPagesLoadAsItScrolls() {
        for (int i = 0; i < 23; i++) shop("分页连锁店" + i);
        Activity shops = open(home(), R.id.tv_shop);
        enter(shops.findViewById(R.id.et_search), "分页连锁");
        waitFor(() -> text(shops, R.id.toolbar_title).equals("店铺列表(23家)"));
        assertEquals("分页连锁", server.lastRequest("/index/get_customer").param("keyword"));
        // The first page holds 20; binding its last row asks for page 2, which adds the other 3.
        waitFor(() -> rows(shops) == 23);
        assertEquals("2", server.lastRequest("/index/get_customer").param("p"));
        row(shops, "分页连锁店22");
    }

    @Test
    public void shopFilterDialogSendsTheChosenStaffAndClearsTheKeyword() {
        Activity shops = open(home(), R.id.tv_shop);
        row(shops, "阳光超市");
        ((EditText) shops.findViewById(R.id.et_search)).setText("超市");
        click(shops.findViewById(R.id.toolbar_right));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner staff = dialog.findViewById(R.id.s_salesman);
        select(staff, o -> "12".equals(((cn.ralletec.boss.bean.SaleamanBean) o).getStaff_id()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(dialog.findViewById(R.id.tv_confirm));
        // The driver has no shops of his own.
        waitFor(() -> "当前没有数据！".equals(ShadowToast.getTextOfLatestToast()));
        Request sent = server.lastRequest("/index/get_customer");
        assertEquals("12", sent.param("salesmanid"));
        assertEquals("", sent.param("keyword"));
        assertEquals("店铺列表(0家)", text(shops, R.id.toolbar_title));
    }

    // ---- displays ----

    @Test
    public void displaysListTheActivitiesAndOneOpensItsShops() {
        Activity displays = open(home(), R.id.tv_chenlie);
        View row = row(displays, "冰柜陈列");
        int joined = (int) sum("display_shop_money", "displayID", 1, "displayID");
        assertTrue(allText(row), allText(row).contains("冰柜陈列|" + joined + "|"));
        click(row);
        Intent next = shadowOf(displays).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("display_id_code"));
        Activity shops = build(next);
        assertEquals("冰柜陈列", text(shops, R.id.toolbar_title));
        View shop = row(shops, "阳光超市");
        int paid = 0, periods = 0;
        Store store = server.store();
        synchronized (store) {
            for (JsonElement e : store.table("display_shop_cash")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("displayID").getAsInt() == 1 && c.get("custID").getAsInt() == 202) {
                    periods++;
                    if (c.get("cashState").getAsInt() == 3) paid++;
                }
            }
        }
        assertTrue(allText(shop), allText(shop).contains("阳光超市|" + paid + "|" + (periods - paid) + "|"));
    }

    // ---- deposits ----

    @Test
    public void depositsListTheProgrammesAndOneOpensItsShopsWithTotals() {
        Activity deposits = open(home(), R.id.tv_yucunkuan);
        int joined = (int) sum("deposit_shop_money", "depositID", 1, "depositID");
        View row = row(deposits, "春季预存款(" + joined + "家）");
        assertTrue(allText(row), allText(row).contains(money(sum("deposit_shop_money", "depositID", 1, "collectMoney"))));
        click(row);
        Activity shops = build(shadowOf(deposits).getNextStartedActivity());
        assertEquals("春季预存款", text(shops, R.id.toolbar_title));
        row(shops, "阳光超市");
        assertEquals("协议总金额\n" + money(sum("deposit_shop_money", "depositID", 1, "reserveMoney")),
                text(shops, R.id.tv_total_agreement));
        assertEquals("剩余总金额\n" + money(sum("deposit_shop_money", "depositID", 1, "balanceMoney")),
                text(shops, R.id.tv_total_surplus));
    }

    @Test
    public void depositShopsFollowTheNameSearchAndTheDateRange() {
        Activity deposits = open(home(), R.id.tv_yucunkuan);
        click(row(deposits, "春季预存款"));
        Activity shops = build(shadowOf(deposits).getNextStartedActivity());
        row(shops, "阳光超市");
        enter(shops.findViewById(R.id.et_search), "不存在的店");
        waitFor(() -> rows(shops) == 0 && text(shops, R.id.tv_total_agreement).equals("协议总金额\n0"));
        assertEquals("不存在的店", server.lastRequest("/index/get_deposit_shop").param("keyword"));

        ((EditText) shops.findViewById(R.id.et_search)).setText("");
        ((TextView) shops.findViewById(R.id.tv_begin)).setText("2026-01-08");
        ((TextView) shops.findViewById(R.id.tv_end)).setText("2026-01-08");
        click(shops.findViewById(R.id.tv_search));
        row(shops, "阳光超市");
        Request sent = server.lastRequest("/index/get_deposit_shop");
        assertEquals("2026-01-08", sent.param("startdate"));
        assertEquals("2026-01-08", sent.param("enddate"));
    }

    // ---- stock warning ----

    @Test
    public void stockWarningShowsShortAndOverstockedGoodsAndFiltersByDepot() {
        Activity warning = open(home(), R.id.tv_kucun_warning);
        row(warning, "城东仓|清泉苏打水400ml|0|库存不足|");
        View over = row(warning, "总仓|清泉矿泉水550ml|");
        assertTrue(allText(over), allText(over).endsWith("库存过多|"));
        Spinner depots = warning.findViewById(R.id.s_select_personnel);
        select(depots, o -> "2".equals(((cn.ralletec.boss.bean.DepotBean) o).getDepot_id()));
        waitFor(() -> "2".equals(server.lastRequest("/index/get_depot_warning").param("stockid"))
                && !allText(list(warning)).contains("总仓"));
        row(warning, "城东仓|清泉苏打水400ml|");
    }

    // ---- arrears ----

    @Test
    public void arrearsListEachSalesmanThenHisOrdersThenAnOrdersGoods() {
        Store.Order owed = order(WATER_BOX, 203, 120, 75, Store.now());
        Activity arrears = open(home(), R.id.tv_qiankuan);
        int count = 0;
        double money = 0;
        Store store = server.store();
        synchronized (store) {
            for (Store.Order o : store.orders) {
                if (o.qianMoney > 0) {
                    count++;
                    money += o.qianMoney;
                }
            }
        }
        View row = row(arrears, "李业务");
        String total = "欠款单数：" + count + "单    欠款总额：" + money(money) + "元";
        waitFor(() -> text(arrears, R.id.tv_total).equals(total));
        assertTrue(allText(row), allText(row).contains("李业务|" + count + "|单|"));
        click(row);
        Activity orders = build(shadowOf(arrears).getNextStartedActivity());
        click(row(orders, "老王小卖部|45元|"));
        Activity order = build(shadowOf(orders).getNextStartedActivity());
        row(order, "清泉矿泉水550ml");
        assertEquals("单号：" + owed.orderID, text(order, R.id.tv_order_code));
        assertEquals("欠款金额：45元", text(order, R.id.tv_qian_money));
        assertEquals("实收金额：75元", text(order, R.id.tv_real_money));
    }

    @Test
    public void arrearsDateRangeLeavesOutOrdersPlacedOutsideIt() {
        order(WATER_BOX, 201, 60, 0, Store.now());
        Activity arrears = open(home(), R.id.tv_qiankuan);
        row(arrears, "李业务");
        ((TextView) arrears.findViewById(R.id.tv_begin)).setText("2020-01-01");
        ((TextView) arrears.findViewById(R.id.tv_end)).setText("2020-01-31");
        click(arrears.findViewById(R.id.btn_confirm));
        waitFor(() -> text(arrears, R.id.tv_total).equals("欠款单数：0单    欠款总额：0元"));
        assertEquals(0, rows(arrears));
        assertEquals("2020-01-01", server.lastRequest("/index/get_arrears_list").param("startdate"));
    }

    // ---- staff track ----

    @Test
    public void staffTrackListsEachSalesmansLastFixAndOpensHisDay() {
        Store store = server.store();
        synchronized (store) {
            for (int minutes : new int[]{20, 10}) {
                JsonObject p = new JsonObject();
                p.addProperty("mtime", Store.now() - minutes * 60);
                p.addProperty("mlatitude", "30.2786");
                p.addProperty("mlongitude", minutes == 10 ? "120.17" : "120.18");
                p.addProperty("mspeed", 0);
                p.addProperty("mbearing", 0);
                p.addProperty("staff_id", SALESMAN_ID);
                store.table("locus").add(p);
            }
        }
        Activity track = open(home(), R.id.tv_shop_trace);
        assertEquals("cn.ralletec.boss.activity.LocusListActivity", track.getClass().getName());
        click(row(track, "李业务"));
        assertEquals(1, rows(track));
        assertEquals("120.17", ((com.chad.library.adapter.base.BaseQuickAdapter<cn.ralletec.boss.bean.GetLocusListBean.Data, ?>)
                list(track).getAdapter()).getData().get(0).getMlongitude());
        Intent day = shadowOf(track).getNextStartedActivity();
        assertEquals("cn.ralletec.salesman.locationLocus.ShowLocusListActivity", day.getComponent().getClassName());
        assertEquals(String.valueOf(SALESMAN_ID), day.getStringExtra("staff_id_code"));
        assertEquals("李业务", day.getStringExtra("staff_name_code"));
        assertEquals(cn.ralletec.util.DateUtils.todayDate(), day.getStringExtra("time_code"));
    }

    // ---- password ----

    @Test
    public void passwordChangeTakesEffectAtTheNextLogin() {
        BossHomeActivity home = home();
        Activity setting = open(home, R.id.ll_update_password);
        assertEquals(BOSS, text(setting, R.id.tv_zhanghao));
        Store.User boss = server.store().userByLogin(BOSS);
        ((EditText) setting.findViewById(R.id.et_mima_y)).setText("123456");
        ((EditText) setting.findViewById(R.id.et_mima_x)).setText("654321");
        ((EditText) setting.findViewById(R.id.et_mima_q)).setText("654321");
        click(setting.findViewById(R.id.iv_confirm));
        waitFor(setting::isFinishing);
        assertEquals("654321", boss.password);
        ShadowToast.reset();
        assertEquals("账号或密码错误", loginMessage("123456"));
        ShadowToast.reset();
        assertEquals("cn.ralletec.boss.activity.BossHomeActivity", logIn(BOSS, "654321").getComponent().getClassName());
    }

    /** The toast a refused login shows. */
    static String loginMessage(String password) {
        assertNull(logIn(BOSS, password));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordRulesRefuseEmptyShortLongMismatchedAndWrongOldPasswords() {
        Activity setting = open(home(), R.id.ll_update_password);
        Request before = server.lastRequest("/index/editPwd");
        String[][] cases = {
                {"", "654321", "654321", "请输入原密码"},
                {"123456", "12345", "12345", "密码长度请在6至8位！"},
                {"123456", "123456789", "123456789", "密码长度请在6至8位！"},
                {"123456", "654321", "654322", "确认密码不正确！"},
        };
        for (String[] c : cases) {
            ((EditText) setting.findViewById(R.id.et_mima_y)).setText(c[0]);
            ((EditText) setting.findViewById(R.id.et_mima_x)).setText(c[1]);
            ((EditText) setting.findViewById(R.id.et_mima_q)).setText(c[2]);
            click(setting.findViewById(R.id.iv_confirm));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(server.lastRequest("/index/editPwd") == before);
        // A wrong old password is refused by the server and the screen stays open.
        ((EditText) setting.findViewById(R.id.et_mima_y)).setText("000000");
        ((EditText) setting.findViewById(R.id.et_mima_x)).setText("654321");
        ((EditText) setting.findViewById(R.id.et_mima_q)).setText("654321");
        click(setting.findViewById(R.id.iv_confirm));
        waitFor(() -> "原密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(setting.isFinishing());
        assertEquals("123456", server.store().userByLogin(BOSS).password);
    }
}
