/*
 * Binds each arrears entry to an item_arrears_info row with the customer name, the owed amount
 * followed by 元, and the add time as formatted by DateUtils and cut to its first 16 characters.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetArrearsInfoBean;
import cn.ralletec.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 销售欠款单
 */
public class ArrearsInfoAdapter extends BaseQuickAdapter<GetArrearsInfoBean.DataBean.ListBean, BaseViewHolder> {
    public ArrearsInfoAdapter(List<GetArrearsInfoBean.DataBean.ListBean> data) {
        super(R.layout.item_arrears_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetArrearsInfoBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getCustName());
        helper.setText(R.id.tv_amount, item.getQianMoney() + "元");
        // getAddTime goes through Long.valueOf, so a null, empty or non-numeric value throws
        // before the row is drawn.
        helper.setText(R.id.tv_time, DateUtils.formatTimestampStyle(Long.valueOf(item.getAddTime()), 1).substring(0, 16));
    }
}
