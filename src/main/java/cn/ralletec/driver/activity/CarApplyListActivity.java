/*
 * List screen for car-stock applications. It reloads on every resume and on pull-to-refresh,
 * parsing the raw JSON reply twice: once for the status and once for the results. carportApplies
 * is emptied and refilled in place, then the adapter is notified and the count text updated.
 * Tapping a row arrives through the OnQuantityListener callback and opens CarApplyInfoActivity
 * with that row as JSON.
 */
package cn.ralletec.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.ralletec.R;
import cn.ralletec.api.CarportApi;
import cn.ralletec.callback.OnQuantityListener;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.CarportApplyAdapter;
import cn.ralletec.salesman.bean.CarportApplyBean;
import cn.ralletec.salesman.data.CarportApply;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 车存申请列表
 */
public class CarApplyListActivity extends BaseActivity implements OnQuantityListener {

    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_shopnum)
    TextView tvShopNum;
    Handler myHandler = new Handler();
    private CarportApi carApi;
    //车存申请对象列表
    private List<CarportApply> carportApplies = new ArrayList<>();
    /**
     * Must be told of every change to carportApplies; onNext calls notifyDataSetChanged after
     * clearing and refilling the list.
     */
    private CarportApplyAdapter carAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_car_apply_list;
    }

    @Override
    public void initData() {
        super.initData();
        carApi = new CarportApi(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("车存申请列表");
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        // Passing this as the listener routes row taps to onQuantityChanged.
        carAdapter = new CarportApplyAdapter(this, 1, carportApplies, this);
        rvContent.setAdapter(carAdapter);
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        srlContent.setOnRefreshListener(() -> {
            refreshApplyList();
        });
        // Runs before any data has loaded, so it shows a count of 0 until the first response
        // arrives.
        updateShopNum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the list reflects an accept or cancel made on the detail
        // screen after returning from it.
        refreshApplyList();
    }

    public void refreshApplyList() {
        // The progress dialog is skipped during a swipe refresh, where the refresh spinner is
        // already showing.
        if (!srlContent.isRefreshing()) {
            showProgressDialog();
        }
        requestApplyList();
    }

    public void updateShopNum() {
        if (carportApplies != null) {
            // With 3 loaded applications the text reads "共3条单据".
            long count=(long)carportApplies.size();
            tvShopNum.setText("共" + count + "条单据");
        } else
            tvShopNum.setText("共0条单据");
    }

    private ProgressObserver listObserver = new ProgressObserver() {
        @Override
        public void onNext(Object o) {
            super.onNext(o);
            Gson gson = new Gson();
            //首先解析基础返回对象
            String backValue = (String) o;
            BaseResponse baseResponse = gson.fromJson(backValue, BaseResponse.class);
            // Cleared before the status check, so any status other than 1 leaves an empty list and
            // a count of 0.
            carportApplies.clear();
            if (baseResponse.getStatus() == 1) {
                CarportApplyBean backGoodsValue = gson.fromJson(backValue, CarportApplyBean.class);
                carportApplies.addAll(backGoodsValue.getResults());
            }
            carAdapter.notifyDataSetChanged();
            updateShopNum();
        }
    };

    /**
     * Gives the observer the disposable container, dialog and refresh layout before each request,
     * so every refresh uses the same observer setup.
     */
    public void requestApplyList() {
        // submitCarport passes the two empty strings on unchanged as the start and end time of
        // the apply-list request.
        carApi.submitCarport("", "", listObserver.init(mCompositeDisposable, progressDialog).init(srlContent));
    }

    //根据点击事件的position去相应的处理
    @Override
    public void onQuantityChanged(int position) {
        //点击列表条目进入车存申请明细
        Intent intent = new Intent(this, CarApplyInfoActivity.class);
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        // The position comes from the adapter and indexes the list as it was when the adapter was
        // last notified.
        CarportApply data = carportApplies.get(position);
        // This JSON under "data" is exactly what CarApplyInfoActivity.initData parses.
        bundle.putString("data", gson.toJson(data));
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
