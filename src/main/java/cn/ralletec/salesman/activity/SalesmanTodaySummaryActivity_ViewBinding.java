/*
 * Connects a SalesmanTodaySummaryActivity to its layout. The constructor looks up two time
 * TextViews and four clickable views in the source view. It stores the TextViews on the activity
 * and sends each clickable view's clicks to the activity's single onClick(View), which tells them
 * apart by id. unbind() reverses all of this and may be called only once per instance.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanTodaySummaryActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind() sets it to null, which is how a second unbind() is detected.
     */
    private SalesmanTodaySummaryActivity target;

    /**
     * Kept only so unbind() can detach the click listeners; the activity has no field for these
     * four views.
     */
    private View startTimeClickView;
    private View endTimeClickView;
    private View queryClickView;
    private View printClickView;

    public SalesmanTodaySummaryActivity_ViewBinding(final SalesmanTodaySummaryActivity target, View source) {
        this.target = target;

        target.summaryStartTimeView = Utils.findRequiredViewAsType(source, R.id.summary_start_time_view, "field 'summaryStartTimeView'", TextView.class);
        target.summaryEndTimeView = Utils.findRequiredViewAsType(source, R.id.summary_end_time_view, "field 'summaryEndTimeView'", TextView.class);

        // Looked up by a raw numeric id instead of an R.id constant. findRequiredView fails if
        // source has no view with this id, so the layout must contain it.
        startTimeClickView = Utils.findRequiredView(source, 2131231861, "method 'onClick'");
        // DebouncingOnClickListener drops further clicks that arrive before its pending click is
        // handled, so a quick double tap reaches onClick once.
        startTimeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        endTimeClickView = Utils.findRequiredView(source, 2131231843, "method 'onClick'");
        endTimeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        queryClickView = Utils.findRequiredView(source, R.id.summary_query_view, "method 'onClick'");
        queryClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        printClickView = Utils.findRequiredView(source, R.id.summary_print_view, "method 'onClick'");
        printClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanTodaySummaryActivity target = this.target;
        // A second call throws, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.summaryStartTimeView = null;
        target.summaryEndTimeView = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the released activity.
        startTimeClickView.setOnClickListener(null);
        startTimeClickView = null;
        endTimeClickView.setOnClickListener(null);
        endTimeClickView = null;
        queryClickView.setOnClickListener(null);
        queryClickView = null;
        printClickView.setOnClickListener(null);
        printClickView = null;
    }
}
