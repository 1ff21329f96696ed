/*
 * Lists shops with visit warnings, showing name, contact, distance, warning text and date, and
 * reports a tapped shop's customer ID to a ValueListener. Each holder registers itself as the
 * click listener once, when it is created. It then keeps the ID of the shop it was last bound to,
 * so a tap always reports the shop currently shown in that row. setShops swaps the list and
 * redraws every row.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.callback.ValueListener;
import cn.ralletec.salesman.data.WarnVisitShop;

import java.util.List;

public class WarnVisitAdapter extends RecyclerView.Adapter<WarnVisitAdapter.WarnVisitShopHolder> {
    private List<WarnVisitShop> shops;
    private Context context;
    private ValueListener shopClickListener;

    public WarnVisitAdapter(Context context, List<WarnVisitShop> shops, ValueListener shopClickListener) {
        this.context = context;
        this.shops = shops;
        this.shopClickListener = shopClickListener;
    }

    public void setShops(List<WarnVisitShop> shops) {
        this.shops = shops;
        notifyDataSetChanged();
    }

    @Override
    public WarnVisitShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_warn_visit_shop, parent, false);
        return new WarnVisitShopHolder(view);
    }

    @Override
    public void onBindViewHolder(WarnVisitShopHolder holder, final int position) {
        final WarnVisitShop warnVisitShop = shops.get(position);
        // The ID is kept on the holder rather than captured in a new listener, so binding creates
        // no listener object.
        holder.setShopId(warnVisitShop.getCustID());
        holder.nameView.setText(warnVisitShop.getCustName());
        // Boss and mobile are joined with no separator between them.
        holder.contactView.setText(warnVisitShop.getBoss() + warnVisitShop.getMobile());
        // Distance gets a "米" suffix; for example, 250 becomes "250米".
        holder.distanceView.setText(warnVisitShop.getGpsDistance() + "米");
        holder.warnContentView.setText(warnVisitShop.getWarnContent());
        holder.warnDateView.setText(warnVisitShop.getWarnDate());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound after setShops(null).
        if (null != shops) {
            return shops.size();
        }
        return 0;
    }

    class WarnVisitShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Stays 0 until the holder is first bound.
         */
        private int shopId = 0;
        private LinearLayout container;
        private TextView nameView;
        private TextView contactView;
        private TextView distanceView;
        private TextView warnDateView;
        private TextView warnContentView;

        public WarnVisitShopHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container_warn_shop);
            container.setOnClickListener(this);
            nameView = (TextView) itemView.findViewById(R.id.text_warn_shop_name);
            contactView = (TextView) itemView.findViewById(R.id.text_warn_shop_contact);
            distanceView = (TextView) itemView.findViewById(R.id.text_warn_shop_distance);
            warnContentView = (TextView) itemView.findViewById(R.id.text_warn_shop_content);
            warnDateView = (TextView) itemView.findViewById(R.id.text_warn_shop_date);
        }

        @Override
        public void onClick(View view) {
            // The holder is registered only on the container, so this case is the one that fires.
            switch (view.getId()) {
                case R.id.container_warn_shop:
                    shopClickListener.onValueChanged(shopId);
                    break;
            }
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }
    }
}
