package cn.ralletec.driver.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.adapter2.CarportInventoryAdapter;
import cn.ralletec.api.CarportApi;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.listener.ItemClickListener;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.bean.CarportInventoryBean;
import cn.ralletec.salesman.data.CarportInventory;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the car's stock-check sheets. A sheet with status "1" can be cancelled and one with status
 * "2" confirmed; confirming sets the local car stock to the counted amounts.
 */
public class DriverInventoryListActivity extends BaseNetActivity implements ItemClickListener {

    @BindView(R.id.inventory_list)
    RecyclerView inventory_list;

    @BindView(R.id.srlContent)
    SwipeRefreshLayout srlContent;

    private CarportApi inventoryRepository;
    private CarportInventoryAdapter inventoryAdapter;
    private List<CarportInventory> inventories = new ArrayList<>();
    /**
     * The sheet being confirmed; its goods are written to local stock when the server agrees.
     */
    private CarportInventory confirmingInventory;

    @Override
    protected int getLayoutResId() {
        return R.layout.driver_activity_inventory_list;
    }

    @Override
    public void initData() {
        super.initData();
        inventoryRepository = new CarportApi(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("车存盘点");
    }

    @Override
    public void initView() {
        super.initView();
        toolbar_left.setImageResource(R.drawable.ic_back);

        inventory_list.setLayoutManager(new LinearLayoutManager(this));
        inventory_list.addItemDecoration(new ListDividerDecoration(this));
        inventoryAdapter = new CarportInventoryAdapter(this, inventories, this);
        inventory_list.setAdapter(inventoryAdapter);

        listCallback.init(mCompositeDisposable, progressDialog).init(srlContent);
        srlContent.setOnRefreshListener(this::loadInventories);

        loadInventories();
    }

    private void loadInventories() {
        if (!srlContent.isRefreshing()) {
            showProgressDialog();
        }
        inventoryRepository.fetchInventory(listCallback);
    }

    private ProgressObserver<CarportInventoryBean> listCallback = new ProgressObserver<CarportInventoryBean>() {
        @Override
        public void onNext(CarportInventoryBean bean) {
            super.onNext(bean);
            if (bean.getStatus() == 1) {
                inventories.clear();
                if (bean.getList() == null || bean.getList().size() == 0) {
                    Toast.makeText(DriverInventoryListActivity.this, "当前没有数据！", Toast.LENGTH_SHORT).show();
                } else {
                    inventories.addAll(bean.getList());
                }
                inventoryAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(DriverInventoryListActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private ProgressObserver<BaseResponse> confirmCallback = new ProgressObserver<BaseResponse>() {
        @Override
        public void onNext(BaseResponse response) {
            super.onNext(response);
            Toast.makeText(DriverInventoryListActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
            if (response.getStatus() == 1) {
                inventoryRepository.saveUnitStock(confirmingInventory.getGoods());
                loadInventories();
            }
        }
    };

    private ProgressObserver<BaseResponse> cancelCallback = new ProgressObserver<BaseResponse>() {
        @Override
        public void onNext(BaseResponse response) {
            super.onNext(response);
            Toast.makeText(DriverInventoryListActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
            if (response.getStatus() == 1) {
                loadInventories();
            }
        }
    };

    @Override
    public void onItemClick(View view, int postion) {
        final CarportInventory inventory = inventories.get(postion);
        String status = inventory.getInveStatus();
        if ("1".equals(status)) {
            new AlertDialog.Builder(this).setTitle("取消盘点").setMessage("是否取消盘点单" + inventory.getInveID() + "？")
                    .setPositiveButton("确认", (dialog, which) -> {
                        showProgressDialog();
                        inventoryRepository.fetchCarportDetail(inventory.getInveID(),
                                cancelCallback.init(mCompositeDisposable, progressDialog));
                    }).setNegativeButton("取消", (dialog, which) -> {
            }).show();
        } else if ("2".equals(status)) {
            new AlertDialog.Builder(this).setTitle("确认盘点").setMessage("是否确认盘点单" + inventory.getInveID() + "？确认后车存按盘点数量更新。")
                    .setPositiveButton("确认", (dialog, which) -> {
                        confirmingInventory = inventory;
                        showProgressDialog();
                        inventoryRepository.fetchCarportInfo(inventory.getInveID(),
                                confirmCallback.init(mCompositeDisposable, progressDialog));
                    }).setNegativeButton("取消", (dialog, which) -> {
            }).show();
        }
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
