/*
 * Shows ArrearsOrder records as checkbox rows with total and owed amounts rounded by
 * DecimalUtils2.roundToTwo, a yyyy-MM-dd creation date and a staff name. Tapping a row flips its
 * checkbox, copies the new state into that order's select flag and then notifies the
 * OnSelectChangedListener. The adapter keeps the caller's list by reference. As a result, the
 * caller can read selections back through getArrearsList.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.data.ArrearsOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ArrearsOrderAdapter extends RecyclerView.Adapter<ArrearsOrderAdapter.ArrearsOrderHolder> {
    /**
     * Held by reference and not copied, so the select flags written on tap change the caller's own
     * ArrearsOrder objects.
     */
    private List<ArrearsOrder> arrearsList;
    private Context context;
    private ArrearsOrderAdapter.OnSelectChangedListener selectListener;

    public ArrearsOrderAdapter(Context context, List<ArrearsOrder> arrearsList, ArrearsOrderAdapter.OnSelectChangedListener selectListener){
        this.arrearsList = arrearsList;
        this.context = context;
        this.selectListener = selectListener;
    }

    /**
     * Returns the same list the adapter binds, so each order's isSelect reflects every tap made so
     * far.
     */
    public List<ArrearsOrder> getArrearsList(){
        return arrearsList;
    }

    @Override
    public ArrearsOrderHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(2131427590, parent, false);
        return new ArrearsOrderAdapter.ArrearsOrderHolder(view);
    }
    @Override
    public void onBindViewHolder(final ArrearsOrderAdapter.ArrearsOrderHolder holder, final int position){
        // The tick is restored from the model on every bind because holders are recycled; without
        // this, a reused row would show the previous row's state.
        holder.checkBox.setChecked(arrearsList.get(position).isSelect());
        ArrearsOrder arrearsOrder = arrearsList.get(position);
        holder.totalMoneyText.setText(String.valueOf(DecimalUtils2.roundToTwo(arrearsOrder.getTotalMoney())));
        holder.debtMoneyText.setText(String.valueOf(DecimalUtils2.roundToTwo(arrearsOrder.getQianMoney())));
        // getCreateTime is treated as seconds and scaled to milliseconds, e.g. 1600000000 becomes
        // 1600000000000; the 1000L literal makes the product a long, so it cannot overflow int.
        long date = new Long(arrearsOrder.getCreateTime()*1000L);
        // Formats in the device's default time zone, so the same timestamp can show a different
        // day in another zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new Date(date));
        holder.dateText.setText(time);
        holder.staffNameText.setText(arrearsOrder.getStaffName());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new checkbox state is copied to the model before the listener fires, so the
                // receiver sees view and model in agreement; position is the index captured at
                // bind time.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                arrearsList.get(position).setSelect(holder.checkBox.isChecked());
                selectListener.onSelectChanged();
            }
        });

    }
    @Override
    public int getItemCount(){
        return arrearsList.size();
    }

    class ArrearsOrderHolder extends RecyclerView.ViewHolder{
        public LinearLayout container;
        public CheckBox checkBox;
        public TextView totalMoneyText;
        public TextView debtMoneyText;
        public TextView dateText;
        public TextView staffNameText;

        public ArrearsOrderHolder(View itemView){
            super(itemView);
            container = (LinearLayout)itemView.findViewById(2131231660);
            checkBox = (CheckBox)itemView.findViewById(2131231657);
            totalMoneyText = (TextView)itemView.findViewById(2131231659);
            debtMoneyText = (TextView)itemView.findViewById(2131231656);
            dateText = (TextView)itemView.findViewById(2131231658);
            staffNameText = (TextView)itemView.findViewById(2131232000);
        }
    }
    /**
     * Takes no arguments, so the receiver must walk the list itself to find what changed.
     */
    public interface OnSelectChangedListener{
        void onSelectChanged();
    }
}
