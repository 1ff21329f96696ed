/*
 * Lists arrears orders for the salesman's customers, filtered by customer (chosen from an
 * autocomplete of stored shops), pay method and arrival status, with pull-to-refresh and
 * load-more. pageIndex is the shared state: refresh and search reset it to 1, load-more increments
 * it, and arrearsCallback replaces the list on page 1 and appends on later pages. Tapping a row
 * opens ClearInfoActivity with that order passed as a Parcelable.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.util.NetworkUtils;
import cn.ralletec.callback.OnStockSelectListener;
import cn.ralletec.business.ArrearsService;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.cptr.PtrClassicFrameLayout;
import cn.ralletec.common.cptr.PtrFrameLayout;
import cn.ralletec.common.cptr.PtrDefaultHandler;
import cn.ralletec.common.cptr.adapter.FooterAdapter;
import cn.ralletec.common.cptr.loadmore.LoadMoreTrigger;
import cn.ralletec.data.ArrearsOrder;
import cn.ralletec.data.Shop;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.CustomerArrearsAdapter;
import cn.ralletec.salesman.adapter.SpinnerItemAdapter;
import cn.ralletec.salesman.bean.GetStaffArrearsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务员终端 欠款列表
 */

public class SalesmanArrearsListActivity extends BaseNetActivity implements OnStockSelectListener, View.OnClickListener {

    @BindView(R.id.arrears_search_payway)
    Spinner arrearsListSearchPayway;
    @BindView(R.id.arrears_search_status)
    Spinner arrearsListSearchStatus;
    @BindView(R.id.arrears_search_btn)
    ImageButton searchButton;
    @BindView(R.id.arrears_order_recycleview)
    RecyclerView arrearsOrderRecycleview;
    @BindView(R.id.arrears_order_ptr_view)
    PtrClassicFrameLayout arrears_order_ptr_view;
    @BindView(R.id.order_total)
    TextView orderTotal;
    @BindView(R.id.arrears_search_edittext)
    AutoCompleteTextView searchEdtext;// 搜索字段
    /**
     * Wraps orderAdapter to add the load-more footer; data changes are reported through
     * orderAdapter.
     */
    public FooterAdapter wrapperAdapter;
    private ArrearsService orderPresenter;
    private ShopManager shopPresenter;

    //支付选择的界面 数据集合
    List<SpinnerItem> payWayItems = null;
    //状态选择的界面 数据集合
    List<SpinnerItem> statusItems = null;
    public List<SpinnerItem> shopItems = null;// 客户下拉
    public SpinnerItemAdapter shopSearchAdapter = null;// 适配器
    /**
     * Set only when a suggestion is picked and cleared only when the search box is empty at load
     * time, so editing the text without picking a suggestion keeps the previous customer.
     */
    private String selectedCustId = "";// 选择的客户id

    CustomerArrearsAdapter orderAdapter = null;
    List<ArrearsOrder> arrearsOrders = null;

    /**
     * 1 means the next response replaces the list; higher values append to it.
     */
    private int pageIndex = 1;

    @Override
    public void initData() {
        super.initData();
        shopPresenter = new ShopManager(mClass);
        orderPresenter = new ArrearsService(mClass);

        //下拉选择支付方式和到货状态
        payWayItems = new ArrayList<>();
        payWayItems.add(new SpinnerItem("0", "不限"));
        payWayItems.add(new SpinnerItem("1", "货到付款"));
        payWayItems.add(new SpinnerItem("2", "账期结算"));
        statusItems = new ArrayList<>();
        statusItems.add(new SpinnerItem("0", "不限"));
        statusItems.add(new SpinnerItem("1", "已到货"));
        statusItems.add(new SpinnerItem("2", "未到货"));
        //终端欠款列表数据集合
        arrearsOrders = new ArrayList<>();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("终端欠款");
    }

