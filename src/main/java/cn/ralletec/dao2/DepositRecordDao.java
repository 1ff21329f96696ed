package cn.ralletec.dao2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralletec.MainApp;
import cn.ralletec.data.Line;
import cn.ralletec.data.LineShop;
import cn.ralletec.data.Shop;
import cn.ralletec.data.ShopVisit;
import cn.ralletec.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Visit lines (sd_line, sd_line_shop) and the per-shop visit ledger (sd_shop_visit: last visit
 * time, arrears total and time, last sales). All times are in seconds.
 */
public class DepositRecordDao {

    private SQLiteDatabase db;

    public DepositRecordDao() {
        this.db = MainApp.getDbHelper().getWritableDatabase();
    }

    /**
     * 今日线路：line_date 为今天的线路中最近选定的一条，没有则返回 0
     */
    public int findTodayLineId() {
        int lineId = 0;
        long todayStart = DateUtils.parseDayToSeconds(DateUtils.todayDate());
        Cursor cursor = db.rawQuery("select line_id from sd_line where line_date >= ? order by line_date desc limit 1",
                new String[]{String.valueOf(todayStart)});
        if (cursor.moveToFirst()) {
            lineId = cursor.getInt(0);
        }
        cursor.close();
        return lineId;
    }

    /**
     * 设为今日线路：line_date 记为当前时间
     */
    public void setTodayLine(int lineId) {
        ContentValues values = new ContentValues();
        values.put("line_date", DateUtils.currentTimeSeconds());
        db.update("sd_line", values, "line_id = ?", new String[]{String.valueOf(lineId)});
    }

    /**
     * 所有线路
     */
    public List<Line> listLines() {
        List<Line> lines = new ArrayList<>();
        Cursor cursor = db.query("sd_line", null, null, null, null, null, "sort_order asc, line_id asc");
        while (cursor.moveToNext()) {
            lines.add(readLine(cursor));
        }
        cursor.close();
        return lines;
    }

    /**
     * 线路详情；没有该线路时返回一条空线路
     */
    public Line findLine(int lineId) {
        Line line = new Line();
        Cursor cursor = db.query("sd_line", null, "line_id = ?", new String[]{String.valueOf(lineId)}, null, null, null);
        if (cursor.moveToFirst()) {
            line = readLine(cursor);
        }
        cursor.close();
        return line;
    }

