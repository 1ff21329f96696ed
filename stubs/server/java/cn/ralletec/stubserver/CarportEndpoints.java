package cn.ralletec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Salesman car stock: applications, returns, counts, their documents and the live stock.
 *
 * A document is stored as applied (status 1), when the salesman may still cancel it. The back
 * office (not part of the app) checks it (2) and ships or takes it in (3); then the salesman
 * confirms: an apply moves its goods from the depot to the car, a return from the car to the
 * depot (status 4), and a count sets the car's stock of the counted goods (status 3).
 */
final class CarportEndpoints {

    static final int APPLY = 1;
    static final int RETURN = 2;
    static final int COUNT = 3;

    private CarportEndpoints() {
    }

    static void register(StubServer server) {
        server.sessionRoute("/carport/add.html", (req, store) -> add(req, store, APPLY));
        server.sessionRoute("/carport/add_back.html", (req, store) -> add(req, store, RETURN));
        server.sessionRoute("/carport/inventory.html", (req, store) -> add(req, store, COUNT));
        server.sessionRoute("/carport/list.html", (req, store) -> list(req, store, APPLY, "results"));
        server.sessionRoute("/carport/back_list.html", (req, store) -> list(req, store, RETURN, "list"));
        server.sessionRoute("/carport/inventory_list.html", (req, store) -> list(req, store, COUNT, "list"));
        server.sessionRoute("/carport/accept.html", (req, store) -> accept(req, store, APPLY, "outID"));
        server.sessionRoute("/carport/accept_back.html", (req, store) -> accept(req, store, RETURN, "inID"));
        server.sessionRoute("/carport/accept_inventory.html", (req, store) -> accept(req, store, COUNT, "inveID"));
        server.sessionRoute("/carport/cancel_add.html", (req, store) -> cancel(req, store, APPLY, "outID"));
        server.sessionRoute("/carport/cancel_add_back.html", (req, store) -> cancel(req, store, RETURN, "inID"));
        server.sessionRoute("/carport/cancel_carport_inventory.html", (req, store) -> cancel(req, store, COUNT, "inveID"));
        server.sessionRoute("/carport/stock.html", CarportEndpoints::stock);
        server.sessionRoute("/carport/untreated.html", CarportEndpoints::untreated);
    }

    static Store.Car carOf(Request req, Store store) {
        return store.car(store.user(req.userID()).carID);
    }

    /** add / add_back (depot, remark, goods) and inventory (remark, goods). */
    static Reply add(Request req, Store store, int kind) {
        Store.Car car = carOf(req, store);
        if (car == null) {
            return Reply.fail("业务员未绑定车辆");
        }
        List<Store.CarportDocGoods> goods = docGoods(req);
        if (goods.isEmpty()) {
            return Reply.fail("请至少选择一个商品");
        }
        for (Store.CarportDocGoods g : goods) {
            Store.Unit unit = store.unit(g.unitID);
            if (unit == null || unit.goodsID != g.goodsID || g.goodsNum < 0 || (kind != COUNT && g.goodsNum == 0)) {
                return Reply.fail("商品数量有误：" + g.goodsName);
            }
        }
        int depotID = 0;
        if (kind != COUNT) {
            depotID = req.intParam("depot", 0);
            if (store.depot(depotID) == null) {
                return Reply.fail("请选择仓库");
            }
        }
        if (kind == RETURN) {
            String shortage = shortage(store, car.stock, goods);
            if (!shortage.isEmpty()) {
                return Reply.fail("以下商品车存不足：" + shortage);
            }
        }
        addDoc(req, store, kind, car.carID, depotID, goods);
        return Reply.ok(kind == APPLY ? "车存申请提交成功" : kind == RETURN ? "车存退库提交成功" : "车存盘点提交成功");
    }

