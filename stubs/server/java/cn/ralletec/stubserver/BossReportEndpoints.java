package cn.ralletec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Boss: home figures, today's reports and the report pages. Every figure is worked out from the
 * stored orders, visits, shops and clearings, over a period given either as "type" (today,
 * yesterday, month) or as a first and last day (yyyy-MM-dd, both included), for the staff the
 * department and staff filters leave ("" = all).
 */
final class BossReportEndpoints {

    /** Rows per page of the paged lists (parameter "p", from 1). */
    static final int PAGE_SIZE = 20;

    private BossReportEndpoints() {
    }

    static void register(StubServer server) {
        server.sessionRoute("/", BossReportEndpoints::index);
        server.sessionRoute("/index/get_today_visit", BossReportEndpoints::todayVisit);
        server.sessionRoute("/index/get_visit_detail", BossReportEndpoints::visitDetail);
        server.sessionRoute("/index/get_today_shop", BossReportEndpoints::todayShops);
        server.sessionRoute("/index/get_today_sale", BossReportEndpoints::todayDeals);
        server.sessionRoute("/index/get_today_sales", BossReportEndpoints::staffSales);
        server.sessionRoute("/index/get_today_salegoods", BossReportEndpoints::shipments);
        server.sessionRoute("/index/get_receipt", BossReportEndpoints::receipts);
        server.sessionRoute("/index/get_clear", BossReportEndpoints::clearings);
        server.sessionRoute("/index/get_clear_order", BossReportEndpoints::clearingOrders);
        Pages.register(server);
    }

    // ---- periods and filters ----

