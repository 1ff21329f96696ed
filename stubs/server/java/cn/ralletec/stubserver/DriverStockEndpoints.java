package cn.ralletec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static cn.ralletec.stubserver.CarportEndpoints.accept;
import static cn.ralletec.stubserver.CarportEndpoints.addDoc;
import static cn.ralletec.stubserver.CarportEndpoints.cancel;
import static cn.ralletec.stubserver.CarportEndpoints.carOf;
import static cn.ralletec.stubserver.CarportEndpoints.docGoods;
import static cn.ralletec.stubserver.CarportEndpoints.find;
import static cn.ralletec.stubserver.CarportEndpoints.head;
import static cn.ralletec.stubserver.CarportEndpoints.shortage;
import static cn.ralletec.stubserver.CarportEndpoints.value;

/**
 * Driver: car stock, returns, stock requests and counts.
 *
 * The driver's requests, returns and counts are the same car-stock documents as the salesman's
 * (Store.CarportDoc, kinds CarportEndpoints.APPLY / RETURN / COUNT), for the driver's car. A new
 * request or return is stored as applied (status 1), when the driver may still cancel it; the back
 * office (not part of the app) checks it (2) and ships or takes it in (3); then the driver
 * confirms: a request moves its goods from the depot to the car, a return from the car to the
 * depot (status 4), and a count sets the car's stock of the counted goods (status 3).
 */
final class DriverStockEndpoints {

    private static final int APPLY = CarportEndpoints.APPLY;
    private static final int RETURN = CarportEndpoints.RETURN;
    private static final int COUNT = CarportEndpoints.COUNT;
    /** The reply to a confirmed return, in the driver's word. */
    private static final String RETURNED = "退库成功";

    private DriverStockEndpoints() {
    }

    static void register(StubServer server) {
        server.sessionRoute("/driver_stock/get_goods_list_return", DriverStockEndpoints::carGoods);
        server.sessionRoute("/driver_stock/get_goods_list", DriverStockEndpoints::depotGoods);
        server.sessionRoute("/driver_stock/get_goods_info_list", DriverStockEndpoints::goodsInfo);
        server.sessionRoute("/driver_stock/set_car_apply", (req, store) -> add(req, store, APPLY));
        server.sessionRoute("/driver_stock/set_car_apply_return", (req, store) -> add(req, store, RETURN));
        server.sessionRoute("/driver_stock/get_apply_list", (req, store) -> list(req, store, APPLY, "results"));
        server.sessionRoute("/driver_stock/set_confirm", (req, store) ->
                "1".equals(req.param("isConfirm")) ? accept(req, store, APPLY, "outID", RETURNED) : cancel(req, store, APPLY, "outID"));
        server.sessionRoute("/driver_stock/set_confirm_back", (req, store) ->
                "1".equals(req.param("isConfirm")) ? accept(req, store, RETURN, "inID", RETURNED) : cancel(req, store, RETURN, "inID"));
        server.sessionRoute("/driver/return_list.html", (req, store) -> list(req, store, RETURN, "list"));
        server.sessionRoute("/driver/return_info.html", DriverStockEndpoints::returnInfo);
        server.sessionRoute("/driver/return_accept.html", (req, store) -> accept(req, store, RETURN, "inID", RETURNED));
        server.sessionRoute("/driver/inventory_list.html", (req, store) -> list(req, store, COUNT, "list"));
        server.sessionRoute("/driver/accept_inventory.html", (req, store) -> accept(req, store, COUNT, "id", RETURNED));
        server.sessionRoute("/driver/cancel_inventory.html", (req, store) -> cancel(req, store, COUNT, "id"));
    }

    // ---- goods and stock ----

    /** The car's stock by brand (keyWords filters the goods). */
    static Reply carGoods(Request req, Store store) {
        Store.Car car = carOf(req, store);
        if (car == null) {
            return Reply.fail("司机未绑定车辆");
        }
        return brandList(store, car.stock, req.param("keyWords", ""));
    }

    /** A depot's stock by brand (stockId = depot id), to pick goods to request from it. */
    static Reply depotGoods(Request req, Store store) {
        Store.Depot depot = store.depot(req.intParam("stockId", 0));
        if (depot == null) {
            return Reply.fail("请选择仓库");
        }
        return brandList(store, depot.stock, req.param("keyWords", ""));
    }

