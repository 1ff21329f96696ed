/*
 * Lists staff visit results for a department and date range, starting from a period given by the
 * time_type_code extra. initData sets the dates and loads at once. initView sets up the list,
 * pull-to-refresh and the department spinner. The spinner, the refresh gesture and the date
 * confirm button all call getData, which sends the department, time code and dates to BossApi with
 * one shared observer. A successful reply replaces the list, and tapping a row opens
 * TodayVisitInfoActivity for that staff member and the last loaded dates.
 */
package cn.ralletec.boss.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.adapter.StaffVisitAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.DepmentBean;
import cn.ralletec.boss.bean.GetTodayVisitBean;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TodayVisitActivity extends BaseNetActivity {
  @BindView(R.id.ll_time)
  LinearLayout llTime;
  @BindView(R.id.tv_begin)
  TextView tvBegin;
  @BindView(R.id.s_select_department)
  Spinner sSelectDepartment;
  @BindView(R.id.tv_end)
  TextView tvEnd;
  @BindView(R.id.srl_content)
  SwipeRefreshLayout srlContent;
  @BindView(R.id.rv_content)
  RecyclerView rvContent;

  /**
   * Starts as "today", but initData overwrites it with the intent extra.
   */
  private String timeTypeCode = "today";
  DatePickerHelper datePicker = null;
  private StaffVisitAdapter adapter;
  private BossApi presenter;
  /**
   * Empty until the spinner picks a department; sent unchanged in each request.
   */
  private String departmentId = "";
  /**
   * The range last sent to the server; the date views may show other dates until confirm copies
   * them in.
   */
  private String endDate = "";
  private String beginDate = "";

  /**
   * One observer serves every request. Only a reply with status 1 replaces the rows, and any other
   * status leaves the current list shown. The adapter must exist before a reply arrives.
   */
  private ProgressObserver<GetTodayVisitBean> visitCallback = new ProgressObserver<GetTodayVisitBean>() {

    @Override
    public void onNext(GetTodayVisitBean bean) {
      super.onNext(bean);
      if (bean.getStatus() == 1) {
        adapter.setNewData(bean.getStaff_list());
      }
    }
  };

  /**
   * Builds the department choices from the app-wide list, keeping only those whose closed flag
   * does not contain "1".
   */
  private void setupDepartmentSpinner() {
    final List<DepmentBean> departList = new ArrayList<>();
    if (MainApp.getDepments() != null) {
      for (int i = 0; i < MainApp.getDepments().size(); i++) {
        DepmentBean depment = MainApp.getDepments().get(i);
        if (!depment.getIs_closed().contains("1")) {
          departList.add(depment);
        }
      }
    }
    // The shared first entry is replaced by a copy named as a prompt, so it acts as the "no choice"
    // entry while still sending its own id, and other screens keep its name.
    if (departList.size() > 0) {
      DepmentBean first = departList.get(0);
      departList.set(0, new DepmentBean(first.getDep_id(), "请选择部门", first.getIs_closed()));
    }
    final ArrayAdapter<DepmentBean> departAdapter =
        new ArrayAdapter<>(this, R.layout.item_spinner, departList);
    sSelectDepartment.setAdapter(departAdapter);
    sSelectDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Selecting the entry whose id is already current does nothing, so only a real change of
        // department reloads.
        if (!departmentId.equals(departList.get(i).getDep_id())) {
          departmentId = departList.get(i).getDep_id();
          getData();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
  }

  private void getData() {
    // A pull-to-refresh already shows its own spinner, so the progress dialog appears only for
    // other loads.
    if (!srlContent.isRefreshing()) {
      showProgressDialog();
    }
    // The observer is given the disposable container, the dialog and the refresh layout again on
    // each call, because the same instance is reused.
    presenter.getTodayVisit(departmentId, timeTypeCode, beginDate, endDate,
        visitCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
  }

  @Override
  public void initData() {
    super.initData();
    timeTypeCode = getIntent().getStringExtra("time_type_code");
    presenter = new BossApi(mClass);

    if (timeTypeCode.equals("today")) {
      endDate = beginDate = DateUtils.todayDate();
    } else if (timeTypeCode.equals("yesterday")) {
      endDate = beginDate =
          DateUtils.formatTimestampStyle(DateUtils.parseDayToSeconds(DateUtils.todayDate()) - 43200,
              2);
    } else {
      endDate = DateUtils.todayDate();
      // Any other code runs from day 01 of the current month to today, built from the first eight
      // characters of today's date plus "01".
      beginDate = DateUtils.todayDate().subSequence(0, 8) + "01";
    }

    // Loads immediately; getData reads srlContent and the reply fills adapter, so both must be in
    // place by now.
    getData();
  }

  @Override
  public void initHead() {
    super.initHead();
    toolbar_title.setText("拜访情况");
    toolbar_left.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back));
    toolbar_right.setImageDrawable(getResources().getDrawable(R.mipmap.icon_borrow_record));
  }

  @Override
  public void initView() {
    super.initView();
    tvBegin.setText(beginDate);
    tvEnd.setText(endDate);
    // A pull reloads with the current department and last confirmed dates, not with text that was
    // picked but not yet confirmed.
    srlContent.setOnRefreshListener(() -> {
      getData();
    });
    adapter = new StaffVisitAdapter(null);
    // The lambda's adapter parameter shadows the field, so the row is read through this.adapter;
    // the info screen receives the dates of the last load.
    adapter.setOnItemClickListener((adapter, view, position) -> {
      Intent i = new Intent(this, TodayVisitInfoActivity.class);
      GetTodayVisitBean.StaffListBean doc =
          (GetTodayVisitBean.StaffListBean) this.adapter.getData().get(position);
      i.putExtra("staff_id_code", doc.getStaff_id());
      i.putExtra("begin_time_code", beginDate);
      i.putExtra("end_time_code", endDate);
      startActivity(i);
    });
    rvContent.setLayoutManager(new LinearLayoutManager(this));
    rvContent.addItemDecoration(new ListDividerDecoration(this));
    rvContent.setAdapter(adapter);
    // Shows layout_not_data while the list has no rows.
    adapter.setEmptyView(R.layout.layout_not_data, rvContent);

    // Runs after the adapter is attached, because a department selection calls getData, whose
    // reply fills that adapter.
    setupDepartmentSpinner();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_today_visit;
  }

  @OnClick(R.id.toolbar_left)
  public void onClickBack() {
    finish();
  }

  @OnClick(R.id.tv_begin)
  public void onClickBegin() {
    if (datePicker == null) {
      datePicker = new DatePickerHelper(TodayVisitActivity.this);
    }
    datePicker.showDatePickerFor(tvBegin);
  }

  @OnClick(R.id.tv_end)
  public void onClickEnd() {
    if (datePicker == null) {
      datePicker = new DatePickerHelper(TodayVisitActivity.this);
    }
    datePicker.showDatePickerFor(tvEnd);
  }

  @OnClick(R.id.btn_confirm)
  public void onClickSearch() {
    // Copies the displayed dates into the range used by requests and by the info screen, then
    // hides the panel and reloads.
    beginDate = tvBegin.getText().toString();
    endDate = tvEnd.getText().toString();
    llTime.setVisibility(View.GONE);
    getData();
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
}
