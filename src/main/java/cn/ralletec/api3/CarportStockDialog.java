/*
 * Shows one carport goods record in a non-cancelable dialog: its name, its read number and a
 * horizontal list of units whose quantities the user edits. The constructor inflates the layout,
 * builds the dialog and fills it through initViews, so every view field is set before show is
 * called. On confirm, collectStockList reads the quantities back from the unit rows on screen into
 * the same CarportGoodsStock object. The result then goes to the GoodsStockView listener and the
 * dialog closes; cancel only closes it.
 */
package cn.ralletec.api3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.common.activity.GoodsStockView;
import cn.ralletec.salesman.adapter.CarportUnitAdapter;
import cn.ralletec.salesman.data.CarportGoodsStock;
import cn.ralletec.salesman.data.CarportUnitStock;

import java.util.ArrayList;
import java.util.List;

/**
 * 车库库存对话框
 */
public class CarportStockDialog implements View.OnClickListener {

    TextView goodsNameView;
    TextView readNumView;
    RecyclerView unitRecycler;
    Button confirmButton, cancelButton;

    Context context;
    Dialog dialog;
    View dialogView;
    GoodsStockView listener;
    CarportUnitAdapter unitAdapter;            //单位适配器

    //展示的商品
    CarportGoodsStock goodsStock = null;

    //构造函数
    public CarportStockDialog(Context context, CarportGoodsStock carportGoodsStock, GoodsStockView listener) {
        this.context = context;
        this.goodsStock = carportGoodsStock;
        this.listener = listener;
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_carport_stock, null);
        // Not cancelable, so the back key and outside touches leave it open; only the two buttons
        // dismiss it.
        dialog = new AlertDialog.Builder(context).setView(dialogView).setCancelable(false).create();
        //初始化
        initViews();
    }

    //获取车库库存列表
    public List<CarportGoodsStock> collectStockList() {
        List<CarportGoodsStock> carportGoodsStockList = new ArrayList<>();
        // The unit adapter was built on this same list, so an adapter position indexes it
        // directly.
        List<CarportUnitStock> carportUnitStockList = goodsStock.getUnitList();
        // Only child views attached to the RecyclerView are counted; a unit whose row is not laid
        // out keeps its earlier goodsNum.
        int count = unitRecycler.getChildCount();

        for (int i = 0; i < count; i++) {
            // Each child is matched to its unit by the child's adapter position.
            View itemView = unitRecycler.getChildAt(i);
            int position = unitRecycler.getChildAdapterPosition(itemView);
            // A row that is being removed or is not yet bound has no adapter position and is
            // skipped.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            CarportUnitStock carportUnitStock = carportUnitStockList.get(position);
            //单位ID
            TextView unitIDView = itemView.findViewById(R.id.text_carport_stock_goods_quantity);
            // The unit ID is parsed from the text the unit adapter writes there, so that field must
            // show a number or parseLong throws.
            Long unitID = Long.parseLong(unitIDView.getText().toString());
            //商品数量
            TextView goodsTxt = itemView.findViewById(R.id.edit_carport_unit_quantity);
            // An empty quantity field counts as 0; other non-numeric text makes parseInt throw,
            // since nothing catches it here.
            int goodsNum = 0;
            if (!goodsTxt.getText().toString().isEmpty()) {
                goodsNum = Integer.parseInt(goodsTxt.getText().toString());
            }
            // The quantity is written only when the row's parsed ID matches the unit found at that
            // adapter position.
            if (carportUnitStock.getUnitID() == unitID) {
                carportUnitStock.setGoodsNum(goodsNum);
            }
        }
        // The returned list always holds exactly one element, the same goodsStock object updated
        // in place.
        carportGoodsStockList.add(goodsStock);
        return carportGoodsStockList;
    }

    //初始化车库库存对话框上的数据
    public void initViews() {
        //商品名称
        goodsNameView = dialogView.findViewById(R.id.tv_goods_name);
        goodsNameView.setText(goodsStock.getGoodsName());
        //读取量
        readNumView = dialogView.findViewById(R.id.tv_stock_confirm);
        readNumView.setText(goodsStock.getReadNum());
        List<CarportUnitStock> carportUnitList = goodsStock.getUnitList();
        //单位列表适配器
        unitRecycler = dialogView.findViewById(R.id.rcv_carport_unit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        unitRecycler.setLayoutManager(layoutManager);
        unitAdapter = new CarportUnitAdapter(context, carportUnitList);
        unitRecycler.setAdapter(unitAdapter);

        //库存确定按钮
        confirmButton = dialogView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);

        //取消按钮
        cancelButton = dialogView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
    }

    //显示对话框
    public void show() {
        dialog.show();
        // AlertDialog may set these flags while it is first shown, so they are cleared after
        // show() to let the dialog's text fields take focus and bring up the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    //点击事件
    @Override
    public void onClick(View view) {
        //取消
        if (view.getId() == R.id.btn_cancel) {
            dialog.dismiss();
        }
        //库存确定
        if (view.getId() == R.id.btn_confirm) {
            //库存数据
            List<CarportGoodsStock> carportGoodsStockList = collectStockList();
            // The listener gets the list before dismiss, so it runs while the dialog is still
            // showing.
            listener.showCarportStock(carportGoodsStockList);
            dialog.dismiss();
        }
    }
}
