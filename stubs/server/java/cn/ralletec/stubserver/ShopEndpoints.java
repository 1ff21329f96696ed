package cn.ralletec.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static cn.ralletec.stubserver.Helpers.day;
import static cn.ralletec.stubserver.Helpers.num;
import static cn.ralletec.stubserver.Helpers.ofShop;
import static cn.ralletec.stubserver.Helpers.parseArray;
import static cn.ralletec.stubserver.Helpers.str;

/**
 * Shops, visit lines, visits, visit photos, sign-in and the location track.
 *
 * What the app writes here is kept in the store: new and edited shops in store.shops (photos in
 * store.images under shops/), line membership in store.lineShops, today's line as the line's
 * lineDate, visits in store.visits (photos under shelf/), and in store tables: "shop_stock"
 * (stock counts at shops), "signin" (sign-ins, photo under signin/) and "locus" (GPS track
 * points).
 */
final class ShopEndpoints {

    private static final String TRACK = "/locat/index.php/Home/Index/";
    private static final Gson GSON = new Gson();

    private ShopEndpoints() {
    }

    static void register(StubServer server) {
        server.sessionRoute("/shop/add", ShopEndpoints::addShop);
        server.sessionRoute("/shop/edit", ShopEndpoints::editShop);
        server.sessionRoute("/shop/update", ShopEndpoints::shopUpdate);
        server.sessionRoute("/shop/order", ShopEndpoints::shopOrders);
        server.sessionRoute("/shop/get_cust_inventory", ShopEndpoints::shopInventory);
        server.sessionRoute("/shop/stock", ShopEndpoints::shopStock);
        server.sessionRoute("/shop/summary", ShopEndpoints::shopSummary);
        server.sessionRoute("/shop/photo", ShopEndpoints::visitPhoto);
        server.sessionRoute("/shop/get_visit_detail", ShopEndpoints::visitDetail);
        server.sessionRoute("/visit/update", ShopEndpoints::lineUpdate);
        server.sessionRoute("/visit/set_line", ShopEndpoints::setLine);
        server.sessionRoute("/visit/add_shop", ShopEndpoints::addLineShop);
        server.sessionRoute("/visit/del_shop", ShopEndpoints::removeLineShop);
        server.sessionRoute("/visit/signin", ShopEndpoints::signIn);
        server.sessionRoute("/visit/signin_history", ShopEndpoints::signInHistory);
        server.sessionRoute(TRACK + "recive_data", ShopEndpoints::trackUpload);
        server.sessionRoute(TRACK + "get_data", ShopEndpoints::trackDownload);
        server.sessionRoute(TRACK + "get_locat_list", ShopEndpoints::trackLast);
        server.sessionRoute("/index/gaode_visit", ShopEndpoints::visitMap);
    }

    // ---- shops ----

    /** A new shop: "shop" = the app's Shop as JSON, "line_ids" = JSON ids, photos img0... */
    static Reply addShop(Request req, Store store) {
        Store.User user = store.user(req.userID());
        Store.Shop shop = GSON.fromJson(req.param("shop", "{}"), Store.Shop.class);
        if (shop == null || shop.custName == null || shop.custName.trim().isEmpty()) {
            return Reply.fail("请填写店铺名称");
        }
        for (Store.Shop s : store.shops) {
            if (s.custName.equals(shop.custName.trim())) {
                return Reply.fail("店铺名称已存在");
            }
        }
        int max = 0;
        for (Store.Shop s : store.shops) {
            max = Math.max(max, s.custID);
        }
        shop.custID = (int) store.nextId("shop", max + 1);
        shop.custName = shop.custName.trim();
        shop.addID = user.userID;
        shop.addTime = Store.now();
        shop.visitTime = 0;
        String[] photos = new String[4];
        int i = 0;
        for (Request.Upload up : req.uploads().values()) {
            if (i < 4) {
                photos[i++] = storeImage(store, "shops/", "shop_" + shop.custID + "_" + i, up);
            }
        }
        shop.photo1 = photos[0] != null ? photos[0] : "";
        shop.photo2 = photos[1] != null ? photos[1] : "";
        shop.photo3 = photos[2] != null ? photos[2] : "";
        shop.photo4 = photos[3] != null ? photos[3] : "";
        store.shops.add(shop);
        setShopLines(store, user, shop.custID, intList(req.param("line_ids")));
        JsonObject o = Reply.success("新增成功");
        o.addProperty("custID", shop.custID);
        return Reply.json(o);
    }

