/*
 * Lists the deposit activities of one customer, identified by the shopId extra. At start it reads
 * them from DepositService.getFilteredShops with filter -1. Pull-to-refresh fetches the customer's
 * deposits through ShopManager; listSubscriber saves the response locally, reads the filtered list
 * again, and gives it to the adapter. Tapping a checked item opens the info screen, and the add
 * button opens the add screen, both passing the ID as custID.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.callback.OnSelectListener;
import cn.ralletec.business.DepositService;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.cptr.PtrClassicFrameLayout;
import cn.ralletec.common.cptr.PtrFrameLayout;
import cn.ralletec.common.cptr.PtrDefaultHandler;
import cn.ralletec.data.DepositShop;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.R;
import cn.ralletec.salesman.adapter.DepositListAdapter;
import cn.ralletec.salesman.bean.DepositListBean;

import java.util.ArrayList;
import java.util.List;

public class SalesmanDepositListActivity extends BaseNetActivity implements OnSelectListener {
    @BindView(R.id.deposit_list_ptr_view)
    PtrClassicFrameLayout depositListPtrView;
    @BindView(R.id.deposit_list_recyclerView)
    RecyclerView depositListRecyclerView;
    @BindView(R.id.deposit_list_add_submit)
    Button depositListAddSubmit;
    //上个页面传过来的客户ID
    private int shopId = 0;
    private DepositService depositModel;
    List<DepositShop> deposits = new ArrayList<>();
    DepositListAdapter adapter;
    /**
     * Reused for every refresh. onRefreshBegin calls init each time and passes null instead of a
     * dialog.
     */
    private ProgressObserver listSubscriber = new ProgressObserver<DepositListBean>() {
        @Override
        public void onNext(DepositListBean depositListBean) {
            super.onNext(depositListBean);
            handleDepositList(depositListBean);
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            // Ends the pull-down header on failure; success ends it in handleDepositList.
            depositListPtrView.refreshComplete();
        }
    };

    @OnClick(R.id.deposit_list_add_submit)
    public void addNewDepositEvent() {
        Intent intent = new Intent(this, SalesmanDepositAddActivity.class);
        intent.putExtra("custID", shopId);
        startActivity(intent);
    }


    @Override
    public void initData() {
        super.initData();
        Bundle intent = getIntent().getExtras();
        // Read under the key shopId here, but passed on to the next screens as custID.
        shopId = intent.getInt("shopId");
        depositModel = new DepositService(null);
        // Same call and argument as handleDepositList, so the first load and every refresh use the
        // same filter.
        deposits = depositModel.getFilteredShops(shopId, -1);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.salesman_deposit_list_activity;
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("客户预存款");
    }

    @Override
    public void initView() {
        super.initView();
        depositListRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));

        adapter = new DepositListAdapter(this, deposits, this);
        depositListRecyclerView.setAdapter(adapter);
        depositListRecyclerView.addItemDecoration(new ListDividerDecoration(this));
        depositListPtrView.setPtrHandler(new RefreshHandler());
        // Only pull-down refresh is enabled; the whole list is loaded at once.
        depositListPtrView.setLoadMoreEnable(false);
    }

    @Override
    public void onItemSelected(int position) {
        // Only items whose isCheck is 1 open; any other value shows the abnormal-state toast.
        if (deposits.get(position).getIsCheck() == 1) {
            Intent intent = new Intent(this, SalesmanDepositInfoActivity.class);
            intent.putExtra("custID", shopId);
            // For example, an item with isClosed 0 and isFinish 1 gets flag 2, and the info screen
            // then routes its order button to the collect/refund screen.
            if (deposits.get(position).getIsClosed() == 1 || deposits.get(position).getIsFinish() == 1) {
                intent.putExtra("flag", 2);
            } else {
                intent.putExtra("flag", 1);
            }
            intent.putExtra("depositID", deposits.get(position).getDepositID());
            startActivity(intent);
        } else {
            Toast.makeText(this, "该活动处于异常状态", Toast.LENGTH_SHORT).show();
        }
    }

    class RefreshHandler extends PtrDefaultHandler {
        @Override
        public void onRefreshBegin(final PtrFrameLayout frame) {
            new ShopManager(mClass).fetchDeposit(String.valueOf(shopId), listSubscriber.init(mCompositeDisposable, null));
        }
    }

    public void handleDepositList(DepositListBean depositListBean) {
        // Saving comes before the read below so the reload sees the data just fetched.
        new ShopManager(mClass).saveDeposit(shopId + "", depositListBean);
        // Replacing the deposits field keeps onItemSelected positions pointing into the same list
        // the adapter now shows.
        deposits = depositModel.getFilteredShops(shopId, -1);
        adapter.updateShops(deposits);
        depositListPtrView.refreshComplete();
    }


}
