package cn.ralletec.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * Binds a BossPeriodListActivity's filters and list, and its toolbar, date and search click handlers.
 */
public class BossPeriodListActivity_ViewBinding implements Unbinder {
    private BossPeriodListActivity<?> target;

    private View viewBegin;
    private View viewEnd;
    private View viewBack;
    private View viewTime;
    private View viewSearch;

    public BossPeriodListActivity_ViewBinding(final BossPeriodListActivity<?> target, View source) {
        this.target = target;

        View view;
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_begin, "field 'tvBegin' and method 'onClickBegin'");
        target.tvBegin = Utils.castView(view, R.id.tv_begin, "field 'tvBegin'", TextView.class);
        viewBegin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBegin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onClickEnd'");
        target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
        viewEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEnd();
            }
        });
        target.sSelectDepartment = Utils.findRequiredViewAsType(source, R.id.s_select_department, "field 'sSelectDepartment'", Spinner.class);
        target.sSelectPersonnel = Utils.findRequiredViewAsType(source, R.id.s_select_personnel, "field 'sSelectPersonnel'", Spinner.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onClickTime'");
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickSearch'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
    }

    @Override
    public void unbind() {
        BossPeriodListActivity<?> target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTime = null;
        target.tvBegin = null;
        target.tvEnd = null;
        target.sSelectDepartment = null;
        target.sSelectPersonnel = null;
        target.rvContent = null;
        target.srlContent = null;

        viewBegin.setOnClickListener(null);
        viewBegin = null;
        viewEnd.setOnClickListener(null);
        viewEnd = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
