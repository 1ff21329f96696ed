/*
 * Builds a one-tap return list from the driver's vehicle stock and submits it to a chosen depot.
 * initView sets up the list and calls getData, which fetches goods grouped by brand.
 * goodsListCallback flattens them into goodsList and requests unit details for their ids.
 * stockInfoCallback merges those details with the read numbers from goodsList into rows for the
 * adapter. A long press removes a row after confirmation, and submit opens a DepotPicker whose
 * callback sends the base-unit quantities built by buildUnitStockList, which also reads goodsList.
 */
package cn.ralletec.driver.activity;

import android.app.AlertDialog;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.driver.bean.GetGoodsListBean;
import cn.ralletec.driver.bean.GetGoodsListInfoBean;
import cn.ralletec.adapter2.ReturnGoodsAdapter;
import cn.ralletec.api.CarportApi;
import cn.ralletec.api.CarportService;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.data.CarportGoodsStock;
import cn.ralletec.salesman.data.CarportUnitStock;
import cn.ralletec.api3.DepotPicker;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键退货
 */

public class QuickCarTuiActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private ReturnGoodsAdapter adapter;
    /**
     * Flattened goods from the first response. Rows are matched back to these entries by goods id
     * to fill readNum, goodsNum and goodsName.
     */
    private List<GetGoodsListBean.BrandListBean.GoodsListBean> goodsList;

    private CarportApi stockRepository;
    private CarportService infoRepository;

    /**
     * Depot id 0 closes the screen without submitting. Any other id is passed as a string to
     * submitReturn, with the depot name going into its time parameter.
     */
    DepotPicker.DepotCallback returnListener = new DepotPicker.DepotCallback() {
        @Override
        public void onDepotSelected(int id, String name) {
            if (id == 0) {
                finish();
                return;
            }
            submitReturn(name, id + "");
        }

        @Override
        public void onCancel() {

        }
    };

    private ProgressObserver<BaseResponse> submitCallback =
            new ProgressObserver<BaseResponse>() {
                @Override
                public void onNext(BaseResponse value) {
                    super.onNext(value);
                    // Status 1 shows the server message and closes. Any other status shows the
                    // message and stays open.
                    if (value.getStatus() == 1) {
                        Toast.makeText(getApplicationContext(), value.getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), value.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            };

    private ProgressObserver<GetGoodsListBean>
            goodsListCallback = new ProgressObserver<GetGoodsListBean>() {
        @Override
        public void onNext(GetGoodsListBean data) {
            super.onNext(data);
            if (data.getStatus() == 1) {
                // The dialog is shown again because a second request follows. The empty branch
                // dismisses it itself before closing.
                showProgressDialog();
                List<GetGoodsListBean.BrandListBean.GoodsListBean> allGoods = extractGoodsList(data.getBrandList());
                // extractGoodsList returns null rather than an empty list when there are no goods,
                // so both cases are checked.
                if (allGoods == null || allGoods.size() < 1) {
                    Toast.makeText(getApplicationContext(), "暂无车存！", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    finish();
                    return;
                }
                List<String> goodsIds = new ArrayList<>();
                for (int i = 0; i < allGoods.size(); i ++) {
                    goodsIds.add(allGoods.get(i).getGoodsId());
                }
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                }
                goodsList.addAll(allGoods);
                Gson gson = new Gson();
                // The ids are sent as a JSON string array, for example ["12","15"].
                loadStockInfo(gson.toJson(goodsIds));
            } else {
                Toast.makeText(getApplicationContext(), data.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private ProgressObserver<GetGoodsListInfoBean>
            stockInfoCallback = new ProgressObserver<GetGoodsListInfoBean>() {
        @Override
        public void onNext(GetGoodsListInfoBean data) {
            super.onNext(data);
            if (data.getStatus() == 1) {
                List<CarportGoodsStock> stockList = new ArrayList<>();
                List<GetGoodsListInfoBean.GoodsListBean> beanList = data.getGoodsList();
                for (GetGoodsListInfoBean.GoodsListBean item : beanList) {
                    CarportGoodsStock stock = new CarportGoodsStock();
                    stock.setGoodsID(item.getGoodsId());
                    stock.setGoodsName(item.getGoodsName());
                    stock.setReadNum("");
                    List<CarportUnitStock> units = null;
                    // Units are walked from last to first, so the row holds them in reverse order.
                    // units stays null for a goods with no units, and the row's unit list is then
                    // left unset.
                    for (int i = item.getUnitList().size() - 1; i >= 0; i--) {
                        GetGoodsListInfoBean.GoodsListBean.UnitListBean unit = item.getUnitList().get(i);
                        if (units == null) {
                            units = new ArrayList<>();
                        }
                        CarportUnitStock unitStock = new CarportUnitStock();
                        unitStock.setUnitID(unit.getUnitId());
                        unitStock.setGoodsUnit(unit.getUnitName());
                        unitStock.setGoodsID(item.getGoodsId());
                        unitStock.setUnitRatio(Double.valueOf(unit.getUnitRatio()));
                        units.add(unitStock);
                    }
                    // The numeric id is turned into a string for matching. If several entries
                    // match, the last one's readNum wins; with no match the row keeps "".
                    for (GetGoodsListBean.BrandListBean.GoodsListBean entry : goodsList) {
                        if (entry.getGoodsId().equals(item.getGoodsId() + "")) {
                            stock.setReadNum(entry.getReadNum());
                        }
                    }
                    if (units != null) {
                        stock.setUnitList(units);
                    }

                    stockList.add(stock);
                }
                // An empty result leaves the adapter's current data in place.
                if (stockList.size() > 0) {
                    adapter.setNewData(stockList);
                }
            } else {
                Toast.makeText(getApplicationContext(), data.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Collects only units whose ratio is exactly 1 (the base unit) from each row still in the
     * adapter, so deleted rows are left out. Each such unit gets goodsNum and goodsName from the
     * goodsList entry whose id parses to the same long, and it is added once per matching entry.
     * Long.valueOf throws NumberFormatException on a non-numeric goods id.
     */
    private List<CarportUnitStock> buildUnitStockList() {
        List<CarportUnitStock> units = new ArrayList<>();
        for (CarportGoodsStock stock : adapter.getData()) {
            CarportUnitStock stockUnit = new CarportUnitStock();
            stockUnit.setGoodsID(stock.getGoodsID());
            // 只取换算比例为1的基本单位
            for (CarportUnitStock unit : stock.getUnitList()) {
                if (unit.getUnitRatio() == 1d) {
                    for (GetGoodsListBean.BrandListBean.GoodsListBean goods : goodsList) {
                        if (unit.getGoodsID() == Long.valueOf(goods.getGoodsId()).longValue()) {
                            unit.setGoodsNum(goods.getGoodsNum());
                            unit.setGoodsName(goods.getGoodsName());
                            units.add(unit);
                        }
                    }
                }
            }
        }

        return units;
    }

    private void getData() {
        showProgressDialog();
        // The repository is created lazily, because submitReturn may also be the first to need it.
        if (stockRepository == null) {
            stockRepository = new CarportApi(mClass);
        }
        stockRepository.fetchGoodsList("", goodsListCallback.init(mCompositeDisposable, progressDialog));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quick_tui;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("一键退库");
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter starts with no data and is filled by stockInfoCallback.
        adapter = new ReturnGoodsAdapter(null);
        // Returning true consumes the long press so no other handler runs for it.
        adapter.setOnItemLongClickListener((quickAdapter, view, position) -> {
            confirmDelete(position);
            return true;
        });
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        adapter.setEmptyView(R.layout.t_empty_view, rvContent);
        getData();
    }

    @OnClick(R.id.btn_submit)
    public void onClickSubmit() {
        // An empty list shows a toast and closes the screen instead of opening the picker.
        if (adapter.getData().size() < 1) {
            Toast.makeText(getApplicationContext(), "退货数量不能为空！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Submission happens only later, in returnListener.onDepotSelected.
        DepotPicker picker = new DepotPicker(returnListener, QuickCarTuiActivity.this);
    }

    private void submitReturn(String time, String depotId) {
        if (stockRepository == null) {
            stockRepository = new CarportApi(mClass);
        }
        Gson gson = new Gson();
        showProgressDialog();
        // The payload is built at submit time, so rows deleted before submitting are not sent.
        List<CarportUnitStock> unitStocks = buildUnitStockList();
        stockRepository.fetchOrderDetail(depotId, time, gson.toJson(unitStocks), submitCallback.init(mCompositeDisposable, progressDialog));
    }


    private void confirmDelete(final int index) {
        // An out-of-range index is ignored. It is checked again inside the delete handler because
        // the list can change while the dialog is open.
        if (index >= adapter.getData().size()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("删除")
                .setMessage("确认删除《" + adapter.getData().get(index).getGoodsName() + "》吗？")
                .setPositiveButton("删除", (dialog, which) -> {
                    if (index < adapter.getData().size()) {
                        adapter.getData().remove(index);
                        adapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {

                })
                .show();
    }

    private void loadStockInfo(String mark) {
        if (infoRepository == null) {
            infoRepository = new CarportService(mClass);
        }
        infoRepository.fetchGoodsInfo(mark, stockInfoCallback.init(mCompositeDisposable, progressDialog));
    }

    /**
     * Concatenates every brand's goods in brand order. It returns null when the total is zero, and
     * each brand's goods list must be non-null.
     */
    private List<GetGoodsListBean.BrandListBean.GoodsListBean> extractGoodsList(List<GetGoodsListBean.BrandListBean> brands) {
        List<GetGoodsListBean.BrandListBean.GoodsListBean> goods = new ArrayList<>();
        int brandSize = brands.size();
        for (int i = 0; i < brandSize; i ++) {
            GetGoodsListBean.BrandListBean brand = brands.get(i);
            List<GetGoodsListBean.BrandListBean.GoodsListBean> goodList = brand.getGoodsList();
            int goodSize = goodList.size();
            for (int j = 0; j < goodSize; j ++) {
                goods.add(goodList.get(j));
            }
        }
        if (goods.size() > 0) {
            return goods;
        } else {
            return null;
        }
    }
}
