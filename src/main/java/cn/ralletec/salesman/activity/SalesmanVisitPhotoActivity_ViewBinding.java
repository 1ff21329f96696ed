/*
 * Connects SalesmanVisitPhotoActivity's grid, remark and submit fields to views found in the
 * source view, and sends clicks on the submit button to the activity's onClick; unbind clears all
 * of this.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanVisitPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SalesmanVisitPhotoActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View submitView;

    public SalesmanVisitPhotoActivity_ViewBinding(final SalesmanVisitPhotoActivity target, View source) {
        this.target = target;
        View view;
        target.visitPhotoGridview = Utils.findRequiredViewAsType(source, R.id.visit_photo_gridview, "field 'visitPhotoGridview'", GridView.class);
        target.visit_photo_remark = Utils.findRequiredViewAsType(source, R.id.visit_photo_remark, "field 'visit_photo_remark'", EditText.class);
        // The text arguments name the field and method only for the error raised when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.visit_photo_submit, "field 'visitPhotoSubmit' and method 'onClick'");
        target.visitPhotoSubmit = Utils.castView(view, R.id.visit_photo_submit, "field 'visitPhotoSubmit'", Button.class);
        submitView = view;
        // DebouncingOnClickListener ignores quick repeat taps, so a double tap does not start two
        // submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanVisitPhotoActivity target = this.target;
        // Unbinding twice is an error.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.visitPhotoGridview = null;
        target.visit_photo_remark = null;
        target.visitPhotoSubmit = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
