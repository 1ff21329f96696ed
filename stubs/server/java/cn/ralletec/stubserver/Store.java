package cn.ralletec.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The replacement server's data, held in memory and seeded from seed.json. The model classes
 * carry the app's JSON field names, so Reply.GSON writes them as the app reads them; fields
 * marked {@link Internal} are the server's own and are never sent.
 *
 * Handlers run one at a time while holding this object's lock; a test that reads the data while
 * the app may still be calling should synchronize on the store too.
 */
public class Store {

    /** A field the server keeps for itself; it is left out of every answer. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Internal {
    }

    /** What the version check answers. */
    public static class Version {
        /** The newest versionCode; a request with a lower "version" is told to upgrade. */
        public int code = 1;
        public String name = "1.0";
        public String content = "";
    }

    public static class Department {
        public int depID;
        public String depName = "";
        public int depType = 1;
        public int depManager;
        public int salesDirector;
        public String depRemark = "";
        public int isClosed;
    }

    /** A login: the app's User fields (data/User.java, same defaults) plus the account's own. */
    public static class User {
        /** The account name typed at login (the app only accepts an 11-digit mobile number). */
        @Internal public String login = "";
        @Internal public String password = "";
        @Internal public int depID;
        /** Set by the account cancellation; a cancelled account can no longer log in. */
        @Internal public boolean cancelled;

        public int userID;
        public String userName = "";
        public int roleId;
        public String roleName = "";
        public int orgID;
        public String orgName = "";
        /** Session expiry (epoch seconds); set at each login. */
        public int expired;
        public int carID;
        public String carNo = "";
        public int isCarOrder = 1;
        public int isPlanOrder = 1;
        public int isVisit;
        public int isGive;
        public int isDeposit;
        public int isDisplay;
        public int isSum;
        public int isCost;
        public int isDiscount;
        public int isBatch;
        public int isCarStock = 1;
        public int seeDepotStock = 1;
        public int seeCarStock = 1;
        public int seeGoodsPrice = 1;
        public int isCollect = 1;
        public int isClear = 1;
        public int planEdit;
        public int cancelCarOrder;
        public int isPhotoCache = 1;
        public int isCheckDepotstock;
        public int isEditCustinfo = 1;
        public int isShowNoCarStorage = 1;
        public int isEditLine = 1;
        public float locatDistance = 1;
        public int is_locat = 1;
        public String locat_time1 = "8:00";
        public String locat_time2 = "18:00";
        public String mobile = "";
        /** File name of the seal image under /seal/ on the media host. */
        public String seal = "";
        public String print_remark = "";
        /** The month's sales task (元) the home screen measures the month's sales against. */
        @Internal public double monthTask;
    }

    /** What the server remembers of a login. */
    public static class Session {
        public long userID;
        public String uuid = "";
        public String model = "";
        public String api = "";
        public String signCode = "";
        public long loginTime;
        public int expired;
    }

    /** A vehicle and what it carries: goodsID → quantity in the goods' smallest unit. */
    public static class Car {
        public int carID;
        public String carNo = "";
        /** The depot the car loads from. */
        public int depotID;
        public Map<Long, Integer> stock = new LinkedHashMap<>();
    }

    /** A warehouse (app Depot fields) and its stock: goodsID → quantity in the smallest unit. */
    public static class Depot {
        public int depotID;
        public String depotName = "";
        public int sortOrder;
        @Internal public int depID;
        @Internal public String address = "";
        @Internal public String tel = "";
        @Internal public Map<Long, Integer> stock = new LinkedHashMap<>();
    }

    public static class Brand {
        public int brandID;
        public String brandName = "";
        public String brandPinyin = "";
        public int sortOrder;
    }

    public static class Category {
        public int catID;
        public String catName = "";
        public int sortOrder;
    }

    public static class Goods {
        public long goodsID;
        public String goodsName = "";
        public String barCode = "";
        public String memCode = "";
        public String goodsPinyin = "";
        public String goodsSpec = "";
        public int brandID;
        public int catID;
        public int salesSwitch = 1;
        public int returnSwitch = 1;
        public int isNew;
        public int isPush;
        public int qualityPeriod;
        public int sortOrder;
    }

    /**
     * A packing unit with its prices. The app expects unit ids to be the goods id followed by one
     * digit (goods 10001: units 100010-100019; a goods id is its brand id and four digits), a higher unitType for a bigger unit, and ratio 1 for
     * the smallest.
     */
    public static class Unit {
        public long unitID;
        public long goodsID;
        public String unitName = "";
        public double unitRatio = 1;
        public int unitType = 1;
        public double salePrice;
        public double maxSalePrice;
        public double minSalePrice;
        public double returnPrice;
        public double maxReturnPrice;
        public double minReturnPrice;
        public int isDefault;
    }

