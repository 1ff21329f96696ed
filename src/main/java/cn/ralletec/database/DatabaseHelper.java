/*
 * Defines and maintains the app's local SQLite schema through Android's SQLiteOpenHelper
 * callbacks, keeping no state of its own beyond what the superclass holds. The platform calls
 * onCreate the first time a database with the given name is opened, and onUpgrade when the stored
 * schema version is lower than the one passed to the constructor. Both paths end in createTables.
 * It issues 39 CREATE TABLE IF NOT EXISTS statements for location tracks, goods and their units,
 * batches and prices, customers and visit routes, vehicle stock, sales orders, receivables,
 * deposit schemes and display programs, then four indexes. onUpgrade first runs dropTables, which
 * removes the same 39 tables, so a version change rebuilds an empty schema instead of migrating
 * rows.
 */
package cn.ralletec.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Nearly every column is NOT NULL with a default of 0, 0.00, '' or, for sort_order, 255, so an
 * insert naming only some columns still yields a full row. The exceptions are sd_price.sort_order,
 * which defaults to 0, and sd_carsales address, boss and mobile, which default to '' but accept
 * NULL. sd_shop_visit is keyed only by cust_id, so it holds one row per customer. sd_carport is
 * keyed by car_id and goods_id, so it holds one row per goods per vehicle whatever its unit_id. No
 * table declares a foreign key, so nothing in the schema checks that an id refers to an existing
 * row.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The version argument decides which callback runs. With no stored version the platform calls
     * onCreate; with a lower stored version it calls onUpgrade. For example, passing 3 to a
     * database that recorded 2 leads to onUpgrade(db, 2, 3). Nothing is opened here: the file is
     * opened, and a callback run, only on the first getWritableDatabase or getReadableDatabase
     * call. A null factory selects the default cursor.
     */
    public DatabaseHelper(Context context ,String name,SQLiteDatabase.CursorFactory factory, int version) {

        // The superclass only records the arguments. name selects the database file in the app's
        // database directory, and a null name gives an in-memory database that is lost when
        // closed.
        super(context, name, factory, version);
    }

    /**
     * Removes each of the 39 tables that createTables builds, one statement per table. IF EXISTS
     * stops a table missing from an older database from aborting the sequence with an error. No
     * table declares a foreign key, so the order of the drops does not matter. An exception from
     * execSQL propagates, and because onUpgrade runs inside the transaction SQLiteOpenHelper
     * opens, the drops already done are rolled back.
     */
    private void dropTables(SQLiteDatabase db){

        // Each line here pairs with one CREATE TABLE in createTables. A table added there without
        // a drop here would keep its old layout after an upgrade, because CREATE TABLE IF NOT
        // EXISTS skips tables that already exist.
        db.execSQL("DROP TABLE IF EXISTS sd_locus");
        db.execSQL("DROP TABLE IF EXISTS sd_category");
        db.execSQL("DROP TABLE IF EXISTS sd_brand");
        // SQLite deletes a table's indexes along with the table, so dropping sd_goods also removes
        // goods_name_index and goods_brand_cat_index. That is what lets createTables run its plain
        // CREATE INDEX statements again.
        db.execSQL("DROP TABLE IF EXISTS sd_goods");
        db.execSQL("DROP TABLE IF EXISTS sd_unit");
        db.execSQL("DROP TABLE IF EXISTS sd_batch");
        db.execSQL("DROP TABLE IF EXISTS sd_depot");
        db.execSQL("DROP TABLE IF EXISTS sd_area");
        db.execSQL("DROP TABLE IF EXISTS sd_channel");
        db.execSQL("DROP TABLE IF EXISTS sd_class");
        // Likewise removes shop_name_index and shop_location_index together with sd_shop.
        db.execSQL("DROP TABLE IF EXISTS sd_shop");
        db.execSQL("DROP TABLE IF EXISTS sd_shop_visit");
        db.execSQL("DROP TABLE IF EXISTS sd_line");
        db.execSQL("DROP TABLE IF EXISTS sd_line_shop");
        db.execSQL("DROP TABLE IF EXISTS sd_price");
        db.execSQL("DROP TABLE IF EXISTS sd_price_goods");
        db.execSQL("DROP TABLE IF EXISTS sd_price_shop");
        db.execSQL("DROP TABLE IF EXISTS sd_cost_subject");
        db.execSQL("DROP TABLE IF EXISTS sd_cost_style");
        // sd_shop_goods is keyed by cust_id and unit_id, so it holds one row per customer and
        // goods unit; dropping it discards every per-customer price and quantity row.
        db.execSQL("DROP TABLE IF EXISTS sd_shop_goods");
        db.execSQL("DROP TABLE IF EXISTS sd_carport");
        db.execSQL("DROP TABLE IF EXISTS sd_carport_batch");
        db.execSQL("DROP TABLE IF EXISTS sd_shelf");
        // sd_carsales and sd_carsales_goods go together; dropping both discards every locally
        // stored order header and its line items.
        db.execSQL("DROP TABLE IF EXISTS sd_carsales");
        db.execSQL("DROP TABLE IF EXISTS sd_carsales_goods");
        db.execSQL("DROP TABLE IF EXISTS sd_arrears_order");
        db.execSQL("DROP TABLE IF EXISTS sd_clear");
        // The five deposit tables follow: template, template goods, template customers,
        // per-customer deposit and per-customer deposit goods.
        db.execSQL("DROP TABLE IF EXISTS sd_deposit_template");
        db.execSQL("DROP TABLE IF EXISTS sd_deposit_template_goods");
        db.execSQL("DROP TABLE IF EXISTS sd_deposit_template_shop");
        db.execSQL("DROP TABLE IF EXISTS sd_deposit_shop");
        db.execSQL("DROP TABLE IF EXISTS sd_deposit_shop_goods");

        // The seven display-program tables are the last seven that createTables builds and are
        // dropped as a separate group.
        db.execSQL("DROP TABLE IF EXISTS sd_display_template");
        db.execSQL("DROP TABLE IF EXISTS sd_display_template_cash");
        db.execSQL("DROP TABLE IF EXISTS sd_display_template_shop");
        db.execSQL("DROP TABLE IF EXISTS sd_display_shop");
        db.execSQL("DROP TABLE IF EXISTS sd_display_shop_cash");
        db.execSQL("DROP TABLE IF EXISTS sd_display_shop_cash_goods");
        // Last of the 39 drops, matching sd_display_photo, which is also the final CREATE TABLE in
        // createTables.
        db.execSQL("DROP TABLE IF EXISTS sd_display_photo");
    }

    /**
     * Every CREATE TABLE carries IF NOT EXISTS, so a table already present keeps its rows and its
     * old columns untouched. A lone INTEGER PRIMARY KEY such as cust_id, order_id or time_id is
     * SQLite's rowid alias: an insert that omits it gets the next free id, and a plain insert
     * repeating one is rejected. Composite keys let each combination appear once. For example,
     * sd_line_shop holds a customer on a route at most once, while sd_carsales_goods lets one unit
     * appear in an order several times if sales_type or sales_style differs.
     */
    public void createTables(SQLiteDatabase db) {
        //定位轨迹表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_locus("
                +"time_id INTEGER PRIMARY KEY, "
                +"type INTEGER NOT NULL DEFAULT 0 ,"
                +"speed INTEGER NOT NULL DEFAULT -1 ,"
                +"bearing INTEGER NOT NULL DEFAULT -1 ,"
                +"lat TEXT NOT NULL DEFAULT '', "
                +"lon TEXT NOT NULL DEFAULT ''"
                +")");

        //商品分类表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_category("
                +"cat_id INTEGER PRIMARY KEY, "
                +"cat_name TEXT NOT NULL DEFAULT '', "
                +"sort_order INTEGER NOT NULL DEFAULT 255"
                +")");

        //商品品牌表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_brand("
                +"brand_id INTEGER PRIMARY KEY, "
                +"brand_name TEXT NOT NULL DEFAULT '', "
                +"brand_pinyin TEXT NOT NULL DEFAULT '', "
                +"sort_order INTEGER NOT NULL DEFAULT 255"
                +")");

        //商品表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_goods("
                +"goods_id INTEGER PRIMARY KEY, "
                +"goods_name TEXT NOT NULL DEFAULT '', "
                +"bar_code TEXT NOT NULL DEFAULT '', "
                +"mem_code TEXT NOT NULL DEFAULT '', "
                +"goods_pinyin TEXT NOT NULL DEFAULT '', "
                +"goods_spec TEXT NOT NULL DEFAULT '', "
                +"brand_id INTEGER NOT NULL DEFAULT 0, "
                +"cat_id INTEGER NOT NULL DEFAULT 0, "
                +"sales_switch INTEGER NOT NULL DEFAULT 0, "
                +"return_switch INTEGER NOT NULL DEFAULT 0, "
                +"is_new INTEGER NOT NULL DEFAULT 0, "
                +"is_push INTEGER NOT NULL DEFAULT 0, "
                +"sort_order INTEGER NOT NULL DEFAULT 255, "
                +"quality_period INTEGER NOT NULL DEFAULT 0"
                +")");

        //商品单位表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_unit("
                +"unit_id INTEGER PRIMARY KEY, "
                +"goods_id INTEGER NOT NULL DEFAULT 0, "
                +"unit_name TEXT NOT NULL DEFAULT '', "
                +"unit_ratio INTEGER NOT NULL DEFAULT 0, "
                +"unit_type INTEGER NOT NULL DEFAULT 0, "
                +"sale_price REAL NOT NULL DEFAULT 0.00, "
                +"max_sale_price REAL NOT NULL DEFAULT 0.00, "
                +"min_sale_price REAL NOT NULL DEFAULT 0.00, "
                +"return_price REAL NOT NULL DEFAULT 0.00, "
                +"max_return_price REAL NOT NULL DEFAULT 0.00, "
                +"min_return_price REAL NOT NULL DEFAULT 0.00, "
                +"is_default INTEGER NOT NULL DEFAULT 0"
                +")");

        //商品批次表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_batch("
                +"batch_id INTEGER PRIMARY KEY, "
                +"goods_id INTEGER NOT NULL DEFAULT 0, "
                +"batch_code TEXT NOT NULL DEFAULT '', "
                +"made_time INTEGER NOT NULL DEFAULT 0, "
                +"overdue_time INTEGER NOT NULL DEFAULT 0"
                +")");

        //仓库信息表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_depot("
                +"depot_id INTEGER PRIMARY KEY, "
                +"depot_name TEXT NOT NULL DEFAULT '', "
                +"sort_order INTEGER NOT NULL DEFAULT 255"
                +")");

        //区域信息表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_area("
                +"area_id INTEGER PRIMARY KEY, "
                +"area_name TEXT NOT NULL DEFAULT '', "
                +"area_parent INTEGER NOT NULL DEFAULT 0, "
                +"area_grade INTEGER NOT NULL DEFAULT 0, "
                +"sort_order INTEGER NOT NULL DEFAULT 255"
                +")");

        //渠道信息表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_channel("
                +"channel_id INTEGER PRIMARY KEY, "
                +"channel_name TEXT NOT NULL DEFAULT '', "
                +"sort_order INTEGER NOT NULL DEFAULT 255"
                +")");

        //客户分类表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_class("
                +"class_id INTEGER PRIMARY KEY, "
                +"class_name TEXT NOT NULL DEFAULT '', "
                +"visit_cycle INTEGER NOT NULL DEFAULT 0, "
                +"sort_order INTEGER NOT NULL DEFAULT 255"
                +")");

        //客户信息表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_shop("
                +"cust_id INTEGER PRIMARY KEY, "
                +"class_id INTEGER NOT NULL DEFAULT 0, "
                +"channel_id INTEGER NOT NULL DEFAULT 0, "
                +"area_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_name TEXT NOT NULL DEFAULT '', "
                +"cust_pinyin TEXT NOT NULL DEFAULT '', "
                +"license TEXT NOT NULL DEFAULT '', "
                +"boss TEXT NOT NULL DEFAULT '', "
                +"mobile TEXT NOT NULL DEFAULT '', "
                +"longitude REAL NOT NULL DEFAULT 0.00, "
                +"latitude REAL NOT NULL DEFAULT 0.00, "
                +"address TEXT NOT NULL DEFAULT '', "
                +"is_share INTEGER NOT NULL DEFAULT 0, "
                +"photo1 TEXT NOT NULL DEFAULT '', "
                +"photo2 TEXT NOT NULL DEFAULT '', "
                +"photo3 TEXT NOT NULL DEFAULT '', "
                +"photo4 TEXT NOT NULL DEFAULT '', "
                +"cust_remark TEXT NOT NULL DEFAULT '', "
                +"pay_way INTEGER NOT NULL DEFAULT 0, "
                +"visit_cycle INTEGER NOT NULL DEFAULT 0, "
                +"warn_time INTEGER NOT NULL DEFAULT 0, "
                +"warn_money INTEGER NOT NULL DEFAULT 0,"
                +"add_id INTEGER NOT NULL DEFAULT 0,"
                +"is_allow_display INTEGER NOT NULL DEFAULT 0,"
                +"add_time INTEGER NOT NULL DEFAULT 0"
                +")");

        //客户拜访表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_shop_visit("
                +"cust_id INTEGER PRIMARY KEY, "
                +"visit_time INTEGER NOT NULL DEFAULT 0, "
                +"arrears_total REAL NOT NULL DEFAULT 0.00, "
                +"arrears_time INTEGER NOT NULL DEFAULT 0, "
                +"last_sales REAL NOT NULL DEFAULT 0.00"
                +")");

        //路线信息表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_line("
                +"line_id INTEGER PRIMARY KEY, "
                +"line_name TEXT NOT NULL DEFAULT '', "
                +"line_days INTEGER NOT NULL DEFAULT 0, "
                +"line_date INTEGER NOT NULL DEFAULT 0, "
                +"sort_order INTEGER NOT NULL DEFAULT 255"
                +")");

        //路线客户表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_line_shop("
                + "line_id INTEGER NOT NULL DEFAULT 0, "
                + "cust_id INTEGER NOT NULL DEFAULT 0, "
                + "sort_order INTEGER NOT NULL DEFAULT 255, "
                + "PRIMARY KEY(line_id,cust_id)"
                +")");

        //价格方案表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_price("
                +"scheme_id INTEGER PRIMARY KEY, "
                +"scheme_name TEXT NOT NULL DEFAULT '', "
                +"begin_time INTEGER NOT NULL DEFAULT 0, "
                +"sort_order INTEGER NOT NULL DEFAULT 0, "
                +"end_time INTEGER NOT NULL DEFAULT 0, "
                +"add_time INTEGER NOT NULL DEFAULT 0"
                +")");

        //价格商品表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_price_goods("
                +"scheme_id INTEGER NOT NULL DEFAULT 0, "
                +"unit_id INTEGER NOT NULL DEFAULT 0, "
                +"sale_price REAL NOT NULL DEFAULT 0.00, "
                +"sale_price_min REAL NOT NULL DEFAULT 0.00, "
                +"sale_price_max REAL NOT NULL DEFAULT 0.00, "
                +"return_price REAL NOT NULL DEFAULT 0.00, "
                +"PRIMARY KEY(scheme_id, unit_id)"
                +")");

        //价格客户表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_price_shop("
                +"scheme_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_id INTEGER NOT NULL DEFAULT 0, "
                +"PRIMARY KEY(scheme_id, cust_id)"
                +")");

        //费用科目表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_cost_subject("
                +"sub_id INTEGER PRIMARY KEY, "
                +"sub_name TEXT NOT NULL DEFAULT '', "
                +"sub_type INTEGER NOT NULL DEFAULT 0, "
                +"sub_remark TEXT NOT NULL DEFAULT ''"
                +")");

        //费用方式表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_cost_style("
                +"style_id INTEGER PRIMARY KEY, "
                +"style_name TEXT NOT NULL DEFAULT '', "
                +"style_remark TEXT NOT NULL DEFAULT ''"
                +")");

        //客户商品表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_shop_goods("
                +"cust_id INTEGER NOT NULL DEFAULT 0, "
                +"unit_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_name TEXT NOT NULL DEFAULT '', "
                +"goods_price REAL NOT NULL DEFAULT 0.00, "
                +"goods_num REAL NOT NULL DEFAULT 0, "
                +"return_price REAL NOT NULL DEFAULT 0.00, "
                +"return_num INTEGER NOT NULL DEFAULT 0, "
                +"order_price REAL NOT NULL DEFAULT 0.00, "
                +"order_num REAL NOT NULL DEFAULT 0, "
                +"goods_unit TEXT NOT NULL DEFAULT '', "
                +"goods_warn INTEGER NOT NULL DEFAULT 0, "
                +"PRIMARY KEY(cust_id, unit_id)"
                +")");

        //车辆商品表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_carport("
                +"car_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_id INTEGER NOT NULL DEFAULT 0, "
                +"brand_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_name TEXT NOT NULL DEFAULT '', "
                +"unit_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_num INTEGER NOT NULL DEFAULT 0, "
                +"goods_unit TEXT NOT NULL DEFAULT '', "
                +"read_num TEXT NOT NULL DEFAULT '', "
                +"refresh_time INTEGER NOT NULL DEFAULT 0, "
                +"PRIMARY KEY(car_id,goods_id)"
                +")");

        //车辆批次表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_carport_batch("
                +"car_id INTEGER NOT NULL DEFAULT 0, "
                +"unit_id INTEGER NOT NULL DEFAULT 0, "
                +"batch_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_num INTEGER NOT NULL DEFAULT 0, "
                +"goods_unit TEXT NOT NULL DEFAULT '', "
                +"made_time INTEGER NOT NULL DEFAULT 0, "
                +"PRIMARY KEY("
                +"car_id, "
                +"unit_id, "
                +"batch_id"
                +")"
                +")");

        //客户货架表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_shelf("
                +"img_id INTEGER PRIMARY KEY, "
                +"cust_id INTEGER NOT NULL DEFAULT 0, "
                +"img_add TEXT NOT NULL DEFAULT '', "
                +"photo_time INTEGER NOT NULL DEFAULT 0, "
                +"remark TEXT NOT NULL DEFAULT '', "
                +"longitude TEXT NOT NULL DEFAULT '', "
                +"latitude TEXT NOT NULL DEFAULT ''"
                +")");

        //订单数据表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_carsales("
                +"order_id INTEGER PRIMARY KEY, "
                +"depot_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_name TEXT NOT NULL DEFAULT '', "
                +"total_money REAL NOT NULL DEFAULT 0.00, "
                +"real_money REAL NOT NULL DEFAULT 0.00, "
                +"pay_money REAL NOT NULL DEFAULT 0.00, "
                +"driver_money REAL NOT NULL DEFAULT 0.00, "
                +"order_model INTEGER NOT NULL DEFAULT 0, "
                +"order_status INTEGER NOT NULL DEFAULT 0, "
                +"pay_style INTEGER NOT NULL DEFAULT 0, "
                +"pay_way INTEGER NOT NULL DEFAULT 0, "
                +"pay_status INTEGER NOT NULL DEFAULT 0, "
                +"order_remark TEXT NOT NULL DEFAULT '', "
                +"activity_id INTEGER NOT NULL DEFAULT 0, "
                +"staff_id INTEGER NOT NULL DEFAULT 0, "
                +"staff_name TEXT NOT NULL DEFAULT '', "
                +"add_id INTEGER NOT NULL DEFAULT 0, "
                +"add_time INTEGER NOT NULL DEFAULT 0, "
                +"deliver_time INTEGER NOT NULL DEFAULT 0, "
                +"address TEXT DEFAULT '', "
                +"boss TEXT DEFAULT '', "
                +"mobile TEXT DEFAULT '', "
                +"longitude TEXT NOT NULL DEFAULT '', "
                +"latitude TEXT NOT NULL DEFAULT ''"
                +")");

        //订单商品表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_carsales_goods("
                +"order_id INTEGER NOT NULL DEFAULT 0, "
                +"unit_id INTEGER NOT NULL DEFAULT 0, "
                +"sales_type INTEGER NOT NULL DEFAULT 0, "
                +"sales_style INTEGER NOT NULL DEFAULT 0, "
                +"goods_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_name TEXT NOT NULL DEFAULT '', "
                +"order_num REAL NOT NULL DEFAULT 0.00, "
                +"goods_num REAL NOT NULL DEFAULT 0.00, "
                +"goods_unit TEXT NOT NULL DEFAULT '', "
                +"goods_price REAL NOT NULL DEFAULT 0.00, "
                +"goods_total REAL NOT NULL DEFAULT 0.00, "
                +"goods_remark TEXT NOT NULL DEFAULT '', "
                +"sort_order INTEGER NOT NULL DEFAULT 0, "
                +"PRIMARY KEY("
                +"order_id, "
                +"unit_id, "
                +"sales_type, "
                +"sales_style"
                +")"
                +")");

        //应收账款表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_arrears_order("
                +"order_id INTEGER PRIMARY KEY, "
                +"staff_id INTEGER NOT NULL DEFAULT 0, "
                +"staff_name TEXT NOT NULL DEFAULT '', "
                +"cust_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_name TEXT NOT NULL DEFAULT '', "
                +"total_money REAL NOT NULL DEFAULT 0.00, "
                +"real_money REAL NOT NULL DEFAULT 0.00, "
                +"qing_money REAL NOT NULL DEFAULT 0.00, "
                +"qian_money REAL NOT NULL DEFAULT 0.00, "
                +"create_time INTEGER NOT NULL DEFAULT 0, "
                +"refresh_time INTEGER NOT NULL DEFAULT 0, "
                +"pay_status INTEGER NOT NULL DEFAULT 0, "
                +"order_status INTEGER NOT NULL DEFAULT 0, "
                +"pay_way INTEGER NOT NULL DEFAULT 0"
                +")");

        //应收账款清账表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_clear("
                +"clear_id INTEGER PRIMARY KEY, "
                +"order_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_name TEXT NOT NULL DEFAULT '', "
                +"clear_money REAL NOT NULL DEFAULT 0.00, "
                +"clear_time INTEGER NOT NULL DEFAULT 0, "
                +"pay_style INTEGER NOT NULL DEFAULT 0, "
                +"clear_remark TEXT NOT NULL DEFAULT '', "
                +"longitude TEXT NOT NULL DEFAULT '', "
                +"latitude TEXT NOT NULL DEFAULT ''"
                +")");

        //保证金模版表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_deposit_template("
                +"deposit_id INTEGER PRIMARY KEY, "
                +"deposit_name TEXT NOT NULL DEFAULT '', "
                +"begin_time INTEGER NOT NULL DEFAULT 0, "
                +"end_time INTEGER NOT NULL DEFAULT 0, "
                +"deposit_desc TEXT NOT NULL DEFAULT '', "
                +"reserve_money REAL NOT NULL DEFAULT 0.00, "
                +"give_money REAL NOT NULL DEFAULT 0.00, "
                +"give_condition INTEGER NOT NULL DEFAULT 0, "
                +"is_excess INTEGER NOT NULL DEFAULT 0, "
                +"is_collect INTEGER NOT NULL DEFAULT 0"
                +")");

        //保证金商品模版表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_deposit_template_goods("
                +"deposit_id INTEGER NOT NULL DEFAULT 0, "
                +"unit_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_type INTEGER NOT NULL DEFAULT 0, "
                +"brand_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_name TEXT NOT NULL DEFAULT '', "
                +"goods_num INTEGER NOT NULL DEFAULT 0, "
                +"goods_price REAL NOT NULL DEFAULT 0.00, "
                +"goods_unit TEXT NOT NULL DEFAULT '', "
                +"PRIMARY KEY("
                +"deposit_id, "
                +"unit_id, "
                +"goods_type"
                +")"
                +")");

        //保证金客户模板表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_deposit_template_shop("
                +"deposit_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_id INTEGER NOT NULL DEFAULT 0, "
                +"PRIMARY KEY("
                +"deposit_id, "
                +"cust_id"
                +")"
                +")");

        //保证金客户表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_deposit_shop("
                +"deposit_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_id INTEGER NOT NULL DEFAULT 0, "
                +"deposit_name TEXT NOT NULL DEFAULT '', "
                +"cust_name TEXT NOT NULL DEFAULT '', "
                +"reserve_money REAL NOT NULL DEFAULT 0.00, "
                +"give_money REAL NOT NULL DEFAULT 0.00, "
                +"collect_money REAL NOT NULL DEFAULT 0.00, "
                +"balance_money REAL NOT NULL DEFAULT 0.00, "
                +"arrears_money REAL NOT NULL DEFAULT 0.00, "
                +"deposit_remark TEXT NOT NULL DEFAULT '', "
                +"give_condition TEXT NOT NULL DEFAULT '', "
                +"is_warn INTEGER NOT NULL DEFAULT 0, "
                +"is_check INTEGER NOT NULL DEFAULT 0, "
                +"is_closed INTEGER NOT NULL DEFAULT 0, "
                +"is_finish INTEGER NOT NULL DEFAULT 0, "
                +"PRIMARY KEY("
                +"deposit_id, "
                +"cust_id"
                +")"
                +")");

        //保证金客户商品表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_deposit_shop_goods("
                +"deposit_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_type INTEGER NOT NULL DEFAULT 0, "
                +"brand_id INTEGER NOT NULL DEFAULT 0, "
                +"unit_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_name TEXT NOT NULL DEFAULT '', "
                +"goods_price REAL NOT NULL DEFAULT 0.00, "
                +"goods_unit TEXT NOT NULL DEFAULT '', "
                +"reserve_num INTEGER NOT NULL DEFAULT 0, "
                +"reserve_read TEXT NOT NULL DEFAULT '', "
                +"balance_num INTEGER NOT NULL DEFAULT 0, "
                +"balance_read TEXT NOT NULL DEFAULT '', "
                +"PRIMARY KEY("
                +"deposit_id, "
                +"cust_id, "
                +"goods_id, "
                +"goods_type"
                +")"
                +")");

        //陈列模版表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_display_template("
                +"display_id INTEGER PRIMARY KEY, "
                +"display_name TEXT NOT NULL DEFAULT '', "
                +"begin_time INTEGER NOT NULL DEFAULT 0, "
                +"end_time INTEGER NOT NULL DEFAULT 0, "
                +"interval_time INTEGER NOT NULL DEFAULT 0, "
                +"photo_types TEXT NOT NULL DEFAULT '', "
                +"display_remark TEXT NOT NULL DEFAULT ''"
                +")");

        //陈列奖罚模版表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_display_template_cash("
                +"display_id INTEGER NOT NULL DEFAULT 0, "
                +"cash_num INTEGER NOT NULL DEFAULT 0, "
                +"cash_date INTEGER NOT NULL DEFAULT 0, "
                +"cash_type INTEGER NOT NULL DEFAULT 0, "
                +"cash_money REAL NOT NULL DEFAULT 0.00, "
                +"cash_goods TEXT NOT NULL DEFAULT '', "
                +"PRIMARY KEY("
                +"display_id, "
                +"cash_num"
                +")"
                +")");

        //陈列模版客户表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_display_template_shop("
                +"display_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_id INTEGER NOT NULL DEFAULT 0, "
                +"PRIMARY KEY("
                +"display_id, "
                +"cust_id"
                +")"
                +")");

        //陈列客户表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_display_shop("
                +"display_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_id INTEGER NOT NULL DEFAULT 0, "
                +"display_name TEXT NOT NULL DEFAULT '', "
                +"cust_name TEXT NOT NULL DEFAULT '', "
                +"begin_time INTEGER NOT NULL DEFAULT 0, "
                +"end_time INTEGER NOT NULL DEFAULT 0, "
                +"cash_remark TEXT NOT NULL DEFAULT '', "
                +"is_warn INTEGER NOT NULL DEFAULT 0, "
                +"is_check INTEGER NOT NULL DEFAULT 0, "
                +"is_closed INTEGER NOT NULL DEFAULT 0, "
                +"is_finish INTEGER NOT NULL DEFAULT 0, "
                +"cash_issue INTEGER NOT NULL DEFAULT 0, "
                +"cash_money INTEGER NOT NULL DEFAULT 0, "
                +"photo_types TEXT NOT NULL DEFAULT '', "
                +"PRIMARY KEY("
                +"display_id, "
                +"cust_id"
                +")"
                +")");

        //陈列客户奖罚表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_display_shop_cash("
                +"display_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_id INTEGER NOT NULL DEFAULT 0, "
                +"cash_num INTEGER NOT NULL DEFAULT 0, "
                +"cash_type INTEGER NOT NULL DEFAULT 0, "
                +"cash_time INTEGER NOT NULL DEFAULT 0, "
                +"cash_money REAL NOT NULL DEFAULT 0.00, "
                +"cash_state INTEGER NOT NULL DEFAULT 0, "
                +"check_money REAL NOT NULL DEFAULT 0.00, "
                +"PRIMARY KEY("
                +"display_id, "
                +"cust_id, "
                +"cash_num, "
                +"cash_type"
                +")"
                +")");

        //陈列客户奖罚商品表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_display_shop_cash_goods("
                +"display_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_id INTEGER NOT NULL DEFAULT 0, "
                +"cash_num INTEGER NOT NULL DEFAULT 0, "
                +"unit_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_id INTEGER NOT NULL DEFAULT 0, "
                +"goods_name TEXT NOT NULL DEFAULT '', "
                +"goods_num INTEGER NOT NULL DEFAULT 0, "
                +"check_num INTEGER NOT NULL DEFAULT 0, "
                +"goods_price REAL NOT NULL DEFAULT 0.00, "
                +"goods_unit TEXT NOT NULL DEFAULT '', "
                +"PRIMARY KEY("
                +"display_id, "
                +"cust_id, "
                +"cash_num, "
                +"unit_id"
                +")"
                +")");

        //陈列客户照片表
        db.execSQL("CREATE TABLE IF NOT EXISTS sd_display_photo("
                +"display_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_id INTEGER NOT NULL DEFAULT 0, "
                +"cust_time INTEGER NOT NULL DEFAULT 0, "
                +"photo_name TEXT NOT NULL DEFAULT '', "
                +"photo_img TEXT NOT NULL DEFAULT '', "
                +"PRIMARY KEY("
                +"display_id, "
                +"cust_id, "
                +"cust_time"
                +")"
                +")");

        // These statements have no IF NOT EXISTS, so the index names must be free. That holds on a
        // fresh database, and after dropTables, which removes each index with its table; an
        // existing index of the same name makes execSQL throw. goods_name_index serves equality
        // lookups, ranges and ORDER BY on goods_name without scanning the whole goods table.
        db.execSQL("CREATE INDEX goods_name_index on sd_goods (goods_name)");
        // Column order matters here. The index serves a filter on brand_id alone or on brand_id
        // with cat_id, for example WHERE brand_id = 5 AND cat_id = 2. A filter on cat_id alone
        // cannot use it.
        db.execSQL("CREATE INDEX goods_brand_cat_index on sd_goods (brand_id,cat_id)");
        // Supports lookups and sorting of customers by cust_name.
        db.execSQL("CREATE INDEX shop_name_index on sd_shop (cust_name)");
        // Both columns are REAL in sd_shop, so entries are ordered numerically by longitude, then
        // latitude. A range on longitude, such as customers between two meridians, can use the
        // index; a filter on latitude alone cannot.
        db.execSQL("CREATE INDEX shop_location_index on sd_shop (longitude,latitude)");
    }

    /**
     * SQLiteOpenHelper calls this only when the database has no stored version yet, on the first
     * getWritableDatabase or getReadableDatabase. The platform wraps the call in a transaction and
     * sets the version afterwards. An exception from any CREATE statement therefore leaves neither
     * tables nor version behind, and onCreate runs again on the next open.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds all 39 tables and the four indexes in one pass, inside the platform's
        // transaction.
        createTables(db);
        // Reached only if every statement succeeded, since execSQL throws SQLException on failure
        // instead of returning a status. The message is logged at error priority under the tag
        // DBHelper.
        Log.e("DBHelper", "Create Database succeeded");
    }

    /**
     * oldVersion and newVersion are not read, so every upgrade, whatever its size, is handled by
     * wiping and rebuilding. For example, a database stored at version 4 and opened with version 5
     * loses all customer, order and other rows and restarts from empty tables, with the version
     * set to 5. Like onCreate, this runs in a transaction the platform opens, so a failure partway
     * rolls the drops back and leaves version 4 in place.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Must come before createTables. Its CREATE TABLE statements skip existing tables, so
        // without the drop every old table layout would stay, and the plain CREATE INDEX
        // statements would fail on index names that already exist.
        dropTables(db);
        // Recreates the tables empty with the current column set, along with the four indexes that
        // were dropped with sd_goods and sd_shop.
        createTables(db);
        // Logged at error priority under the tag DBHelper once both steps finish; the message is
        // the same for every version pair.
        Log.e("DBHelper", "DROP Table succeeded");
    }
}
