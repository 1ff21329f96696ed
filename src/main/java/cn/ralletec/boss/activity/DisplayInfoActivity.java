package cn.ralletec.boss.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.ralletec.R;
import cn.ralletec.adapter.DisplayAdapter2;
import cn.ralletec.boss.api.BossApi;
import cn.ralletec.boss.bean.GetDislayInfoBean;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.network.ProgressObserver;

/**
 * 付费陈列明细: the customers in one paid-display programme with their cashed and uncashed counts,
 * filtered by a date range and a customer name, paged.
 */
public class DisplayInfoActivity extends BossPagedListActivity<GetDislayInfoBean.DataBean.ListBean> {
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_begin)
    TextView tvBegin;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.et_search)
    EditText etSearch;

    private BossApi displayModel;
    DatePickerHelper datePicker = null;
    /**
     * Empty until a search is run, so the first request has no date bounds.
     */
    private String beginDate = "";
    private String endDate = "";
    private String displayId;
    private String displayName;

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
    protected BaseQuickAdapter<GetDislayInfoBean.DataBean.ListBean, BaseViewHolder> createAdapter() {
        return new DisplayAdapter2(null);
    }

    @Override
    public void initView() {
        super.initView();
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

    @Override
    protected void getData() {
        String keyword = etSearch.getText().toString().trim();
        displayModel.getDisplayInfo(displayId, beginDate, endDate, keyword, pageIndex, displayCallback.init(mCompositeDisposable, progressDialog).init(srlContent));
    }

    private ProgressObserver<GetDislayInfoBean> displayCallback = new ProgressObserver<GetDislayInfoBean>() {
        @Override
        public void onNext(GetDislayInfoBean model) {
            super.onNext(model);
            showPage(model.getStatus(), model.getMsg(), model.getData() == null ? null : model.getData().getList());
        }
    };
}
