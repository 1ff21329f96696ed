package cn.ralletec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static cn.ralletec.stubserver.Helpers.num;
import static cn.ralletec.stubserver.Helpers.str;

/**
 * Boss: shops, displays, deposits, stock warning, arrears, staff track and password.
 *
 * Lists are worked out from the stored shops, orders, depot stock and the display and deposit
 * tables (see DisplayArrearsEndpoints and DepositEndpoints for their rows), for the staff the
 * department and salesman filters leave ("" = all), paged by "p" (BossReportEndpoints.PAGE_SIZE a
 * page). Dates come as yyyy-MM-dd, both days included; none given = no bound.
 */
final class BossEndpoints {

    private BossEndpoints() {
    }

    static void register(StubServer server) {
        server.sessionRoute("/index/get_customer", BossEndpoints::shops);
        server.sessionRoute("/index/get_display", BossEndpoints::displays);
        server.sessionRoute("/index/get_display_detail", BossEndpoints::displayShops);
        server.sessionRoute("/index/get_deposit", BossEndpoints::deposits);
        server.sessionRoute("/index/get_deposit_shop", BossEndpoints::depositShops);
        server.sessionRoute("/index/get_depot_warning", BossEndpoints::stockWarning);
        server.sessionRoute("/index/get_arrears_list", BossEndpoints::arrears);
        server.sessionRoute("/index/get_arrears_detail", BossEndpoints::arrearsOrders);
        server.sessionRoute("/index/get_arrears_order", BossEndpoints::arrearsOrder);
        server.sessionRoute("/index/editPwd", BossEndpoints::changePassword);
    }

    // ---- filters ----

    /** The staff ids the filters leave, or null when neither filter is set (= everybody). */
    static Set<Integer> staffFilter(Store store, String depId, String staffId) {
        if (!BossReportEndpoints.set(depId) && !BossReportEndpoints.set(staffId)) return null;
        return BossReportEndpoints.ids(BossReportEndpoints.staff(store, depId, staffId));
    }

    /** [first second, first second after) of the days given, or everything when one is missing. */
    static long[] days(String begin, String end) {
        if (begin == null || begin.trim().isEmpty() || end == null || end.trim().isEmpty()) {
            return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
        }
        return BossReportEndpoints.period(null, begin, end);
    }

