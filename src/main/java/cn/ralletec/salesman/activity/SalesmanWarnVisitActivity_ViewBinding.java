/*
 * Binds SalesmanWarnVisitActivity's views by ID into its fields and sends search-button clicks to
 * onClickView through a debouncing listener. unbind nulls those fields, detaches the click
 * listener and refuses a second call.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;
import cn.ralletec.common.cptr.PtrClassicFrameLayout;

public class SalesmanWarnVisitActivity_ViewBinding implements Unbinder {
    private SalesmanWarnVisitActivity target;

    private View searchButtonView;

    public SalesmanWarnVisitActivity_ViewBinding(final SalesmanWarnVisitActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once if the layout lacks the ID or the view has a
        // different type; the description string names the field in that error.
        target.warnVisitLineSpinner = Utils.findRequiredViewAsType(source, R.id.warn_visit_line_spinner, "field 'warnVisitLineSpinner'", Spinner.class);
        target.warnVisitSearchEdittext = Utils.findRequiredViewAsType(source, R.id.warn_visit_search_edittext, "field 'warnVisitSearchEdittext'", EditText.class);
        // One lookup serves both the field and the click method, so the error text names both.
        view = Utils.findRequiredView(source, R.id.warn_visit_search_button, "field 'warnVisitSearchButton' and method 'onClickView'");
        target.warnVisitSearchButton = Utils.castView(view, R.id.warn_visit_search_button, "field 'warnVisitSearchButton'", ImageButton.class);
        // The button is kept here so unbind can detach its listener.
        searchButtonView = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so a double tap runs one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView();
            }
        });
        target.warn_visit_ptr_view = Utils.findRequiredViewAsType(source, R.id.warn_visit_ptr_view, "field 'warn_visit_ptr_view'", PtrClassicFrameLayout.class);
        target.warnVisitTitleContent = Utils.findRequiredViewAsType(source, R.id.warn_visit_title_content, "field 'warnVisitTitleContent'", TextView.class);
        target.warnVisitTitleDate = Utils.findRequiredViewAsType(source, R.id.warn_visit_title_date, "field 'warnVisitTitleDate'", TextView.class);
        target.warnVisitRecyclerview = Utils.findRequiredViewAsType(source, R.id.warn_visit_recyclerview, "field 'warnVisitRecyclerview'", RecyclerView.class);
        target.warnVisitTotalTextview = Utils.findRequiredViewAsType(source, R.id.warn_visit_total_textview, "field 'warnVisitTotalTextview'", TextView.class);
    }

    @Override
    public void unbind() {
        SalesmanWarnVisitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so a repeated unbind hits the check above.
        this.target = null;

        target.warnVisitLineSpinner = null;
        target.warnVisitSearchEdittext = null;
        target.warnVisitSearchButton = null;
        target.warn_visit_ptr_view = null;
        target.warnVisitTitleContent = null;
        target.warnVisitTitleDate = null;
        target.warnVisitRecyclerview = null;
        target.warnVisitTotalTextview = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
    }
}
