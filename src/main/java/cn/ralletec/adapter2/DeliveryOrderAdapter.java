/*
 * Lists delivery orders in a RecyclerView with their out id, a status label and the day they were
 * added, and forwards row taps to a listener that can be set after construction. Each holder
 * records the position it was last bound to, and its click handler reports that position with the
 * row view. Binding expects the status and add time as numeric strings.
 */
package cn.ralletec.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.driver.data.DeliveryOrder;
import cn.ralletec.listener.ItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DeliveryOrderAdapter extends RecyclerView.Adapter<DeliveryOrderAdapter.DeliveryOrderHolder> {

    private Context context = null;
    private List<DeliveryOrder> orders = null;
    /**
     * Stays null until setListener is called, and taps are ignored while it is null.
     */
    private ItemClickListener listener = null;

    public DeliveryOrderAdapter(Context context, List<DeliveryOrder> orders){
        this.context = context;
        this.orders = orders;
    }

    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public DeliveryOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(this.context).inflate(R.layout.item_delivery_order, parent, false);
        DeliveryOrderHolder holder = new DeliveryOrderHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(DeliveryOrderHolder holder, int position) {

        DeliveryOrder order = this.orders.get(position);
        // Recorded first so that a tap reports the position of this bind.
        holder.setPosition(position);

        holder.outIdView.setText(order.getOutID());
        String statusText = "";
        // Parsed as an int, so a non-numeric status throws NumberFormatException. Codes 1 to 4 map
        // to fixed labels, and anything else, such as 0 or 5, gets the unknown-status label.
        int status = Integer.parseInt(order.getOutStatus());
        if(status == 1){
            statusText = "已申请";
        }
        else if(status == 2){
            statusText = "已审核";
        }
        else if(status == 3){
            statusText = "已出库";
        }
        else if(status == 4){
            statusText = "已收货";
        }
        else{
            statusText = "未知状态";
        }
        holder.statusView.setText(statusText);

        // The add time is in seconds, so "3600" becomes 3,600,000 ms before being formatted as
        // yyyy-MM-dd in the device's default time zone.
        long millis = Long.parseLong(order.getAddTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateText = sdf.format(new Date(millis * 1000));

        holder.addTimeView.setText(dateText);
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    class DeliveryOrderHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView outIdView = null;
        private TextView addTimeView = null;
        private TextView statusView = null;

        private int position;

        public DeliveryOrderHolder(View itemView) {
            super(itemView);

            this.outIdView = itemView.findViewById(R.id.out_id);
            this.addTimeView = itemView.findViewById(R.id.add_time);
            this.statusView = itemView.findViewById(R.id.status);

            // The whole row is clickable and routes to onClick.
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if(listener != null){
                listener.onItemClick(this.itemView, this.position);
            }
        }

        public void setPosition(int position){
            this.position = position;
        }
    }
}
