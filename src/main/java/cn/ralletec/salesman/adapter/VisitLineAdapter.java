/*
 * Lists visit lines in a RecyclerView, showing each line's name and shop total, and passes a
 * tapped line's ID to an OnPageListener. setLines replaces the list and redraws all rows.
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
import cn.ralletec.callback.OnPageListener;
import cn.ralletec.salesman.data.VisitLine;

import java.util.List;

public class VisitLineAdapter extends RecyclerView.Adapter<VisitLineAdapter.VisitLineHolder> {
    private List<VisitLine> lines;
    private Context context;
    /**
     * Set once in the constructor; no setter replaces it later.
     */
    private OnPageListener lineListener = null;

    public VisitLineAdapter(Context context, List<VisitLine> lines, OnPageListener listener) {
        this.context = context;
        this.lines = lines;
        lineListener = listener;
    }

    public void setLines(List<VisitLine> lines) {
        this.lines = lines;
        notifyDataSetChanged();
    }

    @Override
    public VisitLineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_visit_line, parent, false);
        return new VisitLineHolder(view);
    }

    @Override
    public void onBindViewHolder(final VisitLineHolder holder, int position) {
        final VisitLine line = lines.get(position);
        holder.lineNameView.setText(line.getLineName());
        // String.valueOf turns the total into its decimal text, e.g. 12 becomes "12".
        holder.shopTotalView.setText(String.valueOf(line.getShopTotal()));
        // The tap target is the row's container layout. The line object captured at bind time
        // supplies the ID, so the reported ID matches the row as it was bound.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lineListener.onPageChanged(line.getLineID());
            }
        });
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    class VisitLineHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView lineNameView;
        public TextView shopTotalView;

        public VisitLineHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder; the container is the clickable area that
            // binding uses.
            container = (RelativeLayout) itemView.findViewById(R.id.container_local_issue);
            lineNameView = (TextView) itemView.findViewById(R.id.text_local_issue);
            shopTotalView = (TextView) itemView.findViewById(R.id.text_shop_total);
        }
    }
}
