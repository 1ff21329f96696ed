/*
 * Shows a sales summary for a period chosen by the caller's time_type_code extra, which sets the
 * begin and end dates. The user taps one of two options. The sale option hides both options, shows
 * the content frame and toolbar buttons, and attaches the sales fragment. The stock option
 * replaces this screen with TodayOutStockActivity for the same period. The date views, confirm
 * button and filter dialog then update the public date, department and staff fields and call
 * getData, which asks the visible tab's fragment to reload. selectTab opens a fresh transaction
 * that switchFragment commits, so the two must run as a pair.
 */
package cn.ralletec.boss.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.boss.bean.DepmentBean;
import cn.ralletec.boss.bean.SaleamanBean;
import cn.ralletec.boss.fragment.TodayOutStockFragment;
import cn.ralletec.boss.fragment.TodaySaleFragment;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TodaySaleActivity extends BaseNetActivity {
  @BindView(R.id.llTime)
  LinearLayout llTime;
  @BindView(R.id.tvBegin)
  TextView tvBegin;
  @BindView(R.id.tvEnd)
  TextView tvEnd;
  @BindView(R.id.tvSaleOut)
  TextView tvSaleOut;
  @BindView(R.id.tvStockOut)
  TextView tvStockOut;
  @BindView(R.id.flContent)
  FrameLayout flContent;


  /**
   * Read from the intent in initData; "today", "yesterday" and any other value each select a
   * different range, and it is passed unchanged to the stock screen.
   */
  public String timeTypeCode = "";
  /**
   * Created on the first date tap and then shared by both date views.
   */
  DatePickerHelper datePicker = null;
  public String endDate = "";
  public String beginDate = "";

  /**
   * 0 means the sales tab and any other value the stock tab in getData; only onClickSale sets it
   * here.
   */
  private int currentTab = 0;
  /**
   * These stay empty until the filter dialog's Confirm copies the pending choices into them.
   */
  public String selectedDepartmentId = "";
  public String selectedStaffId = "";

  /**
   * Built on first use and kept, so reopening shows the same spinners with their earlier choices.
   */
  private Dialog filterDialog;

  /**
   * Choices made while the dialog is open; they reach the selected fields only when Confirm is
   * tapped.
   */
  String tempStaffId = "";
  String tempDepartmentId = "";

  /**
   * Fragment now shown in flContent; null until the first switch.
   */
  Fragment currentFragment;

  private FragmentManager fragmentManager;
  private FragmentTransaction fragmentTransaction;

  private TodaySaleFragment saleFragment;
  private TodayOutStockFragment stockFragment;

  /**
   * Commits the transaction that selectTab opened. The first call only adds the target. Later
   * calls hide the current fragment and then add the target, or show it if already added.
   * Switching to the fragment already shown commits nothing.
   */
  private void switchFragment(Fragment targetFragment) {
    if (currentFragment == null) {
      fragmentTransaction.add(R.id.flContent, targetFragment).commit();
      currentFragment = targetFragment;
    } else if (targetFragment != currentFragment) { // 切换的Fragment不是处于显示状态的Fragment时
      if (!targetFragment.isAdded()) { // 切换的Fragment还没有被add
        fragmentTransaction.hide(currentFragment).add(R.id.flContent, targetFragment).commit();
      } else {
        fragmentTransaction.hide(currentFragment).show(targetFragment).commit();
        // show only changes visibility, so onResume is called directly on a fragment that was
        // already added.
        targetFragment.onResume();
      }
      currentFragment = targetFragment;
    }
  }

  /**
   * Opens a new transaction on each call because a committed one cannot be reused. Index 0 picks
   * the sales fragment and 1 the stock fragment, each created once and then reused; any other
   * index leaves the transaction unused.
   */
  @SuppressLint("CommitTransaction")
  private void selectTab(int index) {
    fragmentManager = getSupportFragmentManager();
    fragmentTransaction = this.fragmentManager.beginTransaction();
    if (fragmentTransaction != null) {
      switch (index) {
        case 0:
          if (saleFragment == null) saleFragment = new TodaySaleFragment();
          switchFragment(saleFragment);
          break;
        case 1:
          if (stockFragment == null) stockFragment = new TodayOutStockFragment();
          switchFragment(stockFragment);
          break;
      }
    }
  }

  /**
   * Reloads only the tab named by currentTab, and does nothing if that tab's fragment was never
   * created; the sales fragment is refreshed while the stock fragment is reset.
   */
  private void getData() {
    if (currentTab == 0) {
      if (saleFragment != null) saleFragment.refresh();
    } else {
      if (stockFragment != null) stockFragment.reset();
    }
  }

  @Override
  public void initData() {
    super.initData();
    timeTypeCode = getIntent().getStringExtra("time_type_code");
    // For "today" both ends of the range are today's date, so the range covers a single day.
    if (timeTypeCode.equals("today")) {
      endDate = beginDate = DateUtils.todayDate();
    } else if (timeTypeCode.equals("yesterday")) {
      endDate = beginDate =
          DateUtils.formatTimestampStyle(DateUtils.parseDayToSeconds(DateUtils.todayDate()) - 43200,
              2);
    } else {
      // For any other code the range runs from day 01 of the current month to today: it takes the
      // first eight characters of today's date and appends "01", so a yyyy-MM-dd text keeps its
      // year and month.
      endDate = DateUtils.todayDate();
      beginDate = DateUtils.todayDate().subSequence(0, 8) + "01";
    }
  }

  @Override
  public void initHead() {
    super.initHead();
    toolbar_title.setText("今日销售");
    toolbar_left.setVisibility(View.VISIBLE);
    toolbar_left.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back));
    // Both toolbar buttons start hidden and appear only in onClickSale, so the date panel and
    // filter dialog cannot be opened before the sale option is chosen.
    toolbar_right.setVisibility(View.GONE);
    toolbar_right.setImageDrawable(getResources().getDrawable(R.mipmap.icon_borrow_record));
    toolbar_right2.setVisibility(View.GONE);
    toolbar_right2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_zd));
  }

  @Override
  public void initView() {
    super.initView();
    // Displays the range set in initData; these texts are what onClickSearch later reads back.
    tvBegin.setText(beginDate);
    tvEnd.setText(endDate);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_today_sale;
  }

  @OnClick(R.id.toolbar_left)
  public void onClickBack() {
    finish();
  }

  @OnClick(R.id.tvBegin)
  public void onClickBegin() {
    if (datePicker == null) {
      datePicker = new DatePickerHelper(TodaySaleActivity.this);
    }
    // The helper is handed the text view it fills; the chosen dates take effect only when
    // onClickSearch reads them.
    datePicker.showDatePickerFor(tvBegin);
  }

  @OnClick(R.id.tvEnd)
  public void onClickEnd() {
    if (datePicker == null) {
      datePicker = new DatePickerHelper(TodaySaleActivity.this);
    }
    datePicker.showDatePickerFor(tvEnd);
  }

  @OnClick(R.id.toolbar_right2)
  public void onClickSX() {
    showFilterDialog();
  }


  @OnClick(R.id.tvSaleOut)
  public void onClickSale() {
    // Once the sale option is chosen, both option texts stay hidden, since nothing in this screen
    // shows them again.
    selectTab(0);
    this.currentTab = 0;
    flContent.setVisibility(View.VISIBLE);
    tvSaleOut.setVisibility(View.GONE);
    tvStockOut.setVisibility(View.GONE);
    toolbar_title.setText("业务员销货");
    toolbar_right.setVisibility(View.VISIBLE);
    toolbar_right2.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.btn_confirm)
  public void onClickSearch() {
    // Takes the displayed text as the new range, hides the date panel and reloads the current tab.
    beginDate = tvBegin.getText().toString();
    endDate = tvEnd.getText().toString();
    llTime.setVisibility(View.GONE);
    getData();
  }

  @OnClick(R.id.tvStockOut)
  public void onClickStock() {
    // Passes the same time code so the stock screen opens with the same period, then finishes so
    // Back does not return here.
    Intent i = new Intent(this, TodayOutStockActivity.class);
    i.putExtra("time_type_code", timeTypeCode);
    startActivity(i);
    finish();
  }


  @OnClick(R.id.toolbar_right)
  public void onClickTime() {
    // Toggles the date panel; a search hides it again.
    if (llTime.getVisibility() == View.VISIBLE) {
      llTime.setVisibility(View.GONE);
    } else {
      llTime.setVisibility(View.VISIBLE);
    }
  }

  private void showFilterDialog() {
    if (filterDialog == null) {
      // Only salesmen whose closed flag does not contain "1" are offered at first; picking a
      // department later rebuilds this list.
      final List<SaleamanBean> list = new ArrayList<>();
      if (MainApp.getSalesmen() != null) {
        for (int i = 0; i < MainApp.getSalesmen().size(); i++) {
          SaleamanBean doc = MainApp.getSalesmen().get(i);
          if (!doc.getIsClosed().contains("1")) {
            list.add(doc);
          }
        }
      }

      // Departments are filtered by the same rule on their own closed flag.
      final List<DepmentBean> departList = new ArrayList<>();
      if (MainApp.getDepments() != null) {
        for (int i = 0; i < MainApp.getDepments().size(); i++) {
          DepmentBean depment = MainApp.getDepments().get(i);
          if (!depment.getIs_closed().contains("1")) {
            departList.add(depment);
          }
        }
      }

      filterDialog = new Dialog(this);
      View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_today_sale_filter, null);
      filterDialog.setContentView(dialogView);

      Spinner spDepartment = dialogView.findViewById(R.id.sDepartment);
      Spinner spStaff = dialogView.findViewById(R.id.sSelectStaff);
      TextView tvCancel = dialogView.findViewById(R.id.tvCancel);
      TextView tvConfirm = dialogView.findViewById(R.id.tvConfirm);

      // The adapter wraps this same list object, so the department listener can clear and refill
      // list and then notify the adapter to change the staff entries.
      final ArrayAdapter<SaleamanBean> adapter =
          new ArrayAdapter<>(this, R.layout.item_spinner, list);
      spStaff.setAdapter(adapter);

      spStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
          // Reads from list, which may have been rebuilt; position i still matches because the
          // adapter shows that same list.
          tempStaffId = list.get(i).getStaff_id();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
      });

      final ArrayAdapter<DepmentBean> departAdapter =
          new ArrayAdapter<>(this, R.layout.item_spinner, departList);
      spDepartment.setAdapter(departAdapter);

      spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
          // Only a change of department rebuilds the staff list, so picking the same department
          // again keeps the chosen salesman.
          if (!tempDepartmentId.equals(departList.get(i).getDep_id())) {
            tempDepartmentId = departList.get(i).getDep_id();
            list.clear();
            if (MainApp.getSalesmen() != null) {
              for (int j = 0; j < MainApp.getSalesmen().size(); j++) {
                SaleamanBean doc = MainApp.getSalesmen().get(j);
                // The first salesman is always kept whatever its flag or department. For example,
                // with three salesmen and a department set, index 0 stays, and indexes 1 and 2 are
                // added only if they are open and in that department.
                if (j == 0) {
                  list.add(doc);
                } else {
                  if (!doc.getIsClosed().contains("1")) {
                    // An empty department id keeps every open salesman; otherwise the salesman must
                    // be in that department.
                    if (tempDepartmentId.isEmpty() || doc.getDep_id().equals(tempDepartmentId)) {
                      list.add(doc);
                    }
                  }
                }
              }
            }
            adapter.notifyDataSetChanged();
            spStaff.setAdapter(adapter);
            // The pending staff choice is cleared because the earlier salesman may no longer be in
            // the rebuilt list.
            tempStaffId = "";
          }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
      });

      // Cancel only dismisses; the pending ids keep what was picked, and a later Confirm still
      // applies them.
      tvCancel.setOnClickListener(v -> {
        filterDialog.dismiss();
      });

      tvConfirm.setOnClickListener(v -> {
        // The pending choices are copied before getData so the reload sees the new filter.
        selectedDepartmentId = tempDepartmentId;
        selectedStaffId = tempStaffId;
        filterDialog.dismiss();
        getData();
      });
    }
    filterDialog.show();
  }
}