    /** The car's documents of one kind, newest first, under "results" (applies) or "list". */
    static Reply list(Request req, Store store, int kind, String key) {
        Store.Car car = carOf(req, store);
        Store.User user = store.user(req.userID());
        JsonArray rows = new JsonArray();
        for (int i = store.carportDocs.size() - 1; i >= 0; i--) {
            Store.CarportDoc d = store.carportDocs.get(i);
            if (d.kind != kind || d.cancelled || car == null || d.carID != car.carID) {
                continue;
            }
            JsonObject o = head(store, d, kind != COUNT, kind != APPLY, user.userName);
            o.add("goods", Reply.tree(d.goods));
            rows.add(o);
        }
        JsonObject o = Reply.success("ok");
        o.add(key, rows);
        return Reply.json(o);
    }

    static Reply accept(Request req, Store store, int kind, String idParam) {
        return accept(req, store, kind, idParam, "退货成功");
    }

    /**
     * The salesman or driver confirms a document the back office has handled; the stock moves.
     * returned is the reply to a confirmed return.
     */
    static Reply accept(Request req, Store store, int kind, String idParam, String returned) {
        Store.CarportDoc doc = find(req, store, kind, idParam);
        if (doc == null) {
            return Reply.fail("单据不存在");
        }
        Store.Car car = store.car(doc.carID);
        Store.Depot depot = store.depot(doc.depotID);
        boolean ready = kind == COUNT ? doc.status == 2 : doc.status == 2 || doc.status == 3;
        if (!ready) {
            return Reply.fail(doc.status == 1 ? "单据尚未审核" : "单据已处理");
        }
        if (kind == RETURN) {
            String shortage = shortage(store, car.stock, doc.goods);
            if (!shortage.isEmpty()) {
                return Reply.fail("以下商品车存不足：" + shortage);
            }
        }
        Map<Long, Integer> amounts = baseAmounts(store, doc.goods);
        for (Map.Entry<Long, Integer> e : amounts.entrySet()) {
            long goodsID = e.getKey();
            int num = e.getValue();
            if (kind == COUNT) {
                car.stock.put(goodsID, num);
            } else {
                int sign = kind == APPLY ? 1 : -1;
                car.stock.put(goodsID, value(car.stock, goodsID) + sign * num);
                if (depot != null) {
                    depot.stock.put(goodsID, value(depot.stock, goodsID) - sign * num);
                }
            }
        }
        doc.status = kind == COUNT ? 3 : 4;
        return Reply.ok(kind == APPLY ? "收货成功" : kind == RETURN ? returned : "盘点成功");
    }

    /** The salesman or driver withdraws a document the back office has not checked yet. */
    static Reply cancel(Request req, Store store, int kind, String idParam) {
        Store.CarportDoc doc = find(req, store, kind, idParam);
        if (doc == null) {
            return Reply.fail("单据不存在");
        }
        if (doc.status != 1) {
            return Reply.fail("单据已审核，不能取消");
        }
        doc.cancelled = true;
        return Reply.ok("取消成功");
    }

    /** The car's stock as it is now on the server. */
    static Reply stock(Request req, Store store) {
        Store.Car car = carOf(req, store);
        if (car == null) {
            return Reply.fail("业务员未绑定车辆");
        }
        JsonObject o = Reply.success("车存已更新");
        o.add("goods", Reply.tree(store.carportRows(car)));
        return Reply.json(o);
    }

    /** How many of the car's documents of each kind still wait for an end. */
    static Reply untreated(Request req, Store store) {
        Store.Car car = carOf(req, store);
        int[] totals = new int[4];
        for (Store.CarportDoc d : store.carportDocs) {
            boolean done = d.kind == COUNT ? d.status >= 3 : d.status >= 4;
            if (car != null && d.carID == car.carID && !d.cancelled && !done) {
                totals[d.kind]++;
            }
        }
        JsonObject o = Reply.success("ok");
        o.addProperty("car_apply_total", totals[APPLY]);
        o.addProperty("car_return_total", totals[RETURN]);
        o.addProperty("car_inventory_total", totals[COUNT]);
        return Reply.json(o);
    }

