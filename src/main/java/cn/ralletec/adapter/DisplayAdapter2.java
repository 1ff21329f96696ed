/*
 * Binds one item_boss_display2 row per customer of a display list, putting the customer name and
 * the values of getCashEd and getCashNo into tv_num and tv_no_cash unchanged.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetDislayInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 陈列清单
 */
public class DisplayAdapter2 extends BaseQuickAdapter<GetDislayInfoBean.DataBean.ListBean, BaseViewHolder> {


    public DisplayAdapter2(List<GetDislayInfoBean.DataBean.ListBean> data) {
        super(R.layout.item_boss_display2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDislayInfoBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getCustName());
        helper.setText(R.id.tv_num, item.getCashEd());
        helper.setText(R.id.tv_no_cash, item.getCashNo());
    }
}
