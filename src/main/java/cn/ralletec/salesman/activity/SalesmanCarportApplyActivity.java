/*
 * Lets a salesman build a carport goods list for the operation chosen by the "flag" extra: 1
 * apply, 2 return to depot, 3 stock check, as the titles in initHead name them. Rows arrive from
 * the search base class through showCarportStock or from the one-click return in returnGoods, and
 * a long press removes them. On submit, getData flattens the rows into per-unit unitStocks and,
 * for returns, per-goods base-unit totals in summaryStocks. Flags 1 and 3 then ask for a remark,
 * while flag 2 checks carport stock and picks a depot first. buildCarportStock hands the JSON to
 * SalesmanCarportApplyFinishActivity and closes this screen.
 */
package cn.ralletec.salesman.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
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
import cn.ralletec.api3.DepotPicker;
import cn.ralletec.business.CarportStockService;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.common.activity.BaseGoodsSearchActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DialogHelper;
import cn.ralletec.data.Carport;
import cn.ralletec.data.Unit;
import cn.ralletec.salesman.adapter.CarportGoodsAdapter;
import cn.ralletec.salesman.data.CarportGoodsStock;
import cn.ralletec.salesman.data.CarportUnitStock;
import cn.ralletec.salesman.data.OrderGoods;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务员 车存申请（报存，退库，盘存）
 */
public class SalesmanCarportApplyActivity extends BaseGoodsSearchActivity {

    @BindView(R.id.carportApplyTitleGoodsView)
    TextView carportApplyTitleGoodsView;
    @BindView(R.id.carportApplyTitleNumberView)
    TextView carportApplyTitleNumberView;
    @BindView(R.id.carportApplyGoodsListView)
    RecyclerView carportApplyGoodsListView;
    @BindView(R.id.bt_tui)
    Button btTui;

    /**
     * Created lazily with a null argument by getData, submitApply or returnGoods, whichever runs
     * first.
     */
    private CarportStockService stockHelper;

    /**
     * 显示的列表数据，与CarportGoodsStock 一致,list内数量显示与UnitList里的goods_num同步
     */
    private List<CarportGoodsStock> goodsStocks = new ArrayList<>();

    /**
     * 上传数据，根据flag不同，内容不同
     */
    private List<CarportUnitStock> unitStocks = new ArrayList<>();

    /**
     * 按商品汇总的数据，用于库存检测，不上传、不显示
     */
    private List<CarportUnitStock> summaryStocks = null;
    private CarportGoodsAdapter adapter;
    /**
     * Replaced with a new CatalogRepository for every unit row in getData, so afterwards it holds
     * the last one made.
     */
    CatalogRepository unitQuery = null;


