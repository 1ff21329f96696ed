/*
 * Shows cost subject applications for a chosen date range. Both date fields start at today's date.
 * searchSubjects sends their text to CostService.getCostList. costCallback then replaces the
 * contents of the shared subjectList with the rows whose add time falls inside that range, and
 * notifies the adapter. A search runs on each onResume and on each tap of the search button, so
 * returning from SalesmanSubjectAddActivity reloads the list. initData must run before initView,
 * because the adapter is built around the subjectList created there, and that list is only ever
 * cleared and refilled, never reassigned.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.util.DateUtils;
import cn.ralletec.util.NetworkUtils;
import cn.ralletec.business.CostService;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.SubjectApplyAdapter;
import cn.ralletec.salesman.bean.GetCostListBean;
import cn.ralletec.salesman.data.SubjectApply;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SalesmanSubjectListActivity extends BaseNetActivity implements View.OnClickListener {
    @BindView(R.id.subject_list_start_view)
    LinearLayout subject_list_start_view;
    @BindView(R.id.subject_list_start_time_view)
    TextView subject_list_start_time_view;
    @BindView(R.id.subject_list_end_view)
    LinearLayout subject_list_end_view;
    @BindView(R.id.subject_list_end_time_view)
    TextView subject_list_end_time_view;
    @BindView(R.id.subject_list_search_button)
    Button subject_list_search_button;

    @BindView(R.id.subject_list_recycleview)
    RecyclerView subjectListRecycleview;
    @BindView(R.id.subject_list_add)
    TextView subjectListAdd;

    private SubjectApplyAdapter subjectAdapter = null;
    private List<SubjectApply> subjectList = null;

    /**
     * Created on the first date tap and reused for both the start and the end field.
     */
    DatePickerHelper datePopup = null;

    private CostService costApi;

    /**
     * Handles the cost-list response. On status 1 the list is rebuilt from the filtered rows; on
     * any other status the list keeps its current rows. The server message is toasted in both
     * cases.
     */
    private ProgressObserver<GetCostListBean> costCallback = new ProgressObserver<GetCostListBean>() {

        @Override
        public void onNext(GetCostListBean costListBean) {
            super.onNext(costListBean);
            if (costListBean.getStatus() == 1) {
                subjectList.clear();
                subjectList.addAll(filterByDate(costListBean.getList()));
                subjectAdapter.notifyDataSetChanged();
                Toast.makeText(SalesmanSubjectListActivity.this, costListBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SalesmanSubjectListActivity.this, costListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 查询费用科目
     */
    public void searchSubjects() {
        // Without a network no request is sent, and the list keeps whatever it showed before.
        if (NetworkUtils.isNetworkAvailable(this)) {
            String startTimeStr = subject_list_start_time_view.getText().toString();
            String endTimeStr = subject_list_end_time_view.getText().toString();
            // The raw field text is sent as the range, and filterByDate parses the same text
            // again, so the request and the local filter use one range. init passes the activity's
            // disposables and progress dialog to the observer.
            costApi.getCostList(startTimeStr, endTimeStr, costCallback.init(mCompositeDisposable, progressDialog));
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // costApi must exist before the first searchSubjects, which onResume triggers.
        costApi = new CostService(mClass);
        subjectList = new ArrayList<>();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("费用科目");
    }

    @Override
    public void initView() {
        super.initView();
        subjectListRecycleview.setLayoutManager(new LinearLayoutManager(this));
        subjectListRecycleview.addItemDecoration(new ListDividerDecoration(this));
        // The adapter wraps the list from initData, which costCallback later refills in place.
        subjectAdapter = new SubjectApplyAdapter(this, subjectList);
        subjectListRecycleview.setAdapter(subjectAdapter);
        // Only the add link uses this activity as its listener; the search and date views get
        // their handlers through the @OnClick bindings.
        subjectListAdd.setOnClickListener(this);

        // Both ends default to today, so the first search covers exactly one day.
        String curTime = DateUtils.todayDate();
        subject_list_start_time_view.setText(curTime);//当前日期
        subject_list_end_time_view.setText(curTime);//当前日期
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_salesman_subject_list_view;
    }

    /**
     * Bound to the search button; the View overload below serves only the add link.
     */
    @OnClick(R.id.subject_list_search_button)
    public void onClick() {
        searchSubjects();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including coming back from the add screen.
        searchSubjects();
    }

    @OnClick(R.id.subject_list_start_view)
    public void selectBeginDateEvent() {
        if (datePopup == null) {
            datePopup = new DatePickerHelper(this);
        }
        datePopup.showDatePickerFor(subject_list_start_time_view);
    }

    @OnClick(R.id.subject_list_end_view)
    public void selectEndDateEvent() {
        if (datePopup == null) {
            datePopup = new DatePickerHelper(this);
        }
        datePopup.showDatePickerFor(subject_list_end_time_view);
    }

    @Override
    public void onClick(View view) {
        // Only the add link is routed here; any other id is ignored.
        if (view.getId() == R.id.subject_list_add) {
            Intent intent = new Intent(SalesmanSubjectListActivity.this, SalesmanSubjectAddActivity.class);
            this.startActivity(intent);
        }
    }

    /**
     * 根据筛选条件对显示列表重新筛选
     *
     * @param list 加载的所有科目申请数据
     */
    private List<SubjectApply> filterByDate(List<SubjectApply> list) {
        String startText = subject_list_start_time_view.getText().toString();
        String endText = subject_list_end_time_view.getText().toString();

        List<SubjectApply> subjectApplies = new ArrayList<>();
        try {
            // parseTimestamp's result is divided by 1000 because getAddTime is compared in
            // seconds. The end bound adds 86400 seconds so that the whole end day is included.
            long startTime = DateUtils.parseTimestamp(startText, "yyyy-MM-dd") / 1000;//注意这里需要秒
            //加24小时，包含结束日期当天
            long endTime = DateUtils.parseTimestamp(endText, "yyyy-MM-dd") / 1000 + 24 * 3600;

            // Example: a start day parsing to 1,000,000,000,000 ms gives 1,000,000,000 s. With the
            // same end day the bound is 1,000,086,400, so add times from 1,000,000,000 to
            // 1,000,086,399 pass and the next day's first second is excluded.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAddTime() >= startTime && list.get(i).getAddTime() < endTime) {
                    subjectApplies.add(list.get(i));
                }
            }
        } catch (ParseException e) {
            // A date that fails to parse leaves the result empty, so on status 1 the callback then
            // clears the visible list.
            e.printStackTrace();
        }

        return subjectApplies;
    }
}