    /** A customer (terminal shop). */
    public static class Shop {
        public int custID;
        public int classID;
        public int channelID;
        public int areaID;
        public String custName = "";
        public String custPinYin = "";
        public String license = "";
        public String boss = "";
        public String mobile = "";
        public double longitude;
        public double latitude;
        public String address = "";
        public int isShare;
        public String photo1 = "";
        public String photo2 = "";
        public String photo3 = "";
        public String photo4 = "";
        public String custRemark = "";
        public int payWay = 1;
        public int visitCycle = 7;
        public int warnTime;
        public int warnMoney;
        public int addID;
        public int addTime;
        public int is_allow_display = 1;
        /** Time of the last visit (epoch seconds), 0 = never. */
        @Internal public int visitTime;
    }

    /** A visit line (route) of a salesman. */
    public static class Line {
        public int lineID;
        public String lineName = "";
        public int lineDays;
        public int lineDate;
        public int sortOrder;
        /** The salesman the line belongs to. */
        @Internal public int staffID;
    }

    public static class LineShop {
        public int lineID;
        public int custID;
        public int sortOrder;
    }

    /** An order line (the app's CarsalesGoods fields). */
    public static class OrderGoods {
        public long orderID;
        public long unitID;
        /** 1 = sale. */
        public int salesType = 1;
        public int salesStyle = 1;
        public long goodsID;
        public String goodsName = "";
        public double goodsNum;
        public double orderNum;
        public String goodsUnit = "";
        public double goodsPrice;
        public double goodsTotal;
        public String goodsRemark = "";
        public int sortOrder;
    }

    /**
     * An order (the app's Carsales fields). orderStatus 2 = waiting for delivery, 3 = delivered;
     * what is still owed on it is qianMoney.
     */
    public static class Order {
        public long orderID;
        public int depotID;
        public int custID;
        public String custName = "";
        public double totalMoney;
        public double realMoney;
        public double payMoney;
        public double driverMoney;
        public int orderModel = 1;
        public int orderStatus = 1;
        public int payStyle;
        public int payWay = 1;
        public int payStatus = 1;
        public String orderRemark = "";
        public int activityID;
        public int staffID;
        public String staffName = "";
        public int addID;
        public int addTime;
        public int deliverTime;
        public String longitude = "";
        public String latitude = "";
        public double distance;
        public long arriveTime;
        public String boss = "";
        public String mobile = "";
        public String address = "";
        public List<OrderGoods> goodsList = new ArrayList<>();
        /** The car that delivers it (0 = none yet). */
        @Internal public int carID;
        /** Money cleared on it since, and money still owed. */
        @Internal public double qingMoney;
        @Internal public double qianMoney;
        @Internal public int refreshTime;
        /** A "存货" order: goods the shop keeps in store (isCunHuo "1"). */
        @Internal public boolean cunHuo;
    }

    /** A row of car stock as the app's Carport reads it. */
    public static class CarportRow {
        public int carID;
        public long goodsID;
        public int brandID;
        public long unitID;
        public int goodsNum;
        public String goodsName = "";
        public String goodsUnit = "";
        public String readNum = "";
        public int refreshTime;
    }

    /** A line of a car-stock document, as the app's CarportUnitStock: a quantity of one unit. */
    public static class CarportDocGoods {
        public long goodsID;
        public long unitID;
        public int goodsNum;
        public String goodsName = "";
        public String goodsUnit = "";
        public String goodsRemark = "";
    }

    /**
     * A salesman's car-stock document: kind 1 = apply (depot to car), 2 = return (car to depot),
     * 3 = count. status 1 = applied (the salesman may cancel), 2 = checked, 3 = shipped / taken in
     * (the back office's steps; the salesman may then confirm), 4 = received; a count is done at 3.
     */
    public static class CarportDoc {
        public int kind;
        public long id;
        public int carID;
        public int depotID;
        public int status = 1;
        public String remark = "";
        public long addID;
        public int addTime;
        public boolean cancelled;
        public List<CarportDocGoods> goods = new ArrayList<>();
    }

    /**
     * A dispatch sheet (派送单): orders the back office sends out on a car. outStatus 1 = applied,
     * 2 = checked, 3 = left the depot, 4 = received by the driver (its goods are then on the car).
     */
    public static class Dispatch {
        public String outID = "";
        public int outStatus = 3;
        public String outRemark = "";
        public int addTime;
        @Internal public int carID;
        @Internal public List<Long> orderIDs = new ArrayList<>();
    }

