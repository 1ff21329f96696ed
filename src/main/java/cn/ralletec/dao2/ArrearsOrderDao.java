/*
 * Stores and reads customer arrears orders in the sd_arrears_order SQLite table, using a writable
 * database taken from the app helper when the DAO is built. Orders go in through insertOrder and
 * their IDs can later be rewritten with updateOrderId. listByCustomer maps each matching row back
 * to an ArrearsOrder through toOrder.
 */
package cn.ralletec.dao2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralletec.MainApp;
import cn.ralletec.data.ArrearsOrder;

import java.util.ArrayList;
import java.util.List;

public class ArrearsOrderDao {

    private SQLiteDatabase db;

    public ArrearsOrderDao() {
        this.db = MainApp.getDbHelper().getWritableDatabase();
    }

    /**
     * 添加订单
     *
     * @param order ArrearsOrder
     */
    public void insertOrder(ArrearsOrder order) {
        ContentValues values = new ContentValues();
        values.put("order_id", order.getOrderID());
        values.put("staff_id", order.getStaffID());
        values.put("staff_name", order.getStaffName());
        values.put("cust_id", order.getCustID());
        values.put("cust_name", order.getCustName());
        values.put("total_money", order.getTotalMoney());
        values.put("real_money", order.getRealMoney());
        values.put("qing_money", order.getQingMoney());
        values.put("qian_money", order.getQianMoney());
        values.put("pay_status", order.getPayStatus());
        values.put("create_time", order.getCreateTime());
        values.put("refresh_time", order.getRefreshTime());
        db.insert("sd_arrears_order", null, values);
    }

    /**
     * 更新订单号
     *
     * @param orderID    long
     * @param newOrderID long
     */
    public void updateOrderId(long orderID, long newOrderID) {
        ContentValues values = new ContentValues();
        values.put("order_id", newOrderID);
        db.update("sd_arrears_order", values, "order_id = ?", new String[]{String.valueOf(orderID)});
    }

    /**
     * 根据客户ID获取欠款记录列表
     *
     * @param custId int
     * @return List<ArrearsOrder>
     */
    public List<ArrearsOrder> listByCustomer(int custId) {
        List<ArrearsOrder> orders = new ArrayList<>();
        String sql = "select * from sd_arrears_order where cust_id=" + custId + " order by create_time desc";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            ArrearsOrder order = this.toOrder(cursor);
            orders.add(order);
        }
        cursor.close();
        return orders;
    }

    /**
     * Builds an order from the current cursor row, pay_status included.
     */
    private ArrearsOrder toOrder(Cursor cursor) {
        ArrearsOrder order = new ArrearsOrder();
        // Columns are looked up by name, so the query that feeds this cursor must return every
        // column read here; the select * in listByCustomer does.
        order.setOrderID(cursor.getLong(cursor.getColumnIndex("order_id")));
        order.setStaffID(cursor.getInt(cursor.getColumnIndex("staff_id")));
        order.setStaffName(cursor.getString(cursor.getColumnIndex("staff_name")));
        order.setCustID(cursor.getInt(cursor.getColumnIndex("cust_id")));
        order.setCustName(cursor.getString(cursor.getColumnIndex("cust_name")));
        order.setTotalMoney(cursor.getDouble(cursor.getColumnIndex("total_money")));
        order.setRealMoney(cursor.getDouble(cursor.getColumnIndex("real_money")));
        order.setQingMoney(cursor.getDouble(cursor.getColumnIndex("qing_money")));
        order.setQianMoney(cursor.getDouble(cursor.getColumnIndex("qian_money")));
        order.setPayStatus(cursor.getInt(cursor.getColumnIndex("pay_status")));
        order.setCreateTime(cursor.getInt(cursor.getColumnIndex("create_time")));
        order.setRefreshTime(cursor.getInt(cursor.getColumnIndex("refresh_time")));
        return order;
    }
}
