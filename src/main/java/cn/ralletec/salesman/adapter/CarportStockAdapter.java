/*
 * Backs an expandable list in which each group is one brand's stock and each child is one Carport
 * entry from that brand's goods list. Every lookup indexes brandStocks by group position, then the
 * brand's goods list by child position. Group and child views reuse convertView and keep a holder
 * in its tag, so inflation and findViewById run only when the list has no view to recycle.
 * setBrandStocks swaps the whole data set and asks the list to redraw.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralletec.data.Carport;
import cn.ralletec.R;
import cn.ralletec.salesman.data.CarportBrandStock;

import java.util.List;

public class CarportStockAdapter extends BaseExpandableListAdapter {

    private List<CarportBrandStock> brandStocks = null;

    private Context context;

    public CarportStockAdapter(Context context, List<CarportBrandStock> brandStocks) {
        this.brandStocks = brandStocks;
        this.context = context;
    }

    /**
     * Replaces the data by reference and redraws; passing null makes getGroupCount report zero
     * groups.
     */
    public void setBrandStocks(List<CarportBrandStock> brandStocks) {
        this.brandStocks = brandStocks;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return brandStocks.get(groupPosition).getGoodsList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        CarportViewHolder holder;

        // A null convertView means there is nothing to recycle, so item_carport is inflated and
        // its holder cached in the tag; otherwise the holder stored here earlier is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carport, parent, false);
            holder = new CarportViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CarportViewHolder) convertView.getTag();
        }

        Carport carport = brandStocks.get(groupPosition).getGoodsList().get(childPosition);

        holder.goodsNameText.setText(carport.getGoodsName());
        holder.readNumText.setText(carport.getReadNum());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return brandStocks.get(groupPosition).getGoodsList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return brandStocks.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Only the group count guards against a null list. getChildrenCount, getGroup and the view
        // methods index brandStocks directly, so they are only reached for groups below the count
        // returned here.
        return brandStocks == null ? 0 : brandStocks.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BrandViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_carport_brand, null);
            holder = new BrandViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }

        CarportBrandStock stock = brandStocks.get(groupPosition);
        holder.brandNameText.setText(stock.getBrandName());

        // The arrow points down for an expanded brand and right for a collapsed one. It is set on
        // every bind so that a recycled row does not keep another group's arrow.
        int iconRes = isExpanded ? R.drawable.ic_carport_arrow_down : R.drawable.ic_carport_arrow_right;

        holder.brandIconImage.setImageResource(iconRes);

        return convertView;

    }

    /**
     * Ids are plain positions: getGroupId returns the group index and getChildId returns the child
     * index. They therefore stay stable only while the item at each position stays the same.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Every child reports not selectable, so the list does not treat child rows as clickable
     * items.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class CarportViewHolder {

        TextView goodsNameText, readNumText;

        CarportViewHolder(View itemView) {
            goodsNameText = itemView.findViewById(R.id.tv_carport_goods_name);
            readNumText = itemView.findViewById(R.id.tv_read_num);
        }
    }

    class BrandViewHolder {

        TextView brandNameText;
        ImageView brandIconImage;


        BrandViewHolder(View itemView) {
            brandNameText = itemView.findViewById(R.id.tv_brand_name);
            brandIconImage = itemView.findViewById(R.id.iv_brand_icon);
        }
    }
}
