/*
 * Reads and writes deposit data in the app's SQLite database: deposit templates and their goods,
 * per-customer deposit records and goods balances, and carport stock rows in sd_carport. Every
 * method shares the single writable handle opened in the constructor. Lookups that find no row
 * return an empty list or a freshly constructed object, never null. Template goods are expanded
 * brand by brand, converted from their chosen unit into base quantities and checked against
 * carport stock. The carport, balance and money writers each run their own transaction, while the
 * two insert methods write row by row without one.
 */
package cn.ralletec.dao2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.ralletec.MainApp;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.business.ShopManager;
import cn.ralletec.data.DepositShop;
import cn.ralletec.data.DepositShopGoods;
import cn.ralletec.data.DepositTemplate;
import cn.ralletec.data.DepositTemplateGoods;
import cn.ralletec.data.DisplayShopCashGoods;
import cn.ralletec.data.Unit;
import cn.ralletec.salesman.data.BaseShop;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:押金
 */

public class DepositDao {
    /**
     * Shared by every query and update in this class, so helper reads made inside a transaction,
     * such as getShopByCustAndDeposit inside deductShopMoney, see that transaction's earlier
     * writes.
     */
    private SQLiteDatabase db;

    public DepositDao() {
        // The handle comes from the application-wide helper and is never closed by this class.
        db = MainApp.getDbHelper().getWritableDatabase();
    }

