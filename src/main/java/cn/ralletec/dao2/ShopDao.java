/*
 * Reads and writes the shop tables of the local SQLite database and builds the shop views the app
 * shows. Read paths start from sd_shop rows, turned into BaseShop objects by readBaseShop or
 * readShop. They are then enriched from the visit, stock, deposit and display tables, either in
 * bulk for a whole map or one shop at a time. Some lookups go first to the in-memory shop map held
 * by MainApp, and insertShop and updateShop rebuild that map after writing. The replace methods
 * delete a shop's rows by cust_id and then call the matching insert method, which writes inside
 * its own transaction.
 */
package cn.ralletec.dao2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralletec.MainApp;
import cn.ralletec.util.DateUtils;
import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.data.DepositShop;
import cn.ralletec.data.DepositShopGoods;
import cn.ralletec.data.DisplayShop;
import cn.ralletec.data.DisplayShopCash;
import cn.ralletec.data.DisplayShopCashGoods;
import cn.ralletec.data.Shop;
import cn.ralletec.data.ShopGoods;
import cn.ralletec.data.ShopVisit;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.data.ArrearsOrder;
import cn.ralletec.salesman.data.BaseShop;
import cn.ralletec.salesman.data.WarnVisitShop;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDao {

    /**
     * Writable database handle taken once in the constructor and shared by every method of this
     * instance; all reads and writes go through it.
     */
    private SQLiteDatabase db;

    public ShopDao() {
        db = MainApp.getDbHelper().getWritableDatabase();
    }

    /**
     * 查询所有本地的门店，并设置是否拜访，是否有库存
     *
     */
    public Map<Integer, BaseShop> loadShopMap(int lineID) {
        // Keyed by cust_id, so later enrichment steps can attach data to a shop by id. HashMap
        // iteration does not keep the SQL ORDER BY, so callers that iterate this map get no sort
        // order.
        Map<Integer, BaseShop> shopMap = new HashMap<>();
        /**
         * 1.查询所有门店
         */
        Cursor shopCursor;
        // A positive lineID keeps only shops joined to that line in sd_line_shop; zero or a
        // negative value loads every shop. lineID is an int, so it is added straight into the SQL
        // text.
        if(lineID > 0){
            String filterJoinSql = "INNER JOIN sd_line_shop as l ON l.cust_id = s.cust_id AND l.line_id = " + lineID;
            shopCursor = db.rawQuery("SELECT s.* FROM sd_shop as s " + filterJoinSql + " ORDER BY l.sort_order ASC, l.cust_id ASC", new String[]{});
        } else {
            shopCursor = db.query("sd_shop", null, null, null, null, null, "cust_id asc");
        }
        if (shopCursor.moveToFirst()) {
            do {
                // Every sd_shop row becomes a BaseShop with its plain columns filled; the visit,
                // stock, deposit and display flags are set by the later steps.
                BaseShop shop = readBaseShop(shopCursor);
                shopMap.put(shop.getCustID(), shop);
            } while (shopCursor.moveToNext());
        }
        shopCursor.close();
        /**
         * 2.查询门店拜访、欠款数据
         */
        Cursor visitCursor = db.query("sd_shop_visit", null, null, null, null, null, null, null);
        // Visit rows are scanned in full, but only rows whose cust_id is already in the map are
        // applied, so a line filter also limits this step. If two visit rows share a cust_id, the
        // later row read overwrites the earlier values.
        if (visitCursor.moveToFirst()) {
            do {
                ShopVisit shopVisit = readVisit(visitCursor);
                int custID = shopVisit.getCustID();
                int visitTime = shopVisit.getVisitTime();
                int arrearsTime = shopVisit.getArrearsTime();
                double arrearsFee = shopVisit.getArrearsTotal();
                double lastOrderFee = shopVisit.getLastSales();
                if (shopMap.containsKey(custID)) {
                    BaseShop shop = shopMap.get(custID);
                    shop.setVisitTime(visitTime);
                    shop.setArrearsTime(arrearsTime);
                    shop.setArrearsTotal(arrearsFee);
                    shop.setLastSales(lastOrderFee);
                }
            } while (visitCursor.moveToNext());
        }
        visitCursor.close();
        /**
         * 3.查询门店是否有库存
         */
        String stockSql = "SELECT distinct(cust_id) FROM sd_shop_goods WHERE order_num > 0 ORDER BY cust_id asc";
        Cursor stockCursor = db.rawQuery(stockSql, new String[]{});
        // A shop is marked as having stock when any of its sd_shop_goods rows has order_num above
        // zero; DISTINCT gives each cust_id once, and shops with no such row keep their default
        // flag.
        if (stockCursor.moveToFirst()) {
            do {
                int custID = stockCursor.getInt(stockCursor.getColumnIndex("cust_id"));
                if (shopMap.containsKey(custID)) {
                    shopMap.get(custID).setStock(true);
                }
            } while (stockCursor.moveToNext());
        }
        stockCursor.close();
        /**
         * 4.是否是陈列门店
         */
        String depositSql = "SELECT distinct(cust_id) FROM sd_deposit_shop " +
                "WHERE is_check = 1 AND is_closed = 0 AND is_finish = 0 " +
                "ORDER BY cust_id asc";
        Cursor cursor = db.rawQuery(depositSql, new String[]{});
        // Deposit flag is set only for agreements that are checked, not closed and not finished,
        // as the WHERE clause above requires; a shop with several such rows is still set just
        // once.
        if (cursor.moveToFirst()) {
            do {
                int custID = cursor.getInt(cursor.getColumnIndex("cust_id"));
                if (shopMap.containsKey(custID)) {
                    shopMap.get(custID).setDeposit(true);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        /**
         * 5.是否是形象陈列门店
         */
        String displaySql = "SELECT distinct(cust_id) FROM sd_display_shop " +
                "WHERE is_check = 1 AND is_closed = 0 AND is_finish = 0 " +
                "ORDER BY cust_id asc";
        Cursor displayCursor = db.rawQuery(displaySql, new String[]{});
        // Same rule as the deposit step, applied to sd_display_shop: checked, open and unfinished
        // display agreements set the display flag.
        if (displayCursor.moveToFirst()) {
            do {
                int custID = displayCursor.getInt(displayCursor.getColumnIndex("cust_id"));
                if (shopMap.containsKey(custID)) {
                    shopMap.get(custID).setDisplay(true);
                }
            } while (displayCursor.moveToNext());
        }
        displayCursor.close();
        return shopMap;
    }

    /**
     * lineID must hold an integer string, since Integer.parseInt throws on anything else; "0"
     * loads all shops. The other filter arguments must be non-null, because isEmpty is called on
     * each.
     */
    public List<BaseShop> filterShops(String lineID, String queryStr, String areaID, String channelID, String classID) {
        List<BaseShop> shops = new ArrayList<>();
        for (Map.Entry<Integer, BaseShop> entry : loadShopMap(Integer.parseInt(lineID)).entrySet()) {
            BaseShop baseShop = entry.getValue();
            // Search text is matched three ways: all-digit text against the mobile number,
            // all-letter text against the pinyin field, and any text against the shop name. For
            // example "138" is checked against mobile and name, while "abc" is checked against
            // pinyin and name.
            if(!queryStr.isEmpty()) {
                String custName = baseShop.getCustName();
                String mobile = baseShop.getMobile();
                String pinyin = baseShop.getCustPinYin();
                boolean include = (queryStr.matches("[0-9]+") && mobile.contains(queryStr)) ||
                        (queryStr.matches("[A-Za-z]+") && pinyin.contains(queryStr)) || custName.contains(queryStr);
                if (include) {
                    shops.add(baseShop);
                }
            } else {
                // With empty search text every loaded shop passes on to the id filters.
                shops.add(baseShop);
            }
        }
        //进一步筛选
        if(shops.size() <= 0) return shops;

        // Walks from the end so remove(i) does not shift the indexes still to be visited. An empty
        // string or "0" turns a filter off. Otherwise a shop is kept only when the text of its id
        // occurs within the filter string, e.g. areaID "3,5" keeps a shop whose area id is 5. The
        // first failing filter removes the shop, and the later branches are skipped.
        for (int i = shops.size() - 1; i >= 0; i--) {
            if(!areaID.isEmpty() && !areaID.equals("0") && !areaID.contains(shops.get(i).getAreaID() + "")) {
                shops.remove(i);
            } else if(!channelID.isEmpty() && !channelID.equals("0") && !channelID.contains(shops.get(i).getChannelID() + "")) {
                shops.remove(i);
            } else if(!classID.isEmpty() && !classID.equals("0") && !classID.contains(shops.get(i).getClassID() + "")) {
                shops.remove(i);
            }
        }

        return shops;
    }


    /**
     * 查询门店详情
     *
     * @param custID 客户id
     * @return 门店详情
     */
    public BaseShop findShop(int custID) {
        BaseShop shop = null;
        // Searches the cached map by value rather than by key. shop is reset to null on each miss,
        // so after the loop it is non-null only when a match was found.
        for (Map.Entry<Integer, BaseShop> entry : MainApp.getShops().entrySet()) {
            shop = entry.getValue();
            if (shop.getCustID() == custID) break;
            shop = null;
        }
        if (shop != null) {
            // A cached shop is returned as it is, with whatever visit and flag data the cache
            // already holds.
            return shop;
        }//否则从数据库加载。

        String[] params = new String[]{String.valueOf(custID)};
        // The limit "0,1" means offset 0 and at most one row. If no sd_shop row exists, the method
        // returns null before any enrichment query runs.
        Cursor cursor = db.query("sd_shop", null, "cust_id = ?", params, null, null, null, "0,1");
        if (cursor.moveToFirst()) {
            shop = readBaseShop(cursor);
        }
        cursor.close();
        if (shop == null) {
            return shop;
        }
        //门店拜访，欠款
        Cursor visitCursor = db.query("sd_shop_visit", null, "cust_id = ?", params, null, null, null, null);
        // Only the first visit row for the shop is read; with none, the shop keeps its default
        // visit and arrears values.
        if (visitCursor.moveToFirst()) {
            ShopVisit visit = readVisit(visitCursor);
            int visitTime = visit.getVisitTime();
            int arrearsTime = visit.getArrearsTime();
            double arrearsFee = visit.getArrearsTotal();
            double lastOrderFee = visit.getLastSales();
            shop.setVisitTime(visitTime);
            shop.setArrearsTime(arrearsTime);
            shop.setArrearsTotal(arrearsFee);
            shop.setLastSales(lastOrderFee);
        }
        visitCursor.close();
        // Each of the three flag queries below needs only one matching row, so the same "0,1"
        // limit is used. The conditions match the bulk queries in loadShopMap, so a shop gets the
        // same flags by either path.
        Cursor stockCursor = db.query("sd_shop_goods", null, "cust_id = ? AND order_num > 0", params, null, null, null, "0,1");
        if (stockCursor.moveToFirst()) {
            shop.setStock(true);
        }
        stockCursor.close();
        //是否有陈列
        Cursor depositCursor = db.query("sd_deposit_shop", null, "cust_id = ? AND is_check = 1 AND is_closed = 0 AND is_finish = 0", params, null, null, null, "0,1");
        if (depositCursor.moveToFirst()) {
            shop.setDeposit(true);
        }
        depositCursor.close();
        //是否有形象陈列
        Cursor displayCursor = db.query("sd_display_shop", null, "cust_id = ? AND is_check = 1 AND is_closed = 0 AND is_finish = 0", params, null, null, null, "0,1");
        if (displayCursor.moveToFirst()) {
            shop.setDisplay(true);
        }
        displayCursor.close();
        return shop;
    }

    /**
     * 查询所有门店详情
     */
    public List<Shop> listShops() {
        List<Shop> shops = new ArrayList<>();
        // readShop returns a BaseShop, so adding it to a List<Shop> means BaseShop is assignable
        // to Shop. Rows carry no visit or flag enrichment here.
        Cursor cursor = db.query("sd_shop", null, null, null, null, null, "cust_id asc", null);
        if (cursor.moveToFirst()) {
            do {
                shops.add(readShop(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return shops;
    }


    /**
     * 查询门店数量
     */
    public long countShops() {
        Cursor cursor = db.rawQuery("select count(*) from sd_shop", null);
        // count(*) with no GROUP BY always yields exactly one row, so moveToFirst always lands on
        // a row and column 0 holds the count, which is 0 for an empty table.
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }

    /**
     * fromType 1 builds overdue-visit warnings; any other value builds arrears warnings. Times are
     * compared in seconds, taken from DateUtils.currentTimeSeconds.
     */
    public ArrayList<WarnVisitShop> listWarnShops(int fromType) {
        ArrayList<WarnVisitShop> list = new ArrayList<>();
        long currentTime = DateUtils.currentTimeSeconds();
        List<Shop> shops = listShops();

        if (fromType == 1){
            DepositRecordDao depositRecordDao = new DepositRecordDao();
            for (Shop shop : shops){
                long lastVisitTime = depositRecordDao.findLastVisitTime(shop.getCustID());
                // A visit cycle of zero or less turns off visit warnings for the shop. The limit
                // is the cycle in days times 86400 seconds, e.g. a cycle of 7 gives 604800
                // seconds, so a shop last visited eight days ago is listed.
                if(shop.getVisitCycle() > 0){
                    if(lastVisitTime == 0){//新增门店还未有拜访过，则以创建门店了截至到目前时间算
                        if((currentTime - shop.getAddTime()) > 86400 * shop.getVisitCycle()) {
                            // When no visit record exists, findLastVisitTime returns 0 and the
                            // shop's creation time is used as the start of the wait instead.
                            list.add(buildVisitWarn(shop, shop.getAddTime()));
                        }
                    } else {
                        if((currentTime - lastVisitTime) > 86400 * shop.getVisitCycle()) {
                            // The long last-visit time is narrowed to int to fit buildVisitWarn's
                            // parameter.
                            list.add(buildVisitWarn(shop, (int) lastVisitTime));
                        }
                    }
                }
            }
        } else {
            for (Shop shop : shops){
                // A new ArrearsOrderDao is made for each shop. Shops with no arrears orders are
                // skipped before any total is computed.
                ArrearsOrderDao dao = new ArrearsOrderDao();
                List<ArrearsOrder> all = dao.listByCustomer(shop.getCustID());
                if (all.size() <= 0) continue;
                //算下总欠款金额
                double total = 0;
                for (int i = 0; i < all.size(); i++){
                    // The total is the sum of qian_money over all of the shop's arrears orders,
                    // rounded to two decimals, e.g. 10.005 and 2.1 add to 12.105 before rounding.
                    total += all.get(i).getQianMoney();
                }
                total = DecimalUtils2.roundToTwo(total);
                // The amount rule is tried first: a positive warn amount at or below the total
                // gives a warning. The day rule below is checked only when the amount rule does
                // not fire, so one shop gives at most one arrears warning.
                if(shop.getWarnMoney() > 0 && shop.getWarnMoney() <= DecimalUtils2.roundToTwo(total)){
                    list.add(buildArrearsWarn(all, shop, total));
                } else {
                    if(shop.getWarnTime() > 0){
                        //算一下最后一次欠款，到今天的天数
                        ArrearsOrder order = all.get(all.size()-1);
                        long timestamp = order.getCreateTime();//秒
                        long current = System.currentTimeMillis();
                        // Both times are cut down to calendar dates and parsed back, so the day
                        // count follows date changes, not elapsed hours. An order made at 23:00
                        // yesterday counts as one day old at 01:00 today.
                        String date1 = DateUtils.formatTime(timestamp * 1000, "yyyy-MM-dd"); //预警开始时间
                        String date2 = DateUtils.formatTime(current, "yyyy-MM-dd"); //预警结束时间
                        long day = 0;
                        try {
                            long d1 = DateUtils.parseTimestamp(date1, "yyyy-MM-dd") / 1000;
                            long d2 = DateUtils.parseTimestamp(date2, "yyyy-MM-dd") / 1000;
                            day = (d2 - d1) / 86400;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if(shop.getWarnTime() <= day){
                            list.add(buildArrearsWarn(all, shop, total));
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 根据路线查询门店
     *
     * @param lineID 路线id
     */
    public List<BaseShop> listShopsByLine(int lineID) {
        List<BaseShop> all = new ArrayList<>();
        Map<Integer, BaseShop> shopMap = MainApp.getShops();
        // When the cache holds shops, line membership is read from sd_line_shop and the cached
        // shops are filtered by it. The result follows the cache's iteration order, and
        // ids.contains is a linear scan for each shop.
        if(shopMap.size() > 0){
            List<Integer> ids = new ArrayList<>();
            String ss = String.valueOf(lineID);
            String[] whereArgs = new String[]{ss};
            Cursor cursor = db.query("sd_line_shop", null, "line_id = ?", whereArgs, null, null, "cust_id asc");
            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getInt(cursor.getColumnIndex("cust_id")));
                } while (cursor.moveToNext());
            }
            cursor.close();
            for (Map.Entry<Integer, BaseShop> entry : shopMap.entrySet()) {
                BaseShop plugin = entry.getValue();
                if (ids.contains(plugin.getCustID())) {
                    all.add(plugin);
                }
            }
            return all;
        }
        // An empty cache falls back to loading from the database with the line join. A lineID of
        // zero or less then returns every shop.
        for (Map.Entry<Integer, BaseShop> entry : loadShopMap(lineID).entrySet()) {
            BaseShop shop = entry.getValue();
            all.add(shop);
        }

        return all;
    }


    /**
     * 查询门店所在点路线id集合
     *
     * @param custID 客户ID
     * @return 门店所在点线路id集合
     */
    public List<Integer> listLineIdsOfShop(int custID) {
        List<Integer> all = new ArrayList<>();
        String customerID = String.valueOf(custID);
        String[] whereArgs = new String[]{customerID};
        // Rows are ordered by cust_id, which is the same on every row here, so the line ids come
        // back in no particular order. A shop on no line gives an empty list.
        Cursor cursor = db.query("sd_line_shop", null, "cust_id = ?", whereArgs, null, null, "cust_id asc");
        if (cursor.moveToFirst()) {
            do {
                all.add(cursor.getInt(cursor.getColumnIndex("line_id")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return all;
    }

    /**
     * 查询渠道
     *
     * @return 渠道列表
     */
    public List<SpinnerItem> listChannels() {
        List<SpinnerItem> all = new ArrayList<>();
        // channel_id is read as a string for the spinner id even though BaseShop stores channel
        // ids as ints; listClasses and listAreas do the same for their ids.
        Cursor cursor = db.query("sd_channel", null, null, null, null, null, "channel_id asc");
        if (cursor.moveToFirst()) {
            do {
                String channelID = cursor.getString(cursor.getColumnIndex("channel_id"));
                String channelName = cursor.getString(cursor.getColumnIndex("channel_name"));
                SpinnerItem item = new SpinnerItem();
                item.setID(channelID);
                item.setValue(channelName);
                all.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return all;
    }

    /**
     * @return 分类列表
     */
    public List<SpinnerItem> listClasses() {
        List<SpinnerItem> all = new ArrayList<>();
        Cursor cursor = db.query("sd_class", null, null, null, null, null, "class_id asc");
        if (cursor.moveToFirst()) {
            do {
                String ID = cursor.getString(cursor.getColumnIndex("class_id"));
                String name = cursor.getString(cursor.getColumnIndex("class_name"));
                SpinnerItem item = new SpinnerItem();
                item.setID(ID);
                item.setValue(name);
                all.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return all;
    }

    //更新门店资料
    public void updateShop(Shop shop){

        // The update runs in a transaction and commits before the cache refresh, so loadCachedData
        // reads the new row. cust_pinyin is always cleared to an empty string on update.
        db.beginTransaction();
        try {
        // Only editable profile columns are written; cust_id, license, photos, visit settings and
        // warn limits keep their stored values.
        ContentValues values = new ContentValues();
        values.put("cust_name", shop.getCustName());
        values.put("cust_pinyin", "");
        values.put("boss", shop.getBoss());
        values.put("mobile", shop.getMobile());
        values.put("longitude", shop.getLongitude());
        values.put("latitude", shop.getLatitude());
        values.put("address", shop.getAddress());
        values.put("class_id", shop.getClassID());
        values.put("channel_id", shop.getChannelID());
        values.put("area_id", shop.getAreaID());
        values.put("pay_way", shop.getPayWay());
        values.put("is_allow_display", shop.getIs_allow_display());


        String where = "cust_id = ?";
        String[] whereArgs = new String[]{
                String.valueOf(shop.getCustID())
        };
        // A cust_id with no row updates nothing and throws no error, and the transaction still
        // commits.
        db.update("sd_shop", values, where, whereArgs);
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The in-memory shop map is rebuilt so that later reads through MainApp.getShops see the
        // change.
        MainApp.loadCachedData();
    }

    /**
     * Package-visible and static, so it needs no instance. The cursor must already be on a row
     * that has all five visit columns, or getColumnIndex returns -1 and the read fails.
     */
    static ShopVisit readVisit(Cursor cursor) {
        ShopVisit visit = new ShopVisit();
        visit.setCustID(cursor.getInt(cursor.getColumnIndex("cust_id")));
        visit.setVisitTime(cursor.getInt(cursor.getColumnIndex("visit_time")));
        visit.setArrearsTime(cursor.getInt(cursor.getColumnIndex("arrears_time")));
        visit.setArrearsTotal(cursor.getDouble(cursor.getColumnIndex("arrears_total")));
        visit.setLastSales(cursor.getDouble(cursor.getColumnIndex("last_sales")));
        return visit;
    }

    /**
     * Reads the full shop column set, including add_id, which readShop does not read. The cursor
     * must be on a valid sd_shop row.
     */
    private BaseShop readBaseShop(Cursor cursor) {
        BaseShop shop = new BaseShop();
        shop.setCustID(cursor.getInt(cursor.getColumnIndex("cust_id")));
        shop.setClassID(cursor.getInt(cursor.getColumnIndex("class_id")));
        shop.setChannelID(cursor.getInt(cursor.getColumnIndex("channel_id")));
        shop.setAreaID(cursor.getInt(cursor.getColumnIndex("area_id")));
        shop.setCustName(cursor.getString(cursor.getColumnIndex("cust_name")));
        shop.setCustPinYin(cursor.getString(cursor.getColumnIndex("cust_pinyin")));
        shop.setLicense(cursor.getString(cursor.getColumnIndex("license")));
        shop.setBoss(cursor.getString(cursor.getColumnIndex("boss")));
        shop.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
        shop.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
        shop.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
        shop.setAddress(cursor.getString(cursor.getColumnIndex("address")));
        shop.setIsShare(cursor.getInt(cursor.getColumnIndex("is_share")));
        shop.setCustRemark(cursor.getString(cursor.getColumnIndex("cust_remark")));
        shop.setPhoto1(cursor.getString(cursor.getColumnIndex("photo1")));
        shop.setPhoto2(cursor.getString(cursor.getColumnIndex("photo2")));
        shop.setPhoto3(cursor.getString(cursor.getColumnIndex("photo3")));
        shop.setPhoto4(cursor.getString(cursor.getColumnIndex("photo4")));
        shop.setPayWay(cursor.getInt(cursor.getColumnIndex("pay_way")));
        shop.setVisitCycle(cursor.getInt(cursor.getColumnIndex("visit_cycle")));
        shop.setWarnTime(cursor.getInt(cursor.getColumnIndex("warn_time")));
        shop.setWarnMoney(cursor.getInt(cursor.getColumnIndex("warn_money")));
        shop.setAddID(cursor.getInt(cursor.getColumnIndex("add_id")));
        shop.setAddTime(cursor.getInt(cursor.getColumnIndex("add_time")));
        shop.setIs_allow_display(cursor.getInt(cursor.getColumnIndex("is_allow_display")));
        return shop;
    }

    /**
     * @param queryStr 查询名称
     * @return 门店列表
     */
    public List<Shop> findShopsByName(String queryStr) {
        List<Shop> shops = new ArrayList<>();
        String[] whereArgs = new String[]{queryStr};
        // Matches the name exactly, not as a substring, and returns at most ten shops in cust_id
        // order.
        Cursor cursor = db.query("sd_shop", null, "cust_name = ?", whereArgs, null, null, "cust_id asc", "0,10");
        if (cursor.moveToFirst()) {
            do {
                shops.add(readShop(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return shops;
    }

    /**
     * 查询片区
     *
     * @return 片区列表
     */
    public List<SpinnerItem> listAreas() {
        List<SpinnerItem> all = new ArrayList<>();
        Cursor cursor = db.query("sd_area", null, null, null, null, null, "area_id asc");
        if (cursor.moveToFirst()) {
            do {
                String areaID = cursor.getString(cursor.getColumnIndex("area_id"));
                String areaName = cursor.getString(cursor.getColumnIndex("area_name"));
                SpinnerItem item = new SpinnerItem();
                item.setID(areaID);
                item.setValue(areaName);
                all.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return all;
    }

    /**
     * 新增门店
     */
    public void insertShop(Shop shop) {
        // Every column is taken from the Shop object, including cust_id, so the caller supplies
        // the id. add_id is not written here.
        ContentValues values = new ContentValues();
        values.put("cust_id", shop.getCustID());
        values.put("class_id", shop.getClassID());
        values.put("channel_id", shop.getChannelID());
        values.put("area_id", shop.getAreaID());
        values.put("cust_name", shop.getCustName());
        values.put("cust_pinyin", shop.getCustPinYin());
        values.put("cust_remark", shop.getCustRemark());
        values.put("license", shop.getLicense());
        values.put("boss", shop.getBoss());
        values.put("mobile", shop.getMobile());
        values.put("longitude", shop.getLongitude());
        values.put("latitude", shop.getLatitude());
        values.put("address", shop.getAddress());
        values.put("is_share", shop.getIsShare());
        values.put("photo1", shop.getPhoto1());
        values.put("photo2", shop.getPhoto2());
        values.put("photo3", shop.getPhoto3());
        values.put("photo4", shop.getPhoto4());
        values.put("pay_way", shop.getPayWay());
        values.put("visit_cycle", shop.getVisitCycle());
        values.put("add_time", shop.getAddTime());
        values.put("warn_time", shop.getWarnTime());
        values.put("warn_money", shop.getWarnMoney());
        values.put("is_allow_display", shop.getIs_allow_display());
        // The insert runs without an explicit transaction. The cache reload that follows makes the
        // new shop visible through MainApp.getShops.
        db.insert("sd_shop", null, values);

        MainApp.loadCachedData();

    }


    /**
     * 替换门店有关数据
     *
     * @param says  拜访给数据
     * @param stock 库存
     * @param jams  欠款
     */
    public void replaceShopData(String custID, List<ShopVisit> says, List<ShopGoods> stock, List<cn.ralletec.data.ArrearsOrder> jams) {
        String[] whereArgs = new String[]{
                custID
        };
        // Visits are replaced only when the list is non-empty, and only its first element is
        // inserted, so the shop keeps at most one visit row from this call.
        if (says != null && says.size() > 0) {
            String where = "cust_id = ?";
            db.delete("sd_shop_visit", where, whereArgs);
            insertVisit(says.get(0));
        }
        // A null stock list leaves stored stock alone; an empty list deletes the shop's stock rows
        // and inserts none. The arrears branch below follows the same rule.
        if (stock != null) {
            String where = "cust_id = ?";
            // The delete runs outside the insert's transaction, so the delete and the insert are
            // committed separately.
            db.delete("sd_shop_goods", where, whereArgs);
            insertShopGoods(stock);
        }
        if (jams != null) {
            String where = "cust_id = ?";
            db.delete("sd_arrears_order", where, whereArgs);
            insertArrears(jams);
        }
    }


    /**
     * 新增门店库存
     *
     * @param goods 门店库存列表
     */
    public void insertShopGoods(List<ShopGoods> goods) {
        // All rows are inserted in one transaction. If any insert throws, endTransaction runs
        // without setTransactionSuccessful and every row from this call is rolled back.
        db.beginTransaction();
        try {
        for (int i = 0; i < goods.size(); i++) {
            ShopGoods shopGoods = goods.get(i);
            ContentValues values = new ContentValues();
            values.put("cust_id", shopGoods.getCustID());
            values.put("unit_id", shopGoods.getUnitID());
            values.put("goods_id", shopGoods.getGoodsID());
            values.put("goods_name", shopGoods.getGoodsName());
            values.put("goods_price", shopGoods.getGoodsPrice());
            values.put("goods_num", shopGoods.getGoodsNum());
            values.put("return_price", shopGoods.getReturnPrice());
            values.put("return_num", shopGoods.getReturnNum());
            values.put("order_price", shopGoods.getOrderPrice());
            values.put("order_num", shopGoods.getOrderNum());
            values.put("goods_unit", shopGoods.getGoodsUnit());
            values.put("goods_warn", shopGoods.getGoodsWarn());
            db.insert("sd_shop_goods", null, values);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * 根据门店id修改门店所在的路线
     *
     * @param custID  门店id
     * @param lineIDs 路线id列表
     */
    public void saveShopLines(int custID, List<Integer> lineIDs) {
        db.beginTransaction();
        try {
        String customerID = custID + "";
        String[] whereArgs = new String[]{customerID};
        // Deleting the shop's old links and inserting the new ones in one transaction replaces its
        // line set as a unit; an empty list leaves the shop on no line.
        db.delete("sd_line_shop", "cust_id = ?", whereArgs);
        for (int i = 0, len = lineIDs.size(); i < len; i++) {
            ContentValues values = new ContentValues();
            values.put("line_id", lineIDs.get(i));
            values.put("cust_id", custID);
            db.insert("sd_line_shop", null, values);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void updatePhotos(String custID, String photo1, String photo2, String photo3, String photo4) {
        // An empty string means keep that stored photo, so only non-empty arguments are written.
        // When all four are empty the method returns before opening a transaction. Every argument
        // must be non-null, because isEmpty is called on each.
        if (photo1.isEmpty() && photo2.isEmpty() && photo3.isEmpty() && photo4.isEmpty()) return;
        db.beginTransaction();
        try {
        ContentValues values = new ContentValues();
        if (!photo1.isEmpty()) {
            values.put("photo1", photo1);
        }
        if (!photo2.isEmpty()) {
            values.put("photo2", photo2);
        }
        if (!photo3.isEmpty()) {
            values.put("photo3", photo3);
        }
        if (!photo4.isEmpty()) {
            values.put("photo4", photo4);
        }
        String where = "cust_id = ?";
        String[] whereArgs = new String[]{
                custID
        };
        db.update("sd_shop", values, where, whereArgs);
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reads the same columns as readBaseShop except add_id. It is public, and the cursor must be
     * on a valid sd_shop row.
     */
    public BaseShop readShop(Cursor cursor) {
        BaseShop shop = new BaseShop();
        shop.setCustID(cursor.getInt(cursor.getColumnIndex("cust_id")));
        shop.setCustName(cursor.getString(cursor.getColumnIndex("cust_name")));
        shop.setCustPinYin(cursor.getString(cursor.getColumnIndex("cust_pinyin")));
        shop.setBoss(cursor.getString(cursor.getColumnIndex("boss")));
        shop.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
        shop.setLicense(cursor.getString(cursor.getColumnIndex("license")));
        shop.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
        shop.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
        shop.setAddress(cursor.getString(cursor.getColumnIndex("address")));
        shop.setIsShare(cursor.getInt(cursor.getColumnIndex("is_share")));
        shop.setCustRemark(cursor.getString(cursor.getColumnIndex("cust_remark")));
        shop.setClassID(cursor.getInt(cursor.getColumnIndex("class_id")));
        shop.setChannelID(cursor.getInt(cursor.getColumnIndex("channel_id")));
        shop.setAreaID(cursor.getInt(cursor.getColumnIndex("area_id")));
        shop.setPhoto1(cursor.getString(cursor.getColumnIndex("photo1")));
        shop.setPhoto2(cursor.getString(cursor.getColumnIndex("photo2")));
        shop.setPhoto3(cursor.getString(cursor.getColumnIndex("photo3")));
        shop.setPhoto4(cursor.getString(cursor.getColumnIndex("photo4")));
        shop.setPayWay(cursor.getInt(cursor.getColumnIndex("pay_way")));
        shop.setWarnTime(cursor.getInt(cursor.getColumnIndex("warn_time")));
        shop.setWarnMoney(cursor.getInt(cursor.getColumnIndex("warn_money")));
        shop.setAddTime(cursor.getInt(cursor.getColumnIndex("add_time")));
        shop.setVisitCycle(cursor.getInt(cursor.getColumnIndex("visit_cycle")));
        shop.setIs_allow_display(cursor.getInt(cursor.getColumnIndex("is_allow_display")));
        return shop;
    }

    private WarnVisitShop buildArrearsWarn(List<ArrearsOrder> all, Shop shop, double total) {

        // Uses the last order in the list for the warning date, keeping its time of day down to
        // the second. The timestamp is in seconds, so it is multiplied by 1000 for formatTime.
        ArrearsOrder order = all.get(all.size()-1);
        long timestamp = order.getCreateTime();//秒
        String date = DateUtils.formatTime(timestamp * 1000, "yyyy-MM-dd HH:mm:ss");

        WarnVisitShop warnShop = new WarnVisitShop();
        warnShop.setCustID(shop.getCustID());
        warnShop.setCustName(shop.getCustName());
        warnShop.setBoss(shop.getBoss());
        warnShop.setGpsDistance(0);
        // The warning text is the rounded total in Java's default double-to-string form, e.g. 12.5
        // becomes "12.5".
        warnShop.setWarnContent(total + "");
        warnShop.setWarnDate(date);
        return warnShop;
    }

    private WarnVisitShop buildVisitWarn(Shop shop, int lastVisitTime) {
        WarnVisitShop warnShop = new WarnVisitShop();
        int custID = shop.getCustID();
        String custName = shop.getCustName();
        String boss = shop.getBoss();
        shop.getMobile();
        long current = System.currentTimeMillis();

        // Multiplying by 1000L widens to long before the product is formed; in int arithmetic,
        // second timestamps around 1.7 billion times 1000 would overflow.
        String date1 = DateUtils.formatTime(lastVisitTime * 1000L, "yyyy-MM-dd"); //预警开始时间
        String date2 = DateUtils.formatTime(current, "yyyy-MM-dd"); //预警结束时间

        // Both values start at 0, so a parse failure leaves that side at 0 and the day count is
        // taken from whatever parsed.
        long d1 = 0L, d2 = 0L;
        try {
            d1 = DateUtils.parseTimestamp(date1, "yyyy-MM-dd") / 1000;
            d2 = DateUtils.parseTimestamp(date2, "yyyy-MM-dd") / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Whole days between two midnight-based timestamps, e.g. a visit on the 1st checked on the
        // 9th gives 8.
        long day = (d2 - d1) / 86400;

        String content = day + "天未拜访";
        warnShop.setCustID(custID);
        warnShop.setCustName(custName);
        warnShop.setBoss(boss);
        warnShop.setGpsDistance(0);
        warnShop.setWarnContent(content);
        // The warning date is the start date of the wait, without the time of day.
        warnShop.setWarnDate(date1);
        return warnShop;
    }

    /**
     * 替换陈列门店
     */
    public void replaceDeposits(String custID, List<DepositShop> shops, List<DepositShopGoods> shopGoods) {
        String[] whereArgs = new String[]{
                custID
        };
        // Both deposit tables are always cleared for the shop before inserting, so null lists are
        // not accepted: insertDeposits calls size() on each.
        db.delete("sd_deposit_shop", "cust_id = ?", whereArgs);
        db.delete("sd_deposit_shop_goods", "cust_id = ?", whereArgs);
        insertDeposits(shops, shopGoods);
    }

    /**
     * 替换形象陈列门店
     */
    public void replaceDisplays(String custID, List<DisplayShop> shops, List<DisplayShopCash> shopCashList, List<DisplayShopCashGoods> shopCashGoodsList) {
        String[] whereArgs = new String[]{
                custID
        };
        // All three lists must be non-null for anything to happen; if any is null, the shop's
        // stored display rows stay untouched.
        if (shops != null && shopCashList != null && shopCashGoodsList != null) {
            db.delete("sd_display_shop", "cust_id = ?", whereArgs);
            db.delete("sd_display_shop_cash", "cust_id = ?", whereArgs);
            db.delete("sd_display_shop_cash_goods", "cust_id = ?", whereArgs);
            insertDisplays(shops, shopCashList, shopCashGoodsList);
        }
    }

    /**
     * 新增门店拜访
     *
     * @param says 拜访数据
     */
    public void insertVisit(ShopVisit says) {
        // Writes one visit row with no transaction of its own. replaceShopData deletes the shop's
        // old row first, so the shop keeps a single visit row.
        ContentValues values = new ContentValues();
        values.put("cust_id", says.getCustID());
        values.put("visit_time", says.getVisitTime());
        values.put("arrears_total", says.getArrearsTotal());
        values.put("arrears_time", says.getArrearsTime());
        values.put("last_sales", says.getLastSales());
        db.insert("sd_shop_visit", null, values);
    }

    /**
     * 新增欠款
     *
     * @param jams 欠款列表
     */
    public void insertArrears(List<cn.ralletec.data.ArrearsOrder> jams) {
        // All arrears rows are written in one transaction, which is rolled back if any insert
        // throws.
        db.beginTransaction();
        try {
        for (int i = 0; i < jams.size(); i++) {
            cn.ralletec.data.ArrearsOrder jam = jams.get(i);
            ContentValues values = new ContentValues();
            values.put("order_id", jam.getOrderID());
            values.put("staff_id", jam.getStaffID());
            values.put("staff_name", jam.getStaffName());
            values.put("cust_id", jam.getCustID());
            values.put("cust_name", jam.getCustName());
            values.put("total_money", jam.getTotalMoney());
            values.put("real_money", jam.getRealMoney());
            values.put("qing_money", jam.getQingMoney());
            values.put("qian_money", jam.getQianMoney());
            values.put("create_time", jam.getCreateTime());
            values.put("refresh_time", jam.getRefreshTime());
            values.put("pay_status", jam.getPayStatus());
            db.insert("sd_arrears_order", null, values);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * 新增陈列门店
     *
     * @param shops 陈列门店
     * @param goods 陈列门店商品
     */
    public void insertDeposits(List<DepositShop> shops, List<DepositShopGoods> goods) {
        // Deposit shops and their goods are written in the same transaction, so either both sets
        // are committed or neither is.
        db.beginTransaction();
        try {
        for (int i = 0; i < shops.size(); i++) {
            DepositShop shop = shops.get(i);
            ContentValues values = new ContentValues();
            values.put("deposit_id", shop.getDepositID());
            values.put("cust_id", shop.getCustID());
            values.put("reserve_money", shop.getReserveMoney());
            values.put("give_money", shop.getGiveMoney());
            values.put("collect_money", shop.getCollectMoney());
            values.put("balance_money", shop.getBalanceMoney());
            values.put("arrears_money", shop.getArrearsMoney());
            values.put("deposit_remark", shop.getDepositRemark());
            values.put("deposit_name", shop.getDepositName());
            values.put("give_condition", shop.getGiveCondition());
            values.put("is_warn", shop.getIsWarn());
            values.put("is_check", shop.getIsCheck());
            values.put("is_closed", shop.getIsClosed());
            values.put("is_finish", shop.getIsFinish());
            db.insert("sd_deposit_shop", null, values);
        }
        for (int i = 0; i < goods.size(); i++) {
            DepositShopGoods depositShopGoods = goods.get(i);
            ContentValues values = new ContentValues();
            values.put("deposit_id", depositShopGoods.getDepositID());
            values.put("cust_id", depositShopGoods.getCustID());
            values.put("goods_id", depositShopGoods.getGoodsID());
            values.put("goods_type", depositShopGoods.getGoodsType());
            values.put("brand_id", depositShopGoods.getBrandID());
            values.put("unit_id", depositShopGoods.getUnitID());
            values.put("goods_price", depositShopGoods.getGoodsPrice());
            values.put("goods_unit", depositShopGoods.getGoodsUnit());
            values.put("reserve_num", depositShopGoods.getReserveNum());
            values.put("reserve_read", depositShopGoods.getReserveRead());
            values.put("balance_num", depositShopGoods.getBalanceNum());
            values.put("balance_read", depositShopGoods.getBalanceRead());
            db.insert("sd_deposit_shop_goods", null, values);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 新增形象陈列门店
     *
     * @param shops 形象陈列门店
     */
    public void insertDisplays(List<DisplayShop> shops, List<DisplayShopCash> shopCashList, List<DisplayShopCashGoods> shopCashGoodsList) {
        // All three display tables are filled in one transaction: shops first, then cash entries,
        // then cash goods. A failure in any loop rolls back all of them.
        db.beginTransaction();
        try {
        for (int i = 0; i < shops.size(); i++) {
            DisplayShop shop = shops.get(i);
            ContentValues values = new ContentValues();
            values.put("display_id", shop.getDisplayID());
            values.put("cust_id", shop.getCustID());
            values.put("begin_time", shop.getBeginTime());
            values.put("end_time", shop.getEndTime());
            values.put("cash_remark", shop.getCashRemark());
            values.put("is_warn", shop.getIsWarn());
            values.put("is_check", shop.getIsCheck());
            values.put("is_closed", shop.getIsClosed());
            values.put("is_finish", shop.getIsFinish());
            values.put("display_name", shop.getDisplayName());
            values.put("photo_types", shop.getPhotoTypes());
            values.put("cash_issue", shop.getCashIssue());
            values.put("cash_money", shop.getCashMoney());

            db.insert("sd_display_shop", null, values);
        }

        for (int i = 0; i < shopCashList.size(); i++) {
            DisplayShopCash shopCash = shopCashList.get(i);
            ContentValues values = new ContentValues();
            values.put("display_id", shopCash.getDisplayID());
            values.put("cust_id", shopCash.getCustID());
            values.put("cash_num", shopCash.getCashNum());
            values.put("cash_type", shopCash.getCashType());
            values.put("cash_time", shopCash.getCashTime());
            values.put("cash_money", shopCash.getCashMoney());
            values.put("cash_state", shopCash.getCashState());
            values.put("check_money", shopCash.getCheckMoney());
            db.insert("sd_display_shop_cash", null, values);
        }

        for (int i = 0; i < shopCashGoodsList.size(); i++) {
            DisplayShopCashGoods shopCashGoods = shopCashGoodsList.get(i);
            ContentValues values = new ContentValues();
            values.put("display_id", shopCashGoods.getDisplayID());
            values.put("cust_id", shopCashGoods.getCustID());
            values.put("cash_num", shopCashGoods.getCashNum());
            values.put("unit_id", shopCashGoods.getUnitID());
            values.put("goods_id", shopCashGoods.getGoodsID());
            values.put("goods_num", shopCashGoods.getGoodsNum());
            values.put("check_num", shopCashGoods.getCheckNum());
            values.put("goods_price", shopCashGoods.getGoodsPrice());
            db.insert("sd_display_shop_cash_goods", null, values);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
