/*
 * Feeds an ExpandableListView with a two-level list: each group is a brand from the held list, and
 * each child is one goods entry in that brand's goods list. Group and child views are recycled
 * through holder objects kept in the view tag, so findViewById runs only when a view is first
 * inflated. The brand list is the only shared state, and setBrands swaps it and asks the list to
 * redraw.
 */
package cn.ralletec.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralletec.R;
import cn.ralletec.driver.bean.GetGoodsListBean;

import java.util.List;

public class BrandGoodsAdapter extends BaseExpandableListAdapter {

    private Context context = null;
    /**
     * May be null, in which case getGroupCount reports zero groups.
     */
    private List<GetGoodsListBean.BrandListBean> brands = null;

    public BrandGoodsAdapter(Context context, List<GetGoodsListBean.BrandListBean> brands){
        this.brands = brands;
        this.context = context;
    }

    /**
     * Replaces the whole list reference and triggers a redraw, so later changes to the old list no
     * longer affect what is shown.
     */
    public void setBrands(List<GetGoodsListBean.BrandListBean> brands){
        this.brands = brands;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return this.brands == null ? 0 : brands.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return this.brands.get(i).getGoodsList().size();
    }

    @Override
    public Object getGroup(int i) {
        return this.brands.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return this.brands.get(i).getGoodsList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {

        BrandGroupHolder holder;
        // A null view means nothing is being recycled, so the view is inflated and its holder is
        // cached in the tag. Otherwise the cached holder is reused.
        if(view == null){
            view = LayoutInflater.from(this.context).inflate(R.layout.item_brand_goods_group, null);
            holder = new BrandGroupHolder(view);
            view.setTag(holder);
        }
        else{
            holder = (BrandGroupHolder) view.getTag();
        }

        GetGoodsListBean.BrandListBean brand = this.brands.get(i);

        holder.brandNameView.setText(brand.getBrandName());

        // The arrow follows the expanded flag: arrowup when the group is open and arrowdown
        // otherwise. Both cases set the image, so a recycled view never keeps the arrow from its
        // previous group.
        int drawableId = R.drawable.arrowdown;
        if(b){
            drawableId = R.drawable.arrowup;
        }
        holder.arrowView.setImageResource(drawableId);

        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {

        GoodsChildHolder holder;
        if(view == null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_brand_goods_child, viewGroup, false);
            holder = new GoodsChildHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (GoodsChildHolder) view.getTag();
        }

        GetGoodsListBean.BrandListBean.GoodsListBean goods = this.brands.get(i).getGoodsList().get(i1);

        holder.goodsNameView.setText(goods.getGoodsName());
        holder.readNumView.setText(goods.getReadNum());

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    /**
     * Caches the two group widgets, looked up once per inflated view.
     */
    class BrandGroupHolder{
        TextView brandNameView = null;
        ImageView arrowView = null;

        BrandGroupHolder(View view){
            this.brandNameView = view.findViewById(R.id.brand_name);
            this.arrowView = view.findViewById(R.id.arrow);
        }
    }

    class GoodsChildHolder{
        TextView goodsNameView = null;
        TextView readNumView = null;

        GoodsChildHolder(View view){
            this.goodsNameView = view.findViewById(R.id.brand_goods_name);
            this.readNumView = view.findViewById(R.id.read_num);
        }
    }
}
