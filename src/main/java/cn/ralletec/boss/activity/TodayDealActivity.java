package cn.ralletec.boss.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.ralletec.adapter.TodaySalesAdapter;
import cn.ralletec.boss.bean.GetTodaySalesBean;
import cn.ralletec.network.ProgressObserver;

/**
 * 成交情况: the orders placed over the period from time_type_code, filtered by department,
 * salesman and a date range, paged.
 */
public class TodayDealActivity extends BossPeriodListActivity<GetTodaySalesBean.OrderListBean> {

    private final ProgressObserver<GetTodaySalesBean> dealCallback = new ProgressObserver<GetTodaySalesBean>() {
        @Override
        public void onNext(GetTodaySalesBean model) {
            super.onNext(model);
            showPage(model.getStatus(), model.getMsg(), model.getOrder_list());
        }
    };

    @Override
    protected String title() {
        return "成交情况";
    }

    @Override
    protected BaseQuickAdapter<GetTodaySalesBean.OrderListBean, BaseViewHolder> createAdapter() {
        return new TodaySalesAdapter(null);
    }

    @Override
    protected void getData() {
        bossApi.getTodaySales(departmentId, personnelId, timeType, beginDate, endDate, pageIndex, dealCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }
}
