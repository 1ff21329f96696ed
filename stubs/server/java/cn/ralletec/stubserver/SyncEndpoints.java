package cn.ralletec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Basic data sync: the salesman's and the driver's bulk download (GET with query parameters,
 * through HttpHelper.getAsync), built from the store. Every key of a group is always present; a
 * group the request asks not to have ("0") comes as empty lists.
 */
final class SyncEndpoints {

    private SyncEndpoints() {
    }

    static void register(StubServer server) {
        server.sessionRoute("/data/update.html", SyncEndpoints::salesmanUpdate);
        server.sessionRoute("/driver/update.html", SyncEndpoints::driverUpdate);
    }

    /**
     * A /data/update: needCommonData (base data), needVisitData (the shops' visits, goods,
     * arrears, deposits and displays), needCarStock (the car's stock). The keys are the ones
     * SyncDbWriter.importAll's lists are read from.
     */
    static Reply salesmanUpdate(Request req, Store store) {
        Store.User user = store.user(req.userID());
        boolean common = !"0".equals(req.param("needCommonData"));
        boolean visit = !"0".equals(req.param("needVisitData"));
        boolean carStock = !"0".equals(req.param("needCarStock"));
        List<Store.Shop> shops = store.shopsOf(user.userID);

        JsonObject o = Reply.success("ok");
        o.add("user", userTree(store, user));

        addBaseLists(o, store, common);
        o.add("cost_subject", common ? copy(store.table("cost_subject")) : new JsonArray());
        o.add("category", common ? Reply.tree(store.categories) : new JsonArray());
        o.add("shop", common ? Reply.tree(shops) : new JsonArray());
        o.add("line", common ? Reply.tree(store.linesOf(user.userID)) : new JsonArray());
        o.add("line_shop", common ? Reply.tree(store.lineShopsOf(user.userID)) : new JsonArray());
        for (String key : new String[]{"price", "price_goods", "price_shop",
                "deposit_template", "deposit_template_goods", "deposit_template_shop",
                "display_template", "display_template_cash", "display_template_shop"}) {
            o.add(key, common ? copy(store.table(key)) : new JsonArray());
        }

        o.add("visit", visit ? shopVisits(store, shops) : new JsonArray());
        o.add("goods_shop", visit ? shopGoods(store, shops) : new JsonArray());
        o.add("arrears", visit ? arrears(store, shops) : new JsonArray());
        Set<Integer> custIDs = new HashSet<>();
        for (Store.Shop s : shops) {
            custIDs.add(s.custID);
        }
        for (String key : new String[]{"deposit_shop_money", "deposit_shop_goods",
                "display_shop_money", "display_shop_cash", "display_shop_cash_goods"}) {
            o.add(key, visit ? ofShops(store.table(key), custIDs) : new JsonArray());
        }

        o.add("car_stock", carStock ? Reply.tree(store.carportRows(store.car(user.carID))) : new JsonArray());
        return Reply.json(o);
    }

    /**
     * A /driver/update: needCommonData, needCarStock, needPlanOrder. UpdateDataRepository.
     * importSyncData reads every key below and replaces all its tables with them.
     */
    static Reply driverUpdate(Request req, Store store) {
        Store.User user = store.user(req.userID());
        boolean common = !"0".equals(req.param("needCommonData"));
        boolean carStock = !"0".equals(req.param("needCarStock"));
        boolean planOrder = !"0".equals(req.param("needPlanOrder"));

        JsonObject o = Reply.success("ok");
        o.add("user", userTree(store, user));
        addBaseLists(o, store, common);

        List<Store.Order> orders = new ArrayList<>();
        List<Store.OrderGoods> orderGoods = new ArrayList<>();
        if (planOrder && user.carID != 0) {
            for (Store.Order order : store.orders) {
                if (order.carID == user.carID && order.orderStatus == 2) {
                    orders.add(order);
                    orderGoods.addAll(order.goodsList);
                }
            }
        }
        o.add("order", Reply.tree(orders));
        o.add("order_goods", Reply.tree(orderGoods));
        o.add("car_stock", carStock ? Reply.tree(store.carportRows(store.car(user.carID))) : new JsonArray());
        return Reply.json(o);
    }

    /** The lists both downloads share. */
    private static void addBaseLists(JsonObject o, Store store, boolean common) {
        o.add("brand", common ? Reply.tree(store.brands) : new JsonArray());
        o.add("goods", common ? Reply.tree(store.goods) : new JsonArray());
        o.add("unit", common ? Reply.tree(store.units) : new JsonArray());
        o.add("depot", common ? Reply.tree(store.depots) : new JsonArray());
        o.addProperty("photo_types", common ? "门头照|货架照|陈列照|" : "");
        for (String key : new String[]{"batch", "area", "classify", "channel", "pay_style"}) {
            o.add(key, common ? copy(store.table(key)) : new JsonArray());
        }
    }

