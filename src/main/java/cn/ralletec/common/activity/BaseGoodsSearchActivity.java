/*
 * Provides the goods-picking flow shared by sales screens: goods are chosen from the autocomplete
 * list, by scanning a barcode (request 11), or from one of two screening screens (requests 22 and
 * 33). Each choice ends either in a dialog for a single item or in a list handed to showOrderGoods
 * or showCarportStock, and orderModel decides which: above zero selects order goods, zero selects
 * car-stock entry. Goods details come from the local CatalogRepository, and both OrderGoods and
 * CarportGoodsStock are filled from the BaseGoods record it returns. The GoodsStockView callbacks
 * are empty here, so subclasses override them to display results.
 */
package cn.ralletec.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.ralletec.R;
import cn.ralletec.api3.CarportStockDialog;
import cn.ralletec.api3.OrderGoodsDialog;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.common.zxing.CaptureActivity;
import cn.ralletec.data.Goods;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.data.Unit;
import cn.ralletec.salesman.activity.ListScreeningOfGoodsActivity;
import cn.ralletec.salesman.activity.SalesmanGoodsSearchExpandableListActivity;
import cn.ralletec.salesman.adapter.GoodsSearchAdapter;
import cn.ralletec.salesman.data.BaseGoods;
import cn.ralletec.salesman.data.CarportGoodsStock;
import cn.ralletec.salesman.data.CarportUnitStock;
import cn.ralletec.salesman.data.OrderGoods;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as click listener for the scan and screen views and as item listener for the
 * autocomplete list, so all three entry points run through this class.
 */
public abstract class BaseGoodsSearchActivity extends BaseNetActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, GoodsStockView {

    /**
     * Read from the launch extras; above zero selects the order path, zero the car-stock path, and
     * a negative value matches neither branch, so picked goods lead to no dialog and no list.
     */
    public int orderModel = 0;
    /**
     * Defaults to 0 and is forwarded to both screening screens and the order dialog, so a subclass
     * must assign it before those run if a specific depot is needed.
     */
    public int depotID = 0;
    /**
     * Read from the "shopId" extra in initView and passed on as the customer id.
     */
    public int custID = 0;
    /**
     * Same list instance that searchAdapter is built with, so onItemClick can index it by adapter
     * position.
     */
    public List<SpinnerItem> spinnerItems = null;
    // 输入框
    public AutoCompleteTextView searchView = null;
    public GoodsSearchAdapter searchAdapter = null;
    // 打开商品筛选页面
    public LinearLayout screenLayout = null;
    // 二维码扫码
    public ImageView scanButton = null;

    /**
     * Chooses the screening screen in onClick: above zero opens the expandable list (request 22),
     * otherwise the plain screening list (request 33); it stays 0 unless a subclass assigns it.
     */
    public int flag;

    /**
     * Catalog lookups used by the barcode path and every builder below.
     */
    CatalogRepository goodsDao = new CatalogRepository();

    @Override
    public void initView() {
        // Runs after BaseActivity has bound views and found the toolbar, because
        // BaseActivity.onCreate calls initView last.
        super.initView();
        // The activity must be started with extras; a missing key reads as 0, so a launch without
        // "orderModel" lands on the car-stock path.
        Bundle bundle = getIntent().getExtras();
        custID = bundle.getInt("shopId");
        orderModel = bundle.getInt("orderModel");
        initViews();
    }

