package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.salesman.data.Shop;
import cn.ralletec.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per visited shop: name, owner and phone, address and visit time. A tap reports the row
 * position to the listener.
 */
public class WorkListAdapter extends RecyclerView.Adapter<WorkListAdapter.WorkViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context context;
    private List<Shop> shops = new ArrayList<>();
    private OnItemClickListener listener;

    public WorkListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setShops(List<Shop> shops) {
        this.shops = shops;
        notifyDataSetChanged();
    }

    @Override
    public WorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkViewHolder(LayoutInflater.from(context).inflate(R.layout.item_work_list, parent, false));
    }

    @Override
    public void onBindViewHolder(WorkViewHolder holder, final int position) {
        Shop shop = shops.get(position);
        holder.nameText.setText(shop.getCustName());
        holder.bossText.setText(shop.getBoss() + "  " + shop.getMobile());
        holder.addressText.setText(shop.getAddress());
        // The visit time is in seconds.
        holder.timeText.setText(DateUtils.formatTime(shop.getVisitTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    class WorkViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText, bossText, addressText, timeText;

        public WorkViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_work_shop_name);
            bossText = itemView.findViewById(R.id.tv_work_shop_boss);
            addressText = itemView.findViewById(R.id.tv_work_shop_address);
            timeText = itemView.findViewById(R.id.tv_work_visit_time);
        }
    }
}
