/*
 * Lists the shops on a visit line with each shop's name and sort order. Long presses go to an
 * optional ShopLongClickListener along with the row's position, customer ID and name. Each press
 * reads the current listener field, so setLongClickListener can set or replace the listener at any
 * time.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.data.LineShop;

import java.util.List;

public class VisitLineShopAdapter extends RecyclerView.Adapter<VisitLineShopAdapter.ShopHolder> {
    private ShopLongClickListener longClickListener;
    private List<LineShop> shops;
    private Context context;

    public VisitLineShopAdapter(Context context, List<LineShop> shops) {
        this.context = context;
        this.shops = shops;
    }

    /**
     * Can be called before or after rows are bound; passing null turns long-press handling off.
     */
    public void setLongClickListener(ShopLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public ShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_visit_line_shop, parent, false);
        return new ShopHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShopHolder holder, final int position) {
        final LineShop line = shops.get(position);
        holder.nameView.setText(line.getCustName());
        holder.sortView.setText(String.valueOf(line.getSortOrder()));
        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The long press is consumed (true) only when a listener handled it. Otherwise
                // false lets the view fall back to its default handling.
                if (null != longClickListener) {
                    longClickListener.onShopLongClick(position, line.getCustID(), line.getCustName());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    class ShopHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView nameView;
        private TextView sortView;

        public ShopHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.text_shop_name);
            sortView = (TextView) itemView.findViewById(R.id.text_shop_sort);
            container = (RelativeLayout) itemView.findViewById(R.id.container_line_shop);
        }
    }

    /**
     * Receives the bound position together with the shop's customer ID and name, so callers need
     * not look the row up again.
     */
    public interface ShopLongClickListener {
        void onShopLongClick(int position, int custId, String custName);
    }

}
