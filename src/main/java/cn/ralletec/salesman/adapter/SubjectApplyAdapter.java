/*
 * Lists subject cost applications, showing the name, fee in yuan, the date added and a status
 * label for each. Binding only reads the list given at construction; the adapter has no replace
 * method and no click handling.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.util.DateUtils;
import cn.ralletec.R;
import cn.ralletec.salesman.data.SubjectApply;

import java.util.List;

public class SubjectApplyAdapter extends RecyclerView.Adapter<SubjectApplyAdapter.SubjectApplyViewHolder> {

    private Context context;
    private List<SubjectApply> applies;

    public SubjectApplyAdapter(Context context, List<SubjectApply> applies) {
        this.context = context;
        this.applies = applies;
    }

    @Override
    public SubjectApplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubjectApplyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_subject_apply, parent, false));
    }

    @Override
    public void onBindViewHolder(SubjectApplyViewHolder holder, int position) {
        SubjectApply apply = applies.get(position);
        holder.subNameText.setText(apply.getSubName());
        holder.costFeeText.setText(apply.getCostFee() + "元");
        // addTime counts seconds. The 1000L factor turns it into milliseconds as a long, so
        // 1,700,000,000 s becomes 1,700,000,000,000 ms instead of overflowing an int. The result
        // is shown as a year-month-day date.
        String time = DateUtils.formatTime(apply.getAddTime() * 1000L, "yyyy-MM-dd");
        holder.addTimeText.setText(time);
        int status = apply.getCostStatus();
        // Status 1 shows 已申请 (applied) and 2 shows 已审核 (reviewed); 0, negative or any other number
        // falls back to 未定义状态 (undefined status).
        if (status == 1) {
            holder.costStatusText.setText("已申请");
        } else if (status == 2) {
            holder.costStatusText.setText("已审核");
        } else {
            holder.costStatusText.setText("未定义状态");
        }
    }

    @Override
    public int getItemCount() {
        return applies.size();
    }


    class SubjectApplyViewHolder extends RecyclerView.ViewHolder {

        public TextView subNameText, costFeeText, costStatusText, addTimeText;


        public SubjectApplyViewHolder(View itemView) {
            super(itemView);
            subNameText = itemView.findViewById(R.id.tv_sub_name);
            costFeeText = itemView.findViewById(R.id.tv_cost_fee);
            costStatusText = itemView.findViewById(R.id.tv_cost_status);
            addTimeText = itemView.findViewById(R.id.tv_add_time);
        }
    }
}
