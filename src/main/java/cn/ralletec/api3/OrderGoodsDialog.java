/*
 * Shows a goods item looked up by ID in a non-cancelable dialog with its name, a stock figure and
 * one row per unit where the user picks a unit, a price and a quantity. When stockMode is 0 the
 * stock comes from the local goods record. Otherwise the field is cleared and fetchDepotStock asks
 * the order repository, whose observer later writes the returned read number into the stock view.
 * On confirm, collectOrderGoods turns each row on screen with a parsable price and a non-zero
 * quantity into an OrderGoods, and that list goes to the listener before the dialog closes.
 */
package cn.ralletec.api3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.common.activity.GoodsStockView;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.data.Unit;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.business.OrderRepository;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.UnitSpinnerAdapter;
import cn.ralletec.salesman.bean.GetGoodsDepotBean;
import cn.ralletec.salesman.data.BaseGoods;
import cn.ralletec.salesman.data.CarportBean;
import cn.ralletec.salesman.data.OrderGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单库存对话框
 */
public class OrderGoodsDialog implements View.OnClickListener {

    private TextView goodsNameView, stockView;
    private Button confirmButton, cancelButton;
    private RecyclerView unitRecycler;                // 单位列表
    private UnitSpinnerAdapter unitSpinnerAdapter;            // 单位适配器
    private Context context;
    private Dialog dialog;
    private View dialogView;
    private GoodsStockView listener;
    private long goodsId = 0;                // 商品ID
    private BaseGoods goods = null;              // 存储商品
    private int priceLevel = 0;                // 价格级别
    private int stockMode = 0;                // 库存模式

    // 商品读数
    private String readNum = "";
    // 车下库存回调
    private ProgressObserver depotCallback;
    // 商品资料库
    private CatalogRepository goodsRepo = new CatalogRepository();