    /**
     * A salesman's visit to a shop (visit photos, shop/photo): who, which shop, when, and the
     * stored photo names under /shelf/ with their type names.
     */
    public static class Visit {
        public long visitID;
        public int staffID;
        public int custID;
        public int visitTime;
        public String remark = "";
        public List<String> photos = new ArrayList<>();
        public List<String> photoNames = new ArrayList<>();
        /** Where the photos were taken (as the app sent them). */
        public String longitude = "";
        public String latitude = "";
    }

    /** Money taken on an order after it was placed (a clearing of arrears, 清欠). */
    public static class Clearing {
        public long clearID;
        public long orderID;
        public int staffID;
        public int custID;
        public double money;
        public int addTime;
        /** How it was paid (a pay_style id) and the salesman's remark. */
        public int payStyle;
        public String remark = "";
    }

    /** An expense claim (费用申请, the app's SubjectApply); costStatus 1 = applied, 2 = approved. */
    public static class CostApply {
        public long appID;
        public int subID;
        public String subName = "";
        public int subType;
        public int payStyle;
        public int costStatus = 1;
        public double costFee;
        public String costRemark = "";
        public int addTime;
        @Internal public int staffID;
    }

    // ---- the data ----

    public Version version = new Version();
    public List<Department> departments = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Car> cars = new ArrayList<>();
    public List<Depot> depots = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Unit> units = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Line> lines = new ArrayList<>();
    public List<LineShop> lineShops = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    /** Shop visits (the salesman's visit photos); the boss reports count them. */
    public List<Visit> visits = new ArrayList<>();
    /** Clearings of order arrears; the boss reports count them. */
    public List<Clearing> clearings = new ArrayList<>();
    /** Dispatch sheets for the drivers (DriverEndpoints). */
    public List<Dispatch> dispatches = new ArrayList<>();
    /** Car-stock applies, returns and counts (CarportEndpoints). */
    public List<CarportDoc> carportDocs = new ArrayList<>();
    /** Expense claims (SalesmanHomeEndpoints). */
    public List<CostApply> costApplies = new ArrayList<>();
    /**
     * Lists the server hands out as they are, keyed by their name in the data download (area,
     * channel, classify, pay_style, cost_subject, batch, price, price_goods, price_shop,
     * deposit_template..., display_template..., deposit_shop_..., display_shop_...).
     */
    public Map<String, JsonArray> tables = new TreeMap<>();

    /** Logins by user id. */
    public transient Map<Long, Session> sessions = new HashMap<>();
    /** User ids whose session the server refuses (answer -999) until they log in again. */
    public transient Set<Long> refusedSessions = new HashSet<>();
    /** Stored images by path on the media host without the leading slash, e.g. "shops/a.png". */
    public transient Map<String, byte[]> images = new HashMap<>();
    /** What /app.apk serves. */
    public transient byte[] apk = StubFiles.apk();
    private transient Map<String, Long> sequences = new HashMap<>();

    // ---- loading ----

    private static final Gson SEED_GSON = new GsonBuilder().create();

    public static Store fromJson(Reader reader) {
        Store store = SEED_GSON.fromJson(reader, Store.class);
        return store == null ? new Store() : store.afterLoad();
    }

