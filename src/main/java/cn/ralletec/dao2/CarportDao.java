/*
 * Keeps per-goods stock in the sd_carport table, storing each goods as a count of base units plus
 * a readable text that splits that count across the goods' units. Callers give a quantity in some
 * unit. It is turned into base units either by multiplying by the unit's ratio or by calcUnitNum,
 * which reads a decimal part as a count of the next smaller unit. Adds and subtracts go through
 * updateStocks or applyStock: they read the current count with getGoodsNum and write back the new
 * count, with its text built by formatReadNum. All unit data comes from a GoodsDao created with
 * this DAO.
 */
package cn.ralletec.dao2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralletec.MainApp;
import cn.ralletec.util.DateUtils;
import cn.ralletec.data.Carport;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.data.Goods;
import cn.ralletec.data.Unit;
import cn.ralletec.salesman.data.CarportBrandStock;
import cn.ralletec.salesman.data.CarportUnitStock;

import java.util.ArrayList;
import java.util.List;

public class CarportDao {

    private SQLiteDatabase db;
    /**
     * Supplies the goods record, a single unit and a goods' unit list for every conversion in this
     * class.
     */
    private GoodsDao unitDao;

    public CarportDao() {
        this.db = MainApp.getDbHelper().getWritableDatabase();
        unitDao = new GoodsDao();
    }

