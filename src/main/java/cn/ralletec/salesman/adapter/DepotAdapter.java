/*
 * Shows depots as a single-choice list with one check box per row. checkedMap keeps a checked flag
 * for each row position, seeded from the depot id passed in. selectPosition clears every flag,
 * sets one, tells the SelectListener the position and depot id, and redraws the list. setListener
 * has to be called before any selection, because selectPosition calls the listener directly.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.data.Depot;
import cn.ralletec.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepotAdapter extends RecyclerView.Adapter<DepotAdapter.DepotViewHolder> {


    private Context context;
    private List<Depot> depots;
    /**
     * Keys are row positions 0 to size-1, each added by the constructor. onBindViewHolder unboxes
     * the value, so every bound position needs an entry.
     */
    private final HashMap<Integer, Boolean> checkedMap;
    private SelectListener listener;

    public DepotAdapter(Context context, List<Depot> depots, int checkedDepotId) {
        this.context = context;
        this.depots = depots;

        checkedMap = new HashMap<>();
        // Every depot whose id equals checkedDepotId is marked checked; an id that matches no
        // depot leaves all rows unchecked.
        for (int i = 0; i < depots.size(); i++) {
            if (depots.get(i).getDepotID() == checkedDepotId) {
                checkedMap.put(i, true);
            } else {
                checkedMap.put(i, false);
            }
        }
    }

    public void selectPosition(int position) {
        for (Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()) {
            entry.setValue(false);
        }
        checkedMap.put(position, true);
        listener.onDepotSelected(position, depots.get(position).getDepotID());

        notifyDataSetChanged();
    }

    @Override
    public DepotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepotViewHolder(LayoutInflater.from(context).inflate(R.layout.item_depot, parent, false));
    }

    @Override
    public void onBindViewHolder(DepotViewHolder holder, final int position) {
        holder.depotNameText.setText(depots.get(position).getDepotName());
        // The check box's tag holds the row's depot id.
        holder.checkBox.setTag(depots.get(position).getDepotID());
        holder.checkBox.setChecked(checkedMap.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is followed by selectPosition, which clears all flags and sets this
                // one. A tap therefore always leaves this row checked and all others unchecked.
                checkedMap.put(position, !checkedMap.get(position));
                notifyDataSetChanged();
                selectPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return depots.size();
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onDepotSelected(int position, int depotID);
    }

    class DepotViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private TextView depotNameText;

        public DepotViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_check);
            depotNameText = itemView.findViewById(R.id.tv_depot_name);
        }
    }
}
