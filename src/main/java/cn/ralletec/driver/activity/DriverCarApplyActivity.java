/*
 * Lets a driver build a list of goods and send it either as a car-stock request (flag_code 1) or
 * as a return (any other flag). Goods picked on a selection screen come back as JSON, and their
 * ids are sent to the server. The reply fills the adapter with each goods item and its units.
 * Submitting keeps units with a positive count and stops if a selected number is below the amount
 * entered. A request then asks for a remark; a return opens the depot picker, whose callback
 * posts. Either post closes the screen on status 1.
 */
package cn.ralletec.driver.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.api.CarportApi;
import cn.ralletec.api.CarportService;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.api3.DepotPicker;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DialogHelper;
import cn.ralletec.driver.bean.GetGoodsListBean;
import cn.ralletec.driver.bean.GetGoodsListInfoBean;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.CarportGoodsAdapter;
import cn.ralletec.salesman.data.CarportGoodsStock;
import cn.ralletec.salesman.data.CarportUnitStock;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DriverCarApplyActivity extends BaseActivity {

    @BindView(R.id.tv_number_tishi)
    TextView tvNumberTishi;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;


    @BindView(R.id.bt_tui)
    Button btTui;

    /**
     * 页面标志码：flag_code 1 申请 2 退仓
     */
    private int flagCode = 0;
    /**
     * 仓库ID
     */
    private int depotId = 0;

    /**
     * Filled by onClickSubmit and serialised by submitApply and submitReturn, so each post sends
     * the list from the latest submit click.
     */
    private List<CarportUnitStock> unitStocks = new ArrayList<>();

    private CarportApi carportStockService;

    private CarportGoodsAdapter goodsAdapter;

    private CarportService carportService;

    /**
     * Grows with every result from the selection screen, duplicates included, and is never
     * cleared, even when rows are deleted from the adapter.
     */
    private List<GetGoodsListBean.BrandListBean.GoodsListBean> selectedGoods;

    /**
     * Handles the reply to loadGoodsList by building one adapter row per goods item, with its
     * units and any read number from the selection.
     */
    private ProgressObserver<GetGoodsListInfoBean> goodsListObserver = new ProgressObserver<GetGoodsListInfoBean>() {
        @Override
        public void onNext(GetGoodsListInfoBean logBean) {
            super.onNext(logBean);
            if (logBean.getStatus() == 1) {
                List<CarportGoodsStock> goodsStocks = new ArrayList<>();
                for (GetGoodsListInfoBean.GoodsListBean goods : logBean.getGoodsList()) {
                    CarportGoodsStock goodsStock = new CarportGoodsStock();
                    goodsStock.setGoodsID(goods.getGoodsId());
                    goodsStock.setGoodsName(goods.getGoodsName());
                    goodsStock.setReadNum("");
                    // This local list shadows the field of the same name, so filling it leaves the
                    // submit list unchanged. It stays null when a goods item has no units.
                    List<CarportUnitStock> unitStocks = null;
                    // Units are walked from last to first, so a row lists them in reverse server
                    // order: units A, B, C become C, B, A.
                    for (int i = goods.getUnitList().size() - 1; i >= 0; i--) {
                        GetGoodsListInfoBean.GoodsListBean.UnitListBean unitInfo = goods.getUnitList().get(i);
                        if (unitStocks == null) {
                            unitStocks = new ArrayList<>();
                        }
                        CarportUnitStock unitStock = new CarportUnitStock();
                        unitStock.setUnitID(unitInfo.getUnitId());
                        unitStock.setGoodsUnit(unitInfo.getUnitName());
                        unitStock.setGoodsID(goods.getGoodsId());
                        unitStock.setUnitRatio(Double.valueOf(unitInfo.getUnitRatio()));
                        unitStocks.add(unitStock);
                    }
                    // The string id is compared with the numeric id turned into text. If the same
                    // goods was selected more than once, the read number of the last match wins.
                    for (GetGoodsListBean.BrandListBean.GoodsListBean selectedGoodsInfo : selectedGoods) {
                        if (selectedGoodsInfo.getGoodsId().equals("" + goods.getGoodsId())) {
                            goodsStock.setReadNum(selectedGoodsInfo.getReadNum());
                        }
                    }
                    // A goods item with no units keeps whatever unit list CarportGoodsStock starts
                    // with.
                    if (unitStocks != null) {
                        goodsStock.setUnitList(unitStocks);
                    }
                    goodsStocks.add(goodsStock);
                }
                // An empty reply adds nothing to the adapter.
                if (goodsStocks.size() > 0) {
                    goodsAdapter.addGoods(goodsStocks);
                }
            } else {
                Toast.makeText(getApplicationContext(), logBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Returns every unit across all rows whose count is above zero. An empty result therefore
     * means no quantity was entered anywhere.
     */
    private List<CarportUnitStock> collectStockedUnits() {
        List<CarportGoodsStock> goodsStocks = goodsAdapter.getGoods();
        List<CarportUnitStock> unitStocks = new ArrayList<>();
        for (CarportGoodsStock carportGoodsStock : goodsStocks) {
            new CarportUnitStock().setGoodsID(carportGoodsStock.getGoodsID());
            List<CarportUnitStock> units = carportGoodsStock.getUnitList();
            for (CarportUnitStock unit : units) {
                if (unit.getGoodsNum() <= 0) {
                    continue;
                }
                unitStocks.add(unit);
            }
        }
        return unitStocks;
    }

    /**
     * For each selected goods, sums the entered units scaled by their ratio and lists the name
     * when the selected number is smaller than that sum. For example, 2 units of ratio 12 plus 3
     * of ratio 1 give 27, so a selected number of 20 adds the name. Returns an empty string when
     * every goods passes.
     */
    private String findInsufficientGoods() {
        String inSufficientGoods = "";
        List<CarportGoodsStock> stockGoods = goodsAdapter.getGoods();
        for (GetGoodsListBean.BrandListBean.GoodsListBean selectedGoodsInfo : selectedGoods) {
            for (CarportGoodsStock stockGoodInfo : stockGoods) {
                if (selectedGoodsInfo.getGoodsId().equals("" + stockGoodInfo.getGoodsID())) {
                    int goodsNum = 0;
                    for (CarportUnitStock unitInfo : stockGoodInfo.getUnitList()) {
                        // The compound assignment converts the sum back to int after each
                        // addition, dropping any fraction.
                        goodsNum += unitInfo.getUnitRatio() * unitInfo.getGoodsNum();
                    }
                    if (selectedGoodsInfo.getGoodsNum() < goodsNum) {
                        inSufficientGoods += selectedGoodsInfo.getGoodsName() + "\n";
                    }
                }
            }
        }
        return inSufficientGoods;
    }

    /**
     * Only the positive button goes on to submitApply, with the typed text as the remark. Cancel
     * leaves the list as it is.
     */
    private void showRemarkDialog() {
        final EditText editText = new EditText(this);
        editText.setHint("请输入备注信息");
        editText.setPadding(20, 20, 20, 20);
        AlertDialog.Builder remarkDialog = new AlertDialog.Builder(this);
        remarkDialog.setTitle("备注").setView(editText)
                .setPositiveButton("确认", (DialogInterface dialog, int which) -> {
                    submitApply(editText.getText().toString());
                })
                .setNegativeButton("取消", (DialogInterface dialog, int which) -> {
                })
                .show();
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives 0, which initHead treats like a return.
        flagCode = getIntent().getIntExtra("flag_code", 0);
        // Without a bound car, the dialog closes the screen, and no depot picker opens in either
        // mode.
        if (MainApp.getCurrentUser().getCarID() == 0) {
            showNoCarDialog();
        } else {
            if (flagCode == 1) {
                // In request mode the depot is picked first. Its id is later passed to the
                // selection screen and to submitApply.
                new DepotPicker(verifyCallback, this);
            }
        }
        selectedGoods = new ArrayList<>();
    }

    @Override
    public void initHead() {
        super.initHead();
        if (flagCode == 1) {
            toolbar_title.setText("车存申请");
            tvNumberTishi.setText("库存数量");
        } else {
            toolbar_title.setText("车存退库");
            tvNumberTishi.setText("车存数量");
        }
        toolbar_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
    }

    @Override
    public void initView() {
        super.initView();
        goodsAdapter = new CarportGoodsAdapter(this, null, flagCode);
        // A long press on a row leads to the delete confirmation for that position.
        goodsAdapter.setOnItemLongClickListener((int position) -> {
            confirmDeleteGoods(position);
        });
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        rvContent.setAdapter(goodsAdapter);
        // The quick-return button is shown only in return mode.
        if (flagCode == 2) {
            btTui.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored.
        if (data != null) {
            //选择商品回调
            if (requestCode == 1001) {
                String goodsInfo = data.getStringExtra("goodsIDs");
                // An empty string skips both parsing and the server call.
                if (goodsInfo.length() > 0) {
                    Gson gson = new Gson();
                    List<GetGoodsListBean.BrandListBean.GoodsListBean> goodsListInfo =
                            gson.fromJson(goodsInfo, new TypeToken<List<GetGoodsListBean.BrandListBean.GoodsListBean>>() {
                            }.getType());
                    selectedGoods.addAll(goodsListInfo);
                    List<String> goodsIDs = new ArrayList<>();
                    for (GetGoodsListBean.BrandListBean.GoodsListBean goodsInfos : goodsListInfo) {
                        goodsIDs.add(goodsInfos.getGoodsId());
                    }
                    // Only the ids go to the server, as a JSON array of strings.
                    loadGoodsList(gson.toJson(goodsIDs));
                }
            }
        }
    }

    @OnClick(R.id.toolbar_right)
    public void onClickRight() {
        Intent intent = new Intent(this, DriverSelectGoodsListActivity.class);
        // In return mode depotId is still 0 here, because that mode opens the picker only at
        // submit.
        intent.putExtra("depot_id_code", depotId);
        intent.putExtra("flag_code", flagCode);
        startActivityForResult(intent, 1001);
    }

    /**
     * Shared by both modes. In request mode it fixes the depot at start-up; in return mode it is
     * the last step of submitting.
     */
    DepotPicker.DepotCallback verifyCallback = new DepotPicker.DepotCallback() {

        @Override
        public void onDepotSelected(int id, String depotName) {
            // An id of 0 closes the screen in either mode.
            if (id == 0) {
                finish();
            } else {
                //找到当前仓库的id
                depotId = id;
                if (flagCode == 2) {// 如果是退库申请，就直接提交申请
                    // The depot name is passed as the remark of the return.
                    submitReturn(depotName);
                }
            }
        }

        @Override
        public void onCancel() {
            // Cancelling in return mode only closes the picker, so the list stays for another try.
            if (flagCode == 1) {// 如果选仓库界面取消申请
                finish();
            }
        }
    };

    @OnClick(R.id.bt_submit)
    public void onClickSubmit() {
        // The progress dialog covers both checks and is dismissed on every path before any message
        // or dialog appears.
        showProgressDialog();
        unitStocks = collectStockedUnits();
        if (unitStocks.size() < 1) {
            if (flagCode == 1) {
                Toast.makeText(getApplicationContext(), "车存申请不能为空", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "车存退库不能为空", Toast.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();
            return;
        }
        String insufficientGood = findInsufficientGoods();
        // Any name in the result blocks the submit and is shown in a message dialog.
        if (insufficientGood.length() > 0) {
            DialogHelper.getInstance().showMessage(this, 0, "温馨提示!", "以下商品库存不足\n" + insufficientGood);
            progressDialog.dismiss();
            return;
        }
        progressDialog.dismiss();
        if (flagCode == 1) {
            showRemarkDialog();
        } else {
            // Return mode has no remark dialog; the post happens in onDepotSelected.
            new DepotPicker(verifyCallback, this);
        }
    }

    @OnClick(R.id.bt_tui)
    public void onClickTui() {
        startActivity(new Intent(this, QuickCarTuiActivity.class));
    }


    private void loadGoodsList(String goodsList) {
        // The service is created on first use and then reused.
        if (carportService == null) {
            carportService = new CarportService(mClass);
        }
        showProgressDialog();
        carportService.fetchGoodsInfo(goodsList, goodsListObserver.init(mCompositeDisposable, progressDialog));
    }

    private void confirmDeleteGoods(int position) {
        // The position is checked again inside the dialog, because rows may be removed while the
        // dialog is open.
        if (position < goodsAdapter.getGoods().size()) {
            new AlertDialog.Builder(this).setTitle("删除")
                    .setMessage("确认删除《" + goodsAdapter.getGoods().get(position).getGoodsName() + "》吗？")
                    .setPositiveButton("删除", (dialog, which) -> {
                        if (position < goodsAdapter.getGoods().size()) {
                            goodsAdapter.getGoods().remove(position);
                            goodsAdapter.notifyDataSetChanged();
                        }
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                    })
                    .show();
        }
    }


    /**
     * Used by both posts. Status 1 shows the message and closes the screen; any other status only
     * shows the message, so the list stays for a retry.
     */
    private ProgressObserver<BaseResponse> submitObserver = new ProgressObserver<BaseResponse>() {
        @Override
        public void onNext(BaseResponse logBean) {
            super.onNext(logBean);
            if (logBean.getStatus() == 1) {
                Toast.makeText(getApplicationContext(), logBean.getMsg(), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(getApplicationContext(), logBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 提交车存申请
     */
    private void submitApply(String remark) {
        if (carportStockService == null) {
            carportStockService = new CarportApi(mClass);
        }
        Gson gson = new Gson();
        showProgressDialog();
        // Sends the depot id as text and the units from the last submit as JSON.
        carportStockService.fetchCarportItems("" + depotId, remark, gson.toJson(unitStocks), submitObserver.init(mCompositeDisposable, progressDialog));
    }

    /**
     * 提交车存退库
     */
    private void submitReturn(String remark) {
        if (carportStockService == null) {
            carportStockService = new CarportApi(mClass);
        }
        Gson gson = new Gson();
        showProgressDialog();
        // Same arguments as submitApply, sent through a different API call.
        carportStockService.fetchOrderDetail("" + depotId, remark, gson.toJson(unitStocks), submitObserver.init(mCompositeDisposable, progressDialog));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.driver_activity_car_apply;
    }


    /**
     * Called from initData when the current user's car id is 0. Its only button closes the screen.
     */
    public void showNoCarDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setIcon(R.mipmap.ic_tip_car).setMessage("业务员未绑定车辆，不能进行车存相关的操作！")
                .setPositiveButton("确定", (DialogInterface dialog1, int which) -> {
                    finish();
                    dialog1.dismiss();
                }).create();
        dialog.show();
    }

}
