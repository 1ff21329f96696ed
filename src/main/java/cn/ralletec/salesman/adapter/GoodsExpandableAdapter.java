/*
 * Feeds brands as groups and their goods as children to an ExpandableListView, with an optional
 * filter that hides goods without stock and a multi-select kept as goods-ID strings in
 * checkedGoodsIds. getChildrenCount and getChild both read through visibleGoods, so the child
 * count and child positions refer to the same filtered sequence. updateStock merges new stock
 * numbers into the goods objects, hands the stock map to MainApp and redraws the list. Stock text
 * is shown only when the adapter was built with showCarport set to true.
 */
package cn.ralletec.salesman.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.salesman.data.BaseBrand;
import cn.ralletec.salesman.data.BaseGoods;
import cn.ralletec.salesman.data.CarportBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsExpandableAdapter extends BaseExpandableListAdapter {
    private List<BaseBrand> brands;
    /**
     * Set from the constructor's showCarport. When false, getChildView never touches the stock
     * views, so they keep their inflated state.
     */
    private boolean showStock = false;
    /**
     * Public so callers can read the selection. A row tap toggles its goods ID here, and
     * getChildView rebuilds every checkbox from this list, so the selection survives scrolling.
     */
    public ArrayList<String> checkedGoodsIds = new ArrayList<>();

    public GoodsExpandableAdapter(List<BaseBrand> brands, boolean showCarport) {
        this.brands = brands;
        this.showStock = showCarport;
    }

    /**
     * Mode 0 shows all goods and mode 1 hides goods whose stock text is empty. Setting the mode
     * does not redraw the list; the new mode takes effect at the next refresh.
     */
    private int filterMode = 0;

    public void setFilterMode(int mode) {
        this.filterMode = mode;
    }

    @Override
    public int getGroupCount() {
        return brands.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return visibleGoods(groupPosition).size();
    }

    /**
     * The filtered list is rebuilt on every call. For example, stock texts "5", "", "3" give two
     * visible goods, and child position 1 is the third goods in the brand's list.
     */
    private List<BaseGoods> visibleGoods(int groupPosition) {
        List<BaseGoods> goodsList = brands.get(groupPosition).getGoodsList();
        // Mode 1 drops goods that have no stock from a copy; the brand's own list is untouched
        if (filterMode == 1) {
            goodsList = new ArrayList<>(goodsList);
            // Walking backwards means remove(i) does not shift the items that are still to be
            // checked.
            for (int i = goodsList.size() - 1; i >= 0; i--) {
                if (goodsList.get(i).getStockNum().length() <= 0) {
                    goodsList.remove(i);
                }
            }
        }
        return goodsList;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return brands.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<BaseGoods> goodsList = visibleGoods(groupPosition);
        return goodsList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a goods item gets a different id when the filter or the data
        // moves it.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group row is inflated anew on every call instead of reusing convertView.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.alert_brand, parent, false);
        final BrandViewHolder holder = new BrandViewHolder();
        final BaseBrand brand = brands.get(groupPosition);
        holder.idView = convertView.findViewById(R.id.alert_brand_id);
        holder.idView.setText(String.valueOf(brand.getBrandID()));
        holder.nameView = convertView.findViewById(R.id.alert_brand_name);
        holder.nameView.setText(brand.getBrandName());
        holder.arrowView = convertView.findViewById(R.id.alert_brand_img);
        // The arrow points down by default and up when the group is expanded.
        int resId = R.mipmap.icon_arrow_bottom;
        if (isExpanded) {
            resId = R.mipmap.icon_arrow_top;
        }
        holder.arrowView.setImageResource(resId);

        return convertView;
    }

    public class BrandViewHolder {
        public TextView idView;
        public TextView nameView;
        public ImageView arrowView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GoodsViewHolder holder = null;
        // New views are inflated with a holder stored in their tag; recycled views take the holder
        // back from the tag, so findViewById runs once per view.
        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ic_alert_goods, parent, false);
            holder = new GoodsViewHolder();
            holder.container = convertView.findViewById(R.id.alert_goods_container);
            holder.checkBox = convertView.findViewById(R.id.alert_goods_checkbox);
            holder.nameView = convertView.findViewById(R.id.alert_goods_name);
            holder.stockView = convertView.findViewById(R.id.alert_goods_instock);
            holder.orderStockView = convertView.findViewById(R.id.alert_goods_order_stock);

            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        final BaseGoods goods = (BaseGoods) getChild(groupPosition, childPosition);
        final String goodsId = String.valueOf(goods.getGoodsID());
        holder.nameView.setText(goods.getGoodsName());
        // Each stock line is shown only when its text is non-empty and is hidden otherwise.
        if (showStock) {
            // 实际库存
            if (goods.getStockNum().length() > 0) {
                holder.stockView.setText(goods.getStockNum() + "（实际库存）");
                holder.stockView.setVisibility(View.VISIBLE);
                holder.stockView.setSelected(true);
            } else {
                holder.stockView.setVisibility(View.GONE);
            }
            // 准库存
            if (goods.getStockOrderNum().length() > 0) {
                holder.orderStockView.setText(goods.getStockOrderNum() + "（准库存）");
                holder.orderStockView.setVisibility(View.VISIBLE);
                holder.orderStockView.setSelected(true);
            } else {
                holder.orderStockView.setVisibility(View.GONE);
            }
        }

        // A final copy lets the anonymous click listener reach the holder.
        final GoodsViewHolder finalHolder = holder;
        // The listener is replaced on every bind, so a recycled row toggles the goods it currently
        // shows. A tap updates both the ID list and the checkbox at once, without a list refresh.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkedGoodsIds.contains(goodsId)) {
                    checkedGoodsIds.add(goodsId);
                    finalHolder.checkBox.setChecked(true);
                } else {
                    checkedGoodsIds.remove(goodsId);
                    finalHolder.checkBox.setChecked(false);
                }
            }
        });

        // The checkbox is restored from checkedGoodsIds on every bind, because a recycled view
        // still carries the previous row's checked state.
        if (checkedGoodsIds.contains(goodsId)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    public class GoodsViewHolder {
        public LinearLayout container;
        public CheckBox checkBox;
        public TextView nameView;
        public TextView stockView;
        public TextView orderStockView;
    }

    /**
     * Stocks are indexed by goods ID, and a later duplicate replaces an earlier one. Goods missing
     * from stocks keep their old stock text. The final notifyDataSetChanged redraws the list and,
     * in mode 1, applies the filter again to the new stock values.
     */
    public void updateStock(List<CarportBean> stocks) {
        Map<Long, CarportBean> stockMap = new HashMap<>();
        for (int i = 0; i < stocks.size(); i++) {
            CarportBean carport = stocks.get(i);
            stockMap.put(carport.getGoodsID(), carport);
        }

        MainApp.setCarports(stockMap);
        for (int i = 0; i < brands.size(); i++) {
            List<BaseGoods> goodsList = brands.get(i).getGoodsList();
            for (int j = 0; j < goodsList.size(); j++) {
                BaseGoods goods = goodsList.get(j);
                long goodsId = goods.getGoodsID();
                if (stockMap.containsKey(goodsId)) {
                    goods.setStockNum(stockMap.get(goodsId).getReadNum());
                    goods.setStockOrderNum(stockMap.get(goodsId).getOrderReadNum());
                }
            }
        }
        this.notifyDataSetChanged();
    }
}
