/*
 * Connects SalesmanVisitShopActivity's seven view fields to views found in the source view, and
 * sends clicks on the add button to the activity's OnClick. The submit and search buttons are only
 * assigned to fields here and get no listener. unbind sets the target and every field to null and
 * removes the add button's listener.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanVisitShopActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SalesmanVisitShopActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View addView;

    public SalesmanVisitShopActivity_ViewBinding(final SalesmanVisitShopActivity target, View source) {
        this.target = target;

        View view;
        target.visitShopLineName = Utils.findRequiredViewAsType(source, R.id.visit_shop_line_name, "field 'visitShopLineName'", TextView.class);
        // The text arguments name the field and method only for the error raised when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.visit_shop_add, "field 'visitShopAdd' and method 'OnClick'");
        target.visitShopAdd = Utils.castView(view, R.id.visit_shop_add, "field 'visitShopAdd'", ImageButton.class);
        addView = view;
        // DebouncingOnClickListener ignores quick repeat taps, so one double tap does not toggle
        // the search box twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        // Each find is required, so a layout without one of these IDs fails here instead of
        // leaving a null field.
        target.visitShopRecyclerView = Utils.findRequiredViewAsType(source, R.id.visit_shop_list, "field 'visitShopRecyclerView'", RecyclerView.class);
        target.visitShopSubmit = Utils.findRequiredViewAsType(source, R.id.visit_shop_submit, "field 'visitShopSubmit'", Button.class);
        target.searchEdtext = Utils.findRequiredViewAsType(source, R.id.search_edtext, "field 'searchEdtext'", AutoCompleteTextView.class);
        target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", ImageButton.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SalesmanVisitShopActivity target = this.target;
        // Unbinding twice is an error.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.visitShopLineName = null;
        target.visitShopAdd = null;
        target.visitShopRecyclerView = null;
        target.visitShopSubmit = null;
        target.searchEdtext = null;
        target.searchButton = null;
        target.llSearch = null;
        // Removes the listener so the view no longer refers to this binding or the activity.
        addView.setOnClickListener(null);
        addView = null;
    }
}