    public static Store fromFile(File file) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return fromJson(r);
        }
    }

    /** The seed: stubs/server/seed.json, found from the working directory upwards. */
    public static Store loadDefault() throws IOException {
        File dir = new File(System.getProperty("user.dir", ".")).getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/server/seed.json");
            if (f.isFile()) {
                return fromFile(f);
            }
            dir = dir.getParentFile();
        }
        throw new IOException("stubs/server/seed.json not found from " + System.getProperty("user.dir", "."));
    }

    private Store afterLoad() {
        // Gson builds the store and its parts with their no-arg constructors, so the field
        // initialisers have run; an order's lines only lack its id, which seed.json leaves out.
        for (Order o : orders) {
            for (OrderGoods g : o.goodsList) g.orderID = o.orderID;
        }
        return this;
    }

    // ---- look-ups ----

    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** A new id of a kind ("order", "shop", ...), above every id of that kind seen so far. */
    public synchronized long nextId(String kind, long atLeast) {
        Long last = sequences.get(kind);
        long next = Math.max(last == null ? 0 : last, atLeast - 1) + 1;
        sequences.put(kind, next);
        return next;
    }

    public synchronized User user(long userID) {
        for (User u : users) if (u.userID == userID) return u;
        return null;
    }

    public synchronized User userByLogin(String login) {
        for (User u : users) if (u.login.equals(login)) return u;
        return null;
    }

    public synchronized Department department(int depID) {
        for (Department d : departments) if (d.depID == depID) return d;
        return null;
    }

    public synchronized Car car(int carID) {
        for (Car c : cars) if (c.carID == carID) return c;
        return null;
    }

    public synchronized Depot depot(int depotID) {
        for (Depot d : depots) if (d.depotID == depotID) return d;
        return null;
    }

    public synchronized Brand brand(int brandID) {
        for (Brand b : brands) if (b.brandID == brandID) return b;
        return null;
    }

    public synchronized Goods goods(long goodsID) {
        for (Goods g : goods) if (g.goodsID == goodsID) return g;
        return null;
    }

    public synchronized Unit unit(long unitID) {
        for (Unit u : units) if (u.unitID == unitID) return u;
        return null;
    }

    /** The units of a goods item, biggest first. */
    public synchronized List<Unit> unitsOf(long goodsID) {
        List<Unit> list = new ArrayList<>();
        for (Unit u : units) if (u.goodsID == goodsID) list.add(u);
        Collections.sort(list, new Comparator<Unit>() {
            @Override
            public int compare(Unit a, Unit b) {
                return Double.compare(b.unitRatio, a.unitRatio);
            }
        });
        return list;
    }

    public synchronized Unit smallestUnit(long goodsID) {
        List<Unit> list = unitsOf(goodsID);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public synchronized Shop shop(int custID) {
        for (Shop s : shops) if (s.custID == custID) return s;
        return null;
    }

    public synchronized Line line(int lineID) {
        for (Line l : lines) if (l.lineID == lineID) return l;
        return null;
    }

    public synchronized Order order(long orderID) {
        for (Order o : orders) if (o.orderID == orderID) return o;
        return null;
    }

    public synchronized List<Line> linesOf(long staffID) {
        List<Line> list = new ArrayList<>();
        for (Line l : lines) if (l.staffID == staffID) list.add(l);
        return list;
    }

    public synchronized List<LineShop> lineShopsOf(long staffID) {
        Set<Integer> ids = new HashSet<>();
        for (Line l : linesOf(staffID)) ids.add(l.lineID);
        List<LineShop> list = new ArrayList<>();
        for (LineShop ls : lineShops) if (ids.contains(ls.lineID)) list.add(ls);
        return list;
    }

    /** The shops a salesman works with: those on his lines and those he added. */
    public synchronized List<Shop> shopsOf(long staffID) {
        Set<Integer> ids = new HashSet<>();
        for (LineShop ls : lineShopsOf(staffID)) ids.add(ls.custID);
        List<Shop> list = new ArrayList<>();
        for (Shop s : shops) if (ids.contains(s.custID) || s.addID == staffID) list.add(s);
        return list;
    }

    /** A server-side list handed out as is (never null; an absent one is created empty). */
    public synchronized JsonArray table(String key) {
        JsonArray a = tables.get(key);
        if (a == null) {
            a = new JsonArray();
            tables.put(key, a);
        }
        return a;
    }

    /** A quantity in the smallest unit as the app writes it: 27 with box=24 → "1箱3瓶". */
    public synchronized String readNum(long goodsID, int num) {
        StringBuilder sb = new StringBuilder();
        int rest = num;
        for (Unit u : unitsOf(goodsID)) {
            if (rest <= 0) break;
            int c = (int) (rest / u.unitRatio);
            if (c > 0) {
                sb.append(c).append(u.unitName);
                rest = (int) (rest - c * u.unitRatio);
            }
        }
        return sb.toString();
    }

    /** A car's stock as the app's Carport rows (goods with nothing left are left out). */
    public synchronized List<CarportRow> carportRows(Car car) {
        List<CarportRow> rows = new ArrayList<>();
        if (car == null) return rows;
        for (Map.Entry<Long, Integer> e : car.stock.entrySet()) {
            Goods g = goods(e.getKey());
            Unit small = smallestUnit(e.getKey());
            if (g == null || small == null || e.getValue() <= 0) continue;
            CarportRow r = new CarportRow();
            r.carID = car.carID;
            r.goodsID = g.goodsID;
            r.brandID = g.brandID;
            r.unitID = small.unitID;
            r.goodsNum = e.getValue();
            r.goodsName = g.goodsName;
            r.goodsUnit = small.unitName;
            r.readNum = readNum(g.goodsID, e.getValue());
            r.refreshTime = now();
            rows.add(r);
        }
        return rows;
    }

    // ---- sessions ----

    /** Makes the server answer -999 to this user's requests until the next login. */
    public synchronized void refuseSession(long userID) {
        refusedSessions.add(userID);
    }

    /** Whether a request carrying this user id is served: a known, not cancelled, not refused user. */
    public synchronized boolean acceptsSession(long userID) {
        User u = user(userID);
        return u != null && !u.cancelled && !refusedSessions.contains(userID);
    }
}