    /** An edit: the fields by name, "is_edit_img" = the 1-based slots whose photo is new (part img{slot-1}). */
    static Reply editShop(Request req, Store store) {
        Store.User user = store.user(req.userID());
        Store.Shop shop = store.shop(req.intParam("id", 0));
        if (shop == null) {
            return Reply.fail("店铺不存在");
        }
        if (shop.is_allow_display != 0) {
            return Reply.fail("无权修改");
        }
        String name = req.param("name", shop.custName).trim();
        if (name.isEmpty()) {
            return Reply.fail("请填写店铺名称");
        }
        for (Store.Shop s : store.shops) {
            if (s != shop && s.custName.equals(name)) {
                return Reply.fail("店铺名称已存在");
            }
        }
        shop.custName = name;
        shop.boss = req.param("boss", shop.boss);
        shop.mobile = req.param("mobile", shop.mobile);
        shop.address = req.param("address", shop.address);
        shop.areaID = req.intParam("area_id", shop.areaID);
        shop.channelID = req.intParam("channel_id", shop.channelID);
        shop.classID = req.intParam("class_id", shop.classID);
        shop.payWay = req.intParam("pay_way", shop.payWay);
        shop.latitude = req.doubleParam("latitude", shop.latitude);
        shop.longitude = req.doubleParam("longitude", shop.longitude);
        for (int slot : intList(req.param("is_edit_img"))) {
            Request.Upload up = req.uploads().get("img" + (slot - 1));
            if (up == null || slot < 1 || slot > 4) {
                continue;
            }
            String file = storeImage(store, "shops/", "shop_" + shop.custID + "_" + slot + "_" + req.time, up);
            if (slot == 1) shop.photo1 = file;
            if (slot == 2) shop.photo2 = file;
            if (slot == 3) shop.photo3 = file;
            if (slot == 4) shop.photo4 = file;
        }
        // an edited shop is locked against further edits from the app
        shop.is_allow_display = 1;
        if (req.param("line_ids") != null) {
            setShopLines(store, user, shop.custID, intList(req.param("line_ids")));
        }
        JsonObject o = Reply.success("修改成功");
        o.addProperty("custID", String.valueOf(shop.custID));
        o.addProperty("photo1", shop.photo1);
        o.addProperty("photo2", shop.photo2);
        o.addProperty("photo3", shop.photo3);
        o.addProperty("photo4", shop.photo4);
        return Reply.json(o);
    }

    /** One shop's visit, goods and arrears rows, as the data download builds them. */
    static Reply shopUpdate(Request req, Store store) {
        Store.Shop shop = store.shop(req.intParam("custID", 0));
        if (shop == null) {
            return Reply.fail("店铺不存在");
        }
        List<Store.Shop> one = Collections.singletonList(shop);
        JsonObject o = Reply.success("ok");
        o.add("visit", SyncEndpoints.shopVisits(store, one));
        o.add("goods", SyncEndpoints.shopGoods(store, one));
        o.add("arrears", SyncEndpoints.arrears(store, one));
        return Reply.json(o);
    }

