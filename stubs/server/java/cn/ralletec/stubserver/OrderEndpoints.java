package cn.ralletec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static cn.ralletec.stubserver.Helpers.num;
import static cn.ralletec.stubserver.Helpers.str;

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
        Store.Shop shop = store.shop((int) num(in, "custID"));
        if (shop == null) {
            return Reply.fail("客户不存在");
        }
        if (lines.size() == 0) {
            return Reply.fail("订单商品不能为空");
        }
        Store.Order order = newOrder(shop, user);
        order.orderModel = (int) num(in, "orderModel");
        order.depotID = (int) num(in, "depotID");
        order.totalMoney = num(in, "totalMoney");
        order.realMoney = num(in, "realMoney");
        order.payMoney = num(in, "payMoney");
        order.payStyle = (int) num(in, "payStyle");
        order.payWay = (int) num(in, "payWay");
        order.payStatus = (int) num(in, "payStatus");
        order.orderRemark = str(in, "orderRemark");
        order.longitude = str(in, "longitude");
        order.latitude = str(in, "latitude");
        order.qianMoney = SyncEndpoints.round2(order.realMoney - order.payMoney);
        order.cunHuo = "1".equals(req.param("isCunHuo"));
        int sort = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            Store.OrderGoods g = new Store.OrderGoods();
            g.unitID = (long) num(l, "unitID");
            g.goodsID = (long) num(l, "goodsID");
            g.salesType = (int) num(l, "salesType");
            g.salesStyle = (int) num(l, "salesStyle");
            g.goodsName = str(l, "goodsName");
            g.goodsNum = num(l, "goodsNum");
            g.orderNum = g.goodsNum;
            g.goodsUnit = str(l, "goodsUnit");
            g.goodsPrice = num(l, "goodsPrice");
            g.goodsTotal = SyncEndpoints.round2(g.goodsPrice * g.goodsNum);
            g.goodsRemark = str(l, "goodsRemark");
            g.sortOrder = ++sort;
            order.goodsList.add(g);
        }
        if (order.orderModel == 1) {
            Reply refused = sellFromCar(store, user, order);
            if (refused != null) {
                return refused;
            }
        } else {
            order.orderStatus = 1;
        }
        save(store, order);
        JsonObject o = Reply.success("订单提交成功");
        o.addProperty("orderID", String.valueOf(order.orderID));
        return Reply.json(o);
    }

    /** start, end (epoch seconds), page (from 1): the user's orders, newest first. */
    static Reply history(Request req, Store store) {
        long userID = req.userID();
        int start = req.intParam("start", 0);
        int end = req.intParam("end", Integer.MAX_VALUE);
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.staffID == userID && o.addTime >= start && o.addTime <= end) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> Integer.compare(b.addTime, a.addTime));
        JsonArray list = new JsonArray();
        for (Store.Order o : Helpers.page(mine, req.intParam("page", 1), PAGE_SIZE)) {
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
            moveCarStock(store, car, order, -1);
        }
        store.orders.remove(order);
        return Reply.ok("订单已作废");
    }

    /**
     * goodsID (0 = all), depotID: the depot's stock rows; orderNum is what is left to order
     * after the pre-orders still waiting for dispatch from that depot.
     */
    static Reply goodsDepot(Request req, Store store) {
        // depotID 0 (a car sale): the user's car stock, in the same fields.
        int depotID = req.intParam("depotID", 0);
        Store.Depot depot = store.depot(depotID);
        Store.Car car = depotID == 0 ? CarportEndpoints.carOf(req, store) : null;
        if (depot == null && car == null) {
            return Reply.fail("仓库不存在");
        }
        long goodsID = req.intParam("goodsID", 0);
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Integer> e : (car != null ? car.stock : depot.stock).entrySet()) {
            Store.Goods g = store.goods(e.getKey());
            Store.Unit small = store.smallestUnit(e.getKey());
            if (g == null || small == null || (goodsID != 0 && goodsID != g.goodsID)) {
                continue;
            }
            int free = e.getValue() - (car != null ? 0 : reserved(store, depotID, g.goodsID));
            JsonObject j = new JsonObject();
            j.addProperty("carID", car != null ? car.carID : 0);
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

    /** A new order of the user's for the shop, placed now: the shop's and the user's fields filled in. */
    static Store.Order newOrder(Store.Shop shop, Store.User user) {
        Store.Order order = new Store.Order();
        order.custID = shop.custID;
        order.custName = shop.custName;
        order.boss = shop.boss;
        order.mobile = shop.mobile;
        order.address = shop.address;
        order.staffID = user.userID;
        order.staffName = user.userName;
        order.addID = user.userID;
        order.addTime = Store.now();
        order.refreshTime = order.addTime;
        return order;
    }

    /**
     * A car sale: its goods leave the user's car at once and it is delivered. Null when done, else
     * the refusal (no car, or the car holds too little of a goods).
     */
    static Reply sellFromCar(Store store, Store.User user, Store.Order order) {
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
        moveCarStock(store, car, order, 1);
        order.carID = car.carID;
        order.orderStatus = 3;
        order.deliverTime = order.addTime;
        order.arriveTime = order.addTime;
        return null;
    }

    /** Stores a new order under the next order id, which its lines get too. */
    static void save(Store store, Store.Order order) {
        long max = 0;
        for (Store.Order o : store.orders) {
            max = Math.max(max, o.orderID);
        }
        order.orderID = store.nextId("order", max + 1);
        for (Store.OrderGoods g : order.goodsList) {
            g.orderID = order.orderID;
        }
        store.orders.add(order);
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

    /** Makes the order's car moves on the car (sign 1), or undoes them (sign -1). */
    static void moveCarStock(Store store, Store.Car car, Store.Order order, int sign) {
        for (Map.Entry<Long, Integer> move : carMoves(store, order).entrySet()) {
            Integer have = car.stock.get(move.getKey());
            car.stock.put(move.getKey(), (have == null ? 0 : have) + sign * move.getValue());
        }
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
}
