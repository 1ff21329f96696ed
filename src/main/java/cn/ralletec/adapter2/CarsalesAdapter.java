/*
 * Shows a list of Carsales records as RecyclerView rows inflated from item_carsales, with customer
 * name, boss, mobile, address and a status label taken from the numeric order status. Each row
 * click goes to an optional listener together with the position that row was bound at.
 * setCarsalesList swaps the backing list and redraws every row, and a null list shows as zero
 * rows.
 */
package cn.ralletec.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.data.Carsales;

import java.util.List;

public class CarsalesAdapter extends RecyclerView.Adapter<CarsalesAdapter.CarsalesViewHolder> {

    /**
     * Used only in onCreateViewHolder to get a LayoutInflater for new rows.
     */
    private Context context;
    /**
     * The caller's list is kept by reference, so changes the caller makes to it show up on the
     * next bind.
     */
    private List<Carsales> carsalesList;
    private CarsalesItemClickListener itemClickListener;

    public CarsalesAdapter(Context context, List<Carsales> carsalesList) {
        this.context = context;
        this.carsalesList = carsalesList;
    }

    @Override
    public CarsalesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_carsales, parent, false);
        return new CarsalesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CarsalesViewHolder holder, final int position) {
        // The position comes from RecyclerView and is always below getItemCount, so get does not
        // go out of range while the list is unchanged.
        Carsales carsales = carsalesList.get(position);
        holder.custNameView.setText(carsales.getCustName());
        holder.bossView.setText(carsales.getBoss());
        holder.mobileView.setText(carsales.getMobile());
        holder.addressView.setText(carsales.getAddress());

        int status = carsales.getOrderStatus();
        String statusStr;
        // Codes 1 to 4 each map to their own label, and any other value, such as 0 or a negative
        // number, falls through to the last label.
        if (status == 1) {
            statusStr = "已下单";
        } else if (status == 2) {
            statusStr = "已派单";
        } else if (status == 3) {
            statusStr = "已到货";
        } else if (status == 4) {
            statusStr = "已作废";
        } else {
            statusStr = "待配送";
        }
        holder.statusView.setText(statusStr);

        // A new click listener is attached on every bind. It captures this bind's position, so a
        // click reports the index the row had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped until setOnItemClickListener supplies a listener.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with a null list.
        return carsalesList != null ? carsalesList.size() : 0;
    }

    /**
     * Looks up the five TextViews once per inflated row so that binding can reuse them.
     */
    class CarsalesViewHolder extends RecyclerView.ViewHolder {
        private TextView custNameView;
        private TextView statusView;
        private TextView bossView;
        private TextView mobileView;
        private TextView addressView;

        public CarsalesViewHolder(View view) {
            super(view);
            custNameView = (TextView) view.findViewById(R.id.tv_cust_name);
            statusView = (TextView) view.findViewById(R.id.tv_carsales_status);
            bossView = (TextView) view.findViewById(R.id.tv_boss);
            mobileView = (TextView) view.findViewById(R.id.tv_mobile);
            addressView = (TextView) view.findViewById(R.id.tv_address);
        }
    }

    public void setOnItemClickListener(CarsalesItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface CarsalesItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setCarsalesList(List<Carsales> carsalesList) {
        this.carsalesList = carsalesList;
        // Rebinds every visible row, because the new list may differ from the old one anywhere.
        notifyDataSetChanged();
    }
}
