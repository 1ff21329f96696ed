package cn.ralletec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import static cn.ralletec.stubserver.Helpers.num;
import static cn.ralletec.stubserver.Helpers.ofShop;
import static cn.ralletec.stubserver.Helpers.row;
import static cn.ralletec.stubserver.Helpers.str;

/**
 * Prepaid deposits: joining, orders against a deposit, collecting and refunding, summaries.
 *
 * The data lives in the store's tables as the app reads them: deposit_template(_goods, _shop) are
 * the activities, deposit_shop_money one row per shop that joined an activity (DepositShop fields
 * plus addTime), deposit_shop_goods its goods (DepositShopGoods; balanceNum in the goods' smallest
 * unit), deposit_record the money collected and refunded.
 */
final class DepositEndpoints {

    private DepositEndpoints() {
    }

    static void register(StubServer server) {
        server.sessionRoute("/data/deposit.html", DepositEndpoints::shopDeposits);
        server.sessionRoute("/deposit/add.html", DepositEndpoints::join);
        server.sessionRoute("/deposit/collect.html", DepositEndpoints::collect);
        server.sessionRoute("/deposit/order.html", DepositEndpoints::order);
    }

    /** custID: the shop's deposits and goods, and every activity with its goods and shops. */
    static Reply shopDeposits(Request req, Store store) {
        return Helpers.shopTables(store, req.intParam("custID", 0), new String[]{"deposit_shop_money", "deposit_shop_goods"},
                new String[]{"deposit_template", "deposit_template_goods", "deposit_template_shop"});
    }