    static boolean matches(String keyword, String... texts) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        for (String t : texts) if (t != null && t.contains(keyword.trim())) return true;
        return false;
    }

    static List<JsonObject> rows(Store store, String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.table(table)) list.add(e.getAsJsonObject());
        return list;
    }

    // ---- shops ----

    /** Shops (of the filtered staff's lines or added by them) matching the keyword; count = all matches. */
    static Reply shops(Request req, Store store) {
        Set<Integer> staff = staffFilter(store, req.param("depid"), req.param("salesmanid"));
        Set<Store.Shop> shops = new LinkedHashSet<>();
        if (staff == null) {
            shops.addAll(store.shops);
        } else {
            for (int id : staff) shops.addAll(store.shopsOf(id));
        }
        List<Store.Shop> found = new ArrayList<>();
        for (Store.Shop s : shops) {
            if (matches(req.param("keyword"), s.custName, s.boss, s.mobile, s.address)) found.add(s);
        }
        found.sort(Comparator.comparingInt((Store.Shop s) -> s.custID));
        JsonArray data = new JsonArray();
        for (Store.Shop s : BossReportEndpoints.page(found, req)) {
            JsonObject j = new JsonObject();
            j.addProperty("cust_id", String.valueOf(s.custID));
            j.addProperty("cust_name", s.custName);
            j.addProperty("address", s.address);
            j.addProperty("boss", s.boss);
            j.addProperty("mobile", s.mobile);
            j.addProperty("add_time", String.valueOf(s.addTime));
            j.addProperty("visit_time", String.valueOf(BossReportEndpoints.Pages.lastVisit(store, s)));
            data.add(j);
        }
        JsonObject o = Reply.success("ok");
        o.addProperty("count", found.size());
        o.add("data", data);
        return Reply.json(o);
    }

    // ---- displays ----

    /** Each display activity with the number of shops the filtered staff joined to it. */
    static Reply displays(Request req, Store store) {
        Set<Integer> staff = staffFilter(store, req.param("depid"), req.param("salesmanid"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : rows(store, "display_template")) {
            int count = 0;
            for (JsonObject s : rows(store, "display_shop_money")) {
                if (num(s, "displayID") == num(t, "displayID") && (staff == null || staff.contains((int) num(s, "staffID")))) {
                    count++;
                }
            }
            if (staff != null && count == 0) continue;
            JsonObject j = new JsonObject();
            j.addProperty("display_id", str(t, "displayID"));
            j.addProperty("displayName", str(t, "displayName"));
            j.addProperty("count", String.valueOf(count));
            list.add(j);
        }
        JsonArray data = BossReportEndpoints.pageRows(list, req);
        return Reply.data(data);
    }

    /** The shops of one display activity joined in the days given, with their paid and unpaid periods. */
    static Reply displayShops(Request req, Store store) {
        long[] days = days(req.param("startdate"), req.param("enddate"));
        int displayID = req.intParam("display_id", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : rows(store, "display_shop_money")) {
            if (num(s, "displayID") != displayID || !BossReportEndpoints.in(days, (long) num(s, "addTime"))
                    || !matches(req.param("keyword"), str(s, "custName"))) {
                continue;
            }
            int issues = 0;
            int paid = 0;
            for (JsonObject c : rows(store, "display_shop_cash")) {
                if (num(c, "displayID") == displayID && num(c, "custID") == num(s, "custID")) {
                    issues++;
                    if (num(c, "cashState") == 3) paid++;
                }
            }
            JsonObject j = new JsonObject();
            j.addProperty("displayId", str(s, "displayID"));
            j.addProperty("csutId", str(s, "custID"));
            j.addProperty("custName", str(s, "custName"));
            j.addProperty("cashIssue", String.valueOf(issues));
            j.addProperty("cashEd", String.valueOf(paid));
            j.addProperty("cashNo", String.valueOf(issues - paid));
            list.add(j);
        }
        JsonArray rows = BossReportEndpoints.pageRows(list, req);
        JsonObject data = new JsonObject();
        data.add("list", rows);
        return Reply.data(data);
    }

    // ---- deposits ----

    /** Each deposit programme with the shops the filtered staff joined and their money summed. */
    static Reply deposits(Request req, Store store) {
        Set<Integer> staff = staffFilter(store, req.param("depid"), req.param("salesmanid"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : rows(store, "deposit_template")) {
            int count = 0;
            double reserve = 0, collect = 0, balance = 0;
            for (JsonObject s : rows(store, "deposit_shop_money")) {
                if (num(s, "depositID") != num(t, "depositID") || (staff != null && !staff.contains((int) num(s, "staffID")))) {
                    continue;
                }
                count++;
                reserve += num(s, "reserveMoney");
                collect += num(s, "collectMoney");
                balance += num(s, "balanceMoney");
            }
            if (staff != null && count == 0) continue;
            JsonObject j = new JsonObject();
            j.addProperty("deposit_id", str(t, "depositID"));
            j.addProperty("depositName", str(t, "depositName"));
            j.addProperty("count", String.valueOf(count));
            j.addProperty("reserveMoney", BossReportEndpoints.money(reserve));
            j.addProperty("collectMoney", BossReportEndpoints.money(collect));
            j.addProperty("balanceMoney", BossReportEndpoints.money(balance));
            j.addProperty("isClosed", t.has("isClosed") ? str(t, "isClosed") : "0");
            list.add(j);
        }
        JsonArray data = BossReportEndpoints.pageRows(list, req);
        return Reply.data(data);
    }

    /**
     * The shops of one deposit programme joined in the days given; status 1 = running,
     * 2 = closed, 3 = finished. The totals cover every matching shop, not only the page.
     */
    static Reply depositShops(Request req, Store store) {
        long[] days = days(req.param("startdate"), req.param("enddate"));
        int depositID = req.intParam("deposit_id", -1);
        List<JsonObject> list = new ArrayList<>();
        double reserve = 0, collect = 0, balance = 0;
        for (JsonObject s : rows(store, "deposit_shop_money")) {
            if (num(s, "depositID") != depositID || !BossReportEndpoints.in(days, (long) num(s, "addTime"))
                    || !matches(req.param("keyword"), str(s, "custName"))) {
                continue;
            }
            reserve += num(s, "reserveMoney");
            collect += num(s, "collectMoney");
            balance += num(s, "balanceMoney");
            JsonObject j = new JsonObject();
            j.addProperty("custName", str(s, "custName"));
            j.addProperty("reserveMoney", BossReportEndpoints.money(num(s, "reserveMoney")));
            j.addProperty("collectMoney", BossReportEndpoints.money(num(s, "collectMoney")));
            j.addProperty("balanceMoney", BossReportEndpoints.money(num(s, "balanceMoney")));
            j.addProperty("isWarn", String.valueOf((int) num(s, "isWarn")));
            j.addProperty("status", num(s, "isClosed") == 1 ? "2" : num(s, "isFinish") == 1 ? "3" : "1");
            list.add(j);
        }
        JsonArray rows = BossReportEndpoints.pageRows(list, req);
        JsonObject total = new JsonObject();
        total.addProperty("totalReserve", BossReportEndpoints.money(reserve));
        total.addProperty("totalCollect", BossReportEndpoints.money(collect));
        total.addProperty("totalBalance", BossReportEndpoints.money(balance));
        JsonObject data = new JsonObject();
        data.add("list", rows);
        data.add("total", total);
        return Reply.data(data);
    }

    // ---- stock warning ----

    /**
     * Goods a depot of the department (depid) or the depot (stockid) has run out of
     * (stock_status 0, the home's depot alert) or holds more of than its "stock_limit" row's
     * maxNum allows (stock_status 1). stock_limit rows: {depotID, goodsID, maxNum}, in the
     * goods' smallest unit.
     */
    static Reply stockWarning(Request req, Store store) {
        String depId = req.param("depid");
        String depotId = req.param("stockid");
        List<JsonObject> list = new ArrayList<>();
        for (Store.Depot d : store.depots) {
            if (BossReportEndpoints.set(depId) && !depId.trim().equals(String.valueOf(d.depID))) continue;
            if (BossReportEndpoints.set(depotId) && !depotId.trim().equals(String.valueOf(d.depotID))) continue;
            for (Store.Goods g : store.goods) {
                int stock = d.stock.getOrDefault(g.goodsID, 0);
                String status = null;
                if (stock <= 0) {
                    status = "0";
                } else {
                    for (JsonObject limit : rows(store, "stock_limit")) {
                        if (num(limit, "depotID") == d.depotID && num(limit, "goodsID") == g.goodsID
                                && stock > num(limit, "maxNum")) {
                            status = "1";
                        }
                    }
                }
                if (status == null) continue;
                JsonObject j = new JsonObject();
                j.addProperty("stock_name", d.depotName);
                j.addProperty("goods_name", g.goodsName);
                j.addProperty("read_num", stock <= 0 ? "0" : store.readNum(g.goodsID, stock));
                j.addProperty("stock_status", status);
                list.add(j);
            }
        }
        JsonArray data = BossReportEndpoints.pageRows(list, req);
        return Reply.data(data);
    }

    // ---- arrears ----

    /** Orders still owing something, placed in the days given, newest first. */
    static List<Store.Order> owing(Store store, Set<Integer> staff, long[] days) {
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.qianMoney > 0 && (staff == null || staff.contains(o.staffID)) && BossReportEndpoints.in(days, o.addTime)) {
                list.add(o);
            }
        }
        Collections.sort(list, Comparator.comparingLong((Store.Order o) -> o.addTime).reversed());
        return list;
    }

    /** Per salesman of the department: how many orders still owe; zong = all of them and their money. */
    static Reply arrears(Request req, Store store) {
        long[] days = days(req.param("startdate"), req.param("enddate"));
        JsonArray list = new JsonArray();
        int count = 0;
        double money = 0;
        for (Store.User u : BossReportEndpoints.staff(store, req.param("depid"), "")) {
            List<Store.Order> orders = owing(store, Collections.singleton(u.userID), days);
            if (orders.isEmpty()) continue;
            count += orders.size();
            for (Store.Order o : orders) money += o.qianMoney;
            JsonObject j = new JsonObject();
            j.addProperty("staff_id", String.valueOf(u.userID));
            j.addProperty("staff_name", u.userName);
            j.addProperty("dep_id", String.valueOf(u.depID));
            j.addProperty("org_id", String.valueOf(u.orgID));
            j.addProperty("num", String.valueOf(orders.size()));
            list.add(j);
        }
        JsonObject zong = new JsonObject();
        zong.addProperty("zong", String.valueOf(count));
        zong.addProperty("money", BossReportEndpoints.money(money));
        JsonObject data = new JsonObject();
        data.add("zong", zong);
        data.add("list", list);
        return Reply.data(data);
    }

    /** One salesman's owing orders in the days given, paged; zong = what they owe in all. */
    static Reply arrearsOrders(Request req, Store store) {
        List<Store.Order> orders = owing(store, Collections.singleton(req.intParam("salesmanid", -1)),
                days(req.param("startdate"), req.param("enddate")));
        double money = 0;
        for (Store.Order o : orders) money += o.qianMoney;
        JsonArray list = new JsonArray();
        for (Store.Order o : BossReportEndpoints.page(orders, req)) {
            JsonObject j = new JsonObject();
            j.addProperty("orderCode", String.valueOf(o.orderID));
            j.addProperty("custName", o.custName);
            j.addProperty("staffName", o.staffName);
            j.addProperty("addTime", String.valueOf(o.addTime));
            j.addProperty("qianMoney", BossReportEndpoints.money(o.qianMoney));
            list.add(j);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("zong", BossReportEndpoints.money(money));
        return Reply.data(data);
    }

    /** One order (ordercode = its id): its money and goods. */
    static Reply arrearsOrder(Request req, Store store) {
        Store.Order order = null;
        try {
            order = store.order(Long.parseLong(req.param("ordercode", "").trim()));
        } catch (NumberFormatException ignored) {
            // not an order id: no such order
        }
        if (order == null) return Reply.fail("订单不存在");
        String paid = BossReportEndpoints.money(order.totalMoney - order.qianMoney);
        JsonObject info = new JsonObject();
        info.addProperty("orderCode", String.valueOf(order.orderID));
        info.addProperty("custName", order.custName);
        info.addProperty("addTime", String.valueOf(order.addTime));
        info.addProperty("totalMoney", BossReportEndpoints.money(order.totalMoney));
        info.addProperty("realMoney", paid);
        info.addProperty("real_money", paid);
        info.addProperty("qianMoney", BossReportEndpoints.money(order.qianMoney));
        info.addProperty("salesman_money", BossReportEndpoints.money(order.payMoney));
        info.addProperty("driver_money", BossReportEndpoints.money(order.driverMoney));
        info.addProperty("order_model", String.valueOf(order.orderModel));
        info.addProperty("ordeRremark", order.orderRemark);
        JsonArray goods = new JsonArray();
        for (Store.OrderGoods g : order.goodsList) {
            JsonObject j = new JsonObject();
            j.addProperty("goodsName", g.goodsName);
            j.addProperty("goodsUnit", g.goodsUnit);
            j.addProperty("goodsPrice", BossReportEndpoints.money(g.goodsPrice));
            j.addProperty("orderNum", BossReportEndpoints.money(g.goodsNum));
            j.addProperty("goodsTotal", BossReportEndpoints.money(g.goodsTotal));
            goods.add(j);
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("goods", goods);
        return Reply.data(data);
    }

    // ---- password ----

    /** oldpwd must be the account's password; newpwd (not empty) replaces it for the next login. */
    static Reply changePassword(Request req, Store store) {
        Store.User user = store.user(req.userID());
        String oldPwd = req.param("oldpwd", "");
        String newPwd = req.param("newpwd", "");
        if (!user.password.equals(oldPwd)) return Reply.fail("原密码不正确");
        if (newPwd.trim().isEmpty()) return Reply.fail("请输入新密码");
        user.password = newPwd;
        return Reply.ok("密码修改成功");
    }
}
