/*
 * Stores car-sales orders in the local SQLite database: the order header goes to sd_carsales and
 * its lines go to sd_carsales_goods, both keyed by order_id. saveOrder writes the header and then
 * each line with a 1-based sort_order. getOrder reads both back into an Order whose goods come out
 * in that sort_order, and deleteOrder removes both sets of rows. All methods share the one
 * writable database handle taken when the object is built. The private readers map the cursor's
 * current row by column name, so the column names used for writing and reading must stay in step.
 */
package cn.ralletec.dao2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralletec.MainApp;
import cn.ralletec.data.Carsales;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.salesman.data.Order;
import cn.ralletec.salesman.data.OrderGoods;

import java.util.ArrayList;
import java.util.List;

public class CarsalesDao {
    /**
     * Fetched once at construction, so building a DAO needs MainApp's helper to be ready; every
     * method then works through this same handle.
     */
    private SQLiteDatabase db = MainApp.getDbHelper().getWritableDatabase();



    /**
     * 保存订单
     */
    public void saveOrder(Carsales order, List<OrderGoods> list) {
        ContentValues values = new ContentValues();
        values.put("order_id", order.getOrderID());
        values.put("order_model", order.getOrderModel());
        values.put("depot_id", order.getDepotID());
        values.put("cust_id", order.getCustID());
        values.put("cust_name", order.getCustName());
        values.put("total_money", order.getTotalMoney());
        values.put("real_money", order.getRealMoney());
        values.put("pay_money", order.getPayMoney());
        values.put("pay_way", order.getPayWay());
        values.put("pay_status", order.getPayStatus());
        values.put("pay_style", order.getPayStyle());
        values.put("order_remark", order.getOrderRemark());
        values.put("activity_id", order.getActivityID());
        values.put("add_time", order.getAddTime());
        values.put("deliver_time", order.getDeliverTime());
        values.put("longitude", order.getLongitude());
        values.put("latitude", order.getLatitude());
        // A null address is replaced by an empty string on the caller's own order object, so the
        // caller sees the change and the stored address column gets a string rather than null.
        if (order.getAddress() == null){
            order.setAddress("");
        }
        values.put("address", order.getAddress());
        // The header is written first; the line rows below carry the same order_id, which is how
        // getOrder and deleteOrder find them.
        db.insert("sd_carsales", null, values);


        // Each OrderGoods is handled through its CarsalesGoods type, and sort_order is the 1-based
        // list position, so three lines store 1, 2 and 3. getOrder sorts on this value to restore
        // the order. An empty list stores a header with no lines.
        for (int i = 0; i < list.size(); i++) {
            CarsalesGoods goods = list.get(i);
            ContentValues values1 = new ContentValues();
            values1.put("order_id", order.getOrderID());
            values1.put("unit_id", goods.getUnitID());
            values1.put("sales_type", goods.getSalesType());
            values1.put("sales_style", goods.getSalesStyle());
            values1.put("goods_id", goods.getGoodsID());
            values1.put("goods_name", goods.getGoodsName());
            values1.put("goods_num", goods.getGoodsNum());
            values1.put("order_num", goods.getGoodsNum());
            values1.put("goods_unit", goods.getGoodsUnit());
            values1.put("goods_price", goods.getGoodsPrice());
            values1.put("goods_total", goods.getGoodsTotal());
            values1.put("goods_remark", goods.getGoodsRemark());
            values1.put("sort_order", i + 1);

            db.insert("sd_carsales_goods", null, values1);
        }
    }

