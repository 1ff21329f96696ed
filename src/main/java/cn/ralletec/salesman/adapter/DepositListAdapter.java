/*
 * Lists deposit shops with a name, a balance and a status label, and passes the tapped row's
 * position to an OnSelectListener. A shop's name turns red when it is flagged as a warning and not
 * yet checked. Otherwise the holder's saved default colors are restored, which stops recycled rows
 * from staying red. updateShops replaces the list and redraws every row.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.data.DepositShop;
import cn.ralletec.callback.OnSelectListener;
import cn.ralletec.R;

import java.util.List;

public class DepositListAdapter extends RecyclerView.Adapter<DepositListAdapter.DepositShopViewHolder> {

    private List<DepositShop> shops;

    private Context context;
    private OnSelectListener listener;

    public DepositListAdapter(Context context, List<DepositShop> shops, OnSelectListener listener) {
        this.context = context;
        this.shops = shops;
        this.listener = listener;
    }

    public void updateShops(List<DepositShop> newShops){
        shops = newShops;
        notifyDataSetChanged();
    }


    @Override
    public DepositShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepositShopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deposit_list, parent, false));
    }

    @Override
    public void onBindViewHolder(DepositShopViewHolder holder, final int position) {
        DepositShop depositShop = shops.get(position);
        int warn = depositShop.getIsWarn();
        int isCheck = depositShop.getIsCheck();

        holder.depositNameText.setText(depositShop.getDepositName());
        // Red needs isWarn equal to 1 and isCheck equal to 0 together; a shop with warn 1 and
        // check 1 keeps the default color.
        if (warn == 1 && isCheck == 0) {
            holder.depositNameText.setTextColor(Color.RED);
        } else {
            holder.depositNameText.setTextColor(holder.defaultNameColors);
        }

        // The balance goes through DecimalUtils2.roundToTwo and is followed by the yuan sign 元.
        holder.balanceText.setText(DecimalUtils2.roundToTwo(depositShop.getBalanceMoney()) + "元");

        int finish = depositShop.getIsFinish();
        int isClosed = depositShop.getIsClosed();

        // Finished takes precedence over closed. A shop with both flags at 1 shows 已完成
        // (completed); closed alone shows 已终止 (terminated); anything else shows 进行中 (in progress).
        if (finish == 1) {
            holder.statusText.setText("已完成");
        } else if (isClosed == 1) {
            holder.statusText.setText("已终止");
        } else {
            holder.statusText.setText("进行中");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }


    class DepositShopViewHolder extends RecyclerView.ViewHolder {

        private TextView depositNameText, balanceText, statusText;
        private ColorStateList defaultNameColors;

        public DepositShopViewHolder(View itemView) {
            super(itemView);
            depositNameText = itemView.findViewById(R.id.tv_deposit_name);
            // These colors are captured at creation, before any bind can set red, so they hold the
            // layout's own colors for later resets.
            defaultNameColors = depositNameText.getTextColors();
            balanceText = itemView.findViewById(R.id.tv_msg_balance);
            statusText = itemView.findViewById(R.id.tv_status);
        }
    }
}
