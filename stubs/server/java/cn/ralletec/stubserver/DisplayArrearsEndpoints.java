package cn.ralletec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static cn.ralletec.stubserver.Helpers.day;
import static cn.ralletec.stubserver.Helpers.num;
import static cn.ralletec.stubserver.Helpers.ofShop;
import static cn.ralletec.stubserver.Helpers.parseArray;
import static cn.ralletec.stubserver.Helpers.row;
import static cn.ralletec.stubserver.Helpers.str;

/**
 * Paid displays, customer arrears and clearings.
 *
 * Displays live in the store's tables as the app reads them: display_template(_cash, _shop) are
 * the activities (a template cash row's cashGoods is a JSON text of {goods_id, unit_id, goods_num,
 * goods_price}), display_shop_money one row per shop that joined an activity (DisplayShop fields),
 * display_shop_cash its payout periods (DisplayShopCash plus checkTime; cashType 1 = money, 0 =
 * goods; cashState 1 = not paid, 2 = partly paid, 3 = paid), display_shop_cash_goods the goods of
 * a goods period (goodsNum planned, checkNum paid, in the period's unit), display_photo the
 * uploaded photos (DisplayPhoto fields; the images under display/ on the media host).
 *
 * Arrears are what the orders still owe (Order.qianMoney); a clearing (Store.Clearing, one per
 * order it settles) lowers it and its cancel restores it.
 */
final class DisplayArrearsEndpoints {

    /** Rows per page of the arrears list. */
    static final int PAGE_SIZE = 10;

    private DisplayArrearsEndpoints() {
    }

    static void register(StubServer server) {
        server.sessionRoute("/data/display.html", DisplayArrearsEndpoints::shopDisplays);
        server.sessionRoute("/display/add.html", DisplayArrearsEndpoints::join);
        server.sessionRoute("/display/cash.html", DisplayArrearsEndpoints::cash);
        server.sessionRoute("/display/photo_add.html", DisplayArrearsEndpoints::photoAdd);
        server.sessionRoute("/display/photo_list.html", DisplayArrearsEndpoints::photoList);
        server.sessionRoute("/data/get_staff_arrears.html", DisplayArrearsEndpoints::staffArrears);
        server.sessionRoute("/arrears/add.html", DisplayArrearsEndpoints::clear);
        server.sessionRoute("/arrears/clear_list.html", DisplayArrearsEndpoints::clearList);
        server.sessionRoute("/arrears/clear_cancel.html", DisplayArrearsEndpoints::clearCancel);
    }

    // ---- displays ----

    /** custID: the shop's displays, periods and period goods, and every activity. */
    static Reply shopDisplays(Request req, Store store) {
        return Helpers.shopTables(store, req.intParam("custID", 0), new String[]{"display_shop_money", "display_shop_cash",
                "display_shop_cash_goods"}, new String[]{"display_template", "display_template_cash", "display_template_shop"});
    }