    /**
     * 线路上的门店（带门店名称）
     */
    public List<LineShop> listLineShops(int lineId) {
        List<LineShop> shops = new ArrayList<>();
        Cursor cursor = db.rawQuery("select l.line_id, l.cust_id, l.sort_order, s.cust_name from sd_line_shop as l "
                        + "inner join sd_shop as s on s.cust_id = l.cust_id where l.line_id = ? order by l.sort_order asc, l.cust_id asc",
                new String[]{String.valueOf(lineId)});
        while (cursor.moveToNext()) {
            shops.add(new LineShop(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3)));
        }
        cursor.close();
        return shops;
    }

    /**
     * 线路上的门店资料
     */
    public List<Shop> listShopsByLine(long lineId) {
        List<Shop> shops = new ArrayList<>();
        Cursor cursor = db.rawQuery("select s.* from sd_shop as s inner join sd_line_shop as l on l.cust_id = s.cust_id "
                + "where l.line_id = ? order by l.sort_order asc, l.cust_id asc", new String[]{String.valueOf(lineId)});
        ShopDao shopDao = new ShopDao();
        while (cursor.moveToNext()) {
            shops.add(shopDao.readShop(cursor));
        }
        cursor.close();
        return shops;
    }

    /**
     * 线路添加门店
     */
    public void insertLineShop(int lineId, int custId, int sortOrder) {
        ContentValues values = new ContentValues();
        values.put("line_id", lineId);
        values.put("cust_id", custId);
        values.put("sort_order", sortOrder);
        db.insert("sd_line_shop", null, values);
    }

    /**
     * 线路删除门店
     */
    public void deleteLineShop(int lineId, String custId) {
        db.delete("sd_line_shop", "line_id = ? and cust_id = ?", new String[]{String.valueOf(lineId), custId});
    }

    /**
     * 用服务器的线路替换本地线路及线路门店
     */
    public void saveLineShops(List<Line> lines, List<LineShop> lineShops) {
        db.beginTransaction();
        try {
        db.delete("sd_line", null, null);
        db.delete("sd_line_shop", null, null);
        for (Line item : lines) {
            ContentValues values = new ContentValues();
            values.put("line_id", item.getLineID());
            values.put("line_name", item.getLineName());
            values.put("line_days", item.getLineDays());
            values.put("line_date", item.getLineDate());
            values.put("sort_order", item.getSortOrder());
            db.insert("sd_line", null, values);
        }
        for (LineShop item : lineShops) {
            ContentValues values = new ContentValues();
            values.put("line_id", item.getLineID());
            values.put("cust_id", item.getCustID());
            values.put("sort_order", item.getSortOrder());
            db.insert("sd_line_shop", null, values);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 门店最后拜访时间（秒），没有记录时为 0
     */
    public long findLastVisitTime(int custId) {
        long time = 0;
        Cursor cursor = db.query("sd_shop_visit", new String[]{"visit_time"}, "cust_id = ?",
                new String[]{String.valueOf(custId)}, null, null, null);
        if (cursor.moveToFirst()) {
            time = cursor.getLong(0);
        }
        cursor.close();
        return time;
    }

    /**
     * 门店拜访记录；没有记录时返回该门店的空记录
     */
    public ShopVisit findShopVisit(int custId) {
        ShopVisit visit;
        Cursor cursor = db.query("sd_shop_visit", null, "cust_id = ?", new String[]{String.valueOf(custId)}, null, null, null);
        if (cursor.moveToFirst()) {
            visit = ShopDao.readVisit(cursor);
        } else {
            visit = new ShopVisit();
            visit.setCustID(custId);
        }
        cursor.close();
        return visit;
    }

    /**
     * 某时间段 [start, end) 内拜访过的门店
     */
    public List<cn.ralletec.salesman.data.Shop> listShopsBetween(long start, long end) {
        List<cn.ralletec.salesman.data.Shop> shops = new ArrayList<>();
        Cursor cursor = db.rawQuery("select s.*, v.visit_time, v.arrears_total, v.arrears_time, v.last_sales from sd_shop as s "
                        + "inner join sd_shop_visit as v on v.cust_id = s.cust_id where v.visit_time >= ? and v.visit_time < ? "
                        + "order by v.visit_time desc",
                new String[]{String.valueOf(start), String.valueOf(end)});
        while (cursor.moveToNext()) {
            cn.ralletec.salesman.data.Shop shop = new cn.ralletec.salesman.data.Shop();
            shop.setCustID(cursor.getInt(cursor.getColumnIndex("cust_id")));
            shop.setCustName(cursor.getString(cursor.getColumnIndex("cust_name")));
            shop.setBoss(cursor.getString(cursor.getColumnIndex("boss")));
            shop.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            shop.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            shop.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
            shop.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
            shop.setClassID(cursor.getInt(cursor.getColumnIndex("class_id")));
            shop.setChannelID(cursor.getInt(cursor.getColumnIndex("channel_id")));
            shop.setAreaID(cursor.getInt(cursor.getColumnIndex("area_id")));
            shop.setPayWay(cursor.getInt(cursor.getColumnIndex("pay_way")));
            shop.setAddTime(cursor.getInt(cursor.getColumnIndex("add_time")));
            shop.setVisitTime(cursor.getInt(cursor.getColumnIndex("visit_time")));
            shop.setArrearsTotal(cursor.getDouble(cursor.getColumnIndex("arrears_total")));
            shop.setArrearsTime(cursor.getInt(cursor.getColumnIndex("arrears_time")));
            shop.setLastSales(cursor.getDouble(cursor.getColumnIndex("last_sales")));
            shops.add(shop);
        }
        cursor.close();
        return shops;
    }

    /**
     * 记录门店拜访时间（秒）
     */
    public void saveVisitTime(int custId, long time) {
        ensureVisit(custId);
        ContentValues values = new ContentValues();
        values.put("visit_time", time);
        db.update("sd_shop_visit", values, "cust_id = ?", new String[]{String.valueOf(custId)});
    }

    /**
     * 记录门店上次销售金额
     */
    public void saveLastSales(int custId, double money) {
        ensureVisit(custId);
        ContentValues values = new ContentValues();
        values.put("last_sales", money);
        db.update("sd_shop_visit", values, "cust_id = ?", new String[]{String.valueOf(custId)});
    }

    /**
     * 门店欠款累加，欠款时间记为当前时间
     */
    public void addArrearsMoney(int custId, double money) {
        ensureVisit(custId);
        db.execSQL("update sd_shop_visit set arrears_total = arrears_total + ?, arrears_time = ? where cust_id = ?",
                new Object[]{money, DateUtils.currentTimeSeconds(), custId});
    }

    // 门店还没有拜访记录时先插入一条默认记录
    private void ensureVisit(int custId) {
        ContentValues values = new ContentValues();
        values.put("cust_id", custId);
        db.insertWithOnConflict("sd_shop_visit", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    private Line readLine(Cursor cursor) {
        Line line = new Line();
        line.setLineID(cursor.getInt(cursor.getColumnIndex("line_id")));
        line.setLineName(cursor.getString(cursor.getColumnIndex("line_name")));
        line.setLineDays(cursor.getInt(cursor.getColumnIndex("line_days")));
        line.setLineDate(cursor.getInt(cursor.getColumnIndex("line_date")));
        line.setSortOrder(cursor.getInt(cursor.getColumnIndex("sort_order")));
        return line;
    }
}