    //构造函数
    public OrderGoodsDialog(Context context, long goodsId, int priceLevel, int stockMode, GoodsStockView listener) {
        // The callback is built before initViews because initViews may call fetchDepotStock, which
        // hands depotCallback to the repository; built later, the field would still be null at
        // that call.
        this.depotCallback = new ProgressObserver<GetGoodsDepotBean>() {
            @Override
            public void onNext(GetGoodsDepotBean bean) {
                super.onNext(bean);
                // 状态成功 && 至少一条数据
                if ((bean.getStatus() == 1) && (bean.getGoodsList().size() > 0)) {
                    // 读数
                    CarportBean carport = (CarportBean) bean.getGoodsList().get(0);
                    // Only the first entry is used, and it is cast to CarportBean; an entry of
                    // another type throws ClassCastException.
                    readNum = carport.getReadNum();
                    //显示读数
                    stockView.setText(readNum);
                }
            }
        };
        this.context = context;
        this.goodsId = goodsId;
        this.priceLevel = priceLevel;
        this.stockMode = stockMode;
        this.listener = listener;
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_order_goods, null);
        dialog = new AlertDialog.Builder(context).setView(dialogView).setCancelable(false).create();
        initViews();
    }

    //初始化下单库存对话框上的数据
    public void initViews() {
        // The record must exist: goods is dereferenced right below and again in collectOrderGoods.
        goods = goodsRepo.getGoodsById(goodsId);
        //商品名称
        goodsNameView = dialogView.findViewById(R.id.tv_goods_name_order);
        goodsNameView.setText(goods.getGoodsName());
        //商品库存
        stockView = dialogView.findViewById(R.id.tv_goods_stock_order);
        // Mode 0 shows the stock on the local record; any other value is also passed to
        // fetchGoodsDepot as the mode.
        if (stockMode == 0) {
            stockView.setText(goods.getStockNum());
        } else {
            //先清空原有的读数->再由回调函数显示
            stockView.setText("");
            //经销商车下库存
            fetchDepotStock();
        }
        List<Unit> unitList = goods.getUnitList();
        //单位列表适配器
        unitRecycler = dialogView.findViewById(R.id.rcv_unit_order);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        unitRecycler.setLayoutManager(layoutManager);
        // collectOrderGoods later reads back the tags, spinner and text fields inside each row
        // this adapter creates.
        unitSpinnerAdapter = new UnitSpinnerAdapter(context, unitList, priceLevel);
        unitRecycler.setAdapter(unitSpinnerAdapter);

        //库存确定按钮
        confirmButton = dialogView.findViewById(R.id.btn_confirm_order);
        confirmButton.setOnClickListener(this);

        //取消按钮
        cancelButton = dialogView.findViewById(R.id.btn_cancel_order);
        cancelButton.setOnClickListener(this);
    }

    //显示对话框
    public void show() {
        dialog.show();
        // AlertDialog may set these flags while it is first shown, so they are cleared after
        // show() to let the unit rows' text fields take focus and bring up the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    //点击事件
    @Override
    public void onClick(View view) {
        //库存确定
        if (view.getId() == R.id.btn_confirm_order) {
            //库存数据
            List<OrderGoods> orderGoodsList = collectOrderGoods();
            listener.showOrderGoods(orderGoodsList);
            dialog.dismiss();
        }
        //取消
        if (view.getId() == R.id.btn_cancel_order) {
            dialog.dismiss();
        }
    }

    //获取下单商品列表
    public List<OrderGoods> collectOrderGoods() {
        List<Unit> unitList = goods.getUnitList();
        List<OrderGoods> orderGoodsList = new ArrayList<>();
        // Only rows attached to the RecyclerView are read, so the result covers the rows currently
        // laid out.
        int count = unitRecycler.getChildCount();

        //1-遍历所有的单位
        for (int i = 0; i < count; i++) {
            View unitView = unitRecycler.getChildAt(i);

            //2-获取各个单位的信息
            //价格类型ID
            ImageView unitTypeImage = unitView.findViewById(R.id.adapter_choose_unit_btn_plus);
            // Both image tags must hold Integers; a null or another type makes these casts throw.
            int unitType = (int) unitTypeImage.getTag();
            //库存模式
            ImageView stockModeImage = unitView.findViewById(R.id.adapter_choose_unit_btn_minus);
            int stockModeID = (int) stockModeImage.getTag();
            //单位ID
            Spinner unitSpinner = unitView.findViewById(R.id.adapter_choose_unit_spinner);
            // The spinner's selected Unit supplies the ID and name, not the row's position in
            // unitList.
            Unit unit = (Unit) unitSpinner.getSelectedItem();
            long unitID = unit.getUnitID();
            String unitName = unit.getUnitName();
            EditText et_goods_price = unitView.findViewById(R.id.adapter_choose_unit_price);
            EditText et_year_num = unitView.findViewById(R.id.adapter_choose_unit_number);
            double price;
            double goodsNum = 0d;
            // A row whose price (an empty one included) or quantity is not a number is skipped.
            try {
                price = Double.parseDouble(et_goods_price.getText().toString());
                // An empty quantity leaves goodsNum at 0, so the row is dropped below: price "3.5"
                // with quantity "" gives no OrderGoods.
                if (!et_year_num.getText().toString().isEmpty()) {
                    goodsNum = Double.parseDouble(et_year_num.getText().toString());
                }
            } catch (NumberFormatException e) {
                continue;
            }

            //3-仅保存有数量的单位
            if (goodsNum != 0) {
                // Any non-zero quantity is kept, negatives included; goodsNum is passed twice,
                // while goodsId and the goods name come from the dialog rather than the row.
                OrderGoods orderGoods = new OrderGoods(0, unitID, unitType, stockModeID, goodsId, goods.getGoodsName(), goodsNum, goodsNum, unitName, price, 0, "", 0xFF, 0);
                // Each OrderGoods gets the whole unit list of the goods, not only its chosen unit.
                orderGoods.setUnitList(unitList);
                orderGoodsList.add(orderGoods);
            }
        }
        return orderGoodsList;
    }

    //取经销商车下库存
    public void fetchDepotStock() {
        // A new repository is made for each fetch; the result arrives through depotCallback, which
        // updates stockView whenever it fires.
        OrderRepository repository = new OrderRepository(null);
        repository.fetchGoodsDepot(goodsId, stockMode, depotCallback);
    }
}
