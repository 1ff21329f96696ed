/*
 * Connects DriverCarportReturnListActivity to its layout. The constructor fills the list and
 * refresh-layout fields and routes clicks on the toolbar's left view to onViewClicked. It keeps
 * that view so unbind can later remove the listener. unbind nulls the two fields and may run only
 * once; a second call throws.
 */
package cn.ralletec.driver.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class DriverCarportReturnListActivity_ViewBinding implements Unbinder {
  private DriverCarportReturnListActivity target;

  private View toolbarLeftView;

  public DriverCarportReturnListActivity_ViewBinding(final DriverCarportReturnListActivity target,
      View source) {
    this.target = target;

    View view;
    target.plan_return_list = Utils.findRequiredViewAsType(source, R.id.plan_return_list, "field 'plan_return_list'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srlContent, "field 'srlContent'", SwipeRefreshLayout.class);
    // The toolbar view is looked up only for its click handler and is not stored on the activity.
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
    DriverCarportReturnListActivity target = this.target;
    // target is nulled before cleanup, so repeated unbinding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plan_return_list = null;
    target.srlContent = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
