/*
 * Renders one item_staff_sales row per staff member: name, order count, total money and real
 * money, each copied as the bean returns it, with no formatting or arithmetic here.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetTodaySalesGoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 业务员销售清单
 */
public class StaffSalesAdapter extends BaseQuickAdapter<GetTodaySalesGoodsBean.StaffOrdersBean, BaseViewHolder> {


    public StaffSalesAdapter(List<GetTodaySalesGoodsBean.StaffOrdersBean> data) {
        super(R.layout.item_staff_sales, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTodaySalesGoodsBean.StaffOrdersBean item) {
        helper.setText(R.id.tv_name, item.getStaff_name());
        helper.setText(R.id.tv_num, item.getOrder_totals());
        helper.setText(R.id.tv_amount, item.getStaff_total_money());
        helper.setText(R.id.tv_real_total, item.getStaff_real_money());

    }
}
