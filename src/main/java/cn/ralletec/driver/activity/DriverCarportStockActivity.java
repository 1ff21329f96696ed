/*
 * Shows the driver's vehicle stock grouped by brand in an expandable list. loadStock requests the
 * goods list; it is called once from initView and again on each pull-to-refresh. On success
 * stockCallback hands the brand list to BrandGoodsAdapter, and otherwise it shows the server
 * message.
 */
package cn.ralletec.driver.activity;

import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.ralletec.R;
import cn.ralletec.adapter2.BrandGoodsAdapter;
import cn.ralletec.api.CarportApi;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.driver.bean.GetGoodsListBean;
import cn.ralletec.network.ProgressObserver;

public class DriverCarportStockActivity extends BaseActivity {

    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView = null;

    @BindView(R.id.srlContent)
    SwipeRefreshLayout srlContent;

    private CarportApi stockPresenter;
    private BrandGoodsAdapter stockAdapter = null;

    @Override
    public void initData() {
        super.initData();
        stockPresenter = new CarportApi(mClass);
        // The refresh listener calls the same loadStock as the first load, so both paths share one
        // callback.
        srlContent.setOnRefreshListener(() -> {
            loadStock();
        });
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("我的车存");
    }

    @Override
    public void initView() {
        super.initView();

        // Created with no brands; content arrives later through setBrands.
        stockAdapter = new BrandGoodsAdapter(this, null);
        expandableListView.setAdapter(stockAdapter);
        // Passing null removes the default expand indicator from group rows.
        expandableListView.setGroupIndicator(null);

        loadStock();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.driver_carport_stock;
    }

    private ProgressObserver<GetGoodsListBean> stockCallback = new ProgressObserver<GetGoodsListBean>() {
        @Override
        public void onNext(GetGoodsListBean getGoodsListBean) {
            super.onNext(getGoodsListBean);
            if (getGoodsListBean.getStatus() == 1) {
                stockAdapter.setBrands(getGoodsListBean.getBrandList());
            }else {
                Toast.makeText(getApplicationContext(), getGoodsListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void loadStock() {
        // During a pull-to-refresh the swipe spinner is already visible, so the progress dialog
        // appears only for loads not started by pulling.
        if (!srlContent.isRefreshing()) {
            showProgressDialog();
        }
        // The callback is re-initialised with the disposable container, dialog and refresh layout
        // on every load before the request goes out.
        stockPresenter.fetchGoodsList("", stockCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }
}