    public void initViews() {
        searchView = (AutoCompleteTextView) findViewById(R.id.search_goods_textview);
        spinnerItems = new ArrayList<SpinnerItem>();
        searchAdapter = new GoodsSearchAdapter(BaseGoodsSearchActivity.this,
                spinnerItems);
        searchView.setAdapter(searchAdapter);
        searchView.setOnItemClickListener(this);

        scanButton = (ImageView) findViewById(R.id.dailySales_scan);
        scanButton.setOnClickListener(this);

        screenLayout = (LinearLayout) findViewById(R.id.dailySales_screen);
        screenLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 11 is the barcode scanner; an empty barcode or a catalog miss (null goods or
        // goods id 0) shows a toast and returns before any dialog opens.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            String barcode = data.getStringExtra("barCode");

            if (TextUtils.isEmpty(barcode)) {
                Toast.makeText(BaseGoodsSearchActivity.this, "扫描失败", Toast.LENGTH_SHORT).show();
                return;
            }

            Goods goods = goodsDao.getGoodsByBarcode(barcode);
            if (goods == null || goods.getGoodsID() == 0) {
                Toast.makeText(BaseGoodsSearchActivity.this, "没有找到商品", Toast.LENGTH_SHORT).show();
                return;
            }

            // Any exception while opening the dialog is logged under TAG and reported with the
            // same not-found toast.
            try {
                addGoodsById(String.valueOf(goods.getGoodsID()));
            } catch (Exception e) {
                Log.e(TAG, "onActivityResult: " + e);
                Toast.makeText(BaseGoodsSearchActivity.this, "没有找到商品", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Request 22 returns goods id strings; each is expanded through the catalog into an
        // OrderGoods or a CarportGoodsStock depending on orderModel, and the whole list is handed
        // to the matching show method in one call.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> goodsIDS = data.getStringArrayListExtra("goodsIDS");
            if (orderModel > 0) {
                List<OrderGoods> orderGoodsList = new ArrayList<OrderGoods>();
                for (int i = 0; i < goodsIDS.size(); i++) {
                    String goodsID = goodsIDS.get(i);
                    orderGoodsList.add(buildOrderGoods(goodsID));
                }
                showOrderGoods(orderGoodsList);
            }

            if (orderModel == 0) {
                List<CarportGoodsStock> list = new ArrayList<CarportGoodsStock>();
                for (int i = 0; i < goodsIDS.size(); i++) {
                    String goodsID = goodsIDS.get(i);
                    list.add(buildCarportStock(goodsID));
                }
                showCarportStock(list);
            }
        }

        // Request 33 returns the chosen goods as a JSON array of BaseGoods; it is only converted
        // and shown when orderModel is above zero, so in car-stock mode this result produces no
        // list.
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            String goodsListJSON = data.getStringExtra("goodsList");
            Type type = new TypeToken<List<BaseGoods>>() {
            }.getType();
            // The TypeToken carries the generic element type so Gson builds BaseGoods objects
            // instead of generic maps.
            List<BaseGoods> goodsList = new Gson().fromJson(goodsListJSON, type);

            if (orderModel > 0) {
                List<OrderGoods> list = new ArrayList<OrderGoods>();
                for (int i = 0; i < goodsList.size(); i++) {
                    list.add(toOrderGoods(goodsList.get(i)));
                }
                showOrderGoods(list);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dailySales_scan) {
            // The camera permission is requested on every tap; if it is refused the whole screen
            // finishes rather than just skipping the scan.
            new RxPermissions(BaseGoodsSearchActivity.this)
                    .request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            Intent intent = new Intent(BaseGoodsSearchActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, 11);
                        } else {
                            Toast.makeText(BaseGoodsSearchActivity.this, "缺少权限！无法使用扫码功能!", Toast.LENGTH_SHORT).show();
                            BaseGoodsSearchActivity.this.finish();
                        }
                    });
        }
        // Both screening screens receive depotID; only the expandable list also gets TAG as the
        // source page and flag, and only the plain list gets orderModel and custID.
        if (v.getId() == R.id.dailySales_screen) {
            if (flag > 0) {
                Intent intent = new Intent(BaseGoodsSearchActivity.this, SalesmanGoodsSearchExpandableListActivity.class);
                intent.putExtra("sourcePage", TAG);
                intent.putExtra("depotID", depotID);
                intent.putExtra("flag", flag);
                startActivityForResult(intent, 22);
            } else {
                Intent intent = new Intent(BaseGoodsSearchActivity.this, ListScreeningOfGoodsActivity.class);
                intent.putExtra("depotID", depotID);
                intent.putExtra("orderModel", orderModel);
                intent.putExtra("custID", custID);
                startActivityForResult(intent, 33);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes spinnerItems directly, so the adapter must show items in that list's
        // order.
        String goodsID = spinnerItems.get(position).getID();
        addGoodsById(goodsID);
        // Clearing the text after opening the dialog leaves the search box empty for the next
        // lookup.
        searchView.setText("");
    }

    /**
     * Creates a car-stock entry with one CarportUnitStock per catalog unit, each starting at
     * quantity 0 with an empty remark, and copies the catalog stock count as the read number;
     * Long.valueOf throws NumberFormatException on a non-numeric id.
     */
    private CarportGoodsStock buildCarportStock(String goodsID) {
        BaseGoods goods = goodsDao.getGoodsById(Long.valueOf(goodsID));

        Long goodsId = goods.getGoodsID();
        String goodsName = goods.getGoodsName();
        String stockNum = goods.getStockNum();

        CarportGoodsStock stock = new CarportGoodsStock();
        stock.setGoodsID(goodsId);
        stock.setGoodsName(goodsName);
        stock.setReadNum(stockNum);

        List<Unit> unitList = goods.getUnitList();
        List<CarportUnitStock> units = new ArrayList<CarportUnitStock>();
        for (int j = 0; j < unitList.size(); j++) {
            Unit unit = unitList.get(j);
            Long unitID = unit.getUnitID();
            String unitName = unit.getUnitName();

            CarportUnitStock goodsStock = new CarportUnitStock();
            goodsStock.setGoodsID(goodsId);
            goodsStock.setGoodsName(goodsName);
            goodsStock.setUnitID(unitID);
            goodsStock.setGoodsUnit(unitName);
            goodsStock.setGoodsNum(0);
            goodsStock.setGoodsRemark("");

            units.add(goodsStock);
        }
        stock.setUnitList(units);
        return stock;
    }

    /**
     * Same as buildCarportStock, except qty is spread over the units in list order instead of
     * every unit starting at 0.
     */
    protected CarportGoodsStock buildCarportStockWithQty(String goodsID, int qty) {
        BaseGoods goods = goodsDao.getGoodsById(Long.valueOf(goodsID));

        Long goodsId = goods.getGoodsID();
        String goodsName = goods.getGoodsName();
        String stockNum = goods.getStockNum();

        CarportGoodsStock stock = new CarportGoodsStock();
        stock.setGoodsID(goodsId);
        stock.setGoodsName(goodsName);
        stock.setReadNum(stockNum);

        List<Unit> unitList = goods.getUnitList();
        List<CarportUnitStock> units = new ArrayList<CarportUnitStock>();
        for (int j = 0; j < unitList.size(); j++) {
            Unit unit = unitList.get(j);
            Long unitID = unit.getUnitID();
            String unitName = unit.getUnitName();

            CarportUnitStock goodsStock = new CarportUnitStock();
            goodsStock.setGoodsID(goodsId);
            goodsStock.setGoodsName(goodsName);
            goodsStock.setUnitID(unitID);
            goodsStock.setGoodsUnit(unitName);
            // 按单位换算比例拆分数量，余数留给下一个单位
            goodsStock.setGoodsNum((int) (qty / unit.getUnitRatio()));
            // Example: qty 25 with ratios 12 then 1 gives 2 for the first unit (25 / 12 truncated)
            // and leaves 1, which the second unit takes as 1 with remainder 0; anything left after
            // the last unit is dropped.
            qty = (int) (qty % unit.getUnitRatio());
            goodsStock.setGoodsRemark("");

            units.add(goodsStock);
        }
        stock.setUnitList(units);
        return stock;
    }

    /**
     * Builds a blank order line: sales type and style 1, zero quantities and total, sort order
     * 255, plus barcode, switches, small-unit count and stock taken from the catalog record.
     */
    private OrderGoods buildOrderGoods(String goodsID) {
        OrderGoods orderGoods = new OrderGoods();
        BaseGoods baseGoods = goodsDao.getGoodsById(Long.valueOf(goodsID));

        orderGoods.setOrderID(0L);
        orderGoods.setSalesType(1);
        orderGoods.setSalesStyle(1);
        orderGoods.setGoodsID(Long.parseLong(goodsID));
        orderGoods.setGoodsName(baseGoods.getGoodsName());
        orderGoods.setGoodsNum(0d);
        orderGoods.setOrderNum(0d);
        orderGoods.setGoodsTotal(0d);
        orderGoods.setGoodsRemark("");
        orderGoods.setSortOrder(255);

        orderGoods.setBarCode(baseGoods.getBarCode());
        orderGoods.setSalesSwitch(baseGoods.getSalesSwitch());
        orderGoods.setReturnSwitch(baseGoods.getReturnSwitch());
        orderGoods.setSmallNum(baseGoods.getSmallNum());
        orderGoods.setStockNum(baseGoods.getStockNum());

        List<Unit> unitList = baseGoods.getUnitList();
        for (int j = 0; j < unitList.size(); j++) {
            Unit unit = unitList.get(j);
            // Unit id, name, sale price and ratio come from the unit flagged as default; with
            // several defaults the last one wins, and with none these fields stay unset.
            if (unit.getIsDefault() == 1) {
                orderGoods.setUnitID(unit.getUnitID());
                orderGoods.setGoodsUnit(unit.getUnitName());
                orderGoods.setGoodsPrice(unit.getSalePrice());
                orderGoods.setUnitRatio(unit.getUnitRatio());
            }
        }
        orderGoods.setUnitList(unitList);
        return orderGoods;
    }

    /**
     * Converts a record returned by the screening screen; unlike buildOrderGoods it keeps that
     * record's sales type, style, quantity, price and unit id, and takes the unit name from
     * getGoodsSpec.
     */
    private OrderGoods toOrderGoods(BaseGoods baseGoods) {
        OrderGoods orderGoods = new OrderGoods();
        orderGoods.setOrderID(0L);
        orderGoods.setSalesType(baseGoods.getSalesType());
        orderGoods.setSalesStyle(baseGoods.getSalesStyle());
        orderGoods.setGoodsID(baseGoods.getGoodsID());
        orderGoods.setGoodsName(baseGoods.getGoodsName());
        orderGoods.setGoodsNum(baseGoods.getGoodsNum());
        orderGoods.setOrderNum(0d);
        orderGoods.setGoodsTotal(0d);
        orderGoods.setGoodsRemark("");
        orderGoods.setSortOrder(255);
        orderGoods.setBarCode(baseGoods.getBarCode());
        orderGoods.setSalesSwitch(baseGoods.getSalesSwitch());
        orderGoods.setReturnSwitch(baseGoods.getReturnSwitch());
        orderGoods.setSmallNum(baseGoods.getSmallNum());
        orderGoods.setStockNum(baseGoods.getStockNum());

        orderGoods.setGoodsPrice(baseGoods.getGoodsPrice());
        orderGoods.setUnitID(baseGoods.getUnitID());
        orderGoods.setGoodsUnit(baseGoods.getGoodsSpec());

        orderGoods.setUnitList(baseGoods.getUnitList());
        return orderGoods;
    }

    /**
     * Above zero opens OrderGoodsDialog with only the id, customer and depot; zero first builds a
     * car-stock entry and opens CarportStockDialog with it.
     */
    private void addGoodsById(String goodsID) {
        if (orderModel > 0) {
            OrderGoodsDialog orderDialog = new OrderGoodsDialog(
                    BaseGoodsSearchActivity.this, Long.parseLong(goodsID),
                    custID, depotID, BaseGoodsSearchActivity.this);
            orderDialog.show();
        }

        if (orderModel == 0) {
            CarportGoodsStock stock = buildCarportStock(goodsID);
            CarportStockDialog CarportStockDialog = new CarportStockDialog(
                    BaseGoodsSearchActivity.this, stock, BaseGoodsSearchActivity.this);
            CarportStockDialog.show();
        }
    }

    /**
     * Empty defaults for GoodsStockView; unless a subclass overrides them, the lists built for
     * requests 22 and 33 are discarded.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void showCarportStock(List<CarportGoodsStock> list) {

    }

    @Override
    public void showOrderGoods(List<OrderGoods> list) {

    }

}
