/*
 * Connects a SalesmanVisitLineActivity to its layout. It stores the update ImageButton and the
 * today-line TextView on the activity and sends clicks on the update and refresh views to its
 * onClick(View). unbind() undoes this and throws if called twice.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanVisitLineActivity_ViewBinding implements Unbinder {
    private SalesmanVisitLineActivity target;

    private View updateBtnView;
    private View refreshBtnView;

    public SalesmanVisitLineActivity_ViewBinding(final SalesmanVisitLineActivity target, View source) {
        this.target = target;

        // The update button both fills a field and gets a click listener; castView fails if the
        // view is not an ImageButton.
        updateBtnView = Utils.findRequiredView(source, R.id.updateBtn, "field 'updateBtn' and method 'onClick'");
        target.updateBtn = Utils.castView(updateBtnView, R.id.updateBtn, "field 'updateBtn'", ImageButton.class);
        updateBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.visitLineTodayLine = Utils.findRequiredViewAsType(source, R.id.visitLineTodayLine, "field 'visitLineTodayLine'", TextView.class);
        // The refresh view has no field on the activity and is kept here only for its listener.
        refreshBtnView = Utils.findRequiredView(source, R.id.refreshBtn, "method 'onClick'");
        refreshBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanVisitLineActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.updateBtn = null;
        target.visitLineTodayLine = null;

        // Removing the listeners stops clicks from reaching the released activity.
        updateBtnView.setOnClickListener(null);
        updateBtnView = null;
        refreshBtnView.setOnClickListener(null);
        refreshBtnView = null;
    }
}
