/*
 * Lists the salesman's carport records of one kind and opens the detail screen for a chosen row.
 * The flag from the intent (1 requests, 2 returns, 3 stock counts, as the titles show) chooses the
 * title, the server call in loadApplies and how onNext parses the reply. Returns and counts arrive
 * in their own shapes and are converted into CarportApply, so one list and adapter serve all
 * three. The list reloads on every resume and on pull-to-refresh, and the total label follows each
 * reload.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ralletec.R;
import cn.ralletec.callback.OnQuantityListener;
import cn.ralletec.business.CarportStockService;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.cptr.PtrClassicFrameLayout;
import cn.ralletec.common.cptr.PtrDefaultHandler;
import cn.ralletec.common.cptr.PtrFrameLayout;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.CarportApplyAdapter;
import cn.ralletec.salesman.bean.CarportApplyBean;
import cn.ralletec.salesman.bean.CarportInventoryBean;
import cn.ralletec.salesman.bean.CarportReturnBean;
import cn.ralletec.salesman.data.CarportApply;
import cn.ralletec.salesman.data.CarportInventory;
import cn.ralletec.salesman.data.CarportReturn;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SalesmanCarportApplyListActivity extends BaseNetActivity implements OnQuantityListener {
    @BindView(R.id.carport_apply_list_ptr_view)
    PtrClassicFrameLayout carportApplyListPtrView;

    @BindView(R.id.carport_apply_list_view)
    RecyclerView carportApplyListView;

    @BindView(R.id.carport_apply_list_total_textview)
    TextView carportApplyListTotalTextview;

    private CarportStockService carportApi;
    private CarportApplyAdapter applyAdapter;

    private Handler mHandler = new Handler();

    private int flag = 0;

    /**
     * Passed to the adapter and changed only in place, with notifyDataSetChanged called after each
     * change.
     */
    private List<CarportApply> applies = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.salesman_carport_apply_list;
    }

    @Override
    public void initData() {
        super.initData();
        carportApi = new CarportStockService(mClass);
        flag = this.getIntent().getIntExtra("flag", 0);
    }

    @Override
    public void initHead() {
        super.initHead();

        switch (flag) {
            case 1:
                toolbar_title.setText("车存申请列表");
                break;
            case 2:
                toolbar_title.setText("车存退库列表");
                break;
            case 3:
                toolbar_title.setText("车存盘点列表");
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        carportApplyListView.setLayoutManager(linearLayoutManager);
        applyAdapter = new CarportApplyAdapter(this, flag,  applies, this);
        carportApplyListView.setAdapter(applyAdapter);
        ListDividerDecoration itemDecoration = new ListDividerDecoration(this);
        carportApplyListView.addItemDecoration(itemDecoration);

        carportApplyListPtrView.setPtrHandler(new RefreshHandler());
        // Load-more is turned off; only pull-down refresh calls loadApplies.
        carportApplyListPtrView.setLoadMoreEnable(false);

        // Shows a count of 0 until the first reply fills the list.
        updateTotal();
    }

    @Override
    protected void onResume() {
        // Reloading on each resume also picks up changes made on the detail screen after it
        // finishes.
        super.onResume();
        progressDialog.show();
        loadApplies();
    }

    public class RefreshHandler extends PtrDefaultHandler {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            loadApplies();
        }
    }

    @Override
    public void onQuantityChanged(int i) {
        Intent nextIntent = new Intent(this, SalesmanCarportApplyInfoActivity.class);
        Bundle b = new Bundle();
        b.putInt("flag", flag);
        b.putString("data", new Gson().toJson(applies.get(i)));
        nextIntent.putExtras(b);
        startActivity(nextIntent);
    }

    private ProgressObserver responseObserver = new ProgressObserver() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Ends the refresh animation on failure too, so the pull view is not left spinning.
            carportApplyListPtrView.refreshComplete();
        }

        @Override
        public void onNext(Object o) {
            super.onNext(o);
            Gson gson = new Gson();
            String result = (String) o;

            BaseResponse response = gson.fromJson(result, BaseResponse.class);

            // Cleared before the status check, so a reply whose status is not 1 empties the list
            // and the total drops to 0.
            applies.clear();

            if (response.getStatus() == 1) {
                switch (flag) {
                    case 1:
                        CarportApplyBean applyBean = gson.fromJson(result, CarportApplyBean.class);
                        // Requests already arrive as CarportApply items and need no conversion.
                        applies.addAll(applyBean.getResults());
                        break;
                    case 2:
                        CarportReturnBean returnBean = gson.fromJson(result, CarportReturnBean.class);
                        // Returns keep their depot ID, which the detail screen's print bill sends
                        // for flag 2.
                        applies.addAll(convertReturns(returnBean.getList()));
                        break;
                    case 3:
                        CarportInventoryBean inventoryBean = gson.fromJson(result, CarportInventoryBean.class);
                        applies.addAll(convertInventories(inventoryBean.getList()));
                        break;
                }
            }

            // Runs for every reply, so the list, the refresh spinner and the total stay in step
            // even when the status is not 1.
            applyAdapter.notifyDataSetChanged();
            carportApplyListPtrView.refreshComplete();
            updateTotal();
        }
    };

    /**
     * No depot ID is passed for counts, which matches flag 3 print bills, where it is left out.
     * The order of the list is kept.
     */
    private List<CarportApply> convertInventories(List<CarportInventory> inventories) {
        List<CarportApply> convertedList = new ArrayList<>();
        for (int i = 0; i < inventories.size(); ++i) {
            CarportInventory inventory = inventories.get(i);
            CarportApply apply = new CarportApply(inventory.getInveID(),
                    inventory.getInveStatus(),
                    inventory.getInveRemark(),
                    inventory.getAddTime(),
                    inventory.getGoods());
            convertedList.add(apply);
        }
        return convertedList;
    }

    private List<CarportApply> convertReturns(List<CarportReturn> returns) {
        List<CarportApply> convertedList = new ArrayList<>();
        for (int i = 0; i < returns.size(); ++i) {
            CarportReturn carportReturn = returns.get(i);
            CarportApply apply = new CarportApply(carportReturn.getInID(),
                    carportReturn.getDepotID(),
                    carportReturn.getInStatus(),
                    carportReturn.getInRemark(),
                    carportReturn.getAddTime(),
                    carportReturn.getGoods());
            convertedList.add(apply);
        }
        return convertedList;
    }

    /**
     * Each call re-initialises the shared observer with the current disposables and dialog before
     * the request. A flag outside 1 to 3 sends no request.
     */
    public void loadApplies() {
        switch (flag) {
            case 1:
                carportApi.loadCarportRecords(responseObserver.init(mCompositeDisposable, progressDialog));
                break;
            case 2:
                carportApi.loadCarportList(responseObserver.init(mCompositeDisposable, progressDialog));
                break;
            case 3:
                carportApi.loadCarportInventory(responseObserver.init(mCompositeDisposable, progressDialog));
                break;
        }
    }

    /**
     * Three records, for example, show 共3条单据.
     */
    public void updateTotal() {
        if (applies != null) {
            long totalSize = applies.size();

            carportApplyListTotalTextview.setText("共" + totalSize + "条单据");
        } else {
            carportApplyListTotalTextview.setText("共0条单据");
        }
    }
}
