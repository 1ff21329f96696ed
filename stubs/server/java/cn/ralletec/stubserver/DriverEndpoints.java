package cn.ralletec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Driver: dispatch sheets, deliveries, orders to deliver, history and cancellations.
 *
 * A dispatch sheet carries orders to the driver's car; accepting it puts its goods on the car and
 * makes its orders the car's to deliver (orderStatus 2). A delivery (order_arrival) stores the
 * order as delivered (orderStatus 3), takes sold goods off the car and puts returned goods on it;
 * cancelling the arrival undoes that once. Cancelling a delivery hands the order back (carID 0).
 * Car stock is kept in the goods' smallest unit, as the app's own car stock is.
 */
final class DriverEndpoints {

    /** Rows per page of the delivered history. */
    static final int PAGE_SIZE = 10;

    private DriverEndpoints() {
    }

    static void register(StubServer server) {
        server.sessionRoute("/driver/send_list.html", DriverEndpoints::sendList);
        server.sessionRoute("/driver/send_info.html", DriverEndpoints::sendInfo);
        server.sessionRoute("/driver/send_accept.html", DriverEndpoints::sendAccept);
        server.sessionRoute("/driver/order_arrival.html", DriverEndpoints::orderArrival);
        server.sessionRoute("/driver/order_cancel.html", DriverEndpoints::orderCancel);
        server.sessionRoute("/driver/cancel_arrived_order.html", DriverEndpoints::cancelArrived);
        server.sessionRoute("/driver/order_list.html", DriverEndpoints::orderList);
        server.sessionRoute("/driver/order_info.html", DriverEndpoints::orderInfo);
    }

    /** The car of the requesting driver (0 = none). */
    private static int carOf(Request req, Store store) {
        return store.user(req.userID()).carID;
    }

