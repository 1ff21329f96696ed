package cn.ralletec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static cn.ralletec.stubserver.Helpers.num;
import static cn.ralletec.stubserver.Helpers.row;

/**
 * Salesman home: today's and month's figures (the home's pager), the summary of a date range
 * (SalesmanTodaySummaryActivity) and expense claims (SalesmanSubjectList/AddActivity), all worked
 * out from the store: the salesman's orders, clearings, visits and claims.
 */
final class SalesmanHomeEndpoints {

    private SalesmanHomeEndpoints() {
    }

    static void register(StubServer server) {
        server.sessionRoute("/data/get_today_sales.html", SalesmanHomeEndpoints::todaySales);
        server.sessionRoute("/data/get_today_summary.html", SalesmanHomeEndpoints::summary);
        server.sessionRoute("/cost/list.html", SalesmanHomeEndpoints::costList);
        server.sessionRoute("/cost/apply.html", SalesmanHomeEndpoints::costApply);
    }

    /** Today's figures and the month's total against the salesman's task: {today: TodaySummary}. */
    static Reply todaySales(Request req, Store store) {
        Store.User user = store.user(req.userID());
        LocalDate today = LocalDate.now();
        JsonObject o = Reply.success("ok");
        o.add("today", figures(store, user, today, today));
        return Reply.json(o);
    }

    /**
     * A date range (start, end as yyyy-MM-dd, both included): the figures, the goods sold and
     * returned, the shops that cleared arrears and the shops left owing on the range's orders.
     */
    static Reply summary(Request req, Store store) {
        Store.User user = store.user(req.userID());
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(req.param("start", ""));
            end = LocalDate.parse(req.param("end", ""));
        } catch (DateTimeParseException e) {
            return Reply.fail("日期格式错误");
        }
        if (end.isBefore(start)) {
            return Reply.fail("结束日期不能早于开始日期");
        }
        long from = Helpers.day(start);
        long to = Helpers.day(end.plusDays(1));

        Map<String, JsonObject> sales = new LinkedHashMap<>();
        Map<String, JsonObject> returns = new LinkedHashMap<>();
        JsonArray arrearsShops = new JsonArray();
        double salesArrears = 0;
        for (Store.Order order : ordersOf(store, user, from, to)) {
            for (Store.OrderGoods g : order.goodsList) {
                addGoods(g.salesType == 1 ? sales : returns, store, g);
            }
            if (order.qianMoney > 0) {
                salesArrears += order.qianMoney;
                arrearsShops.add(shopRow(order.custID, order.custName, order.totalMoney, order.payMoney,
                        order.qianMoney, order.addTime));
            }
        }
        JsonArray clearShops = new JsonArray();
        double clearTotal = 0;
        for (Store.Clearing c : store.clearings) {
            if (c.staffID == user.userID && c.addTime >= from && c.addTime < to) {
                clearTotal += c.money;
                Store.Order order = store.order(c.orderID);
                Store.Shop shop = store.shop(c.custID);
                clearShops.add(shopRow(c.custID, shop != null ? shop.custName : "",
                        order != null ? order.totalMoney : 0, c.money, order != null ? order.qianMoney : 0, c.addTime));
            }
        }

