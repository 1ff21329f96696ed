/*
 * Lists the salesman's arrears-clearing records between a start and an end date and opens the
 * detail screen for a tapped row. initView sets both dates to today, and searchClears runs on
 * every onResume and on the search button. searchClears checks that both dates are present and in
 * order, then requests the records. The observer receives the raw JSON string, reads its status
 * and message, and on status 1 replaces the shared clears list and updates the row count. Tapping
 * a row copies that record's fields into extras for SalesmanClearInfoActivity.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.business.ArrearsService;
import cn.ralletec.callback.OnPositionListener;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.data.Clear;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.ClearAdapter;
import cn.ralletec.util.DateUtils;
import cn.ralletec.util.NetworkUtils;

import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的清欠列表
 */

public class SalesmanClearListActivity extends BaseNetActivity implements OnPositionListener {
    @BindView(R.id.clear_list_start_view)
    LinearLayout clear_list_start_view;

    @BindView(R.id.clear_list_end_view)
    LinearLayout clear_list_end_view;

    @BindView(R.id.clear_list_start_time_view)
    TextView clear_list_start_time_view;

    @BindView(R.id.clear_list_end_time_view)
    TextView clear_list_end_time_view;

    @BindView(R.id.clear_list_search_button)
    Button clear_list_search_button;

    @BindView(R.id.clear_list_recycleview)
    RecyclerView clearListRecycleview;

    @BindView(R.id.clear_list_total_textview)
    TextView clear_list_total_textview;

    /**
     * Created on first use by either date row and then shared by both.
     */
    DatePickerHelper datePicker = null;

    ClearAdapter clearAdapter;

    /**
     * Shared with ClearAdapter and refilled in place, so positions passed to onPositionChanged
     * index this list.
     */
    List<Clear> clears;

    private ArrearsService clearModel;
    /**
     * Expects the result to be the JSON string. It is parsed twice: once into BaseResponse for the
     * status and message, and once by parseArrearsList for the rows.
     */
    private ProgressObserver clearObserver =
            new ProgressObserver<Object>() {
                @Override
                public void onNext(Object result) {
                    super.onNext(result);
                    Gson gson = new Gson();
                    String json = (String) result;
                    BaseResponse response = gson.fromJson(json, BaseResponse.class);
                    if (response.getStatus() == 1) {

                        List<Clear> lists = clearModel.parseArrearsList(json);
                        clears.clear();
                        clears.addAll(lists);
                        clearAdapter.notifyDataSetChanged();
                        // The count comes from the refilled list; for example, three rows show
                        // 共3条单据.
                        clear_list_total_textview.setText("共" + clears.size() + "条单据");

                        Toast.makeText(MainApp.getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(MainApp.getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }
            };

    public void searchClears() {
        String startDate = clear_list_start_time_view.getText().toString();
        if (TextUtils.isEmpty(startDate)) {
            Toast.makeText(this, "请选择开始日期", Toast.LENGTH_SHORT).show();
            return;
        }
        String endDate = clear_list_end_time_view.getText().toString();
        if (TextUtils.isEmpty(endDate)) {
            Toast.makeText(this, "请选择结束日期", Toast.LENGTH_SHORT).show();
            return;
        }
        // If parsing fails, both values stay 0, so the order check below passes and the request
        // still goes out with the raw date strings.
        long beginTime = 0;
        long endTime = 0;

        try {
            beginTime = DateUtils.parseTimestamp(startDate, "yyyy-MM-dd");
            endTime = DateUtils.parseTimestamp(endDate, "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Equal dates pass, so the default today-to-today search is allowed; a start date later
        // than the end date stops the search.
        if (beginTime > endTime) {
            Toast.makeText(this, "结束时间不得晚于开始时间", Toast.LENGTH_SHORT).show();
            return;
        }

        if (NetworkUtils.isNetworkAvailable(this)) {
            // The dates are sent as the yyyy-MM-dd text from the views, not as the parsed
            // timestamps.
            clearModel.fetchArrearsDetail(startDate, endDate, "0", clearObserver.init(mCompositeDisposable, progressDialog));
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {
        super.initData();
        clearModel = new ArrearsService(mClass);
        clears = new ArrayList<>();

    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("我的清欠");

    }

    @Override
    public void initView() {
        super.initView();

        clearListRecycleview.setLayoutManager(new LinearLayoutManager(this));
        clearListRecycleview.addItemDecoration(new ListDividerDecoration(this));
        clearAdapter = new ClearAdapter(this, clears, this);
        clearListRecycleview.setAdapter(clearAdapter);

        // Both ends default to today so the first automatic search has valid input.
        String currentdate = DateUtils.todayDate();

        clear_list_start_time_view.setText(currentdate);
        clear_list_end_time_view.setText(currentdate);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.salesman_clear_list_activity;
    }

    @OnClick({R.id.clear_list_search_button})
    public void onClick() {
        searchClears();
    }

    /**
     * Repeating the search here reloads the list when the user comes back from the detail screen,
     * for example after cancelling a clearing there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        searchClears();
    }

    @OnClick(R.id.clear_list_start_view)
    public void selectBeginDateEvent() {
        if (datePicker == null) {
            datePicker = new DatePickerHelper(this);
        }
        datePicker.showDatePickerFor(clear_list_start_time_view);
    }

    @OnClick(R.id.clear_list_end_view)
    public void selectEndDateEvent() {
        if (datePicker == null) {
            datePicker = new DatePickerHelper(this);
        }
        datePicker.showDatePickerFor(clear_list_end_time_view);
    }

    /**
     * The extra keys and types must match the ones SalesmanClearInfoActivity reads in initView, or
     * the detail screen falls back to defaults.
     */
    @Override
    public void onPositionChanged(int position) {
        Clear clear = clears.get(position);

        Intent intent = new Intent(this, SalesmanClearInfoActivity.class);
        intent.putExtra("clearID", clear.getClearID());
        intent.putExtra("orderID", clear.getOrderID());
        intent.putExtra("custID", clear.getCustID());
        intent.putExtra("custName", clear.getCustName());
        intent.putExtra("clearMoney", clear.getClearMoney());
        intent.putExtra("clearTime", clear.getClearTime());
        intent.putExtra("payStyle", clear.getPayStyle());
        intent.putExtra("clearRemark", clear.getClearRemark());
        startActivity(intent);
    }
}
