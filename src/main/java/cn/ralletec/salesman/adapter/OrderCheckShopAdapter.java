/*
 * Lists shops for an order check, showing the customer name, an amount in yuan and the creation
 * time. The mode fixed at construction picks which amount is shown: getPayMoney in mode 1,
 * getQianMoney otherwise. updateShops replaces the list and redraws.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.salesman.data.OrderCheckShop;

import java.util.List;

public class OrderCheckShopAdapter extends RecyclerView.Adapter<OrderCheckShopAdapter.OrderCheckShopViewHolder> {

    private List<OrderCheckShop> shops = null;
    private Context context;

    //1 收款 2签单
    private int mode = 0;

    public OrderCheckShopAdapter(Context context, List<OrderCheckShop> shops, int mode) {
        this.context = context;
        this.shops = shops;
        this.mode = mode;
    }

    public void updateShops(List<OrderCheckShop> newShops) {
        shops = newShops;
        notifyDataSetChanged();
    }

    @Override
    public OrderCheckShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderCheckShopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_check_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderCheckShopViewHolder holder, int position) {
        OrderCheckShop shop = shops.get(position);
        holder.custNameText.setText(shop.getCustName());

        // Only mode 1 selects getPayMoney; 2, 0 or any other value falls through to getQianMoney.
        if (mode == 1) {
            holder.moneyText.setText(shop.getPayMoney() + "元");
        } else {
            holder.moneyText.setText(shop.getQianMoney() + "元");
        }

        // createTime is shown exactly as returned, with no date formatting.
        holder.createTimeText.setText(shop.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }


    class OrderCheckShopViewHolder extends RecyclerView.ViewHolder {

        public TextView custNameText, moneyText, createTimeText;

        public OrderCheckShopViewHolder(View itemView) {
            super(itemView);
            custNameText = itemView.findViewById(R.id.tv_cust_name);
            moneyText = itemView.findViewById(R.id.tv_money);
            createTimeText = itemView.findViewById(R.id.tv_time);
        }
    }
}