    /**
     * A shop joins an activity: custID, displayID, beginTime, endTime (yyyy-MM-dd), remark, cash
     * (JSON [DisplayShopCash2]), goods (JSON [DisplayGoods{cashIssue = period, unitID, goodsID,
     * cashNum = count, cashPrice}]), latitude, longitude. is_warn = 1 when the periods differ from
     * the activity's plan; such a join waits for the back office's check (isCheck 0).
     */
    static Reply join(Request req, Store store) {
        Store.Shop shop = store.shop(req.intParam("custID", 0));
        int displayID = req.intParam("displayID", 0);
        JsonObject template = row(store.table("display_template"), "displayID", displayID);
        if (shop == null) {
            return Reply.fail("客户不存在");
        }
        if (shop.is_allow_display == 0) {
            return Reply.fail("该客户不能参加陈列活动");
        }
        if (template == null || num(template, "endTime") < Store.now()) {
            return Reply.fail("活动不存在或已结束");
        }
        if (row(store.table("display_shop_money"), "displayID", displayID, shop.custID) != null) {
            return Reply.fail("该客户已参加此活动");
        }
        JsonArray cash = parseArray(req.param("cash"));
        JsonArray goods = parseArray(req.param("goods"));
        if (cash.size() == 0) {
            return Reply.fail("请设置兑付期数");
        }
        List<JsonObject> plan = new ArrayList<>();
        for (JsonElement e : store.table("display_template_cash")) {
            if (num(e.getAsJsonObject(), "displayID") == displayID) {
                plan.add(e.getAsJsonObject());
            }
        }
        boolean asPlan = plan.size() == cash.size();
        JsonArray cashRows = new JsonArray();
        JsonArray goodsRows = new JsonArray();
        double total = 0;
        for (int i = 0; i < cash.size(); i++) {
            JsonObject c = cash.get(i).getAsJsonObject();
            int cashNum = i + 1;
            int type = (int) num(c, "cashType");
            double money = num(c, "cashMoney");
            JsonObject r = new JsonObject();
            r.addProperty("displayID", displayID);
            r.addProperty("custID", shop.custID);
            r.addProperty("cashNum", cashNum);
            r.addProperty("cashType", type);
            r.addProperty("cashTime", (int) num(c, "cashDate"));
            r.addProperty("cashState", 1);
            r.addProperty("checkMoney", 0);
            r.addProperty("checkTime", 0);
            double worth = 0;
            for (JsonElement ge : goods) {
                JsonObject g = ge.getAsJsonObject();
                if ((int) num(g, "cashIssue") != cashNum) {
                    continue;
                }
                Store.Unit unit = store.unit((long) num(g, "unitID"));
                Store.Goods item = unit == null ? null : store.goods(unit.goodsID);
                int count = (int) num(g, "cashNum");
                if (type != 0 || item == null || count <= 0) {
                    return Reply.fail("陈列商品不正确");
                }
                worth += count * num(g, "cashPrice");
                JsonObject gr = new JsonObject();
                gr.addProperty("displayID", displayID);
                gr.addProperty("custID", shop.custID);
                gr.addProperty("cashNum", cashNum);
                gr.addProperty("unitID", unit.unitID);
                gr.addProperty("goodsID", item.goodsID);
                gr.addProperty("goodsName", item.goodsName);
                gr.addProperty("goodsNum", count);
                gr.addProperty("checkNum", 0);
                gr.addProperty("goodsPrice", num(g, "cashPrice"));
                gr.addProperty("goodsUnit", unit.unitName);
                goodsRows.add(gr);
            }
            if (type == 0) {
                money = worth;
            }
            if (money <= 0) {
                return Reply.fail("第" + cashNum + "期兑付内容为空");
            }
            r.addProperty("cashMoney", SyncEndpoints.round2(money));
            total += money;
            cashRows.add(r);
            if (asPlan) {
                JsonObject p = plan.get(i);
                asPlan = (int) num(p, "cashType") == type && (int) num(p, "cashDate") == (int) num(c, "cashDate")
                        && Math.abs(planWorth(p) - money) < 0.005;
            }
        }
        int warn = asPlan ? 0 : 1;
        JsonObject d = new JsonObject();
        d.addProperty("displayID", displayID);
        d.addProperty("custID", shop.custID);
        d.addProperty("displayName", str(template, "displayName"));
        d.addProperty("custName", shop.custName);
        d.addProperty("beginTime", day(req.param("beginTime"), (int) num(template, "beginTime")));
        d.addProperty("endTime", day(req.param("endTime"), (int) num(template, "endTime")));
        d.addProperty("cashRemark", req.param("remark", ""));
        d.addProperty("isWarn", warn);
        d.addProperty("isCheck", warn == 0 ? 1 : 0);
        d.addProperty("isClosed", 0);
        d.addProperty("isFinish", 0);
        d.addProperty("cashIssue", cashRows.size());
        d.addProperty("cashMoney", SyncEndpoints.round2(total));
        d.addProperty("photoTypes", str(template, "photoTypes"));
        d.addProperty("addTime", Store.now());
        d.addProperty("staffID", req.userID());
        store.table("display_shop_money").add(d);
        store.table("display_shop_cash").addAll(cashRows);
        store.table("display_shop_cash_goods").addAll(goodsRows);
        JsonObject o = Reply.success(warn == 0 ? "参加成功" : "参加成功，待审核");
        o.addProperty("is_warn", warn);
        return Reply.json(o);
    }

