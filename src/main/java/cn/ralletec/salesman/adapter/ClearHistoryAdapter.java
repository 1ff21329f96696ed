package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One text row per clear-history entry.
 */
public class ClearHistoryAdapter extends RecyclerView.Adapter<ClearHistoryAdapter.ClearHistoryViewHolder> {

    private Context context;
    private List<String> items = new ArrayList<>();

    public ClearHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ClearHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClearHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clear_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ClearHistoryViewHolder holder, int position) {
        holder.contentText.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ClearHistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView contentText;

        public ClearHistoryViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_clear_history);
        }
    }
}