    /** [first second, first second after) of the period. */
    static long[] period(String type, String begin, String end) {
        if (begin != null && !begin.isEmpty() && end != null && !end.isEmpty()) {
            return new long[]{Helpers.day(begin), Helpers.day(end) + 24 * 3600};
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis() / 1000;
        if ("yesterday".equals(type)) {
            c.add(Calendar.DAY_OF_MONTH, -1);
            return new long[]{c.getTimeInMillis() / 1000, today};
        }
        if ("month".equals(type)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            return new long[]{c.getTimeInMillis() / 1000, today + 24 * 3600};
        }
        return new long[]{today, today + 24 * 3600};
    }

    static boolean in(long[] period, long time) {
        return time >= period[0] && time < period[1];
    }

    /** Salesmen (and drivers) left by the department and staff filters; "" or "0" = all. */
    static List<Store.User> staff(Store store, String depId, String staffId) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users) {
            if (u.roleId != 5 && u.roleId != 6) continue;
            if (set(depId) && !depId.trim().equals(String.valueOf(u.depID))) continue;
            if (set(staffId) && !staffId.trim().equals(String.valueOf(u.userID))) continue;
            list.add(u);
        }
        return list;
    }

    static boolean set(String filter) {
        return filter != null && !filter.trim().isEmpty() && !filter.trim().equals("0");
    }

    static Set<Integer> ids(List<Store.User> users) {
        Set<Integer> ids = new HashSet<>();
        for (Store.User u : users) ids.add(u.userID);
        return ids;
    }

    /** Orders placed in the period by these staff, newest first. */
    static List<Store.Order> orders(Store store, Set<Integer> staff, long[] period) {
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (staff.contains(o.staffID) && in(period, o.addTime)) list.add(o);
        }
        Collections.sort(list, Comparator.comparingLong((Store.Order o) -> o.addTime).reversed());
        return list;
    }

    static List<Store.Visit> visits(Store store, Set<Integer> staff, long[] period) {
        List<Store.Visit> list = new ArrayList<>();
        for (Store.Visit v : store.visits) {
            if (staff.contains(v.staffID) && in(period, v.visitTime)) list.add(v);
        }
        Collections.sort(list, Comparator.comparingLong((Store.Visit v) -> v.visitTime).reversed());
        return list;
    }

    static List<Store.Clearing> clearingsOf(Store store, Set<Integer> staff, long[] period) {
        List<Store.Clearing> list = new ArrayList<>();
        for (Store.Clearing c : store.clearings) {
            if (staff.contains(c.staffID) && in(period, c.addTime)) list.add(c);
        }
        return list;
    }

    static int distinctShops(List<Store.Visit> visits) {
        Set<Integer> shops = new HashSet<>();
        for (Store.Visit v : visits) shops.add(v.custID);
        return shops.size();
    }

    /** Money paid on an order when it was placed or delivered. */
    static double paid(Store.Order o) {
        return o.payMoney + o.driverMoney;
    }

    static String money(double value) {
        BigDecimal d = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }

    static <T> List<T> page(List<T> list, Request req) {
        return Helpers.page(list, req.intParam("p", 1), PAGE_SIZE);
    }

    /** The request's page of the rows, as a JSON array. */
    static JsonArray pageRows(List<JsonObject> rows, Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject j : page(rows, req)) a.add(j);
        return a;
    }

    static String staffName(Store store, long userID) {
        Store.User u = store.user(userID);
        return u != null ? u.userName : "";
    }

    // ---- the home figures ----

    /** P root: the figures of the period "type" for the whole company, and the alert counts. */
    static Reply index(Request req, Store store) {
        long[] period = period(req.param("type", "today"), null, null);
        Set<Integer> staff = ids(staff(store, "", ""));
        List<Store.Order> orders = orders(store, staff, period);
        double sales = 0;
        double paid = 0;
        for (Store.Order o : orders) {
            sales += o.totalMoney;
            paid += paid(o);
        }
        double cleared = 0;
        for (Store.Clearing c : clearingsOf(store, staff, period)) cleared += c.money;
        int newShops = 0;
        for (Store.Shop s : store.shops) if (in(period, s.addTime)) newShops++;
        double arrears = 0;
        for (Store.Order o : store.orders) arrears += o.qianMoney;

        JsonObject o = Reply.success("ok");
        o.addProperty("visit_num", String.valueOf(distinctShops(visits(store, staff, period))));
        o.addProperty("shop_num", String.valueOf(store.shops.size()));
        o.addProperty("create_shop_num", String.valueOf(newShops));
        o.addProperty("orders_count", String.valueOf(orders.size()));
        o.addProperty("sales_money", money(sales));
        o.addProperty("clear_arrears", money(cleared));
        o.addProperty("receipt_money", money(paid + cleared));
        o.addProperty("total_arrears_money", money(arrears));
        o.addProperty("deposit_count", money(sum(store.table("deposit_shop_money"), "collectMoney")));
        o.addProperty("display_count", String.valueOf(store.table("display_template").size()));
        o.addProperty("visit_alert", Pages.unvisitedShops(store).size());
        o.addProperty("arrear_alert", Pages.overdueShops(store).size());
        o.addProperty("depot_alert", Pages.emptyStock(store).size());
        return Reply.json(o);
    }

    static double sum(JsonArray rows, String field) {
        double total = 0;
        for (JsonElement e : rows) {
            JsonElement v = e.isJsonObject() ? e.getAsJsonObject().get(field) : null;
            if (v != null && v.isJsonPrimitive()) {
                try {
                    total += v.getAsDouble();
                } catch (NumberFormatException ignored) {
                    // not a number: counts as nothing
                }
            }
        }
        return total;
    }

    // ---- visits ----

    /** Per salesman of the department: shops visited in the period / shops he works with. */
    static Reply todayVisit(Request req, Store store) {
        long[] period = period(req.param("type"), req.param("begin_time"), req.param("end_time"));
        JsonArray list = new JsonArray();
        for (Store.User u : staff(store, req.param("dep_id"), "")) {
            if (u.roleId != 5) continue;
            Set<Integer> one = Collections.singleton(u.userID);
            JsonObject j = new JsonObject();
            j.addProperty("staff_id", String.valueOf(u.userID));
            j.addProperty("staff_name", u.userName);
            j.addProperty("visit_shop_count", String.valueOf(distinctShops(visits(store, one, period))));
            j.addProperty("staff_shop_count", String.valueOf(store.shopsOf(u.userID).size()));
            list.add(j);
        }
        JsonObject o = Reply.success("ok");
        o.add("staff_list", list);
        return Reply.json(o);
    }

    /** One salesman's visits in the period, each with what he sold that shop that day. */
    static Reply visitDetail(Request req, Store store) {
        long[] period = period(null, req.param("begin_time"), req.param("end_time"));
        Set<Integer> one = Collections.singleton(req.intParam("staff_id", -1));
        List<Store.Visit> visits = visits(store, one, period);
        List<Store.Order> orders = orders(store, one, period);
        double total = 0;
        double paid = 0;
        for (Store.Order o : orders) {
            total += o.totalMoney;
            paid += paid(o);
        }
        JsonArray list = new JsonArray();
        for (Store.Visit v : visits) {
            long dayStart = v.visitTime - ((v.visitTime - period[0]) % (24 * 3600));
            double shopTotal = 0;
            double shopPaid = 0;
            for (Store.Order o : orders) {
                if (o.custID == v.custID && o.addTime >= dayStart && o.addTime < dayStart + 24 * 3600) {
                    shopTotal += o.totalMoney;
                    shopPaid += paid(o);
                }
            }
            Store.Shop shop = store.shop(v.custID);
            JsonObject j = new JsonObject();
            j.addProperty("cust_id", String.valueOf(v.custID));
            j.addProperty("cust_name", shop != null ? shop.custName : "");
            j.addProperty("staff_id", String.valueOf(v.staffID));
            j.addProperty("visit_time", v.visitTime);
            j.addProperty("order_total_money1", money(shopTotal));
            j.addProperty("orer_real_money1", money(shopPaid));
            j.add("visit_phptos_name", Reply.tree(v.photoNames));
            j.add("visit_phptos_str", Reply.tree(v.photos));
            list.add(j);
        }
        JsonObject o = Reply.success("ok");
        o.addProperty("visit_shop_count", String.valueOf(distinctShops(visits)));
        o.addProperty("order_total_money", money(total));
        o.addProperty("orer_real_money", money(paid));
        o.add("visit_list", list);
        return Reply.json(o);
    }

    // ---- shops and orders ----

    /** Shops the filtered staff added in the period, newest first. */
    static Reply todayShops(Request req, Store store) {
        long[] period = period(req.param("type"), req.param("begin_time"), req.param("end_time"));
        Set<Integer> staff = ids(staff(store, req.param("dep_id"), req.param("staff_id")));
        List<Store.Shop> shops = new ArrayList<>();
        for (Store.Shop s : store.shops) {
            if (staff.contains(s.addID) && in(period, s.addTime)) shops.add(s);
        }
        Collections.sort(shops, Comparator.comparingLong((Store.Shop s) -> s.addTime).reversed());
        JsonArray list = new JsonArray();
        for (Store.Shop s : page(shops, req)) {
            JsonObject j = new JsonObject();
            j.addProperty("cust_id", String.valueOf(s.custID));
            j.addProperty("cust_name", s.custName);
            j.addProperty("boss", s.boss);
            j.addProperty("mobile", s.mobile);
            j.addProperty("staff_name", staffName(store, s.addID));
            j.addProperty("add_id", String.valueOf(s.addID));
            j.addProperty("add_time", String.valueOf(s.addTime));
            j.addProperty("is_closed", "0");
            list.add(j);
        }
        JsonObject o = Reply.success("ok");
        o.add("cust_list", list);
        return Reply.json(o);
    }

    /** Orders (deals) of the filtered staff in the period, newest first, paged. */
    static Reply todayDeals(Request req, Store store) {
        long[] period = period(req.param("type"), req.param("begin_time"), req.param("end_time"));
        Set<Integer> staff = ids(staff(store, req.param("dep_id"), req.param("staff_id")));
        JsonArray list = new JsonArray();
        for (Store.Order o : page(orders(store, staff, period), req)) {
            JsonObject j = new JsonObject();
            j.addProperty("order_id", String.valueOf(o.orderID));
            j.addProperty("cust_name", o.custName);
            j.addProperty("staff_name", o.staffName);
            j.addProperty("add_time", String.valueOf(o.addTime));
            j.addProperty("order_model", String.valueOf(o.orderModel));
            j.addProperty("total_money", money(o.totalMoney));
            j.addProperty("real_money", money(paid(o)));
            j.addProperty("salesman_money", o.payMoney);
            j.addProperty("driver_money", o.driverMoney);
            list.add(j);
        }
        JsonObject o = Reply.success("ok");
        o.add("order_list", list);
        return Reply.json(o);
    }

    /** Per salesman: orders, their total and the money taken, over the period. */
    static Reply staffSales(Request req, Store store) {
        long[] period = period(null, req.param("begin_time"), req.param("end_time"));
        JsonArray list = new JsonArray();
        double total = 0;
        double paid = 0;
        for (Store.User u : staff(store, req.param("dep_id"), req.param("staff_id"))) {
            List<Store.Order> orders = orders(store, Collections.singleton(u.userID), period);
            if (orders.isEmpty()) continue;
            double staffTotal = 0;
            double staffPaid = 0;
            for (Store.Order o : orders) {
                staffTotal += o.totalMoney;
                staffPaid += paid(o);
            }
            total += staffTotal;
            paid += staffPaid;
            JsonObject j = new JsonObject();
            j.addProperty("staff_name", u.userName);
            j.addProperty("order_totals", String.valueOf(orders.size()));
            j.addProperty("staff_total_money", money(staffTotal));
            j.addProperty("staff_real_money", money(staffPaid));
            list.add(j);
        }
        JsonObject o = Reply.success("ok");
        o.addProperty("total_money_sale", money(total));
        o.addProperty("total_money_real", money(paid));
        o.add("staff_orders", list);
        return Reply.json(o);
    }

    /**
     * The goods that went out on the period's orders, in 7 kinds by the lines' salesType and
     * salesStyle: return (type 2); give (style 2); prize (style 3); stock kept for the shop
     * (style 5); deposit (style 6); display (style 7); the rest sales.
     */
    static Reply shipments(Request req, Store store) {
        long[] period = period(null, req.param("begin_time"), req.param("end_time"));
        Set<Integer> staff = ids(staff(store, req.param("dep_id"), req.param("staff_id")));
        String[] kinds = {"sales", "return", "give", "stock", "prize", "deposit", "display"};
        String[] totals = {"sale_total", "total_return", "total_give", "total_stock", "total_prize", "total_deposit",
                "total_display"};
        List<Map<Long, double[]>> byKind = new ArrayList<>();
        for (int i = 0; i < kinds.length; i++) byKind.add(new LinkedHashMap<>());
        for (Store.Order o : orders(store, staff, period)) {
            for (Store.OrderGoods g : o.goodsList) {
                int kind = g.salesType == 2 ? 1 : g.salesStyle == 2 ? 2 : g.salesStyle == 5 ? 3 : g.salesStyle == 3 ? 4
                        : g.salesStyle == 6 ? 5 : g.salesStyle == 7 ? 6 : 0;
                Store.Unit unit = store.unit(g.unitID);
                double ratio = unit != null ? unit.unitRatio : 1;
                double[] sum = byKind.get(kind).computeIfAbsent(g.goodsID, k -> new double[2]);
                sum[0] += g.goodsNum * ratio;
                sum[1] += g.goodsTotal;
            }
        }
        JsonObject o = Reply.success("ok");
        for (int i = 0; i < kinds.length; i++) {
            JsonArray list = new JsonArray();
            double kindTotal = 0;
            for (Map.Entry<Long, double[]> e : byKind.get(i).entrySet()) {
                Store.Goods goods = store.goods(e.getKey());
                Store.Unit small = store.smallestUnit(e.getKey());
                Store.Brand brand = goods != null ? store.brand(goods.brandID) : null;
                double[] sum = e.getValue();
                kindTotal += sum[1];
                JsonObject j = new JsonObject();
                j.addProperty("goods_id", String.valueOf(e.getKey()));
                j.addProperty("goods_name", goods != null ? goods.goodsName : "");
                j.addProperty("brand_id", String.valueOf(goods != null ? goods.brandID : 0));
                j.addProperty("brand_name", brand != null ? brand.brandName : "");
                j.addProperty("cat_id", String.valueOf(goods != null ? goods.catID : 0));
                j.addProperty("bar_code", goods != null ? goods.barCode : "");
                j.addProperty("unit_id", String.valueOf(small != null ? small.unitID : 0));
                j.addProperty("goods_unit", small != null ? small.unitName : "");
                j.addProperty("goods_num", money(sum[0]));
                j.addProperty("read_num", store.readNum(e.getKey(), (int) Math.round(sum[0])));
                j.addProperty("total_money", money(sum[1]));
                j.addProperty("total_money_samll", money(sum[1]));
                j.addProperty("sales_type", i == 1 ? "2" : "1");
                list.add(j);
            }
            o.add(kinds[i] + "_goods", list);
            o.addProperty(totals[i], money(kindTotal));
        }
        return Reply.json(o);
    }

    // ---- money taken ----

    /**
     * Per salesman: money taken on the period's orders (shishou), refunds on returns
     * (shishou_tui), clearings (qingqian), and the sum of all (zongshishou), plus the totals.
     */
    static Reply receipts(Request req, Store store) {
        long[] period = period(null, req.param("startdate"), req.param("enddate"));
        String[] keys = {"zongshishou", "shishou", "shishou_tui", "qingqian", "chenlie", "yucun", "yucun_qing", "qita"};
        double[] all = new double[keys.length];
        JsonArray list = new JsonArray();
        for (Store.User u : staff(store, req.param("depid"), req.param("salesmanid"))) {
            Set<Integer> one = Collections.singleton(u.userID);
            double[] v = new double[keys.length];
            for (Store.Order o : orders(store, one, period)) {
                if (o.totalMoney < 0) v[2] -= paid(o);
                else v[1] += paid(o);
            }
            for (Store.Clearing c : clearingsOf(store, one, period)) v[3] += c.money;
            v[0] = v[1] - v[2] + v[3] + v[4] + v[5] + v[6] + v[7];
            if (v[1] == 0 && v[2] == 0 && v[3] == 0) continue;
            JsonObject j = new JsonObject();
            j.addProperty("staff_id", String.valueOf(u.userID));
            j.addProperty("staff_name", u.userName);
            j.addProperty("dep_id", String.valueOf(u.depID));
            j.addProperty("org_id", String.valueOf(u.orgID));
            for (int i = 0; i < keys.length; i++) {
                j.addProperty(keys[i], money(v[i]));
                all[i] += v[i];
            }
            list.add(j);
        }
        JsonObject zong = new JsonObject();
        for (int i = 0; i < keys.length; i++) zong.addProperty(keys[i], money(all[i]));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("zong", zong);
        return Reply.data(data);
    }

    /** Per salesman with clearings in the period: what he cleared and what his shops still owe. */
    static Reply clearings(Request req, Store store) {
        long[] period = period(null, req.param("startdate"), req.param("enddate"));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.User u : staff(store, req.param("depid"), req.param("salesmanid"))) {
            List<Store.Clearing> cleared = clearingsOf(store, Collections.singleton(u.userID), period);
            if (cleared.isEmpty()) continue;
            double rec = 0;
            for (Store.Clearing c : cleared) rec += c.money;
            double owed = 0;
            for (Store.Order o : store.orders) if (o.staffID == u.userID) owed += o.qianMoney;
            JsonObject j = new JsonObject();
            j.addProperty("staff_id", String.valueOf(u.userID));
            j.addProperty("staff_name", u.userName);
            j.addProperty("qian_money", money(owed));
            j.addProperty("rec_money", money(rec));
            rows.add(j);
        }
        JsonArray list = pageRows(rows, req);
        return Reply.data(list);
    }

    /** One salesman's orders cleared in the period: order, shop, total, still owed, cleared. */
    static Reply clearingOrders(Request req, Store store) {
        long[] period = period(null, req.param("startdate"), req.param("enddate"));
        Map<Long, Double> cleared = new LinkedHashMap<>();
        for (Store.Clearing c : clearingsOf(store, Collections.singleton(req.intParam("salesmanid", -1)), period)) {
            cleared.merge(c.orderID, c.money, Double::sum);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Long, Double> e : cleared.entrySet()) {
            Store.Order o = store.order(e.getKey());
            JsonObject j = new JsonObject();
            j.addProperty("orderCode", String.valueOf(e.getKey()));
            j.addProperty("custName", o != null ? o.custName : "");
            j.addProperty("staffName", o != null ? o.staffName : "");
            j.addProperty("totalMoney", money(o != null ? o.totalMoney : 0));
            j.addProperty("qianMoney", money(o != null ? o.qianMoney : 0));
            j.addProperty("recMoney", money(e.getValue()));
            rows.add(j);
        }
        JsonArray list = pageRows(rows, req);
        return Reply.data(list);
    }

    static String date(long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    /**
     * The boss's report pages (WebView, no common parameters): each a plain HTML table of the
     * records its path names, built from the stored data when asked.
     */
    static final class Pages {

        private interface Rows {
            List<String[]> rows(Request req, Store store);
        }

        private Pages() {
        }

        static void register(StubServer server) {
            page(server, "/staff/list", "员工列表", new String[]{"编号", "姓名", "角色", "部门", "手机"}, Pages::staffList);
            page(server, "/staff/signin", "签到记录", new String[]{"姓名", "登录时间", "设备"}, Pages::signins);
            page(server, "/staff/visit_track", "拜访轨迹", new String[]{"姓名", "时间", "客户", "地址"}, Pages::visitTrack);
            page(server, "/staff/visit_photo", "拜访照片", new String[]{"姓名", "时间", "客户", "照片"}, Pages::visitPhotos);
            page(server, "/sales/report", "销售报表", new String[]{"业务员", "订单数", "销售额", "实收", "欠款"}, Pages::salesReport);
            page(server, "/sales/order", "销售订单", new String[]{"单号", "时间", "客户", "业务员", "金额", "实收", "欠款"}, Pages::orderList);
            page(server, "/sales/staff_summary", "业务员销售明细", new String[]{"业务员", "商品", "数量", "金额"}, (r, s) -> goodsOf(s, o -> o.staffName));
            page(server, "/sales/goods_summary", "商品销售汇总", new String[]{"商品", "数量", "金额"}, (r, s) -> goods(s, 1, false));
            page(server, "/sales/goods_rank", "商品销售排行", new String[]{"商品", "数量", "金额"}, (r, s) -> goods(s, 1, true));
            page(server, "/sales/goods_rank_return", "商品退货排行", new String[]{"商品", "数量", "金额"}, (r, s) -> goods(s, 2, true));
            page(server, "/stock/market_rate", "铺市率", new String[]{"商品", "进货客户数", "客户总数", "铺市率"}, Pages::marketRate);
            page(server, "/customer/sales_goods", "客户商品销售", new String[]{"客户", "商品", "数量", "金额"}, (r, s) -> goodsOf(s, o -> o.custName));
            page(server, "/customer/sales_rank", "客户销售排行", new String[]{"客户", "订单数", "金额"}, Pages::customerRank);
            page(server, "/customer/info", "客户详情", new String[]{"项目", "内容"}, Pages::customerInfo);
            page(server, "/stock/car", "车存", new String[]{"车辆", "商品", "库存"}, Pages::carStock);
            page(server, "/stock/depot", "仓库库存", new String[]{"仓库", "商品", "库存"}, Pages::depotStock);
            page(server, "/stock/inventory", "库存汇总", new String[]{"商品", "仓库", "车上", "合计"}, Pages::inventory);
            page(server, "/stock/in_summary", "入库汇总", new String[]{"商品", "数量"}, (r, s) -> docGoods(s, 2));
            page(server, "/stock/out_summary", "出库汇总", new String[]{"商品", "数量"}, (r, s) -> docGoods(s, 1));
            page(server, "/stock/out_check", "出库核对", new String[]{"单号", "时间", "车辆", "仓库", "状态"}, (r, s) -> docs(s, 1));
            page(server, "/stock/in_check", "入库核对", new String[]{"单号", "时间", "车辆", "仓库", "状态"}, (r, s) -> docs(s, 2));
            page(server, "/stock/inventory_history", "盘点记录", new String[]{"单号", "时间", "车辆", "仓库", "状态"}, (r, s) -> docs(s, 3));
            page(server, "/account/collect", "收款汇总", new String[]{"业务员", "订单收款", "清欠", "合计"}, Pages::collect);
            page(server, "/account/company_cost", "公司费用", new String[]{"费用科目", "说明"}, (r, s) -> costs(s, 1));
            page(server, "/account/factory_cost", "厂家费用", new String[]{"费用科目", "说明"}, (r, s) -> costs(s, 2));
            page(server, "/account/cost_summary", "费用汇总", new String[]{"费用科目", "说明"}, (r, s) -> costs(s, 0));
            page(server, "/warning/visit", "漏店预警", new String[]{"客户", "拜访周期(天)", "上次拜访"}, Pages::visitWarning);
            page(server, "/warning/arrears", "逾期欠款", new String[]{"客户", "欠款", "预警金额"}, Pages::arrearsWarning);
        }

        private static void page(StubServer server, String path, String title, String[] head, Rows rows) {
            server.route(path, (req, store) -> Reply.html(title, table(head, rows.rows(req, store))));
        }

        static String table(String[] head, List<String[]> rows) {
            StringBuilder sb = new StringBuilder("<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\"><tr>");
            for (String h : head) sb.append("<th>").append(esc(h)).append("</th>");
            sb.append("</tr>");
            for (String[] row : rows) {
                sb.append("<tr>");
                for (String cell : row) sb.append("<td>").append(cell).append("</td>");
                sb.append("</tr>");
            }
            if (rows.isEmpty()) sb.append("<tr><td colspan=\"").append(head.length).append("\">暂无数据</td></tr>");
            return sb.append("</table>").toString();
        }

        static String esc(Object o) {
            return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }

        static String[] row(Object... cells) {
            String[] r = new String[cells.length];
            for (int i = 0; i < cells.length; i++) r[i] = esc(cells[i]);
            return r;
        }

        static List<Store.User> allStaff(Store store) {
            return staff(store, "", "");
        }

        static List<String[]> staffList(Request req, Store store) {
            List<String[]> rows = new ArrayList<>();
            for (Store.User u : store.users) {
                Store.Department d = store.department(u.depID);
                rows.add(row(u.userID, u.userName, u.roleName, d != null ? d.depName : "", u.mobile));
            }
            return rows;
        }

        static List<String[]> signins(Request req, Store store) {
            List<String[]> rows = new ArrayList<>();
            for (Store.Session s : store.sessions.values()) {
                rows.add(row(staffName(store, s.userID), date(s.loginTime / 1000), s.model));
            }
            return rows;
        }

        static List<String[]> visitTrack(Request req, Store store) {
            List<String[]> rows = new ArrayList<>();
            for (Store.Visit v : visits(store, ids(allStaff(store)), new long[]{0, Long.MAX_VALUE})) {
                Store.Shop shop = store.shop(v.custID);
                rows.add(row(staffName(store, v.staffID), date(v.visitTime), shop != null ? shop.custName : v.custID,
                        shop != null ? shop.address : ""));
            }
            return rows;
        }

        static List<String[]> visitPhotos(Request req, Store store) {
            List<String[]> rows = new ArrayList<>();
            for (Store.Visit v : visits(store, ids(allStaff(store)), new long[]{0, Long.MAX_VALUE})) {
                if (v.photos.isEmpty()) continue;
                Store.Shop shop = store.shop(v.custID);
                String[] r = row(staffName(store, v.staffID), date(v.visitTime), shop != null ? shop.custName : v.custID, "");
                StringBuilder img = new StringBuilder();
                for (String photo : v.photos) {
                    img.append("<img width=\"80\" src=\"").append(esc(req.baseUrl + "/shelf/" + photo)).append("\">");
                }
                r[3] = img.toString();
                rows.add(r);
            }
            return rows;
        }

        static List<Store.Order> allOrders(Store store) {
            return orders(store, ids(allStaff(store)), new long[]{Long.MIN_VALUE, Long.MAX_VALUE});
        }

        static List<String[]> salesReport(Request req, Store store) {
            List<String[]> rows = new ArrayList<>();
            for (Store.User u : allStaff(store)) {
                List<Store.Order> orders = orders(store, Collections.singleton(u.userID), new long[]{Long.MIN_VALUE, Long.MAX_VALUE});
                if (orders.isEmpty()) continue;
                double total = 0, paid = 0, owed = 0;
                for (Store.Order o : orders) {
                    total += o.totalMoney;
                    paid += paid(o);
                    owed += o.qianMoney;
                }
                rows.add(row(u.userName, orders.size(), money(total), money(paid), money(owed)));
            }
            return rows;
        }

        static List<String[]> orderList(Request req, Store store) {
            List<String[]> rows = new ArrayList<>();
            for (Store.Order o : allOrders(store)) {
                rows.add(row(o.orderID, date(o.addTime), o.custName, o.staffName, money(o.totalMoney), money(paid(o)),
                        money(o.qianMoney)));
            }
            return rows;
        }

        /** Goods summed per goods and unit for each salesman or customer (who names him on the order). */
        static List<String[]> goodsOf(Store store, java.util.function.Function<Store.Order, String> who) {
            Map<String, double[]> sums = new LinkedHashMap<>();
            for (Store.Order o : allOrders(store)) {
                for (Store.OrderGoods g : o.goodsList) {
                    double[] s = sums.computeIfAbsent(who.apply(o) + "\t" + g.goodsName + "\t" + g.goodsUnit, k -> new double[2]);
                    s[0] += g.goodsNum;
                    s[1] += g.goodsTotal;
                }
            }
            List<String[]> rows = new ArrayList<>();
            for (Map.Entry<String, double[]> e : sums.entrySet()) {
                String[] k = e.getKey().split("\t", -1);
                rows.add(row(k[0], k[1], money(e.getValue()[0]) + k[2], money(e.getValue()[1])));
            }
            return rows;
        }

        /** Goods of salesType 1 (sales) or 2 (returns), summed per goods and unit; ranked by money. */
        static List<String[]> goods(Store store, int salesType, boolean ranked) {
            Map<String, double[]> sums = new LinkedHashMap<>();
            for (Store.Order o : allOrders(store)) {
                for (Store.OrderGoods g : o.goodsList) {
                    if (g.salesType != salesType) continue;
                    double[] s = sums.computeIfAbsent(g.goodsName + "\t" + g.goodsUnit, k -> new double[2]);
                    s[0] += g.goodsNum;
                    s[1] += g.goodsTotal;
                }
            }
            List<Map.Entry<String, double[]>> list = new ArrayList<>(sums.entrySet());
            if (ranked) list.sort((a, b) -> Double.compare(b.getValue()[1], a.getValue()[1]));
            List<String[]> rows = new ArrayList<>();
            for (Map.Entry<String, double[]> e : list) {
                String[] k = e.getKey().split("\t", -1);
                rows.add(row(k[0], money(e.getValue()[0]) + k[1], money(e.getValue()[1])));
            }
            return rows;
        }

        static List<String[]> marketRate(Request req, Store store) {
            List<String[]> rows = new ArrayList<>();
            for (Store.Goods g : store.goods) {
                Set<Integer> shops = new HashSet<>();
                for (Store.Order o : allOrders(store)) {
                    for (Store.OrderGoods og : o.goodsList) if (og.goodsID == g.goodsID && og.salesType == 1) shops.add(o.custID);
                }
                int all = store.shops.size();
                rows.add(row(g.goodsName, shops.size(), all, all == 0 ? "0%" : money(100.0 * shops.size() / all) + "%"));
            }
            return rows;
        }

        static List<String[]> customerRank(Request req, Store store) {
            Map<String, double[]> sums = new LinkedHashMap<>();
            for (Store.Order o : allOrders(store)) {
                double[] s = sums.computeIfAbsent(o.custName, k -> new double[2]);
                s[0]++;
                s[1] += o.totalMoney;
            }
            List<Map.Entry<String, double[]>> list = new ArrayList<>(sums.entrySet());
            list.sort((a, b) -> Double.compare(b.getValue()[1], a.getValue()[1]));
            List<String[]> rows = new ArrayList<>();
            for (Map.Entry<String, double[]> e : list) rows.add(row(e.getKey(), (int) e.getValue()[0], money(e.getValue()[1])));
            return rows;
        }

        static List<String[]> customerInfo(Request req, Store store) {
            List<String[]> rows = new ArrayList<>();
            Store.Shop s = store.shop(req.intParam("cust_id", -1));
            if (s == null) return rows;
            double owed = 0;
            int orders = 0;
            for (Store.Order o : store.orders) {
                if (o.custID != s.custID) continue;
                orders++;
                owed += o.qianMoney;
            }
            int last = lastVisit(store, s);
            rows.add(row("客户", s.custName));
            rows.add(row("老板", s.boss));
            rows.add(row("电话", s.mobile));
            rows.add(row("地址", s.address));
            rows.add(row("建店人", staffName(store, s.addID)));
            rows.add(row("建店时间", date(s.addTime)));
            rows.add(row("上次拜访", last > 0 ? date(last) : "未拜访"));
            rows.add(row("订单数", orders));
            rows.add(row("欠款", money(owed)));
            return rows;
        }

        static List<String[]> carStock(Request req, Store store) {
            List<String[]> rows = new ArrayList<>();
            for (Store.Car c : store.cars) {
                for (Store.CarportRow r : store.carportRows(c)) rows.add(row(c.carNo, r.goodsName, r.readNum));
            }
            return rows;
        }

        static List<String[]> depotStock(Request req, Store store) {
            List<String[]> rows = new ArrayList<>();
            for (Store.Depot d : store.depots) {
                for (Map.Entry<Long, Integer> e : d.stock.entrySet()) {
                    Store.Goods g = store.goods(e.getKey());
                    rows.add(row(d.depotName, g != null ? g.goodsName : e.getKey(), store.readNum(e.getKey(), e.getValue())));
                }
            }
            return rows;
        }

        static List<String[]> inventory(Request req, Store store) {
            List<String[]> rows = new ArrayList<>();
            for (Store.Goods g : store.goods) {
                int depots = 0, cars = 0;
                for (Store.Depot d : store.depots) depots += d.stock.getOrDefault(g.goodsID, 0);
                for (Store.Car c : store.cars) cars += c.stock.getOrDefault(g.goodsID, 0);
                rows.add(row(g.goodsName, store.readNum(g.goodsID, depots), store.readNum(g.goodsID, cars),
                        store.readNum(g.goodsID, depots + cars)));
            }
            return rows;
        }

        /** Car-stock documents of a kind (1 apply = out of the depot, 2 return = into it, 3 count). */
        static List<String[]> docs(Store store, int kind) {
            List<String[]> rows = new ArrayList<>();
            String[] states = {"", "已申请", "已审核", "已出库", "已收货"};
            for (Store.CarportDoc d : store.carportDocs) {
                if (d.kind != kind) continue;
                Store.Car car = store.car(d.carID);
                Store.Depot depot = store.depot(d.depotID);
                rows.add(row(d.id, date(d.addTime), car != null ? car.carNo : "", depot != null ? depot.depotName : "",
                        d.cancelled ? "已取消" : d.status >= 0 && d.status < states.length ? states[d.status] : d.status));
            }
            return rows;
        }

        static List<String[]> docGoods(Store store, int kind) {
            Map<Long, Integer> sums = new LinkedHashMap<>();
            for (Store.CarportDoc d : store.carportDocs) {
                if (d.kind != kind || d.cancelled) continue;
                for (Store.CarportDocGoods g : d.goods) {
                    Store.Unit u = store.unit(g.unitID);
                    sums.merge(g.goodsID, (int) Math.round(g.goodsNum * (u != null ? u.unitRatio : 1)), Integer::sum);
                }
            }
            List<String[]> rows = new ArrayList<>();
            for (Map.Entry<Long, Integer> e : sums.entrySet()) {
                Store.Goods g = store.goods(e.getKey());
                rows.add(row(g != null ? g.goodsName : e.getKey(), store.readNum(e.getKey(), e.getValue())));
            }
            return rows;
        }

        static List<String[]> collect(Request req, Store store) {
            List<String[]> rows = new ArrayList<>();
            for (Store.User u : allStaff(store)) {
                double paid = 0, cleared = 0;
                for (Store.Order o : store.orders) if (o.staffID == u.userID) paid += paid(o);
                for (Store.Clearing c : store.clearings) if (c.staffID == u.userID) cleared += c.money;
                if (paid == 0 && cleared == 0) continue;
                rows.add(row(u.userName, money(paid), money(cleared), money(paid + cleared)));
            }
            return rows;
        }

        /** Cost subjects of a subType (0 = all). */
        static List<String[]> costs(Store store, int subType) {
            List<String[]> rows = new ArrayList<>();
            for (JsonElement e : store.table("cost_subject")) {
                JsonObject o = e.getAsJsonObject();
                if (subType != 0 && o.has("subType") && o.get("subType").getAsInt() != subType) continue;
                rows.add(row(o.has("subName") ? o.get("subName").getAsString() : "",
                        o.has("subRemark") ? o.get("subRemark").getAsString() : ""));
            }
            return rows;
        }

        static int lastVisit(Store store, Store.Shop shop) {
            int last = shop.visitTime;
            for (Store.Visit v : store.visits) if (v.custID == shop.custID) last = Math.max(last, v.visitTime);
            return last;
        }

        /** Shops not visited within their visit cycle. */
        static List<Store.Shop> unvisitedShops(Store store) {
            List<Store.Shop> list = new ArrayList<>();
            for (Store.Shop s : store.shops) {
                if (s.visitCycle > 0 && Store.now() - lastVisit(store, s) > s.visitCycle * 24L * 3600) list.add(s);
            }
            return list;
        }

        static double owed(Store store, Store.Shop shop) {
            double owed = 0;
            for (Store.Order o : store.orders) if (o.custID == shop.custID) owed += o.qianMoney;
            return owed;
        }

        /** Shops owing more than their warning amount. */
        static List<Store.Shop> overdueShops(Store store) {
            List<Store.Shop> list = new ArrayList<>();
            for (Store.Shop s : store.shops) if (owed(store, s) > 0 && owed(store, s) > s.warnMoney) list.add(s);
            return list;
        }

        /** (depot, goods) pairs with nothing left in stock. */
        static List<String> emptyStock(Store store) {
            List<String> list = new ArrayList<>();
            for (Store.Depot d : store.depots) {
                for (Store.Goods g : store.goods) {
                    if (d.stock.getOrDefault(g.goodsID, 0) <= 0) list.add(d.depotID + "/" + g.goodsID);
                }
            }
            return list;
        }

        static List<String[]> visitWarning(Request req, Store store) {
            List<String[]> rows = new ArrayList<>();
            for (Store.Shop s : unvisitedShops(store)) {
                int last = lastVisit(store, s);
                rows.add(row(s.custName, s.visitCycle, last > 0 ? date(last) : "未拜访"));
            }
            return rows;
        }

        static List<String[]> arrearsWarning(Request req, Store store) {
            List<String[]> rows = new ArrayList<>();
            for (Store.Shop s : overdueShops(store)) rows.add(row(s.custName, money(owed(store, s)), s.warnMoney));
            return rows;
        }
    }
}
