/*
 * Shows one item_boss_normal row per staff member with that member's arrears count and the fixed
 * unit 单; DisplayAdapter and StaffVisitAdapter use the same layout.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetBossArrearsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BossArrearsAdapter extends BaseQuickAdapter<GetBossArrearsBean.DataBean.ListBean, BaseViewHolder> {


    public BossArrearsAdapter(List<GetBossArrearsBean.DataBean.ListBean> data) {
        super(R.layout.item_boss_normal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetBossArrearsBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getStaff_name());
        helper.setText(R.id.tv_num, item.getNum());
        // Of the adapters sharing item_boss_normal, only this one writes tv_unit; the others leave
        // it as the layout defines it.
        helper.setText(R.id.tv_unit, "单");

    }
}