    /** The goods of a new document (JSON [CarportUnitStock]); empty when none or not readable. */
    static List<Store.CarportDocGoods> docGoods(Request req) {
        List<Store.CarportDocGoods> goods;
        try {
            goods = Reply.GSON.fromJson(req.param("goods", "[]"), new TypeToken<List<Store.CarportDocGoods>>() {
            }.getType());
        } catch (JsonParseException e) {
            goods = null;
        }
        return goods == null ? new ArrayList<>() : goods;
    }

    /** Stores a new document of the requesting user's, as applied. */
    static void addDoc(Request req, Store store, int kind, int carID, int depotID, List<Store.CarportDocGoods> goods) {
        Store.CarportDoc doc = new Store.CarportDoc();
        doc.kind = kind;
        doc.id = store.nextId("carportDoc", 1);
        doc.carID = carID;
        doc.depotID = depotID;
        doc.remark = req.param("remark", "");
        doc.addID = req.userID();
        doc.addTime = Store.now();
        doc.goods = goods;
        store.carportDocs.add(doc);
    }

    /**
     * A document's head as the app reads it (ids and numbers as text), without its goods: the
     * depot only when withDepot, the car and who added it only when withAdder (noAdder is the
     * name when that user is not known).
     */
    static JsonObject head(Store store, Store.CarportDoc d, boolean withDepot, boolean withAdder, String noAdder) {
        String prefix = d.kind == APPLY ? "out" : d.kind == RETURN ? "in" : "inve";
        JsonObject o = new JsonObject();
        o.addProperty(prefix + "ID", String.valueOf(d.id));
        if (withDepot) {
            o.addProperty("depotID", String.valueOf(d.depotID));
        }
        o.addProperty(prefix + "Status", String.valueOf(d.status));
        o.addProperty(prefix + "Remark", d.remark);
        if (withAdder) {
            Store.Car car = store.car(d.carID);
            Store.User adder = store.user(d.addID);
            o.addProperty("carID", String.valueOf(d.carID));
            o.addProperty("carNo", car != null ? car.carNo : "");
            o.addProperty("addID", String.valueOf(d.addID));
            o.addProperty("addName", adder != null ? adder.userName : noAdder);
        }
        o.addProperty("addTime", String.valueOf(d.addTime));
        return o;
    }

    static Store.CarportDoc find(Request req, Store store, int kind, String idParam) {
        long id = Codec.decodeId(req.param(idParam));
        Store.Car car = carOf(req, store);
        for (Store.CarportDoc d : store.carportDocs) {
            if (d.kind == kind && d.id == id && !d.cancelled && car != null && d.carID == car.carID) {
                return d;
            }
        }
        return null;
    }

    /** The lines summed per goods in its smallest unit. */
    static Map<Long, Integer> baseAmounts(Store store, List<Store.CarportDocGoods> goods) {
        Map<Long, Integer> amounts = new LinkedHashMap<>();
        for (Store.CarportDocGoods g : goods) {
            Store.Unit unit = store.unit(g.unitID);
            int num = (int) Math.round(g.goodsNum * (unit == null ? 1 : unit.unitRatio));
            amounts.put(g.goodsID, value(amounts, g.goodsID) + num);
        }
        return amounts;
    }

    /** The names of the goods the stock holds less of than the lines take, "" when none. */
    static String shortage(Store store, Map<Long, Integer> stock, List<Store.CarportDocGoods> goods) {
        List<String> names = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : baseAmounts(store, goods).entrySet()) {
            if (value(stock, e.getKey()) < e.getValue()) {
                Store.Goods g = store.goods(e.getKey());
                names.add(g != null ? g.goodsName : String.valueOf(e.getKey()));
            }
        }
        return String.join("、", names);
    }

    static int value(Map<Long, Integer> map, long goodsID) {
        Integer v = map.get(goodsID);
        return v == null ? 0 : v;
    }
}
