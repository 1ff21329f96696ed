/*
 * Shows a paged, searchable list of records for one deposit, whose id arrives in the launching
 * Intent, together with three totals taken from the same response. Swipe refresh, Enter in the
 * search box and the search button all go through initData, which resets paging and calls getData.
 * The list's load-more callback calls getData directly. getData sends the id, the chosen date
 * range and the trimmed search text with the current page. depositCallback then fills or extends
 * the adapter, advances pageIndex and sets hasMore, which gates further load-more requests.
 */
package cn.ralletec.boss.activity;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.adapter.DepositDetailAdapter;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.GetDepositByIdBean;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.network.ProgressObserver;

import java.util.Collection;
import java.util.List;

// 预存明细
public class PreDepositInfoActivity extends BaseNetActivity {
    @BindView(R.id.tv_begin)
    TextView tvBegin;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_total_agreement)
    TextView tvTotalAgreement;
    @BindView(R.id.tv_total_cumulative)
    TextView tvTotalCumulative;
    @BindView(R.id.tv_total_surplus)
    TextView tvTotalSurplus;

    /**
     * Created on the first initData call and reused after that.
     */
    private BossApi depositModel;
    private DepositDetailAdapter adapter;

    DatePickerHelper datePicker = null;
    /**
     * Both dates start empty and change only in onClickSearch, so requests made before a search
     * send empty strings for the range.
     */
    private String endDate = "";
    private String beginDate = "";
    private String depositId;
    private String titleName;
    /**
     * Next page to request; page 1 replaces the list and any higher page appends to it.
     */
    private int pageIndex = 1;
    /**
     * Set by depositCallback after each successful response and cleared by initData; load-more
     * fetches only while it is true.
     */
    private boolean hasMore = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_predeposit_info;
    }

    @Override
    public void initData() {
        super.initData();
        // The title and id are read from the Intent only while still null, so every refresh reuses
        // the first values.
        if (titleName == null)
            titleName = getIntent().getStringExtra("title_name_code");
        if (depositId == null)
            depositId = getIntent().getStringExtra("deposit_id_code");
        if (depositModel == null) depositModel = new BossApi(mClass);


        // A swipe refresh already shows its own spinner, so the dialog appears only for the other
        // reload paths.
        if (!srlContent.isRefreshing()) {
            showProgressDialog();
        }
        // Reset before the request, so a load-more fired while page 1 is loading does nothing and
        // the response replaces the list instead of appending to it.
        hasMore = false;
        pageIndex = 1;
        getData();
    }

    @Override
    public void initHead() {
        super.initHead();
        if (titleName != null)
            toolbar_title.setText(titleName);
        toolbar_left.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back));
        toolbar_right.setImageDrawable(getResources().getDrawable(R.mipmap.header_logo));
    }

    @Override
    public void initView() {
        super.initView();
        srlContent.setOnRefreshListener(() -> {
            initData();
        });

        // The adapter starts with no data; the empty layout set below covers the list until rows
        // arrive.
        adapter = new DepositDetailAdapter(null);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        rvContent.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view, rvContent);

        adapter.setOnLoadMoreListener(() -> {
            // Does nothing once a page has come back empty, leaving the adapter in its
            // load-more-ended state.
            if (hasMore) getData();
        }, rvContent);

        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down Enter event reloads, so a single press does not send two requests.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                initData();
            }
            // Returning false leaves the key event to the EditText's normal handling.
            return false;
        });
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.tv_begin)
    public void onClickBegin() {
        if (datePicker == null) datePicker = new DatePickerHelper(this);
        datePicker.showDatePickerFor(tvBegin);
    }

    @OnClick(R.id.tv_end)
    public void onClickEnd() {
        if (datePicker == null) datePicker = new DatePickerHelper(this);
        datePicker.showDatePickerFor(tvEnd);
    }

    @OnClick(R.id.tv_search)
    public void onClickSearch() {
        // Copies the picker labels into the query dates; the search text is read later, inside
        // getData.
        beginDate = tvBegin.getText().toString();
        endDate = tvEnd.getText().toString();
        llTime.setVisibility(View.GONE);
        initData();
    }

    @OnClick(R.id.tv_time)
    public void onClickTime() {
        if (llTime.getVisibility() == View.VISIBLE) {
            llTime.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    private ProgressObserver<GetDepositByIdBean> depositCallback = new ProgressObserver<GetDepositByIdBean>() {
        @Override
        public void onNext(GetDepositByIdBean model) {
            super.onNext(model);
            // Status 1 counts as success; any other status only shows the server message and
            // leaves the list as it was.
            if (model.getStatus() == 1) {
                List<GetDepositByIdBean.ListBean> list = model.getData().getList();
                // An empty or null page on page 1 clears the list; on a later page the existing
                // rows stay and load-more is marked finished.
                if (list == null || list.size() == 0) {
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    }
                    adapter.loadMoreEnd();
                    hasMore = false;
                } else {
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData((Collection) list);
                    }
                    // Example: after a reload, page 1 with 20 rows replaces the list and pageIndex
                    // becomes 2; a later empty response for page 3 ends loading and pageIndex
                    // stays 3.
                    pageIndex += 1;
                    adapter.loadMoreComplete();
                    hasMore = true;
                }
                // The totals are rewritten on every successful response, empty or not; the newline
                // puts each label above its amount.
                tvTotalAgreement.setText("协议总金额\n" + model.getData().getTotal().getTotalReserve());
                tvTotalCumulative.setText("累计总收款\n" + model.getData().getTotal().getTotalCollect());
                tvTotalSurplus.setText("剩余总金额\n" + model.getData().getTotal().getTotalBalance());
            } else {
                Toast.makeText(getApplicationContext(), model.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    };

    private void getData() {

        // Search text made only of whitespace is sent as an empty customer name.
        String customer_name = "";
        if (etSearch.getText().toString().trim().length() > 0) {
            customer_name = etSearch.getText().toString().trim();
        }
        // The single depositCallback is re-initialised on every call, load-more included, with the
        // disposable container, the progress dialog and the refresh layout.
        depositModel.getDepositById(depositId, beginDate, endDate, customer_name, pageIndex, depositCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }
}