    /** The shop's orders, newest first (the app's salesman Order: Carsales fields + orderGoods). */
    static Reply shopOrders(Request req, Store store) {
        int custID = req.intParam("custID", 0);
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order order : store.orders) {
            if (order.custID == custID) {
                list.add(order);
            }
        }
        list.sort((a, b) -> Integer.compare(b.addTime, a.addTime));
        JsonArray out = new JsonArray();
        for (Store.Order order : list) {
            JsonObject j = Reply.tree(order).getAsJsonObject();
            j.add("orderGoods", j.remove("goodsList"));
            out.add(j);
        }
        JsonObject o = Reply.success("ok");
        o.add("order", out);
        return Reply.json(o);
    }

    /** A stock count at a shop: "goods" = JSON of CarportUnitStock rows; it replaces the shop's last count. */
    static Reply shopStock(Request req, Store store) {
        int custID = req.intParam("custID", 0);
        if (store.shop(custID) == null) {
            return Reply.fail("店铺不存在");
        }
        JsonArray goods = parseArray(req.param("goods"));
        if (goods.size() == 0) {
            return Reply.fail("请选择盘点商品");
        }
        JsonArray table = store.table("shop_stock");
        for (int i = table.size() - 1; i >= 0; i--) {
            if (table.get(i).getAsJsonObject().get("custID").getAsInt() == custID) {
                table.remove(i);
            }
        }
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("custID", custID);
            row.addProperty("staffID", req.userID());
            row.addProperty("time", req.intParam("time", Store.now()));
            row.addProperty("remark", req.param("reamrk", ""));
            for (String k : new String[]{"goodsID", "unitID", "goodsNum", "goodsName", "goodsUnit"}) {
                row.add(k, g.get(k));
            }
            table.add(row);
        }
        return Reply.ok("盘点成功");
    }

    /** The shop's last stock count, grouped by brand (ShopReturnGoods{brandID, brandName, shopGoodsList}). */
    static Reply shopInventory(Request req, Store store) {
        int custID = req.intParam("custID", 0);
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : store.table("shop_stock")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("custID").getAsInt() != custID) {
                continue;
            }
            Store.Goods goods = store.goods(row.get("goodsID").getAsLong());
            int brandID = goods != null ? goods.brandID : 0;
            JsonObject group = groups.get(brandID);
            if (group == null) {
                Store.Brand brand = store.brand(brandID);
                group = new JsonObject();
                group.addProperty("brandID", brandID);
                group.addProperty("brandName", brand != null ? brand.brandName : "");
                group.add("shopGoodsList", new JsonArray());
                groups.put(brandID, group);
            }
            JsonObject g = new JsonObject();
            g.addProperty("custID", custID);
            g.add("unitID", row.get("unitID"));
            g.add("goodsID", row.get("goodsID"));
            g.add("goodsName", row.get("goodsName"));
            g.add("goodsNum", row.get("goodsNum"));
            g.add("goodsUnit", row.get("goodsUnit"));
            group.getAsJsonArray("shopGoodsList").add(g);
        }
        JsonArray data = new JsonArray();
        for (JsonObject g : groups.values()) {
            data.add(g);
        }
        return Reply.data(data);
    }

    /** A shop's statement between two days (begin, end: yyyy-MM-dd): its orders' goods and money. */
    static Reply shopSummary(Request req, Store store) {
        int custID = req.intParam("custID", 0);
        int begin = day(req.param("begin"), 0);
        int end = day(req.param("end"), 0) + 24 * 3600;
        double total = 0;
        double collect = 0;
        JsonArray goods = new JsonArray();
        JsonArray money = new JsonArray();
        for (Store.Order order : store.orders) {
            if (order.custID != custID || order.addTime < begin || order.addTime >= end) {
                continue;
            }
            total += order.totalMoney;
            collect += order.payMoney;
            for (Store.OrderGoods g : order.goodsList) {
                JsonObject j = new JsonObject();
                j.addProperty("goodsID", g.goodsID);
                j.addProperty("goodsName", g.goodsName);
                j.addProperty("goodsNum", g.goodsNum);
                j.addProperty("goodsPrice", g.goodsPrice);
                j.addProperty("goodsTotal", g.goodsTotal);
                j.addProperty("goodsUnit", g.goodsUnit);
                j.addProperty("unitID", g.unitID);
                j.addProperty("salesStyle", g.salesStyle);
                j.addProperty("salesType", g.salesType);
                goods.add(j);
            }
            money.add(money(order.addTime, 1, 1, order.payMoney));
        }
        // The money of the range besides orders: clearings (isArrears 0), deposit money
        // (payType 2) and display payouts (payType 3), each with the deposit or display it is on.
        for (Store.Clearing c : store.clearings) {
            if (c.custID == custID && c.addTime >= begin && c.addTime < end) {
                money.add(money(c.addTime, 0, 1, c.money));
            }
        }
        Set<Long> deposits = new HashSet<>();
        for (JsonElement e : ofShop(store.table("deposit_record"), custID)) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "addTime") >= begin && num(r, "addTime") < end) {
                money.add(money((int) num(r, "addTime"), 1, 2, num(r, "money")));
                deposits.add((long) num(r, "depositID"));
            }
        }
        JsonArray displayCash = new JsonArray();
        Set<String> periods = new HashSet<>();
        Set<Long> displays = new HashSet<>();
        for (JsonElement e : ofShop(store.table("display_shop_cash"), custID)) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "checkMoney") > 0 && num(r, "checkTime") >= begin && num(r, "checkTime") < end) {
                money.add(money((int) num(r, "checkTime"), 1, 3, num(r, "checkMoney")));
                displayCash.add(r);
                periods.add((long) num(r, "displayID") + "/" + (long) num(r, "cashNum"));
                displays.add((long) num(r, "displayID"));
            }
        }
        JsonObject o = Reply.success("ok");
        o.addProperty("orderTotal", SyncEndpoints.round2(total));
        o.addProperty("orderCollect", SyncEndpoints.round2(collect));
        o.add("goods_data", goods);
        o.add("money_data", money);
        o.add("deposit_info", ofIds(store.table("deposit_shop_money"), custID, "depositID", deposits));
        o.add("deposit_goods", ofIds(store.table("deposit_shop_goods"), custID, "depositID", deposits));
        o.add("display_info", ofIds(store.table("display_shop_money"), custID, "displayID", displays));
        o.add("display_cash", displayCash);
        JsonArray cashGoods = new JsonArray();
        for (JsonElement e : ofShop(store.table("display_shop_cash_goods"), custID)) {
            JsonObject r = e.getAsJsonObject();
            if (periods.contains((long) num(r, "displayID") + "/" + (long) num(r, "cashNum"))) {
                cashGoods.add(r);
            }
        }
        o.add("display_cash_goods", cashGoods);
        return Reply.json(o);
    }

    /** One money_data record of a shop's statement. */
    private static JsonObject money(int addTime, int isArrears, int payType, double recMoney) {
        JsonObject m = new JsonObject();
        m.addProperty("addTime", addTime);
        m.addProperty("isArrears", isArrears);
        m.addProperty("payType", payType);
        m.addProperty("recMoney", recMoney);
        return m;
    }

    /** The shop's rows of a table whose id (key) is one of ids. */
    private static JsonArray ofIds(JsonArray table, int custID, String key, Set<Long> ids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ofShop(table, custID)) {
            if (ids.contains((long) num(e.getAsJsonObject(), key))) {
                out.add(e);
            }
        }
        return out;
    }

    // ---- visits ----

    /** A visit with photos: custID, time, longitude, latitude, remark = photo types "A|B", img0... */
    static Reply visitPhoto(Request req, Store store) {
        Store.Shop shop = store.shop(req.intParam("custID", 0));
        if (shop == null) {
            return Reply.fail("店铺不存在");
        }
        if (req.uploads().isEmpty()) {
            return Reply.fail("请上传拜访照片");
        }
        Store.Visit visit = new Store.Visit();
        visit.visitID = store.nextId("visit", 1);
        visit.custID = shop.custID;
        visit.staffID = (int) req.userID();
        visit.visitTime = req.intParam("time", Store.now());
        visit.longitude = req.param("longitude", "");
        visit.latitude = req.param("latitude", "");
        visit.remark = req.param("remark", "");
        String[] types = visit.remark.split("\\|");
        int i = 0;
        for (Request.Upload up : req.uploads().values()) {
            visit.photos.add(storeImage(store, "shelf/", "visit_" + shop.custID + "_" + req.time + "_" + i, up));
            visit.photoNames.add(i < types.length ? types[i] : "");
            i++;
        }
        store.visits.add(visit);
        int time = visit.visitTime;
        shop.visitTime = Math.max(shop.visitTime, time);
        return Reply.ok("上传成功");
    }

    /** The user's work visits between two days (staff_id, begin_time, end_time: yyyy-MM-dd). */
    static Reply visitDetail(Request req, Store store) {
        long staff = req.param("staff_id", "").isEmpty() ? req.userID() : req.intParam("staff_id", 0);
        int begin = day(req.param("begin_time"), 0);
        int end = day(req.param("end_time"), 0) + 24 * 3600;
        JsonArray list = new JsonArray();
        double total = 0;
        double real = 0;
        Set<Integer> shops = new HashSet<>();
        for (Store.Visit v : store.visits) {
            int time = v.visitTime;
            if (v.staffID != staff || time < begin || time >= end) {
                continue;
            }
            int custID = v.custID;
            double orderTotal = 0;
            double orderReal = 0;
            for (Store.Order order : store.orders) {
                if (order.custID == custID && order.staffID == staff && order.addTime >= begin && order.addTime < end) {
                    orderTotal += order.totalMoney;
                    orderReal += order.payMoney;
                }
            }
            if (shops.add(custID)) {
                total += orderTotal;
                real += orderReal;
            }
            Store.Shop shop = store.shop(custID);
            JsonObject j = new JsonObject();
            j.addProperty("cust_id", String.valueOf(custID));
            j.addProperty("cust_name", shop != null ? shop.custName : "");
            j.addProperty("staff_id", String.valueOf(staff));
            j.addProperty("visit_time", time);
            j.addProperty("order_total_money1", String.valueOf(SyncEndpoints.round2(orderTotal)));
            j.addProperty("orer_real_money1", String.valueOf(SyncEndpoints.round2(orderReal)));
            j.add("visit_phptos_name", GSON.toJsonTree(v.photoNames));
            j.add("visit_phptos_str", GSON.toJsonTree(v.photos));
            list.add(j);
        }
        JsonObject o = Reply.success("ok");
        o.addProperty("order_total_money", String.valueOf(SyncEndpoints.round2(total)));
        o.addProperty("orer_real_money", String.valueOf(SyncEndpoints.round2(real)));
        o.addProperty("visit_shop_count", String.valueOf(shops.size()));
        o.add("visit_list", list);
        return Reply.json(o);
    }

    // ---- lines ----

    static Reply lineUpdate(Request req, Store store) {
        JsonObject o = Reply.success("ok");
        o.add("line", Reply.tree(store.linesOf(req.userID())));
        o.add("line_shop", Reply.tree(store.lineShopsOf(req.userID())));
        return Reply.json(o);
    }

    /** Today's line: the line's lineDate becomes now. */
    static Reply setLine(Request req, Store store) {
        Store.Line line = ownLine(store, req);
        if (line == null) {
            return Reply.fail("线路不存在");
        }
        line.lineDate = Store.now();
        return Reply.ok("设置成功");
    }

    static Reply addLineShop(Request req, Store store) {
        Store.Line line = ownLine(store, req);
        int custID = req.intParam("shopID", 0);
        if (line == null || store.shop(custID) == null) {
            return Reply.fail(line == null ? "线路不存在" : "店铺不存在");
        }
        int sort = 0;
        for (Store.LineShop ls : store.lineShops) {
            if (ls.lineID == line.lineID) {
                if (ls.custID == custID) {
                    return Reply.fail("该店铺已在线路中");
                }
                sort = Math.max(sort, ls.sortOrder);
            }
        }
        Store.LineShop ls = new Store.LineShop();
        ls.lineID = line.lineID;
        ls.custID = custID;
        ls.sortOrder = sort + 1;
        store.lineShops.add(ls);
        return Reply.ok("添加成功");
    }

    static Reply removeLineShop(Request req, Store store) {
        Store.Line line = ownLine(store, req);
        int custID = req.intParam("shopID", 0);
        if (line == null) {
            return Reply.fail("线路不存在");
        }
        boolean removed = store.lineShops.removeIf(ls -> ls.lineID == line.lineID && ls.custID == custID);
        return removed ? Reply.ok("删除成功") : Reply.fail("该店铺不在线路中");
    }

    // ---- sign-in ----

    static Reply signIn(Request req, Store store) {
        if (req.param("longitude", "").isEmpty() || req.param("latitude", "").isEmpty()) {
            return Reply.fail("没有定位信息");
        }
        Request.Upload photo = req.uploads().get("img0");
        if (photo == null) {
            return Reply.fail("请拍照签到");
        }
        JsonObject row = new JsonObject();
        row.addProperty("staffID", req.userID());
        row.addProperty("latitude", req.param("latitude"));
        row.addProperty("longitude", req.param("longitude"));
        row.addProperty("address", req.param("address", ""));
        row.addProperty("addTime", String.valueOf(Store.now()));
        row.addProperty("img01", storeImage(store, "signin/", "signin_" + req.userID() + "_" + req.time, photo));
        store.table("signin").add(row);
        return Reply.ok("签到成功");
    }

    /** The user's sign-ins of one day (date: yyyy-MM-dd). */
    static Reply signInHistory(Request req, Store store) {
        int begin = day(req.param("date"), 0);
        JsonArray data = new JsonArray();
        for (JsonElement e : store.table("signin")) {
            JsonObject row = e.getAsJsonObject();
            int time = Integer.parseInt(row.get("addTime").getAsString());
            if (row.get("staffID").getAsLong() == req.userID() && time >= begin && time < begin + 24 * 3600) {
                JsonObject j = row.deepCopy();
                j.remove("staffID");
                data.add(j);
            }
        }
        return Reply.data(data);
    }

    // ---- GPS track ----

    /** request_str = JSON of points {mtime, mspeed, mbearing, mlongitude, mlatitude, type}. */
    static Reply trackUpload(Request req, Store store) {
        JsonArray points = parseArray(req.param("request_str"));
        JsonArray table = store.table("locus");
        for (JsonElement e : points) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("staff_id", req.userID());
            table.add(p);
        }
        return Reply.ok("上传成功");
    }

    /** The track of the user named by userID between begin_time and end_time (epoch s). */
    static Reply trackDownload(Request req, Store store) {
        long begin = (long) req.doubleParam("begin_time", 0);
        long end = (long) req.doubleParam("end_time", Long.MAX_VALUE);
        List<JsonObject> points = new ArrayList<>();
        for (JsonElement e : store.table("locus")) {
            JsonObject p = e.getAsJsonObject();
            long t = p.get("mtime").getAsLong();
            if (p.get("staff_id").getAsLong() == req.userID() && t >= begin && t <= end) {
                JsonObject j = p.deepCopy();
                j.remove("staff_id");
                points.add(j);
            }
        }
        points.sort((a, b) -> Long.compare(a.get("mtime").getAsLong(), b.get("mtime").getAsLong()));
        JsonArray data = new JsonArray();
        points.forEach(data::add);
        return Reply.data(data);
    }

    /** The last point of each staff member named in staff_ids (JSON ids). */
    static Reply trackLast(Request req, Store store) {
        JsonArray data = new JsonArray();
        for (int staff : intList(req.param("staff_ids"))) {
            JsonObject last = null;
            for (JsonElement e : store.table("locus")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("staff_id").getAsLong() == staff
                        && (last == null || p.get("mtime").getAsLong() > last.get("mtime").getAsLong())) {
                    last = p;
                }
            }
            if (last != null) {
                JsonObject j = new JsonObject();
                j.addProperty("staff_id", String.valueOf(staff));
                for (String k : new String[]{"mtime", "mlatitude", "mlongitude", "mspeed", "mbearing"}) {
                    j.addProperty(k, last.get(k).getAsString());
                }
                j.addProperty("address", "");
                data.add(j);
            }
        }
        return Reply.data(data);
    }

    /** The salesman's line shops and visits between two times ("yyyy-MM-dd HH:mm:0"). */
    static Reply visitMap(Request req, Store store) {
        long staff = req.intParam("salesmanid", (int) req.userID());
        int begin = time(req.param("startdate"));
        int end = time(req.param("enddate"));
        JsonArray line = new JsonArray();
        JsonArray visits = new JsonArray();
        for (Store.Shop shop : store.shopsOf(staff)) {
            boolean visited = false;
            JsonArray types = visitTypes(store, staff, shop.custID, begin, end);
            for (Store.Visit v : store.visits) {
                int t = v.visitTime;
                if (v.custID != shop.custID || v.staffID != staff || t < begin || t > end) {
                    continue;
                }
                visited = true;
                JsonObject j = mapShop(shop, "1", types);
                j.addProperty("latitude2", v.latitude);
                j.addProperty("longitude2", v.longitude);
                j.addProperty("visit_content", v.remark);
                j.addProperty("visit_time", String.valueOf(t));
                visits.add(j);
            }
            line.add(mapShop(shop, visited ? "1" : "0", visited ? types : new JsonArray()));
        }
        JsonObject data = new JsonObject();
        data.add("line", line);
        data.add("visit", visits);
        return Reply.data(data);
    }

    // ---- helpers ----

    /**
     * The codes, as strings in code order, of what the staff member did at the shop between begin
     * and end: 1 visit photos, 2 orders, 3 clearings, 4 deposits, 5 displays, 6 stock counts.
     */
    private static JsonArray visitTypes(Store store, long staff, int custID, int begin, int end) {
        boolean[] done = new boolean[7];
        for (Store.Visit v : store.visits) {
            done[1] |= v.staffID == staff && v.custID == custID && v.visitTime >= begin && v.visitTime <= end;
        }
        for (Store.Order o : store.orders) {
            done[2] |= o.staffID == staff && o.custID == custID && o.addTime >= begin && o.addTime <= end;
        }
        for (Store.Clearing c : store.clearings) {
            done[3] |= c.staffID == staff && c.custID == custID && c.addTime >= begin && c.addTime <= end;
        }
        done[4] = did(store, "deposit_shop_money", "addTime", staff, custID, begin, end)
                || did(store, "deposit_record", "addTime", staff, custID, begin, end);
        done[5] = did(store, "display_shop_money", "addTime", staff, custID, begin, end)
                || did(store, "display_photo", "custTime", staff, custID, begin, end)
                || did(store, "display_shop_cash", "checkTime", staff, custID, begin, end);
        done[6] = did(store, "shop_stock", "time", staff, custID, begin, end);
        JsonArray codes = new JsonArray();
        for (int i = 1; i < done.length; i++) {
            if (done[i]) {
                codes.add(String.valueOf(i));
            }
        }
        return codes;
    }

    /** Whether a row of the table is the staff member's at the shop, timed (seconds or text) within the window. */
    private static boolean did(Store store, String table, String timeKey, long staff, int custID, int begin, int end) {
        for (JsonElement e : ofShop(store.table(table), custID)) {
            JsonObject r = e.getAsJsonObject();
            int t = r.get(timeKey).getAsJsonPrimitive().isNumber() ? (int) num(r, timeKey) : time(str(r, timeKey));
            if (num(r, "staffID") == staff && t >= begin && t <= end) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject mapShop(Store.Shop shop, String isVisit, JsonArray types) {
        JsonObject j = new JsonObject();
        j.addProperty("cust_id", String.valueOf(shop.custID));
        j.addProperty("cust_name", shop.custName);
        j.addProperty("isVisit", isVisit);
        j.addProperty("latitude", String.valueOf(shop.latitude));
        j.addProperty("longitude", String.valueOf(shop.longitude));
        j.addProperty("latitude2", "");
        j.addProperty("longitude2", "");
        j.addProperty("visit_content", "");
        j.addProperty("visit_time", "");
        j.add("visit_type", types);
        return j;
    }

    /** A line of the requesting salesman by "lineID", or null. */
    private static Store.Line ownLine(Store store, Request req) {
        Store.Line line = store.line(req.intParam("lineID", 0));
        return line != null && line.staffID == req.userID() ? line : null;
    }

    /** Puts the shop on exactly the given lines of the user. */
    private static void setShopLines(Store store, Store.User user, int custID, List<Integer> lineIDs) {
        List<Integer> own = new ArrayList<>();
        for (Store.Line l : store.linesOf(user.userID)) {
            own.add(l.lineID);
        }
        store.lineShops.removeIf(ls -> ls.custID == custID && own.contains(ls.lineID) && !lineIDs.contains(ls.lineID));
        for (int lineID : lineIDs) {
            if (!own.contains(lineID)) {
                continue;
            }
            boolean on = false;
            int sort = 0;
            for (Store.LineShop ls : store.lineShops) {
                if (ls.lineID == lineID) {
                    on |= ls.custID == custID;
                    sort = Math.max(sort, ls.sortOrder);
                }
            }
            if (!on) {
                Store.LineShop ls = new Store.LineShop();
                ls.lineID = lineID;
                ls.custID = custID;
                ls.sortOrder = sort + 1;
                store.lineShops.add(ls);
            }
        }
    }

    private static String storeImage(Store store, String folder, String base, Request.Upload up) {
        String name = base + ".png";
        store.images.put(folder + name, up.bytes);
        return name;
    }

    private static List<Integer> intList(String json) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement e : parseArray(json)) {
            list.add((int) Double.parseDouble(e.getAsString()));
        }
        return list;
    }

    /** "yyyy-MM-dd HH:mm:ss" (or with a one-digit second) as epoch seconds; else the day. */
    private static int time(String text) {
        try {
            return (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm:s").parse(text).getTime() / 1000);
        } catch (ParseException | NullPointerException e) {
            return day(text, 0);
        }
    }
}
