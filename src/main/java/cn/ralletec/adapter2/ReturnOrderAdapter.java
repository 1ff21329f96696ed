/*
 * Shows ReturnOrder rows inflated from item_apply_order, each with the order id, a status label
 * and the date it was added. The status and the time arrive as strings and are parsed on every
 * bind. Row clicks go to an optional listener with the bound position. The list is set only
 * through the constructor, and there is no method here to replace it.
 */
package cn.ralletec.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.driver.data.ReturnOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 @Des 申请单的adapter
 */
public class ReturnOrderAdapter extends RecyclerView.Adapter<ReturnOrderAdapter.ReturnOrderViewHolder> {

    private Context context;
    /**
     * Must not be null, because getItemCount reads its size without a check.
     */
    private List<ReturnOrder> orderList;
    private ReturnOrderItemClickListener itemClickListener;

    public ReturnOrderAdapter(Context context, List<ReturnOrder> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public ReturnOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_order, parent, false);
        return new ReturnOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReturnOrderViewHolder holder, final int position) {
        // RecyclerView asks only for positions below getItemCount, so get stays in range.
        ReturnOrder returnOrder = orderList.get(position);
        holder.orderIdView.setText(returnOrder.getInID());
        String orderStatusStr;
        // Integer.parseInt throws NumberFormatException when the status is null or not a number,
        // and that exception ends the bind. Values 1 to 4 map to labels, and any other number gets
        // the last label.
        int status = Integer.parseInt(returnOrder.getInStatus());
        if (status == 1) {
            orderStatusStr = "已申请";
        } else if (status == 2) {
            orderStatusStr = "已审核";
        } else if (status == 3) {
            orderStatusStr = "已入库";
        } else if (status == 4) {
            orderStatusStr = "已退货";
        } else {
            orderStatusStr = "未知状态";
        }
        holder.orderStatusView.setText(orderStatusStr);

        // A new formatter is made on each bind and formats in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // addTime holds seconds since the epoch, and Date wants milliseconds, hence the times
        // 1000. For example, "86400" becomes 86400000 ms. A value that is not numeric throws
        // NumberFormatException.
        long dateLong = Long.parseLong(returnOrder.getAddTime());
        Date date = new Date(dateLong * 1000);
        String dateStr = format.format(date);
        holder.dateView.setText(dateStr);

        // The listener is replaced on each bind and reports the position captured when the row was
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setOnItemClickListener has been called.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Caches the id, date and status TextViews of one row so that binding does no repeated
     * lookups.
     */
    class ReturnOrderViewHolder extends RecyclerView.ViewHolder {
        private TextView orderIdView;
        private TextView dateView;
        private TextView orderStatusView;

        public ReturnOrderViewHolder(View view) {
            super(view);
            orderIdView = (TextView) view.findViewById(R.id.tv_order_id);
            dateView = (TextView) view.findViewById(R.id.tv_date);
            orderStatusView = (TextView) view.findViewById(R.id.tv_order_status);
        }
    }

    public void setOnItemClickListener(ReturnOrderItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ReturnOrderItemClickListener {
        void onItemClick(View v, int position);
    }
}
