/*
 * Binds a list of out-stock applications to RecyclerView rows, each showing the application ID,
 * its creation date and a coloured status label. The caller supplies the list, a list type and an
 * OnQuantityListener. Tapping a row passes that row's position to the listener, so the caller
 * looks the application up in its own list. The list type changes only how status 3 is labelled.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.callback.OnQuantityListener;
import cn.ralletec.salesman.data.CarportApply;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 抽屉出库申请列表界面适配器
 */
public class CarportApplyAdapter extends RecyclerView.Adapter<CarportApplyAdapter.CarportApplyViewHolder> {
    // 上下文
    private Context context = null;
    // 出库申请列表
    private List<CarportApply> applies = null;
    // 监听器
    private OnQuantityListener listener = null;
    // 列表类型，决定状态为 3 的单据显示的文字
    private int status = 0;

    /**
     * 构造函数
     */
    public CarportApplyAdapter(Context context, int status, List<CarportApply> applies, OnQuantityListener listener) {
        // The list type is read only in the status 3 branch of onBindViewHolder. There a local
        // String with the same name hides it, so that branch reads it as this.status.
        this.status = status;
        this.applies = applies;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CarportApplyViewHolder holder, int position) {
        // 取得申请对象
        final CarportApply apply = applies.get(position);
        // 申请信息
        String outID = apply.getOutID();
        String addTime = apply.getAddTime();
        String outStatus = apply.getOutStatus();

        holder.outIdView.setText(outID);

        // 日期处理
        long pilotL = Long.parseLong(addTime) * 1000;
        // addTime is expected to hold whole seconds since the epoch as a decimal string, and it is
        // multiplied by 1000 to get milliseconds; for example "1600000000" becomes 1600000000000.
        // It is formatted in the device's default time zone, and an empty or non-numeric value
        // makes Long.parseLong throw.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date pilotD = new Date(pilotL);
        String pilotS = formatter.format(pilotD);
        holder.dateView.setText(pilotS);

        // 状态
        String status = "";
        // Status codes map to labels: 1 is applied in blue, 2 is reviewed in orange-gray, 3 uses
        // orange-gray and 4 is received in blue. Any other code leaves the label empty and keeps
        // the colour the recycled view last had.
        if (outStatus.equals("1")) {
            holder.statusView.setTextColor(context.getResources().getColor(R.color.blue));
            status = "已申请";
        } else if (outStatus.equals("2")) {
            holder.statusView.setTextColor(context.getResources().getColor(R.color.orange_font_gray));
            status = "已审核";
        } else if (outStatus.equals("3")) {
            // For code 3 the list type picks the word: 1 gives dispatched, 2 gives stocked in, and
            // 3 or any other value gives completed. For example, type 2 first gets completed here,
            // and the next check overwrites it with stocked in.
            status = this.status == 1 ? "已出库" : "已完成";
            if (this.status == 2) {
                status = "已入库";
            }
            if (this.status == 3) {
                status = "已完成";
            }
            holder.statusView.setTextColor(context.getResources().getColor(R.color.orange_font_gray));
        } else if (outStatus.equals("4")) {
            holder.statusView.setTextColor(context.getResources().getColor(R.color.blue));
            status = "已收货";
        }
        holder.statusView.setText(status);

        // The listener must be set before a row is tapped; it receives the position captured when
        // the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQuantityChanged(position);
            }
        });

    }

    @Override
    public CarportApplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.activity_apply_carport_out_list_item, parent, false);
        return new CarportApplyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return applies.size();
    }

    class CarportApplyViewHolder extends RecyclerView.ViewHolder {
        private TextView outIdView = null;
        private TextView dateView = null;
        private TextView statusView = null;

        public CarportApplyViewHolder(View v) {
            super(v);

            outIdView = v.findViewById(R.id.outID);
            dateView = v.findViewById(R.id.addTime);
            statusView = v.findViewById(R.id.status);
        }
    }
}
