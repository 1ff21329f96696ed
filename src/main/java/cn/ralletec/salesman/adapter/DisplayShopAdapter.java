/*
 * Lists display shops in a RecyclerView, showing each shop's name, cash issue count and status,
 * and reports a tapped row's position to an OnIndexListener. setShops swaps in a new list and
 * redraws every row. The name color flags warned shops that are not yet checked, and the status
 * text is chosen from the finish and closed flags.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.callback.OnIndexListener;
import cn.ralletec.data.DisplayShop;

import java.util.List;

public class DisplayShopAdapter extends RecyclerView.Adapter<DisplayShopAdapter.DisplayShopHolder> {
    private List<DisplayShop> shops;
    private Context context;
    private OnIndexListener positionListener = null;

    public DisplayShopAdapter(Context context, List<DisplayShop> data, OnIndexListener listener) {
        this.context = context;
        shops = data;
        positionListener = listener;
    }

    public void setShops(List<DisplayShop> shops) {
        this.shops = shops;
        notifyDataSetChanged();
    }

    @Override
    public DisplayShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_display_shop, parent, false);
        return new DisplayShopHolder(view);
    }

    @Override
    public void onBindViewHolder(DisplayShopHolder holder, final int position) {
        DisplayShop shop = shops.get(position);
        int isWarn = shop.getIsWarn();
        int isCheck = shop.getIsCheck();
        holder.nameView.setText(shop.getDisplayName());
        // The name is red only when isWarn is 1 and isCheck is 0. Every other combination resets
        // it to mainTextColor, which matters because a recycled holder still carries the previous
        // row's color.
        if (isWarn == 1) {
            if (isCheck == 0) {
                holder.nameView.setTextColor(Color.RED);
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.mainTextColor));
            }
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.mainTextColor));
        }
        // For example, a cash issue of 3 shows "3期".
        holder.cashIssueView.setText(shop.getCashIssue() + "期");
        int closeCash = shop.getIsClosed();
        int  cashIssue = shop.getIsFinish();
        // Finished wins over closed: isFinish 1 shows "已完成" even when isClosed is also 1, and with
        // neither flag set the row shows "进行中".
        if (cashIssue == 1) {
            holder.statusView.setText("已完成");
        } else if (closeCash == 1) {
            holder.statusView.setText("已终止");
        } else {
            holder .statusView.setText("进行中");
        }
        // The click reports the position this row was bound at; each bind replaces the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                positionListener.onIndexChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    class DisplayShopHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView cashIssueView;
        private TextView statusView;

        public DisplayShopHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.text_display_shop_name);
            cashIssueView = (TextView) itemView.findViewById(R.id.text_display_cash_issue);
            statusView = (TextView) itemView.findViewById(R.id.text_display_status);
        }
    }
}
