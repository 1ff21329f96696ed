package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.salesman.data.OrderGoods;
import cn.ralletec.util.DecimalUtils2;

import java.util.List;

/**
 * Read-only goods lines of an order: sales-type and sales-style icons, name, price, and quantity
 * with unit (the quantity can be switched off).
 */
public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.OrderGoodsViewHolder> {

    private Context context;
    private List<OrderGoods> goodsList;
    private boolean showGoodsNum = true;

    public OrderGoodsAdapter(Context context, List<OrderGoods> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setShowGoodsNum(boolean showGoodsNum) {
        this.showGoodsNum = showGoodsNum;
        notifyDataSetChanged();
    }

    @Override
    public OrderGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_salesman_order_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderGoodsViewHolder holder, int position) {
        OrderGoods goods = goodsList.get(position);

        // Sales type 1 is a sale and 2 a return.
        if (goods.getSalesType() == 2) {
            holder.typeIcon.setImageResource(R.drawable.ic_sales_type_return);
        } else {
            holder.typeIcon.setImageResource(R.drawable.ic_sales_type_sale);
        }
        int styleIcon = OrderCheckGoodsAdapter.styleIcon(goods.getSalesStyle());
        if (styleIcon != 0) {
            holder.styleIcon.setImageResource(styleIcon);
        } else {
            holder.styleIcon.setImageDrawable(null);
        }

        holder.nameText.setText(goods.getGoodsName());
        holder.priceText.setText(DecimalUtils2.roundToTwo(goods.getGoodsPrice()) + "元");

        // Whole quantities are shown without the decimal part: 3.0 shows "3", 2.5 shows "2.5".
        holder.numText.setText(OrderCheckGoodsAdapter.formatNum(goods.getGoodsNum()));
        holder.unitText.setText(goods.getGoodsUnit());
        holder.numText.setVisibility(showGoodsNum ? View.VISIBLE : View.GONE);
        holder.unitText.setVisibility(showGoodsNum ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class OrderGoodsViewHolder extends RecyclerView.ViewHolder {

        private ImageView typeIcon, styleIcon;
        private TextView nameText, priceText, numText, unitText;

        public OrderGoodsViewHolder(View itemView) {
            super(itemView);
            typeIcon = itemView.findViewById(R.id.order_type_icon);
            styleIcon = itemView.findViewById(R.id.order_style_icon);
            nameText = itemView.findViewById(R.id.order_goods_name);
            priceText = itemView.findViewById(R.id.order_goods_price);
            numText = itemView.findViewById(R.id.order_goods_num);
            unitText = itemView.findViewById(R.id.goods_unit);
        }
    }
}
