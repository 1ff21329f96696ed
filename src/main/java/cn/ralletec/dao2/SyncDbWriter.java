/*
 * Writes a server sync package into local SQLite tables by replacing whole tables: each save step
 * deletes every row of its tables, then inserts the rows from the lists it is given. importAll is
 * the entry point, and three flags pick which groups run: base catalog and master data, client
 * data, and vehicle pickup data. Inside a group, a set of tables is rewritten only when its lead
 * list is non-null. The catalog, customer, depot, template and visit steps insert through the
 * shared db handle inside a transaction. The client-data steps clear their tables here and hand
 * the inserts to ShopDao, while pickup data goes wholly to CarportDao.
 */
package cn.ralletec.dao2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.ralletec.MainApp;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.data.Area;
import cn.ralletec.data.ArrearsOrder;
import cn.ralletec.data.Batch;
import cn.ralletec.data.Brand;
import cn.ralletec.data.Carport;
import cn.ralletec.data.Category;
import cn.ralletec.data.Channel;
import cn.ralletec.data.CostStyle;
import cn.ralletec.data.CostSubject;
import cn.ralletec.data.CustClass;
import cn.ralletec.data.DepositShop;
import cn.ralletec.data.DepositShopGoods;
import cn.ralletec.data.DepositTemplate;
import cn.ralletec.data.DepositTemplateGoods;
import cn.ralletec.data.DepositTemplateShop;
import cn.ralletec.data.Depot;
import cn.ralletec.data.DisplayShop;
import cn.ralletec.data.DisplayShopCash;
import cn.ralletec.data.DisplayShopCashGoods;
import cn.ralletec.data.DisplayTemplate;
import cn.ralletec.data.DisplayTemplateCash;
import cn.ralletec.data.DisplayTemplateShop;
import cn.ralletec.data.Goods;
import cn.ralletec.data.Line;
import cn.ralletec.data.LineShop;
import cn.ralletec.data.Price;
import cn.ralletec.data.PriceGoods;
import cn.ralletec.data.PriceShop;
import cn.ralletec.data.Shop;
import cn.ralletec.data.ShopGoods;
import cn.ralletec.data.ShopVisit;
import cn.ralletec.data.Unit;

import java.util.List;

/**
 * Keeps one writable database handle for its whole lifetime and no other state; every direct
 * delete and insert below goes through that handle.
 */
public class SyncDbWriter {

    /**
     * Opened once, when the writer is constructed, so MainApp's database helper must already be
     * set up by then.
     */
    private SQLiteDatabase db = MainApp.getDbHelper().getWritableDatabase();

    // 保存车销提货数据
    private void saveCarports(List<Carport> carportList) {
        // Replacing carport rows is left entirely to CarportDao.replaceAll; this class touches no
        // carport table itself here, and the second argument is passed as 0.
        CarportDao dao = new CarportDao();
        dao.replaceAll(carportList, 0);
    }

