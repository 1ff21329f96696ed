/*
 * Lists goods with name, order quantity and price per unit, and lets the user select rows by
 * tapping them. Selection is kept in the adapter as a list of unit IDs rather than on the goods
 * objects, so it survives view recycling. Each bind restores the checkbox from that list, and the
 * caller reads the result through getSelectedIds.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.data.ShopGoods;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsAdapter extends RecyclerView.Adapter<ShopGoodsAdapter.ShopGoodsViewHolder> {
    private Context context = null;
    private List<ShopGoods> goods = null;

    class ShopGoodsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container = null;
        private CheckBox checkBox = null;
        private TextView goodsNameView = null;
        private TextView priceView = null;
        private TextView numView = null;

        public ShopGoodsViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.container);
            checkBox = view.findViewById(R.id.isSelected);
            goodsNameView = view.findViewById(R.id.goodsName_value);
            priceView = view.findViewById(R.id.price_value);
            numView = view.findViewById(R.id.num_value);
        }

        /**
         * Quantity and price are joined with the unit name; for example, order number 3 and unit
         * box give "3box", and price 12 gives "12元/box".
         */
        public void bind(ShopGoods goods) {
            numView.setText(goods.getOrderNum() + goods.getGoodsUnit());
            priceView.setText(goods.getOrderPrice() + "元/" + goods.getGoodsUnit());
            goodsNameView.setText(goods.getGoodsName());

            // The checkbox state comes only from selectedIds, so a recycled view never keeps the
            // previous row's tick.
            if (selectedIds.contains(goods.getUnitID())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Mode 0 hides the checkbox, but the row still toggles selection when tapped because
            // the container listener is set in every mode.
            if (mode == 0) {
                checkBox.setVisibility(View.GONE);
            }
            // The checkbox ignores taps itself, so the container listener below is the single
            // place that flips it and updates selectedIds at the same time.
            checkBox.setClickable(false);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        // Long.valueOf makes this call List.remove(Object), so the ID is removed
                        // by value instead of being treated as an index.
                        selectedIds.remove(Long.valueOf(goods.getUnitID()));
                    } else {
                        checkBox.setChecked(true);
                        selectedIds.add(Long.valueOf(goods.getUnitID()));
                    }
                }
            });
        }
    }

    private int mode = 1;

    /**
     * Returns the live selection list, in tap order, not a copy.
     */
    public List<Long> getSelectedIds(){
        return selectedIds;
    }

    private List<Long> selectedIds = new ArrayList<>();

    public ShopGoodsAdapter(Context context, List<ShopGoods> goods, int mode) {
        this.context = context;
        this.goods = goods;
        this.mode = mode;
    }


    @Override
    public void onBindViewHolder(ShopGoodsViewHolder holder, int position) {
        holder.bind(this.goods.get(position));
    }

    @Override
    public int getItemCount() {
        if (goods != null) {
            return goods.size();
        }
        return 0;
    }

    @Override
    public ShopGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.activity_shop_detail_goods_item, parent, false);
        return new ShopGoodsViewHolder(view);
    }
}
