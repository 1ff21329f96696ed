/*
 * Shows a list of Order objects in a RecyclerView. Each row displays the order ID, custName, real
 * and pay money, the formatted add time and a status label. Tapping a row passes its position to
 * the OnCheckListener given to the constructor. The list is held by reference, so changes to it
 * show only after the adapter is notified.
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
import cn.ralletec.callback.OnCheckListener;
import cn.ralletec.salesman.data.Order;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter {
    private Context context = null;
    private List<Order> orders = null;
    private OnCheckListener listener = null;

    public OrderAdapter(Context context, List<Order> orders, OnCheckListener listener) {
        this.context = context;
        this.orders = orders;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.ic_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        Order carsales = this.orders.get(position);
        viewHolder.orderIdView.setText(String.valueOf(carsales.getOrderID()));
        viewHolder.customerView.setText(carsales.getCustName());
        viewHolder.realMoneyView.setText(String.valueOf(carsales.getRealMoney()));
        viewHolder.payMoneyView.setText(String.valueOf(carsales.getPayMoney()));

        // The stored time is in seconds and Date needs milliseconds. The 1000L keeps the product
        // long, since 1,600,000,000 × 1000 would overflow an int.
        long time = carsales.getAddTime() * 1000L;
        // The time is formatted in the device's default time zone, down to the second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        String addTime = formatter.format(date);
        viewHolder.timeView.setText(addTime);
        int orderStatus = carsales.getOrderStatus();
        String orderStatusStr = "";
        // Statuses 1 to 4 map to fixed labels; any other value leaves the label empty.
        if (orderStatus == 4) {
            orderStatusStr = "已作废";
        } else if (orderStatus == 3) {
            orderStatusStr = "已到货";
        } else if (orderStatus == 2) {
            orderStatusStr = "已派单";
        } else if (orderStatus == 1) {
            orderStatusStr = "已下单";
        }
        viewHolder.statusView.setText(orderStatusStr);
        ((OrderViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemChecked(position);
            }
        });
    }


    class OrderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView orderIdView;
        public TextView customerView;
        public TextView realMoneyView;
        public TextView payMoneyView;
        public TextView timeView;
        public TextView statusView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.adapter_order_container);
            orderIdView = itemView.findViewById(R.id.adapter_order_orderid);
            customerView = itemView.findViewById(R.id.adapter_order_customer);
            realMoneyView = itemView.findViewById(R.id.adapter_order_real_money);
            payMoneyView = itemView.findViewById(R.id.adapter_order_pay_money);
            timeView = itemView.findViewById(R.id.adapter_order_time);
            statusView = itemView.findViewById(R.id.adapter_order_status);
        }
    }
}
