/*
 * Feeds an ExpandableListView with brands as groups and their returned goods as children. Each
 * ShopReturnGoods group shows its brand name with an up or down arrow, and each child shows a
 * ShopGoods name with its number and unit. Both levels reuse inflated views by keeping a small
 * holder in each view's tag, and IDs are simply positions.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralletec.R;
import cn.ralletec.data.ShopGoods;
import cn.ralletec.salesman.data.ShopReturnGoods;

import java.util.List;

public class ShopReturnGoodsAdapter extends BaseExpandableListAdapter {
    private Context context = null;
    private List<ShopReturnGoods> groups = null;

    public ShopReturnGoodsAdapter(Context context, List<ShopReturnGoods> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public Object getChild(int i, int i1) {
        return this.groups.get(i).getShopGoodsList().get(i1);
    }

    @Override
    public long getChildId(int i, int i1) {
        // Child IDs are positions inside their group, so the same ID appears under every group
        // that has that many children.
        return i1;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            // Inflated without a parent, so the layout params of the layout's root are not
            // applied. The holder is stored in the tag so a reused view skips findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_shop_sign_in_goods_child, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final ShopGoods goods = this.groups.get(i).getShopGoodsList().get(i1);
        childViewHolder.nameView.setText(goods.getGoodsName());
        // Number and unit are concatenated; for example, 5 and box give "5box".
        childViewHolder.numView.setText(goods.getGoodsNum() + goods.getGoodsUnit());
        return convertView;
    }

    class ChildViewHolder {
        TextView nameView;
        TextView numView;

        ChildViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.goods_name);
            numView = (TextView) view.findViewById(R.id.return_num);
        }
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group must have a non-null goods list. Only a null group list is handled, and that
        // check is in getGroupCount.
        return this.groups.get(i).getShopGoodsList().size();
    }

    @Override
    public Object getGroup(int i) {
        return this.groups.get(i);
    }

    @Override
    public int getGroupCount() {
        if (this.groups == null)
            return 0;
        return this.groups.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_shop_sign_in_goods_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        final ShopReturnGoods goods = (ShopReturnGoods) this.groups.get(i);
        groupViewHolder.brandView.setText(goods.getBrandName());
        // The arrow points up while the group is expanded and down while it is collapsed. It is
        // set on every call because group views are reused.
        int resourceId = isExpanded ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down;
        groupViewHolder.iconView.setImageResource(resourceId);
        return convertView;
    }

    class GroupViewHolder {
        TextView brandView;
        ImageView iconView;

        GroupViewHolder(View view) {
            brandView = (TextView) view.findViewById(R.id.brand_name);
            iconView = (ImageView) view.findViewById(R.id.arrow);
        }
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children cannot be selected, so the list delivers no child clicks.
        return false;
    }
}
