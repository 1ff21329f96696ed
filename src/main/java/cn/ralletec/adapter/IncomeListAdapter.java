/*
 * Shows each staff member's income breakdown in an item_income_list row: the name plus seven
 * amount columns. Each value is placed as the bean returns it, with no sums or formatting here.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetTodayIncomeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IncomeListAdapter extends BaseQuickAdapter<GetTodayIncomeBean.DataBean.ListBean, BaseViewHolder> {


    public IncomeListAdapter(List<GetTodayIncomeBean.DataBean.ListBean> data) {
        super(R.layout.item_income_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTodayIncomeBean.DataBean.ListBean item) {

        // Each getter maps to exactly one view id, so adding a column means adding both a getter
        // call and a matching view in item_income_list.
        helper.setText(R.id.tv_name, item.getStaff_name());
        helper.setText(R.id.tv_total_income, item.getZongshishou());
        helper.setText(R.id.tv_real, item.getShishou());
        helper.setText(R.id.tv_real2, item.getShishou_tui());
        helper.setText(R.id.tv_clear, item.getQingqian());
        helper.setText(R.id.tv_use, item.getChenlie());
        helper.setText(R.id.tv_save, item.getYucun());
        helper.setText(R.id.tv_cls2, item.getYucun_qing());

    }
}