    @Override
    public void showCarportStock(List<CarportGoodsStock> carportStocks) {

        super.showCarportStock(carportStocks);
        if (carportStocks != null && carportStocks.size() > 0) {

            goodsStocks.addAll(carportStocks);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_carport_apply;
    }

    @Override
    public void initData() {
        super.initData();

        // Defaults to 0 when the extra is missing. initHead, initView and every submit path branch
        // on this value.
        flag = getIntent().getIntExtra("flag", 0);

        // A salesman whose car ID is 0 gets a dialog that closes the screen. Only flag 1 with a
        // car picks a depot up front, through initCallback.
        if (MainApp.getCurrentUser().getCarID()==0) {
            showNoCarDialog();
        } else if (flag == 1) {
            new DepotPicker(initCallback, this);
        }
    }


    @Override
    public void initHead() {
        super.initHead();

        // Only flag 2 shows the one-click return button. Flag 3 keeps the layout's number title,
        // and any flag outside 1 to 3 leaves every title as the layout and base class set it.
        switch (flag) {
            case 1:
                toolbar_title.setText("车存申请");
                carportApplyTitleGoodsView.setText("商品名称/申请数量");
                carportApplyTitleNumberView.setText("库存数量");
                break;
            case 2:
                toolbar_title.setText("车存退库");
                carportApplyTitleGoodsView.setText("商品名称/退库数量");
                btTui.setVisibility(View.VISIBLE);
                break;
            case 3:
                toolbar_title.setText("车存盘点");
                carportApplyTitleGoodsView.setText("商品名称/盘点数量");
                break;
        }

    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        carportApplyGoodsListView.setLayoutManager(mLinearLayoutManager);
        // The adapter is built around this new list instance, and every later change to
        // goodsStocks is followed by notifyDataSetChanged.
        goodsStocks = new ArrayList<>();
        adapter = new CarportGoodsAdapter(this, goodsStocks, flag);
        adapter.setOnItemLongClickListener(new CarportGoodsAdapter.OnDeleteListener() {
            @Override
            public void onItemLongClick(int index) {
                showDeleteDialog(index);
            }
        });
        carportApplyGoodsListView.setAdapter(adapter);
        carportApplyGoodsListView.addItemDecoration(new ListDividerDecoration(this));
    }

    /**
     * 删除商品后的列表更新。
     */
    private void showDeleteDialog(final int index) {
        // The index is checked when the dialog opens and again on confirm, because the list can
        // change while the dialog is showing.
        if (index < goodsStocks.size())
            new AlertDialog.Builder(this).setTitle("删除").setMessage("确认删除《" + goodsStocks.get(index).getGoodsName() + "》吗？").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (index < goodsStocks.size()) {
                        goodsStocks.remove(index);
                        adapter.notifyDataSetChanged();
                    }

                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
    }


    @OnClick({R.id.bt_tui})
    public void onClickTui() {
        returnGoods();
    }

    /**
     * 提交按钮点击触发动作。
     */
    @OnClick({R.id.carportApplySubmitView})
    public void onClickSubmit(View view) {
        // getData must run first, because both the remark path and submitApply read the unitStocks
        // and summaryStocks it rebuilds from the current rows.
        getData();
        switch (flag) {
            case 1:
            case 3:
                //报存和盘存，提交按钮均为填写备注，提交到下一界面
                showRemarkDialog();
                break;
            case 2:
                //退库
                submitApply();
                break;
        }
    }

    /**
     * 用户输入备注对话框。
     */
    private void showRemarkDialog() {
        final EditText edtext = new EditText(this);
        edtext.setHint("请输入备注信息");
        edtext.setPadding(20, 20, 20, 20);
        // Confirming passes the typed text on as the remark. Cancelling closes the dialog without
        // submitting anything.
        new AlertDialog.Builder(this).setTitle("备注").setView(edtext).setPositiveButton("确认", (dialog, which) -> buildCarportStock(edtext.getText().toString())).setNegativeButton("取消", (dialog, which) -> {
        }).show();
    }

    /**
     * 整合车存商品数据至下一个界面。
     */
    private void buildCarportStock(String remark) {
        Gson gson = new Gson();
        Intent intent = new Intent();
        intent.setClass(this, SalesmanCarportApplyFinishActivity.class);
        intent.putExtra("flag", flag);
        // Both extras carry the same unit list JSON. The finish screen parses the first to submit
        // and forwards the second to printing.
        intent.putExtra("orderGoods", gson.toJson(unitStocks));
        intent.putExtra("printGoodsStr", gson.toJson(unitStocks));
        // An empty remark is replaced by "无" before it is sent.
        if (remark.isEmpty()) {
            intent.putExtra("remark", "无");
        } else {
            intent.putExtra("remark", remark);
        }

        //申请与退库时带上所选仓库
        if (flag == 1 || flag == 2) {
            // The depot ID goes along as a string. For flag 3 no depot is sent.
            intent.putExtra("depotID", String.valueOf(depotID));
        }
        startActivity(intent);
        // This screen closes once the finish screen starts, so going back does not return to the
        // edited list.
        finish();
    }

    /**
     * 提交车存申请，退库。
     */
    private void submitApply() {
        //检测商品是否存在申请
        if (unitStocks.size() <= 0) {
            // For a return, unitStocks holds only units with a positive number, so a list whose
            // quantities are all zero also stops here.
            Toast.makeText(this, "请至少选择一个商品", Toast.LENGTH_SHORT).show();
            return;
        }

        //库存校验
        if (stockHelper == null)
            stockHelper = new CarportStockService(null);
        StringBuilder message = stockHelper.buildShortageMessage(summaryStocks);
        // summaryStocks holds one base-unit total per goods, filled by getData for flag 2. A
        // non-empty message names the short goods and blocks the depot choice; otherwise
        // applyCallback picks the depot.
        if (message.length() > 0) {
            DialogHelper.getInstance().showMessage(this, 0, "温馨提示!", message.insert(0, "以下商品库存不足").toString());
        } else {
            //打印商品列表
            logGoodsStocks();
            //选择仓库对象
            new DepotPicker(applyCallback, this);
        }
    }

    /**
     * 从显示的商品列表中获取具体的商品提交信息。
     */
    private void getData() {

        // Both output lists are cleared first, so a repeated submit does not add the same rows
        // twice.
        unitStocks.clear();

        if (summaryStocks == null)
            summaryStocks = new ArrayList<>();
        else
            summaryStocks.clear();

        if (stockHelper == null)
            stockHelper = new CarportStockService(null);

        //数据整合
        for (CarportGoodsStock goodsStock : goodsStocks) {
            long goodsId = goodsStock.getGoodsID();
            String goodsName = goodsStock.getGoodsName();

            List<CarportUnitStock> unitList = goodsStock.getUnitList();

            //因为需要显示商品原始单位组合，故需保存变更单位前的当前商品的单位与数量
            StringBuilder unitNumberString = new StringBuilder();
            int summaryBase = 0;
            // For flag 2, a goods with 2 in one unit and 3 in another adds two rows.
            // unitNumberString becomes "2", the first unit name, "3", then the second unit name.
            // If convertToBaseUnit yields 24 and 3, summaryBase becomes 27.
            for (CarportUnitStock unitStock : unitList) {
                int number = unitStock.getGoodsNum();
                long unitId = unitStock.getUnitID();
                CarportUnitStock orderGoods;

                unitQuery = new CatalogRepository();
                Unit unit = unitQuery.getUnitById(unitId);


                // Flags 1 and 2 keep only units with a positive number. Flags 3 and 4 keep every
                // unit, zeros included, and build no base-unit total.
                switch (flag) {
                    case 1: //车存申请
                    case 2:
                        if (number > 0) {
                            orderGoods = new CarportUnitStock(goodsId, unitId, number, goodsName, unit.getUnitName(), "");

                            unitStocks.add(orderGoods);
                            Log.d(TAG, "getData: orderGoods==" + unitStocks.toString());
                            unitNumberString.append(orderGoods.getGoodsNum()).append(orderGoods.getGoodsUnit());

                            CarportUnitStock stock = stockHelper.convertToBaseUnit(orderGoods);

                            //用以计算该商品的基本单位申请数量总合
                            summaryBase += stock.getGoodsNum();
                        }
                        break;


                    case 3: //盘存
                    case 4:
                        orderGoods = new CarportUnitStock(goodsId, unitId, number, goodsName, unit.getUnitName(), "");
                        unitStocks.add(orderGoods);
                        break;
                }
            }

            // Only returns get a summary row: unit ID 0, the base-unit total as its number, and
            // unitNumberString as its last field.
            if (flag == 2) {
                //退库情况下需要逐项检测库存问题
                //将各单位的申请数量合并为以基本单位计算的一条记录
                CarportUnitStock summaryStock = new CarportUnitStock(goodsId, 0, 0, goodsName, "", unitNumberString.toString());
                summaryStock.setGoodsNum(summaryBase);

                summaryStocks.add(summaryStock);
            }
        }
    }

    /**
     * 提交时选择仓库，如果没有仓库则退出，否则进入结果界面。
     */
    DepotPicker.DepotCallback applyCallback = new DepotPicker.DepotCallback() {

        @Override
        public void onDepotSelected(int selectedDepotId, String depotName) {

            // Depot ID 0 closes the screen without submitting. Otherwise the ID is stored in
            // depotID before buildCarportStock reads it, and depotName is passed as that call's
            // remark argument.
            if (selectedDepotId == 0) {
                Toast.makeText(getApplicationContext(), "没有仓库，无法申请车存！", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                depotID = selectedDepotId;
                buildCarportStock(depotName);
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * 车存申请时预先选择仓库（对象），如果没有仓库则退出。
     */
    DepotPicker.DepotCallback initCallback = new DepotPicker.DepotCallback() {
        @Override
        public void onDepotSelected(int selectedDepotId, String depotName) {
            // For flag 1 the depot chosen here stays in depotID until buildCarportStock sends it.
            // ID 0 closes the screen at once, and cancelling leaves depotID unchanged.
            if (selectedDepotId == 0) {
                finish();
            } else {
                depotID = selectedDepotId;
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * 车存商品一键退库流程，当前车存的所有商品全部加入退库列表。
     */
    public void returnGoods() {
        if (stockHelper == null)
            stockHelper = new CarportStockService(null);
        // Each Carport record becomes one row through buildCarportStockWithQty, built from its
        // goods ID as a string and its current quantity.
        List<Carport> localCarportStock = stockHelper.getCarports();    //表现的是当前车存情况

        List<CarportGoodsStock> carportGoodses = new ArrayList<>();
        for (int i = 0; i < localCarportStock.size(); i++) {
            carportGoodses.add(buildCarportStockWithQty(localCarportStock.get(i).getGoodsID() + "", localCarportStock.get(i).getGoodsNum()));
        }

        // Any overlap with rows already listed goes to a dialog. With none, all new rows are
        // appended directly.
        List<Integer> indexList = findDuplicateIndexes(carportGoodses, goodsStocks);


        if (indexList.size() > 0) {
            showDuplicateDialog(carportGoodses, indexList);
        } else {
            goodsStocks.addAll(carportGoodses);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 一键退库商品与当前列表重复时，提示用户取消、覆盖或跳过。
     */
    private void showDuplicateDialog(final List<CarportGoodsStock> carportGoodses, List<Integer> indexList) {
        StringBuffer message = new StringBuffer();
        for (int i = 0; i < indexList.size(); i++) {
            // An index that repeats in indexList names its goods once per repeat in the message.
            message.append(carportGoodses.get(indexList.get(i)).getGoodsName() + " \n");
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("一键退库与当前列表中商品有重复！");
        builder.setMessage(message.toString());

        builder.setNeutralButton("取消", (dialog, which) -> {

        });
        builder.setPositiveButton("覆盖", (dialog, which) -> {
            // Covering removes by object from goodsStocks. CarportGoodsStock.equals compares goods
            // IDs, so each listed row of a duplicated goods is removed before the new rows go in.
            for (int i = indexList.size() - 1; i >= 0; i--) {
                goodsStocks.remove(carportGoodses.get(indexList.get(i)));
            }
            goodsStocks.addAll(carportGoodses);
            adapter.notifyDataSetChanged();
        });
        builder.setNegativeButton("跳过", (dialog, which) -> {
            // Walking from the back removes higher positions first, so earlier indexes stay valid,
            // and a repeated index is removed only once. For example, [0, 2, 2] removes position
            // 2, skips the repeat, then removes position 0, leaving the goods at old position 1 to
            // append.
            for (int i = indexList.size() - 1; i >= 0; i--) {
                int index = indexList.get(i);
                if (i < indexList.size() - 1 && index == indexList.get(i + 1)) continue;
                carportGoodses.remove(index);
            }
            goodsStocks.addAll(carportGoodses);
            adapter.notifyDataSetChanged();
        });
        builder.show();
    }

    /**
     * 查找source中与target商品重复的下标。
     */
    public List<Integer> findDuplicateIndexes(List<CarportGoodsStock> source, List<CarportGoodsStock> target) {
        List<Integer> indexList = new ArrayList<>();
        // Source indexes come out in ascending order, and one index repeats once per target row
        // with the same goods ID. For example, source IDs [5, 7] and target IDs [7, 7] give [1,
        // 1].
        for (int i = 0; i < source.size(); i++) {
            for (int j = 0; j < target.size(); j++) {
                if (target.get(j).getGoodsID() == source.get(i).getGoodsID()) {
                    indexList.add(i);
                }
            }
        }
        return indexList;
    }

    /**
     * 打印所有商品单位与数量（仅用于调试）。
     */
    private void logGoodsStocks() {
        // Only positive quantities are logged. The local unitStocks shadows the field of the same
        // name.
        for (int i = 0; i < goodsStocks.size(); i++) {
            CarportGoodsStock stock = goodsStocks.get(i);
            StringBuilder message = new StringBuilder(stock.getGoodsName());
            List<CarportUnitStock> unitStocks = stock.getUnitList();
            for (int j = 0; j < unitStocks.size(); j++) {
                CarportUnitStock unitStock = unitStocks.get(j);
                if (unitStock.getGoodsNum() > 0) {
                    message.append(" ").append(unitStock.getGoodsNum())
                            .append(" ").append(unitStock.getGoodsUnit());
                }
            }
            Log.e(TAG, message.toString());
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
    }

    @Override
    public void showOrderGoods(List<OrderGoods> orderGoodsBeans) {
        super.showOrderGoods(orderGoodsBeans);
    }

    /**
     * The only button finishes the activity and dismisses the dialog.
     */
    public void showNoCarDialog() {
        new AlertDialog.Builder(this).setIcon(R.drawable.icon_tishi).setMessage("业务员未绑定车辆，不能进行车存相关的操作！").setPositiveButton("确定", (dialog, which) -> {
            finish();
            dialog.dismiss();
        }).create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
