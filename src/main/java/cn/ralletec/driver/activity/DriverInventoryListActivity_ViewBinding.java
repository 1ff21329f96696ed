package cn.ralletec.driver.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * Binds the sheet list and the refresh layout, and wires the back button. The back view is kept
 * so unbind() can remove its listener.
 */
public class DriverInventoryListActivity_ViewBinding implements Unbinder {
  private DriverInventoryListActivity target;

  private View toolbarLeftView;

  public DriverInventoryListActivity_ViewBinding(final DriverInventoryListActivity target,
      View source) {
    this.target = target;

    View view;
    target.inventory_list = Utils.findRequiredViewAsType(source, R.id.inventory_list, "field 'inventory_list'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srlContent, "field 'srlContent'", SwipeRefreshLayout.class);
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
    DriverInventoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventory_list = null;
    target.srlContent = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
