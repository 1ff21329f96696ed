/*
 * Connects TodayVisitActivity to its inflated layout. The constructor looks up each view by id,
 * stores the typed views in the activity's fields and attaches click listeners that forward to the
 * activity's handler methods; unbind later detaches both. The binding keeps its own reference to
 * every clicked view, so unbind can remove the listeners after the activity fields are nulled. The
 * constructor must run before the activity reads any bound field, and unbind may be called only
 * once.
 */
package cn.ralletec.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import cn.ralletec.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TodayVisitActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null here is how a second unbind call is detected.
     */
    private TodayVisitActivity target;

    /**
     * Views that carry click listeners, held so unbind can clear them; tvBegin and tvEnd are also
     * kept here because each is both a field and a click target.
     */
    private View viewBack;
    private View viewTime;
    private View viewBegin;
    private View viewEnd;
    private View viewSearch;

    public TodayVisitActivity_ViewBinding(final TodayVisitActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent from source and puts the quoted
        // description in the message, so a layout without one of these ids fails here rather than
        // later.
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_begin, "field 'tvBegin' and method 'onClickBegin'");
        target.tvBegin = Utils.castView(view, R.id.tv_begin, "field 'tvBegin'", TextView.class);
        viewBegin = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // handled, so a quick double tap runs onClickBegin once.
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
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
        // The toolbar and confirm views are bound only for clicks, and no activity field receives
        // them.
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
        TodayVisitActivity target = this.target;
        // A second call fails fast instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTime = null;
        target.tvBegin = null;
        target.tvEnd = null;
        target.sSelectDepartment = null;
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