    /** brandList[{brandName, goodsList[{goodsId, goodsName, goodsNum, readNum}]}], goods in stock only. */
    private static Reply brandList(Store store, Map<Long, Integer> stock, String keyWords) {
        String key = keyWords.trim().toLowerCase();
        List<Store.Brand> brands = new ArrayList<>(store.brands);
        brands.sort((a, b) -> Integer.compare(a.sortOrder, b.sortOrder));
        List<Store.Goods> goods = new ArrayList<>(store.goods);
        goods.sort((a, b) -> Integer.compare(a.sortOrder, b.sortOrder));
        JsonArray list = new JsonArray();
        for (Store.Brand brand : brands) {
            JsonArray rows = new JsonArray();
            for (Store.Goods g : goods) {
                int num = value(stock, g.goodsID);
                if (g.brandID != brand.brandID || num <= 0 || !(key.isEmpty() || g.goodsName.toLowerCase().contains(key)
                        || g.goodsPinyin.contains(key) || g.barCode.contains(key) || g.memCode.toLowerCase().contains(key))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("goodsId", String.valueOf(g.goodsID));
                row.addProperty("goodsName", g.goodsName);
                row.addProperty("goodsNum", num);
                row.addProperty("readNum", store.readNum(g.goodsID, num));
                rows.add(row);
            }
            if (rows.size() > 0) {
                JsonObject b = new JsonObject();
                b.addProperty("brandId", brand.brandID);
                b.addProperty("brandName", brand.brandName);
                b.add("goodsList", rows);
                list.add(b);
            }
        }
        JsonObject o = Reply.success("ok");
        o.add("brandList", list);
        return Reply.json(o);
    }

    /** goodsIdList = JSON [goodsId]: each goods with its units, smallest first. */
    static Reply goodsInfo(Request req, Store store) {
        List<String> ids;
        try {
            ids = Reply.GSON.fromJson(req.param("goodsIdList", "[]"), new TypeToken<List<String>>() {
            }.getType());
        } catch (JsonParseException e) {
            return Reply.fail("商品参数有误");
        }
        JsonArray list = new JsonArray();
        for (String id : ids == null ? new ArrayList<String>() : ids) {
            Store.Goods g = store.goods(Codec.decodeId(id));
            if (g == null) {
                continue;
            }
            List<Store.Unit> units = store.unitsOf(g.goodsID);
            JsonArray unitList = new JsonArray();
            for (int i = units.size() - 1; i >= 0; i--) {
                Store.Unit u = units.get(i);
                JsonObject unit = new JsonObject();
                unit.addProperty("goodsID", g.goodsID);
                unit.addProperty("unitId", u.unitID);
                unit.addProperty("unitName", u.unitName);
                unit.addProperty("unitRatio", String.valueOf(u.unitRatio));
                unit.addProperty("goodsNum", 0);
                unitList.add(unit);
            }
            JsonObject row = new JsonObject();
            row.addProperty("goodsId", g.goodsID);
            row.addProperty("goodsName", g.goodsName);
            row.add("unitList", unitList);
            list.add(row);
        }
        JsonObject o = Reply.success("ok");
        o.add("goodsList", list);
        return Reply.json(o);
    }

    // ---- documents ----

    /** set_car_apply / set_car_apply_return: depot, remark, goods = JSON [CarportUnitStock]. */
    static Reply add(Request req, Store store, int kind) {
        Store.Car car = carOf(req, store);
        if (car == null) {
            return Reply.fail("司机未绑定车辆");
        }
        List<Store.CarportDocGoods> goods = docGoods(req);
        if (goods.isEmpty()) {
            return Reply.fail("请至少选择一个商品");
        }
        for (Store.CarportDocGoods g : goods) {
            Store.Unit unit = store.unit(g.unitID);
            Store.Goods item = store.goods(g.goodsID);
            if (unit == null || item == null || unit.goodsID != g.goodsID || g.goodsNum <= 0) {
                return Reply.fail("商品数量有误：" + g.goodsName);
            }
            g.goodsName = item.goodsName;
            g.goodsUnit = unit.unitName;
        }
        Store.Depot depot = store.depot(req.intParam("depot", 0));
        if (depot == null) {
            return Reply.fail("请选择仓库");
        }
        String shortage = shortage(store, kind == APPLY ? depot.stock : car.stock, goods);
        if (!shortage.isEmpty()) {
            return Reply.fail((kind == APPLY ? "以下商品库存不足：" : "以下商品车存不足：") + shortage);
        }
        addDoc(req, store, kind, car.carID, depot.depotID, goods);
        return Reply.ok(kind == APPLY ? "车存申请提交成功" : "车存退库提交成功");
    }

    /** The car's documents of one kind, newest first. */
    static Reply list(Request req, Store store, int kind, String key) {
        Store.Car car = carOf(req, store);
        JsonArray rows = new JsonArray();
        for (int i = store.carportDocs.size() - 1; i >= 0; i--) {
            Store.CarportDoc d = store.carportDocs.get(i);
            if (d.kind == kind && !d.cancelled && car != null && d.carID == car.carID) {
                rows.add(header(store, d));
            }
        }
        JsonObject o = Reply.success("ok");
        o.add(key, rows);
        return Reply.json(o);
    }

    /** One return: info (the header) and its goods. */
    static Reply returnInfo(Request req, Store store) {
        Store.CarportDoc doc = find(req, store, RETURN, "inID");
        if (doc == null) {
            return Reply.fail("单据不存在");
        }
        JsonObject info = header(store, doc);
        JsonElement goods = info.remove("goods");
        JsonObject o = Reply.success("ok");
        o.add("info", info);
        o.add("goods", goods);
        return Reply.json(o);
    }

    /** A document as the app's CarportApply / ReturnOrder / CarportInventory (ids and numbers as text). */
    private static JsonObject header(Store store, Store.CarportDoc d) {
        JsonObject o = head(store, d, true, true, "");
        JsonArray goods = new JsonArray();
        for (Store.CarportDocGoods g : d.goods) {
            JsonObject row = Reply.tree(g).getAsJsonObject();
            Store.Goods item = store.goods(g.goodsID);
            Store.Unit unit = store.unit(g.unitID);
            if (g.goodsName.isEmpty() && item != null) {
                row.addProperty("goodsName", item.goodsName);
            }
            if (g.goodsUnit.isEmpty() && unit != null) {
                row.addProperty("goodsUnit", unit.unitName);
            }
            row.addProperty("goodsNumRead", store.readNum(g.goodsID,
                    (int) Math.round(g.goodsNum * (unit == null ? 1 : unit.unitRatio))));
            goods.add(row);
        }
        o.add("goods", goods);
        return o;
    }
}
