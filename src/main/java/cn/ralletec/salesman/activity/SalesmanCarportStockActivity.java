/*
 * Shows the stock carried in the salesman's carport, grouped by brand in an expandable list, and
 * lets the user refresh it from the server. initData builds the service and reads the locally
 * saved brand stocks, and initView hands that same list to the adapter. After the user confirms
 * the dialog, the stock is requested through the service; the observer saves the returned goods
 * under the logged-in user's car id, re-reads the brand stocks, refreshes the app-wide cached data
 * and pushes the new list into the adapter.
 */
package cn.ralletec.salesman.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.business.CarportStockService;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.CarportStockAdapter;
import cn.ralletec.salesman.bean.GetStockFromNetBean;
import cn.ralletec.salesman.data.CarportBrandStock;

import java.util.List;

/**
 * 车销实时车存
 */
public class SalesmanCarportStockActivity extends BaseNetActivity implements View.OnClickListener {
    @BindView(R.id.carport_stock_expandable_listview)
    ExpandableListView carportStockExpandableListView;

    private CarportStockService stockModel;
    private List<CarportBrandStock> brandStocks;
    private CarportStockAdapter adapter;

    /**
     * A single observer is reused for every refresh; init is called again before each request with
     * the activity's composite disposable and progress dialog.
     */
    private ProgressObserver<GetStockFromNetBean> stockObserver = new ProgressObserver<GetStockFromNetBean>() {
        @Override
        public void onNext(GetStockFromNetBean result) {
            super.onNext(result);
            // Any status other than 1 shows the server message and leaves the saved stock and the
            // list untouched.
            if (result.getStatus() != 1) {
                Toast.makeText(SalesmanCarportStockActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            // When saveCarports returns false, the save is repeated once with the same goods, its
            // result is not checked, the list is re-read anyway and a retry notice is shown.
            if (stockModel.saveCarports(result.getGoods(),getLoginUser().getCarID())) {
                brandStocks = stockModel.getBrandStocks();
            } else {
                stockModel.saveCarports(result.getGoods(),getLoginUser().getCarID());
                brandStocks = stockModel.getBrandStocks();
                Toast.makeText(MainApp.getContext(), "请稍后重试！", Toast.LENGTH_SHORT).show();
            }
            // The app-wide stock is refreshed after the goods are saved.
            MainApp.loadCachedData();
            Toast.makeText(SalesmanCarportStockActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
            // The adapter receives the freshly read list, because brandStocks now refers to a new
            // object from getBrandStocks rather than to the list the adapter was built with.
            adapter.setBrandStocks(brandStocks);
        }
    };

    @Override
    public void initData() {
        super.initData();
        stockModel = new CarportStockService(mClass);
        brandStocks = stockModel.getBrandStocks();
        MainApp.loadCachedData();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("实时车存");
    }

    @Override
    public void initView() {
        super.initView();
        // Built from the list initData loaded, so the screen shows the locally saved stock before
        // any network request.
        adapter = new CarportStockAdapter(this, brandStocks);
        carportStockExpandableListView.setAdapter(adapter);
        // Passing null removes the default expand/collapse arrow from the group rows.
        carportStockExpandableListView.setGroupIndicator(null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.carport_stock_activity;
    }

    @Override
    @OnClick({ R.id.carport_stock_upadte_tv })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.carport_stock_upadte_tv:
                // The network request runs only from the positive button; the negative button has
                // an empty handler, so it just closes the dialog.
                new AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("确认是否更新！")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is shown before the request starts and is also handed
                                // to the observer through init.
                                progressDialog.show();
                                stockModel.loadStockFromNet(stockObserver.init(mCompositeDisposable,progressDialog));
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {}
                        })
                        .show();
                break;
            default:
                break;
        }
    }
}
