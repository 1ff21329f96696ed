/*
 * Lets a salesman take stock of goods at one shop and submit the counts. Goods arrive through
 * showCarportStock and are listed by CarportGoodsAdapter; on submit, getData flattens each goods
 * item's unit counts into unitStocks, which ShopManager.uploadStock sends with the shop id, a
 * timestamp in seconds and the two strings last reported by the LocationTracker callback. A
 * response with status 1 records a sync time and closes the screen.
 */
package cn.ralletec.salesman.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseGoodsSearchActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.data.Unit;
import cn.ralletec.salesman.adapter.CarportGoodsAdapter;
import cn.ralletec.salesman.data.CarportGoodsStock;
import cn.ralletec.salesman.data.CarportUnitStock;
import cn.ralletec.salesman.data.OrderGoods;
import cn.ralletec.location.LocationCallback;
import cn.ralletec.location.LocationTracker;

import java.util.ArrayList;
import java.util.List;

public class SalesmanShopInventoryActivity extends BaseGoodsSearchActivity {

    @BindView(R.id.mRv)
    RecyclerView mRv;


    CatalogRepository unitService;
    ShopManager stockService;
    /**
     * Started in initData and stopped in onDestroy; its callback keeps overwriting barcode and
     * goodsName, which are empty strings until the first report.
     */
    private LocationTracker goodsPicker;
    private int shopId = 0;
    private ArrayList<CarportGoodsStock> goodsStocks = new ArrayList<>();
    private ArrayList<CarportUnitStock> unitStocks = new ArrayList<>();
    private CarportGoodsAdapter goodsAdapter;
    private String barcode = "";
    private String goodsName = "";

    @Override
    public void initData() {
        super.initData();

        unitService = new CatalogRepository();
        stockService = new ShopManager(mClass);
        Bundle bundle = getIntent().getExtras();
        shopId = bundle.getInt("shopId");
        // initView builds the adapter with flag, so this value must be set before initView runs.
        flag = 4;
        initGoodsPicker();
    }

    @Override
    public void initHead() {
        super.initHead();

        toolbar_title.setText("终端盘点");
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        goodsAdapter = new CarportGoodsAdapter(this, goodsStocks, flag);
        mRv.setAdapter(goodsAdapter);
        mRv.addItemDecoration(new ListDividerDecoration(this));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_shop_inventory;
    }

    private void initGoodsPicker() {
        goodsPicker = new LocationTracker(this, new LocationCallback() {
            @Override
            public void reportLocation(int flag, String name, String cabinet, String compartment, String temp) {
                // Only the cabinet and name arguments are kept; flag, compartment and temp are
                // ignored.
                barcode = cabinet;
                goodsName = name;
            }
        });
        goodsPicker.startLocation();
    }

    @Override
    @OnClick({R.id.SubmitButton})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.SubmitButton:

                progressDialog.show();

                // getData runs first so that unitStocks holds the current list contents when
                // uploadStock reads it.
                getData();

                // Current time in whole seconds as a string, e.g. 1700000000123 ms gives
                // "1700000000".
                String month = String.valueOf(System.currentTimeMillis() / 1000);

                stockService.uploadStock(String.valueOf(shopId),
                        "",
                        month,
                        goodsName,
                        barcode,
                        unitStocks,
                        submitCallback.init(mCompositeDisposable, progressDialog));
                break;
        }
    }

    // 把列表中每个商品的各单位库存整理成提交用的列表
    private void getData() {
        // Cleared on each call so repeated submits do not send earlier rows again; an empty goods
        // list sends an empty list.
        unitStocks.clear();
        if (goodsStocks.size() > 0) {
            for (CarportGoodsStock goodsStockInfo : goodsStocks) {
                long cabinet = goodsStockInfo.getGoodsID();
                String compartment = goodsStockInfo.getGoodsName();
                List<CarportUnitStock> unitStockList = goodsStockInfo.getUnitList();
                for (CarportUnitStock unitStockInfo : unitStockList) {
                    // Each row carries the goods id, unit id, counted number, goods name, the
                    // unit's name looked up by id, and an empty string, in that constructor order.
                    int price = unitStockInfo.getGoodsNum();
                    long unitID = unitStockInfo.getUnitID();
                    unitService = new CatalogRepository();
                    Unit unit = unitService.getUnitById(unitID);
                    String unitName = unit.getUnitName();
                    CarportUnitStock unitInfo = new CarportUnitStock(cabinet, unitID, price, compartment,
                            unitName, "");
                    unitStocks.add(unitInfo);
                }

            }
        }
    }

    private ProgressObserver<BaseResponse> submitCallback =
            new ProgressObserver<BaseResponse>() {
                @Override
                public void onNext(BaseResponse responses) {
                    super.onNext(responses);
                    // Only status 1 records the sync time and finishes; any other status keeps the
                    // screen open so the counts can be submitted again.
                    if (responses.getStatus() == 1) {
                        stockService.updateSyncTime(custID);
                        Toast.makeText(SalesmanShopInventoryActivity.this, responses.getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(SalesmanShopInventoryActivity.this, responses.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            };

    @Override
    public void showOrderGoods(List<OrderGoods> goodsList) {
        super.showOrderGoods(goodsList);
    }

    @Override
    public void showCarportStock(List<CarportGoodsStock> goodsList) {
        super.showCarportStock(goodsList);

        // New goods are appended to the existing list rather than replacing it; a null or empty
        // list changes nothing.
        if (goodsList != null && goodsList.size() > 0) {
            goodsStocks.addAll(goodsList);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the base class tears down the activity.
        goodsPicker.stopLocation();
        super.onDestroy();
    }
}