    @Override
    public void initView() {
        super.initView();
        arrears_order_ptr_view.setPtrHandler(refreshHandler);
        // Load-more stays off until the first successful response turns it on.
        arrears_order_ptr_view.setLoadMoreEnable(false);
        // The page is advanced before the request, so the response handler sees a value above 1
        // and appends.
        arrears_order_ptr_view.setOnLoadMoreListener((LoadMoreTrigger) () -> {
            pageIndex++;
            loadArrears();
        });

        //支付方式选择
        ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(this, 2131427398, payWayItems);
        arrearsListSearchPayway.setAdapter(adapter);

        //到货状态选择
        ArrayAdapter<SpinnerItem> statusAdapter = new ArrayAdapter<SpinnerItem>(this, 2131427398, statusItems);
        arrearsListSearchStatus.setAdapter(statusAdapter);


        //显示欠款订单列表
        arrearsOrderRecycleview.setLayoutManager(new LinearLayoutManager(this));
        //匹配适配器
        orderAdapter = new CustomerArrearsAdapter(this, arrearsOrders, this);
        wrapperAdapter = new FooterAdapter(orderAdapter);
        arrearsOrderRecycleview.setAdapter(wrapperAdapter);
        //add divider
        arrearsOrderRecycleview.addItemDecoration(new ListDividerDecoration(this));
        //获取界面数据
        loadArrears();
        // 客户搜索，下拉尝试搜索
        shopItems = new ArrayList<>();
        List<Shop> shops = shopPresenter.getAllShops();
        for (int i = 0; i < shops.size(); i++) {
            // Customer IDs are stored as strings, the form loadArrears sends.
            shopItems.add(new SpinnerItem(String.valueOf(shops.get(i).getCustID()), shops.get(i).getCustName()));
        }
        shopSearchAdapter = new SpinnerItemAdapter(this, shopItems);
        searchEdtext.setAdapter(shopSearchAdapter);
        searchEdtext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCustId = ((SpinnerItem) shopSearchAdapter.getItem(position)).getID();
            }
        });

    }


    @Override
    @OnClick(R.id.arrears_search_btn)
    public void onClick(View v) {
        //点击筛选框的查找后清空当前数据循环从新获取界面新数据显示
        progressDialog.show();
        pageIndex = 1;
        loadArrears();
    }

    //获取界面数据
    private void loadArrears() {
        // An empty search box means no customer filter, whatever was picked before.
        if (searchEdtext.getText().toString().isEmpty()) {
            selectedCustId = "";
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            // For an ArrayAdapter the selected item ID is the position, so choosing "账期结算" at
            // position 2 sends "2", which matches its SpinnerItem ID only because the lists are
            // built in ID order.
            orderPresenter.fetchStaffArrears(pageIndex, selectedCustId, String.valueOf(arrearsListSearchPayway.getSelectedItemId()),
                    String.valueOf(arrearsListSearchStatus.getSelectedItemId()), arrearsCallback.init(mCompositeDisposable, progressDialog));
        } else {
            Toast.makeText(SalesmanArrearsListActivity.this, "请检查网络！", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            arrears_order_ptr_view.refreshComplete();
            // Offline on a later page, the footer is reset to offer loading more again.
            if (pageIndex > 1) {
                arrears_order_ptr_view.loadMoreComplete(true);
            }
        }
    }

    //刷新监听
    private PtrDefaultHandler refreshHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // A pull-to-refresh always starts again from the first page.
            pageIndex = 1;
            loadArrears();
        }
    };

    //业务员欠款列表-请求回调
    private ProgressObserver<GetStaffArrearsBean> arrearsCallback = new ProgressObserver<GetStaffArrearsBean>() {
        @Override
        public void onNext(GetStaffArrearsBean bean) {
            super.onNext(bean);
            // Any status other than 1 leaves the list and pageIndex as they were and shows the
            // server message.
            if (bean.getStatus() == 1) {
                if (pageIndex == 1) {
                    arrearsOrders.clear();
                }
                arrearsOrders.addAll(bean.getArrears());
                progressDialog.dismiss();
                arrears_order_ptr_view.refreshComplete();
                orderAdapter.notifyDataSetChanged();
                // The count covers all loaded pages, so pages of 20 and 15 rows show "共35条单据".
                orderTotal.setText("共" + arrearsOrders.size() + "条单据");
                Toast.makeText(SalesmanArrearsListActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                arrears_order_ptr_view.setLoadMoreEnable(true);
                if (bean.getArrears().size() > 0) {// 加载更多，判断下是还有更多数据，有的话显示加载更多字样
                    arrears_order_ptr_view.loadMoreComplete(true);
                } else {
                    arrears_order_ptr_view.loadMoreComplete(false);
                }
            } else {
                progressDialog.dismiss();
                arrears_order_ptr_view.refreshComplete();
                Toast.makeText(SalesmanArrearsListActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 清欠，清除哪笔订单
     */
    @Override
    public void onStockSelected(int row, String name, String code) {
        //清欠操作
        Intent intent = new Intent(this, ClearInfoActivity.class);
        Bundle bundle = new Bundle();
        // The row index selects from the same list the adapter shows, and ClearInfoActivity reads
        // the order back under the "data" key.
        bundle.putParcelable("data", arrearsOrders.get(row));
        //传递数据集合
        intent.putExtras(bundle);
        startActivity(intent);


    }

    @Override
    public int getLayoutResId() {
        // Layout resource that the base activity inflates for this screen.
        return 2131427522;
    }

}
