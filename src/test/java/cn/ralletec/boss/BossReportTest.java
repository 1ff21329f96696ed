package cn.ralletec.boss;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import cn.ralletec.AppTest;
import cn.ralletec.R;
import cn.ralletec.boss.activity.BossHomeActivity;
import cn.ralletec.stubserver.Store;

import static cn.ralletec.boss.BossTest.CHIPS_BOX;
import static cn.ralletec.boss.BossTest.SALESMAN_ID;
import static cn.ralletec.boss.BossTest.allText;
import static cn.ralletec.boss.BossTest.click;
import static cn.ralletec.boss.BossTest.home;
import static cn.ralletec.boss.BossTest.open;
import static cn.ralletec.boss.BossTest.order;
import static cn.ralletec.boss.BossTest.row;
import static cn.ralletec.boss.BossTest.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boss's home, its tabs, the index figures and the screens each figure opens. */
public class BossReportTest extends AppTest {

    // ---- helpers ----

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static Store.Visit visit(int custID, int time, String photo) {
        Store store = server.store();
        synchronized (store) {
            Store.Visit v = new Store.Visit();
            v.visitID = store.nextId("visit", 1);
            v.staffID = SALESMAN_ID;
            v.custID = custID;
            v.visitTime = time;
            v.photos.add(photo);
            v.photoNames.add("货架");
            store.visits.add(v);
            return v;
        }
    }

    static Store.Clearing clearing(Store.Order order, double money, int time) {
        Store store = server.store();
        synchronized (store) {
            Store.Clearing c = new Store.Clearing();
            c.clearID = store.nextId("clearing", 1);
            c.orderID = order.orderID;
            c.staffID = order.staffID;
            c.custID = order.custID;
            c.money = money;
            c.addTime = time;
            order.qianMoney -= money;
            store.clearings.add(c);
            return c;
        }
    }

    // ---- the home ----

