/*
 * Connects the arrears list screen's views to the fields of a SalesmanArrearsListActivity, and
 * sends clicks on the search button to its onClick method. The constructor fills every field once
 * from the source view. unbind later nulls those fields and removes the click listener, and may
 * run only once per binding.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;
import cn.ralletec.common.cptr.PtrClassicFrameLayout;

public class SalesmanArrearsListActivity_ViewBinding implements Unbinder {
  private SalesmanArrearsListActivity target;

  /**
   * Kept separately so unbind can still remove the search button's click listener after the
   * target's field has been nulled.
   */
  private View searchButtonView;

  public SalesmanArrearsListActivity_ViewBinding(final SalesmanArrearsListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source layout or the view has another type,
    // so a layout change fails at bind time.
    target.arrearsListSearchPayway = Utils.findRequiredViewAsType(source, R.id.arrears_search_payway, "field 'arrearsListSearchPayway'", Spinner.class);
    target.arrearsListSearchStatus = Utils.findRequiredViewAsType(source, R.id.arrears_search_status, "field 'arrearsListSearchStatus'", Spinner.class);
    target.searchEdtext = Utils.findRequiredViewAsType(source, R.id.arrears_search_edittext, "field 'searchEdtext'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.arrears_search_btn, "field 'searchButton' and method 'onClick'");
    target.searchButton = Utils.castView(view, R.id.arrears_search_btn, "field 'searchButton'", ImageButton.class);
    searchButtonView = view;
    // Butterknife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handed on, so one tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.arrears_order_ptr_view = Utils.findRequiredViewAsType(source, R.id.arrears_order_ptr_view, "field 'arrears_order_ptr_view'", PtrClassicFrameLayout.class);
    target.arrearsOrderRecycleview = Utils.findRequiredViewAsType(source, R.id.arrears_order_recycleview, "field 'arrearsOrderRecycleview'", RecyclerView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesmanArrearsListActivity target = this.target;
    // A second unbind fails fast here. The target reference is cleared before the fields, so this
    // binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrearsListSearchPayway = null;
    target.arrearsListSearchStatus = null;
    target.searchEdtext = null;
    target.searchButton = null;
    target.arrears_order_ptr_view = null;
    target.arrearsOrderRecycleview = null;
    target.orderTotal = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
