/*
 * Lists inventory records in a RecyclerView, showing each record's id, creation day and a status
 * label, and reports row taps to an optional ItemClickListener. Each holder remembers the position
 * it was last bound to, and its click handler passes that position with the row view to the
 * listener. Binding expects the add time as a numeric string of seconds and the status as a
 * non-null code string.
 */
package cn.ralletec.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.salesman.data.CarportInventory;
import cn.ralletec.listener.ItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 车销车盘点列表查看适配器
 */

public class CarportInventoryAdapter extends RecyclerView.Adapter<CarportInventoryAdapter.CarportInventoryHolder> {

    private Context context = null;
    private List<CarportInventory> inventories = null;
    /**
     * Optional; when it is null, taps on rows do nothing.
     */
    private ItemClickListener listener = null;

    public CarportInventoryAdapter(Context context, List<CarportInventory> inventories, ItemClickListener listener){

        this.context = context;
        this.inventories = inventories;
        this.listener = listener;
    }

    @Override
    public CarportInventoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(this.context).inflate(R.layout.item_carport_inventory, viewGroup, false);
        CarportInventoryHolder holder = new CarportInventoryHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(CarportInventoryHolder holder, int position) {
        CarportInventory inventory = this.inventories.get(position);

        String idText = inventory.getInveID();
        String dateText = inventory.getAddTime();
        String statusText = inventory.getInveStatus();

        holder.idView.setText(idText);

        // The add time is in seconds and Date needs milliseconds, so "86400" becomes 86,400,000
        // ms, then is formatted as yyyy-MM-dd in the device's default time zone. A non-numeric
        // string makes parseLong throw NumberFormatException.
        long millis = Long.parseLong(dateText) * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateTextFormat = sdf.format(new Date(millis));

        holder.dateView.setText(dateTextFormat);

        // Codes "1", "2" and "3" each map to a fixed label. Any other code leaves the status text
        // empty.
        String statusTextFormat = "";
        if(statusText.equals("1")){
            statusTextFormat = "已申请";
        }
        else if(statusText.equals("2")){
            statusTextFormat = "已审核";
        }
        else if(statusText.equals("3")){
            statusTextFormat = "已完成";
        }

        holder.statusView.setText(statusTextFormat);

        // Stored so that a later tap reports the position this holder was bound to.
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return this.inventories.size();
    }

    class CarportInventoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView idView = null;
        private TextView dateView = null;
        private TextView statusView = null;

        /**
         * Position from the last onBindViewHolder call; it stays 0 until the first bind.
         */
        private int position = 0;

        public CarportInventoryHolder(View itemView) {
            super(itemView);

            this.idView = itemView.findViewById(R.id.inve_id);
            this.dateView = itemView.findViewById(R.id.inve_date);
            this.statusView = itemView.findViewById(R.id.inve_status);

            // The whole row is the click target, handled by onClick below.
            itemView.setOnClickListener(this);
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
