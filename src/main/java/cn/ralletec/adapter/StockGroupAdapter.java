/*
 * Backs an ExpandableListView of outgoing stock: each TodayOutStockBean is a group header and its
 * getItem list supplies the goods rows. Header and child views are recycled through holders kept
 * in the view tag. setDisplayMode picks which money field children show, and setGroups swaps the
 * whole list and triggers a rebuild. setDisplayMode on its own does not redraw.
 */
package cn.ralletec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetTodayOutStockBean;
import cn.ralletec.boss.bean.TodayOutStockBean;

import java.util.List;

public class StockGroupAdapter extends BaseExpandableListAdapter {


    /**
     * May be null; both count methods then report 0, so no view is ever requested. A group whose
     * getItem returns null throws in getChildrenCount.
     */
    private List<TodayOutStockBean> groups;
    /**
     * Modes 0, 1 and 5 show getTotal_money; every other value shows getTotal_money_samll.
     */
    private int displayMode = 0;


    public StockGroupAdapter(List<TodayOutStockBean> groups) {
        this.groups = groups;
    }

    public void setDisplayMode(int mode){
        this.displayMode = mode;
    }

    @Override
    public int getGroupCount() {
        if (groups == null) return 0;
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groups == null) return 0;
        return groups.get(groupPosition).getItem().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the position itself, not the bean, so callers needing data must index groups
        // directly.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids here are plain positions that shift whenever setGroups changes the list.
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflated with a null root, so layout params on the root of item_group are not
            // applied, unlike the child rows.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        TodayOutStockBean item = groups.get(groupPosition);

        holder.titleView.setText(item.getName());
        // The arrow is set on every bind, so a recycled header never keeps the icon of another
        // group's expanded state.
        int resId = isExpanded ? R.drawable.icon_expansion : R.drawable.icon_shrink;
        holder.arrowView.setImageResource(resId);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_item, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();

        }

        GetTodayOutStockBean.GoodsBean item = groups.get(groupPosition).getItem().get(childPosition);

        holder.nameView.setText(item.getGoods_name());
        holder.numView.setText(item.getRead_num());
        // The mode is read per bind; after setDisplayMode, rows already on screen keep the old
        // field until rebound.
        if (displayMode == 0 || displayMode == 1 || displayMode == 5){
            holder.totalView.setText(item.getTotal_money());
        } else {
            holder.totalView.setText(item.getTotal_money_samll());
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // With false, child click callbacks of the ExpandableListView do not fire for goods rows.
        return false;
    }

    public void setGroups(List<TodayOutStockBean> data) {
        this.groups = data;
        notifyDataSetChanged();
    }

    /**
     * Caches the three child TextViews so recycling skips findViewById; the total is written into
     * R.id.tv_price.
     */
    class ChildViewHolder {
        TextView nameView;
        TextView numView;
        TextView totalView;

        ChildViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_name);
            numView = (TextView) view.findViewById(R.id.tv_num);
            totalView = (TextView) view.findViewById(R.id.tv_price);
        }

    }

    class GroupViewHolder {
        TextView titleView;
        ImageView arrowView;

        GroupViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_name);
            arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
        }
    }
}
