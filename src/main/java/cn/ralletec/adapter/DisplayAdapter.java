/*
 * Lists display entries in the shared item_boss_normal layout with name plus count; tv_unit is
 * never set here, so it keeps the text the layout declares.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetBossDisplayBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DisplayAdapter extends BaseQuickAdapter<GetBossDisplayBean.DataBean, BaseViewHolder> {


    public DisplayAdapter(List<GetBossDisplayBean.DataBean> data) {
        super(R.layout.item_boss_normal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetBossDisplayBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getDisplayName());
        helper.setText(R.id.tv_num, item.getCount());

    }
}
