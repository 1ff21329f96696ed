/*
 * Connects DriverOrderHistoryActivity to its layout. The constructor finds the three annotated
 * views and assigns them to the activity's fields, then attaches click listeners that call the
 * four @OnClick methods. Each clickable view is kept in a field so unbind can detach its listener
 * and drop the reference. unbind may run only once; a second call throws.
 */
package cn.ralletec.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DriverOrderHistoryActivity_ViewBinding implements Unbinder {
  private DriverOrderHistoryActivity target;

  private View backView;

  private View startTimeView;

  private View endTimeView;

  private View searchView;

  public DriverOrderHistoryActivity_ViewBinding(final DriverOrderHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field or method if the id is missing from
    // source or the view is of another class.
    target.driver_order_history_recyclerview = Utils.findRequiredViewAsType(source, 2131231118, "field 'driver_order_history_recyclerview'", RecyclerView.class);
    target.history_orde_start_time_view = Utils.findRequiredViewAsType(source, 2131231206, "field 'history_orde_start_time_view'", TextView.class);
    target.history_orde_end_time_view = Utils.findRequiredViewAsType(source, 2131231203, "field 'history_orde_end_time_view'", TextView.class);
    view = Utils.findRequiredView(source, 2131231890, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not run finish or a search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131231228, "method 'onHistoryOrderStartViewClicked'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryOrderStartViewClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131231204, "method 'onHistoryOrdeEndViewClicked'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryOrdeEndViewClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131231205, "method 'onHistoryOrdeSearchButtonClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryOrdeSearchButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DriverOrderHistoryActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.driver_order_history_recyclerview = null;
    target.history_orde_start_time_view = null;
    target.history_orde_end_time_view = null;

    // Removing the listeners stops these views from calling into an activity whose view fields are
    // now null.
    backView.setOnClickListener(null);
    backView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
