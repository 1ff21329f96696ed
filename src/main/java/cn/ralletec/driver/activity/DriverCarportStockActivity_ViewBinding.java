/*
 * Fills DriverCarportStockActivity's expandable list and refresh-layout fields from the given root
 * view. unbind nulls both and throws if called again. No click handlers are attached, so the
 * fields are all there is to release.
 */
package cn.ralletec.driver.activity;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class DriverCarportStockActivity_ViewBinding implements Unbinder {
  private DriverCarportStockActivity target;

  public DriverCarportStockActivity_ViewBinding(DriverCarportStockActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks this id or the view has another
    // type.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srlContent, "field 'srlContent'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DriverCarportStockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.srlContent = null;
  }
}
