/*
 * Copies lists of downloaded data objects into local SQLite tables, one table per entity type,
 * through a single writable database handle taken when the importer is built. Each insert method
 * begins a transaction, turns every list element into a ContentValues row keyed by column name,
 * inserts it, marks the transaction successful and ends it in a finally block, so a table's rows
 * commit together or, if an exception escapes, roll back together. insertAll fills fourteen tables
 * in a fixed sequence, each load in its own transaction, and clearAll deletes every row from those
 * same fourteen tables so a caller can empty them before a fresh import. insertCarsales and
 * insertDepots are public as well and can be called on their own.
 */
package cn.ralletec.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.ralletec.MainApp;
import cn.ralletec.data.Area;
import cn.ralletec.data.Batch;
import cn.ralletec.data.Brand;
import cn.ralletec.data.Carport;
import cn.ralletec.data.Carsales;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.data.Category;
import cn.ralletec.data.Channel;
import cn.ralletec.data.CostStyle;
import cn.ralletec.data.CustClass;
import cn.ralletec.data.Depot;
import cn.ralletec.data.Goods;
import cn.ralletec.data.Shop;
import cn.ralletec.data.Unit;

import java.util.List;

public class DataImporter
{


    /**
     * Shared by every insert method and clearAll; it is fetched once in the constructor, so every
     * import done through this object goes to the same database.
     */
    private SQLiteDatabase database;

    public DataImporter()
    {

        // MainApp's database helper must be ready when the importer is constructed, because the
        // handle is taken here and never refreshed afterwards.
        database = MainApp.getDbHelper().getWritableDatabase();
    }

