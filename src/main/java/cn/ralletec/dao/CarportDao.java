/*
 * Maintains the sd_carport table, one row per goods, holding on-vehicle stock. goods_num stores
 * the count in base units, and read_num stores a readable multi-unit string built from the goods'
 * unit list. updateCarportNum adds incoming quantities onto existing rows; when a row is missing,
 * queryGoodsNum inserts it first. updateCarportStock overwrites rows with the values it is given.
 * The database handle comes from MainApp's helper, and unit and goods lookups go through
 * DataReader.
 */
package cn.ralletec.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralletec.MainApp;
import cn.ralletec.data.Carport;
import cn.ralletec.data.Goods;
import cn.ralletec.data.Unit;
import cn.ralletec.driver.data.CarportGoods;
import cn.ralletec.salesman.data.CarportUnitStock;

import java.util.List;

/**
 * 车销数据访问层
 */
public class CarportDao {

    /**
     * Supplies unit ratios, the unit list for a goods item, and goods rows.
     */
    private DataReader unitCache = null;
    /**
     * Opened when the instance is constructed and shared by all methods.
     */
    private SQLiteDatabase database = MainApp.getDbHelper().getWritableDatabase();

    public CarportDao() {
        this.unitCache = new DataReader();
    }

    /**
     * 订单入车
     */
    public void updateCarportNum(List<CarportGoods> carportGoodsList) {
        String readNum;

        // One transaction covers the whole list, so if any item throws, none of the updates are
        // committed.
        database.beginTransaction();
        try {
        for (int i = 0; i < carportGoodsList.size(); i++) {
            CarportGoods carportGoods = carportGoodsList.get(i);
            long unitId = carportGoods.getUnitID();
            int quantity = carportGoods.getGoodsNum();
            long goodsId = carportGoods.getGoodsID();
            // The result is used directly; if no unit is found, the next line throws and the batch
            // rolls back.
            Unit unit = unitCache.getUnitById(unitId);
            // Converts the quantity to base units. For example, 3 of a unit with ratio 12 gives
            // 36; a fractional product is truncated by the int cast.
            int unitRatio = (int)(quantity * unit.getUnitRatio());
            // queryGoodsNum inserts a zero row when none exists, so the update below has a row to
            // hit. For example, an existing 10 plus 36 gives 46.
            int totalNum = queryGoodsNum(String.valueOf(goodsId)) + unitRatio;

            List<Unit> unitList = unitCache.getUnitsByGoods(goodsId);
            readNum = formatByUnits(totalNum, unitList);

            ContentValues updateValues = new ContentValues();
            updateValues.put("goods_num", totalNum);
            updateValues.put("read_num", readNum);
            // Updates every row with this goods_id.
            database.update("sd_carport", updateValues, "goods_id = ?", new String[]{String.valueOf(goodsId)});
        }

        // endTransaction commits only after this; if an exception is thrown earlier,
        // the transaction is rolled back.
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 保存车上库存
     */
    public void updateCarportStock(List<CarportUnitStock> carportList) {

        // Values are written as given, with no unit lookup. A goods_id with no row is not created,
        // because the update affects zero rows.
        database.beginTransaction();
        try {
        for (int i = 0; i < carportList.size(); i++) {
            CarportUnitStock carport = carportList.get(i);
            long goodsID = carport.getGoodsID();
            int goodsNum = carport.getGoodsNum();
            String goodsNumRead = carport.getGoodsNumRead();
            ContentValues updateValuesCarport = new ContentValues();
            updateValuesCarport.put("goods_num", goodsNum);
            updateValuesCarport.put("read_num", goodsNumRead);
            database.update("sd_carport", updateValuesCarport, "goods_id = ?", new String[]{String.valueOf(goodsID)});
        }

        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 查询商品基本单位数量
     *
     * @param goodsId 商品编号
     * @return 车上数量
     */
    private int queryGoodsNum(String goodsId) {

        int goodsNum = 0;
        // The limit "0,1" means offset 0 and one row, so the loop body runs at most once.
        Cursor cursor = database.query("sd_carport", null, "goods_id = ?", new String[]{goodsId}, null, null, null, "0,1");
        if (cursor.moveToFirst()) {
            do {
                goodsNum = cursor.getInt(cursor.getColumnIndex("goods_num"));
            } while (cursor.moveToNext());
        } else {
            // A missing row is inserted with goods_num 0, and 0 is returned.
            insertCarport(goodsId);
        }
        cursor.close();
        return goodsNum;
    }

    /**
     * 获取车销信息
     *
     * @param goodsID 商品ID
     * @return 车销
     */
    public Carport getCarport(long goodsID) {
        Carport carport = null;
        // Returns null when no row matches.
        Cursor cursor = database.query("sd_carport", null, "goods_id = ?", new String[]{String.valueOf(goodsID)}, null, null, null, "0,1");
        if (cursor.moveToFirst()) {
            carport = new Carport();
            carport.setGoodsID(cursor.getLong(cursor.getColumnIndex("goods_id")));
            carport.setUnitID(cursor.getLong(cursor.getColumnIndex("unit_id")));
            carport.setReadNum(cursor.getString(cursor.getColumnIndex("read_num")));
            carport.setGoodsNum(cursor.getInt(cursor.getColumnIndex("goods_num")));
            carport.setGoodsUnit(cursor.getString(cursor.getColumnIndex("goods_unit")));
        }
        cursor.close();
        return carport;
    }

    /**
     * 生成智能单位
     *
     * @param unitId  单位ID
     * @param num     数量
     * @param goodsId 商品ID
     * @return 智能单位
     */
    public String formatReadNum(long unitId, double num, long goodsId) {
        // An empty string is returned on any failure, including an unknown unit or goods id.
        String readNum = "";
        try {
            Unit unit = unitCache.getUnitById(unitId);
            double unitRatio = unit.getUnitRatio();
            // Converts to base units; for example, 2.5 with ratio 12 gives 30.
            num *= unitRatio;
            List<Unit> unitList = unitCache.getUnitsByGoods(goodsId);
            readNum = formatByUnits((int)num, unitList);
        } catch (Exception e) {
        }
        return readNum;
    }

    /**
     * 生成智能单位
     *
     * @param number     数量
     * @param unitLitsts 单位列表
     * @return 智能单位
     */
    private String formatByUnits(int number, List<Unit> unitLitsts) {
        String goodsNumRead = "";
        // Greedy in list order, so the result depends on how the list is ordered. For example, 46
        // with units [box 12, piece 1] gives "3box10piece".
        for (int i = 0; i < unitLitsts.size(); i++) {
            // A zero or negative number yields an empty string.
            if (number <= 0) {
                break;
            }
            Unit unitlist = unitLitsts.get(i);
            double ratio = unitlist.getUnitRatio();
            String unitname = unitlist.getUnitName();
            // Since ratio is a double, this is floating-point division; with 46 and 12 it gives
            // floor(3.83) = 3.
            double unitNum = Math.floor(number / ratio);
            if (unitNum > 0) {
                goodsNumRead += (int)unitNum + unitname;
                // Keeps the remainder for the next unit; with 46 and 3 boxes of 12, 10 is left.
                number = (int)(number - unitNum * ratio);
            }
        }
        return goodsNumRead;
    }

    /**
     * 插入车销数据
     *
     * @param goodsID 商品id
     */
    private void insertCarport(String goodsID) {
        //查询商品
        Goods goods = unitCache.getGoodsById(Long.parseLong(goodsID));

        // The goods row must exist, since the getGoodsById result is used without a check.
        int brandId = goods.getBrandID();
        long goods_id = goods.getGoodsID();
        String goodsName = goods.getGoodsName();

        //查询单位
        List<Unit> unitList = unitCache.getUnitsByGoods(goods_id);
        long unitId = 0;
        String unitName = "";
        // The last unit in the list becomes the row's unit. An empty list leaves unit_id 0 and an
        // empty unit name.
        if (unitList.size() > 0) {
            Unit unit = unitList.get(unitList.size() - 1);
            unitId = unit.getUnitID();
            unitName = unit.getUnitName();
        }
        int goods_num = 0;
        String read_num = "";
        int refresh_time = 0;
        //插入
        database.beginTransaction();
        // When called from updateCarportNum, this runs inside that method's open transaction.
        try {
        ContentValues values = new ContentValues();
        values.put("brand_id", brandId);
        values.put("goods_id", goods_id);
        values.put("goods_name", goodsName);
        values.put("unit_id", unitId);
        values.put("goods_num", goods_num);
        values.put("goods_unit", unitName);
        values.put("read_num", read_num);
        values.put("refresh_time", refresh_time);
        // The row starts with zero stock, an empty read_num and refresh_time 0, so the caller's
        // addition supplies the real count.
        database.insert("sd_carport", null, values);
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
