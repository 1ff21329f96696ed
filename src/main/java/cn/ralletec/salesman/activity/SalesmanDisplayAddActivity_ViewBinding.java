/*
 * Connects SalesmanDisplayAddActivity's annotated fields to its layout's spinner, date and remark
 * text views, cash list and submit button, and sends submit clicks to onClick. The constructor
 * stores each view on the target and keeps the submit view for later cleanup. unbind clears every
 * field and the listener, and a second call throws.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanDisplayAddActivity_ViewBinding implements Unbinder {
  private SalesmanDisplayAddActivity target;

  /**
   * Held only so unbind can remove the submit listener.
   */
  private View submitView;

  public SalesmanDisplayAddActivity_ViewBinding(final SalesmanDisplayAddActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes ButterKnife throw, and the quoted field name
    // appears in the message.
    target.displayAddSpinner = Utils.findRequiredViewAsType(source, R.id.display_add_spinner, "field 'displayAddSpinner'", Spinner.class);
    target.displayAddBegin = Utils.findRequiredViewAsType(source, R.id.display_add_begin, "field 'displayAddBegin'", TextView.class);
    target.displayAddEnd = Utils.findRequiredViewAsType(source, R.id.display_add_end, "field 'displayAddEnd'", TextView.class);
    target.displayAddRemark = Utils.findRequiredViewAsType(source, R.id.display_add_remark, "field 'displayAddRemark'", TextView.class);
    target.displayAddCashList = Utils.findRequiredViewAsType(source, R.id.display_add_cash_list, "field 'displayAddCashList'", ExpandableListView.class);
    // One lookup serves both the field and the click handler, so they always refer to the same
    // button.
    view = Utils.findRequiredView(source, R.id.display_add_submit, "field 'displayAddSubmit' and method 'onClick'");
    target.displayAddSubmit = Utils.castView(view, R.id.display_add_submit, "field 'displayAddSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from sending
    // requestWarnCheck twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is forwarded as-is, though onClick does not read it.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanDisplayAddActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayAddSpinner = null;
    target.displayAddBegin = null;
    target.displayAddEnd = null;
    target.displayAddRemark = null;
    target.displayAddCashList = null;
    target.displayAddSubmit = null;

    // Detaching the listener drops the anonymous class's hold on the activity after unbinding.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
