/*
 * Binds orders to the item_order layout through BaseQuickAdapter, which calls convert once per row
 * to fill in the customer name and the arrival day.
 */
package cn.ralletec.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.ralletec.R;
import cn.ralletec.salesman.data.Order;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    public OrderAdapter(List<Order> orders){
        super(R.layout.item_order, orders);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {

        // The arrival time is in seconds; multiplying by 1000 gives the milliseconds Date expects,
        // so 60 becomes 60,000.
        long millis = item.getArriveTime();
        String dateText = new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis * 1000));

        helper.setText(R.id.cust_name, item.getCustName());
        helper.setText(R.id.arrive_time, dateText);

    }
}