    private static JsonElement userTree(Store store, Store.User user) {
        Store.Car car = store.car(user.carID);
        if (car != null) {
            user.carNo = car.carNo;
        }
        // The app takes this user as its logged-in user, expiry included.
        if (user.expired < Store.now()) {
            user.expired = Store.now() + SessionEndpoints.SESSION_SECONDS;
        }
        return Reply.tree(user);
    }

    private static JsonArray copy(JsonArray a) {
        return a.deepCopy();
    }

    /** The rows of a table that belong to one of the shops (by custID). */
    private static JsonArray ofShops(JsonArray table, Set<Integer> custIDs) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table) {
            JsonObject row = e.getAsJsonObject();
            if (!row.has("custID") || custIDs.contains(row.get("custID").getAsInt())) {
                out.add(row.deepCopy());
            }
        }
        return out;
    }

    /** ShopVisit rows: last visit, what the shop owes and since when, its last order's money. */
    static JsonArray shopVisits(Store store, List<Store.Shop> shops) {
        JsonArray out = new JsonArray();
        for (Store.Shop shop : shops) {
            double owed = 0;
            int owedSince = 0;
            double lastSales = 0;
            int lastTime = -1;
            for (Store.Order order : store.orders) {
                if (order.custID != shop.custID) {
                    continue;
                }
                if (order.qianMoney > 0) {
                    owed += order.qianMoney;
                    owedSince = owedSince == 0 ? order.addTime : Math.min(owedSince, order.addTime);
                }
                if (order.addTime > lastTime) {
                    lastTime = order.addTime;
                    lastSales = order.totalMoney;
                }
            }
            JsonObject j = new JsonObject();
            j.addProperty("custID", shop.custID);
            j.addProperty("visitTime", shop.visitTime);
            j.addProperty("arrearsTotal", round2(owed));
            j.addProperty("arrearsTime", owedSince);
            j.addProperty("lastSales", round2(lastSales));
            out.add(j);
        }
        return out;
    }

    /** ShopGoods rows: per shop and unit, the latest price and quantity it bought. */
    static JsonArray shopGoods(Store store, List<Store.Shop> shops) {
        Set<Integer> ids = new HashSet<>();
        for (Store.Shop s : shops) {
            ids.add(s.custID);
        }
        List<Store.Order> sorted = new ArrayList<>(store.orders);
        sorted.sort((a, b) -> Integer.compare(a.addTime, b.addTime));
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (Store.Order order : sorted) {
            if (!ids.contains(order.custID)) {
                continue;
            }
            for (Store.OrderGoods g : order.goodsList) {
                if (g.salesType != 1) {
                    continue;
                }
                Store.Unit unit = store.unit(g.unitID);
                JsonObject j = new JsonObject();
                j.addProperty("custID", order.custID);
                j.addProperty("unitID", g.unitID);
                j.addProperty("goodsID", g.goodsID);
                j.addProperty("goodsName", g.goodsName);
                j.addProperty("goodsPrice", g.goodsPrice);
                j.addProperty("goodsNum", g.goodsNum);
                j.addProperty("returnPrice", unit != null ? unit.returnPrice : 0);
                j.addProperty("returnNum", 0);
                j.addProperty("orderPrice", g.goodsPrice);
                j.addProperty("orderNum", g.orderNum);
                j.addProperty("goodsUnit", g.goodsUnit);
                j.addProperty("goodsWarn", 0);
                rows.put(order.custID + "/" + g.unitID, j);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject j : rows.values()) {
            out.add(j);
        }
        return out;
    }

    /** ArrearsOrder rows: the shops' orders with money still owed. */
    static JsonArray arrears(Store store, List<Store.Shop> shops) {
        Map<Integer, Store.Shop> byId = new HashMap<>();
        for (Store.Shop s : shops) {
            byId.put(s.custID, s);
        }
        JsonArray out = new JsonArray();
        for (Store.Order order : store.orders) {
            if (!byId.containsKey(order.custID) || order.qianMoney <= 0) {
                continue;
            }
            JsonObject j = new JsonObject();
            j.addProperty("orderID", order.orderID);
            j.addProperty("staffID", order.staffID);
            j.addProperty("staffName", order.staffName);
            j.addProperty("custID", order.custID);
            j.addProperty("custName", order.custName);
            j.addProperty("totalMoney", order.totalMoney);
            j.addProperty("realMoney", order.realMoney);
            j.addProperty("qingMoney", order.qingMoney);
            j.addProperty("qianMoney", order.qianMoney);
            j.addProperty("createTime", order.addTime);
            j.addProperty("refreshTime", order.refreshTime);
            j.addProperty("payStatus", order.payStatus);
            j.addProperty("orderStatus", order.orderStatus);
            j.addProperty("payWay", order.payWay);
            out.add(j);
        }
        return out;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