    /**
     * 获取订单
     */
    public Order getOrder(long id) {
        Order order = new Order();
        String selection = "order_id = ?";
        String[] selectionArgs = {String.valueOf(id)};

        // The limit "0,1" means offset 0 and count 1, so at most one header is read; the
        // descending sort only matters if several rows share the id.
        Cursor cursor = db.query("sd_carsales",
                null,
                selection,
                selectionArgs, null, null, "order_id desc", "0,1");

        // If no header matches, the blank Order built above is returned instead of null, and its
        // goods list is still filled from the second query.
        if (cursor.moveToFirst()) {
            order = readOrder(cursor);
        }
        cursor.close();

        List<OrderGoods> list = new ArrayList<>();
        // The lines are matched with the same order_id selection and arguments as the header, and
        // come back in ascending sort_order.
        Cursor cursor1 = db.query("sd_carsales_goods", null, selection, selectionArgs, null, null, "sort_order asc");
        if (cursor1.moveToFirst()) {
            do {
                list.add(readOrderGoods(cursor1));
            }while (cursor1.moveToNext());
        }
        cursor1.close();
        // An order with no line rows gets an empty list, never null.
        order.setOrderGoods(list);
        return order;
    }

    /**
     * 读取商品
     */
    private OrderGoods readOrderGoods(Cursor cursor) {
        OrderGoods goods = new OrderGoods();
        // Each column is found by name through getColumnIndex, so the physical column order in the
        // table does not affect this mapping.
        goods.setOrderID(cursor.getLong(cursor.getColumnIndex("order_id")));
        goods.setUnitID(cursor.getLong(cursor.getColumnIndex("unit_id")));
        goods.setSalesType(cursor.getInt(cursor.getColumnIndex("sales_type")));
        goods.setSalesStyle(cursor.getInt(cursor.getColumnIndex("sales_style")));
        goods.setGoodsID(cursor.getLong(cursor.getColumnIndex("goods_id")));
        goods.setGoodsName(cursor.getString(cursor.getColumnIndex("goods_name")));
        goods.setGoodsNum(cursor.getDouble(cursor.getColumnIndex("goods_num")));
        goods.setOrderNum(cursor.getDouble(cursor.getColumnIndex("order_num")));
        goods.setGoodsUnit(cursor.getString(cursor.getColumnIndex("goods_unit")));
        goods.setGoodsPrice(cursor.getDouble(cursor.getColumnIndex("goods_price")));
        goods.setGoodsTotal(cursor.getDouble(cursor.getColumnIndex("goods_total")));
        goods.setGoodsRemark(cursor.getString(cursor.getColumnIndex("goods_remark")));
        goods.setSortOrder(cursor.getInt(cursor.getColumnIndex("sort_order")));

        return goods;
    }

    /**
     * 删除订单
     */
    public void deleteOrder(long id) {
        // The header and its lines are removed by the same order_id; an id with no rows simply
        // deletes nothing.
        db.delete("sd_carsales", "order_id = ?", new String[]{String.valueOf(id)});
        db.delete("sd_carsales_goods", "order_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * 读取订单
     */
    private Order readOrder(Cursor cursor) {
        Order order = new Order();
        order.setOrderID(cursor.getLong(cursor.getColumnIndex("order_id")));
        order.setOrderModel(cursor.getInt(cursor.getColumnIndex("order_model")));
        order.setDepotID(cursor.getInt(cursor.getColumnIndex("depot_id")));
        order.setCustID(cursor.getInt(cursor.getColumnIndex("cust_id")));
        order.setCustName(cursor.getString(cursor.getColumnIndex("cust_name")));
        order.setTotalMoney(cursor.getDouble(cursor.getColumnIndex("total_money")));
        order.setRealMoney(cursor.getDouble(cursor.getColumnIndex("real_money")));
        order.setPayMoney(cursor.getDouble(cursor.getColumnIndex("pay_money")));
        order.setPayWay(cursor.getInt(cursor.getColumnIndex("pay_way")));
        order.setPayStatus(cursor.getInt(cursor.getColumnIndex("pay_status")));
        order.setPayStyle(cursor.getInt(cursor.getColumnIndex("pay_style")));
        order.setOrderRemark(cursor.getString(cursor.getColumnIndex("order_remark")));
        order.setActivityID(cursor.getInt(cursor.getColumnIndex("activity_id")));
        order.setAddTime(cursor.getInt(cursor.getColumnIndex("add_time")));
        order.setDeliverTime(cursor.getInt(cursor.getColumnIndex("deliver_time")));
        order.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
        order.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
        order.setAddress(cursor.getString(cursor.getColumnIndex("address")));

        return order;
    }


}