    /** What a template period pays: its money, or the worth of its goods. */
    private static double planWorth(JsonObject p) {
        if ((int) num(p, "cashType") != 0) {
            return num(p, "cashMoney");
        }
        double worth = 0;
        for (JsonElement e : parseArray(str(p, "cashGoods"))) {
            JsonObject g = e.getAsJsonObject();
            worth += num(g, "goods_num") * num(g, "goods_price");
        }
        return worth;
    }

    /**
     * A payout of one period: custID, displayID, cashNum, cashType, cashMoney (money periods),
     * goods (JSON [DisplayGoods], goods periods: cashNum = count paid now), payStyle, orderModel
     * ("1" = the goods come off the salesman's car). The period's checkMoney and cashState follow.
     */
    static Reply cash(Request req, Store store) {
        int custID = req.intParam("custID", 0);
        int displayID = req.intParam("displayID", 0);
        int cashNum = req.intParam("cashNum", 0);
        JsonObject shop = row(store.table("display_shop_money"), "displayID", displayID, custID);
        JsonObject period = null;
        for (JsonElement e : store.table("display_shop_cash")) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "custID") == custID && num(r, "displayID") == displayID && num(r, "cashNum") == cashNum) {
                period = r;
            }
        }
        if (shop == null || period == null) {
            return Reply.fail("兑付期不存在");
        }
        if (num(shop, "isWarn") == 1 && num(shop, "isCheck") == 0) {
            return Reply.fail("该陈列待审核，无法兑付");
        }
        if (num(period, "cashState") == 3) {
            return Reply.fail("该期已兑付完毕");
        }
        double paid;
        if ((int) num(period, "cashType") != 0) {
            paid = req.doubleParam("cashMoney", 0);
            if (paid <= 0 || paid > num(period, "cashMoney") - num(period, "checkMoney") + 0.005) {
                return Reply.fail("兑付金额不正确");
            }
        } else {
            paid = 0;
            List<Object[]> moves = new ArrayList<>();
            int totalCount = 0;
            for (JsonElement ge : parseArray(req.param("goods"))) {
                JsonObject g = ge.getAsJsonObject();
                int count = (int) num(g, "cashNum");
                JsonObject line = null;
                for (JsonElement e : store.table("display_shop_cash_goods")) {
                    JsonObject r = e.getAsJsonObject();
                    if (num(r, "custID") == custID && num(r, "displayID") == displayID && num(r, "cashNum") == cashNum
                            && num(r, "unitID") == num(g, "unitID")) {
                        line = r;
                    }
                }
                if (line == null || count < 0 || count > num(line, "goodsNum") - num(line, "checkNum")) {
                    return Reply.fail("兑付数量不正确");
                }
                totalCount += count;
                paid += count * num(line, "goodsPrice");
                moves.add(new Object[]{line, count});
            }
            if (totalCount <= 0) {
                return Reply.fail("商品数不可为零");
            }
            Store.Car car = null;
            if ("1".equals(req.param("orderModel"))) {
                car = store.car(store.user(req.userID()).carID);
                for (Object[] m : moves) {
                    JsonObject line = (JsonObject) m[0];
                    Store.Unit unit = store.unit((long) num(line, "unitID"));
                    Integer have = car == null ? null : car.stock.get(unit.goodsID);
                    if (have == null || have < (int) m[1] * unit.unitRatio) {
                        return Reply.fail("车存不足");
                    }
                }
            }
            for (Object[] m : moves) {
                JsonObject line = (JsonObject) m[0];
                line.addProperty("checkNum", (int) num(line, "checkNum") + (int) m[1]);
                if (car != null) {
                    Store.Unit unit = store.unit((long) num(line, "unitID"));
                    car.stock.put(unit.goodsID, car.stock.get(unit.goodsID) - (int) Math.round((int) m[1] * unit.unitRatio));
                }
            }
        }
        double checked = SyncEndpoints.round2(num(period, "checkMoney") + paid);
        period.addProperty("checkMoney", checked);
        period.addProperty("cashState", checked >= num(period, "cashMoney") - 0.005 ? 3 : 2);
        period.addProperty("checkTime", Store.now());
        period.addProperty("staffID", req.userID());
        period.addProperty("payStyle", req.intParam("payStyle", 0));
        boolean finished = true;
        for (JsonElement e : store.table("display_shop_cash")) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "custID") == custID && num(r, "displayID") == displayID && num(r, "cashState") != 3) {
                finished = false;
            }
        }
        shop.addProperty("isFinish", finished ? 1 : 0);
        return Reply.ok("兑付成功");
    }

    /**
     * Display photos: custID, displayID, latitude, longitude, name (JSON array of the photo types),
     * img0.. the pictures, in the order of the names.
     */
    static Reply photoAdd(Request req, Store store) {
        int custID = req.intParam("custID", 0);
        int displayID = req.intParam("displayID", 0);
        if (row(store.table("display_shop_money"), "displayID", displayID, custID) == null) {
            return Reply.fail("该客户未参加此活动");
        }
        JsonArray names = parseArray(req.param("name"));
        if (req.uploads().isEmpty()) {
            return Reply.fail("请拍摄陈列照片");
        }
        int i = 0;
        for (Request.Upload up : req.uploads().values()) {
            String file = "display_" + custID + "_" + displayID + "_" + store.nextId("displayPhoto", 1) + ".png";
            store.images.put("display/" + file, up.bytes);
            JsonObject p = new JsonObject();
            p.addProperty("displayID", displayID);
            p.addProperty("custID", custID);
            p.addProperty("custTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            p.addProperty("photoName", i < names.size() && !names.get(i).isJsonNull() ? names.get(i).getAsString() : "");
            p.addProperty("photoImg", file);
            p.addProperty("staffID", req.userID());
            store.table("display_photo").add(p);
            i++;
        }
        return Reply.ok("上传成功");
    }

    /** custID, displayID: the photos uploaded for the shop's display, newest first. */
    static Reply photoList(Request req, Store store) {
        int custID = req.intParam("custID", 0);
        int displayID = req.intParam("displayID", 0);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : store.table("display_photo")) {
            JsonObject p = e.getAsJsonObject();
            if (num(p, "custID") == custID && num(p, "displayID") == displayID) {
                rows.add(p.deepCopy());
            }
        }
        Collections.reverse(rows);
        JsonArray photo = new JsonArray();
        rows.forEach(photo::add);
        JsonObject o = Reply.success("ok");
        o.add("photo", photo);
        return Reply.json(o);
    }

    // ---- arrears and clearings ----

    /**
     * The salesman's shops' orders that still owe money: p (page from 1), custID ("" = all),
     * payWay (0 = any, 1 cash on delivery, 2 on account), orderStatus (0 = any, 1 delivered, 2 not
     * yet). total is what the matching orders owe together.
     */
    static Reply staffArrears(Request req, Store store) {
        List<Store.Shop> shops = store.shopsOf(req.userID());
        int custID = req.intParam("custID", 0);
        int payWay = req.intParam("payWay", 0);
        int status = req.intParam("orderStatus", 0);
        List<Store.Shop> wanted = new ArrayList<>();
        for (Store.Shop s : shops) {
            if (custID == 0 || s.custID == custID) {
                wanted.add(s);
            }
        }
        List<JsonElement> all = new ArrayList<>();
        double total = 0;
        for (JsonElement e : SyncEndpoints.arrears(store, wanted)) {
            JsonObject a = e.getAsJsonObject();
            boolean delivered = num(a, "orderStatus") >= 3;
            if ((payWay == 0 || num(a, "payWay") == payWay)
                    && (status == 0 || (status == 1) == delivered)) {
                all.add(a);
                total += num(a, "qianMoney");
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonElement a : Helpers.page(all, req.intParam("p", 1), PAGE_SIZE)) {
            rows.add(a);
        }
        JsonObject o = Reply.success("ok");
        o.add("arrears", rows);
        o.addProperty("total", SyncEndpoints.round2(total));
        return Reply.json(o);
    }

    /**
     * A clearing: order (JSON [orderID]), money, paystyle, remark. The money goes to the orders
     * oldest first, one Store.Clearing per order it reaches. Answers the shop's arrears left.
     */
    static Reply clear(Request req, Store store) {
        List<Store.Order> orders = new ArrayList<>();
        for (JsonElement e : parseArray(req.param("order"))) {
            Store.Order order = store.order((long) Double.parseDouble(e.getAsString()));
            if (order == null || order.qianMoney <= 0) {
                return Reply.fail("订单不存在或已清欠");
            }
            if (!orders.isEmpty() && orders.get(0).custID != order.custID) {
                return Reply.fail("只能清同一客户的欠款");
            }
            orders.add(order);
        }
        if (orders.isEmpty()) {
            return Reply.fail("请选择清欠订单");
        }
        double owed = 0;
        for (Store.Order order : orders) {
            owed += order.qianMoney;
        }
        double money = req.doubleParam("money", 0);
        if (money <= 0) {
            return Reply.fail("请填写清欠金额");
        }
        if (money > owed + 0.005) {
            return Reply.fail("清欠金额不能大于欠款金额");
        }
        orders.sort((a, b) -> Integer.compare(a.addTime, b.addTime));
        double rest = money;
        for (Store.Order order : orders) {
            if (rest <= 0.005) {
                break;
            }
            double part = SyncEndpoints.round2(Math.min(rest, order.qianMoney));
            rest = SyncEndpoints.round2(rest - part);
            order.qianMoney = SyncEndpoints.round2(order.qianMoney - part);
            order.qingMoney = SyncEndpoints.round2(order.qingMoney + part);
            order.refreshTime = Store.now();
            Store.Clearing c = new Store.Clearing();
            c.clearID = store.nextId("clearing", maxClearID(store) + 1);
            c.orderID = order.orderID;
            c.staffID = (int) req.userID();
            c.custID = order.custID;
            c.money = part;
            c.addTime = Store.now();
            c.payStyle = req.intParam("paystyle", 0);
            c.remark = req.param("remark", "");
            store.clearings.add(c);
        }
        JsonObject o = Reply.success("清欠成功");
        o.add("arrears", SyncEndpoints.arrears(store, Collections.singletonList(store.shop(orders.get(0).custID))));
        return Reply.json(o);
    }

    private static long maxClearID(Store store) {
        long max = 0;
        for (Store.Clearing c : store.clearings) {
            max = Math.max(max, c.clearID);
        }
        return max;
    }

    /** The salesman's clearings from start to end (yyyy-MM-dd, both days included); custId "0" = all shops. */
    static Reply clearList(Request req, Store store) {
        int from = day(req.param("start"), -1);
        int to = day(req.param("end"), -1);
        if (from < 0 || to < 0) {
            return Reply.fail("日期格式错误");
        }
        to += 24 * 3600;
        int custID = req.intParam("custId", 0);
        JsonArray list = new JsonArray();
        for (Store.Clearing c : store.clearings) {
            if (c.staffID != req.userID() || c.addTime < from || c.addTime >= to || (custID != 0 && c.custID != custID)) {
                continue;
            }
            Store.Shop shop = store.shop(c.custID);
            JsonObject j = new JsonObject();
            j.addProperty("recID", String.valueOf(c.clearID));
            j.addProperty("orderID", String.valueOf(c.orderID));
            j.addProperty("custID", String.valueOf(c.custID));
            j.addProperty("custName", shop != null ? shop.custName : "");
            j.addProperty("payStyle", String.valueOf(c.payStyle));
            j.addProperty("recMoney", String.valueOf(c.money));
            j.addProperty("recRemark", c.remark);
            j.addProperty("addTime", String.valueOf(c.addTime));
            list.add(j);
        }
        JsonObject o = Reply.success("ok");
        o.add("list", list);
        return Reply.json(o);
    }

    /** id: the salesman's clearing to undo; its money is owed on the order again. */
    static Reply clearCancel(Request req, Store store) {
        long id = (long) req.doubleParam("id", 0);
        Store.Clearing found = null;
        for (Store.Clearing c : store.clearings) {
            if (c.clearID == id && c.staffID == req.userID()) {
                found = c;
            }
        }
        if (found == null) {
            return Reply.fail("清欠记录不存在");
        }
        Store.Order order = store.order(found.orderID);
        if (order != null) {
            order.qianMoney = SyncEndpoints.round2(order.qianMoney + found.money);
            order.qingMoney = SyncEndpoints.round2(Math.max(0, order.qingMoney - found.money));
            order.refreshTime = Store.now();
        }
        store.clearings.remove(found);
        return Reply.ok("取消成功");
    }
}
