/*
 * Binds order rows for the sales list. Each row shows the customer, the staff member, and the
 * order total with label and 元 suffix. It also shows a received total built from the salesman and
 * driver amounts, and the add time.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetTodaySalesBean;
import cn.ralletec.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TodaySalesAdapter extends BaseQuickAdapter<GetTodaySalesBean.OrderListBean, BaseViewHolder> {

    public TodaySalesAdapter(List<GetTodaySalesBean.OrderListBean> data) {
        super(R.layout.item_today_sales, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTodaySalesBean.OrderListBean item) {
        String addTime = "";
        // A null or empty add_time leaves the time blank. Otherwise it is parsed as a number,
        // formatted by DateUtils and cut to 16 characters.
        if (item.getAdd_time() == null || (item.getAdd_time().isEmpty())) {
        } else {
            long time = Long.valueOf(item.getAdd_time());
            addTime = DateUtils.formatTimestampStyle(time, 1).substring(0, 16);
        }

        helper.setText(R.id.tv_name, item.getCust_name());
        helper.setText(R.id.tv_operator, item.getStaff_name());
        helper.setText(R.id.tv_total, "订单总额：" + item.getTotal_money() + "元");
        // The parentheses make the salesman and driver amounts combine with each other before the
        // label text is prefixed.
        helper.setText(R.id.tv_real_total, "实收总额：" + (item.getSalesman_money() + item.getDriver_money()) + "元");
        helper.setText(R.id.tv_time, addTime);
    }
}
