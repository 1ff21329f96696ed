/*
 * Shows the visits of one staff member over a date range with a summary line, and opens a visit's
 * photos full screen when one is tapped. The staff id, the range and an optional label come from
 * the launching intent. When the label is present, the toolbar shows it and a date icon, and data
 * comes from LineManager; otherwise it comes from BossApi. Every load goes through getData, whose
 * results land in visitInfoObserver.
 */
package cn.ralletec.boss.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.api2.ApiUrls;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.boss.bean.GetVisitInfoBean;
import cn.ralletec.business.LineManager;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.activity.ImageShowActivity;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.adapter.VisitInfoAdapter;
import cn.ralletec.boss.api.BossApi;

import java.util.ArrayList;
import java.util.List;

public class TodayVisitInfoActivity extends BaseActivity {
    @BindView(R.id.tv_top_info)
    TextView tvTopInfo;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * These start as empty strings, but initData replaces them with the intent extras, which are
     * null when the caller did not supply them.
     */
    private String staffId = "", beginTime = "", endTime = "", comeType = "";
    private BossApi visitInfoLoader;
    /**
     * Created only in initHead when comeType is non-empty, and getData uses its being non-null to
     * choose LineManager over BossApi.
     */
    private LineManager visitDetailLoader;
    VisitInfoAdapter adapter;
    DatePickerHelper timePickerDialog = null;
    /**
     * Ids of the nine image views in a visit item, in display order; a view's position here
     * becomes the start index of the photo viewer.
     */
    private Integer[] imageViewIds = {R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.iv_photo4, R.id.iv_photo5,
            R.id.iv_photo6, R.id.iv_photo7, R.id.iv_photo8, R.id.iv_photo9};

    @Override
    public void initData() {
        super.initData();
        staffId = getIntent().getStringExtra("staff_id_code");
        beginTime = getIntent().getStringExtra("begin_time_code");
        endTime = getIntent().getStringExtra("end_time_code");
        comeType = getIntent().getStringExtra("come_type_code");
        if (visitInfoLoader == null) {
            visitInfoLoader = new BossApi(mClass);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_visit_info;
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("拜访详情");
        toolbar_left.setImageDrawable(getResources().getDrawable(R.drawable.ic_return));
        // Relies on comeType having already been read by initData; with a null or empty value the
        // default title stays and no date icon is set.
        if (comeType != null && !comeType.isEmpty()) {
            toolbar_title.setText(comeType);
            if (visitDetailLoader == null) {
                visitDetailLoader = new LineManager(mClass);
            }
            toolbar_right.setImageDrawable(getResources().getDrawable(R.drawable.arrearstime));
        }
    }

    @Override
    public void initView() {
        super.initView();
        srlContent.setOnRefreshListener(this::getData);
        adapter = new VisitInfoAdapter(null);
        adapter.setOnItemChildClickListener((clickedAdapter, view, position) -> {
            Intent intent = new Intent(this, ImageShowActivity.class);
            // position of the clicked image view among the item's images
            int index = 0;
            // Walks the id list until it meets the clicked view's id, so a tap on iv_photo3 ends
            // with index 2.
            for (int viewId = this.imageViewIds[0]; viewId != view.getId(); viewId = this.imageViewIds[index]) {
                if (index >= this.imageViewIds.length) {
                    break;
                }
                index++;
            }
            // Passes the tapped item's photo list and the image base URL with "/shelf/" appended,
            // so the viewer opens at the tapped photo within that list.
            intent.putStringArrayListExtra("img_list_code", new ArrayList<>((adapter.getData().get(position)).getVisit_phptos_str()));
            intent.putExtra("img_url", ApiUrls.imgBaseUrl +"/shelf/");
            intent.putExtra("function_name_code", "分享");
            intent.putExtra("img_list_position",index);
            startActivity(intent);
        });
        rvContent.setAdapter(adapter);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(R.layout.empty_view, rvContent);
        // The first load is posted to a Handler on the current thread's looper and runs 500 ms
        // after initView.
        new Handler().postDelayed(() -> {
            getData();
        }, 500);
    }

    @OnClick(R.id.toolbar_left)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.toolbar_right)
    public void onClickRitht() {
        if (timePickerDialog == null) {
            timePickerDialog = new DatePickerHelper(this);
        }
        timePickerDialog.setListener(new DatePickerHelper.DateCallback() {
            @Override
            public void onDateChanged(String data) {
                endTime = data;
                beginTime = data;
                getData();
            }
        });
        timePickerDialog.showDatePickerWithDate("");
    }

    public void getData() {
        // During a swipe refresh the layout already shows its own indicator, so the progress
        // dialog is shown only for other loads.
        if (!srlContent.isRefreshing()) {
            showProgressDialog();
        }
        if (visitDetailLoader != null) {
            visitDetailLoader.fetchVisitInfo(staffId, beginTime, endTime, visitInfoObserver.init(mCompositeDisposable, progressDialog).init(srlContent));
        } else {
            visitInfoLoader.getVisitInfo(staffId, beginTime, endTime, visitInfoObserver.init(mCompositeDisposable, progressDialog).init(srlContent));
        }
    }

    private ProgressObserver<GetVisitInfoBean> visitInfoObserver = new ProgressObserver<GetVisitInfoBean>() {
        @Override
        public void onNext(GetVisitInfoBean bean) {
            super.onNext(bean);
            // Only status 1 updates the list and the summary. Any other status leaves the previous
            // data on screen and toasts the server message.
            if (bean.getStatus() == 1) {
                List<GetVisitInfoBean.VisitListBean> datas = bean.getVisit_list();
                adapter.setNewData(datas);
                // The three figures come straight from the bean and are wrapped in red font tags;
                // Html.fromHtml turns the markup into styled text for the TextView.
                tvTopInfo.setText(Html.fromHtml("已拜访<font color=\"#FF3C3C\">" + bean.getVisit_shop_count()
                        + "</font>家，" + "订单总额：<font color=\"#FF3C3C\">" + bean.getOrder_total_money() +
                        "</font>元，实收金额：<font color=\"#FF3C3C\">" + bean.getOrer_real_money() + "</font>元"));
            } else {
                Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
