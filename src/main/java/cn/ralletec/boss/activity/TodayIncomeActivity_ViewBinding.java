/*
 * Connects TodayIncomeActivity's view fields and click handlers to the inflated layout by resource
 * id. The constructor looks up each view in source and stores it in the activity's field. For the
 * five clickable views it also attaches a DebouncingOnClickListener that forwards to the matching
 * handler, and it keeps those views here. unbind reverses this by clearing the activity's fields
 * and removing the listeners, and it can run only once.
 */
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

public class TodayIncomeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the binding as already released.
     */
    private TodayIncomeActivity target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    private View viewBegin;
    private View viewEnd;
    private View viewBack;
    private View viewTime;
    private View viewSearch;

    /**
     * Every lookup is a required one. The description string names the field or method, and Butter
     * Knife reports it in its error when the view is missing or of the wrong type.
     */
    public TodayIncomeActivity_ViewBinding(final TodayIncomeActivity target, View source) {
        this.target = target;

        View view;
        target.llTime = Utils.findRequiredViewAsType(source, 2131231332, "field 'llTime'", LinearLayout.class);
        // tvBegin is both a bound field and a click target, so it is found once as a plain View
        // and then cast, and that same view gets the listener.
        view = Utils.findRequiredView(source, 2131231923, "field 'tvBegin' and method 'onClickBegin'");
        target.tvBegin = Utils.castView(view, 2131231923, "field 'tvBegin'", TextView.class);
        viewBegin = view;
        // Butter Knife's debouncing listener guards against repeated clicks in quick succession
        // and forwards the click to onClickBegin.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBegin();
            }
        });
        view = Utils.findRequiredView(source, 2131231946, "field 'tvEnd' and method 'onClickEnd'");
        target.tvEnd = Utils.castView(view, 2131231946, "field 'tvEnd'", TextView.class);
        viewEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEnd();
            }
        });
        target.sSelectDepartment = Utils.findRequiredViewAsType(source, 2131231526, "field 'sSelectDepartment'", Spinner.class);
        target.sSelectPersonnel = Utils.findRequiredViewAsType(source, 2131231528, "field 'sSelectPersonnel'", Spinner.class);
        target.rvContent = Utils.findRequiredViewAsType(source, 2131231521, "field 'rvContent'", RecyclerView.class);
        target.srlContent = Utils.findRequiredViewAsType(source, 2131231790, "field 'srlContent'", SwipeRefreshLayout.class);
        target.tvTotalSs = Utils.findRequiredViewAsType(source, 2131232020, "field 'tvTotalSs'", TextView.class);
        target.tvTotalDd = Utils.findRequiredViewAsType(source, 2131232015, "field 'tvTotalDd'", TextView.class);
        target.tvTotalTh = Utils.findRequiredViewAsType(source, 2131232022, "field 'tvTotalTh'", TextView.class);
        target.tvTotalQq = Utils.findRequiredViewAsType(source, 2131232018, "field 'tvTotalQq'", TextView.class);
        target.tvTotalCl = Utils.findRequiredViewAsType(source, 2131232013, "field 'tvTotalCl'", TextView.class);
        target.tvTotalYc = Utils.findRequiredViewAsType(source, 2131232023, "field 'tvTotalYc'", TextView.class);
        target.tvTotalQk = Utils.findRequiredViewAsType(source, 2131232017, "field 'tvTotalQk'", TextView.class);
        // The back, time and search views have no field in the activity; they are looked up only
        // to take click listeners.
        view = Utils.findRequiredView(source, 2131231890, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, 2131231891, "method 'onClickTime'");
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTime();
            }
        });
        view = Utils.findRequiredView(source, 2131230841, "method 'onClickSearch'");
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
        TodayIncomeActivity target = this.target;
        // A second unbind fails here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTime = null;
        target.tvBegin = null;
        target.tvEnd = null;
        target.sSelectDepartment = null;
        target.sSelectPersonnel = null;
        target.rvContent = null;
        target.srlContent = null;
        target.tvTotalSs = null;
        target.tvTotalDd = null;
        target.tvTotalTh = null;
        target.tvTotalQq = null;
        target.tvTotalCl = null;
        target.tvTotalYc = null;
        target.tvTotalQk = null;

        // Removing the listeners drops their hold on the activity, which each anonymous listener
        // keeps through the captured target.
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