    // 保存欠款单
    private void saveArrearsOrders(List<ArrearsOrder> arrearsOrderList) {
        // The clear runs in its own transaction and is committed before ShopDao inserts the new
        // orders, so the delete and the insert are two separate units of work.
        db.beginTransaction();
        try {
        db.delete("sd_arrears_order", null, null);
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // ShopDao writes the new arrears orders into the emptied table; with an empty list,
        // sd_arrears_order is simply left with no rows.
        ShopDao dao = new ShopDao();
        dao.insertArrears(arrearsOrderList);
    }

    // 清空并保存客户拜访设置
    private void clearAndSaveShopVisits(List<ShopVisit> shopVisitList) {
        // Clearing must come first because saveShopVisits only inserts; calling it alone would
        // append to the existing visit rows. This delete runs on its own, outside the insert
        // transaction.
        db.delete("sd_shop_visit", null, null);
        saveShopVisits(shopVisitList);
    }

    // 同步数据包
    public void importAll(List<CostStyle> costStyleList,
                          List<Depot> depotList,
                          List<CostSubject> costSubjectList,
                          List<Brand> brandList,
                          List<Category> categoryList,
                          List<Goods> goodsList,
                          List<Unit> unitList,
                          List<Batch> batchList,
                          List<Area> areaList,
                          List<Channel> channelList,
                          List<CustClass> custClassList,
                          List<Shop> shopList,
                          List<Line> lineList,
                          List<LineShop> lineShopList,
                          List<Price> priceList,
                          List<PriceGoods> priceGoodsList,
                          List<PriceShop> priceShopList,
                          List<DepositTemplate> depositList,
                          List<DepositTemplateGoods> depositTemplateGoodsList,
                          List<DepositTemplateShop> depositTemplateShopList,
                          List<DisplayTemplate> displayList,
                          List<DisplayTemplateCash> displayTemplateCashList,
                          List<DisplayTemplateShop> displayTemplateShopList,
                          List<ShopVisit> shopVisitList,
                          List<ShopGoods> shopGoodsList,
                          List<ArrearsOrder> arrearsOrderList,
                          List<DepositShop> depositShopList,
                          List<DepositShopGoods> depositShopGoodsList,
                          List<DisplayShop> displayShopList,
                          List<DisplayShopCash> displayShopCashList,
                          List<DisplayShopCashGoods> displayShopCashGoodsList,
                          List<Carport> carportList,
                          boolean baseSync,
                          boolean shopSync,
                          boolean carportSync) {
        // 基础数据
        if (baseSync) {
            // Each save step commits on its own, so if a later step throws, the tables rewritten
            // by earlier steps keep their new rows. One non-null list among category, brand and
            // goods rewrites all five catalog tables, and saveGoodsCatalog sizes every list it
            // gets, so all five lists must be non-null whenever this branch runs. This step runs
            // before the deposit templates, which read goods and unit names through
            // CatalogRepository.
            if (categoryList != null || brandList != null || goodsList != null) {
                saveGoodsCatalog(categoryList, brandList, goodsList, unitList, batchList);
            }
            // Same rule for the customer group: one non-null list among the four rewrites sd_area,
            // sd_channel, sd_class and sd_shop together, and saveCustomers sizes all four lists,
            // so each must be non-null here.
            if (areaList != null || channelList != null || custClassList != null || shopList != null) {
                saveCustomers(areaList, custClassList, channelList, shopList);
            }
            // depotList alone gates eight tables. The cost, line and price lists are sized
            // unconditionally inside, so callers must pass them non-null together with depotList.
            if (depotList != null) {
                saveDepotsAndPrices(depotList, costStyleList, costSubjectList, lineList, lineShopList, priceList, priceGoodsList, priceShopList);
            }
            // Deposit and display templates are gated only on their header list; the goods, cash
            // and shop lists that go with each header are read without a null check, so they must
            // accompany it.
            if (depositList != null) {
                saveDepositTemplates(depositList, depositTemplateGoodsList, depositTemplateShopList);
            }
            if (displayList != null) {
                saveDisplayTemplates(displayList, displayTemplateCashList, displayTemplateShopList);
            }
        }
        // 客户数据
        if (shopSync) {
            // In the client group each table set has its own gate. For example, a package that
            // carries only shopVisitList replaces sd_shop_visit and leaves shop goods, arrears,
            // deposit and display client tables as they were.
            if (shopVisitList != null) {
                clearAndSaveShopVisits(shopVisitList);
            }
            if (shopGoodsList != null) {
                saveShopGoods(shopGoodsList);
            }
            if (arrearsOrderList != null) {
                saveArrearsOrders(arrearsOrderList);
            }
            if (depositShopList != null) {
                saveDepositShops(depositShopList, depositShopGoodsList);
            }
            if (displayShopList != null) {
                saveDisplayShops(displayShopList, displayShopCashList, displayShopCashGoodsList);
            }
        }
        // 车销提货数据
        if (carportSync) {
            // Carport data needs both the flag and a non-null list; with carportSync true and a
            // null list, nothing is changed.
            if (carportList != null) {
                saveCarports(carportList);
            }
        }
    }

    // 保存陈列计划模板
    public void saveDisplayTemplates(List<DisplayTemplate> displayTemplateList,
                                     List<DisplayTemplateCash> displayTemplateCashList,
                                     List<DisplayTemplateShop> displayTemplateShopList) {
        // All three display template tables are cleared and refilled in one transaction. If
        // anything throws before setTransactionSuccessful, endTransaction rolls back the deletes
        // too, so the previous templates remain.
        db.beginTransaction();
        try {
        db.delete("sd_display_template", null, null);
        db.delete("sd_display_template_cash", null, null);
        db.delete("sd_display_template_shop", null, null);
        // An empty displayTemplateList skips the loop and leaves sd_display_template empty after
        // the delete; the same holds for each later list in this method.
        int count = displayTemplateList.size();
        for (int i = 0; i < count; i++) {
            DisplayTemplate item = displayTemplateList.get(i);
            ContentValues values = new ContentValues();
            values.put("display_id", item.getDisplayID());
            values.put("display_name", item.getDisplayName());
            values.put("begin_time", item.getBeginTime());
            values.put("end_time", item.getEndTime());
            values.put("interval_time", item.getIntervalTime());
            values.put("photo_types", item.getPhotoTypes());
            values.put("display_remark", item.getDisplayRemark());
            db.insert("sd_display_template", null, values);
        }
        // Cash and shop rows link to their template only through display_id; they are inserted in
        // list order without checking that the id is among the template rows just written.
        count = displayTemplateCashList.size();
        for (int i = 0; i < count; i++) {
            DisplayTemplateCash item = displayTemplateCashList.get(i);
            ContentValues values = new ContentValues();
            values.put("display_id", item.getDisplayID());
            values.put("cash_num", item.getCashNum());
            values.put("cash_date", item.getCashDate());
            values.put("cash_type", item.getCashType());
            values.put("cash_money", item.getCashMoney());
            values.put("cash_goods", item.getCashGoods());
            db.insert("sd_display_template_cash", null, values);
        }
        count = displayTemplateShopList.size();
        for (int i = 0; i < count; i++) {
            DisplayTemplateShop item = displayTemplateShopList.get(i);
            ContentValues values = new ContentValues();
            values.put("display_id", item.getDisplayID());
            values.put("cust_id", item.getCustID());
            db.insert("sd_display_template_shop", null, values);
        }
        // Success is marked only after all three loops finish, so an exception in any loop undoes
        // the whole rewrite, deletes included.
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // 保存陈列计划客户
    private void saveDisplayShops(List<DisplayShop> displayShopList, List<DisplayShopCash> displayShopCashList, List<DisplayShopCashGoods> displayShopCashGoodsList) {
        // The three client display tables are cleared together in one committed transaction.
        // ShopDao.insertDisplays then receives all three lists, so cash rows and their goods rows
        // are written there, not here.
        db.beginTransaction();
        try {
        db.delete("sd_display_shop", null, null);
        db.delete("sd_display_shop_cash", null, null);
        db.delete("sd_display_shop_cash_goods", null, null);
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        ShopDao dao = new ShopDao();
        dao.insertDisplays(displayShopList, displayShopCashList, displayShopCashGoodsList);
    }

    // 保存客户商品
    public void saveShopGoods(List<ShopGoods> shopGoodsList) {
        // Public so client goods can be refreshed outside importAll. The clear is committed first,
        // and then ShopDao inserts the list.
        db.beginTransaction();
        try {
        db.delete("sd_shop_goods", null, null);
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        ShopDao dao = new ShopDao();
        dao.insertShopGoods(shopGoodsList);
    }

    // 保存预存协议
    private void saveDepositShops(List<DepositShop> depositShopList, List<DepositShopGoods> depositShopGoodsList) {
        // Agreements and their goods lines are cleared together, so no goods row from the old data
        // outlives its agreement. The committed clear comes before ShopDao.insertDeposits.
        db.beginTransaction();
        try {
        db.delete("sd_deposit_shop", null, null);
        db.delete("sd_deposit_shop_goods", null, null);
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        ShopDao dao = new ShopDao();
        dao.insertDeposits(depositShopList, depositShopGoodsList);
    }

    // 保存预存协议模版
    public void saveDepositTemplates(List<DepositTemplate> depositTemplateList,
                                     List<DepositTemplateGoods> depositTemplateGoodsList,
                                     List<DepositTemplateShop> depositTemplateShopList) {
        // Rewrites the three deposit template tables in one transaction and fills in goods and
        // unit names from whatever CatalogRepository returns at this point. Within one base sync,
        // importAll has already run saveGoodsCatalog before this step.
        db.beginTransaction();
        try {
        db.delete("sd_deposit_template", null, null);
        db.delete("sd_deposit_template_goods", null, null);
        db.delete("sd_deposit_template_shop", null, null);
        int count = depositTemplateList.size();
        for (int i = 0; i < count; i++) {
            DepositTemplate item = depositTemplateList.get(i);
            ContentValues values = new ContentValues();
            values.put("deposit_id", item.getDepositID());
            values.put("deposit_name", item.getDepositName());
            values.put("begin_time", item.getBeginTime());
            values.put("end_time", item.getEndTime());
            values.put("deposit_desc", item.getDepositDesc());
            values.put("reserve_money", item.getReserveMoney());
            values.put("give_money", item.getGiveMoney());
            values.put("give_condition", item.getGiveCondition());
            values.put("is_excess", item.getIsExcess());
            values.put("is_collect", item.getIsCollect());
            db.insert("sd_deposit_template", null, values);
        }
        // Each goods line copies its IDs, quantity and price as sent; only goods_name and, when
        // empty, goods_unit are derived from lookups.
        count = depositTemplateGoodsList.size();
        for (int i = 0; i < count; i++) {
            DepositTemplateGoods item = depositTemplateGoodsList.get(i);
            ContentValues values = new ContentValues();
            values.put("deposit_id", item.getDepositID());
            values.put("unit_id", item.getUnitID());
            values.put("goods_type", item.getGoodsType());
            values.put("brand_id", item.getBrandID());
            values.put("goods_id", item.getGoodsID());
            values.put("goods_num", item.getGoodsNum());
            values.put("goods_price", item.getGoodsPrice());
            // goods_unit is first stored as sent and may be overwritten below when it is empty;
            // put replaces the earlier value for the same key.
            values.put("goods_unit", item.getGoodsUnit());

            // A new repository is created for every goods row and is used only for the two name
            // lookups that follow.
            CatalogRepository catalogRepository = new CatalogRepository();
            // goods_name comes from the catalog only for a positive goods ID. Example: goodsID 15
            // with a catalog match stores that goods' name; goodsID 0 stores an empty name;
            // goodsID 15 with no match puts no goods_name, so the row is inserted without that
            // column.
            if (item.getGoodsID() > 0) {
                Goods mtpGoods = catalogRepository.getGoodsById(item.getGoodsID());
                if (mtpGoods != null)
                    values.put("goods_name", mtpGoods.getGoodsName());
            } else
                values.put("goods_name", "");

            // 未提供单位名称时按单位ID补全
            if (item.getGoodsUnit().length() <= 0) {
                // getGoodsUnit must not return null, because its length is read first. Example:
                // goodsUnit "" with unitID 7 overwrites goods_unit with the name of unit 7 from
                // the catalog; goodsUnit "" with unitID 0 keeps an empty string. A non-empty
                // goodsUnit is kept as sent, whatever the unit ID.
                if (item.getUnitID() > 0) {
                    Unit mUnit = catalogRepository.getUnitById(item.getUnitID());
                    values.put("goods_unit", mUnit.getUnitName());
                } else
                    values.put("goods_unit", "");
            }

            db.insert("sd_deposit_template_goods", null, values);
        }
        // Shop assignments link a template to a client only through deposit_id and cust_id, copied
        // as sent.
        count = depositTemplateShopList.size();
        for (int i = 0; i < count; i++) {
            DepositTemplateShop item = depositTemplateShopList.get(i);
            ContentValues values = new ContentValues();
            values.put("deposit_id", item.getDepositID());
            values.put("cust_id", item.getCustID());
            db.insert("sd_deposit_template_shop", null, values);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // 删除所有表数据
    public void clearAllTables() {
        // Deletes every row from each listed table one statement at a time, with no transaction.
        // Each delete commits as it runs, so a failure partway leaves the earlier tables empty and
        // the later ones intact. The list covers every table this class clears during an import,
        // plus tables it never writes here, such as sd_carport_batch, sd_shelf, sd_carsales,
        // sd_carsales_goods, sd_display_photo and sd_locus, whose rows are removed as well.
        db.delete("sd_category", null, null);
        db.delete("sd_brand", null, null);
        db.delete("sd_goods", null, null);
        db.delete("sd_unit", null, null);
        db.delete("sd_batch", null, null);
        db.delete("sd_depot", null, null);
        db.delete("sd_area", null, null);
        db.delete("sd_channel", null, null);
        db.delete("sd_class", null, null);
        db.delete("sd_shop", null, null);
        db.delete("sd_shop_visit", null, null);
        db.delete("sd_line", null, null);
        db.delete("sd_line_shop", null, null);
        db.delete("sd_price", null, null);
        db.delete("sd_price_goods", null, null);
        db.delete("sd_price_shop", null, null);
        db.delete("sd_cost_subject", null, null);
        db.delete("sd_cost_style", null, null);
        db.delete("sd_shop_goods", null, null);
        db.delete("sd_carport", null, null);
        db.delete("sd_carport_batch", null, null);
        db.delete("sd_shelf", null, null);
        db.delete("sd_carsales", null, null);
        db.delete("sd_carsales_goods", null, null);
        db.delete("sd_arrears_order", null, null);
        db.delete("sd_deposit_template", null, null);
        db.delete("sd_deposit_template_goods", null, null);
        db.delete("sd_deposit_template_shop", null, null);
        db.delete("sd_deposit_shop", null, null);
        db.delete("sd_deposit_shop_goods", null, null);
        db.delete("sd_display_template", null, null);
        db.delete("sd_display_template_cash", null, null);
        db.delete("sd_display_template_shop", null, null);
        db.delete("sd_display_shop", null, null);
        db.delete("sd_display_shop_cash", null, null);
        db.delete("sd_display_shop_cash_goods", null, null);
        db.delete("sd_display_photo", null, null);
        db.delete("sd_locus", null, null);
    }

    // 保存客户、区域、渠道
    private void saveCustomers(List<Area> areaList,
                               List<CustClass> custClassList,
                               List<Channel> channelList,
                               List<Shop> shopList) {
        // Area, class, channel and shop rows are replaced in one transaction; if any insert loop
        // throws, the four deletes are rolled back with it.
        db.beginTransaction();
        try {
        db.delete("sd_area", null, null);
        db.delete("sd_channel", null, null);
        db.delete("sd_class", null, null);
        db.delete("sd_shop", null, null);
        // Insert order is areas, then classes, then channels, then shops. An empty list just
        // leaves its table cleared.
        int count = areaList.size();
        for (int i = 0; i < count; i++) {
            Area item = areaList.get(i);
            ContentValues values = new ContentValues();
            values.put("area_id", item.getAreaID());
            values.put("area_name", item.getAreaName());
            values.put("area_parent", item.getAreaParent());
            values.put("area_grade", item.getAreaGrade());
            values.put("sort_order", item.getSortOrder());
            db.insert("sd_area", null, values);
        }
        count = custClassList.size();
        for (int i = 0; i < count; i++) {
            CustClass item = custClassList.get(i);
            ContentValues values = new ContentValues();
            values.put("class_id", item.getClassID());
            values.put("class_name", item.getClassName());
            values.put("visit_cycle", item.getVisitCycle());
            values.put("sort_order", item.getSortOrder());
            db.insert("sd_class", null, values);
        }
        count = channelList.size();
        for (int i = 0; i < count; i++) {
            Channel item = channelList.get(i);
            ContentValues values = new ContentValues();
            values.put("channel_id", item.getChannelID());
            values.put("channel_name", item.getChannelName());
            values.put("sort_order", item.getSortOrder());
            db.insert("sd_channel", null, values);
        }
        count = shopList.size();
        for (int i = 0; i < count; i++) {
            Shop item = shopList.get(i);
            ContentValues values = new ContentValues();
            // Other tables written by this class store cust_id to point at a shop: sd_line_shop,
            // sd_price_shop, sd_deposit_template_shop, sd_display_template_shop and sd_shop_visit.
            // The class_id, channel_id and area_id values are copied without being checked against
            // the rows just inserted.
            values.put("cust_id", item.getCustID());
            values.put("class_id", item.getClassID());
            values.put("channel_id", item.getChannelID());
            values.put("area_id", item.getAreaID());
            values.put("cust_name", item.getCustName());
            values.put("cust_pinyin", item.getCustPinYin());
            values.put("license", item.getLicense());
            values.put("boss", item.getBoss());
            values.put("mobile", item.getMobile());
            values.put("longitude", item.getLongitude());
            values.put("latitude", item.getLatitude());
            values.put("address", item.getAddress());
            values.put("is_share", item.getIsShare());
            values.put("photo1", item.getPhoto1());
            values.put("photo2", item.getPhoto2());
            values.put("photo3", item.getPhoto3());
            values.put("photo4", item.getPhoto4());
            values.put("cust_remark", item.getCustRemark());
            values.put("pay_way", item.getPayWay());
            values.put("visit_cycle", item.getVisitCycle());
            values.put("warn_time", item.getWarnTime());
            values.put("warn_money", item.getWarnMoney());
            values.put("add_id", item.getAddID());
            values.put("add_time", item.getAddTime());
            values.put("is_allow_display", item.getIs_allow_display());
            db.insert("sd_shop", null, values);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // 保存商品目录
    private void saveGoodsCatalog(List<Category> categoryList,
                                  List<Brand> brandList,
                                  List<Goods> goodsList,
                                  List<Unit> unitList,
                                  List<Batch> batchList) {
        // Five catalog tables are cleared and refilled in one transaction. If any insert loop
        // throws, endTransaction rolls back the five deletes as well, leaving the previous catalog
        // whole.
        db.beginTransaction();
        try {
        db.delete("sd_category", null, null);
        db.delete("sd_brand", null, null);
        db.delete("sd_goods", null, null);
        db.delete("sd_unit", null, null);
        db.delete("sd_batch", null, null);
        int count = categoryList.size();
        for (int i = 0; i < count; i++) {
            Category item = categoryList.get(i);
            ContentValues values = new ContentValues();
            values.put("cat_id", item.getCatID());
            values.put("cat_name", item.getCatName());
            values.put("sort_order", item.getSortOrder());
            db.insert("sd_category", null, values);
        }
        count = brandList.size();
        for (int i = 0; i < count; i++) {
            Brand item = brandList.get(i);
            ContentValues values = new ContentValues();
            values.put("brand_id", item.getBrandID());
            values.put("brand_name", item.getBrandName());
            values.put("brand_pinyin", item.getBrandPinyin());
            values.put("sort_order", item.getSortOrder());
            db.insert("sd_brand", null, values);
        }
        // Goods link to brands and categories only through the copied brand_id and cat_id values;
        // nothing checks them against the brand and category rows written above.
        count = goodsList.size();
        for (int i = 0; i < count; i++) {
            Goods item = goodsList.get(i);
            ContentValues values = new ContentValues();
            values.put("goods_id", item.getGoodsID());
            values.put("goods_name", item.getGoodsName());
            values.put("bar_code", item.getBarCode());
            values.put("mem_code", item.getMemCode());
            values.put("goods_pinyin", item.getGoodsPinyin());
            values.put("goods_spec", item.getGoodsSpec());
            values.put("brand_id", item.getBrandID());
            values.put("cat_id", item.getCatID());
            values.put("sales_switch", item.getSalesSwitch());
            values.put("return_switch", item.getReturnSwitch());
            values.put("is_new", item.getIsNew());
            values.put("is_push", item.getIsPush());
            values.put("quality_period", item.getQualityPeriod());
            values.put("sort_order", item.getSortOrder());
            db.insert("sd_goods", null, values);
        }
        // Each unit row carries its own goods_id, ratio and price limits, so one goods can have
        // several unit rows. is_default is copied as sent, and nothing here ensures a single
        // default per goods.
        count = unitList.size();
        for (int i = 0; i < count; i++) {
            Unit item = unitList.get(i);
            ContentValues values = new ContentValues();
            values.put("unit_id", item.getUnitID());
            values.put("goods_id", item.getGoodsID());
            values.put("unit_name", item.getUnitName());
            values.put("unit_ratio", item.getUnitRatio());
            values.put("unit_type", item.getUnitType());
            values.put("sale_price", item.getSalePrice());
            values.put("max_sale_price", item.getMaxSalePrice());
            values.put("min_sale_price", item.getMinSalePrice());
            values.put("return_price", item.getReturnPrice());
            values.put("max_return_price", item.getMaxReturnPrice());
            values.put("min_return_price", item.getMinReturnPrice());
            values.put("is_default", item.getIsDefault());
            db.insert("sd_unit", null, values);
        }
        // Batches hang off goods through goods_id. The made and overdue times are stored as sent,
        // with no ordering check between them.
        count = batchList.size();
        for (int i = 0; i < count; i++) {
            Batch item = batchList.get(i);
            ContentValues values = new ContentValues();
            values.put("batch_id", item.getBatchID());
            values.put("goods_id", item.getGoodsID());
            values.put("batch_code", item.getBatchCode());
            values.put("made_time", item.getMadeTime());
            values.put("overdue_time", item.getOverdueTime());
            db.insert("sd_batch", null, values);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // 保存客户拜访设置
    private void saveShopVisits(List<ShopVisit> shopVisitList) {
        // Only appends rows and never clears the table, which is why clearAndSaveShopVisits
        // deletes first. The loop reads size() on each pass, so the list must not change while it
        // runs.
        db.beginTransaction();
        try {
        for (int i = 0; i < shopVisitList.size(); i++) {
            ShopVisit item = shopVisitList.get(i);
            ContentValues values = new ContentValues();
            values.put("cust_id", item.getCustID());
            values.put("visit_time", item.getVisitTime());
            values.put("arrears_total", item.getArrearsTotal());
            values.put("arrears_time", item.getArrearsTime());
            values.put("last_sales", item.getLastSales());
            db.insert("sd_shop_visit", null, values);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // 保存仓库、费用、价格方案、线路
    private void saveDepotsAndPrices(List<Depot> depotList,
                                     List<CostStyle> costStyleList,
                                     List<CostSubject> costSubjectList,
                                     List<Line> lineList,
                                     List<LineShop> lineShopList,
                                     List<Price> priceList,
                                     List<PriceGoods> priceGoodsList,
                                     List<PriceShop> priceShopList
    ) {
        // Eight tables are replaced in a single transaction, even though importAll gates this call
        // on depotList alone; a throw in any loop restores all eight.
        db.beginTransaction();
        try {
        db.delete("sd_depot", null, null);
        db.delete("sd_cost_subject", null, null);
        db.delete("sd_cost_style", null, null);
        db.delete("sd_line", null, null);
        db.delete("sd_line_shop", null, null);
        db.delete("sd_price", null, null);
        db.delete("sd_price_goods", null, null);
        db.delete("sd_price_shop", null, null);
        int count = depotList.size();
        for (int i = 0; i < count; i++) {
            Depot item = depotList.get(i);
            ContentValues values = new ContentValues();
            values.put("depot_id", item.getDepotID());
            values.put("depot_name", item.getDepotName());
            values.put("sort_order", item.getSortOrder());
            db.insert("sd_depot", null, values);
        }
        count = costStyleList.size();
        for (int i = 0; i < count; i++) {
            CostStyle item = costStyleList.get(i);
            ContentValues values = new ContentValues();
            values.put("style_id", item.getStyleID());
            values.put("style_name", item.getStyleName());
            values.put("style_remark", item.getStyleRemark());
            db.insert("sd_cost_style", null, values);
        }
        count = costSubjectList.size();
        for (int i = 0; i < count; i++) {
            CostSubject item = costSubjectList.get(i);
            ContentValues values = new ContentValues();
            values.put("sub_id", item.getSubID());
            values.put("sub_name", item.getSubName());
            values.put("sub_type", item.getSubType());
            values.put("sub_remark", item.getSubRemark());
            db.insert("sd_cost_subject", null, values);
        }
        // Routes and their client stops are linked by line_id; sort_order on sd_line_shop keeps
        // the stop order within a route as sent.
        count = lineList.size();
        for (int i = 0; i < count; i++) {
            Line item = lineList.get(i);
            ContentValues values = new ContentValues();
            values.put("line_id", item.getLineID());
            values.put("line_name", item.getLineName());
            values.put("line_days", item.getLineDays());
            values.put("line_date", item.getLineDate());
            values.put("sort_order", item.getSortOrder());
            db.insert("sd_line", null, values);
        }
        count = lineShopList.size();
        for (int i = 0; i < count; i++) {
            LineShop item = lineShopList.get(i);
            ContentValues values = new ContentValues();
            values.put("line_id", item.getLineID());
            values.put("cust_id", item.getCustID());
            values.put("sort_order", item.getSortOrder());
            db.insert("sd_line_shop", null, values);
        }
        // Price schemes, their per-unit prices and their assigned clients are linked by scheme_id.
        count = priceList.size();
        for (int i = 0; i < count; i++) {
            Price item = priceList.get(i);
            ContentValues values = new ContentValues();
            values.put("scheme_id", item.getSchemeID());
            values.put("scheme_name", item.getSchemeName());
            values.put("add_time", item.getAddTime());
            values.put("begin_time", item.getBeginTime());
            values.put("end_time", item.getEndTime());
            values.put("sort_order", item.getSortOrder());
            db.insert("sd_price", null, values);
        }
        // sd_price_goods is keyed by unit_id rather than goods_id, so each price applies to one
        // unit of a goods. The min and max values are copied as sent, with no range check against
        // sale_price.
        count = priceGoodsList.size();
        for (int i = 0; i < count; i++) {
            PriceGoods item = priceGoodsList.get(i);
            ContentValues values = new ContentValues();
            values.put("scheme_id", item.getSchemeID());
            values.put("unit_id", item.getUnitID());
            values.put("sale_price", item.getSalePrice());
            values.put("sale_price_min", item.getSalePriceMin());
            values.put("sale_price_max", item.getSalePriceMax());
            values.put("return_price", item.getReturnPrice());
            db.insert("sd_price_goods", null, values);
        }
        // Shop assignments map a scheme to clients by cust_id; a client listed under several
        // schemes gets one row per scheme.
        count = priceShopList.size();
        for (int i = 0; i < count; i++) {
            PriceShop item = priceShopList.get(i);
            ContentValues values = new ContentValues();
            values.put("scheme_id", item.getSchemeID());
            values.put("cust_id", item.getCustID());
            db.insert("sd_price_shop", null, values);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

}
