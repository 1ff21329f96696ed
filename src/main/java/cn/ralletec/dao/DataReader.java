/*
 * Reads back rows written by DataImporter: it checks whether any depot rows exist, lists a goods
 * item's units and fetches a single unit or goods item by id. Queries use one database handle
 * taken in the constructor, and two private helpers map the cursor's current row to a Unit or
 * Goods by looking up each column by name. Every public method closes its cursor before returning.
 */
package cn.ralletec.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralletec.MainApp;
import cn.ralletec.data.Goods;
import cn.ralletec.data.Unit;

import java.util.ArrayList;
import java.util.List;

public class DataReader
{


    /**
     * Obtained through getWritableDatabase, although the methods here only run queries.
     */
    private SQLiteDatabase database;

    public DataReader()
    {

        database = MainApp.getDbHelper().getWritableDatabase();
    }

    // 是否已有仓库数据
    public boolean hasDepots()
    {
        // count(*) without grouping yields exactly one row, so moveToFirst succeeds even for an
        // empty table and column 0 then holds 0.
        Cursor cursor = database.rawQuery("select count(*) from sd_depot", null);
        cursor.moveToFirst();
        long num = cursor.getLong(0);
        cursor.close();
        return num > 0;
    }

    /* 根据商品读取单位 */
    public List<Unit> getUnitsByGoods(long goodsID)
    {
        // Returns an empty list, not null, when the goods item has no units; with ratios 12 and 1
        // the unit with ratio 12 comes first because of the descending order.
        List<Unit> unitList = new ArrayList<>();
        String strSQL = "goods_id = ?";
        String[] agrs = new String[]{String.valueOf(goodsID)};

        Cursor cursor = database.query("sd_unit", null, strSQL, agrs, null, null, "unit_ratio desc");

        if (cursor.moveToFirst()) {
            do {
                Unit unit = readUnit(cursor);
                unitList.add(unit);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return unitList;
    }

    public Unit getUnitById(long unitID)
    {
        // When no row matches, this freshly built Unit is returned as is, so callers get an empty
        // Unit rather than null.
        Unit unit = new Unit();
        String strSQL = "unit_id = ?";
        String[] agrs = new String[]{String.valueOf(unitID)};

        // The limit "0,1" means offset 0, count 1, so at most one row comes back and the loop body
        // runs at most once.
        Cursor cursor = database.query("sd_unit", null, strSQL, agrs, null, null, null, "0,1");

        if (cursor.moveToFirst()) {
            do {
                unit = readUnit(cursor);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return unit;
    }

    public Goods getGoodsById(long goodsID)
    {
        // Stays null when no row matches, unlike getUnitById, so callers must check for null.
        Goods goods = null;
        String[] agrs = new String[]{String.valueOf(goodsID)};

        // If several rows share the id, the 0,1 limit keeps only the first by sort_order.
        Cursor cursor = database.query("sd_goods", null, "goods_id = ?", agrs, null, null, " sort_order ASC ", "0,1");
        if (cursor.moveToFirst()) {
            goods = readGoods(cursor);
        }
        cursor.close();
        return goods;
    }


    /**
     * Reads the current row without moving the cursor; it needs every column named below, which
     * both callers supply by passing a null projection that selects all columns.
     */
    private Unit readUnit(Cursor cursor)
    {
        Unit unit = new Unit();

        long unitID = cursor.getLong(cursor.getColumnIndex("unit_id"));
        long goodsID = cursor.getLong(cursor.getColumnIndex("goods_id"));
        String unitName = cursor.getString(cursor.getColumnIndex("unit_name"));
        int unitRatio = cursor.getInt(cursor.getColumnIndex("unit_ratio"));
        int unitType = cursor.getInt(cursor.getColumnIndex("unit_type"));
        double salePrice = cursor.getDouble(cursor.getColumnIndex("sale_price"));
        double maxSalePrice = cursor.getDouble(cursor.getColumnIndex("max_sale_price"));
        double minSalePrice = cursor.getDouble(cursor.getColumnIndex("min_sale_price"));
        double returnPrice = cursor.getDouble(cursor.getColumnIndex("return_price"));
        double maxReturnPrice = cursor.getDouble(cursor.getColumnIndex("max_return_price"));
        double minReturnPrice = cursor.getDouble(cursor.getColumnIndex("min_return_price"));
        int isDefault = cursor.getInt(cursor.getColumnIndex("is_default"));
        unit.setUnitID(unitID);
        unit.setGoodsID(goodsID);
        unit.setUnitName(unitName);
        unit.setUnitRatio(unitRatio);
        unit.setUnitType(unitType);
        unit.setSalePrice(salePrice);
        unit.setMaxSalePrice(maxSalePrice);
        unit.setMinSalePrice(minSalePrice);
        unit.setReturnPrice(returnPrice);
        unit.setMaxReturnPrice(maxReturnPrice);
        unit.setMinReturnPrice(minReturnPrice);
        unit.setIsDefault(isDefault);
        return unit;
    }

    /**
     * Maps the current sd_goods row to a Goods, reading ids as long and the switch and flag
     * columns as int, without moving the cursor.
     */
    private Goods readGoods(Cursor cursor)
    {
        Goods goods = new Goods();

        goods.setGoodsID(cursor.getLong(cursor.getColumnIndex("goods_id")));
        goods.setGoodsName(cursor.getString(cursor.getColumnIndex("goods_name")));
        goods.setBarCode(cursor.getString(cursor.getColumnIndex("bar_code")));
        goods.setMemCode(cursor.getString(cursor.getColumnIndex("mem_code")));
        goods.setGoodsPinyin(cursor.getString(cursor.getColumnIndex("goods_pinyin")));
        goods.setGoodsSpec(cursor.getString(cursor.getColumnIndex("goods_spec")));
        goods.setBrandID(cursor.getInt(cursor.getColumnIndex("brand_id")));
        goods.setCatID(cursor.getInt(cursor.getColumnIndex("cat_id")));
        goods.setSalesSwitch(cursor.getInt(cursor.getColumnIndex("sales_switch")));
        goods.setReturnSwitch(cursor.getInt(cursor.getColumnIndex("return_switch")));
        goods.setIsNew(cursor.getInt(cursor.getColumnIndex("is_new")));
        goods.setIsPush(cursor.getInt(cursor.getColumnIndex("is_push")));
        goods.setQualityPeriod(cursor.getInt(cursor.getColumnIndex("quality_period")));
        return goods;
    }
}
