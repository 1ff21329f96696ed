package cn.ralletec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Salesman orders: car sales and pre-orders, depot stock, order history and receipts.
 * A car sale (orderModel 1) is delivered at once from the salesman's car: its sale lines leave
 * the car, its return lines come back. A pre-order (orderModel 2) waits for dispatch (status 1)
 * and holds its quantity against the depot's stock until then.
 */
final class OrderEndpoints {

    /** Orders per page of the history. */
    static final int PAGE_SIZE = 20;

    private OrderEndpoints() {
    }

    static void register(StubServer server) {
        server.sessionRoute("/order/add.html", OrderEndpoints::add);
        server.sessionRoute("/order/history.html", OrderEndpoints::history);
        server.sessionRoute("/order/info.html", OrderEndpoints::info);
        server.sessionRoute("/order/cancel.html", OrderEndpoints::cancel);
        server.sessionRoute("/order/get_goods_depot.html", OrderEndpoints::goodsDepot);
    }

    /** order = the app's Order (Carsales fields), goods = its lines, isCunHuo = "1"/"0". */
    static Reply add(Request req, Store store) {
        Store.User user = store.user(req.userID());
        JsonObject in = JsonParser.parseString(req.param("order", "{}")).getAsJsonObject();
        JsonArray lines = JsonParser.parseString(req.param("goods", "[]")).getAsJsonArray();
        Store.Shop shop = store.shop(num(in, "custID").intValue());
        if (shop == null) {
            return Reply.fail("客户不存在");
        }
        if (lines.size() == 0) {
            return Reply.fail("订单商品不能为空");
        }
        Store.Order order = new Store.Order();
        order.orderModel = num(in, "orderModel").intValue();
        order.depotID = num(in, "depotID").intValue();
        order.custID = shop.custID;
        order.custName = shop.custName;
        order.boss = shop.boss;
        order.mobile = shop.mobile;
        order.address = shop.address;
        order.totalMoney = num(in, "totalMoney").doubleValue();
        order.realMoney = num(in, "realMoney").doubleValue();
        order.payMoney = num(in, "payMoney").doubleValue();
        order.payStyle = num(in, "payStyle").intValue();
        order.payWay = num(in, "payWay").intValue();
        order.payStatus = num(in, "payStatus").intValue();
        order.orderRemark = str(in, "orderRemark");
        order.longitude = str(in, "longitude");
        order.latitude = str(in, "latitude");
        order.staffID = (int) user.userID;
        order.staffName = user.userName;
        order.addID = (int) user.userID;
        order.addTime = Store.now();
        order.refreshTime = order.addTime;
        order.qianMoney = SyncEndpoints.round2(order.realMoney - order.payMoney);
        order.cunHuo = "1".equals(req.param("isCunHuo"));
        int sort = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            Store.OrderGoods g = new Store.OrderGoods();
            g.unitID = num(l, "unitID").longValue();
            g.goodsID = num(l, "goodsID").longValue();
            g.salesType = num(l, "salesType").intValue();
            g.salesStyle = num(l, "salesStyle").intValue();
            g.goodsName = str(l, "goodsName");
            g.goodsNum = num(l, "goodsNum").doubleValue();
            g.orderNum = g.goodsNum;
            g.goodsUnit = str(l, "goodsUnit");
            g.goodsPrice = num(l, "goodsPrice").doubleValue();
            g.goodsTotal = SyncEndpoints.round2(g.goodsPrice * g.goodsNum);
            g.goodsRemark = str(l, "goodsRemark");
            g.sortOrder = ++sort;
            order.goodsList.add(g);
        }
        if (order.orderModel == 1) {
            Store.Car car = store.car(user.carID);
            if (car == null) {
                return Reply.fail("没有车辆，无法车销");
            }
            for (Map.Entry<Long, Integer> need : carMoves(store, order).entrySet()) {
                Integer have = car.stock.get(need.getKey());
                if ((have == null ? 0 : have) + need.getValue() < 0) {
                    return Reply.fail(store.goods(need.getKey()).goodsName + "车存不足");
                }
            }
            for (Map.Entry<Long, Integer> move : carMoves(store, order).entrySet()) {
                Integer have = car.stock.get(move.getKey());
                car.stock.put(move.getKey(), (have == null ? 0 : have) + move.getValue());
            }
            order.carID = car.carID;
            order.orderStatus = 3;
            order.deliverTime = order.addTime;
            order.arriveTime = order.addTime;
        } else {
            order.orderStatus = 1;
        }
        order.orderID = store.nextId("order", maxOrderId(store) + 1);
        for (Store.OrderGoods g : order.goodsList) {
            g.orderID = order.orderID;
        }
        store.orders.add(order);
        JsonObject o = Reply.success("订单提交成功");
        o.addProperty("orderID", String.valueOf(order.orderID));
        return Reply.json(o);
    }

    /** start, end (epoch seconds), page (from 1): the user's orders, newest first. */
    static Reply history(Request req, Store store) {
        long userID = req.userID();
        int start = req.intParam("start", 0);
        int end = req.intParam("end", Integer.MAX_VALUE);
        int page = Math.max(1, req.intParam("page", 1));
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.staffID == userID && o.addTime >= start && o.addTime <= end) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> Integer.compare(b.addTime, a.addTime));
        int from = Math.min(mine.size(), (page - 1) * PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (Store.Order o : mine.subList(from, Math.min(mine.size(), from + PAGE_SIZE))) {
            JsonObject j = Reply.tree(o).getAsJsonObject();
            j.remove("goodsList");
            list.add(j);
        }
        JsonObject o = Reply.success("ok");
        o.add("order", list);
        return Reply.json(o);
    }

    /** id: one order's money and its lines. */
    static Reply info(Request req, Store store) {
        Store.Order order = store.order(req.intParam("id", 0));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        JsonObject info = Reply.tree(order).getAsJsonObject();
        info.remove("goodsList");
        info.addProperty("totalMoney", String.valueOf(order.totalMoney));
        info.addProperty("realMoney", String.valueOf(order.realMoney));
        JsonArray goods = new JsonArray();
        for (Store.OrderGoods g : order.goodsList) {
            JsonObject j = Reply.tree(g).getAsJsonObject();
            Store.Goods item = store.goods(g.goodsID);
            Store.Unit unit = store.unit(g.unitID);
            j.addProperty("barCode", item != null ? item.barCode : "");
            j.addProperty("salesSwitch", item != null ? item.salesSwitch : 0);
            j.addProperty("returnSwitch", item != null ? item.returnSwitch : 0);
            j.addProperty("unitRatio", unit != null ? unit.unitRatio : 1);
            goods.add(j);
        }
        JsonObject o = Reply.success("ok");
        o.add("order_info", info);
        o.add("order_goods", goods);
        return Reply.json(o);
    }

    /**
     * id: voids one of the user's orders. A car sale's goods go back onto the car; a pre-order
     * can only be voided before it is dispatched.
     */
    static Reply cancel(Request req, Store store) {
        Store.Order order = store.order(req.intParam("id", 0));
        if (order == null || order.staffID != req.userID()) {
            return Reply.fail("订单不存在");
        }
        if (order.orderModel == 2 && order.orderStatus >= 2) {
            return Reply.fail("订单已派单，无法作废");
        }
        if (order.qingMoney > 0) {
            return Reply.fail("订单已清欠，无法作废");
        }
        Store.Car car = store.car(order.carID);
        if (order.orderModel == 1 && car != null) {
            for (Map.Entry<Long, Integer> move : carMoves(store, order).entrySet()) {
                Integer have = car.stock.get(move.getKey());
                car.stock.put(move.getKey(), (have == null ? 0 : have) - move.getValue());
            }
        }
        store.orders.remove(order);
        return Reply.ok("订单已作废");
    }

    /**
     * goodsID (0 = all), depotID: the depot's stock rows; orderNum is what is left to order
     * after the pre-orders still waiting for dispatch from that depot.
     */
    static Reply goodsDepot(Request req, Store store) {
        Store.Depot depot = store.depot(req.intParam("depotID", 0));
        if (depot == null) {
            return Reply.fail("仓库不存在");
        }
        long goodsID = req.intParam("goodsID", 0);
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Integer> e : depot.stock.entrySet()) {
            Store.Goods g = store.goods(e.getKey());
            Store.Unit small = store.smallestUnit(e.getKey());
            if (g == null || small == null || (goodsID != 0 && goodsID != g.goodsID)) {
                continue;
            }
            int free = e.getValue() - reserved(store, depot.depotID, g.goodsID);
            JsonObject j = new JsonObject();
            j.addProperty("carID", 0);
            j.addProperty("goodsID", g.goodsID);
            j.addProperty("brandID", g.brandID);
            j.addProperty("unitID", small.unitID);
            j.addProperty("goodsNum", e.getValue());
            j.addProperty("goodsName", g.goodsName);
            j.addProperty("goodsUnit", small.unitName);
            j.addProperty("readNum", store.readNum(g.goodsID, e.getValue()));
            j.addProperty("refreshTime", Store.now());
            j.addProperty("orderNum", Math.max(0, free));
            j.addProperty("orderReadNum", store.readNum(g.goodsID, Math.max(0, free)));
            list.add(j);
        }
        JsonObject o = Reply.success("ok");
        o.add("goodsList", list);
        return Reply.json(o);
    }

    /** How a car sale changes the car's stock, per goods in the smallest unit (sale out, return in). */
    static Map<Long, Integer> carMoves(Store store, Store.Order order) {
        Map<Long, Integer> moves = new java.util.LinkedHashMap<>();
        for (Store.OrderGoods g : order.goodsList) {
            int sign = g.salesType == 1 && g.salesStyle != 4 ? -1 : g.salesType == 2 && g.salesStyle != 5 ? 1 : 0;
            if (sign != 0) {
                Integer sum = moves.get(g.goodsID);
                moves.put(g.goodsID, (sum == null ? 0 : sum) + sign * smallNum(store, g));
            }
        }
        return moves;
    }

    /** The pre-orders' sale quantity of a goods from a depot not yet delivered. */
    static int reserved(Store store, int depotID, long goodsID) {
        int sum = 0;
        for (Store.Order o : store.orders) {
            if (o.orderModel == 2 && o.depotID == depotID && o.orderStatus < 3) {
                for (Store.OrderGoods g : o.goodsList) {
                    if (g.goodsID == goodsID && g.salesType == 1) {
                        sum += smallNum(store, g);
                    }
                }
            }
        }
        return sum;
    }

    private static int smallNum(Store store, Store.OrderGoods g) {
        Store.Unit unit = store.unit(g.unitID);
        return (int) Math.round(g.goodsNum * (unit != null ? unit.unitRatio : 1));
    }

    private static long maxOrderId(Store store) {
        long max = 0;
        for (Store.Order o : store.orders) {
            max = Math.max(max, o.orderID);
        }
        return max;
    }

    private static Number num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsNumber();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
