package cn.ralletec.driver.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * Binds the order list and wires the back button. The back view is kept so unbind() can remove
 * its listener.
 */
public class DriverOrderListActivity_ViewBinding implements Unbinder {
  private DriverOrderListActivity target;

  private View toolbarLeftView;

  public DriverOrderListActivity_ViewBinding(final DriverOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.driver_order_list = Utils.findRequiredViewAsType(source, R.id.driver_order_list, "field 'driver_order_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DriverOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.driver_order_list = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
