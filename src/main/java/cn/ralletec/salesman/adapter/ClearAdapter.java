/*
 * Lists clearing records in a RecyclerView, showing the customer name, the cleared amount in yuan
 * and the clearing date for each row. A tap on a row's container passes that row's position to the
 * OnPositionListener given at construction. The adapter reads the list it was given and has no
 * method to replace it.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.util.DateUtils;
import cn.ralletec.data.Clear;
import cn.ralletec.callback.OnPositionListener;
import cn.ralletec.R;

import java.util.List;

public class ClearAdapter extends RecyclerView.Adapter<ClearAdapter.ClearViewHolder> {

    private List<Clear> clears;
    private Context context;
    private OnPositionListener listener;


    public ClearAdapter(Context context, List<Clear> clears, OnPositionListener listener) {
        this.context = context;
        this.clears = clears;
        this.listener = listener;
    }

    @Override
    public ClearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clear, parent, false));
    }

    @Override
    public void onBindViewHolder(ClearViewHolder holder, final int position) {
        Clear clear = clears.get(position);
        holder.custNameText.setText(clear.getCustName());
        // The yuan sign 元 is appended directly, so an amount of 150.5 shows as "150.5元".
        holder.clearMoneyText.setText(clear.getClearMoney() + "元");
        // clearTime counts seconds. Multiplying by the long 1000L gives milliseconds without int
        // overflow, since 1,700,000,000 × 1000 is far above Integer.MAX_VALUE.
        holder.clearTimeText.setText(DateUtils.formatTime(clear.getClearTime() * 1000L, "yyyy-MM-dd"));

        // The listener goes on the inner container layout, not on itemView. It receives the
        // position captured when this row was bound.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositionChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return clears.size();
    }


    class ClearViewHolder extends RecyclerView.ViewHolder {

        public TextView custNameText, clearMoneyText, clearTimeText;
        public LinearLayout containerLayout;

        public ClearViewHolder(View itemView) {
            super(itemView);

            containerLayout = itemView.findViewById(R.id.container);
            custNameText = itemView.findViewById(R.id.tv_clear_cust_name);
            clearMoneyText = itemView.findViewById(R.id.tv_clear_money);
            clearTimeText = itemView.findViewById(R.id.tv_clear_time);

        }
    }
}
