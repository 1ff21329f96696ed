/*
 * Lists summary templates by name with begin and end dates, and reports the tapped row's position
 * through an OnIndexListener. Both dates are formatted as year-month-day strings at bind time. The
 * template list is kept by reference, with no method to replace it.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.util.DateUtils;
import cn.ralletec.data.SumTemplate;
import cn.ralletec.callback.OnIndexListener;
import cn.ralletec.R;

import java.util.List;

public class SumTemplateAdapter extends RecyclerView.Adapter<SumTemplateAdapter.SumTemplateViewHolder> {

    private Context context;
    private List<SumTemplate> templates;
    private OnIndexListener listener;

    public SumTemplateAdapter(Context context, List<SumTemplate> templates, OnIndexListener listener) {
        this.context = context;
        this.templates = templates;
        this.listener = listener;
    }

    @Override
    public SumTemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SumTemplateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_template_summary, parent, false));
    }

    @Override
    public void onBindViewHolder(SumTemplateViewHolder holder, final int position) {
        SumTemplate template = templates.get(position);

        holder.sumNameText.setText(template.getSumName());
        // The click handler is set on each bind and closes over the bound position, which the
        // listener receives as the index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onIndexChanged(position);
            }
        });
        // Begin and end times are seconds; formatTime takes milliseconds.
        holder.beginTimeText.setText( DateUtils.formatTime(template.getBeginTime() * 1000L, "yyyy-MM-dd"));
        // Same conversion as the begin time: the 1000L factor makes the product a long, so seconds
        // near 2,000,000,000 do not overflow int.
        holder.endTimeText.setText(DateUtils.formatTime(template.getEndTime() * 1000L, "yyyy-MM-dd"));
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }


    class SumTemplateViewHolder extends RecyclerView.ViewHolder {

        private TextView sumNameText, beginTimeText, endTimeText;

        public SumTemplateViewHolder(View itemView) {
            super(itemView);
            sumNameText = itemView.findViewById(R.id.tv_sum_name);
            beginTimeText = itemView.findViewById(R.id.tv_begin_time);
            endTimeText = itemView.findViewById(R.id.tv_end_time);
        }
    }
}
