/*
 * Shows one paid display for a customer: its name, begin and end dates, remark, and its cash
 * entries in an expandable list that is kept fully expanded. The customer and display ids come
 * from the launching intent. initData loads the display and its cash list from DisplayRepository,
 * and initView reads displayShop, so initView relies on initData having run first. onResume
 * reloads the cash list every time the screen comes back. Picking a cash row or the photo label
 * opens the cash screen or the photo screen with the same ids.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.util.DateUtils;
import cn.ralletec.callback.OnIndexListener;
import cn.ralletec.business.DisplayRepository;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.data.DisplayShop;
import cn.ralletec.salesman.adapter.DisplayCashExpandableAdapter;
import cn.ralletec.salesman.data.DisplayShopCash;

import java.util.ArrayList;
import java.util.List;

/**
 * 陈列详情
 * <p>
 * extra in
 * <p>
 * custID              int
 * 客户ID
 * <p>
 * displayID           int
 * 陈列ID
 */

public class SalesmanDisplayInfoActivity extends BaseActivity implements OnIndexListener {
    @BindView(R.id.display_info_name)
    TextView displayInfoName;
    @BindView(R.id.display_info_begin)
    TextView displayInfoBegin;
    @BindView(R.id.display_info_end)
    TextView displayInfoEnd;
    @BindView(R.id.display_info_remark)
    TextView displayInfoRemark;
    @BindView(R.id.display_info_cash_list)
    ExpandableListView displayInfoCashList;
    @BindView(R.id.display_info_photo)
    TextView displayInfoPhoto;

    /**
     * cashAdapter is built on this same list instance, so refreshes change it in place with
     * clear/addAll instead of assigning a new list; that is how the adapter sees new rows.
     */
    List<DisplayShopCash> cashList = new ArrayList<>();

    DisplayCashExpandableAdapter cashAdapter;
    private int customerId;
    private int displayId;
    private DisplayShop displayShop;
    private DisplayRepository dataSource = new DisplayRepository(null);

    /**
     * Group clicks are consumed so the user cannot collapse a group, and expansion is posted so it
     * runs after the adapter set just before in initView is attached.
     */
    private void expandAllGroups() {
        // 拦截分组点击，使分组保持展开
        displayInfoCashList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView elv, View v, int g, long l) {
                // Returning true marks the click as handled, so the list's default expand/collapse
                // toggle never runs.
                return true;
            }
        });
        displayInfoCashList.post(new Runnable() {
            @Override
            public void run() {
                int groupCount = displayInfoCashList.getCount();
                for (int i = 0; i < groupCount; i++) {
                    displayInfoCashList.expandGroup(i);
                }
            }
        });
    }

    @Override
    public void onIndexChanged(int position) {
        // position indexes cashList, and its cashNum tells the cash screen which entry to handle,
        // alongside the display and customer ids and the display name.
        Intent intent = new Intent(this, SalesmanDisplayCashActivity.class);
        intent.putExtra("displayID", displayId);
        intent.putExtra("custID", customerId);
        intent.putExtra("cashNum", cashList.get(position).getCashNum());
        intent.putExtra("displayName", displayShop.getDisplayName());
        startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_display_info;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra leaves the id at 0.
        customerId = getIntent().getIntExtra("custID", 0);
        displayId = getIntent().getIntExtra("displayID", 0);

        displayShop = dataSource.getDisplayShop(customerId, displayId);
        List<DisplayShopCash> newList = dataSource.getShopCashList(customerId, displayId);
        Log.e(TAG, "initData: " + newList.toString());
        // An empty result leaves cashList empty, and the expandable list then shows no groups.
        if (newList.size() > 0) {
            cashList.addAll(newList);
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

        displayInfoName.setText(displayShop.getDisplayName());
        // Begin and end times are held in seconds and multiplied by 1000L in long arithmetic to
        // get milliseconds, e.g. 1,600,000,000 s becomes 1,600,000,000,000 ms with no int
        // overflow.
        displayInfoBegin.setText(DateUtils.formatTime(displayShop.getBeginTime() * 1000L, "yyyy-MM-dd"));
        displayInfoEnd.setText(DateUtils.formatTime(displayShop.getEndTime() * 1000L, "yyyy-MM-dd"));
        displayInfoRemark.setText(displayShop.getCashRemark());

        cashAdapter = new DisplayCashExpandableAdapter(cashList, this, 2);
        displayInfoCashList.setAdapter(cashAdapter);
        expandAllGroups();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Unlike initData, the list is cleared first, so an empty result here empties the
        // displayed list.
        List<DisplayShopCash> newList = dataSource.getShopCashList(customerId, displayId);
        Log.e(TAG, "initData: " + newList.toString());
        cashList.clear();
        if (newList.size() > 0) {
            cashList.addAll(newList);
        }
        // cashAdapter is null until initView creates it, so the notify is skipped before that.
        if (cashAdapter != null) {
            cashAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The photo screen splits photoTypes on "|" to build one photo slot per type.
     */
    @OnClick(R.id.display_info_photo)
    public void photoEvent() {
        Intent intent = new Intent(this, SalesmanDisplayPhotoActivity.class);
        intent.putExtra("custID", customerId);
        intent.putExtra("displayID", displayId);
        intent.putExtra("displayName", displayShop.getDisplayName());
        intent.putExtra("photoTypes", displayShop.getPhotoTypes());
        startActivity(intent);
    }
}