    @Test
    public void drawerEntriesOpenTheirScreens() {
        BossHomeActivity home = home();
        assertEquals("赵总", text(home, R.id.tv_boss_name));
        // The boss (role 1) has no sign-in history.
        assertEquals(View.GONE, home.findViewById(R.id.ll_sign).getVisibility());
        click(home.findViewById(R.id.ll_setting));
        assertEquals("cn.ralletec.salesman.activity.SalesmanSettingActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home.findViewById(R.id.ll_update_password));
        assertEquals("cn.ralletec.boss.activity.PasswordSettingActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home.findViewById(R.id.ll_logout));
        assertEquals("cn.ralletec.login.activity.LoginActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void tabsShowTheirPages() {
        BossHomeActivity home = home();
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.vp_content);
        int[] tabs = {R.id.rb_two, R.id.rb_three, R.id.rb_four, R.id.rb_five};
        for (int i = 0; i < tabs.length; i++) {
            click(home.findViewById(tabs[i]));
            assertEquals(i + 1, pager.getCurrentItem());
        }
    }

    // ---- the index figures and their screens ----

    @Test
    public void indexShowsTodaysFiguresFromTheServersData() {
        Store store = server.store();
        order(CHIPS_BOX, 203, 130, 30, Store.now());
        BossHomeActivity home = home();
        double sales = 0;
        int count = 0;
        synchronized (store) {
            long midnight = java.sql.Date.valueOf(day(0)).getTime() / 1000;
            for (Store.Order o : store.orders) {
                if (o.addTime >= midnight) {
                    sales += o.totalMoney;
                    count++;
                }
            }
        }
        assertEquals(String.valueOf(count), text(home, R.id.tv_chengjiao));
        assertEquals(new java.math.BigDecimal(sales).stripTrailingZeros().toPlainString(), text(home, R.id.tv_xiaoshou));
        assertEquals("/" + store.shops.size(), text(home, R.id.tv_total_shop));
        assertEquals("today", server.lastRequest("/").param("type"));
    }

    @Test
    public void visitsOpenOneSalesmansVisitsAndTheirPhotos() {
        visit(202, Store.now(), "visit_202.png");
        BossHomeActivity home = home();
        Activity visits = open(home, R.id.cl_baifang);
        assertEquals("today", visits.getIntent().getStringExtra("time_type_code"));
        View staffRow = row(visits, "李业务");
        click(staffRow);
        Activity info = build(shadowOf(visits).getNextStartedActivity());
        assertEquals(String.valueOf(SALESMAN_ID), info.getIntent().getStringExtra("staff_id_code"));
        View visitRow = row(info, "阳光超市");
        click(visitRow.findViewById(R.id.iv_photo1));
        Intent photos = shadowOf(info).getNextStartedActivity();
        assertEquals("cn.ralletec.common.activity.ImageShowActivity", photos.getComponent().getClassName());
        assertTrue(photos.getStringArrayListExtra("img_list_code").contains("visit_202.png"));
        assertEquals(0, photos.getIntExtra("img_list_position", -1));
        Activity show = build(photos);
        androidx.viewpager.widget.ViewPager pager = show.findViewById(R.id.vp_content);
        waitFor(() -> pager.getAdapter().getCount() == 1
                && ((android.widget.ImageView) ((cn.ralletec.common.activity.ImagePagerAdapter) pager.getAdapter())
                .getImages().get(0)).getDrawable() != null);
        click(show.findViewById(R.id.iv_share));
    }

    @Test
    public void newShopsListTheShopsAddedAndOpenTheirPage() {
        Store store = server.store();
        Store.Shop shop = new Store.Shop();
        synchronized (store) {
            shop.custID = (int) store.nextId("shop", 500);
            shop.custName = "新开便利店" + shop.custID;
            shop.boss = "周老板";
            shop.addID = SALESMAN_ID;
            shop.addTime = Store.now();
            store.shops.add(shop);
        }
        Activity shops = open(home(), R.id.tv_add_shop);
        click(row(shops, shop.custName));
        Intent page = shadowOf(shops).getNextStartedActivity();
        String url = page.getStringExtra("http_url_code");
        assertTrue(url, url.endsWith("/customer/info.html?cust_id=" + shop.custID));
    }

    @Test
    public void dealsListThePeriodsOrders() {
        order(CHIPS_BOX, 201, 195, 100, Store.now());
        Activity deals = open(home(), R.id.tv_cj);
        View row = row(deals, "订单总额：195元");
        assertTrue(allText(row), allText(row).contains("好又多便利店"));
        assertTrue(allText(row), allText(row).contains("实收总额：100.0元"));
    }

    @Test
    public void salesShowEachSalesmansSalesThenTheGoodsShipped() {
        order(CHIPS_BOX, 202, 260, 260, Store.now());
        Activity sale = open(home(), R.id.tv_xs);
        click(sale.findViewById(R.id.tvSaleOut));
        row(sale, "李业务");
        assertTrue(text(sale, R.id.tv_sale_total).startsWith("今日销售总额："));
        Activity out = open(sale, R.id.tvStockOut);
        assertEquals("today", out.getIntent().getStringExtra("time_type_code"));
        waitFor(() -> text(out, R.id.tv_total).startsWith("总计：") && text(out, R.id.tv_total).length() > 3);
        android.widget.ExpandableListView groups = out.findViewById(R.id.elv_content);
        assertEquals("果园|", allText(groups.getExpandableListAdapter().getGroupView(0, false, null, groups)));
    }

    @Test
    public void clearingsOpenTheOrdersCleared() {
        Store.Order owed = order(CHIPS_BOX, 203, 130, 0, Store.now() - 60);
        clearing(owed, 80, Store.now());
        Activity clear = open(home(), R.id.tv_qk);
        click(row(clear, "李业务"));
        Activity info = build(shadowOf(clear).getNextStartedActivity());
        View row = row(info, String.valueOf(owed.orderID));
        assertTrue(allText(row), allText(row).contains("清欠金额：80"));
        assertTrue(allText(row), allText(row).contains("欠款金额：50"));
    }

    @Test
    public void receiptsShowEachSalesmansMoneyAndOpenHisClearings() {
        Store.Order owed = order(CHIPS_BOX, 201, 100, 40, Store.now() - 60);
        clearing(owed, 25, Store.now());
        Activity income = open(home(), R.id.tv_sl);
        click(row(income, "李业务"));
        Intent info = shadowOf(income).getNextStartedActivity();
        assertEquals("cn.ralletec.boss.activity.ClearInfoActivity", info.getComponent().getClassName());
        assertEquals(String.valueOf(SALESMAN_ID), info.getStringExtra("salesman_id_code"));
        assertEquals(day(0), info.getStringExtra("beging_time_code"));
        row(build(info), String.valueOf(owed.orderID));
    }

    @Test
    public void everyReportEntryLoadsItsPage() {
        BossHomeActivity home = home();
        int[] entries = {R.id.tv_loudian_warning, R.id.tv_yqqk,
                R.id.tv_personnel_list, R.id.tv_signature, R.id.tv_big_travel,
                R.id.tv_sale_report, R.id.tv_sale_order, R.id.tv_sale_detail, R.id.tv_sale_goods_total,
                R.id.tv_sale_goods_total_return, R.id.tv_sale_goods_rank, R.id.tv_sale_goods_rank_return,
                R.id.tv_customer_rank, R.id.tv_customer_rank_return,
                R.id.tv_car_goods, R.id.tv_depot_goods, R.id.tv_store, R.id.tv_out_store, R.id.tv_out_stock_check,
                R.id.tv_stock_rank_total, R.id.tv_stock_rank, R.id.tv_stock_total, R.id.tv_goods_rank_return,
                R.id.tv_collect, R.id.tv_company_cost, R.id.tv_factory_cost, R.id.tv_cost_summary};
        for (int id : entries) {
            click(home.findViewById(id));
            Intent intent = shadowOf(home).getNextStartedActivity();
            String url = intent.getStringExtra("http_url_code");
            Activity web = build(intent);
            assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        }
        // With the track switched on, the track entry opens the map of the staff instead.
        click(home.findViewById(R.id.tv_shop_trace));
        assertEquals("cn.ralletec.boss.activity.LocusListActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- the rules the figures rest on ----

    @Test
    public void yesterdayAndMonthAskForTheirPeriodAndPassItOn() {
        int midnight = (int) (java.sql.Date.valueOf(day(0)).getTime() / 1000);
        order(CHIPS_BOX, 201, 70, 0, midnight - 3600);
        BossHomeActivity home = home();
        click(home.findViewById(R.id.rb_yesterday));
        waitFor(() -> "yesterday".equals(server.lastRequest("/").param("type")) && text(home, R.id.tv_chengjiao)
                .equals(String.valueOf(countOrders(midnight - 86400, midnight))));
        assertEquals("昨日拜访", text(home, R.id.tv_baifang_label));
        Activity deals = open(home, R.id.tv_cj);
        assertEquals(day(-1), text(deals, R.id.tv_begin));
        assertEquals(day(-1), text(deals, R.id.tv_end));
        row(deals, "订单总额：" + 70 + "元");
        assertEquals(day(-1), server.lastRequest("/index/get_today_sale").param("begin_time"));

        click(home.findViewById(R.id.rb_month));
        waitFor(() -> "month".equals(server.lastRequest("/").param("type")));
        Activity visits = open(home, R.id.cl_baifang);
        assertEquals(day(0).substring(0, 8) + "01", text(visits, R.id.tv_begin));
        assertEquals(day(0), text(visits, R.id.tv_end));
    }

    static int countOrders(long from, long to) {
        Store store = server.store();
        synchronized (store) {
            int n = 0;
            for (Store.Order o : store.orders) if (o.addTime >= from && o.addTime < to) n++;
            return n;
        }
    }

    @Test
    public void staffAndDepartmentFiltersNarrowTheList() {
        order(CHIPS_BOX, 203, 325, 0, Store.now());
        Activity deals = open(home(), R.id.tv_cj);
        row(deals, "订单总额：325元");
        android.widget.Spinner staff = deals.findViewById(R.id.s_select_personnel);
        select(staff, o -> "12".equals(((cn.ralletec.boss.bean.SaleamanBean) o).getStaff_id()));
        waitFor(() -> "12".equals(server.lastRequest("/index/get_today_sale").param("staff_id"))
                && ((RecyclerView) deals.findViewById(R.id.rv_content)).getAdapter().getItemCount() <= 1
                && !allText(deals.findViewById(R.id.rv_content)).contains("325"));
        android.widget.Spinner deps = deals.findViewById(R.id.s_select_department);
        select(deps, o -> "1".equals(((cn.ralletec.boss.bean.DepmentBean) o).getDep_id()));
        waitFor(() -> "1".equals(server.lastRequest("/index/get_today_sale").param("dep_id"))
                && "".equals(server.lastRequest("/index/get_today_sale").param("staff_id")));
        row(deals, "订单总额：325元");
    }

    @Test
    public void saleFilterListsTheSalesmenOfThePickedDepartment() {
        Store store = server.store();
        synchronized (store) {
            Store.Department third = new Store.Department();
            third.depID = 3;
            third.depName = "销售三部";
            store.departments.add(third);
            store.user(12).depID = 3;
        }
        Activity sale = open(home(), R.id.tv_xs);
        click(sale.findViewById(R.id.toolbar_right2));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        select(dialog.findViewById(R.id.sDepartment), o -> "3".equals(((cn.ralletec.boss.bean.DepmentBean) o).getDep_id()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.Spinner staff = dialog.findViewById(R.id.sSelectStaff);
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < staff.getCount(); i++) {
            ids.append(((cn.ralletec.boss.bean.SaleamanBean) staff.getItemAtPosition(i)).getStaff_id()).append('|');
        }
        // The header entry, then only the salesman of department 3.
        assertEquals("|12|", ids.toString());
    }
}
