/*
 * Lists today's sales per staff member in a RecyclerView and shows the sale and collected totals
 * in two labels. Requests go through BossApi using the filters held by the host TodaySaleActivity:
 * department, staff and a date range. The shared responseCallback fills the adapter and both
 * labels, or shows the server's message. A load starts from initData and again on every
 * pull-to-refresh.
 */
package cn.ralletec.boss.fragment;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.ralletec.R;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.adapter.StaffSalesAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.activity.TodaySaleActivity;
import cn.ralletec.boss.bean.GetTodaySalesGoodsBean;
import cn.ralletec.common.activity.LoadingFragment;
import cn.ralletec.common.common.ListDividerDecoration;

import java.util.List;

public class TodaySaleFragment extends LoadingFragment {
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_sale_total)
    TextView tvSaleTotal;
    @BindView(R.id.tv_get_total)
    TextView tvGetTotal;

    private StaffSalesAdapter adapter;
    /**
     * Created once from the activity's mClass and kept for later initData calls on the same
     * fragment instance.
     */
    private BossApi presenter;
    private TodaySaleActivity activity;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_today_sale;
    }

    @Override
    public void initData() {
        super.initData();
        // The cast requires a TodaySaleActivity host. requestSaleData reads its filter fields and
        // disposable container.
        activity = (TodaySaleActivity) getActivity();
        if (presenter == null) {
            presenter = new BossApi(activity.mClass);
        }
        // refresh reads srlContent's state, so the views must already be bound when initData runs.
        refresh();
    }

    @Override
    public void initView() {
        super.initView();
        srlContent.setOnRefreshListener(() -> refresh());
        // The adapter starts with no rows; rows arrive only through setNewData in
        // responseCallback. layout_null is registered as its empty view.
        adapter = new StaffSalesAdapter(null);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.addItemDecoration(new ListDividerDecoration(getActivity()));
        rvContent.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_null, rvContent);
    }

    public void requestSaleData() {
        // Every request reuses the same observer. init is called on it each time with the
        // activity's disposable container and the progress dialog, and then with the swipe layout,
        // and the result of that chain is passed as the callback.
        presenter.getTodaySalesGoods(activity.selectedDepartmentId, activity.selectedStaffId, activity.beginDate, activity.endDate,
                responseCallback.init(activity.mCompositeDisposable, progressDialog).init(srlContent));
    }


    public void refresh() {
        // After a pull, the swipe spinner is already showing, so the progress dialog is skipped to
        // avoid two indicators at once.
        if (!srlContent.isRefreshing()) {
            showProgress();
        }
        requestSaleData();
    }


    /**
     * Instance field initializers run when the fragment is constructed, so this observer exists
     * before any refresh, even though it is declared last.
     */
    private ProgressObserver<GetTodaySalesGoodsBean> responseCallback = new ProgressObserver<GetTodaySalesGoodsBean>() {

        @Override
        public void onNext(GetTodaySalesGoodsBean salesBean) {
            super.onNext(salesBean);
            // Only status 1 counts as success. Any other status shows the server's msg as a toast
            // and leaves the list and totals as they were.
            if (salesBean.getStatus() == 1) {
                List<GetTodaySalesGoodsBean.StaffOrdersBean> datas = salesBean.getStaff_orders();
                adapter.setNewData(datas);
                // Each label text is followed by the raw total value from the response, with no
                // formatting applied here.
                tvSaleTotal.setText("今日销售总额：" + salesBean.getTotal_money_sale());
                tvGetTotal.setText("今日实收总额：" + salesBean.getTotal_money_real());
            } else {
                Toast.makeText(getActivity(), salesBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