    /**
     * A shop joins an activity: custID, depositID, reserve, give, collect, remark, goods (JSON
     * [{goodsType 0 reserve / 1 give, goodsNum, goodsPrice, goodsID, unitID}]), latitude,
     * longitude, payStyle. is_warn = 1 when the goods are not worth the reserve and give money.
     */
    static Reply join(Request req, Store store) {
        Store.Shop shop = store.shop(req.intParam("custID", 0));
        int depositID = req.intParam("depositID", 0);
        JsonObject template = row(store.table("deposit_template"), "depositID", depositID);
        if (shop == null) {
            return Reply.fail("客户不存在");
        }
        if (template == null || num(template, "endTime") < Store.now()) {
            return Reply.fail("活动不存在或已结束");
        }
        if (row(store.table("deposit_shop_money"), "depositID", depositID, shop.custID) != null) {
            return Reply.fail("该客户已参加此活动");
        }
        double reserve = req.doubleParam("reserve", -1);
        double give = req.doubleParam("give", 0);
        double collect = req.doubleParam("collect", -1);
        if (reserve <= 0 || collect < 0 || collect > reserve) {
            return Reply.fail("金额不正确");
        }
        JsonArray goods = JsonParser.parseString(req.param("goods", "[]")).getAsJsonArray();
        if (goods.size() == 0) {
            return Reply.fail("请选择活动商品");
        }
        double worth = 0;
        boolean asTemplate = true;
        JsonArray rows = new JsonArray();
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            Store.Unit unit = store.unit((long) num(g, "unitID"));
            Store.Goods item = unit == null ? null : store.goods(unit.goodsID);
            if (item == null || num(g, "goodsNum") <= 0) {
                return Reply.fail("活动商品不正确");
            }
            int type = (int) num(g, "goodsType");
            double count = num(g, "goodsNum");
            worth += count * num(g, "goodsPrice");
            JsonObject t = templateGoods(store, depositID, type, unit.unitID);
            asTemplate &= t != null && num(t, "goodsNum") == count;
            int base = (int) Math.round(count * unit.unitRatio);
            JsonObject r = new JsonObject();
            r.addProperty("depositID", depositID);
            r.addProperty("custID", shop.custID);
            r.addProperty("goodsID", item.goodsID);
            r.addProperty("goodsType", type);
            r.addProperty("brandID", item.brandID);
            r.addProperty("unitID", unit.unitID);
            r.addProperty("goodsName", item.goodsName);
            r.addProperty("goodsPrice", num(g, "goodsPrice"));
            r.addProperty("goodsUnit", unit.unitName);
            r.addProperty("reserveNum", (int) count);
            r.addProperty("reserveRead", store.readNum(item.goodsID, base));
            r.addProperty("balanceNum", base);
            r.addProperty("balanceRead", store.readNum(item.goodsID, base));
            rows.add(r);
        }
        int warn = Math.abs(worth - reserve - give) > 0.005 ? 1 : 0;
        JsonObject d = new JsonObject();
        d.addProperty("depositID", depositID);
        d.addProperty("custID", shop.custID);
        d.addProperty("depositName", str(template, "depositName"));
        d.addProperty("custName", shop.custName);
        d.addProperty("reserveMoney", reserve);
        d.addProperty("giveMoney", give);
        d.addProperty("collectMoney", collect);
        d.addProperty("balanceMoney", SyncEndpoints.round2(collect + give));
        d.addProperty("arrearsMoney", SyncEndpoints.round2(reserve - collect));
        d.addProperty("depositRemark", req.param("remark", ""));
        d.addProperty("giveCondition", (int) num(template, "giveCondition"));
        d.addProperty("isWarn", warn);
        d.addProperty("isCheck", asTemplate ? 1 : 0);
        d.addProperty("isClosed", 0);
        d.addProperty("isFinish", 0);
        d.addProperty("addTime", Store.now());
        d.addProperty("staffID", req.userID());
        store.table("deposit_shop_money").add(d);
        store.table("deposit_shop_goods").addAll(rows);
        if (collect > 0) {
            record(store, req, shop.custID, depositID, collect);
        }
        JsonObject o = Reply.success(warn == 1 ? "参加成功，金额与商品不符，待核查" : "参加成功");
        o.addProperty("is_warn", warn);
        return Reply.json(o);
    }

    /**
     * Money on a deposit: custID, depositID, money (negative = a refund), payStyle, remark.
     * Without the activity's isCollect a collection may not exceed what is still owed (arrears);
     * a refund may not exceed the balance.
     */
    static Reply collect(Request req, Store store) {
        int custID = req.intParam("custID", 0);
        int depositID = req.intParam("depositID", 0);
        JsonObject d = row(store.table("deposit_shop_money"), "depositID", depositID, custID);
        if (d == null) {
            return Reply.fail("客户未参加此活动");
        }
        double money = req.doubleParam("money", 0);
        if (money == 0) {
            return Reply.fail("金额不正确");
        }
        JsonObject template = row(store.table("deposit_template"), "depositID", depositID);
        boolean free = template != null && num(template, "isCollect") == 1;
        if (money > 0 && !free && money > num(d, "arrearsMoney") + 0.005) {
            return Reply.fail("收款金额不得大于欠款金额");
        }
        if (money < 0 && -money > num(d, "balanceMoney") + 0.005) {
            return Reply.fail("退款金额不得大于客户余额");
        }
        d.addProperty("collectMoney", SyncEndpoints.round2(num(d, "collectMoney") + money));
        d.addProperty("arrearsMoney", SyncEndpoints.round2(num(d, "arrearsMoney") - money));
        d.addProperty("balanceMoney", SyncEndpoints.round2(num(d, "balanceMoney") + money));
        JsonObject o = Reply.success(money > 0 ? "收款成功" : "退款成功");
        o.addProperty("id", record(store, req, custID, depositID, money));
        return Reply.json(o);
    }

    /**
     * An order drawn on a deposit: depositID, orderID (the app's own), orderModel (1 car sale,
     * 2 pre-order), custID, totalMoney, depotID, remark, goods (JSON [DepositTemplateGoods,
     * goodsType 1 reserve / 2 give]), latitude, longitude. The deposit's goods balance and money
     * fall by the goods; a car sale takes them from the car.
     */
    static Reply order(Request req, Store store) {
        Store.User user = store.user(req.userID());
        int custID = req.intParam("custID", 0);
        int depositID = req.intParam("depositID", 0);
        JsonObject d = row(store.table("deposit_shop_money"), "depositID", depositID, custID);
        Store.Shop shop = store.shop(custID);
        if (d == null || shop == null) {
            return Reply.fail("客户未参加此活动");
        }
        if (num(d, "isClosed") == 1 || num(d, "isFinish") == 1) {
            return Reply.fail("活动已结束，不能下单");
        }
        JsonArray goods = JsonParser.parseString(req.param("goods", "[]")).getAsJsonArray();
        if (goods.size() == 0) {
            return Reply.fail("请选择下单商品");
        }
        double total = req.doubleParam("totalMoney", 0);
        JsonObject template = row(store.table("deposit_template"), "depositID", depositID);
        boolean excess = template != null && num(template, "isExcess") == 1;
        if (!excess && total > num(d, "balanceMoney") + 0.005) {
            return Reply.fail("客户余额不足，不允许下单");
        }
        Store.Order order = OrderEndpoints.newOrder(shop, user);
        order.orderModel = req.intParam("orderModel", 2);
        order.depotID = req.intParam("depotID", 0);
        order.totalMoney = total;
        order.realMoney = total;
        order.payMoney = total;
        order.payStatus = 3;
        order.activityID = depositID;
        order.orderRemark = req.param("remark", "");
        order.longitude = req.param("longitude", "");
        order.latitude = req.param("latitude", "");
        double worth = 0;
        for (JsonElement e : goods) {
            JsonObject l = e.getAsJsonObject();
            Store.Unit unit = store.unit((long) num(l, "unitID"));
            if (unit == null || num(l, "goodsNum") <= 0) {
                return Reply.fail("下单商品不正确");
            }
            Store.OrderGoods g = new Store.OrderGoods();
            g.unitID = unit.unitID;
            g.goodsID = unit.goodsID;
            g.salesStyle = 6;
            g.goodsName = store.goods(unit.goodsID).goodsName;
            g.goodsNum = num(l, "goodsNum");
            g.orderNum = g.goodsNum;
            g.goodsUnit = unit.unitName;
            g.goodsPrice = num(l, "goodsPrice");
            g.goodsTotal = SyncEndpoints.round2(g.goodsPrice * g.goodsNum);
            g.sortOrder = order.goodsList.size() + 1;
            order.goodsList.add(g);
            worth += g.goodsTotal;
        }
        if (order.orderModel == 1) {
            Reply refused = OrderEndpoints.sellFromCar(store, user, order);
            if (refused != null) {
                return refused;
            }
        } else {
            Store.Depot depot = store.depot(order.depotID);
            if (depot == null) {
                return Reply.fail("请选择仓库");
            }
            for (Map.Entry<Long, Integer> need : OrderEndpoints.carMoves(store, order).entrySet()) {
                Integer have = depot.stock.get(need.getKey());
                if ((have == null ? 0 : have) - OrderEndpoints.reserved(store, depot.depotID, need.getKey())
                        + need.getValue() < 0) {
                    return Reply.fail(store.goods(need.getKey()).goodsName + "库存不足");
                }
            }
            order.orderStatus = 1;
        }
        for (JsonElement e : goods) {
            JsonObject l = e.getAsJsonObject();
            Store.Unit unit = store.unit((long) num(l, "unitID"));
            JsonObject sg = shopGoods(store, custID, depositID, (int) num(l, "goodsType") - 1, unit.goodsID);
            if (sg != null) {
                int left = (int) num(sg, "balanceNum") - (int) Math.round(num(l, "goodsNum") * unit.unitRatio);
                sg.addProperty("balanceNum", left);
                sg.addProperty("balanceRead", store.readNum(unit.goodsID, left));
            }
        }
        d.addProperty("balanceMoney", SyncEndpoints.round2(num(d, "balanceMoney") - worth));
        d.addProperty("arrearsMoney", SyncEndpoints.round2(num(d, "arrearsMoney") - worth));
        OrderEndpoints.save(store, order);
        JsonObject o = Reply.success("下单成功");
        o.addProperty("id", order.orderID);
        return Reply.json(o);
    }

    // ---- helpers ----

    /** Records money taken (positive) or refunded (negative) on a deposit; returns its id. */
    private static long record(Store store, Request req, int custID, int depositID, double money) {
        long id = store.nextId("deposit_record", 1);
        JsonObject r = new JsonObject();
        r.addProperty("recID", id);
        r.addProperty("custID", custID);
        r.addProperty("depositID", depositID);
        r.addProperty("money", money);
        r.addProperty("payStyle", req.intParam("payStyle", 0));
        r.addProperty("remark", req.param("remark", ""));
        r.addProperty("staffID", req.userID());
        r.addProperty("addTime", Store.now());
        store.table("deposit_record").add(r);
        return id;
    }

    private static JsonObject templateGoods(Store store, int depositID, int type, long unitID) {
        for (JsonElement e : store.table("deposit_template_goods")) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "depositID") == depositID && num(r, "goodsType") == type && num(r, "unitID") == unitID) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject shopGoods(Store store, int custID, int depositID, int type, long goodsID) {
        for (JsonElement e : store.table("deposit_shop_goods")) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "custID") == custID && num(r, "depositID") == depositID && num(r, "goodsType") == type
                    && num(r, "goodsID") == goodsID) {
                return r;
            }
        }
        return null;
    }

}
