/*
 * Lists arrears orders, one row per order, with the customer name, the unrounded owed amount and a
 * yyyy-MM-dd creation date. On each bind it also totals the owed money of all orders for that
 * row's customer through ArrearsService. A tap then hands the row position, customer name and that
 * total as a string to the OnStockSelectListener.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.data.ArrearsOrder;
import cn.ralletec.business.ArrearsService;
import cn.ralletec.callback.OnStockSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CustomerArrearsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ArrearsOrder> arrearsList;
    private OnStockSelectListener itemClickListener;

    public CustomerArrearsAdapter(Context context, List<ArrearsOrder> arrearsList,OnStockSelectListener listener){
        this.context = context;
        this.arrearsList = arrearsList;
        itemClickListener =listener;
    }
    /**
     * Sums getQianMoney over every order ArrearsService returns for customID, building a new
     * service each call; an empty result gives 0, and orders owing 10.5 and 4.5 give 15.0.
     */
    public double getCustomerDebtSum(int customID){
        ArrearsService arrearsService = new ArrearsService(null);
        List<ArrearsOrder> customerOrder = arrearsService.getArrearsOrders(customID);
        double debtMoney = 0;
        for (int i = 0; i < customerOrder.size(); i++){
            debtMoney = debtMoney + customerOrder.get(i).getQianMoney();
        }
        return debtMoney;
    }

    @Override
    public int getItemCount(){
        // A null list counts as empty, so the view shows no rows instead of failing.
        return arrearsList != null ? arrearsList.size(): 0;
    }

    @Override
    public CustomerArrearsHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(2131427523, parent, false);
        return new CustomerArrearsAdapter.CustomerArrearsHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position){
        final CustomerArrearsAdapter.CustomerArrearsHolder ask = (CustomerArrearsAdapter.CustomerArrearsHolder)holder;
        final ArrearsOrder bean  = arrearsList.get(position);
        ask.custNameText.setText(bean.getCustName());
        // Plain String.valueOf of a double, so 12 shows as 12.0 and no rounding is applied here.
        ask.debtText.setText(String.valueOf(bean.getQianMoney()));

        long time = bean.getCreateTime();
        // Seconds become milliseconds as a long before the Date is built.
        long date = time*1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String timeStr = sdf.format(new Date(date));
        ask.dateText.setText(timeStr);

        // Worked out at bind time and captured by the click listener, so a tap reports the total
        // as it stood when the row was last bound.
        final double debtSum = getCustomerDebtSum(bean.getCustID());
        ask.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onStockSelected(position,bean.getCustName(), String.valueOf(debtSum));
            }
        });
    }
    class CustomerArrearsHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView custNameText;
        public TextView debtText;
        public TextView dateText;

        public CustomerArrearsHolder(View itemView){
            super(itemView);
            container = (LinearLayout)itemView.findViewById(2131230804);
            custNameText = (TextView)itemView.findViewById(2131230805);
            debtText = (TextView)itemView.findViewById(2131230806);
            dateText = (TextView)itemView.findViewById(2131230807);
        }

    }
}