        JsonObject o = Reply.success("ok");
        o.add("today", figures(store, user, start, end));
        o.addProperty("clearTotal", SyncEndpoints.round2(clearTotal));
        o.addProperty("salesArrears", SyncEndpoints.round2(salesArrears));
        o.add("salesOrderList", values(sales));
        o.add("returnOrderList", values(returns));
        o.add("arrearsShopList", arrearsShops);
        o.add("clearShopList", clearShops);
        return Reply.json(o);
    }

    /** The salesman's expense claims added in the range (start, end as yyyy-MM-dd): {list}. */
    static Reply costList(Request req, Store store) {
        Store.User user = store.user(req.userID());
        long from;
        long to;
        try {
            from = Helpers.day(LocalDate.parse(req.param("start", "")));
            to = Helpers.day(LocalDate.parse(req.param("end", "")).plusDays(1));
        } catch (DateTimeParseException e) {
            return Reply.fail("日期格式错误");
        }
        List<Store.CostApply> list = new ArrayList<>();
        for (Store.CostApply a : store.costApplies) {
            if (a.staffID == user.userID && a.addTime >= from && a.addTime < to) {
                list.add(a);
            }
        }
        list.sort((a, b) -> a.addTime != b.addTime ? Integer.compare(b.addTime, a.addTime) : Long.compare(b.appID, a.appID));
        JsonObject o = Reply.success("查询成功");
        o.add("list", Reply.tree(list));
        return Reply.json(o);
    }

    /** A new expense claim: fee, payStyle (a pay_style id), subID (a cost_subject id), remark. */
    static Reply costApply(Request req, Store store) {
        Store.User user = store.user(req.userID());
        double fee = req.doubleParam("fee", 0);
        if (fee <= 0) {
            return Reply.fail("请填写正确的申请费用");
        }
        JsonObject subject = row(store.table("cost_subject"), "subID", req.intParam("subID", 0));
        if (subject == null) {
            return Reply.fail("费用科目不存在");
        }
        if (row(store.table("pay_style"), "styleID", req.intParam("payStyle", 0)) == null) {
            return Reply.fail("支付方式不存在");
        }
        Store.CostApply a = new Store.CostApply();
        long max = 0;
        for (Store.CostApply c : store.costApplies) {
            max = Math.max(max, c.appID);
        }
        a.appID = store.nextId("cost_apply", max + 1);
        a.subID = subject.get("subID").getAsInt();
        a.subName = subject.get("subName").getAsString();
        a.subType = subject.has("subType") ? subject.get("subType").getAsInt() : 0;
        a.payStyle = req.intParam("payStyle", 0);
        a.costFee = SyncEndpoints.round2(fee);
        a.costRemark = req.param("remark", "");
        a.addTime = Store.now();
        a.staffID = user.userID;
        store.costApplies.add(a);
        return Reply.ok("申请成功");
    }

    // ---- figures ----

    /**
     * TodaySummary for the days from..to (both included): the orders' count, total and money
     * taken, the clearings, today's line and visits, deposits and display payouts, what the
     * salesman's shops still owe, and the month (of the last day) against the task.
     */
    private static JsonObject figures(Store store, Store.User user, LocalDate from, LocalDate to) {
        long start = Helpers.day(from);
        long end = Helpers.day(to.plusDays(1));
        int ordersNum = 0;
        double ordersTotal = 0;
        double ordersMoney = 0;
        for (Store.Order order : ordersOf(store, user, start, end)) {
            ordersNum++;
            ordersTotal += order.totalMoney;
            ordersMoney += order.payMoney;
        }
        int clearNum = 0;
        double cleared = 0;
        for (Store.Clearing c : store.clearings) {
            if (c.staffID == user.userID && c.addTime >= start && c.addTime < end) {
                clearNum++;
                cleared += c.money;
            }
        }
        Set<Integer> custIDs = new HashSet<>();
        for (Store.Shop s : store.shopsOf(user.userID)) {
            custIDs.add(s.custID);
        }
        double arrearsTotal = 0;
        for (Store.Order order : store.orders) {
            if (custIDs.contains(order.custID)) {
                arrearsTotal += order.qianMoney;
            }
        }
        double depositTotal = 0;
        double depositMoney = 0;
        for (JsonElement e : store.table("deposit_shop_money")) {
            JsonObject r = e.getAsJsonObject();
            if (custIDs.contains((int) num(r, "custID")) && within(num(r, "addTime"), start, end)) {
                depositTotal += num(r, "reserveMoney");
                depositMoney += num(r, "collectMoney");
            }
        }
        double displayMoney = 0;
        for (JsonElement e : store.table("display_shop_cash")) {
            JsonObject r = e.getAsJsonObject();
            if (custIDs.contains((int) num(r, "custID")) && within(num(r, "checkTime"), start, end)) {
                displayMoney += num(r, "checkMoney");
            }
        }

        // Today's line: the salesman's line for this weekday (lineDays 1 = Monday ... 7 = Sunday).
        int lineID = 0;
        Set<Integer> lineShops = new HashSet<>();
        int weekday = LocalDate.now().getDayOfWeek().getValue();
        for (Store.Line line : store.linesOf(user.userID)) {
            if (line.lineDays == weekday) {
                lineID = line.lineID;
                break;
            }
        }
        for (Store.LineShop ls : store.lineShops) {
            if (ls.lineID == lineID && lineID != 0) {
                lineShops.add(ls.custID);
            }
        }
        Set<Integer> visited = new HashSet<>();
        for (Store.Visit v : store.visits) {
            if (v.staffID == user.userID && v.visitTime >= start && v.visitTime < end) {
                visited.add(v.custID);
            }
        }

        long monthStart = Helpers.day(to.withDayOfMonth(1));
        long monthEnd = Helpers.day(to.withDayOfMonth(1).plusMonths(1));
        double monthTotal = 0;
        for (Store.Order order : ordersOf(store, user, monthStart, monthEnd)) {
            monthTotal += order.totalMoney;
        }

        JsonObject t = new JsonObject();
        t.addProperty("todayDate", to.toString());
        t.addProperty("lineID", lineID);
        t.addProperty("todayLine", lineShops.size());
        t.addProperty("todayVisit", visited.size());
        t.addProperty("todayOrdersNum", ordersNum);
        t.addProperty("todayOrdersTotal", SyncEndpoints.round2(ordersTotal));
        t.addProperty("todayOrdersMoney", SyncEndpoints.round2(ordersMoney));
        t.addProperty("todayClear", clearNum);
        t.addProperty("todayArrears", SyncEndpoints.round2(cleared));
        t.addProperty("arrearsTotal", SyncEndpoints.round2(arrearsTotal));
        t.addProperty("todayDepositTotal", SyncEndpoints.round2(depositTotal));
        t.addProperty("todayDepositMoney", SyncEndpoints.round2(depositMoney));
        t.addProperty("todayDisplayMoney", SyncEndpoints.round2(displayMoney));
        t.addProperty("todayTotal", SyncEndpoints.round2(ordersTotal));
        t.addProperty("todayMoney", SyncEndpoints.round2(ordersMoney + cleared));
        t.addProperty("monthTask", user.monthTask);
        t.addProperty("monthTotal", SyncEndpoints.round2(monthTotal));
        return t;
    }

    /** The salesman's orders placed in [from, to). */
    private static List<Store.Order> ordersOf(Store store, Store.User user, long from, long to) {
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order order : store.orders) {
            if (order.staffID == user.userID && order.addTime >= from && order.addTime < to) {
                list.add(order);
            }
        }
        return list;
    }

    /** Adds an order line to the OrderCheckGoods rows, one per unit, style and price. */
    private static void addGoods(Map<String, JsonObject> rows, Store store, Store.OrderGoods g) {
        String key = g.unitID + "/" + g.salesStyle + "/" + g.goodsPrice;
        JsonObject r = rows.get(key);
        if (r == null) {
            Store.Goods goods = store.goods(g.goodsID);
            r = new JsonObject();
            r.addProperty("salesStyle", String.valueOf(g.salesStyle));
            r.addProperty("unitID", String.valueOf(g.unitID));
            r.addProperty("goodsName", g.goodsName);
            r.addProperty("goodsPrice", text(g.goodsPrice));
            r.addProperty("goodsUnit", g.goodsUnit);
            r.addProperty("goodsNum", "0");
            r.addProperty("goodsTotal", "0");
            r.addProperty("barCode", goods != null ? goods.barCode : "");
            rows.put(key, r);
        }
        r.addProperty("goodsNum", text(Double.parseDouble(r.get("goodsNum").getAsString()) + g.goodsNum));
        r.addProperty("goodsTotal", text(SyncEndpoints.round2(
                Double.parseDouble(r.get("goodsTotal").getAsString()) + g.goodsTotal)));
    }

    /** An OrderCheckShop row (all strings, the time as the screen shows it). */
    private static JsonObject shopRow(int custID, String custName, double total, double pay, double qian, int time) {
        JsonObject r = new JsonObject();
        r.addProperty("custID", String.valueOf(custID));
        r.addProperty("custName", custName);
        r.addProperty("totalMoney", text(total));
        r.addProperty("payMoney", text(pay));
        r.addProperty("qianMoney", text(qian));
        r.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time * 1000L)));
        return r;
    }

    private static JsonArray values(Map<String, JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows.values()) {
            a.add(r);
        }
        return a;
    }

    private static boolean within(double time, long from, long to) {
        return time >= from && time < to;
    }

    /** 4.0 → "4", 3.5 → "3.5". */
    private static String text(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(SyncEndpoints.round2(v));
    }
}
