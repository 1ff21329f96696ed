/*
 * Binds the home screen's six annotated views from the layout and attaches a debounced click
 * listener to the one view named in its @OnClick, forwarding those clicks to the activity's
 * onClick; unbind clears the fields and detaches that listener.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.common.widget.NotificationImage;

public class SalesmanHomeActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can remove the listener set in the constructor.
     */
    private View clickSource;
    private SalesmanHomeActivity target;

    public SalesmanHomeActivity_ViewBinding(SalesmanHomeActivity salesmanHomeActivity, View view) {
        this.target = salesmanHomeActivity;
        // findRequiredViewAsType fails when the view is missing or of another type, and the quoted
        // field name is used in that error.
        salesmanHomeActivity.homeSaleSummary = Utils.findRequiredViewAsType(view, 2131231244, "field 'homeSaleSummary'", TextView.class);
        salesmanHomeActivity.homeSaleTask = Utils.findRequiredViewAsType(view, 2131231245, "field 'homeSaleTask'", TextView.class);
        salesmanHomeActivity.todySalesDate = Utils.findRequiredViewAsType(view, 2131231887, "field 'todySalesDate'", TextView.class);
        salesmanHomeActivity.warningVisitImage = Utils.findRequiredViewAsType(view, 2131232111, "field 'warningVisitImage'", NotificationImage.class);
        salesmanHomeActivity.warningArrearsImage = Utils.findRequiredViewAsType(view, 2131232107, "field 'warningArrearsImage'", NotificationImage.class);
        salesmanHomeActivity.warningDisplayImage = Utils.findRequiredViewAsType(view, 2131232109, "field 'warningDisplayImage'", NotificationImage.class);
        View findRequiredView = Utils.findRequiredView(view, 2131231336, "method 'onClick'");
        this.clickSource = findRequiredView;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                salesmanHomeActivity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanHomeActivity salesmanHomeActivity = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (salesmanHomeActivity != null) {
            this.target = null;
            salesmanHomeActivity.homeSaleSummary = null;
            salesmanHomeActivity.homeSaleTask = null;
            salesmanHomeActivity.todySalesDate = null;
            salesmanHomeActivity.warningVisitImage = null;
            salesmanHomeActivity.warningArrearsImage = null;
            salesmanHomeActivity.warningDisplayImage = null;
            this.clickSource.setOnClickListener(null);
            this.clickSource = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
