/*
 * Keeps per-customer goods records in sd_shop_goods, one row per unit_id and cust_id pair, and
 * adjusts them from the lines of a sales order. applyOrderGoods is the main path. For each line it
 * makes sure a row exists, inserting a zeroed one if not, and then chooses which columns to change
 * from the line's sales type and style. The changes go through private helpers, and each helper
 * runs its single write in its own transaction. getShopGoods reads one row back.
 * getReturnGoodsList joins the rows with brand and goods tables and lists those whose order_num is
 * above zero, grouped by brand.
 */
package cn.ralletec.dao2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralletec.MainApp;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.data.ShopGoods;
import cn.ralletec.salesman.data.OrderGoods;
import cn.ralletec.salesman.data.ShopReturnGoods;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsDao {
    private SQLiteDatabase db = MainApp.getDbHelper().getWritableDatabase();

    /**
     * 门店有无商品
     */
    private boolean hasShopGoods(long unitID, int custID) {
        // The existence check matches unit_id and cust_id, the same as every update below.
        String selection = "unit_id = ? and cust_id = ?";
        String selectionArgs[] = {String.valueOf(unitID), String.valueOf(custID)};

        Cursor cursor = db.query("sd_shop_goods", null, selection, selectionArgs, null, null, null);
        // Any number of matching rows, including duplicates, counts as present.
        int count = cursor.getCount();
        cursor.close();
        if (count >= 1) {
            return true;
        }

        return false;
    }

    /**
     * 更新 退货价格
     */
    private void updateReturnPrice(ShopGoods goods) {
        db.beginTransaction();
        try {

        ContentValues values = new ContentValues();
        // The return price is carried in the order-price field of the passed object;
        // applyOrderGoods puts the line price there before calling.
        values.put("return_price", goods.getOrderPrice());
        db.update("sd_shop_goods", values, "unit_id = ? and cust_id = ?",
                new String[]{String.valueOf(goods.getUnitID()), String.valueOf(goods.getCustID())});

        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * 申请单
     */
    public void applyOrderGoods(int cust_id, List<OrderGoods> list) {
        // Lines are processed in list order, and the checks below are independent ifs, so one line
        // can trigger more than one update.
        for (int i = 0; i < list.size(); i++) {
            CarsalesGoods goods = list.get(i);
            long goodsID = goods.getGoodsID();
            long unitID = goods.getUnitID();
            String goodsName = goods.getGoodsName();
            String goodsUnit = goods.getGoodsUnit();
            int type = goods.getSalesType();
            int style = goods.getSalesStyle();

            // The updates below only change existing rows, so a missing row is inserted first. It
            // starts with zero price, count, order price and order count, and with whatever
            // goods_warn a new ShopGoods holds.
            if (!hasShopGoods(unitID, cust_id)) {
                ShopGoods shopGoods = new ShopGoods();
                shopGoods.setCustID(cust_id);
                shopGoods.setGoodsID(goodsID);
                shopGoods.setUnitID(unitID);
                shopGoods.setGoodsName(goodsName);
                shopGoods.setGoodsPrice(0);
                shopGoods.setGoodsNum(0);
                shopGoods.setOrderPrice(0);
                shopGoods.setOrderNum(0);
                shopGoods.setGoodsUnit(goodsUnit);


                insertShopGoods(shopGoods);
            }

            // goods1 carries only the key fields plus the values each branch sets just before its
            // update call.
            ShopGoods goods1 = new ShopGoods();
            goods1.setCustID(cust_id);
            goods1.setUnitID(unitID);
            goods1.setGoodsID(goodsID);

            double num = goods.getGoodsNum();
            // Type 1 with a style below 4 overwrites goods_num and goods_price with this line's
            // values. For example, a count of 6 at price 2.5 stores 6 and 2.5 regardless of what
            // was there before.
            if (type == 1 && style < 4) {
                goods1.setGoodsNum(num);
                goods1.setGoodsPrice(goods.getGoodsPrice());
                updatePriceAndNum(goods1);
            }

            // && binds tighter than ||, so this branch means style 4 with type 1 or 2. It adds the
            // count to order_num and sets order_price.
            if (type == 1 && style == 4 || type == 2 && style == 4) {
                goods1.setOrderNum(num);
                goods1.setOrderPrice(goods.getGoodsPrice());
                updateOrderNum(goods1, 1);
            }

            // Style 5 with type 1 or 2 calls updateOrderNum with type 2, which subtracts the count
            // from order_num and leaves order_price unchanged.
            if (type == 1 && style == 5 || type == 2 && style == 5) {
                goods1.setOrderNum(num);
                goods1.setOrderPrice(goods.getGoodsPrice());
                updateOrderNum(goods1, 2);
            }

            // Type 2 with style 1 or 4 also sets return_price. For type 2 with style 4, this runs
            // after the order_num addition above.
            if (type == 2 && (style == 1 || style == 4)) {  // 只更新 退货 其他不更新
                goods1.setOrderPrice(goods.getGoodsPrice());
                updateReturnPrice(goods1);
            }


        }
    }


    /**
     * 更新 价格、数量
     */
    private void updatePriceAndNum(ShopGoods goods) {
        db.beginTransaction();
        try {

        ContentValues values = new ContentValues();
        values.put("goods_price", goods.getGoodsPrice());
        values.put("goods_num", goods.getGoodsNum());

        db.update("sd_shop_goods", values, "unit_id = ? and cust_id = ?",
                new String[]{String.valueOf(goods.getUnitID()), String.valueOf(goods.getCustID())});

        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * 插入门店商品
     */
    private void insertShopGoods(ShopGoods shopGoods) {
        db.beginTransaction();
        try {

        ContentValues values = new ContentValues();
        values.put("cust_id", shopGoods.getCustID());
        values.put("unit_id", shopGoods.getUnitID());
        values.put("goods_id", shopGoods.getGoodsID());
        values.put("goods_name", shopGoods.getGoodsName());
        values.put("goods_price", shopGoods.getGoodsPrice());
        values.put("goods_num", shopGoods.getGoodsNum());
        values.put("order_price", shopGoods.getOrderPrice());
        values.put("order_num", shopGoods.getOrderNum());
        values.put("goods_unit", shopGoods.getGoodsUnit());
        values.put("goods_warn", shopGoods.getGoodsWarn());

        db.insert("sd_shop_goods", null, values);

        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 更新 订单申请 type 1申请  2 申请撤销
     */
    private void updateOrderNum(ShopGoods goods, int type) {
        db.beginTransaction();
        try {


        // The current row is read inside the transaction and the new total is written back. For
        // example, a stored order_num of 5 and a line count of 3 give 8 for type 1 and 2 for type
        // 2.
        ShopGoods shopGoods = getShopGoods(goods.getUnitID(), goods.getCustID());
        double order_num = shopGoods.getOrderNum();

        // Any type other than 1 or 2 leaves num at 0, so order_num is written as 0.
        double num = 0;
        if (type == 1) {
            num = order_num + goods.getOrderNum();
        } else if (type == 2) {
            num = order_num - goods.getOrderNum();
        }

        ContentValues values = new ContentValues();
        // Only type 1 writes order_price; type 2 keeps the stored price.
        if (type == 1) {
            values.put("order_price", goods.getOrderPrice());
        }
        values.put("order_num", num);

        db.update("sd_shop_goods", values, "unit_id = ? and cust_id = ?",
                new String[]{String.valueOf(goods.getUnitID()), String.valueOf(goods.getCustID())});

        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 获取门店商品
     */
    public ShopGoods getShopGoods(long unitID, int custID) {
        String selection = "unit_id = ? and cust_id = ?";
        String selectionArgs[] = {String.valueOf(unitID), String.valueOf(custID)};
        // When no row matches, this freshly built ShopGoods is returned rather than null.
        ShopGoods shopGoods = new ShopGoods();

        Cursor cursor = db.query("sd_shop_goods", null, selection, selectionArgs, null, null, null);
        if (cursor.moveToFirst()) {
            shopGoods = readShopGoods(cursor);
        }
        cursor.close();

        return shopGoods;
    }

    /**
     * 门店退货单
     * 有退货数量
     */
    public List<ShopReturnGoods> getReturnGoodsList(int custID) {
        List<ShopReturnGoods> list = new ArrayList<ShopReturnGoods>();
        // custID is an int appended into the SQL text, so rawQuery gets an empty argument array.
        // Rows are sorted by brand first and then by goods, which keeps each brand's goods
        // together.
        String sql = "SELECT c.*, b.brand_name, b.brand_id, g.goods_name FROM sd_shop_goods as c" +
                " INNER JOIN sd_brand as b on g.brand_id = b.brand_id" +
                " INNER JOIN sd_goods as g on c.goods_id = g.goods_id" +
                " where c.cust_id= " + custID + " and order_num > 0 " +
                " ORDER BY b.sort_order asc, b.brand_pinyin asc, b.brand_id asc, g.goods_pinyin asc , g.goods_id asc";

        Cursor cursor = db.rawQuery(sql, new String[]{});

        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(cursor.getColumnIndex("unit_id"));
                long goodsId = cursor.getLong(cursor.getColumnIndex("goods_id"));
                // The brand id is held in depotId and serves as the group key; goods_num is read
                // as an int into custBacket.
                int depotId = cursor.getInt(cursor.getColumnIndex("brand_id"));
                int custId = cursor.getInt(cursor.getColumnIndex("cust_id"));
                int custBacket = cursor.getInt(cursor.getColumnIndex("goods_num"));

                String brandName = cursor.getString(cursor.getColumnIndex("brand_name"));
                String goodsName = cursor.getString(cursor.getColumnIndex("goods_name"));
                String sellUnit = cursor.getString(cursor.getColumnIndex("goods_unit"));
                double sellPrice = cursor.getDouble(cursor.getColumnIndex("goods_price"));
                double custPrice = cursor.getDouble(cursor.getColumnIndex("order_price"));
                double inventory = cursor.getDouble(cursor.getColumnIndex("order_num"));
                int goodsWarn = cursor.getInt(cursor.getColumnIndex("goods_warn"));

                ShopReturnGoods returnGoods = new ShopReturnGoods(depotId, brandName);

                ShopGoods shopGoods = new ShopGoods(custId, id, goodsId, goodsName, sellPrice, custBacket, 0.0, 0, custPrice, inventory, sellUnit, goodsWarn);

                // contains relies on ShopReturnGoods equality. When it reports a match, the row is
                // added to every group whose brand ID equals depotId; otherwise a new group
                // holding just this row is appended.
                if (list.contains(returnGoods)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getBrandID() == depotId) {
                            list.get(i).getShopGoodsList().add(shopGoods);
                        }
                    }
                } else {

                    List<ShopGoods> goodsList = new ArrayList<>();
                    goodsList.add(shopGoods);
                    returnGoods.setShopGoodsList(goodsList);
                    list.add(returnGoods);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        // A customer with no rows whose order_num is above zero gets an empty list.
        return list;

    }


    /**
     * 读取商品
     */
    private ShopGoods readShopGoods(Cursor cursor) {
        // This maps the row by column name into a ShopGoods; getShopGoods uses it for the first
        // matching row.
        ShopGoods shopGoods = new ShopGoods();
        shopGoods.setGoodsID(cursor.getLong(cursor.getColumnIndex("goods_id")));
        shopGoods.setCustID(cursor.getInt(cursor.getColumnIndex("cust_id")));
        shopGoods.setUnitID(cursor.getLong(cursor.getColumnIndex("unit_id")));
        shopGoods.setGoodsName(cursor.getString(cursor.getColumnIndex("goods_name")));
        shopGoods.setGoodsPrice(cursor.getDouble(cursor.getColumnIndex("goods_price")));
        shopGoods.setGoodsNum(cursor.getDouble(cursor.getColumnIndex("goods_num")));
        shopGoods.setOrderPrice(cursor.getDouble(cursor.getColumnIndex("order_price")));
        shopGoods.setOrderNum(cursor.getDouble(cursor.getColumnIndex("order_num")));
        shopGoods.setGoodsUnit(cursor.getString(cursor.getColumnIndex("goods_unit")));
        shopGoods.setGoodsWarn(cursor.getInt(cursor.getColumnIndex("goods_warn")));

        return shopGoods;
    }


}