    /** The plain order id the app sends. */
    private static long orderID(Request req) {
        try {
            return Long.parseLong(req.param("orderID", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Store.Dispatch dispatch(Store store, String outID, int carID) {
        for (Store.Dispatch d : store.dispatches) {
            if (d.outID.equals(outID) && d.carID == carID) return d;
        }
        return null;
    }

    /** The goods a sheet loads: the sale lines of its orders, summed per unit. */
    private static JsonArray sheetGoods(Store store, Store.Dispatch d) {
        Map<Long, JsonObject> byUnit = new LinkedHashMap<>();
        for (long id : d.orderIDs) {
            Store.Order order = store.order(id);
            if (order == null) continue;
            for (Store.OrderGoods g : order.goodsList) {
                if (g.salesType != 1 || g.salesStyle == 4) continue;
                JsonObject j = byUnit.get(g.unitID);
                if (j == null) {
                    j = new JsonObject();
                    j.addProperty("goodsID", g.goodsID);
                    j.addProperty("unitID", g.unitID);
                    j.addProperty("goodsNum", 0);
                    j.addProperty("goodsName", g.goodsName);
                    j.addProperty("goodsUnit", g.goodsUnit);
                    j.addProperty("goodsRemark", "");
                    byUnit.put(g.unitID, j);
                }
                j.addProperty("goodsNum", j.get("goodsNum").getAsInt() + (int) g.goodsNum);
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject j : byUnit.values()) a.add(j);
        return a;
    }

    private static JsonObject sheetHead(Store.Dispatch d) {
        JsonObject j = new JsonObject();
        j.addProperty("outID", d.outID);
        j.addProperty("outStatus", String.valueOf(d.outStatus));
        j.addProperty("outRemark", d.outRemark);
        j.addProperty("addTime", String.valueOf(d.addTime));
        return j;
    }

    /** The car's dispatch sheets, newest first, each with its goods. */
    static Reply sendList(Request req, Store store) {
        int carID = carOf(req, store);
        List<Store.Dispatch> list = new ArrayList<>();
        for (Store.Dispatch d : store.dispatches) if (carID != 0 && d.carID == carID) list.add(d);
        list.sort((a, b) -> Integer.compare(b.addTime, a.addTime));
        JsonArray results = new JsonArray();
        for (Store.Dispatch d : list) {
            JsonObject j = sheetHead(d);
            j.add("goodsList", sheetGoods(store, d));
            results.add(j);
        }
        JsonObject o = Reply.success("ok");
        o.add("results", results);
        return Reply.json(o);
    }

    /** One sheet: its head, goods, orders and their lines. */
    static Reply sendInfo(Request req, Store store) {
        Store.Dispatch d = dispatch(store, req.param("outID", ""), carOf(req, store));
        if (d == null) return Reply.fail("派送单不存在");
        JsonArray orders = new JsonArray();
        JsonArray lines = new JsonArray();
        for (long id : d.orderIDs) {
            Store.Order order = store.order(id);
            if (order == null) continue;
            orders.add(Reply.tree(order));
            for (Store.OrderGoods g : order.goodsList) lines.add(Reply.tree(g));
        }
        JsonObject o = Reply.success("ok");
        o.add("info", sheetHead(d));
        o.add("goods", sheetGoods(store, d));
        o.add("order", orders);
        o.add("order_goods", lines);
        return Reply.json(o);
    }

    /** The driver receives a sheet (once): its goods go on the car, its orders become the car's. */
    static Reply sendAccept(Request req, Store store) {
        int carID = carOf(req, store);
        Store.Dispatch d = dispatch(store, req.param("outID", ""), carID);
        if (d == null) return Reply.fail("派送单不存在");
        if (d.outStatus == 4) return Reply.fail("该派送单已收货");
        if (d.outStatus != 3) return Reply.fail("该派送单尚未出库");
        Store.Car car = store.car(carID);
        for (long id : d.orderIDs) {
            Store.Order order = store.order(id);
            if (order == null) continue;
            order.carID = carID;
            order.orderStatus = 2;
            for (Store.OrderGoods g : order.goodsList) {
                if (g.salesType == 1 && g.salesStyle != 4) loadStock(store, car, g);
            }
        }
        d.outStatus = 4;
        return Reply.ok("收货成功");
    }

    /** Puts a line's quantity on the car, in smallest units. */
    private static void loadStock(Store store, Store.Car car, Store.OrderGoods g) {
        Store.Unit unit = store.unit(g.unitID);
        int num = (int) (g.goodsNum * (unit != null ? unit.unitRatio : 1));
        Integer had = car.stock.get(g.goodsID);
        car.stock.put(g.goodsID, (had == null ? 0 : had) + num);
    }

    private static double owed(Store.Order order) {
        return order.payWay == 3 ? 0 : SyncEndpoints.round2(order.realMoney - order.payMoney - order.driverMoney);
    }

    /**
     * The delivered order: "order" (Carsales JSON, whose payMoney is what the driver collected)
     * and "goods" (the delivered lines). The order must be one the car still has to deliver.
     */
    static Reply orderArrival(Request req, Store store) {
        int carID = carOf(req, store);
        JsonObject sent = JsonParser.parseString(req.param("order", "{}")).getAsJsonObject();
        Store.Order order = store.order(sent.has("orderID") ? sent.get("orderID").getAsLong() : 0);
        if (order == null || order.carID != carID) return Reply.fail("订单不存在");
        if (order.orderStatus != 2) return Reply.fail("该订单已配送");
        List<Store.OrderGoods> lines = Reply.GSON.fromJson(req.param("goods", "[]"),
                new TypeToken<List<Store.OrderGoods>>() {}.getType());
        for (Store.OrderGoods g : lines) g.orderID = order.orderID;
        order.totalMoney = sent.get("totalMoney").getAsDouble();
        order.realMoney = sent.get("realMoney").getAsDouble();
        order.driverMoney = sent.get("payMoney").getAsDouble();
        order.payWay = sent.get("payWay").getAsInt();
        order.payStyle = sent.get("payStyle").getAsInt();
        order.orderRemark = sent.has("orderRemark") ? sent.get("orderRemark").getAsString() : "";
        order.goodsList = lines;
        order.orderStatus = 3;
        order.arriveTime = Store.now();
        order.deliverTime = Store.now();
        order.qianMoney = owed(order);
        order.refreshTime = Store.now();
        OrderEndpoints.moveCarStock(store, store.car(carID), order, 1);
        return Reply.ok("配送成功");
    }

    /** The driver gives back an order still to deliver: it leaves the car's list. */
    static Reply orderCancel(Request req, Store store) {
        Store.Order order = store.order(orderID(req));
        if (order == null || order.carID != carOf(req, store)) return Reply.fail("订单不存在");
        if (order.orderStatus != 2) return Reply.fail("该订单已配送，不能取消配送");
        order.carID = 0;
        return Reply.ok("取消配送成功");
    }

    /** Undoes a delivery (once): the order is to deliver again and its goods are back on the car. */
    static Reply cancelArrived(Request req, Store store) {
        int carID = carOf(req, store);
        Store.Order order = store.order(orderID(req));
        if (order == null || order.carID != carID) return Reply.fail("订单不存在");
        if (order.orderStatus != 3) return Reply.fail("该订单未到货，不能取消");
        OrderEndpoints.moveCarStock(store, store.car(carID), order, -1);
        order.orderStatus = 2;
        order.arriveTime = 0;
        order.driverMoney = 0;
        order.qianMoney = owed(order);
        order.refreshTime = Store.now();
        return Reply.ok("取消到货成功");
    }

    /** The car's delivered orders arrived between beginTime and endTime (yyyy-MM-dd), page p. */
    static Reply orderList(Request req, Store store) {
        int carID = carOf(req, store);
        long begin = Helpers.day(req.param("beginTime", "1970-01-01"));
        long end = Helpers.day(req.param("endTime", "2100-01-01")) + 24 * 3600;
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (carID != 0 && o.carID == carID && o.orderStatus == 3 && o.arriveTime >= begin && o.arriveTime < end) {
                list.add(o);
            }
        }
        list.sort((a, b) -> Long.compare(b.arriveTime, a.arriveTime));
        JsonArray rows = new JsonArray();
        for (Store.Order o : Helpers.page(list, req.intParam("p", 1), PAGE_SIZE)) {
            rows.add(Reply.tree(o));
        }
        JsonObject o = Reply.success("ok");
        o.add("order", rows);
        return Reply.json(o);
    }

    /** One delivered order: payMoney is what the driver collected. */
    static Reply orderInfo(Request req, Store store) {
        Store.Order order = store.order(orderID(req));
        if (order == null || order.carID != carOf(req, store)) return Reply.fail("订单不存在");
        JsonObject head = new JsonObject();
        head.addProperty("orderID", String.valueOf(order.orderID));
        head.addProperty("payWay", order.payWay);
        head.addProperty("payMoney", String.valueOf(order.driverMoney));
        head.addProperty("realMoney", String.valueOf(order.realMoney));
        head.addProperty("arriveTime", String.valueOf(order.arriveTime));
        head.addProperty("orderRemark", order.orderRemark);
        JsonObject o = Reply.success("ok");
        o.add("order", head);
        o.add("goods", Reply.tree(order.goodsList));
        return Reply.json(o);
    }
}
