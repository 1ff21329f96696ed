/*
 * Lists a customer's paid displays and opens either the add screen or the detail screen for one
 * display. initData reads the customer id from the "shopId" extra and loads the locally stored
 * displays, and onResume reloads them. Pull-to-refresh fetches the list through ShopManager.
 * handleDisplayListResult saves that response locally and then reads it back, so the screen always
 * shows the stored copy rather than the raw response. Load-more is turned off.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.callback.OnIndexListener;
import cn.ralletec.business.DisplayRepository;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.cptr.PtrClassicFrameLayout;
import cn.ralletec.common.cptr.PtrDefaultHandler;
import cn.ralletec.common.cptr.PtrFrameLayout;
import cn.ralletec.data.DisplayShop;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.DisplayShopAdapter;
import cn.ralletec.salesman.bean.DisplayListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 陈列列表
 * <p>
 * extra in
 * shopId       int
 * 客户ID
 */

public class SalesmanDisplayListActivity extends BaseNetActivity implements OnIndexListener {
    @BindView(R.id.display_list_ptr_view)
    PtrClassicFrameLayout displayListPtrView;
    @BindView(R.id.display_list_recycler_view)
    RecyclerView displayListRecyclerView;
    @BindView(R.id.display_list_add_submit)
    Button displayListAddSubmit;

    DisplayShopAdapter adapter;
    private Handler mHandler = new Handler();

    /**
     * The adapter receives this list in initView, and handleDisplayListResult later replaces this
     * reference and hands the new list over through setShops.
     */
    List<DisplayShop> displayList = new ArrayList<>();
    private DisplayRepository dataSource = new DisplayRepository(null);
    private int shopId = 0;

    /**
     * One observer is reused for every refresh, and each fetch calls init to attach it to the
     * disposable container and the progress dialog.
     */
    private ProgressObserver displayListSubscriber = new ProgressObserver<DisplayListBean>() {
        @Override
        public void onNext(DisplayListBean basePageResponse) {
            super.onNext(basePageResponse);

            handleDisplayListResult(basePageResponse);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);

            // Ends the pull-to-refresh animation on failure as well, so the header does not stay
            // in its refreshing state.
            displayListPtrView.refreshComplete();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_display_list;
    }

    @OnClick(R.id.display_list_add_submit)
    public void addNewDisplayEvent() {
        Intent intent = new Intent(this, SalesmanDisplayAddActivity.class);
        // The id received as "shopId" is forwarded under the key "custID".
        intent.putExtra("custID", shopId);
        startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        shopId = getIntent().getExtras().getInt("shopId");
        List<DisplayShop> newList = dataSource.getDisplayShopList(shopId);
        if (newList.size() > 0) {
            displayList.addAll(newList);
        }
    }

    @Override
    public void initHead() {
        super.initHead();

        toolbar_title.setText("付费陈列");
    }

    @Override
    public void initView() {
        super.initView();

        adapter = new DisplayShopAdapter(this, displayList, this);
        displayListRecyclerView.setAdapter(adapter);
        displayListRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        displayListRecyclerView.addItemDecoration(new ListDividerDecoration(this));
        displayListPtrView.setPtrHandler(new RefreshHandler());
        displayListPtrView.setLoadMoreEnable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is replaced only when the repository returns rows, so an empty result keeps the
        // rows already shown.
        List<DisplayShop> newList = dataSource.getDisplayShopList(shopId);
        if (newList.size() > 0) {
            displayList.clear();
            displayList.addAll(newList);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onIndexChanged(int position) {
        // A display with isWarn 1 and isCheck 0 is blocked with a toast, and any other combination
        // opens the detail screen. For example, isWarn 1 with isCheck 1 opens the detail screen.
        if (displayList.get(position).getIsWarn() == 1 && displayList.get(position).getIsCheck() == 0) {
            Toast.makeText(MainApp.getContext(), "该订单异常，无法操作!", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, SalesmanDisplayInfoActivity.class);
            intent.putExtra("custID", shopId);
            intent.putExtra("displayID", displayList.get(position).getDisplayID());
            startActivity(intent);
        }
    }

    class RefreshHandler extends PtrDefaultHandler {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // The customer id is passed to the fetch as a string.
            new ShopManager(mClass).fetchDisplayList("" + shopId, displayListSubscriber.init(mCompositeDisposable, progressDialog));
        }
    }

    /**
     * The response is saved before the list is read back, so the adapter gets what the local store
     * now holds.
     */
    public void handleDisplayListResult(DisplayListBean basePageResponse) {
        new ShopManager(mClass).saveDisplay("" + shopId, basePageResponse);//同步数据
        displayList = dataSource.getDisplayShopList(shopId);
        adapter.setShops(displayList);
        displayListPtrView.refreshComplete();
    }
}
