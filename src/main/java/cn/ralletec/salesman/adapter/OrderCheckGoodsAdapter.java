/*
 * Lists the goods of an order under check. Each row shows a sales-style icon, an optional second
 * icon, the name, a two-decimal price in yuan and the quantity with its unit. Sales style and
 * quantity arrive as strings and are parsed on every bind: the style with Integer.parseInt and the
 * quantity with Double.parseDouble, so non-numeric values throw. styleIcon maps styles 1 to 5 to
 * icons, and formatNum drops a zero fraction from the quantity.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.R;
import cn.ralletec.salesman.data.OrderCheckGoods;

import java.util.List;

public class OrderCheckGoodsAdapter extends RecyclerView.Adapter<OrderCheckGoodsAdapter.OrderCheckGoodsViewHolder> {

    private List<OrderCheckGoods> goodsList = null;

    private Context context;

    public OrderCheckGoodsAdapter(Context context, List<OrderCheckGoods> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void updateGoods(List<OrderCheckGoods> newGoods) {
        goodsList = newGoods;
        notifyDataSetChanged();
    }


    @Override
    public OrderCheckGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderCheckGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_check_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderCheckGoodsViewHolder holder, int position) {
        OrderCheckGoods goods = goodsList.get(position);
        int style = Integer.parseInt(goods.getSalesStyle());

        // Styles 1 to 5 show only their own icon and hide the second one. Styles 6 and 7 show
        // ic_icon_zeng plus the style 1 or style 2 icon as the extra. Style 8 uses ic_icon_das
        // alone. Any other value leaves both icons as they were last bound.
        switch (style) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                holder.salesStyleIcon.setImageResource(styleIcon(style));
                // The extra icon is hidden explicitly because holders are recycled, and an earlier
                // style 6 or 7 row may have made it visible.
                holder.extraIcon.setVisibility(View.GONE);
                break;
            case 6:
                holder.salesStyleIcon.setImageResource(R.drawable.ic_icon_zeng);
                holder.extraIcon.setImageResource(R.drawable.ic_icon_stu);
                holder.extraIcon.setVisibility(View.VISIBLE);
                break;
            case 7:
                holder.salesStyleIcon.setImageResource(R.drawable.ic_icon_zeng);
                holder.extraIcon.setImageResource(R.drawable.ic_icon_yiwu);
                holder.extraIcon.setVisibility(View.VISIBLE);
                break;
            case 8:
                holder.salesStyleIcon.setImageResource(R.drawable.ic_icon_das);
                holder.extraIcon.setVisibility(View.GONE);
                break;
        }

        holder.goodsNameText.setText(goods.getGoodsName());
        holder.goodsPriceText.setText(DecimalUtils2.roundStringToTwo(goods.getGoodsPrice()) + "元");

        // For example, "3.0" parses to 3.0 and shows as "3", while "2.5" stays "2.5".
        String num = formatNum(Double.parseDouble(goods.getGoodsNum()));

        holder.goodsNumText.setText(num + goods.getGoodsUnit());

    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * The icon of sales styles 1 to 5, or 0 for any other style.
     */
    static int styleIcon(int style) {
        // onBindViewHolder calls this only for styles 1 to 5, so the 0 fallback is not reached
        // from there.
        switch (style) {
            case 1:
                return R.drawable.ic_icon_stu;
            case 2:
                return R.drawable.ic_icon_yiwu;
            case 3:
                return R.drawable.ic_icon_tuo;
            case 4:
                return R.drawable.ic_icon_he;
            case 5:
                return R.drawable.ic_icon_guo;
            default:
                return 0;
        }
    }

    /**
     * A quantity without its decimal part when it is whole.
     */
    static String formatNum(double v) {
        // The cast truncates toward zero, so it equals v only for whole values within int range.
        // For example, 4.0 gives 4 and prints "4"; 4.75 gives 4, fails the test and prints "4.75";
        // 1e10 saturates the cast at Integer.MAX_VALUE and prints "1.0E10".
        int i = (int) v;
        return i == v ? String.valueOf(i) : String.valueOf(v);
    }


    class OrderCheckGoodsViewHolder extends RecyclerView.ViewHolder {

        public ImageView salesStyleIcon, extraIcon;
        public TextView goodsNameText, goodsPriceText, goodsNumText;

        public OrderCheckGoodsViewHolder(View itemView) {
            super(itemView);
            salesStyleIcon = itemView.findViewById(R.id.iv_sale_style_icon);
            extraIcon = itemView.findViewById(R.id.iv_icon);
            goodsNameText = itemView.findViewById(R.id.tv_goods_name);
            goodsPriceText = itemView.findViewById(R.id.tv_goods_price);
            goodsNumText = itemView.findViewById(R.id.tv_goods_num);
        }
    }
}
