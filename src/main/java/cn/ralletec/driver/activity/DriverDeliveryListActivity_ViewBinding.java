/*
 * Connects DriverDeliveryListActivity's two annotated fields, the pull-to-refresh frame and the
 * list, to views in a layout, and clears them again in unbind.
 */
package cn.ralletec.driver.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralletec.R;
import cn.ralletec.common.cptr.PtrClassicFrameLayout;

public class DriverDeliveryListActivity_ViewBinding implements Unbinder {
  private DriverDeliveryListActivity target;

  public DriverDeliveryListActivity_ViewBinding(DriverDeliveryListActivity target, View source) {
    this.target = target;

    // Butter Knife's Utils throws if either id is missing from the layout or the view has the
    // wrong type.
    target.plan_send_ptr_view = Utils.findRequiredViewAsType(source, R.id.plan_send_ptr_view, "field 'plan_send_ptr_view'", PtrClassicFrameLayout.class);
    target.plan_send_list = Utils.findRequiredViewAsType(source, R.id.plan_send_list, "field 'plan_send_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DriverDeliveryListActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plan_send_ptr_view = null;
    target.plan_send_list = null;
  }
}
