/*
 * Lets a salesman enroll a customer in a paid display activity and submit it. Templates load from
 * DisplayRepository into a spinner. Picking one fills the dates and remark and builds this
 * customer's cash entries into cashList, which an expandable list shows. Tapping an entry opens
 * SalesmanDisplayAddCashActivity. Its result replaces cashList and sets needRefresh, and onResume
 * then applies that to the list. Submit needs a location from LocationTracker, turns the entries
 * into DisplayShopCash2 and DisplayGoods records and calls requestWarnCheck. On status 1,
 * submitObserver saves the display locally and opens the finish screen.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.callback.OnIndexListener;
import cn.ralletec.business.DisplayRepository;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.location.LocationCallback;
import cn.ralletec.location.LocationTracker;
import cn.ralletec.util.DateUtils;
import cn.ralletec.data.DisplayShop;
import cn.ralletec.data.DisplayShopCashGoods;
import cn.ralletec.data.Shop;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.DisplayCashExpandableAdapter;
import cn.ralletec.salesman.bean.IsWarnBean;
import cn.ralletec.salesman.data.DisplayGoods;
import cn.ralletec.salesman.data.DisplayShopCash;
import cn.ralletec.salesman.data.DisplayShopCash2;
import cn.ralletec.salesman.data.DisplayTemplate;

import java.util.ArrayList;
import java.util.List;

public class SalesmanDisplayAddActivity extends BaseNetActivity implements AdapterView.OnItemSelectedListener, OnIndexListener, LocationCallback {

    @BindView(R.id.display_add_spinner)
    Spinner displayAddSpinner;
    @BindView(R.id.display_add_begin)
    TextView displayAddBegin;
    @BindView(R.id.display_add_end)
    TextView displayAddEnd;
    @BindView(R.id.display_add_remark)
    TextView displayAddRemark;
    @BindView(R.id.display_add_cash_list)
    ExpandableListView displayAddCashList;
    @BindView(R.id.display_add_submit)
    Button displayAddSubmit;

    private DisplayRepository displayRepository;

    /**
     * The spinner's data, filled once in initData and never changed afterwards.
     */
    List<DisplayTemplate> displayTemplates;
    /**
     * Set by onActivityResult and cleared by refreshCashList in onResume, so list updates wait
     * until the screen is visible again.
     */
    private boolean needRefresh = false;

    int customerId = 0;
    int displayId = 0;
    /**
     * Stays null until the spinner reports a selection; submit checks it and onIndexChanged
     * assumes it is set.
     */
    DisplayTemplate selectedTemplate;
    DisplayTemplate displayDetail;
    /**
     * The adapter holds this same instance, so every update clears and refills it in place rather
     * than assigning a new list.
     */
    private ArrayList<DisplayShopCash> cashList = new ArrayList<>();
    DisplayCashExpandableAdapter cashAdapter;

    private LocationTracker locationPresenter;
    /**
     * Empty strings mean no fix has arrived yet; submit refuses to send while either one is empty.
     */
    private String latitude = "";
    private String longitude = "";

    @Override
    public void initData() {
        super.initData();
        displayRepository = new DisplayRepository(mClass);

        customerId = getIntent().getIntExtra("custID", 0);
        displayTemplates = new ArrayList<>();
        List<DisplayTemplate> templateList = displayRepository.getTemplateList();
        Log.e("666", "initData: " + templateList);
        // templateList itself must not be null because size() is called on it.
        if (templateList.size() > 0) {
            displayTemplates.addAll(templateList);
        }
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("客户付费陈列");
    }

    @Override
    public void initView() {
        super.initView();
        // ArrayAdapter labels each row with the template's toString().
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, displayTemplates);
        displayAddSpinner.setAdapter(arrayAdapter);
        displayAddSpinner.setOnItemSelectedListener(this);

        // Location tracking starts here so coordinates can arrive before the user submits.
        locationPresenter = new LocationTracker(this, this);
        locationPresenter.startLocation();

        // With no templates the user sees a dialog. Both buttons only dismiss it; only cancelling
        // it (back or tapping outside) finishes the screen.
        if (displayTemplates.size() <= 0) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle("暂无可参与活动！");
            builder.setPositiveButton("确定", (dialog, which) -> {

            });
            builder.setNegativeButton("取消", (dialog, which) -> {
            });
            builder.setOnCancelListener((dialog) -> {
                finish();
            });
            builder.show();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout._salesman_disply_add;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used by onIndexChanged, and 1001 is the result code this screen
        // accepts from the cash editor.
        if (requestCode == 1000 && resultCode == 1001) {
            if (data != null) {
                cashList.clear();
                ArrayList<DisplayShopCash> cash = data.getParcelableArrayListExtra("data");
                cashList.addAll(cash);
                // The UI is not touched here; onResume, which runs after this on return, does the
                // update through refreshCashList.
                needRefresh = true;

            }

        }
    }

    /**
     * Moves only the last entry to just before the first entry with a later cashTime. For times
     * [10,30,20], time is 20; at i=1, 20<30, so 20 is inserted at index 1 and the trailing copy
     * removed, giving [10,20,30]. Entries other than the last are never reordered.
     */
    private void refreshCashList() {
        if (needRefresh) {
            if (cashList.size() > 1) {
                int time = cashList.get(cashList.size() - 1).getCashTime();
                for (int i = 0; i < cashList.size() - 1; i++) {
                    if (time < cashList.get(i).getCashTime()) {
                        cashList.add(i, cashList.get(cashList.size() - 1));
                        cashList.remove(cashList.size() - 1);
                        break;
                    }
                }
            }
            if (cashAdapter != null) {
                cashAdapter.notifyDataSetChanged();
                // Calling setup again re-expands every group after the data change.
                setupCashList();
            }
            needRefresh = false;
        }

    }

    private ProgressObserver submitObserver = new ProgressObserver<IsWarnBean>() {
        @Override
        public void onNext(IsWarnBean bean) {
            super.onNext(bean);
            if (bean.getStatus() == 1) {
                Toast.makeText(SalesmanDisplayAddActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                ShopManager shopManager = new ShopManager(mClass);
                Shop shop = shopManager.getShop(customerId);
                // Shop name comes from ShopManager and is_warn from the response. The cash count
                // is taken from displayDetail's list, not from cashList.
                DisplayShop displayShop = new DisplayShop(displayId, customerId, selectedTemplate.getDisplayName(), shop.getCustName(), selectedTemplate.getBeginTime(), selectedTemplate.getEndTime(), selectedTemplate.getDisplayRemark(), bean.getIs_warn(), 0, 0, 0, displayDetail.getCashList().size(), 0.0, selectedTemplate.getPhotoTypes());
                List<DisplayShopCashGoods> cashGoodsList = new ArrayList<>();
                int cashNum = 0;
                // Each entry gets a 1-based cashNum in list order, and its goods get the same
                // number before being flattened into cashGoodsList. With two entries, the second
                // entry's goods are tagged 2. A positive checkMoney replaces cashMoney and is then
                // reset to 0.0.
                for (int i = 0; i < cashList.size(); i++) {
                    List<DisplayShopCashGoods> goodsList = cashList.get(i).getGoodsList();
                    if (cashList.get(i).getCheckMoney() > 0) {
                        cashList.get(i).setCashMoney(cashList.get(i).getCheckMoney());
                        cashList.get(i).setCheckMoney(0.0);
                    }
                    cashNum++;
                    cashList.get(i).setCashNum(cashNum);
                    for (int j = 0; j < goodsList.size(); j++) {
                        goodsList.get(j).setCashNum(cashNum);
                        cashGoodsList.add(goodsList.get(j));
                    }
                }
                // The local save happens before the finish screen opens. finish() keeps back
                // navigation from returning to this form.
                displayRepository.saveDisplayShop(displayShop, cashList, cashGoodsList);
                startActivity(new Intent(SalesmanDisplayAddActivity.this, SalesmanDisplayAddFinishActivity.class));
                finish();
            } else {
                Toast.makeText(SalesmanDisplayAddActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @OnClick({R.id.display_add_submit})
    public void onClick(View view) {
        String startTime = displayAddBegin.getText().toString();
        String endTime = displayAddEnd.getText().toString();
        String remark = displayAddRemark.getText().toString();
        List<DisplayGoods> goodsList = new ArrayList<>();
        List<DisplayShopCash> cashes = cashList;
        List<DisplayShopCash2> cash2List = new ArrayList<>();
        // For cash type 0, a positive checkNum replaces goodsNum and is reset to 0. Each good
        // becomes a DisplayGoods tagged i+1, the same index its DisplayShopCash2 gets below. These
        // edits change cashList's goods in place and persist even if the location check below
        // stops the request.
        for (int i = 0; i < cashes.size(); i++) {
            DisplayShopCash cash = cashes.get(i);
            if (cashes.get(i).getCashType() == 0) {
                List<DisplayShopCashGoods> cashGoods = cashes.get(i).getGoodsList();
                if (cashGoods != null && cashGoods.size() > 0) {
                    for (int j = 0; j < cashGoods.size(); j++) {
                        if (cashes.get(i).getGoodsList().get(j).getCheckNum() > 0) {
                            cashes.get(i).getGoodsList().get(j).setGoodsNum(cashes.get(i).getGoodsList().get(j).getCheckNum());
                            cashes.get(i).getGoodsList().get(j).setCheckNum(0);
                        }
                        goodsList.add(new DisplayGoods(i + 1, cashGoods.get(j).getUnitID(), cashGoods.get(j).getGoodsID(), cashGoods.get(j).getGoodsNum(), cashGoods.get(j).getGoodsPrice()));
                    }
                }
            }
            // cashTime is in seconds. The 1000L makes the product a long, since seconds around
            // 1,700,000,000 times 1000 would overflow an int.
            String format = DateUtils.formatTime(cash.getCashTime() * 1000L, "yyyy-MM-dd");
            // A positive checkMoney is sent in place of cashMoney. Unlike the goods above, the
            // money fields here are not changed.
            if (cash.getCheckMoney() > 0) {
                DisplayShopCash2 cash2 = new DisplayShopCash2(cash.getDisplayID(), cash.getCustID(),
                        i + 1, cash.getCashType(), cash.getCashTime(), format, cash.getCheckMoney(), cash.getCashState(), 0.0);
                cash2List.add(cash2);
            } else {
                DisplayShopCash2 cash2 = new DisplayShopCash2(cash.getDisplayID(), cash.getCustID(),
                        i + 1, cash.getCashType(), cash.getCashTime(), format, cash.getCashMoney(), cash.getCashState(), 0.0);
                cash2List.add(cash2);
            }
        }
        // Without coordinates the tracker is recreated and restarted and nothing is sent; the user
        // has to tap submit again.
        if (longitude.isEmpty() || latitude.isEmpty()) {
            Toast.makeText(this, "定位中，请稍后重试", Toast.LENGTH_SHORT).show();
            locationPresenter.stopLocation();
            locationPresenter = new LocationTracker(this, this);
            locationPresenter.startLocation();
            return;
        }
        // selectedTemplate is null only if the spinner never reported a selection, for example
        // when the template list is empty.
        if (selectedTemplate != null) {
            displayRepository.requestWarnCheck(String.valueOf(customerId),
                    String.valueOf(selectedTemplate.getDisplayID()), startTime, endTime, remark,
                    cash2List, goodsList, latitude, longitude,
                    submitObserver.init(mCompositeDisposable, progressDialog));
        } else {
            Toast.makeText(this, "暂无活动信息", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A Spinner also reports its initial selection after the adapter is set, so the first template
     * loads without user action.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedTemplate = displayTemplates.get(position);
        displayAddBegin.setText(DateUtils.formatTime(selectedTemplate.getBeginTime() * 1000L, "yyyy-MM-dd"));
        displayAddEnd.setText(DateUtils.formatTime(selectedTemplate.getEndTime() * 1000L, "yyyy-MM-dd"));
        displayAddRemark.setText(selectedTemplate.getDisplayRemark());
        displayId = selectedTemplate.getDisplayID();

        // Builds fresh cash entries for this customer and template, so switching templates
        // discards any edits made to cashList.
        displayDetail = displayRepository.buildShopTemplate(customerId, selectedTemplate.getDisplayID());
        Log.e("666", "onItemSelected: " + displayDetail.getCashList().toString());
        // A template without cash entries empties cashList and keeps the previous adapter, now
        // showing the empty list.
        cashList.clear();
        cashList.addAll(displayDetail.getCashList());
        if (displayDetail.getCashList().size() <= 0 && cashAdapter != null) {
            cashAdapter.notifyDataSetChanged();
        }
        // Each non-empty template gets a new adapter bound to the same cashList instance.
        if (displayDetail.getCashList().size() > 0) {
            cashAdapter = new DisplayCashExpandableAdapter(cashList, this, 1);
            displayAddCashList.setAdapter(cashAdapter);
            setupCashList();
        }
    }

    /**
     * Group clicks return true, so the user cannot collapse groups. Expansion is posted so it runs
     * after the list has taken the new adapter, and it reads the group count from that adapter.
     */
    private void setupCashList() {
        displayAddCashList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        displayAddCashList.post(new Runnable() {
            @Override
            public void run() {
                int size = displayAddCashList.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < size; i++) {
                    displayAddCashList.expandGroup(i);
                }
            }
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies any result delivered by onActivityResult while this screen was hidden.
        refreshCashList();
    }

    /**
     * The editor receives the whole cashList plus the tapped index and returns the edited list
     * through onActivityResult with codes 1000/1001. selectedTemplate must already be set here.
     */
    @Override
    public void onIndexChanged(int index) {
        Intent intent = new Intent(this, SalesmanDisplayAddCashActivity.class);
        intent.putExtra("shopID", customerId);
        intent.putExtra("displayName", selectedTemplate.getDisplayName());
        intent.putExtra("star_time", selectedTemplate.getBeginTime());
        intent.putExtra("end_time", selectedTemplate.getEndTime());
        intent.putParcelableArrayListExtra("data", cashList);
        intent.putExtra("data_position", index);
        startActivityForResult(intent, 1000);
    }

    /**
     * code is not checked, so any report sets both coordinates. Longitude is taken from the
     * address parameter and latitude from street.
     */
    @Override
    public void reportLocation(int code, String address, String street, String district, String city) {
        //经度
        longitude = address;
        //纬度
        latitude = street;
    }

    @Override
    protected void onDestroy() {
        // locationPresenter is created in initView, so this assumes initView has run.
        locationPresenter.stopLocation();
        super.onDestroy();
    }
}