    /** 大区 */
    private void insertAreas(List<Area> areaList)
    {
        // A null list throws at size() inside the try, so the finally ends the transaction without
        // it being marked successful and nothing is kept; an empty list commits an empty
        // transaction.
        database.beginTransaction();
        try {
        for (int i = 0; i < areaList.size(); i++) {
            Area area = areaList.get(i);
            ContentValues values = new ContentValues();
            values.put("area_id", area.getAreaID());
            values.put("area_name", area.getAreaName());
            values.put("area_parent", area.getAreaParent());
            values.put("area_grade", area.getAreaGrade());
            values.put("sort_order", area.getSortOrder());
            // SQLiteDatabase.insert reports a row it could not write, such as one hitting a
            // constraint, by returning -1 rather than throwing, and that result is ignored, so
            // such a row is skipped while the other rows still commit; the same holds for every
            // insert in this class.
            database.insert("sd_area", null, values);
        }
        // setTransactionSuccessful must come before endTransaction, which runs in a finally.
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** 批次 */
    private void insertBatches(List<Batch> batchList)
    {
        // Each batch row carries its goods_id, made_time and overdue_time exactly as the Batch
        // object holds them; no date conversion happens here.
        database.beginTransaction();
        try {
        for (int i = 0; i < batchList.size(); i++) {
            // The local variable reuses the class name Batch, and in an expression the variable
            // wins, so the Batch.getX() calls below are instance calls on this element.
            Batch Batch = batchList.get(i);

            ContentValues values = new ContentValues();
            values.put("batch_id", Batch.getBatchID());
            values.put("goods_id", Batch.getGoodsID());
            values.put("batch_code", Batch.getBatchCode());
            values.put("made_time", Batch.getMadeTime());
            values.put("overdue_time", Batch.getOverdueTime());

            database.insert("sd_batch", null, values);
        }
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Wraps the id and sort order in Integer, which selects the Integer overload of
     * ContentValues.put; the pinyin column is copied unchanged.
     */
    private void insertBrands(List<Brand> brandList)
    {
        // 把brand list 插入数据库
        database.beginTransaction();
        try {
        for (int i = 0; i < brandList.size(); i++) {
            Brand brand = brandList.get(i);
            ContentValues values = new ContentValues();
            values.put("brand_id", Integer.valueOf(brand.getBrandID()));
            values.put("brand_name", brand.getBrandName());
            values.put("brand_pinyin", brand.getBrandPinyin());
            values.put("sort_order", Integer.valueOf(brand.getSortOrder()));
            database.insert("sd_brand", null, values);
        }
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Each carport row ties a car and brand to a goods item and unit; goods_id and unit_id are
     * stored as Long, while goods_num is stored as Integer, unlike the Double quantity written for
     * order lines in insertCarsales.
     */
    private void insertCarports(List<Carport> carportList)
    {
        database.beginTransaction();
        try {
        for (int i = 0; i < carportList.size(); i++) {
            Carport carport = carportList.get(i);
            ContentValues values = new ContentValues();
            values.put("brand_id", Integer.valueOf(carport.getBrandID()));
            values.put("car_id", Integer.valueOf(carport.getCarID()));
            values.put("goods_id", Long.valueOf(carport.getGoodsID()));
            values.put("unit_id", Long.valueOf(carport.getUnitID()));
            values.put("goods_num", Integer.valueOf(carport.getGoodsNum()));
            values.put("goods_unit", carport.getGoodsUnit());
            values.put("read_num", carport.getReadNum());
            database.insert("sd_carport", null, values);
        }
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The size check only skips the loop; with an empty list the transaction is still begun and
     * committed with no rows, the same outcome as the unchecked loops elsewhere.
     */
    private void insertCategories(List<Category> catList)
    {
        //大类
        database.beginTransaction();
        try {
        if (catList.size() > 0) {
            for (int i = 0; i < catList.size(); i++) {
                Category cat = catList.get(i);
                ContentValues values = new ContentValues();
                values.put("cat_id", Integer.valueOf(cat.getCatID()));
                values.put("cat_name", cat.getCatName());
                values.put("sort_order", Integer.valueOf(cat.getSortOrder()));
                database.insert("sd_category", null, values);
            }
        }
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes id, name and sort order to sd_channel, which shop rows refer to through channel_id.
     */
    private void insertChannels(List<Channel> channelList)
    {
        //渠道
        database.beginTransaction();
        try {
        for (int i = 0; i < channelList.size(); i++) {
            Channel channel = channelList.get(i);
            ContentValues values = new ContentValues();
            values.put("channel_id", Integer.valueOf(channel.getChannelID()));
            values.put("channel_name", channel.getChannelName());
            values.put("sort_order", Integer.valueOf(channel.getSortOrder()));
            database.insert("sd_channel", null, values);
        }
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes to sd_class; shop rows loaded later by insertShops refer to these rows through
     * class_id, and the class's visit_cycle is stored beside the shop's own visit_cycle.
     */
    private void insertCustClasses(List<CustClass> cClassList)
    {
        //客户类别
        database.beginTransaction();
        try {
        for (int i = 0; i < cClassList.size(); i++) {
            CustClass custClass = cClassList.get(i);
            ContentValues values = new ContentValues();
            values.put("class_id", Integer.valueOf(custClass.getClassID()));
            values.put("class_name", custClass.getClassName());
            values.put("visit_cycle", custClass.getVisitCycle());//拜访周期
            values.put("sort_order", Integer.valueOf(custClass.getSortOrder()));
            database.insert("sd_class", null, values);
        }
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Style id, name and remark are passed unboxed and copied to sd_cost_style as given.
     */
    private void insertCostStyles(List<CostStyle> costStyleList)
    {
        //费用类型
        database.beginTransaction();
        try {
        for (int i = 0; i < costStyleList.size(); i++) {
            CostStyle cStyle = costStyleList.get(i);
            ContentValues values = new ContentValues();
            values.put("style_id", cStyle.getStyleID());
            values.put("style_name", cStyle.getStyleName());
            values.put("style_remark", cStyle.getStyleRemark());
            database.insert("sd_cost_style", null, values);
        }
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Each goods row refers by brand_id and cat_id to brands and categories that insertAll loads
     * first; the sales, return, new and push switches and the quality period are stored as
     * Integer.
     */
    private void insertGoods(List<Goods> goodsList)
    {
        database.beginTransaction();
        try {
        if (goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                Goods goods = goodsList.get(i);
                ContentValues values = new ContentValues();
                values.put("goods_id", Long.valueOf(goods.getGoodsID()));
                values.put("goods_name", goods.getGoodsName());
                values.put("bar_code", goods.getBarCode());
                values.put("mem_code", goods.getMemCode());
                values.put("goods_pinyin", goods.getGoodsPinyin());
                values.put("goods_spec", goods.getGoodsSpec());
                values.put("brand_id", Integer.valueOf(goods.getBrandID()));
                values.put("cat_id", Integer.valueOf(goods.getCatID()));
                values.put("sales_switch", Integer.valueOf(goods.getSalesSwitch()));
                values.put("return_switch", Integer.valueOf(goods.getReturnSwitch()));
                values.put("is_new", Integer.valueOf(goods.getIsNew()));
                values.put("is_push", Integer.valueOf(goods.getIsPush()));
                values.put("quality_period", Integer.valueOf(goods.getQualityPeriod()));
                database.insert("sd_goods", null, values);
            }
        }
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Copies 23 Shop fields one to one into sd_shop, including location, four photo columns and
     * payment and visit settings; class_id, channel_id and area_id point at rows that insertAll
     * loads into sd_class, sd_channel and sd_area before calling this.
     */
    private void insertShops(List<Shop> shopList)
    {
        //门店
        database.beginTransaction();
        try {
        for (int i = 0; i < shopList.size(); i++) {
            Shop shop = shopList.get(i);
            ContentValues values = new ContentValues();
            values.put("cust_id", shop.getCustID());
            values.put("class_id", shop.getClassID());
            values.put("channel_id", shop.getChannelID());
            values.put("area_id", shop.getAreaID());
            values.put("cust_name", shop.getCustName());
            values.put("cust_pinyin", shop.getCustPinYin());
            values.put("license", shop.getLicense());
            values.put("boss", shop.getBoss());
            values.put("mobile", shop.getMobile());
            values.put("longitude", shop.getLongitude());
            values.put("latitude", shop.getLatitude());
            values.put("address", shop.getAddress());
            values.put("is_share", shop.getIsShare());
            values.put("photo1", shop.getPhoto1());
            values.put("photo2", shop.getPhoto2());
            values.put("photo3", shop.getPhoto3());
            values.put("photo4", shop.getPhoto4());
            values.put("cust_remark", shop.getCustRemark());
            values.put("pay_way", shop.getPayWay());
            values.put("visit_cycle", shop.getVisitCycle());
            values.put("warn_time", shop.getWarnTime());
            values.put("warn_money", shop.getWarnMoney());
            values.put("add_time", shop.getAddTime());
            values.put("is_allow_display", shop.getIs_allow_display());
            database.insert("sd_shop", null, values);
        }
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Stores each unit with its goods_id, conversion ratio and sale and return price bounds;
     * DataReader.getUnitsByGoods reads these back for one goods item, ordered by unit_ratio with
     * the largest first.
     */
    private void insertUnits(List<Unit> unitList)
    {
        //单位
        database.beginTransaction();
        try {
        for (int i = 0; i < unitList.size(); i++) {
            Unit unit = unitList.get(i);
            ContentValues values = new ContentValues();
            values.put("unit_id", unit.getUnitID());
            values.put("goods_id", unit.getGoodsID());
            values.put("unit_name", unit.getUnitName());
            values.put("unit_ratio", unit.getUnitRatio());
            values.put("unit_type", unit.getUnitType());
            values.put("sale_price", unit.getSalePrice());
            values.put("max_sale_price", unit.getMaxSalePrice());
            values.put("min_sale_price", unit.getMinSalePrice());
            values.put("return_price", unit.getReturnPrice());
            values.put("max_return_price", unit.getMaxReturnPrice());
            values.put("min_return_price", unit.getMinReturnPrice());
            values.put("is_default", unit.getIsDefault());
            database.insert("sd_unit", null, values);
        }
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    //清空数据
    public void clearAll()
    {
        // A null where clause deletes every row; each delete runs as its own statement outside any
        // transaction, so an exception partway leaves earlier tables emptied and later ones
        // untouched. The list covers exactly the fourteen tables that insertAll fills.
        database.delete("sd_category", null, null);
        database.delete("sd_brand", null, null);
        database.delete("sd_goods", null, null);
        database.delete("sd_unit", null, null);
        database.delete("sd_batch", null, null);

        database.delete("sd_area", null, null);
        database.delete("sd_channel", null, null);
        database.delete("sd_class", null, null);
        database.delete("sd_shop", null, null);

        database.delete("sd_depot", null, null);
        database.delete("sd_cost_style", null, null);

        database.delete("sd_carport", null, null);
        database.delete("sd_carsales", null, null);
        database.delete("sd_carsales_goods", null, null);

    }

    //一键插入
    public void insertAll(List<Carsales> carsaleses, List<CarsalesGoods> salesGoodses, List<Carport> carportes,
                          List<Brand> brands, List<Category> catList, List<Goods> goodses,
                          List<Unit> units, List<Batch> batches,
                          List<Area> areaList, List<Channel> channels, List<CustClass> cClassList,
                          List<Shop> shopList, List<Depot> depots, List<CostStyle> costStyles)
    {

        // Rows that others point to by id are loaded first: categories and brands before goods,
        // goods before units and batches, and areas, customer classes and channels before shops.
        // Each call commits on its own, so an exception in a later call leaves the tables already
        // loaded committed and skips the remaining calls.
        insertCategories(catList);
        insertBrands(brands);
        insertGoods(goodses);
        insertUnits(units);

        insertBatches(batches);
        insertAreas(areaList);
        insertCustClasses(cClassList);
        insertChannels(channels);
        insertShops(shopList);

        insertDepots(depots);
        insertCostStyles(costStyles);

        // Orders and their goods lines are written together in one transaction inside
        // insertCarsales; carports come last and do not depend on the orders.
        insertCarsales(carsaleses, salesGoodses);
        insertCarports(carportes);

    }

    //车销订单及订单商品
    public void insertCarsales(List<Carsales> carsales, List<CarsalesGoods> carsalesGoods)
    {
        // Order headers and order lines share one transaction, so an exception in either loop
        // rolls back both lists together rather than leaving headers without their lines.
        database.beginTransaction();
        try {
        for (int i = 0; i < carsales.size(); i++) {
            Carsales cars = carsales.get(i);
            ContentValues values = new ContentValues();
            values.put("order_id", Long.valueOf(cars.getOrderID()));
            // order_model, depot_id and deliver_time are not read from the Carsales object; every
            // imported order gets the fixed values 2, 0 and 0.
            values.put("order_model", Integer.valueOf(2));
            values.put("depot_id", Integer.valueOf(0));
            values.put("cust_id", Integer.valueOf(cars.getCustID()));
            values.put("cust_name", cars.getCustName());
            values.put("total_money", Double.valueOf(cars.getTotalMoney()));
            values.put("real_money", Double.valueOf(cars.getRealMoney()));
            values.put("pay_money", Double.valueOf(cars.getPayMoney()));
            values.put("order_status", Integer.valueOf(cars.getOrderStatus()));
            values.put("pay_style", Integer.valueOf(cars.getPayStyle()));
            values.put("pay_way", Integer.valueOf(cars.getPayWay()));
            values.put("pay_status", Integer.valueOf(cars.getPayStatus()));
            values.put("order_remark", cars.getOrderRemark());
            values.put("activity_id", Integer.valueOf(cars.getActivityID()));
            // add_time is stored as Integer, while the money fields are stored as Double.
            values.put("add_time", Integer.valueOf(cars.getAddTime()));
            values.put("deliver_time", Integer.valueOf(0));
            values.put("longitude", cars.getLongitude());
            values.put("latitude", cars.getLatitude());
            values.put("address", cars.getAddress());
            values.put("boss", cars.getBoss());
            values.put("mobile", cars.getMobile());
            this.database.insert("sd_carsales", null, values);
        }
        // Lines are not matched to headers here; each row keeps the order_id from its own
        // CarsalesGoods object, so the link to a header depends on those ids agreeing with the
        // orders inserted above.
        for (int i = 0; i < carsalesGoods.size(); i++) {
            CarsalesGoods carGoods = carsalesGoods.get(i);
            ContentValues values = new ContentValues();
            values.put("order_id", Long.valueOf(carGoods.getOrderID()));
            values.put("unit_id", Long.valueOf(carGoods.getUnitID()));
            values.put("sales_type", Integer.valueOf(carGoods.getSalesType()));
            values.put("sales_style", Integer.valueOf(carGoods.getSalesStyle()));
            values.put("goods_id", Long.valueOf(carGoods.getGoodsID()));
            values.put("goods_name", carGoods.getGoodsName());
            values.put("goods_num", Double.valueOf(carGoods.getGoodsNum()));
            values.put("goods_unit", carGoods.getGoodsUnit());
            values.put("goods_price", Double.valueOf(carGoods.getGoodsPrice()));
            // goods_total, goods_remark and sort_order are fixed defaults rather than values from
            // the line object; goods_total is not computed from goods_num and goods_price.
            values.put("goods_total", Integer.valueOf(0));
            values.put("goods_remark", "");
            values.put("sort_order", Integer.valueOf(0));
            this.database.insert("sd_carsales_goods", null, values);
        }
        this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Being public, it can be called outside insertAll; DataReader.hasDepots counts the rows this
     * leaves in sd_depot.
     */
    public void insertDepots(List<Depot> depots)
    {
        database.beginTransaction();
        try {
        for (int i = 0; i < depots.size(); i++) {
            // The local name product holds a Depot; its id, name and sort order are passed
            // unboxed.
            Depot product = depots.get(i);
            ContentValues values = new ContentValues();
            values.put("depot_id", product.getDepotID());
            values.put("depot_name", product.getDepotName());
            values.put("sort_order", product.getSortOrder());
            database.insert("sd_depot", null, values);
        }
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
