/*
 * Lists return orders and opens the detail screen for the one tapped. initView wires the
 * RecyclerView to returnOrders through ReturnOrderAdapter and sets up pull-to-refresh. It also
 * prepares listCallback once with the disposable container, progress dialog and refresh layout,
 * then creates listPresenter. onResume and each pull request the list with that same callback. A
 * successful reply replaces returnOrders in place and notifies the adapter.
 */
package cn.ralletec.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.adapter2.ReturnOrderAdapter;
import cn.ralletec.api.ReturnApi;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.driver.bean.GetReturnListBean;
import cn.ralletec.driver.data.ReturnOrder;
import cn.ralletec.network.ProgressObserver;

import java.util.ArrayList;
import java.util.List;

public class DriverCarportReturnListActivity extends BaseNetActivity {

    @BindView(R.id.plan_return_list)
    RecyclerView plan_return_list;

    @BindView(R.id.srlContent)
    SwipeRefreshLayout srlContent;

    private ReturnOrderAdapter returnAdapter;
    /**
     * Shared with the adapter, so it is cleared and refilled instead of reassigned.
     */
    private List<ReturnOrder> returnOrders = new ArrayList<>();
    ReturnApi listPresenter = null;

    @Override
    public void initData() {
        // Only the base class setup runs here; the API object is created in initView instead.
        super.initData();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("车存退库列表");
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        plan_return_list.setLayoutManager(llm);
        returnAdapter = new ReturnOrderAdapter(this, returnOrders);
        plan_return_list.setAdapter(returnAdapter);
        RecyclerView.ItemDecoration itemDecoration = new ListDividerDecoration(this);
        plan_return_list.addItemDecoration(itemDecoration);

        // 下拉刷新
        srlContent.setOnRefreshListener(() -> {
            // The lambda reads listPresenter when the pull happens, so it works even though
            // listPresenter is assigned later in this method.
            listPresenter.getReturnList(listCallback);
        });

        toolbar_left.setImageResource(R.drawable.ic_back);

        returnAdapter.setOnItemClickListener((v, pos) -> {
            Intent intent = new Intent(DriverCarportReturnListActivity.this, DriverCarportReturnInfoActivity.class);
            Bundle bundle = new Bundle();
            // The tapped position indexes returnOrders directly, which matches the adapter's rows
            // because both share one list. The detail screen reads the id under the "inID" key.
            bundle.putString("inID", returnOrders.get(pos).getInID());
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // Configured once here and reused by every later request, including those from onResume
        // and pull-to-refresh.
        listCallback.init(mCompositeDisposable, progressDialog).init(srlContent);

        listPresenter = new ReturnApi(mClass);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.driver_carport_return_list;
    }

    private ProgressObserver<GetReturnListBean> listCallback = new ProgressObserver<GetReturnListBean>() {
        @Override
        public void onNext(GetReturnListBean getReturnListBean) {
            super.onNext(getReturnListBean);
            if (getReturnListBean.getStatus() == 1) {
                // The list is cleared before the content check and the adapter is notified either
                // way, so an empty reply removes the old rows as well as showing the toast. A
                // failed reply leaves the rows untouched.
                returnOrders.clear();
                List<ReturnOrder> lstLoad = getReturnListBean.getList();
                if (null == lstLoad || lstLoad.size() == 0) {
                    Toast.makeText(DriverCarportReturnListActivity.this, "当前没有数据！", Toast.LENGTH_SHORT).show();
                } else {
                    returnOrders.addAll(lstLoad);
                }
                returnAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(DriverCarportReturnListActivity.this, getReturnListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the front, such as on return from the detail
        // screen. This relies on listPresenter having been created in initView.
        listPresenter.getReturnList(listCallback);
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
