/*
 * Shows newly added shops, one item_shop_today row each. A row has the customer, staff, owner
 * name, phone, formatted add time and a running row number.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetTodayShopBean;
import cn.ralletec.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TodayShopAdapter extends BaseQuickAdapter<GetTodayShopBean.CustListBean, BaseViewHolder> {


    public TodayShopAdapter(List<GetTodayShopBean.CustListBean> data) {
        super(R.layout.item_shop_today, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTodayShopBean.CustListBean item) {
        // add_time must be a numeric string; null or empty throws from Long.parseLong before any
        // view is set.
        String time = DateUtils.formatTimestampStyle(Long.parseLong(item.getAdd_time()), 1).substring(0, 16);
        helper.setText(R.id.tv_name, item.getCust_name());
        helper.setText(R.id.tv_owner, item.getStaff_name());
        helper.setText(R.id.tv_boss, item.getBoss());
        helper.setText(R.id.tv_phone, item.getMobile());
        helper.setText(R.id.tv_time, time);
        // getLayoutPosition is zero-based, so the first row shows 1; header views also count
        // toward this position.
        helper.setText(R.id.tv_id, "" + (helper.getLayoutPosition() + 1));
    }
}
