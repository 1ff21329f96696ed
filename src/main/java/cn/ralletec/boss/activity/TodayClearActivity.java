package cn.ralletec.boss.activity;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.ralletec.adapter.TodayClearAdapter;
import cn.ralletec.boss.bean.GetTodayClearBean;
import cn.ralletec.network.ProgressObserver;

/**
 * 清欠情况: arrears owed and cleared per salesman over the period from time_type_code, filtered by
 * department, salesman and a date range; a row opens that salesman's clearing orders.
 */
public class TodayClearActivity extends BossPeriodListActivity<GetTodayClearBean.DataBean> {

    private final ProgressObserver<GetTodayClearBean> clearCallback = new ProgressObserver<GetTodayClearBean>() {
        @Override
        public void onNext(GetTodayClearBean model) {
            super.onNext(model);
            showPage(model.getStatus(), model.getMsg(), model.getData());
        }
    };

    @Override
    protected String title() {
        return "清欠情况";
    }

    @Override
    protected BaseQuickAdapter<GetTodayClearBean.DataBean, BaseViewHolder> createAdapter() {
        return new TodayClearAdapter(null);
    }

    @Override
    public void initView() {
        super.initView();
        // The detail gets the range shown here, so it lists the orders behind the tapped row.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Intent intent = new Intent(this, ClearInfoActivity.class);
            intent.putExtra("salesman_id_code", adapter.getData().get(position).getStaff_id());
            intent.putExtra("beging_time_code", beginDate);
            intent.putExtra("end_time_code", endDate);
            startActivity(intent);
        });
    }

    @Override
    protected void getData() {
        bossApi.getTodayClear(departmentId, personnelId, beginDate, endDate, pageIndex, clearCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }
}
