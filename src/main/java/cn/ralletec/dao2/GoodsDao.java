/*
 * Loads brands, categories, goods and their units from the local SQLite tables into BaseBrand,
 * Category, BaseGoods and Unit objects, and works out the price to offer for one unit. Goods are
 * built by readGoods with empty stock and an empty unit list. Callers then attach stock from
 * sd_carport and units from sd_unit, matching rows by goods id. searchGoods and getGoodsByBarCode
 * look in the map from MainApp.getGoods first and query sd_goods only when that map is empty.
 * getPriceForGoods merges goods switches, unit prices, customer rows from sd_shop_goods and, for
 * price type 1, time-bounded price schemes into one SpinnerItem.
 */
package cn.ralletec.dao2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralletec.MainApp;
import cn.ralletec.data.Category;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.data.Unit;
import cn.ralletec.salesman.data.BaseBrand;
import cn.ralletec.salesman.data.BaseGoods;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoodsDao {
    /**
     * Opened once in the constructor and shared by every query, so a GoodsDao can only be built
     * after MainApp's database helper is available.
     */
    private SQLiteDatabase db;

    public GoodsDao(){
        db = MainApp.getDbHelper().getWritableDatabase();
    }

    /**
     * Returns every sd_brand row in sort_order; an empty table gives an empty list, not null.
     */
    public List<BaseBrand> getBrands(){
        List<BaseBrand> brands = new ArrayList<>();
        Cursor cursor = db.query("sd_brand",null,null,null,null,null,"sort_order asc",null);
        if (cursor.moveToFirst()){
            do{
                BaseBrand brand = new BaseBrand();
                brand.setBrandID(cursor.getInt(cursor.getColumnIndex("brand_id")));
                brand.setBrandName(cursor.getString(cursor.getColumnIndex("brand_name")));
                brand.setBrandPinyin(cursor.getString(cursor.getColumnIndex("brand_pinyin")));
                brand.setSortOrder(cursor.getInt(cursor.getColumnIndex("sort_order")));
                // Each brand gets its own new, empty goods list here; no goods are loaded, so
                // callers fill it themselves.
                List<BaseGoods> goods = new ArrayList<>();
                brand.setGoodsList(goods);
                brands.add(brand);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return brands;
    }

    public List<Category> getCategories(){
        List<Category> cats = new ArrayList<>();
        // Rows that share a sort_order are put in a stable order by cat_id.
        Cursor cursor = db.query("sd_category",null,null,null,null,null,"sort_order asc, cat_id asc",null);
        if (cursor.moveToFirst()){
            do{
                Category cat = new Category();
                cat.setCatID(cursor.getInt(cursor.getColumnIndex("cat_id")));
                cat.setCatName(cursor.getString(cursor.getColumnIndex("cat_name")));
                cat.setSortOrder(cursor.getInt(cursor.getColumnIndex("sort_order")));
                cats.add(cat);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return cats;
    }

    /**
     * Builds the full catalogue in three passes: goods, then stock, then units. Each later pass
     * only touches goods loaded by the first pass.
     */
    public Map<Long,BaseGoods> getAllGoods(){
        // A LinkedHashMap keeps the sort_order of the query. A duplicate goods_id replaces the
        // value but keeps the first row's position.
        Map<Long,BaseGoods> map = new LinkedHashMap<>();
        Cursor cursor = db.query("sd_goods",null,null,null,null,null,"sort_order asc");
        if (cursor.moveToFirst()){
            do{
                BaseGoods goods = readGoods(cursor);
                map.put(goods.getGoodsID(),goods);
            }while (cursor.moveToNext());
        }
        cursor.close();
        // Stock rows whose goods_id is not in the map are skipped. If one goods has several stock
        // rows, the last one in goods_id order wins.
        Cursor cursor2= db.query("sd_carport",null,null,null,null,null,"goods_id asc");
        if (cursor2.moveToFirst()){
            do{
                long goods_id = cursor2.getLong(cursor2.getColumnIndex("goods_id"));
                String stockNum = cursor2.getString(cursor2.getColumnIndex("read_num"));
                int smallNum = cursor2.getInt(cursor2.getColumnIndex("goods_num"));
                if (map.containsKey(goods_id)){
                    BaseGoods goods = map.get(goods_id);
                    goods.setStockNum(stockNum);
                    goods.setSmallNum(smallNum);
                }
            }while (cursor2.moveToNext());
        }
        cursor2.close();
        // Units are appended to the list readGoods created, in unit_id order, so each goods ends
        // up with its units sorted by id.
        Cursor cursor1= db.query("sd_unit",null,null,null,null,null,"unit_id asc");
        if (cursor1.moveToFirst()){
            do{
                Unit unit = readUnit(cursor1);
                long goodsID = unit.getGoodsID();
                if (map.containsKey(goodsID)){
                    map.get(goodsID).getUnitList().add(unit);
                }
            }while (cursor1.moveToNext());
        }
        cursor1.close();
        return map;
    }

    /**
     * count(*) always yields exactly one row, so moveToFirst needs no check here; an empty table
     * returns 0.
     */
    public long countGoods(){
        String sql = "select count(*) from sd_goods";
        Cursor cursor = db.rawQuery(sql,null);
        cursor.moveToFirst();
        long count =  cursor.getLong(0);
        cursor.close();
        return count;
    }

    /**
     * Picks the field to match from the shape of the input: all digits match mem_code, all ASCII
     * letters match pinyin, anything else matches the name. All three use a substring test.
     */
    public List<BaseGoods> searchGoods(String str){
        List<BaseGoods> goods = new ArrayList<>();
        Map<Long,BaseGoods> goodsMap = MainApp.getGoods();
        // With a non-empty in-memory map the database is not queried at all. Results then follow
        // the map's iteration order rather than the SQL ordering used below.
        if (goodsMap.size()>0){
            for (Map.Entry<Long,BaseGoods> entry : goodsMap.entrySet()){
                BaseGoods goods1 = entry.getValue();
                String goodsName = goods1.getGoodsName();
                String goodsPinyin = goods1.getGoodsPinyin();
                String memCode = goods1.getMemCode();
                // An empty string matches neither pattern and falls to the name test, where
                // contains("") accepts every goods.
                if (str.matches("[0-9]+")){
                    if (memCode.contains(str)){
                        goods.add(goods1);
                    }
                }else if(str.matches("[A-Za-z]+")){
                    // Only the search text is upper-cased, so the stored pinyin must already be
                    // upper case to match. For example, "kl" becomes "KL".
                    if (goodsPinyin.contains(str.toUpperCase())){
                        goods.add(goods1);
                    }
                }else{
                    if (goodsName.contains(str)){
                        goods.add(goods1);
                    }
                }
            }
        }else{
            // The database path uses the same three-way choice, but through LIKE, which SQLite
            // compares case-insensitively for ASCII, so the pinyin text is not upper-cased here.
            String str1 = null;
            if (str.matches("[0-9]+")){
                str1 = "mem_code like ?";
            }else if(str.matches("[A-Za-z]+")){
                str1 = "goods_pinyin like ?";
            }else{
                str1 = "goods_name like ?";
            }

            // Wrapping the text in % turns LIKE into a substring match; it is passed as a bound
            // argument, not joined into the SQL.
            String[] paras = { "%"+str+"%" };
            Cursor cursor = db.query("sd_goods",null,str1,paras,null,null,"sort_order ASC , brand_id asc , goods_id asc");
            if (cursor.moveToFirst()){
                do{
                    BaseGoods g = readGoods(cursor);
                    goods.add(g);
                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        return goods;
    }

    /**
     * Selects goods whose id falls in a range derived from the customer id, then copies stock onto
     * them from sd_carport using the same range. Units are not loaded.
     */
    public List<BaseGoods> getGoodsByCustomer(int customer_id){
        List<BaseGoods> goods = new ArrayList<>();
        // For customer_id 12 the bounds are "120000" and "129999", i.e. the customer id followed
        // by four digits.
        String items[] = { customer_id+"0000", customer_id+"9999" };
        Cursor cursor = db.query("sd_goods",null,"goods_id between ? and ?",items,null,null," sort_order ASC ");
        if (cursor.moveToFirst()){
            do{
                BaseGoods g = readGoods(cursor);
                goods.add(g);
            }while (cursor.moveToNext());
        }
        cursor.close();
        Cursor cursor2= db.query("sd_carport",null,"goods_id between ? and ?",items,null,null,"goods_id asc");
        if (cursor2.moveToFirst()){
            do{
                long goods_id = cursor2.getLong(cursor2.getColumnIndex("goods_id"));
                String stockNum = cursor2.getString(cursor2.getColumnIndex("read_num"));
                int smallNum = cursor2.getInt(cursor2.getColumnIndex("goods_num"));
                // Each stock row is matched by a linear scan, so every goods in the list with that
                // id receives the values.
                for (int i=0; i < goods.size(); i++){
                    if (goods.get(i).getGoodsID() == goods_id){
                        BaseGoods g = goods.get(i);
                        g.setStockNum(stockNum);
                        g.setSmallNum(smallNum);
                    }
                }
            }while (cursor2.moveToNext());
        }
        cursor2.close();
        cursor2.close();
        return goods;
    }

    /**
     * Returns a new, empty Unit when no row matches. Because the loop overwrites on each row,
     * several matches leave the one with the highest unit_type.
     */
    public Unit getUnit(long unit_id){
        Unit unit = new Unit();
        String[] paras = {String.valueOf(unit_id)};
        Cursor cursor = db.query("sd_unit",null,"unit_id = ?",paras,null,null,"unit_type asc");
        if (cursor.moveToFirst()){
            do{
                unit = readUnit(cursor);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return unit;
    }

    /**
     * Loads one goods with its stock and units. If no sd_goods row exists the result is a fresh
     * BaseGoods, which may still receive stock and units found under that id.
     */
    public BaseGoods getGoods(long goods_id){
        BaseGoods g = new BaseGoods();
        String[] paras = {String.valueOf(goods_id)};
        Cursor cursor = db.query("sd_goods",null,"goods_id = ?",paras,null,null," sort_order ASC ","0,1");
        if (cursor.moveToFirst()) {
            g = readGoods(cursor);
        }
        cursor.close();
        Cursor cursor2 = db.query("sd_carport",null,"goods_id = ?",paras,null,null,null,"0,1");
        if (cursor2.moveToFirst()){
            String stockNum = cursor2.getString(cursor2.getColumnIndex("read_num"));
            int smallNum = cursor2.getInt(cursor2.getColumnIndex("goods_num"));
            g.setStockNum(stockNum);
            g.setSmallNum(smallNum);
        }
        cursor2.close();

        // Unit ids are the goods id plus one digit, so goods 1234 covers "12340" to "12349"; the
        // units come largest unit_ratio first.
        String items[] = { goods_id+"0", goods_id+"9" };
        Cursor cursor1 = db.query("sd_unit",null,"unit_id between ? and ?",items,null,null," unit_ratio desc");
        if (cursor1.moveToFirst()){
            List<Unit> units = new ArrayList<>();
            do{
                Unit unit = readUnit(cursor1);
                units.add(unit);
            }while (cursor1.moveToNext());
            // The unit list is replaced only when units exist; otherwise the empty list set by
            // readGoods stays.
            g.setUnitList(units);
        }
        cursor1.close();
        return g;
    }

    /**
     * Unlike getGoods, matches on the goods_id column rather than the unit id range, ordered by
     * unit_type descending.
     */
    public List<Unit> getUnitsByGoods(long goods_id){
        List<Unit> units = new ArrayList<>();
        String items[] = { String.valueOf(goods_id) };
        Cursor cursor = db.query("sd_unit",null,"goods_id = ?",items,null,null,"unit_type desc");
        if (cursor.moveToFirst()){
            do{
                Unit unit = readUnit(cursor);
                units.add(unit);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return units;
    }

    /**
     * Maps one sd_unit row, read at the cursor's current position, without moving the cursor.
     */
    private Unit readUnit(Cursor cursor){
        Unit unit = new Unit();
        unit.setUnitID(cursor.getLong(cursor.getColumnIndex("unit_id")));
        unit.setGoodsID(cursor.getLong(cursor.getColumnIndex("goods_id")));
        unit.setUnitName(cursor.getString(cursor.getColumnIndex("unit_name")));
        unit.setUnitRatio(cursor.getDouble(cursor.getColumnIndex("unit_ratio")));
        unit.setUnitType(cursor.getInt(cursor.getColumnIndex("unit_type")));
        unit.setSalePrice(cursor.getDouble(cursor.getColumnIndex("sale_price")));
        unit.setMaxSalePrice(cursor.getDouble(cursor.getColumnIndex("max_sale_price")));
        unit.setMinSalePrice(cursor.getDouble(cursor.getColumnIndex("min_sale_price")));
        unit.setReturnPrice(cursor.getDouble(cursor.getColumnIndex("return_price")));
        unit.setMaxReturnPrice(cursor.getDouble(cursor.getColumnIndex("max_return_price")));
        unit.setMinReturnPrice(cursor.getDouble(cursor.getColumnIndex("min_return_price")));
        unit.setIsDefault(cursor.getInt(cursor.getColumnIndex("is_default")));
        return unit;
    }

    /**
     * Returns the first goods with an exactly equal bar code. With no match the result is a new,
     * empty BaseGoods, never null.
     */
    public BaseGoods getGoodsByBarCode(String bar){
        BaseGoods goods = new BaseGoods();

        Map<Long,BaseGoods> goodsMap = MainApp.getGoods();
        if (goodsMap.size()>0){
            for (Map.Entry<Long,BaseGoods> entry : goodsMap.entrySet()){
                BaseGoods goods1 = entry.getValue();
                // The loop stops at the first hit in map order, so duplicate bar codes resolve to
                // whichever comes first.
                if (goods1.getBarCode().equals(bar)){
                    goods = goods1;
                    break;
                }
            }
        }else{
            String[] paras = {bar};
            // The limit "0,1" keeps only the first row by sort_order.
            Cursor cursor = db.query("sd_goods",null,"bar_code = ?",paras,null,null," sort_order ASC ","0,1");
            if (cursor.moveToFirst()) {
                goods = readGoods(cursor);
            }
            cursor.close();
        }
        return goods;
    }

    /**
     * Returns a SpinnerItem whose first value is "1" or "0" and whose second is the price as text,
     * e.g. "5.0". The four-argument form adds the maximum and then the minimum.
     */
    public SpinnerItem getPriceForGoods(int customer_id, long unit_id, int price_type, int sales_type){
        // a unit id is its goods id followed by one digit
        long goods_id = unit_id/10;
        String[] paras = {String.valueOf(goods_id)};
        String[] cols = {"sales_switch","return_switch"};
        // Both switches stay 0 when the goods row is missing, which later sends the normal-price
        // path to the unit price.
        Cursor cursor = db.query("sd_goods",cols,"goods_id = ?",paras,null,null," sort_order ASC ","0,1");
        int sales_switch = 0;
        int return_switch = 0;
        if (cursor.moveToFirst()) {
            sales_switch = cursor.getInt(cursor.getColumnIndex("sales_switch"));
            return_switch = cursor.getInt(cursor.getColumnIndex("return_switch"));
        }
        cursor.close();

        String[] paras2 = {String.valueOf(unit_id)};
        String[] cols2 = {"sale_price","return_price"};
        Cursor cursor2 = db.query("sd_unit",cols2,"unit_id = ?",paras2,null,null,null,"0,1");
        double sale_price1 = 0;
        double return_price1 = 0;
        if (cursor2.moveToFirst()){
            sale_price1 = cursor2.getDouble(cursor2.getColumnIndex("sale_price"));
            return_price1 = cursor2.getDouble(cursor2.getColumnIndex("return_price"));
        }
        cursor2.close();

        String[] paras3 = {String.valueOf(customer_id),String.valueOf(unit_id)};
        String[] cols3 = {"goods_price","order_price","return_price"};
        // Customer-specific prices; each stays 0 when the customer has no row for this unit, and 0
        // is treated as "not set" below.
        Cursor cursor3 = db.query("sd_shop_goods",cols3,"cust_id = ? and unit_id = ?",paras3,null,null,null,"0,1");
        double goods_price2 = 0;
        double order_price2 = 0;
        double return_price2 = 0;
        if (cursor3.moveToFirst()){
             goods_price2 = cursor3.getDouble(cursor3.getColumnIndex("goods_price"));
             order_price2 = cursor3.getDouble(cursor3.getColumnIndex("order_price"));
             return_price2 = cursor3.getDouble(cursor3.getColumnIndex("return_price"));
        }
        cursor3.close();

        double min_price = 0;
        double max_price = 0;
        double price = 0;

        // Only price type 1 consults price schemes; for any other type, price, min_price and
        // max_price stay 0.
        if (price_type == 1){
            // Scheme begin and end times are compared in whole seconds since the epoch, so "now"
            // is divided down from milliseconds.
            long nows = System.currentTimeMillis()/1000;
            String sql = "SELECT g.sale_price,g.sale_price_min,g.sale_price_max FROM sd_price_shop as s "
                    +"INNER JOIN sd_price as p ON p.scheme_id = s.scheme_id  "
                    +"INNER JOIN sd_price_goods as g ON p.scheme_id = g.scheme_id AND g.unit_id = "+ unit_id
                    +" WHERE s.cust_id = "+customer_id+" AND p.begin_time <= "+nows+" AND p.end_time >= "+nows+" ORDER BY p.sort_order ASC" ;
            Cursor cursor4 = db.rawQuery(sql,new String[0]);
            if (cursor4.moveToFirst()){
                price = cursor4.getDouble(cursor4.getColumnIndex("sale_price"));
                min_price = cursor4.getDouble(cursor4.getColumnIndex("sale_price_min"));
                max_price = cursor4.getDouble(cursor4.getColumnIndex("sale_price_max"));
            }
            cursor4.close();

            // A customer scheme whose price is 0 counts as absent. The lookup then falls back to
            // schemes whose shop row has a null cust_id, and then to any active scheme that lists
            // the unit.
            if (price == 0){
                String sql2 = "SELECT g.sale_price,g.sale_price_min,g.sale_price_max FROM sd_price as p "
                        +"INNER JOIN sd_price_shop as s ON p.scheme_id = s.scheme_id AND s.cust_id is null "
                        +"INNER JOIN sd_price_goods as g ON p.scheme_id = g.scheme_id AND g.unit_id = "+unit_id
                        +" AND p.begin_time <= "+nows+" AND p.end_time >= "+nows+" ORDER BY p.sort_order ASC";

                String sql3 = "SELECT g.sale_price,g.sale_price_min,g.sale_price_max FROM sd_price as p "
                        +"INNER JOIN sd_price_goods as g ON p.scheme_id = g.scheme_id AND g.unit_id = "+unit_id
                        +" AND p.begin_time <= "+nows+" AND p.end_time >= "+nows+" ORDER BY p.sort_order ASC";

                Cursor cursor5 = db.rawQuery(sql2,new String[0]);

                if (cursor5.moveToFirst()){
                    price = cursor5.getDouble(cursor5.getColumnIndex("sale_price"));
                    min_price = cursor5.getDouble(cursor5.getColumnIndex("sale_price_min"));
                    max_price = cursor5.getDouble(cursor5.getColumnIndex("sale_price_max"));
                }else{
                    cursor5.close();
                    cursor5 = db.rawQuery(sql3,new String[0]);
                    if (cursor5.moveToFirst()){
                        price = cursor5.getDouble(cursor5.getColumnIndex("sale_price"));
                        min_price = cursor5.getDouble(cursor5.getColumnIndex("sale_price_min"));
                        max_price = cursor5.getDouble(cursor5.getColumnIndex("sale_price_max"));
                    }
                }
                cursor5.close();

            }
        }

        // On this path price is still 0 because the scheme block above did not run.
        if (price_type == 2){
            //特价

            if (sales_type == 1 || sales_type == 4){
                // Sales types 1 and 4 fall through from customer return price to unit return price
                // to unit sale price, stopping at the first non-zero value.
                if (!(price > 0.0)){
                    price = return_price2;
                    if (price == 0){
                        price = return_price1;
                    }
                    if (price == 0){
                        price = sale_price1;
                    }
                }
            }
            if (sales_type == 2 || sales_type == 3){
                price = 0;
            }
            // Type 5 prefers the customer order price, else the unit return price, and then the
            // unit sale price if the result is still 0.
            if (sales_type == 5){
                if (order_price2 == 0){
                    price = return_price1;
                }else{
                    price = order_price2;
                }
                if (price == 0){
                    price = sale_price1;
                }
            }

            // Every price type 2 result carries flag "1", including the 0 given to sales types 2
            // and 3.
            return new SpinnerItem("1",String.valueOf(price));
        }else{
            //普通价格
            if (sales_type == 2 || sales_type == 3){
                // Sales types 2 and 3 always give a zero price with flag "0" on this path.
                return new SpinnerItem("0","0");
            }
            // Type 5 uses the customer order price when non-zero, otherwise the unit sale price,
            // and returns before any scheme price is considered.
            if (sales_type == 5) {
                if (order_price2 == 0) {
                    price = sale_price1;
                } else {
                    price = order_price2;
                }
                return new SpinnerItem("0", String.valueOf(price));
            }
            //地位价
            if (price >0){
                // A scheme price equal to both bounds is returned as one fixed value with flag
                // "0". For example, price 5, min 4, max 6 returns ("1", "5.0", "6.0", "4.0").
                if (price == min_price && price == max_price){
                    return new SpinnerItem("0", String.valueOf(price));
                }
                return new SpinnerItem("1", String.valueOf(price),String.valueOf(max_price),String.valueOf(min_price));
            }
            // With no scheme price and sales_switch 1, the customer goods price is used if
            // non-zero, otherwise the unit sale price, flagged "1"; any other switch value returns
            // the unit sale price with flag "0".
            if (sales_switch == 1){
                //协议价
                price = 0;
                if (0 != goods_price2){
                    price = goods_price2;
                }else{
                    price = sale_price1;
                }
                return new SpinnerItem("1", String.valueOf(price));
            }else{
                //单位价
                return new SpinnerItem("0", String.valueOf(sale_price1));
            }
        }
    }

    /**
     * Maps one sd_goods row at the cursor's current position and resets the per-visit fields, so
     * stock and units must be attached afterwards by the caller.
     */
    private BaseGoods readGoods(Cursor cursor){
        BaseGoods goods = new BaseGoods();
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
        goods.setSortOrder(cursor.getInt(cursor.getColumnIndex("sort_order")));
        // Stock starts as an empty string rather than null; callers overwrite it only when a
        // matching sd_carport row exists.
        goods.setStockNum("");
        goods.setUnitList(new ArrayList<Unit>());
        goods.setGoodsNum(0);
        // Goods count starts at 0 and goods price at -1 on every goods read from the table.
        goods.setGoodsPrice(-1d);
        return goods;
    }


}
