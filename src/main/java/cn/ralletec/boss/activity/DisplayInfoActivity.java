package cn.ralletec.boss.activity;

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
import cn.ralletec.adapter.DisplayAdapter2;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.GetDislayInfoBean;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.network.ProgressObserver;

import java.util.Collection;
import java.util.List;

/**
 * 付费陈列明细: the customers in one paid-display programme with their cashed and uncashed counts,
 * filtered by a date range and a customer name, paged.
 */
public class DisplayInfoActivity extends BaseNetActivity {
    @BindView(R.id.ll_time)
    LinearLayout llTime;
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

    private BossApi displayModel;
    private DisplayAdapter2 adapter;
    DatePickerHelper datePicker = null;
    /**
     * Empty until a search is run, so the first request has no date bounds.
     */
    private String beginDate = "";
    private String endDate = "";
    private String displayId;
    private String displayName;
    private int pageIndex = 1;
    private boolean hasMore = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_display_info;
    }

    @Override
    public void initData() {
        super.initData();
        displayId = getIntent().getStringExtra("display_id_code");
        displayName = getIntent().getStringExtra("display_name_code");
        displayModel = new BossApi(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        if (displayName != null)
            toolbar_title.setText(displayName);
        toolbar_left.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back));
        toolbar_right.setImageDrawable(getResources().getDrawable(R.mipmap.icon_borrow_record));
    }

    @Override
    public void initView() {
        super.initView();
        srlContent.setOnRefreshListener(this::reload);

        adapter = new DisplayAdapter2(null);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        rvContent.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view, rvContent);
        // hasMore stays false after an empty page, so the end of the list sends no more requests.
        adapter.setOnLoadMoreListener(() -> {
            if (hasMore) getData();
        }, rvContent);

        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                reload();
            }
            return false;
        });
        reload();
    }

    @OnClick(R.id.toolbar_left)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.toolbar_right)
    public void onClickTime() {
        if (llTime.getVisibility() == View.VISIBLE) {
            llTime.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.VISIBLE);
        }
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

    @OnClick(R.id.btn_confirm)
    public void onClickSearch() {
        beginDate = tvBegin.getText().toString();
        endDate = tvEnd.getText().toString();
        llTime.setVisibility(View.GONE);
        reload();
    }

    /**
     * Starts again from page 1; the dialog is skipped while the swipe spinner already shows.
     */
    private void reload() {
        if (!srlContent.isRefreshing()) {
            showProgressDialog();
        }
        pageIndex = 1;
        hasMore = false;
        getData();
    }

    private void getData() {
        String keyword = etSearch.getText().toString().trim();
        displayModel.getDisplayInfo(displayId, beginDate, endDate, keyword, pageIndex, displayCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }

    private ProgressObserver<GetDislayInfoBean> displayCallback = new ProgressObserver<GetDislayInfoBean>() {
        @Override
        public void onNext(GetDislayInfoBean model) {
            super.onNext(model);
            if (model.getStatus() == 1) {
                List<GetDislayInfoBean.DataBean.ListBean> list = model.getData() == null ? null : model.getData().getList();
                if (list == null || list.size() == 0) {
                    // An empty first page clears the rows so the empty view shows.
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
                    pageIndex++;
                    adapter.loadMoreComplete();
                    hasMore = true;
                }
            } else {
                Toast.makeText(getApplicationContext(), model.getMsg(), Toast.LENGTH_SHORT).show();
                adapter.loadMoreEnd();
                hasMore = false;
            }
        }
    };
}
