/*
 * Lists each staff member's clearing figures in item_today_clear rows: the name, the owed amount
 * and the cleared amount, placed as returned.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetTodayClearBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TodayClearAdapter extends BaseQuickAdapter<GetTodayClearBean.DataBean, BaseViewHolder> {


    public TodayClearAdapter(List<GetTodayClearBean.DataBean> data) {
        super(R.layout.item_today_clear, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTodayClearBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getStaff_name());
        helper.setText(R.id.tv_owe, item.getQian_money());
        helper.setText(R.id.tv_cls, item.getRec_money());
    }
}
