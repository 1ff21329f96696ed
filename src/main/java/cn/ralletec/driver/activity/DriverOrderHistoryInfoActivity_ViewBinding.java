/*
 * Connects DriverOrderHistoryInfoActivity to its layout. Six views are found by id and stored in
 * the activity's fields, and two clickable views get listeners that call onViewClicked and
 * onCancelArrivedClicked. unbind reverses this by clearing the fields and detaching both
 * listeners; it throws if called a second time.
 */
package cn.ralletec.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DriverOrderHistoryInfoActivity_ViewBinding implements Unbinder {
  private DriverOrderHistoryInfoActivity target;

  private View backView;

  private View cancelArrivedView;

  public DriverOrderHistoryInfoActivity_ViewBinding(final DriverOrderHistoryInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the view is absent or not of the
    // requested class, so a layout without one of these ids fails here rather than at first use.
    target.driver_order_history_info_orderID = Utils.findRequiredViewAsType(source, 2131231113, "field 'driver_order_history_info_orderID'", TextView.class);
    target.driver_order_history_info_time = Utils.findRequiredViewAsType(source, 2131231117, "field 'driver_order_history_info_time'", TextView.class);
    target.driver_order_history_info_order_money = Utils.findRequiredViewAsType(source, 2131231114, "field 'driver_order_history_info_order_money'", TextView.class);
    target.driver_order_history_info_real_money = Utils.findRequiredViewAsType(source, 2131231116, "field 'driver_order_history_info_real_money'", TextView.class);
    target.driver_order_history_info_outRemark = Utils.findRequiredViewAsType(source, 2131231115, "field 'driver_order_history_info_outRemark'", TextView.class);
    target.driver_order_history_info_list = Utils.findRequiredViewAsType(source, 2131231112, "field 'driver_order_history_info_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131231890, "method 'onViewClicked'");
    backView = view;
    // Debouncing drops a click that comes too soon after the previous one, so a double tap cannot
    // start the cancel screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131230846, "method 'onCancelArrivedClicked'");
    cancelArrivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelArrivedClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DriverOrderHistoryInfoActivity target = this.target;
    // Clearing target first makes any later unbind call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.driver_order_history_info_orderID = null;
    target.driver_order_history_info_time = null;
    target.driver_order_history_info_order_money = null;
    target.driver_order_history_info_real_money = null;
    target.driver_order_history_info_outRemark = null;
    target.driver_order_history_info_list = null;

    // These views were kept only so their listeners could be removed here.
    backView.setOnClickListener(null);
    backView = null;
    cancelArrivedView.setOnClickListener(null);
    cancelArrivedView = null;
  }
}
