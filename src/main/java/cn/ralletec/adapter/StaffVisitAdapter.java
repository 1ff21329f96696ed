/*
 * Shows each staff member's visit progress in the shared item_boss_normal layout as the visit shop
 * count over the staff shop count.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetTodayVisitBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StaffVisitAdapter extends BaseQuickAdapter<GetTodayVisitBean.StaffListBean, BaseViewHolder> {


    public StaffVisitAdapter(List<GetTodayVisitBean.StaffListBean> data) {
        super(R.layout.item_boss_normal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTodayVisitBean.StaffListBean item) {
        helper.setText(R.id.tv_name, item.getStaff_name());
        // Both counts are joined with a slash, so 3 and 10 show as 3/10; tv_unit keeps the text
        // the layout declares.
        helper.setText(R.id.tv_num, item.getVisit_shop_count() + "/" + item.getStaff_shop_count());

    }
}
