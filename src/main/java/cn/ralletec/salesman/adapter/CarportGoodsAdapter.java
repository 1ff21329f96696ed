/*
 * Shows a list of goods where each row has the goods ID, the name, an optional read quantity and a
 * nested horizontal list of the goods' units handled by CarportUnitStockAdapter. The goods list
 * can be given at construction or grown later through addGoods, and getGoods hands back the same
 * list the rows are drawn from. One NumberKeypadPopup is created per adapter and passed to every
 * nested unit adapter. A long press on a row is forwarded to an optional OnDeleteListener with the
 * row's position.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.common.widget.NumberKeypadPopup;
import cn.ralletec.salesman.data.CarportGoodsStock;
import cn.ralletec.salesman.data.CarportUnitStock;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽屉商品列表适配器
 */
public class CarportGoodsAdapter extends RecyclerView.Adapter<CarportGoodsAdapter.CarportGoodsViewHolder> {
    private Context context = null;
    private List<CarportGoodsStock> goods = null;
    /**
     * Built once in the constructor and shared by the nested unit adapter of every row, not
     * created per row.
     */
    NumberKeypadPopup loadingDialog = null;
    /**
     * In mode 4, onBindViewHolder skips writing readNumView, so that view keeps whatever text the
     * layout or an earlier bind left in it.
     */
    private int mode = 1;

    /**
     * @param mode 为 4 时不显示已读数量
     */
    public CarportGoodsAdapter(Context context, List<CarportGoodsStock> goods, int mode) {
        this.mode = mode;
        this.goods = goods;
        this.context = context;
        loadingDialog = new NumberKeypadPopup(context);
    }

    /**
     * 添加一组抽屉商品
     */
    public void addGoods(List<CarportGoodsStock> goods) {
        // A null list is replaced by a new one so that appending also works when the adapter was
        // built without goods. The whole list is redrawn afterwards.
        if (this.goods == null) {
            this.goods = new ArrayList<>();
        }

        for (CarportGoodsStock goodsStock : goods) {
            this.goods.add(goodsStock);
        }

        notifyDataSetChanged();
    }

    /**
     * 获取当前抽屉商品列表
     */
    public List<CarportGoodsStock> getGoods() {
        // Returns the live list, not a copy, so a change made by the caller shows up on the next
        // redraw. Creating the list lazily means callers never receive null.
        if (this.goods == null) {
            this.goods = new ArrayList<>();
        }
        return this.goods;
    }

    @Override
    public CarportGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.activity_apply_carport_out_item, parent, false);
        return new CarportGoodsViewHolder(v);
    }


    class CarportGoodsViewHolder extends RecyclerView.ViewHolder {
        private TextView goodsIdView = null;
        private TextView goodsNameView = null;
        private TextView readNumView = null;
        private RecyclerView unitListView = null;
        private LinearLayout container = null;

        public CarportGoodsViewHolder(View view) {
            super(view);
            goodsIdView = view.findViewById(R.id.goodsID_value);
            goodsNameView = view.findViewById(R.id.goodsName_value);
            readNumView = view.findViewById(R.id.readNum_value);
            unitListView = view.findViewById(R.id.unit_list);
            container = view.findViewById(R.id.container);
        }
    }

    public interface OnDeleteListener {
        void onItemLongClick(int position);
    }

    /**
     * Optional; while it is unset, long presses are not consumed.
     */
    private OnDeleteListener listener;

    public void setOnItemLongClickListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CarportGoodsViewHolder holder, final int position) {
        // 取得商品信息
        CarportGoodsStock goodsStock = goods.get(position);
        long goodsID = goodsStock.getGoodsID();
        String goodsName = goodsStock.getGoodsName();
        String readNum = goodsStock.getReadNum();
        holder.goodsIdView.setText(String.valueOf(goodsID));
        holder.goodsNameView.setText(goodsName);
        if (mode != 4) {
            // readNum must be non-null; an empty string is shown as 0.
            if (readNum.isEmpty()) {
                holder.readNumView.setText("0");
            } else {
                holder.readNumView.setText(readNum);
            }
        }
        // 商品单位列表处理
        List<CarportUnitStock> unitList = goodsStock.getUnitList();
        // Each bind builds a fresh layout manager and unit adapter for the nested list, so a
        // recycled row never shows the previous goods' units.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.unitListView.setLayoutManager(layoutManager);
        CarportUnitStockAdapter adapter = new CarportUnitStockAdapter(context, unitList, loadingDialog);
        holder.unitListView.setAdapter(adapter);

        // Returning true only when a listener exists consumes the press. Otherwise false lets the
        // view fall back to its normal long-press handling.
        holder.container.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(position);
                return true;
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        if (this.goods == null) {
            return 0;
        }
        return this.goods.size();
    }
}