    /**
     * Adds a new row for a goods and stores its quantity in base units, meaning the given count
     * times the chosen unit's ratio; for example, 2 of a unit with ratio 24 is stored as 48. The
     * row's unit_id and goods_unit come from the last entry of the goods' unit list.
     */
    public void insertStock(CarportUnitStock carUnitStock) {
        db.beginTransaction();
        try {
        ContentValues values = new ContentValues();
        Goods goods = unitDao.getGoods(carUnitStock.getGoodsID());
        List<Unit> units = unitDao.getUnitsByGoods(carUnitStock.getGoodsID()); // 从大到小排序
        Unit unit = unitDao.getUnit(carUnitStock.getUnitID());
        double num = carUnitStock.getGoodsNum() * unit.getUnitRatio();
        // The readable text is built from this truncated count, while goods_num below stores the
        // unrounded product.
        int stock = (int) num;
        String readNum = "";
        // 转换成可读数量
        for (int j = 0; j < units.size(); j++) {
            if (stock > 0) {
                Unit u = units.get(j);
                int c = (int) (stock / u.getUnitRatio());
                if (c > 0) {
                    readNum += c + u.getUnitName();
                    stock = (int) (stock - c * u.getUnitRatio());
                }
            } else {
                break;
            }
        }

        // A goods whose brand ID is 0 gets no brand_id value in its row.
        if (goods.getBrandID() != 0) {
            values.put("brand_id", goods.getBrandID()); //品牌
        }
        values.put("goods_id", carUnitStock.getGoodsID()); // 商品
        values.put("goods_name", carUnitStock.getGoodsName()); //商品名称
        // An empty unit list makes this lookup throw, and the transaction then ends without being
        // marked successful, so no row is inserted.
        values.put("unit_id", units.get(units.size() - 1).getUnitID()); //单位，最小单位
        values.put("goods_num", num); //数量
        values.put("goods_unit", units.get(units.size() - 1).getUnitName()); // 单位
        values.put("read_num", readNum); // 可读数量
        values.put("refresh_time", (int) DateUtils.currentTimeSeconds());
        db.insert("sd_carport", null, values);
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @param carStockList
     * @param requestType  1 : 加， 2：减
     */
    public void updateStocks(List<CarportUnitStock> carStockList, int requestType) {
        db.beginTransaction();
        try {
        for (int i = 0; i < carStockList.size(); i++) {
            CarportUnitStock carUnitStock = carStockList.get(i);
            // A goods with no row yet is inserted with the incoming quantity, whatever requestType
            // is. insertStock opens its own transaction nested inside this one; on Android, a
            // nested transaction that ends without success rolls back the outer one too.
            if (!exists(String.valueOf(carUnitStock.getGoodsID()))) {
                insertStock(carUnitStock);
                continue;
            }

            ContentValues values = new ContentValues();

            int goodsNum = getGoodsNum(String.valueOf(carUnitStock.getGoodsID()));
            List<Unit> units = unitDao.getUnitsByGoods(carUnitStock.getGoodsID());
            Unit unit = unitDao.getUnit(carUnitStock.getUnitID());
            int num = calcUnitNum(carUnitStock.getGoodsNum(), unit, units);
            if (requestType == 1) {
                num = goodsNum + num;
            } else if (requestType == 2) {
                num = goodsNum - num;
            } else {
                num = 0;
            }
            // A resulting count of 0 or below gives an empty readable text.
            String readNum = formatReadNum(num, units);
            values.put("goods_num", num); //数量
            values.put("read_num", readNum); // 可读数量
            db.update("sd_carport", values, "goods_id = ?", new String[]{String.valueOf(carUnitStock.getGoodsID())});
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the read_num of the last matching row, or an empty string when the goods has no row.
     */
    public String getReadNum(String goodsId) {
        String readNum = "";
        Cursor cursor = db.query("sd_carport", null, "goods_id = ?", new String[]{goodsId}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                readNum = cursor.getString(cursor.getColumnIndex("read_num"));
            } while (cursor.moveToNext());
        }
        return readNum;
    }

    /**
     * 申请商品
     *
     * @param goods       CarsalesGoods
     * @param requestType int
     */
    public void applyGoods(CarsalesGoods goods, int requestType) {
        applyStock(goods.getGoodsID(), goods.getUnitID(), goods.getGoodsNum(), requestType);
    }

    /**
     * Overwrites the stored count with the given quantity in base units instead of adding to it;
     * for example, 3 of a unit with ratio 12 becomes 36.
     */
    public void updateStock(CarportUnitStock carportUnitStock) {
        db.beginTransaction();
        try {
        ContentValues values = new ContentValues();
        List<Unit> units = unitDao.getUnitsByGoods(carportUnitStock.getGoodsID());
        Unit unit = unitDao.getUnit(carportUnitStock.getUnitID());
        int num = (int) (carportUnitStock.getGoodsNum() * unit.getUnitRatio());
        int stock = num;
        String readNum = "";
        // 转换成可读数量
        for (int j = 0; j < units.size(); j++) {
            if (stock > 0) {
                Unit u = units.get(j);
                int c = (int) (stock / u.getUnitRatio());
                if (c > 0) {
                    readNum += c + u.getUnitName();
                    stock = (int) (stock - c * u.getUnitRatio());
                } else {
                    readNum += c + u.getUnitName();
                    stock = (int) (stock - c * u.getUnitRatio());
                }
            } else {
                break;
            }
        }

        values.put("goods_num", num); //数量
        values.put("read_num", readNum); // 可读数量
        db.update("sd_carport", values, "goods_id = ?", new String[]{String.valueOf(carportUnitStock.getGoodsID())});
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds (requestType 1) or subtracts (any other value) a quantity from a goods' stored count.
     * It multiplies by the unit's ratio and truncates, so a decimal part is read as a fraction of
     * this unit rather than through calcUnitNum. The current count is read before the transaction
     * opens; a goods with no row reads as 0, and the update then changes no row.
     */
    public void applyStock(long goodsId, long unitId, double goodsNum, int requestType) {
        int goodsNumDb = getGoodsNum(String.valueOf(goodsId));
        Unit unit = unitDao.getUnit(unitId);
        List<Unit> units = unitDao.getUnitsByGoods(goodsId);
        int num = (int) (goodsNum * unit.getUnitRatio());
        if (requestType == 1) {
            num = goodsNumDb + num;
        } else {
            num = goodsNumDb - num;
        }
        // A subtraction can leave a negative count, and formatReadNum then returns an empty text.
        String readNum = formatReadNum(num, units); // 可读数量
        db.beginTransaction();
        try {
        ContentValues values = new ContentValues();
        values.put("goods_num", num); //数量
        values.put("read_num", readNum); // 可读数量
        db.update("sd_carport", values, "goods_id = ?", new String[]{String.valueOf(goodsId)});
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns goods_num of the last matching row as an int, or 0 when the goods has no row.
     */
    public int getGoodsNum(String goodsId) {
        int goodsNum = 0;
        Cursor cursor = db.query("sd_carport", null, "goods_id = ?", new String[]{goodsId}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                goodsNum = cursor.getInt(cursor.getColumnIndex("goods_num"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return goodsNum;
    }


    /**
     * A requestType of 1 is always allowed. Otherwise the request passes only when the stored
     * base-unit count is at least the requested quantity times the unit's ratio, truncated; for
     * example, 30 stored against 1.5 of ratio 24 (36) fails.
     */
    public boolean canApply(CarsalesGoods goods, int requestType) {
        boolean canApply = true;
        if (requestType == 1) {
            return canApply;
        }
        int goodsNum = getGoodsNum(String.valueOf(goods.getGoodsID()));
        Unit unit = unitDao.getUnit(goods.getUnitID());
        List<Unit> units = unitDao.getUnitsByGoods(goods.getGoodsID());
        int num = (int) (goods.getGoodsNum() * unit.getUnitRatio());
        if (goodsNum < num) {
            canApply = false;
        }
        return canApply;
    }

    public List<CarportBrandStock> listBrandStocks() {
        List<CarportBrandStock> carportBrandStockList = new ArrayList<>();
        // The inner joins leave out carport rows whose brand_id or goods_id has no match in
        // sd_brand or sd_goods. The ORDER BY fixes the order of brands in the result and the order
        // of goods within each brand.
        Cursor cursor = db.rawQuery("SELECT c.*, b.brand_name, g.goods_name FROM sd_carport as c " +
                        "INNER JOIN sd_brand as b on c.brand_id = b.brand_id" +
                        " INNER JOIN sd_goods as g on c.goods_id = g.goods_id " +
                        "ORDER BY b.sort_order asc, b.brand_pinyin asc, b.brand_id asc, g.goods_pinyin asc , g.goods_id asc"
                , new String[]{}
        );

        if (cursor.moveToFirst()) {
            do {
                long unitId = cursor.getLong(cursor.getColumnIndex("unit_id"));
                long goodsId = cursor.getLong(cursor.getColumnIndex("goods_id"));
                int brandId = cursor.getInt(cursor.getColumnIndex("brand_id"));
                int goodsNum = cursor.getInt(cursor.getColumnIndex("goods_num"));
                String readNum = cursor.getString(cursor.getColumnIndex("read_num"));
                String brandName = cursor.getString(cursor.getColumnIndex("brand_name"));
                String goodsName = cursor.getString(cursor.getColumnIndex("goods_name"));
                String goodsUnit = cursor.getString(cursor.getColumnIndex("goods_unit"));
                CarportBrandStock carBrandStock = new CarportBrandStock(brandId, brandName);

                List<Carport> carGoodsStockList = new ArrayList<>();
                Carport carGoodsStock = new Carport(0, goodsId, brandId, unitId,
                        goodsNum, goodsName, goodsUnit, readNum, 0);
                carGoodsStockList.add(carGoodsStock);
                carBrandStock.setGoodsList(carGoodsStockList);
                // Rows with a count of 0 or below are skipped. contains relies on
                // CarportBrandStock.equals. On a match, the row is appended to every entry with
                // the same brand ID; otherwise the new entry starts with this row as its only
                // goods.
                if (goodsNum > 0) {
                    if (carportBrandStockList.contains(carBrandStock)) {
                        for (int i = 0; i < carportBrandStockList.size(); i++) {
                            if (carportBrandStockList.get(i).getBrandID() == brandId) {
                                carportBrandStockList.get(i).getGoodsList().add(carGoodsStock);
                            }
                        }
                    } else {
                        carportBrandStockList.add(carBrandStock);
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return carportBrandStockList;
    }

    /**
     * Converts a quantity in the given unit into base units. A whole quantity is simply multiplied
     * by the unit's ratio. For a decimal quantity, the integer part is multiplied by the unit's
     * ratio and the decimal part, read as a two-digit count, by the largest ratio below the
     * unit's. For example, 2.05 of ratio 24 with ratios 24, 6 and 1 gives 48 + 5 × 6 = 78. With no
     * smaller unit, the decimal part adds nothing.
     */
    public int calcUnitNum(double carsalesGoodsNum, Unit unit, List<Unit> units) {
        int num;
        if ((int) carsalesGoodsNum != carsalesGoodsNum) {
            int baseNum = (int) ((int) carsalesGoodsNum * unit.getUnitRatio()); //基础单位
            // Rounded, e.g. 0.29*100 evaluates just below 29 and still gives 29.
            int bigUnitNum = (int) Math.round((carsalesGoodsNum - (int) carsalesGoodsNum) * 100); // 最小单位，如0.50 50个最小单位
            double minRatio = 0;

            for (int i = 0; i < units.size(); i++) {
                Unit unit1 = units.get(i);
                if (unit.getUnitRatio() <= unit1.getUnitRatio()) continue;
                if (unit1.getUnitRatio() > minRatio) {
                    minRatio = unit1.getUnitRatio();
                }
            }
            num = (int) (baseNum + bigUnitNum * minRatio); // 基础单位数量 + 最小单位 * 最小单位比例
        } else {
            num = (int) (carsalesGoodsNum * unit.getUnitRatio());
        }
        return num;
    }

    /**
     * Same conversion as calcUnitNum, but it first loads the unit and the goods' unit list by ID.
     */
    public int calcUnitNumById(double carsalesGoodsNum, long goodsId, long unitId) {
        List<Unit> units = unitDao.getUnitsByGoods(goodsId);
        Unit unit = unitDao.getUnit(unitId);
        int num;
        if ((int) carsalesGoodsNum != carsalesGoodsNum) {
            int baseNum = (int) ((int) carsalesGoodsNum * unit.getUnitRatio()); //基础单位
            int bigUnitNum = (int) Math.round((carsalesGoodsNum - (int) carsalesGoodsNum) * 100); // 最小单位，如0.50 50个最小单位
            double minRatio = 0;

            for (int i = 0; i < units.size(); i++) {
                Unit unit1 = units.get(i);
                if (unit.getUnitRatio() <= unit1.getUnitRatio()) continue;
                if (unit1.getUnitRatio() > minRatio) {
                    minRatio = unit1.getUnitRatio();
                }
            }
            num = (int) (baseNum + bigUnitNum * minRatio); // 基础单位数量 + 最小单位 * 最小单位比例
        } else {
            num = (int) (carsalesGoodsNum * unit.getUnitRatio());
        }
        return num;
    }

    /**
     * Writes a base-unit count as count-and-name pairs; for example, 78 with ratios 24, 6 and 1
     * gives 3 of the first unit (72) and 1 of the second (6). Units that fit zero times are left
     * out, a leftover below the smallest ratio is dropped, and a count of 0 or below gives an
     * empty string.
     */
    public String formatReadNum(double num, List<Unit> units) {
        String readNum = "";
        // 转换成可读数量
        for (int i = 0; i < units.size(); i++) {
            if (num > 0) {
                Unit u = units.get(i);
                int c = (int) (num / u.getUnitRatio());
                if (c > 0) {
                    readNum += c + u.getUnitName();
                    num = num - c * u.getUnitRatio();
                }
            } else {
                break;
            }
        }
        return readNum;
    }

    /**
     * Returns every row with a positive count, ordered by goods_id; the goods name is not filled
     * in.
     */
    public List<Carport> listAll() {
        List<Carport> carportList = new ArrayList<>();
        Cursor cursor = db.query("sd_carport", null, null, null, null, null, "goods_id asc");
        if (cursor.moveToFirst()) {
            do {
                Carport c = new Carport();
                c.setGoodsID(cursor.getLong(cursor.getColumnIndex("goods_id")));
                c.setBrandID(cursor.getInt(cursor.getColumnIndex("brand_id")));
                c.setUnitID(cursor.getLong(cursor.getColumnIndex("unit_id")));
                c.setReadNum(cursor.getString(cursor.getColumnIndex("read_num")));
                int goodsNum = cursor.getInt(cursor.getColumnIndex("goods_num"));
                c.setGoodsNum(goodsNum);
                c.setGoodsUnit(cursor.getString(cursor.getColumnIndex("goods_unit")));
                if (goodsNum > 0) {
                    carportList.add(c);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return carportList;
    }

    /**
     * True when at least one row has this goods_id.
     */
    public boolean exists(String goodsId) {
        Cursor cursor = db.query("sd_carport", null, "goods_id = ?", new String[]{goodsId}, null, null, null);
        return cursor.getCount() >= 1;
    }

    /**
     * 替换车货
     *
     * @param carportList list
     */
    public void replaceAll(List<Carport> carportList, int carId) {
        db.delete("sd_carport", null, null);
        db.beginTransaction();
        try {
        for (int i = 0, len = carportList.size(); i < len; i++) {
            Carport carport = carportList.get(i);
            ContentValues values = new ContentValues();
            values.put("brand_id", carport.getBrandID());
            values.put("car_id", carId);
            values.put("goods_id", carport.getGoodsID());
            values.put("unit_id", carport.getUnitID());
            values.put("goods_num", carport.getGoodsNum());
            values.put("goods_unit", carport.getGoodsUnit());
            values.put("read_num", carport.getReadNum());
            values.put("refresh_time", (int) (System.currentTimeMillis() / 1000));
            db.insert("sd_carport", null, values);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
