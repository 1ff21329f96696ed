/*
 * Shows the salesman's shop list. Routes load into a spinner, and shops are queried from
 * ShopManager either by route plus three filter codes or by name. The results are then
 * distance-filtered against the latest location fix and sorted nearest first. Each location fix
 * arrives in reportLocation, which replays the last search stored in lastTerm and lastStr1 to
 * lastStr3. onStart loads the filter option lists and asks for untreated carport bills, alerting
 * if any exist. A row tap arrives in onValueChanged and opens the shop detail screen.
 */
package cn.ralletec.salesman.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.callback.OnStringsListener;
import cn.ralletec.callback.ValueListener;
import cn.ralletec.api3.SalesFilterDialog;
import cn.ralletec.business.CarportStockService;
import cn.ralletec.business.LineManager;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DialogHelper;
import cn.ralletec.location.LocationCallback;
import cn.ralletec.location.LocationTracker;
import cn.ralletec.util.PreferenceStore;
import cn.ralletec.data.Line;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.ShopListAdapter;
import cn.ralletec.salesman.bean.UntreatedBillBean;
import cn.ralletec.salesman.data.BaseShop;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SalesmanShopListActivity extends BaseNetActivity implements LocationCallback, AdapterView.OnItemSelectedListener, ValueListener {
    public ShopListAdapter shopAdapter;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    @BindView(R.id.tv_screen_goto)
    TextView tvScreenGoto;
    @BindView(R.id.tv_condition_1)
    TextView tvCondition1;
    @BindView(R.id.tv_condition_2)
    TextView tvCondition2;
    @BindView(R.id.tv_condition_3)
    TextView tvCondition3;

    /**
     * Filter option lists for SalesFilterDialog. They are assigned in onStart and stay null before
     * it runs, so onClickScreen depends on onStart having happened.
     */
    List<SpinnerItem> conditionItems1;
    List<SpinnerItem> conditionItems2;
    List<SpinnerItem> conditionItems3;
    public EditText searchEdit;
    /**
     * Spinner choices. initData puts a placeholder with id 0 at index 0, and initView appends the
     * repository routes after it, so spinner position equals list index.
     */
    public List<Line> lineList = null;
    /**
     * Filled only through clear and addAll, never reassigned, because the same instance is handed
     * to ShopListAdapter.
     */
    public List<BaseShop> shopList = new ArrayList<>();
    public ArrayAdapter<Line> lineAdapter = null;
    public Spinner lineSpinner = null;
    public TextView shopCountText;
    /**
     * Route used for searches without a keyword; 0 is the placeholder route.
     */
    public int selectedLineId = 0;
    public RecyclerView shopRecycler;
    /**
     * Latest fix written by reportLocation. It stays 0 until a fix arrives, and filterAndSortShops
     * skips distance filtering unless both coordinates are positive.
     */
    public double latitude = 0;
    public double longitude = 0;
    public LocationTracker locationTracker;
    LineManager visitRepository;
    ShopManager shopRepository;
    /**
     * Arguments of the latest searchShops call, replayed on each fix. While lastTerm is null, a
     * fix only re-filters the current list.
     */
    private String lastTerm = null;
    private String lastStr1 = "0";
    private String lastStr2 = "0";
    private String lastStr3 = "0";

    //刷新
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            MainApp.loadCachedData();
            locationTracker.startLocation();
        }
    };

    @Override
    public void initData() {
        super.initData();
        // Both repositories must exist before initView, which reads the shop count, and before the
        // delayed runnable, which reads routes.
        shopRepository = new ShopManager(mClass);
        visitRepository = new LineManager(mClass);
        lineList = new ArrayList<Line>();
        Line line = new Line();
        line.setLineName("请选择线路");
        line.setLineID(0);
        lineList.add(line);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("终端列表");
    }

    @Override
    public void initView() {
        super.initView();
        // After 500 ms the routes are added and today's route is preselected. setSelection(i,
        // true) fires onItemSelected, which runs the first route search. Example: if today's id is
        // 7 and it sits at list index 3, position 3 is selected and route 7 is queried.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // 装入线路列表
                List<Line> lines = visitRepository.getLines();
                lineList.addAll(lines);
                //默认选择的线路
                selectedLineId = visitRepository.getTodayLineId();
                lineSpinner = (Spinner) findViewById(R.id.spinner_line);
                lineAdapter = new ArrayAdapter<>(SalesmanShopListActivity.this, 2131427398, lineList);
                lineSpinner.setAdapter(lineAdapter);
                lineSpinner.setOnItemSelectedListener(SalesmanShopListActivity.this);
                // If today's id matches no route, the loop ends without calling setSelection.
                if (selectedLineId > 0) {
                    for (int i = 0; i < lineList.size(); i++) {
                        if (lineList.get(i).getLineID() == selectedLineId) {
                            lineSpinner.setSelection(i, true);
                            // Stops at the first route with a matching id.
                            return;
                        }
                    }//end for

                } else {
                    lineSpinner.setSelection(0, true);
                }
            }
        }, 500);

        searchEdit = (EditText) findViewById(R.id.query_text);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ENTER key-down searches; ENTER key-up and other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String term = searchEdit.getText().toString().trim();
                    if (term.isEmpty()) {
                        Toast errorToast = Toast.makeText(SalesmanShopListActivity.this, "请输入关键字！", Toast.LENGTH_LONG);
                        errorToast.show();
                    } else {
                        // A keyword search ignores route and filter codes, so "0" is passed for
                        // each.
                        searchShops(term, "0", "0", "0");
                    }
                }

                // Returning false leaves the key event unconsumed, so the EditText still receives
                // it.
                return false;
            }

        });


        shopRecycler = (RecyclerView) findViewById(R.id.shop_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        shopRecycler.setLayoutManager(layoutManager);
        shopAdapter = new ShopListAdapter(this, shopList, this);
        shopRecycler.setAdapter(shopAdapter);
        // 添加分割线
        shopRecycler.addItemDecoration(new ListDividerDecoration(this));
        //设置进度条的颜色主题
        srlContent.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW);
        srlContent.setOnRefreshListener(refreshListener);
        //开始定位
        locationTracker = new LocationTracker(this, this);
        locationTracker.startLocation();

        shopCountText = (TextView) findViewById(R.id.shop_count_text);
        // The toolbar shows the repository's total shop count, while shopCountText shows how many
        // shops are currently listed.
        long shopCount = shopRepository.getShopCount();
        toolbar_title.setText("终端列表(" + shopCount + ")");
    }

    @OnClick(R.id.tv_screen_goto)
    public void onClickScreen() {
        progressDialog.show();
        // The dialog opens only if at least one option list is non-empty. Its callback clears the
        // keyword box and searches with an empty term, so the route query applies with the chosen
        // codes.
        if (conditionItems1.size() > 0 || conditionItems2.size() > 0 || conditionItems3.size() > 0) {
            new SalesFilterDialog(this, new OnStringsListener() {
                @Override
                public void onStringsChanged(String str1, String str2, String str3) {
                    if (searchEdit != null)
                        searchEdit.setText("");
                    searchShops("", str1, str2, str3);

                }
            }, conditionItems1, conditionItems2, conditionItems3).show();
        } else {
            Toast.makeText(this, "暂无筛选条件！", Toast.LENGTH_SHORT).show();
        }

        progressDialog.dismiss();

    }

    @OnClick(R.id.btn_search)
    public void onClickSearch() {
        String term = searchEdit.getText().toString().trim();
        if (term.isEmpty()) {
            Toast errorToast = Toast.makeText(SalesmanShopListActivity.this, "请输入关键字！", Toast.LENGTH_LONG);
            errorToast.show();
            return;
        }
        searchShops(term, "0", "0", "0");
    }

    /**
     * An empty term queries by selectedLineId and the three codes. Otherwise only the name is
     * used, and route and codes are ignored. The results replace shopList's contents before
     * filtering and sorting.
     */
    private void searchShops(String term, String str1, String str2, String str3) {
        lastTerm = term;
        lastStr1 = str1;
        lastStr2 = str2;
        lastStr3 = str3;
        List<BaseShop> list;
        if (term.isEmpty()) {
            list = shopRepository.queryShops(selectedLineId + "", str1, str2, str3);
        } else {
            list = shopRepository.queryShopsByName(term);
        }
        shopList.clear();
        shopList.addAll(list);
        refreshList();
    }

    /**
     * Orders shops by the gpsDistance values set in filterAndSortShops, smallest first.
     */
    private class ShopDistanceComparator implements java.util.Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            BaseShop shop1 = (BaseShop) o1;
            BaseShop shop2 = (BaseShop) o2;
            Integer distance1 = Integer.valueOf(shop1.getGpsDistance());
            Integer distance2 = Integer.valueOf(shop2.getGpsDistance());
            return distance1.compareTo(distance2);

        }
    }

    /**
     * Filtering and sorting run before the adapter is notified, so rows reflect the final list.
     * Visit times are filled in afterwards, row by row.
     */
    private void refreshList() {
        filterAndSortShops();
        shopAdapter.notifyDataSetChanged();
        srlContent.setRefreshing(false);
        shopCountText.setText("共" + shopList.size() + "家终端店铺");
        if (shopList.size() >= 1) {
            updateVisitTimes();
        }
    }

    /**
     * 更新签到时间
     */
    private void updateVisitTimes() {
        // Reads each listed shop's visit time by customer id and narrows the long to int. Only
        // positions below the adapter's current item count are notified.
        for (int i = 0; i < shopList.size(); i++) {
            long time = visitRepository.getLineTime(shopList.get(i).getCustID());
            shopList.get(i).setVisitTime((int) time);
            if (shopAdapter.getItemCount() > i) {
                shopAdapter.notifyItemChanged(i);
            }
        }// end for
    }

    /**
     * 筛选和排序
     */
    private void filterAndSortShops() {
        //有关键字时不按距离过滤
        String keyword = "";
        // The keyword is read from the search box, not lastTerm. When it is non-empty, every shop
        // is kept and only its distance is recorded.
        if (null != searchEdit) {
            keyword = searchEdit.getText().toString().trim();
        }
        if (latitude > 0 && longitude > 0) {
            LatLng point1 = new LatLng(this.latitude, this.longitude);
            //去掉不在距离范围内的
            for (int i = shopList.size() - 1; i >= 0; i--) {
                BaseShop shop = shopList.get(i);
                LatLng point2 = new LatLng(shop.getLatitude(), shop.getLongitude());
                // The limit is getLocatDistance() times 1000: a setting of 3 keeps shops at
                // distance 3000 or less.
                double distance = DistanceUtil.getDistance(point1, point2);
                if (!keyword.isEmpty()) {
                    if (distance != 0) {
                        // Floors to int, e.g. 152.7 becomes 152. An exact 0 is stored as 1
                        // instead.
                        shop.setGpsDistance((int) Math.floor(distance));
                    } else {
                        shop.setGpsDistance(1);//不能为0
                    }
                } else if (distance <= (MainApp.getCurrentUser().getLocatDistance() * 1000)) {
                    if (distance != 0) {
                        shop.setGpsDistance((int) Math.floor(distance));
                    } else {
                        shop.setGpsDistance(1);//不能为0
                    }
                } else {
                    shopList.remove(i);
                }
            }
        }
        //根据距离升序排序
        if (shopList.size() > 0)
            Collections.sort(shopList, new ShopDistanceComparator());
    }

    /**
     * spinner 选中
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes lineList directly; position 0 is the id-0 placeholder.
        Line line = lineList.get(position);
        selectedLineId = line.getLineID();
        if (searchEdit != null) {
            searchEdit.setText("");
        }
        // Changing route clears the keyword and resets all filter codes to "0".
        searchShops("", "0", "0", "0");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Log.e(TAG, "onNothingSelected: ");
    }

    @Override
    public void onValueChanged(int value) {
        // The adapter reports the tapped shop's id, which is passed on under "shopId".
        Intent intent = new Intent(this, SalesmanShopInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", value);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads visit times whenever the screen returns to the foreground; with an empty list
        // it does nothing.
        updateVisitTimes();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onStart() {
        super.onStart();
        CarportStockService service = new CarportStockService(mClass);
        // init binds the request to this screen's disposables and progress dialog.
        service.loadUntreatedBills(untreatedCallback.init(mCompositeDisposable, progressDialog));

        // Reloaded on every start, so the filter dialog sees current options.
        conditionItems1 = shopRepository.getSpinnerItemsList();
        conditionItems2 = shopRepository.getSpinnerItems();
        conditionItems3 = shopRepository.getSpinnerItemsAlt();
    }

    @Override
    protected void onStop() {
        // Stops location updates while the screen is not visible.
        locationTracker.stopLocation();   //停止定位
        super.onStop();
    }

    @Override
    public void reportLocation(int resultID, String longitude, String latitude, String address, String message) {
        // resultID, address and message are ignored; the coordinate strings are parsed as doubles.
        this.latitude = Double.parseDouble(latitude);
        this.longitude = Double.parseDouble(longitude);
        if (lastTerm != null) {
            searchShops(lastTerm, lastStr1, lastStr2, lastStr3);
        } else {
            refreshList();
        }
    }

    @Override
    public int getLayoutResId() {
        return 2131427594;
    }

    /**
     * Only status 1 is handled. It stores the "untreated" preference flag, and if any total is
     * non-zero it shows the first matching message in the order apply, return, inventory. Example:
     * totals 0, 2, 5 give the return message. Confirming opens the carport screen and finishes
     * this list.
     */
    private ProgressObserver<UntreatedBillBean> untreatedCallback = new ProgressObserver<UntreatedBillBean>() {
        @Override
        public void onNext(UntreatedBillBean untreatedBillBean) {
            super.onNext(untreatedBillBean);
            int status = untreatedBillBean.getStatus();
            String msg = untreatedBillBean.getMsg();
            int car_apply_total = untreatedBillBean.getCar_apply_total();
            int car_return_total = untreatedBillBean.getCar_return_total();
            int car_inventory_total = untreatedBillBean.getCar_inventory_total();
            if (status == 1) {
                PreferenceStore ps = MainApp.getUserStore();
                if (car_apply_total != 0 || car_return_total != 0 || car_inventory_total != 0) {
                    String message = "";
                    if (car_apply_total != 0) {
                        message = "存在未处理的车存申请，请及时处理";
                    } else if (car_return_total != 0) {
                        message = "存在未处理的车存退库，请及时处理";
                    } else if (car_inventory_total != 0) {
                        message = "存在未处理的车存盘点，请及时处理";
                    }
                    ps.putBoolean("untreated", true);
                    DialogHelper.getInstance().showAlert(SalesmanShopListActivity.this, 2131492864, "提示", message, new DialogHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent();
                            intent.setClass(SalesmanShopListActivity.this, SalesmanCarportIndexActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    ps.putBoolean("untreated", false);
                }
            }
        }
    };

}
