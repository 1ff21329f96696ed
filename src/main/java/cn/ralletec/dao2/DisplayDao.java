/*
 * Reads and writes display-campaign data kept in local SQLite tables: templates, the cash schedule
 * of each template, customer display enrolments, the cash rows of each enrolment and the goods
 * inside each cash row. Each read method queries one table and maps every cursor row through a
 * private read helper. Those helpers add goods and unit names from CatalogRepository and customer
 * details from ShopDao, and cash rows carry their nested goods lists. Save methods insert one row
 * per object. The add methods read the current row and update it inside a transaction. All methods
 * share the single writable database opened by the constructor.
 */
package cn.ralletec.dao2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralletec.MainApp;
import cn.ralletec.util.DateUtils;
import cn.ralletec.data.DisplayShop;
import cn.ralletec.data.DisplayShopCashGoods;
import cn.ralletec.data.DisplayTemplateCashGoods;
import cn.ralletec.data.Shop;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.salesman.data.DisplayShopCash;
import cn.ralletec.salesman.data.DisplayTemplate;
import cn.ralletec.salesman.data.DisplayTemplateCash;
import cn.ralletec.salesman.data.WarnVisitShop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayDao {
    /**
     * Writable handle shared by every query, insert, update and transaction in this DAO; it is set
     * once in the constructor.
     */
    private SQLiteDatabase db;

    /**
     * Creating a DisplayDao obtains the writable database from the application's helper, so the
     * helper must be ready before this runs.
     */
    public DisplayDao() {
        db = MainApp.getDbHelper().getWritableDatabase();
    }

    /**
     * Maps one sd_display_shop_cash_goods row. The goods and unit names are looked up by goods_id
     * and unit_id through a new CatalogRepository for each row, so every goods row costs two extra
     * catalog lookups.
     */
    private DisplayShopCashGoods readShopCashGoods(Cursor c) {
        DisplayShopCashGoods goods = new DisplayShopCashGoods();
        goods.setDisplayID(c.getInt(c.getColumnIndex("display_id")));
        goods.setCustID(c.getInt(c.getColumnIndex("cust_id")));
        goods.setCashNum(c.getInt(c.getColumnIndex("cash_num")));
        long unitId = c.getLong(c.getColumnIndex("unit_id"));
        goods.setUnitID(unitId);
        long goodsId = c.getLong(c.getColumnIndex("goods_id"));
        goods.setGoodsID(goodsId);
        goods.setGoodsNum(c.getInt(c.getColumnIndex("goods_num")));
        goods.setCheckNum(c.getInt(c.getColumnIndex("check_num")));
        goods.setGoodsPrice(c.getDouble(c.getColumnIndex("goods_price")));
        CatalogRepository catalogRepository = new CatalogRepository();
        goods.setGoodsName(catalogRepository.getGoodsById(goodsId).getGoodsName());
        goods.setGoodsUnit(catalogRepository.getUnitById(unitId).getUnitName());
        return goods;
    }

    /**
     * The customer name comes from ShopDao. It is left unset when cust_id has no matching shop row.
     */
    private DisplayShop readShop(Cursor c) {
        DisplayShop shop = new DisplayShop();
        shop.setDisplayID(c.getInt(c.getColumnIndex("display_id")));
        int custId = c.getInt(c.getColumnIndex("cust_id"));
        shop.setCustID(custId);
        shop.setBeginTime(c.getInt(c.getColumnIndex("begin_time")));
        shop.setEndTime(c.getInt(c.getColumnIndex("end_time")));
        shop.setCashRemark(c.getString(c.getColumnIndex("cash_remark")));
        shop.setIsWarn(c.getInt(c.getColumnIndex("is_warn")));
        shop.setIsCheck(c.getInt(c.getColumnIndex("is_check")));
        shop.setIsClosed(c.getInt(c.getColumnIndex("is_closed")));
        shop.setIsFinish(c.getInt(c.getColumnIndex("is_finish")));
        shop.setCashIssue(c.getInt(c.getColumnIndex("cash_issue")));
        shop.setDisplayName(c.getString(c.getColumnIndex("display_name")));
        shop.setPhotoTypes(c.getString(c.getColumnIndex("photo_types")));
        // A new ShopDao is built and queried for every mapped row, so listing N enrolments makes N
        // extra shop lookups.
        ShopDao shopDao = new ShopDao();
        Shop custShop = shopDao.findShop(custId);
        if (custShop != null) {
            shop.setCustName(custShop.getCustName());
        }
        return shop;
    }

    /**
     * Returns every template with the highest display_id first. With no rows the result is an
     * empty list, not null.
     */
    public List<DisplayTemplate> listTemplates() {
        List<DisplayTemplate> templates = new ArrayList<>();
        Cursor c = db.query("sd_display_template", null, null,
                null, null, null, "display_id desc");
        if (c.moveToFirst()) {
            do {
                templates.add(readTemplate(c));
            } while (c.moveToNext());
        }
        c.close();
        return templates;
    }

    /**
     * Never returns null: with no match the caller gets a freshly constructed DisplayTemplate. If
     * several rows matched, the loop keeps the last one. findShop, findShopCash and
     * findShopCashGoods follow the same pattern.
     */
    public DisplayTemplate findTemplate(int displayId) {
        Cursor c = db.query("sd_display_template", null,
                "display_id = ?", new String[]{String.valueOf(displayId)}, null, null, null);
        DisplayTemplate template = new DisplayTemplate();
        if (c.moveToFirst()) {
            do {
                template = readTemplate(c);
            } while (c.moveToNext());
        }
        c.close();
        return template;
    }

    /**
     * Returns the cash schedule rows of one template in no declared order, with each row's goods
     * parsed from its JSON column by readTemplateCash.
     */
    public List<DisplayTemplateCash> listTemplateCash(int displayId) {
        List<DisplayTemplateCash> templates = new ArrayList<>();
        Cursor c = db.query("sd_display_template_cash", null,
                "display_id = ?", new String[]{String.valueOf(displayId)}, null, null, null);
        if (c.moveToFirst()) {
            do {
                templates.add(readTemplateCash(c));
            } while (c.moveToNext());
        }
        c.close();
        return templates;
    }

    /**
     * Keys on the pair (cust_id, display_id). With no match it returns an empty DisplayShop whose
     * customer name is never filled.
     */
    public DisplayShop findShop(int custId, int displayId) {
        DisplayShop shop = new DisplayShop();
        Cursor c = db.query("sd_display_shop", null,
                "cust_id = ? and display_id = ?",
                new String[]{String.valueOf(custId), String.valueOf(displayId)},
                null, null, "display_id asc");
        if (c.moveToFirst()) {
            do {
                shop = readShop(c);
            } while (c.moveToNext());
        }
        c.close();
        return shop;
    }

    /**
     * 根据客户id，获得商家的陈列信息
     */
    public List<DisplayShop> listShops(int custId) {
        // Rows come back in ascending display_id order, and each one triggers a ShopDao lookup in
        // readShop.
        List<DisplayShop> shops = new ArrayList<>();
        Cursor c = db.query("sd_display_shop", null,
                "cust_id = ?", new String[]{String.valueOf(custId)},
                null, null, "display_id asc");
        if (c.moveToFirst()) {
            do {
                shops.add(readShop(c));
            } while (c.moveToNext());
        }
        c.close();
        return shops;
    }

    /**
     * Maps one cash row and loads its goods with a nested query on cust_id, display_id and
     * cash_num while the outer cursor is still open.
     */
    private DisplayShopCash readShopCash(Cursor c) {
        DisplayShopCash cash = new DisplayShopCash();
        int displayId = c.getInt(c.getColumnIndex("display_id"));
        cash.setDisplayID(displayId);
        int custId = c.getInt(c.getColumnIndex("cust_id"));
        cash.setCustID(custId);
        int cashNum = c.getInt(c.getColumnIndex("cash_num"));
        cash.setCashNum(cashNum);
        cash.setCashType(c.getInt(c.getColumnIndex("cash_type")));
        cash.setCashTime(c.getInt(c.getColumnIndex("cash_time")));
        cash.setCashMoney(c.getDouble(c.getColumnIndex("cash_money")));
        cash.setCashState(c.getInt(c.getColumnIndex("cash_state")));
        cash.setCheckMoney(c.getDouble(c.getColumnIndex("check_money")));
        cash.setGoodsList(listShopCashGoods(custId, displayId, cashNum));
        return cash;
    }

    /**
     * Goods for one cash row, identified by the three-part key, ordered by ascending unit_id.
     */
    public List<DisplayShopCashGoods> listShopCashGoods(int custId, int displayId, int cashNum) {
        List<DisplayShopCashGoods> goods = new ArrayList<>();
        Cursor c = db.query("sd_display_shop_cash_goods", null,
                "cust_id = ? and display_id = ? and cash_num = ?",
                new String[]{String.valueOf(custId), String.valueOf(displayId), String.valueOf(cashNum)},
                null, null, "unit_id asc");
        if (c.moveToFirst()) {
            do {
                goods.add(readShopCashGoods(c));
            } while (c.moveToNext());
        }
        c.close();
        return goods;
    }

    /**
     * Cash rows are ordered by cash_num. After the cursor is closed, the loop queries the goods of
     * each row again and replaces the list that readShopCash already set, so each cash row runs
     * its goods query twice.
     */
    public List<DisplayShopCash> listShopCash(int custId, int displayId) {
        List<DisplayShopCash> caches = new ArrayList<>();
        Cursor c = db.query("sd_display_shop_cash", null,
                "cust_id = ? and display_id = ?",
                new String[]{String.valueOf(custId), String.valueOf(displayId)},
                null, null, "cash_num asc");
        if (c.moveToFirst()) {
            do {
                caches.add(readShopCash(c));
            } while (c.moveToNext());
        }
        c.close();
        for (int i = 0; i < caches.size(); i++) {
            List<DisplayShopCashGoods> list = listShopCashGoods(custId, displayId, caches.get(i).getCashNum());
            caches.get(i).setGoodsList(list);
        }
        return caches;
    }

    /**
     * 获取陈列拜访提醒的门店
     */
    public ArrayList<WarnVisitShop> listWarnVisitShops() {
        ArrayList<WarnVisitShop> shopList = new ArrayList<>();
        // Seconds, the same unit as cash_time; readWarnVisitShop multiplies cash_time by 1000 to
        // get milliseconds.
        long time = DateUtils.currentTimeSeconds();
        // The time is put into the SQL as a numeric literal. A row is kept only when its cash_time
        // is earlier than now: with time 1000, cash_time 900 gives 100 > 0 and is kept, while
        // cash_time 1000 gives 0 and is dropped. Shops with no cash row have a NULL cash_time and
        // fail the WHERE test, so the left join acts like an inner join. GROUP BY cust_id yields
        // one row per customer, and SQLite takes the ungrouped column values from one row of that
        // group.
        String sql = "select s.* , v.* from sd_display_shop as s left join " +
                "sd_display_shop_cash as v on s.cust_id = v.cust_id and s.display_id = v.display_id where " +
                time + "-v.cash_time>0 group by s.cust_id order by v.cash_time asc";
        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()) {
            do {
                WarnVisitShop shop = readWarnVisitShop(c);
                // Customers with no matching shop record are left out of the result.
                if (shop != null) {
                    shopList.add(shop);
                }
            } while (c.moveToNext());
        }
        c.close();
        return shopList;
    }

    /**
     * Builds the reminder entry from the joined row. The seconds value is widened to long before
     * it is multiplied by 1000, because 1,700,000,000 × 1000 would overflow an int. A null return
     * marks a customer that ShopDao does not know.
     */
    private WarnVisitShop readWarnVisitShop(Cursor c) {
        String displayName = c.getString(c.getColumnIndex("display_name"));
        String visitDate = DateUtils.formatTime(((long) c.getInt(c.getColumnIndex("cash_time"))) * 1000, "yyyy-MM-dd");
        int custId = c.getInt(c.getColumnIndex("cust_id"));
        ShopDao shopDao = new ShopDao();
        Shop shop = shopDao.findShop(custId);
        if (shop == null) return null;
        return new WarnVisitShop(custId, shop.getCustName(), shop.getBoss(), shop.getMobile(), 0, displayName, visitDate);
    }

    /**
     * Looks up one cash row by its full key. With no match it returns a fresh DisplayShopCash, so
     * callers such as addCheckMoney read its default amounts.
     */
    public DisplayShopCash findShopCash(int custId, int displayId, int cashNum) {
        Cursor c = db.query("sd_display_shop_cash", null,
                "cust_id = ? and display_id = ? and cash_num = ?",
                new String[]{String.valueOf(custId), String.valueOf(displayId), String.valueOf(cashNum)},
                null, null, "cash_num asc");
        DisplayShopCash cash = new DisplayShopCash();
        if (c.moveToFirst()) {
            do {
                cash = readShopCash(c);
            } while (c.moveToNext());
        }
        c.close();
        return cash;
    }

    /**
     * Inserts one row per goods item, with no transaction around the loop. The result of insert is
     * not checked, so a row that fails to insert does not stop the rest.
     */
    public void saveShopCashGoods(List<DisplayShopCashGoods> goodsList) {
        for (int i = 0; i < goodsList.size(); i++) {
            DisplayShopCashGoods goods = goodsList.get(i);
            ContentValues values = new ContentValues();
            values.put("display_id", goods.getDisplayID());
            values.put("cust_id", goods.getCustID());
            values.put("cash_num", goods.getCashNum());
            values.put("unit_id", goods.getUnitID());
            values.put("display_id", goods.getDisplayID());
            values.put("goods_id", goods.getGoodsID());
            values.put("goods_num", goods.getGoodsNum());
            values.put("check_num", goods.getCheckNum());
            values.put("goods_price", goods.getGoodsPrice());

            db.insert("sd_display_shop_cash_goods", null, values);
        }
    }

    public DisplayShopCashGoods findShopCashGoods(int custId, int displayId, int cashNum, long unitId) {
        Cursor c = db.query("sd_display_shop_cash_goods", null,
                "cust_id = ? and display_id = ? and cash_num = ? and unit_id = ?",
                new String[]{String.valueOf(custId), String.valueOf(displayId), String.valueOf(cashNum), String.valueOf(unitId)},
                null, null, null);
        DisplayShopCashGoods goods = new DisplayShopCashGoods();
        if (c.moveToFirst()) {
            do {
                goods = readShopCashGoods(c);
            } while (c.moveToNext());
        }
        c.close();
        return goods;
    }

    /**
     * cash_issue is taken from the issue argument, not from the shop object.
     */
    public void saveShop(DisplayShop shop, int issue) {
        // The customer name is not stored; readShop fills it from ShopDao when the row is read
        // back.
        ContentValues values = new ContentValues();
        values.put("display_id", shop.getDisplayID());
        values.put("display_name", shop.getDisplayName());
        values.put("cust_id", shop.getCustID());
        values.put("begin_time", shop.getBeginTime());
        values.put("end_time", shop.getEndTime());
        values.put("cash_remark", shop.getCashRemark());
        values.put("is_warn", shop.getIsWarn());
        values.put("is_check", shop.getIsCheck());
        values.put("is_closed", shop.getIsClosed());
        values.put("is_finish", shop.getIsFinish());
        values.put("cash_issue", issue);
        values.put("photo_types", shop.getPhotoTypes());
        db.insert("sd_display_shop", null, values);
    }

    /**
     * Only the cash rows are inserted here; their goods lists are not written, and
     * saveShopCashGoods has to be called for them separately.
     */
    public void saveShopCash(List<DisplayShopCash> cashList) {
        for (int i = 0; i < cashList.size(); i++) {
            DisplayShopCash cash = cashList.get(i);
            ContentValues values = new ContentValues();
            values.put("display_id", cash.getDisplayID());
            values.put("cust_id", cash.getCustID());
            values.put("cash_num", cash.getCashNum());
            values.put("cash_type", cash.getCashType());
            values.put("cash_time", cash.getCashTime());
            values.put("cash_money", cash.getCashMoney());
            values.put("cash_state", cash.getCashState());
            values.put("check_money", cash.getCheckMoney());

            db.insert("sd_display_shop_cash", null, values);
        }
    }

    /**
     * Adds the incoming amount to the stored check_money and derives cash_state from the new total
     * against cash_money. For example, with cash_money 100 and 30 already checked, adding 50 gives
     * 80, which is below 100, so the state is 2; adding 70 more gives 150, so the state is 3. The
     * read and the update run in one transaction. If no row matches, the update changes nothing.
     */
    public void addCheckMoney(int displayId, int custId, int cashNum, double checkMoney) {
        db.beginTransaction();
        try {
        ContentValues values = new ContentValues();
        DisplayShopCash cash = findShopCash(custId, displayId, cashNum);
        double cashMoney = cash.getCashMoney();
        checkMoney += cash.getCheckMoney();
        int state;
        // Exact double comparison: state 1 is chosen only when the summed total is exactly zero,
        // for example when nothing has been checked yet and 0 is added.
        if (checkMoney == 0) {
            state = 1;
        } else if (cashMoney > checkMoney) {
            state = 2;
        } else if (cashMoney <= checkMoney) {
            state = 3;
        } else {
            state = 1;
        }
        values.put("check_money", checkMoney);
        values.put("cash_state", state);
        db.update("sd_display_shop_cash", values, "cust_id = ? and display_id = ? and cash_num = ?",
                new String[]{String.valueOf(custId), String.valueOf(displayId), String.valueOf(cashNum)});
        // Marking success before endTransaction commits the update. If an exception skips this
        // line, the finally block ends the transaction without success and the change is rolled
        // back.
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same read, add and update as addCheckMoney, but the state is taken from the caller instead
     * of being derived from the amounts.
     */
    public void addCheckMoneyAndState(int displayId, int custId, int cashNum, int state, double checkMoney) {
        db.beginTransaction();
        try {
        ContentValues values = new ContentValues();
        DisplayShopCash cash = findShopCash(custId, displayId, cashNum);
        checkMoney += cash.getCheckMoney();
        values.put("check_money", checkMoney);
        values.put("cash_state", state);
        db.update("sd_display_shop_cash", values, "cust_id = ? and display_id = ? and cash_num = ?",
                new String[]{String.valueOf(custId), String.valueOf(displayId), String.valueOf(cashNum)});
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds num to the stored check_num of one goods line inside a transaction: a stored 3 plus num
     * 2 writes 5, and a negative num lowers the count. An unmatched key updates no row.
     */
    public void addCheckNum(int displayId, int custId, int cashNum, long unitId, int num) {
        db.beginTransaction();
        try {
        ContentValues values = new ContentValues();
        DisplayShopCashGoods goods = findShopCashGoods(custId, displayId, cashNum, unitId);
        int checkNum = goods.getCheckNum();
        checkNum += num;
        values.put("check_num", checkNum);
        db.update("sd_display_shop_cash_goods", values, "cust_id = ? and display_id = ? and cash_num = ? and unit_id = ?",
                new String[]{String.valueOf(custId), String.valueOf(displayId), String.valueOf(cashNum), String.valueOf(unitId)});
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Plain column-to-field mapping of one template row, with no extra lookups.
     */
    private DisplayTemplate readTemplate(Cursor c) {
        DisplayTemplate template = new DisplayTemplate();
        template.setDisplayID(c.getInt(c.getColumnIndex("display_id")));
        template.setDisplayName(c.getString(c.getColumnIndex("display_name")));
        template.setBeginTime(c.getInt(c.getColumnIndex("begin_time")));
        template.setEndTime(c.getInt(c.getColumnIndex("end_time")));
        template.setIntervalTime(c.getInt(c.getColumnIndex("interval_time")));
        template.setPhotoTypes(c.getString(c.getColumnIndex("photo_types")));
        template.setDisplayRemark(c.getString(c.getColumnIndex("display_remark")));
        return template;
    }

    /**
     * Maps a template cash row and expands its cash_goods JSON into goods objects, with names
     * taken from CatalogRepository.
     */
    private DisplayTemplateCash readTemplateCash(Cursor c) {
        DisplayTemplateCash cash = new DisplayTemplateCash();
        int displayId = c.getInt(c.getColumnIndex("display_id"));
        cash.setDisplayID(displayId);
        int cashNum = c.getInt(c.getColumnIndex("cash_num"));
        cash.setCashNum(cashNum);
        cash.setCashDate(c.getInt(c.getColumnIndex("cash_date")));
        cash.setCashType(c.getInt(c.getColumnIndex("cash_type")));
        cash.setCashMoney(c.getDouble(c.getColumnIndex("cash_money")));
        String goodsJson = c.getString(c.getColumnIndex("cash_goods"));
        // Right double quotation marks are replaced with ASCII quotes before parsing. The
        // normalized text is also what setCashGoods stores.
        goodsJson = goodsJson.replace("”","\"");
        cash.setCashGoods(goodsJson);
        try {
            JSONArray array = new JSONArray(goodsJson);
            CatalogRepository catalogRepository = new CatalogRepository();
            List<DisplayTemplateCashGoods> goodsList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Every array element must be a JSON object. getString returns numeric fields as
                // text, which is then parsed below. A value such as "2.5" for goods_num would make
                // Integer.parseInt throw NumberFormatException, which the catch below does not
                // handle.
                JSONObject object = (JSONObject) array.get(i);
                String goodsId = object.getString("goods_id");
                String unitId = object.getString("unit_id");
                String goodsNum = object.getString("goods_num");
                String goodsPrice = object.getString("goods_price");
                String goodsName = catalogRepository.getGoodsById(Long.parseLong(goodsId)).getGoodsName();
                String unitName = catalogRepository.getUnitById(Long.parseLong(unitId)).getUnitName();
                DisplayTemplateCashGoods good = new DisplayTemplateCashGoods(displayId, cashNum,
                        Long.parseLong(unitId), Long.parseLong(goodsId), goodsName,
                        Integer.parseInt(goodsNum), unitName, Double.parseDouble(goodsPrice));
                goodsList.add(good);
            }
            cash.setGoodsList(goodsList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cash;
    }
}