    //获取所有押金模板
    public List<DepositTemplate> getAllTemplates() {
        List<DepositTemplate> list = new ArrayList<>();
        // Selects every column, with the highest deposit_id first; an empty table yields an empty
        // list.
        Cursor cursor = db.query("sd_deposit_template", null, null, null, null, null, "deposit_id desc");
        if (cursor.moveToFirst()) {
            do {
                DepositTemplate orderGoods = cursorToTemplate(cursor);
                list.add(orderGoods);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    //根据门店ID获取所有门店生效押金
    public List<DepositShop> getShopsByCustId(int custId) {
        List<DepositShop> list = new ArrayList<>();
        String[] strings = new String[]{String.valueOf(custId)};
        // Only cust_id is filtered, so rows come back whatever their is_closed or is_finish flags
        // hold.
        Cursor cursor = db.query("sd_deposit_shop", null, "cust_id = ?", strings, null, null, "deposit_id asc");
        if (cursor.moveToFirst()) {
            do {
                DepositShop orderGoods = cursorToShop(cursor);
                list.add(orderGoods);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    //现金发放时 车仓库存是否足够
    public boolean isCashStockEnough(List<DisplayShopCashGoods> selectedGoods) {
        // Each item's quantity is converted from its chosen unit into base units by the unit ratio
        // and compared with the carport count for that goods; an empty list returns true.
        CatalogRepository catalogRepository = new CatalogRepository();
        CarportDao carportDao = new CarportDao();
        boolean isEnough = true;
        for (int n = 0; n < selectedGoods.size(); n++) {
            DisplayShopCashGoods goods = selectedGoods.get(n);
            double unitRate = catalogRepository.getUnitById(goods.getUnitID()).getUnitRatio();
            // The product is truncated toward zero, so cashNum 1.5 with ratio 3 gives 4, not 5;
            // cashNum 2 with ratio 12 gives 24, and a carport count of 20 makes the result false.
            int giveNum = (int) (goods.getCashNum() * unitRate);
            int carportNum = carportDao.getGoodsNum(String.valueOf(goods.getGoodsID()));
            // The loop does not stop at the first shortfall; one short item is enough to make the
            // whole result false.
            if (giveNum > carportNum) {
                isEnough = false;
            }
        }
        return isEnough;
    }

    //修改车仓库存表 箱单位数量
    public void updateCarportStock(List<DepositTemplateGoods> selectedGoods) {
        // All carport rows are updated in one transaction, so a failure part way through leaves
        // none of the items changed. The transaction is ended in a finally.
        db.beginTransaction();
        try {
        ContentValues values = new ContentValues();
        CatalogRepository catalogRepository = new CatalogRepository();
        CarportDao carportDao = new CarportDao();
        //遍历保存的模板商品
        for (int i = 0; i < selectedGoods.size(); i++) {
            DepositTemplateGoods goods = selectedGoods.get(i);
            double unitRate = catalogRepository.getUnitById(goods.getUnitID()).getUnitRatio();
            // Same conversion as the stock checks: template quantity times unit ratio, truncated
            // to an int.
            int giveNum = (int) (goods.getGoodsNum() * unitRate);
            int carportNum = carportDao.getGoodsNum(String.valueOf(goods.getGoodsID()));
            // Nothing here stops the result from going below zero; isTemplateStockEnough performs
            // the same comparison before any change.
            int result = carportNum - giveNum;
            GoodsDao goodsDao = new GoodsDao();
            List<Unit> units = goodsDao.getUnitsByGoods(goods.getGoodsID());
            int remain = result;
            String readNum = "";
            // Units are taken in the order getUnitsByGoods returns them, so the text only reads
            // large-to-small if that list runs from the largest ratio down. For example, remain 30
            // with ratios 12 then 1 gives 2 of the first unit, then 6 of the second. Once remain
            // reaches 0 the later units are left out, and a result of 0 or less leaves the text
            // empty.
            for (int j = 0; j < units.size() && remain > 0; j++) {
                Unit unit = units.get(j);
                double ratio = unit.getUnitRatio();
                int n = (int) (remain / ratio);
                if (n > 0) {
                    readNum += n + unit.getUnitName();
                } else {
                    readNum += n + unit.getUnitName();
                }
                // The remainder is worked out in double and truncated back to int before the next
                // unit is tried.
                remain = (int) (remain - n * ratio);
            }
            // One ContentValues is reused for every item; both keys are overwritten each pass, so
            // no value from an earlier item carries over.
            values.put("goods_num", result);
            values.put("read_num", readNum);
            //修改车仓库存表 箱单位 库存数量
            db.update("sd_carport", values, "goods_id = ?", new String[]{String.valueOf(goods.getGoodsID())});
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //获取押金模板
    public DepositTemplate getTemplateById(int depositId) {
        String[] strings = new String[]{String.valueOf(depositId)};
        // If several rows share the id, the loop keeps the last one; if none match, the
        // default-constructed template from the next line is returned.
        Cursor cursor = db.query("sd_deposit_template", null, "deposit_id = ?", strings, null, null, "deposit_id desc");
        DepositTemplate template = new DepositTemplate();
        if (cursor.moveToFirst()) {
            do {
                template = cursorToTemplate(cursor);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return template;
    }

    /**
     * Maps one sd_deposit_template_goods row as stored, including its own goods_name and
     * goods_unit columns.
     */
    private DepositTemplateGoods cursorToTemplateGoods(Cursor cursor) {
        DepositTemplateGoods goods = new DepositTemplateGoods();
        goods.setDepositID(cursor.getInt(cursor.getColumnIndex("deposit_id")));
        goods.setUnitID(cursor.getLong(cursor.getColumnIndex("unit_id")));
        goods.setGoodsType(cursor.getInt(cursor.getColumnIndex("goods_type")));
        goods.setBrandID(cursor.getInt(cursor.getColumnIndex("brand_id")));
        goods.setGoodsID(cursor.getLong(cursor.getColumnIndex("goods_id")));
        goods.setGoodsNum(cursor.getInt(cursor.getColumnIndex("goods_num")));
        goods.setGoodsPrice(cursor.getDouble(cursor.getColumnIndex("goods_price")));
        goods.setGoodsName(cursor.getString(cursor.getColumnIndex("goods_name")));
        goods.setGoodsUnit(cursor.getString(cursor.getColumnIndex("goods_unit")));
        return goods;
    }

    //获取门店押金记录
    public DepositShop getShopByCustAndDeposit(int custId, int depositId) {
        String[] strings = new String[]{String.valueOf(custId), String.valueOf(depositId)};
        // Returns the last matching record, or a new DepositShop with constructor defaults when
        // the customer has no record for this deposit.
        Cursor cursor = db.query("sd_deposit_shop", null,
                "cust_id = ? and deposit_id = ?", strings, null, null, "deposit_id asc");
        DepositShop shop = new DepositShop();
        if (cursor.moveToFirst()) {
            do {
                shop = cursorToShop(cursor);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return shop;
    }

    //根据押金模板类型获取模板商品
    public ArrayList<DepositTemplateGoods> getTemplateGoodsByType(int depositId, int goodsType) {
        List<DepositTemplateGoods> selectedGoods = new ArrayList<>();
        String[] strings = new String[]{String.valueOf(depositId), String.valueOf(goodsType)};
        Cursor cursor = db.query("sd_deposit_template_goods", null,
                "deposit_id = ? and goods_type = ? ", strings, null, null, "unit_id asc");
        if (cursor.moveToFirst()) {
            do {
                DepositTemplateGoods goods = cursorToTemplateGoods(cursor);
                selectedGoods.add(goods);
            } while (cursor.moveToNext());
        }
        cursor.close();
        ArrayList<DepositTemplateGoods> goodsArrayList = new ArrayList<>();
        if (selectedGoods.size() > 0) {
            for (int i = 0; i < selectedGoods.size(); i++) {
                DepositTemplateGoods selectedGood = selectedGoods.get(i);
                int selectedDeposit = selectedGood.getDepositID();
                int selectedType = selectedGood.getGoodsType();
                int selectedBrand = selectedGood.getBrandID();
                long selectedId = selectedGood.getGoodsID();
                long selectedUnit = selectedGood.getUnitID();

                // A row with a brand but no goods and no unit stands for the whole brand. It is
                // replaced in place by one entry per default-unit goods of that brand. For
                // example, brand 5 with three such goods turns one row into three. Every other row
                // is passed through unchanged.
                if (selectedBrand > 0 && selectedId == 0 && selectedUnit == 0) {
                    List<DepositTemplateGoods> list = getGoodsByBrand(selectedDeposit, selectedBrand, selectedType);
                    goodsArrayList.addAll(list);
                } else {
                    goodsArrayList.add(selectedGoods.get(i));
                }
            }
        }
        return goodsArrayList;
    }

    //查询押金记录明细 或 押金模板（押金类型，门店ID，押金ID）
    public ArrayList<DepositShopGoods> getShopGoodsOrDefault(int custId, int depositId, int goodsType) {
        // Stored shop goods are returned as they are if any row has a positive balance. Otherwise
        // fresh rows are built from the template with zero reserve and balance. For example,
        // balances 0 and 0 fall back to the template, while 0 and 3 return both stored rows, the
        // zero one included.
        ArrayList<DepositShopGoods> shopGoods = getShopGoodsList(custId, depositId, goodsType);
        boolean isZero = true;
        int balanceNum = 0;
        // An empty stored list leaves isZero true, so a customer with no records also gets the
        // template rows.
        if (shopGoods.size() > 0) {
            for (int i = 0; i < shopGoods.size(); i++) {
                balanceNum = shopGoods.get(i).getBalanceNum();
                if (balanceNum > 0) {
                    isZero = false;
                }
            }
        }
        ArrayList<DepositShopGoods> goodsArrayList = new ArrayList<>();
        if (!isZero) {
            return shopGoods;
        } else {
            //保存的 的押金商品类型 对应的 模板ID
            List<DepositTemplateGoods> goods = getTemplateGoodsByType(depositId, goodsType);
            if (goods.size() > 0) {
                for (int i = 0; i < goods.size(); i++) {
                    DepositTemplateGoods templateGoods = goods.get(i);
                    DepositShopGoods depositShopGoods = new DepositShopGoods();
                    depositShopGoods.setDepositID(templateGoods.getDepositID());//押金ID
                    depositShopGoods.setCustID(custId);//门店ID
                    depositShopGoods.setGoodsID(templateGoods.getGoodsID());//商品ID
                    CatalogRepository catalogRepository = new CatalogRepository();
                    // The name comes from the catalog and not from the template row, with a new
                    // repository made for each item.
                    depositShopGoods.setGoodsName(catalogRepository.getGoodsById(depositShopGoods.getGoodsID()).getGoodsName());//商品名称
                    depositShopGoods.setGoodsType(templateGoods.getGoodsType());//货物类型
                    depositShopGoods.setBrandID(templateGoods.getBrandID());//品牌ID
                    depositShopGoods.setUnitID(templateGoods.getUnitID());//单位ID
                    depositShopGoods.setGoodsPrice(templateGoods.getGoodsPrice());//单位价格
                    depositShopGoods.setGoodsUnit(templateGoods.getGoodsUnit());//单位名称
                    depositShopGoods.setReserveNum(0);//预留可读取数量
                    depositShopGoods.setReserveRead("");//预留箱数
                    depositShopGoods.setBalanceNum(0);//结余可读取数量
                    depositShopGoods.setBalanceRead("");//结余箱数
                    goodsArrayList.add(depositShopGoods);
                }
            }
        }
        return goodsArrayList;
    }

    //押金商品按 品牌类型 统计出商品列表
    private List<DepositTemplateGoods> getGoodsByBrand(int depositID, int brandId, int goodsType) {
        List<DepositTemplateGoods> goodsList = new ArrayList<>();
        // brandId is an int, so only digits reach the SQL text. Only units flagged is_default = 1
        // are joined, so goods with no default unit are left out, and goods with several default
        // units appear once per unit.
        String sql = "SELECT g.goods_name, u.goods_id, u.unit_id, u.unit_name, u.sale_price" +
                " FROM sd_unit as u INNER JOIN sd_goods as g on g.goods_id = u.goods_id" +
                " where g.brand_id = " + brandId + " AND u.is_default = 1 ORDER BY u.unit_id asc";
        Cursor cursor = db.rawQuery(sql, new String[]{});

        if (cursor.moveToFirst()) {
            do {
                DepositTemplateGoods goods = new DepositTemplateGoods();
                goods.setDepositID(depositID);
                goods.setGoodsType(goodsType);
                goods.setBrandID(brandId);
                goods.setGoodsID(cursor.getLong(cursor.getColumnIndex("goods_id")));
                goods.setGoodsName(cursor.getString(cursor.getColumnIndex("goods_name")));//商品名称
                goods.setUnitID(cursor.getLong(cursor.getColumnIndex("unit_id")));
                goods.setGoodsPrice(cursor.getDouble(cursor.getColumnIndex("sale_price")));
                goods.setGoodsUnit(cursor.getString(cursor.getColumnIndex("unit_name")));
                // Expanded brand goods start with a quantity of 0; the template row supplied no
                // per-goods count.
                goods.setGoodsNum(0);
                goodsList.add(goods);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return goodsList;
    }

    //根据押金模板类型获取模板商品
    public DepositTemplateGoods getTemplateGoodsByUnit(int depositId, long unitId, int goodsType) {
        // Returned unchanged, with constructor defaults, when no row matches; with several
        // matches, the last row's values win.
        DepositTemplateGoods goods = new DepositTemplateGoods();
        String[] strings = new String[]{String.valueOf(depositId),
                String.valueOf(goodsType), String.valueOf(unitId)};
        Cursor cursor = db.query("sd_deposit_template_goods", null,
                "deposit_id = ? and goods_type = ? and unit_id = ?", strings,
                null, null, "unit_id asc");
        if (cursor.moveToFirst()) {
            do {
                goods.setDepositID(cursor.getInt(cursor.getColumnIndex("deposit_id")));
                long unit = cursor.getLong(cursor.getColumnIndex("unit_id"));
                goods.setUnitID(unit);
                goods.setGoodsType(cursor.getInt(cursor.getColumnIndex("goods_type")));
                goods.setBrandID(cursor.getInt(cursor.getColumnIndex("brand_id")));
                long goodsID = cursor.getLong(cursor.getColumnIndex("goods_id"));
                goods.setGoodsID(goodsID);
                goods.setGoodsNum(cursor.getInt(cursor.getColumnIndex("goods_num")));
                goods.setGoodsPrice(cursor.getDouble(cursor.getColumnIndex("goods_price")));
                CatalogRepository repository = new CatalogRepository();
                // Goods name and unit name are filled from the catalog rather than from the row's
                // stored goods_name and goods_unit columns.
                goods.setGoodsName(repository.getGoodsById(goodsID).getGoodsName());
                goods.setGoodsUnit(repository.getUnitById(unit).getUnitName());
            } while (cursor.moveToNext());
        }
        cursor.close();
        return goods;
    }

    //车仓库存是否足够
    public boolean isTemplateStockEnough(List<DepositTemplateGoods> selectedGoods) {
        // Same check as isCashStockEnough but uses the template quantity from getGoodsNum; an
        // empty list returns true.
        CatalogRepository catalogRepository = new CatalogRepository();
        CarportDao carportDao = new CarportDao();
        boolean isEnough = true;
        for (int n = 0; n < selectedGoods.size(); n++) {
            DepositTemplateGoods goods = selectedGoods.get(n);
            double unitRate = catalogRepository.getUnitById(goods.getUnitID()).getUnitRatio();
            int giveNum = (int) (goods.getGoodsNum() * unitRate);
            int carportNum = carportDao.getGoodsNum(String.valueOf(goods.getGoodsID()));
            if (giveNum > carportNum) {
                isEnough = false;
            }
        }
        return isEnough;
    }

    //修改门店押金商品表数量
    public void updateShopGoodsBalance(List<DepositTemplateGoods> selectedGoods, int custId) {
        // For each item, the stored balance is reduced by the item's quantity in base units, and
        // the readable text is rebuilt from the new number. For example, if the old balance is 50
        // and calcUnitAmount returns 24, the balance becomes 26. All rows commit together or not
        // at all.
        db.beginTransaction();
        try {
        for (int n = 0; n < selectedGoods.size(); n++) {
            DepositTemplateGoods goods = selectedGoods.get(n);

            ContentValues values = new ContentValues();
            // Shop goods are stored under the template goods type minus one; the read here and the
            // update below both use the decremented value, so they address the same row.
            int oldBalanceNum = getShopGoods(custId, goods.getDepositID(),
                    goods.getGoodsID(), goods.getGoodsType() - 1).getBalanceNum();
            int remove = calcUnitAmount(goods.getUnitID(), goods.getGoodsID(), goods.getGoodsNum());
            int balanceNum = oldBalanceNum - remove;
            // The balance may be negative if the removal exceeds the old balance; it is formatted
            // and written as it is.
            String BalanceRead = formatUnitText(goods.getGoodsID(), balanceNum);

            values.put("balance_num", balanceNum);//结余可读取数量
            values.put("balance_read", BalanceRead);//结余箱数
            String[] strings = new String[]{String.valueOf(custId), String.valueOf(goods.getDepositID()),
                    String.valueOf(goods.getGoodsType() - 1), String.valueOf(goods.getGoodsID())};
            db.update("sd_deposit_shop_goods", values,
                    "cust_id = ? and deposit_id = ? and goods_type = ? and goods_id = ?", strings);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Looks up one shop goods row and keeps the last match. Unlike getShopGoodsList, it does not
     * copy goods_unit.
     */
    public DepositShopGoods getShopGoods(int custId, int depositId, long goodsId, int goodsType) {
        String[] strings = new String[]{String.valueOf(custId), String.valueOf(depositId),
                String.valueOf(goodsType), String.valueOf(goodsId)};
        Cursor cursor = db.query("sd_deposit_shop_goods", null,
                "cust_id = ? and deposit_id = ? and goods_type = ? and goods_id = ?", strings,
                null, null, "goods_id asc");
        DepositShopGoods orderGoods = new DepositShopGoods();
        if (cursor.moveToFirst()) {
            do {
                orderGoods.setDepositID(cursor.getInt(cursor.getColumnIndex("deposit_id")));
                orderGoods.setCustID(cursor.getInt(cursor.getColumnIndex("cust_id")));
                orderGoods.setGoodsID(cursor.getLong(cursor.getColumnIndex("goods_id")));
                orderGoods.setGoodsType(cursor.getInt(cursor.getColumnIndex("goods_type")));
                orderGoods.setBrandID(cursor.getInt(cursor.getColumnIndex("brand_id")));
                orderGoods.setUnitID(cursor.getLong(cursor.getColumnIndex("unit_id")));
                orderGoods.setGoodsPrice(cursor.getDouble(cursor.getColumnIndex("goods_price")));
                orderGoods.setReserveNum(cursor.getInt(cursor.getColumnIndex("reserve_num")));//预留可读取数量
                orderGoods.setReserveRead(cursor.getString(cursor.getColumnIndex("reserve_read")));//预留箱数
                orderGoods.setBalanceNum(cursor.getInt(cursor.getColumnIndex("balance_num")));//结余可读取数量
                orderGoods.setBalanceRead(cursor.getString(cursor.getColumnIndex("balance_read")));//结余箱数
                CatalogRepository repository = new CatalogRepository();
                // The name is looked up with the goodsId argument, which equals the row's goods_id
                // because the query filters on it.
                String goodsName = repository.getGoodsById(goodsId).getGoodsName();
                orderGoods.setGoodsName(goodsName);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return orderGoods;
    }

    private DepositTemplate cursorToTemplate(Cursor cursor) {
        DepositTemplate template = new DepositTemplate();
        template.setDepositID(cursor.getInt(cursor.getColumnIndex("deposit_id")));
        template.setDepositName(cursor.getString(cursor.getColumnIndex("deposit_name")));
        // begin_time and end_time are read as int values, not as text.
        template.setBeginTime(cursor.getInt(cursor.getColumnIndex("begin_time")));
        template.setEndTime(cursor.getInt(cursor.getColumnIndex("end_time")));
        template.setDepositDesc(cursor.getString(cursor.getColumnIndex("deposit_desc")));
        template.setReserveMoney(cursor.getDouble(cursor.getColumnIndex("reserve_money")));
        template.setGiveMoney(cursor.getDouble(cursor.getColumnIndex("give_money")));
        template.setGiveCondition(cursor.getInt(cursor.getColumnIndex("give_condition")));
        template.setIsExcess(cursor.getInt(cursor.getColumnIndex("is_excess")));
        template.setIsCollect(cursor.getInt(cursor.getColumnIndex("is_collect")));
        return template;
    }

    //查询押金记录明细（押金类型，门店ID，押金ID）
    public ArrayList<DepositShopGoods> getShopGoodsList(int custId, int depositId, int goodsType) {
        ArrayList<DepositShopGoods> goodsArrayList = new ArrayList<>();
        String[] strings = new String[]{String.valueOf(custId), String.valueOf(depositId),
                String.valueOf(goodsType)};
        // Rows come back in ascending goods_id for one customer, deposit and goods type; the
        // result is empty when none match.
        Cursor cursor = db.query("sd_deposit_shop_goods", null,
                "cust_id = ? and deposit_id = ? and goods_type = ?", strings,
                null, null, "goods_id asc");
        if (cursor.moveToFirst()) {
            do {
                DepositShopGoods goods = new DepositShopGoods();
                goods.setDepositID(cursor.getInt(cursor.getColumnIndex("deposit_id")));
                goods.setCustID(cursor.getInt(cursor.getColumnIndex("cust_id")));
                long goodsID = cursor.getLong(cursor.getColumnIndex("goods_id"));
                goods.setGoodsID(goodsID);//商品ID
                goods.setGoodsType(cursor.getInt(cursor.getColumnIndex("goods_type")));
                goods.setBrandID(cursor.getInt(cursor.getColumnIndex("brand_id")));
                goods.setUnitID(cursor.getLong(cursor.getColumnIndex("unit_id")));
                goods.setGoodsPrice(cursor.getDouble(cursor.getColumnIndex("goods_price")));
                goods.setGoodsUnit(cursor.getString(cursor.getColumnIndex("goods_unit")));
                goods.setReserveNum(cursor.getInt(cursor.getColumnIndex("reserve_num")));//预留可读取数量
                goods.setReserveRead(cursor.getString(cursor.getColumnIndex("reserve_read")));//预留箱数
                goods.setBalanceNum(cursor.getInt(cursor.getColumnIndex("balance_num")));//结余可读取数量
                goods.setBalanceRead(cursor.getString(cursor.getColumnIndex("balance_read")));//结余箱数

                CatalogRepository catalogRepository = new CatalogRepository();
                // One catalog lookup is made per row to fill the goods name.
                goods.setGoodsName(catalogRepository.getGoodsById(goodsID).getGoodsName());
                goodsArrayList.add(goods);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return goodsArrayList;
    }

    //增加押金记录
    public void insertShop(DepositShop shop) {
        // Every field of the DepositShop is written; SQLiteDatabase.insert returns -1 on failure,
        // and that result is discarded here.
        ContentValues values = new ContentValues();
        values.put("deposit_id", shop.getDepositID());
        values.put("deposit_name", shop.getDepositName());
        values.put("cust_id", shop.getCustID());
        values.put("reserve_money", shop.getReserveMoney());
        values.put("give_money", shop.getGiveMoney());
        values.put("collect_money", shop.getCollectMoney());
        values.put("balance_money", shop.getBalanceMoney());
        values.put("arrears_money", shop.getArrearsMoney());
        values.put("deposit_remark", shop.getDepositRemark());
        values.put("is_warn", shop.getIsWarn());
        values.put("is_check", shop.getIsCheck());
        values.put("is_closed", shop.getIsClosed());
        values.put("is_finish", shop.getIsFinish());
        db.insert("sd_deposit_shop", null, values);
    }

    //增加押金商品
    public void insertShopGoods(List<DepositShopGoods> goodsArrayList) {
        // Each row is inserted on its own, with no transaction, so a failure part way through
        // keeps the rows already written.
        for (int i = 0; i < goodsArrayList.size(); i++) {
            DepositShopGoods goods = goodsArrayList.get(i);
            Log.e("666", "insertDepositShopGoods: " + goods.getReserveRead());
            ContentValues values = new ContentValues();
            values.put("deposit_id", goods.getDepositID());
            values.put("cust_id", goods.getCustID());
            values.put("goods_id", goods.getGoodsID());
            values.put("goods_type", goods.getGoodsType());
            values.put("brand_id", goods.getBrandID());
            values.put("unit_id", goods.getUnitID());
            values.put("goods_price", goods.getGoodsPrice());
            values.put("goods_unit", goods.getGoodsUnit());
            values.put("reserve_num", goods.getReserveNum());
            values.put("reserve_read", goods.getReserveRead());
            values.put("balance_num", goods.getBalanceNum());
            values.put("balance_read", goods.getBalanceRead());
            db.insert("sd_deposit_shop_goods", null, values);
        }
    }

    //计算扣除押金结余金额
    public int calcUnitAmount(long unitID, long goodsID, double orderNum) {
        // Loads all units of the goods plus the chosen unit, then leaves the conversion of
        // orderNum into a base quantity to CarportDao.calcUnitNum.
        GoodsDao goodsDao = new GoodsDao();
        List<Unit> units = goodsDao.getUnitsByGoods(goodsID);
        Unit unit = goodsDao.getUnit(unitID);
        int totalNum = new CarportDao().calcUnitNum(orderNum, unit, units);
        return totalNum;
    }

    //计算非整箱显示
    public String formatUnitText(long goodsId, double originNum) {
        // Loads the goods' units and leaves the text formatting to CarportDao.formatReadNum.
        GoodsDao goodsDao = new GoodsDao();
        List<Unit> units = goodsDao.getUnitsByGoods(goodsId);
        CarportDao carportDao = new CarportDao();
        String readNum = carportDao.formatReadNum(originNum, units);
        return readNum;
    }

    //扣除押金结余金额
    public void deductShopMoney(List<DepositTemplateGoods> selectedGoods, int custID) {
        // For each item, goodsNum times goodsPrice is subtracted from both balance_money and
        // arrears_money. For example, balance 500 and arrears 200 with 3 at 40 become 380 and 80.
        db.beginTransaction();
        try {
        for (int i = 0; i < selectedGoods.size(); i++) {
            DepositTemplateGoods depositTemplateGoods = selectedGoods.get(i);
            ContentValues values = new ContentValues();
            int depositId = depositTemplateGoods.getDepositID();
            // The read goes through the same handle inside the open transaction, so two items for
            // the same deposit each see the other's earlier deduction.
            DepositShop shop = getShopByCustAndDeposit(custID, depositId);
            double orderMoney = shop.getBalanceMoney();
            double goodsMoney = depositTemplateGoods.getGoodsNum() * depositTemplateGoods.getGoodsPrice();
            orderMoney -= goodsMoney;
            values.put("balance_money", orderMoney);//结余货款
            // collect_money is written back with the value just read, so it does not change.
            values.put("collect_money", shop.getCollectMoney());//押金待收
            values.put("arrears_money", shop.getArrearsMoney() - goodsMoney);//押金待抵
            String[] strings = new String[]{String.valueOf(custID), String.valueOf(depositId)};
            // If the customer has no record for the deposit, this update matches no row and the
            // item has no effect.
            db.update("sd_deposit_shop", values, "cust_id = ? and deposit_id = ?", strings);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //押金账户调整
    public void adjustShopAccount(String custId, String depositId, String adjustMoney, String flag) {
        db.beginTransaction();
        try {
        ContentValues values = new ContentValues();

        // Both the amount and the ids are parsed before any write. A NumberFormatException leaves
        // the transaction unmarked, so the finally block ends it without committing.
        double adjust = Double.parseDouble(adjustMoney);
        DepositShop shop = getShopByCustAndDeposit(Integer.parseInt(custId), Integer.parseInt(depositId));

        double collectMoney = shop.getCollectMoney();
        double arrearsMoney = shop.getArrearsMoney();
        double balanceMoney = shop.getBalanceMoney();

        //押金待收 = 原押金待收 + 调整金额（增加调整）
        //押金待收 = 原押金待收 - 调整金额（减少调整）
        collectMoney = flag.equals("1") ? collectMoney + adjust : collectMoney - adjust;
        //押金待抵 = 原押金待抵 - 调整金额（增加调整）
        //押金待抵 = 原押金待抵 + 调整金额（减少调整）
        arrearsMoney = flag.equals("1") ? arrearsMoney - adjust : arrearsMoney + adjust;
        //押金结余 = 原押金结余 + 调整金额（增加调整）
        //押金结余 = 原押金结余 - 调整金额（减少调整）
        balanceMoney = flag.equals("1") ? balanceMoney + adjust : balanceMoney - adjust;

        values.put("collect_money", collectMoney);//押金待收
        values.put("arrears_money", arrearsMoney);//押金待抵
        values.put("balance_money", balanceMoney);//结余金额
        // The original id strings are bound as they are, while the parsed integers were used only
        // for the lookup above.
        String[] strings = new String[]{custId, depositId};
        db.update("sd_deposit_shop", values, "cust_id = ? and deposit_id = ?", strings);
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Shared row mapper for both the list and the single-record shop queries.
     */
    private DepositShop cursorToShop(Cursor cursor) {
        DepositShop shop = new DepositShop();
        shop.setDepositID(cursor.getInt(cursor.getColumnIndex("deposit_id")));
        int custID = cursor.getInt(cursor.getColumnIndex("cust_id"));
        shop.setCustID(custID);
        shop.setReserveMoney(cursor.getDouble(cursor.getColumnIndex("reserve_money")));
        shop.setGiveMoney(cursor.getDouble(cursor.getColumnIndex("give_money")));
        shop.setCollectMoney(cursor.getDouble(cursor.getColumnIndex("collect_money")));
        shop.setBalanceMoney(cursor.getDouble(cursor.getColumnIndex("balance_money")));
        shop.setArrearsMoney(cursor.getDouble(cursor.getColumnIndex("arrears_money")));
        shop.setDepositRemark(cursor.getString(cursor.getColumnIndex("deposit_remark")));
        shop.setDepositName(cursor.getString(cursor.getColumnIndex("deposit_name")));
        shop.setIsWarn(cursor.getInt(cursor.getColumnIndex("is_warn")));
        shop.setIsCheck(cursor.getInt(cursor.getColumnIndex("is_check")));
        shop.setIsClosed(cursor.getInt(cursor.getColumnIndex("is_closed")));
        shop.setIsFinish(cursor.getInt(cursor.getColumnIndex("is_finish")));
        // Each mapped row looks up the shop name again, which costs one extra lookup per record.
        // The name is left unset when cust_id has no matching shop row.
        BaseShop custShop = new ShopManager(null).getShop(custID);
        if (custShop != null) {
            shop.setCustName(custShop.getCustName());
        }
        return shop;
    }

}
