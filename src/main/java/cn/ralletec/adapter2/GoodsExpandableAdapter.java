/*
 * Feeds an ExpandableListView in which each brand is a group and that brand's goods are its
 * children. Group rows show the brand name and an icon that depends on whether the group is
 * expanded. Child rows show a checkbox with the goods name and a quantity. Tapping a child flips
 * the selected flag on the goods bean itself and redraws the list, so the selection lives in the
 * data list that getBrandList returns. Rows are recycled through holder objects kept in each
 * view's tag.
 */
package cn.ralletec.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralletec.R;
import cn.ralletec.driver.bean.GetGoodsListBean;

import java.util.List;

public class GoodsExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Stays null until setBrandList is called. While it is null the list shows no groups.
     */
    private List<GetGoodsListBean.BrandListBean> brandList;

    public void setBrandList(List<GetGoodsListBean.BrandListBean> brandList) {
        this.brandList = brandList;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the bean straight from the nested lists, with no bounds check. The indices come
        // from the list view and stay within the reported counts.
        return brandList.get(groupPosition).getGoodsList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is just the child's index inside its group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GoodsChildViewHolder holder;
        // A recycled view already carries its holder in its tag. A fresh view is inflated and
        // tagged once, so findViewById runs once per view.
        if (convertView != null) {
            holder = (GoodsChildViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false);
            holder = new GoodsChildViewHolder(convertView);
            convertView.setTag(holder);
        }

        final GetGoodsListBean.BrandListBean.GoodsListBean goodsListBean = brandList.get(groupPosition).getGoodsList().get(childPosition);
        holder.selectCheckBox.setText(goodsListBean.getGoodsName());
        // The checked state is set on every bind, because a recycled view still shows the previous
        // row's state.
        holder.selectCheckBox.setChecked(goodsListBean.isSelect());
        holder.quantityView.setText(goodsListBean.getReadNum());

        // The listener is replaced on each bind and changes the bean, not the checkbox.
        // notifyDataSetChanged then redraws, so the checkbox matches the bean. For example,
        // tapping an unselected item sets isSelect to true, and the redraw shows it checked.
        holder.itemContainer.setOnClickListener(view -> {
            goodsListBean.setSelect(!goodsListBean.isSelect());
            notifyDataSetChanged();
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every brand needs a non-null goods list, since its size is read directly.
        return brandList.get(groupPosition).getGoodsList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return brandList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null brand list gives zero groups, so the list view asks for no group or child views.
        return brandList != null ? brandList.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BrandGroupViewHolder holder;
        if (convertView != null) {
            holder = (BrandGroupViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_group_list, parent, false);
            holder = new BrandGroupViewHolder(convertView);
            convertView.setTag(holder);
        }

        final GetGoodsListBean.BrandListBean brandListBean = brandList.get(groupPosition);
        holder.brandNameView.setText(brandListBean.getBrandName());

        // isExpanded comes from the list view on every redraw, so the icon follows expand and
        // collapse without any state kept here.
        int iconId = isExpanded ? R.drawable.group_expanded : R.drawable.group_collapsed;
        holder.indicatorIcon.setImageResource(iconId);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns the same list the adapter displays, with the selection flags set by taps, so callers
     * can read which goods were picked.
     */
    public List<GetGoodsListBean.BrandListBean> getBrandList() {
        return brandList;
    }

    /**
     * Holds the brand name view and the indicator icon for one group row.
     */
    public class BrandGroupViewHolder {
        public TextView brandNameView;
        public ImageView indicatorIcon;

        public BrandGroupViewHolder(View view) {
            TextView brandTypeView = (TextView) view.findViewById(R.id.tv_brand_type);
            brandNameView = (TextView) view.findViewById(R.id.tv_brand_name);
            indicatorIcon = (ImageView) view.findViewById(R.id.iv_indicator);
        }
    }

    /**
     * Holds the checkbox, the quantity view and the clickable container for one child row.
     */
    public class GoodsChildViewHolder {
        public CheckBox selectCheckBox;
        public TextView quantityView;
        public LinearLayout itemContainer;

        public GoodsChildViewHolder(View view) {
            selectCheckBox = (CheckBox) view.findViewById(R.id.checkbox_select);
            quantityView = (TextView) view.findViewById(R.id.tv_stock);
            itemContainer = (LinearLayout) view.findViewById(R.id.ll_item_container);
        }
    }
}
