/*
 * Lists shops in item_boss_shoplist rows and labels each with how many calendar days have passed
 * since its last visit. When visit_time is "0" the shop's add time is used instead. convert turns
 * the timestamp string into milliseconds, and daysBetween compares the starts of the two days.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetBossShopListBean;
import cn.ralletec.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

/**
 * 商店列表
 */
public class BossShopListAdapter extends BaseQuickAdapter<GetBossShopListBean.DataBean, BaseViewHolder> {


    public BossShopListAdapter(List<GetBossShopListBean.DataBean> data) {
        super(R.layout.item_boss_shoplist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetBossShopListBean.DataBean item) {
        String visit_time = item.getVisit_time();
        // 未拜访过的店铺按添加时间计算天数
        int days = daysBetween(Long.parseLong((!visit_time.equals("0") ? visit_time : item.getAdd_time()) + "000"), System.currentTimeMillis());
        helper.setText(R.id.tv_name, item.getCust_name());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_boss, item.getBoss() + " " + item.getMobile());
        // A count of 0 prints the visited label instead of the day count. This includes the case
        // where daysBetween falls back after a ParseException.
        helper.setText(R.id.tv_dest, days == 0 ? "已拜访" : days + "天未拜访");


    }

    /**
     * Both instants are cut back to the start of their day by formatting as yyyy-MM-dd and parsing
     * back, so 23:00 yesterday to 01:00 today counts as 1 day, not 0.
     */
    private int daysBetween(long startMillis, long endMillis) {
        String startDate = DateUtils.formatTime(startMillis, "yyyy-MM-dd");
        String endDate = DateUtils.formatTime(endMillis, "yyyy-MM-dd");
        long startDay;
        long endDay;
        try {
            startDay = DateUtils.parseTimestamp(startDate, "yyyy-MM-dd");
            endDay = DateUtils.parseTimestamp(endDate, "yyyy-MM-dd");
        } catch (ParseException e) {
            return 0;
        }
        return (int) Math.floor(((endDay - startDay) / 86400000L));
    }
}
