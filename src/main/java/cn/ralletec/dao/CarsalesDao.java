/*
 * Reads and writes car-sales orders in the local SQLite database, using the header table
 * sd_carsales and the line table sd_carsales_goods, linked by order_id. Queries map each cursor
 * row through readOrder or readGoods, which copy columns by name into Carsales and CarsalesGoods.
 * updateOrder rewrites a header's money, payment and status fields and then each matching goods
 * line, and deleteOrder removes a header together with its lines. All methods share one writable
 * database handle obtained when the DAO is constructed.
 */
package cn.ralletec.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import cn.ralletec.MainApp;
import cn.ralletec.data.Carsales;
import cn.ralletec.data.CarsalesGoods;

import java.util.ArrayList;
import java.util.List;

public class CarsalesDao {

    private SQLiteDatabase db;

    /**
     * getWritableDatabase can create or upgrade the database on first use, so constructing the DAO
     * may do disk work.
     */
    public CarsalesDao() {
        db = MainApp.getDbHelper().getWritableDatabase();
    }

    /**
     * Pages start at 1: the limit string is "offset,count", so page 3 with pageSize 20 becomes
     * "40,20" and returns rows 41 to 60 of the cust_id ordering.
     */
    public List<Carsales> loadOrdersByStatus(int orderStatus, int page, int pageSize) {
        String sql = "order_status = ?";
        String[] selArg = {String.valueOf(orderStatus)};
        List<Carsales> orders = new ArrayList<>();
        Cursor cursor = db.query("sd_carsales", null, sql, selArg, null, null, "cust_id asc", ((page - 1) * pageSize) + "," + pageSize);
        // moveToFirst is false for an empty result, so an empty list comes back without entering
        // the loop.
        if (cursor.moveToFirst()) {
            do {
                orders.add(readOrder(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return orders;
    }

    /**
     * An unknown id still yields a Carsales object with default fields rather than null, and its
     * goods list is then empty.
     */
    public Carsales getOrder(long orderID) {
        Carsales carsales = new Carsales();
        String sql = "order_id = ?";
        String[] selArg = {String.valueOf(orderID)};
        Cursor cursor = db.query("sd_carsales", null, sql, selArg, null, null, null, "0,1");
        if (cursor.moveToFirst()) {
            carsales = readOrder(cursor);
        }
        cursor.close();

        List<CarsalesGoods> goodsList = new ArrayList<>();
        String[] s = {String.valueOf(orderID)};
        // Lines come back in sort_order order, and this lookup runs even when no header row was
        // found.
        Cursor cursor_ = db.query("sd_carsales_goods", null, "order_id = ?", s, null, null, "sort_order asc");
        if (cursor_.moveToFirst()) {
            do {
                goodsList.add(readGoods(cursor_));
            } while (cursor_.moveToNext());
        } else {
            Log.e("orderModel", "null");
        }
        cursor_.close();
        carsales.setGoodsList(goodsList);
        return carsales;
    }

    /**
     * 将订单状态更新为2
     */
    public void markOrderDone(long orderId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("order_status", 2);
        db.update("sd_carsales", contentValues, "order_id = ?", new String[]{String.valueOf(orderId)});
    }

    /**
     * Both deletes use the same order_id filter; an id with no rows simply deletes nothing.
     */
    public void deleteOrder(long orderId) {
        db.delete("sd_carsales", "order_id = ?", new String[]{String.valueOf(orderId)});
        db.delete("sd_carsales_goods", "order_id = ?", new String[]{String.valueOf(orderId)});
    }

    public boolean updateOrder(Carsales carsales, List<CarsalesGoods> carsalesGoods) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("total_money", carsales.getTotalMoney());
        contentValues.put("real_money", carsales.getRealMoney());
        contentValues.put("driver_money", carsales.getDriverMoney());
        contentValues.put("order_status", carsales.getOrderStatus());
        contentValues.put("pay_style", carsales.getPayStyle());
        contentValues.put("pay_way", carsales.getPayWay());
        // pay_status becomes 3 when total minus real minus paid is within 1 of zero, e.g. 100 - 10
        // - 89.5 = 0.5; otherwise it becomes 2 if anything was paid, e.g. total 100, real 0, paid
        // 50; with nothing paid the stored value is left as it was. pay_money itself is not
        // written.
        if (Math.abs(carsales.getTotalMoney() - carsales.getRealMoney() - carsales.getPayMoney()) < 1) {
            contentValues.put("pay_status", 3);
        } else {
            if (carsales.getPayMoney() > 0)
                contentValues.put("pay_status", 2);
        }
        contentValues.put("order_remark", carsales.getOrderRemark());
        db.update("sd_carsales", contentValues, "order_id = ?", new String[]{String.valueOf(carsales.getOrderID())});

        // Each line is matched on order_id, unit_id, sales_type and sales_style, and only
        // quantity, price and total change; a line with no matching row is not inserted, and the
        // method returns true however many rows changed.
        for (int i = 0; i < carsalesGoods.size(); i++) {
            CarsalesGoods goods = carsalesGoods.get(i);
            long orderID = goods.getOrderID();
            long unitID = goods.getUnitID();
            int salesType = goods.getSalesType();
            int salesStyle = goods.getSalesStyle();

            ContentValues contentValues_ = new ContentValues();
            contentValues_.put("goods_num", goods.getGoodsNum());
            contentValues_.put("goods_price", goods.getGoodsPrice());
            contentValues_.put("goods_total", goods.getGoodsTotal());
            Log.e("OrderModel", "num:" + goods.getGoodsNum());
            Log.e("OrderModel", "price:" + goods.getGoodsPrice());
            Log.e("OrderModel", "total:" + goods.getGoodsTotal());
            db.update("sd_carsales_goods", contentValues_, "order_id = ? and unit_id = ? and sales_type = ? " +
                    "and sales_style = ?", new String[]{String.valueOf(orderID), String.valueOf(unitID), String.valueOf(salesType), String.valueOf(salesStyle)});
        }
        return true;
    }

    private CarsalesGoods readGoods(Cursor cursor) {
        CarsalesGoods carsalesGoods = new CarsalesGoods();
        carsalesGoods.setOrderID(cursor.getLong(cursor.getColumnIndex("order_id")));
        carsalesGoods.setUnitID(cursor.getLong(cursor.getColumnIndex("unit_id")));
        carsalesGoods.setSalesType(cursor.getInt(cursor.getColumnIndex("sales_type")));
        carsalesGoods.setSalesStyle(cursor.getInt(cursor.getColumnIndex("sales_style")));
        carsalesGoods.setGoodsID(cursor.getLong(cursor.getColumnIndex("goods_id")));
        String goods_name = cursor.getString(cursor.getColumnIndex("goods_name"));
        // Null or empty text columns become empty strings on goods lines, whereas readOrder keeps
        // whatever getString returns, null included.
        carsalesGoods.setGoodsName(TextUtils.isEmpty(goods_name) ? "" : goods_name);
        carsalesGoods.setGoodsNum(cursor.getDouble(cursor.getColumnIndex("goods_num")));
        String goods_unit = cursor.getString(cursor.getColumnIndex("goods_unit"));
        carsalesGoods.setGoodsUnit(TextUtils.isEmpty(goods_unit) ? "" : goods_unit);
        carsalesGoods.setGoodsPrice(cursor.getDouble(cursor.getColumnIndex("goods_price")));
        carsalesGoods.setGoodsTotal(cursor.getDouble(cursor.getColumnIndex("goods_total")));
        String goods_remark = cursor.getString(cursor.getColumnIndex("goods_remark"));
        carsalesGoods.setGoodsRemark(TextUtils.isEmpty(goods_remark) ? "" : goods_remark);
        carsalesGoods.setSortOrder(cursor.getInt(cursor.getColumnIndex("sort_order")));
        return carsalesGoods;
    }

    /**
     * Copies every header column by name; add_time and deliver_time are read as int values.
     */
    private Carsales readOrder(Cursor cursor) {
        Carsales carsales = new Carsales();
        carsales.setOrderID(cursor.getLong(cursor.getColumnIndex("order_id")));
        carsales.setOrderModel(cursor.getInt(cursor.getColumnIndex("order_model")));
        carsales.setOrderStatus(cursor.getInt(cursor.getColumnIndex("order_status")));
        carsales.setDepotID(cursor.getInt(cursor.getColumnIndex("depot_id")));
        carsales.setCustID(cursor.getInt(cursor.getColumnIndex("cust_id")));
        carsales.setCustName(cursor.getString(cursor.getColumnIndex("cust_name")));
        carsales.setTotalMoney(cursor.getDouble(cursor.getColumnIndex("total_money")));
        carsales.setRealMoney(cursor.getDouble(cursor.getColumnIndex("real_money")));
        carsales.setPayMoney(cursor.getDouble(cursor.getColumnIndex("pay_money")));
        carsales.setDriverMoney(cursor.getDouble(cursor.getColumnIndex("driver_money")));
        carsales.setPayWay(cursor.getInt(cursor.getColumnIndex("pay_way")));
        carsales.setPayStatus(cursor.getInt(cursor.getColumnIndex("pay_status")));
        carsales.setPayStyle(cursor.getInt(cursor.getColumnIndex("pay_style")));
        carsales.setOrderRemark(cursor.getString(cursor.getColumnIndex("order_remark")));
        carsales.setActivityID(cursor.getInt(cursor.getColumnIndex("activity_id")));
        carsales.setAddTime(cursor.getInt(cursor.getColumnIndex("add_time")));
        carsales.setDeliverTime(cursor.getInt(cursor.getColumnIndex("deliver_time")));
        carsales.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
        carsales.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
        carsales.setAddress(cursor.getString(cursor.getColumnIndex("address")));
        carsales.setBoss(cursor.getString(cursor.getColumnIndex("boss")));
        carsales.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
        return carsales;
    }
}
