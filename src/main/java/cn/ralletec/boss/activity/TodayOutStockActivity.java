/*
 * Shows stock-out data for a date range in a set of tab pages, filtered by a department and staff
 * member chosen in a dialog. initData works out the starting range from the launching intent, the
 * same way the income screen does. initView wires the tab bar to the ViewPager and sends the first
 * request. getData reads the range from the two date text views and calls
 * BossApi.getTodayOutStock. It keeps a successful reply in stockBean and asks every page fragment
 * to repopulate its list. The filter dialog edits its own pair of ids and copies them into
 * departmentId and salesmanId only on confirm.
 */
package cn.ralletec.boss.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.adapter.TabPagerAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.DepmentBean;
import cn.ralletec.boss.bean.GetTodayOutStockBean;
import cn.ralletec.boss.bean.SaleamanBean;
import cn.ralletec.boss.fragment.TodayOutStockItemFragment;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.util.DateUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TodayOutStockActivity extends BaseActivity {

    @BindView(2131231885)
    TabLayout tlType;
    /**
     * Pages are read back from it by index and cast to TodayOutStockItemFragment, so every page
     * must be of that type.
     */
    private TabPagerAdapter tabAdapter;

    @OnClick(2131231890)
    public void onClickBack() {
        finish();
    }

    @BindView(2131231923)
    TextView tvBegin;
    @BindView(2131231332)
    LinearLayout llTime;
    @BindView(2131231946)
    TextView tvEnd;
    /**
     * The range and filter fields are public, so other classes can read them along with stockBean.
     */
    public String timeType = "";
    DatePickerHelper datePicker = null;
    public String endTime = "";
    public String beginTime = "";
    @BindView(2131232089)
    ViewPager vpContent;
    /**
     * Index of the selected tab, kept so getData can use that page's refresh layout.
     */
    private int currentTab = 0;
    public String departmentId = "";//部门ID
    public String salesmanId = "";//员工ID
    /**
     * Holds the last reply with status 1; a failed request leaves the previous one in place.
     */
    public GetTodayOutStockBean stockBean;
    /**
     * Built in initData. getData dereferences it, so initData must run before the first getData
     * call in initView.
     */
    private BossApi stockApi;

    @OnClick(2131231923)
    public void onClickBegin() {
        if (datePicker == null)
            datePicker = new DatePickerHelper(this);
        // Shared helper created on the first tap. It is given the text view, and getData reads
        // that view on the next request.
        datePicker.showDatePickerFor(tvBegin);
    }


    @OnClick(2131231946)
    public void onClickEnd() {
        if (datePicker == null)
            datePicker = new DatePickerHelper(this);
        datePicker.showDatePickerFor(tvEnd);
    }


    @OnClick(2131231891)
    public void onClickTime() {
        if (llTime.getVisibility() == View.VISIBLE) {
            llTime.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(2131230841)
    public void onClickSearch() {
        // No copy into the range fields is needed here, because getData itself reads both date
        // text views.
        llTime.setVisibility(View.GONE);
        getData();
    }

    @Override
    protected int getLayoutResId() {
        return 2131427472;
    }

    @Override
    public void initData() {
        super.initData();
        if (stockApi == null)
            stockApi = new BossApi(mClass);
        // The extra must be present, since equals is called on it; values other than today and
        // yesterday give month to date.
        timeType = getIntent().getStringExtra("time_type_code");
        if (timeType.equals("today")) {
            beginTime = DateUtils.todayDate();
            endTime = beginTime;
        } else if (timeType.equals("yesterday")) {
            // Takes 43200 seconds (24 * 60 * 60 / 2) off today's parsed seconds value and formats
            // the result with style 2, the same as on the income screen.
            beginTime = DateUtils.formatTimestampStyle(DateUtils.parseDayToSeconds(DateUtils.todayDate()) - 24 * 60 * 60 / 2, 2);
            endTime = beginTime;
        } else {
            beginTime = DateUtils.todayDate().subSequence(0, 8) + "01";
            endTime = DateUtils.todayDate();
        }

    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("产品出货");
        toolbar_left.setImageDrawable(getResources().getDrawable(2131165502));
        toolbar_right.setImageDrawable(getResources().getDrawable(2131165501));
        toolbar_right2.setImageDrawable(getResources().getDrawable(2131165441));

    }

    @Override
    public void initView() {
        super.initView();
        tvBegin.setText(beginTime);
        tvEnd.setText(endTime);

        tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(tabAdapter);
        // With a limit of 7, the ViewPager keeps pages within seven positions of the current one
        // alive.
        vpContent.setOffscreenPageLimit(7);
        // Page swipes move the tab indicator; the tab listener below handles the other direction
        // and records currentTab.
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlType));
        tlType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpContent.setCurrentItem(tab.getPosition(), true);
                currentTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // First request, sent after the adapter exists so the current page's refresh layout can be
        // looked up.
        getData();

    }

    public void getData() {
        // Stays null when the current page has no refresh layout; then no progress dialog is shown
        // and the observer is given null.
        SwipeRefreshLayout contentRefresh = null;
        if (tabAdapter != null) {
            // The page at currentTab is cast to the fragment type; its srlContent may be null,
            // which is checked.
            TodayOutStockItemFragment item = (TodayOutStockItemFragment) tabAdapter.getItem(currentTab);
            if (item.srlContent != null)
                contentRefresh = item.srlContent;
            if (contentRefresh != null && !contentRefresh.isRefreshing()) {
                showProgressDialog();
            }
        }

        // The range is taken from the text views on every call, so picked dates apply to any later
        // request.
        beginTime = tvBegin.getText().toString();
        endTime = tvEnd.getText().toString();
        stockApi.getTodayOutStock(departmentId, salesmanId, beginTime, endTime, new ProgressObserver<GetTodayOutStockBean>() {

            @Override
            public void onNext(GetTodayOutStockBean bean) {
                super.onNext(bean);
                if (bean.getStatus() == 1) {
                    // Stored before the pages are told to repopulate, so the reply is in place
                    // when each page's populateList runs.
                    stockBean = bean;
                    if (tabAdapter != null) {
                        // Every page is asked to repopulate, not only the visible one.
                        for (int i = 0; i < tabAdapter.getCount(); i++) {
                            TodayOutStockItemFragment item = (TodayOutStockItemFragment) tabAdapter.getItem(i);
                            item.populateList();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

        }.init(mCompositeDisposable, progressDialog).init(contentRefresh));

    }


    /**
     * The dialog edits these copies; departmentId and salesmanId change only when the confirm
     * button is pressed.
     */
    String dialogSalesmanId = "";//员工ID
    String dialogDepartmentId = "";//部门ID
    private Dialog filterDialog;

    //筛选Dialog
    private void showFilterDialog() {

        // Open staff members only: anyone whose closed flag contains 1 is left out.
        List<SaleamanBean> spinnerAdapter1 = new ArrayList<>();
        if (MainApp.getDepments() != null) {
            for (SaleamanBean user : MainApp.getSalesmen()) {
                if (!user.getIsClosed().contains("1")) {
                    spinnerAdapter1.add(user);
                }
            }
        }

        List<DepmentBean> spinnerAdapter2 = new ArrayList<>();
        if (MainApp.getDepments() != null) {
            for (DepmentBean user : MainApp.getDepments()) {
                if (!user.getIs_closed().contains("1")) {
                    spinnerAdapter2.add(user);
                }
            }
        }

        // The dialog, its spinners and its listeners are built on the first call only; later calls
        // just show the same dialog.
        if (filterDialog == null) {
            filterDialog = new Dialog(this);
            View dialogView = LayoutInflater.from(this).inflate(2131427433, null);
            filterDialog.setContentView(dialogView);

            Spinner sDepartment = dialogView.findViewById(2131231523);
            Spinner sSalesman = dialogView.findViewById(2131231525);
            TextView tvCancel = dialogView.findViewById(2131231929);
            TextView tvSure = dialogView.findViewById(2131231966);

            ArrayAdapter node1_1Adapt = new ArrayAdapter<>(this, 2131427413, spinnerAdapter1);     //设置spinner样式
            sSalesman.setAdapter(node1_1Adapt);

            sSalesman.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // No change check here; every selection just records the staff id.
                    dialogSalesmanId = spinnerAdapter1.get(position).getStaff_id();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            ArrayAdapter node1_2Adapt = new ArrayAdapter<>(this, 2131427413, spinnerAdapter2);     //设置spinner样式
            sDepartment.setAdapter(node1_2Adapt);
            sDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Content comparison of ids; references are not compared.
                    if (!dialogDepartmentId.equals(spinnerAdapter2.get(position).getDep_id())) {
                        // A new department rebuilds the staff list in place. Entry 0 is always
                        // kept; later entries are dropped when their closed flag contains 1, and
                        // unless the department id is empty they must be in that department.
                        dialogDepartmentId = spinnerAdapter2.get(position).getDep_id();

                        spinnerAdapter1.clear();
                        if (MainApp.getSalesmen() != null) {
                            for (int i = 0; i < MainApp.getSalesmen().size(); i++) {
                                SaleamanBean user = MainApp.getSalesmen().get(i);
                                if (i == 0) {
                                    spinnerAdapter1.add(user);
                                } else if (!user.getIsClosed().contains("1")) {
                                    if (dialogDepartmentId.isEmpty() || user.getDep_id().equals(dialogDepartmentId)) {
                                        spinnerAdapter1.add(user);
                                    }
                                }
                            }
                        }

                        // The list is the one the adapter already holds, so notifying and setting
                        // the adapter again shows the new entries; the staff choice is then
                        // cleared.
                        node1_1Adapt.notifyDataSetChanged();
                        sSalesman.setAdapter(node1_1Adapt);
                        dialogSalesmanId = "";

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Cancel keeps the dialog's ids for the next opening but does not apply them.
            tvCancel.setOnClickListener(v -> {
                filterDialog.dismiss();
            });

            tvSure.setOnClickListener(v -> {
                // Confirm applies both dialog ids and reloads with them.
                departmentId = dialogDepartmentId;
                salesmanId = dialogSalesmanId;
                filterDialog.dismiss();
                getData();
            });

        }

        filterDialog.show();

    }

    @OnClick(2131231892)
    public void onClickSX() {
        showFilterDialog();
    }

}
