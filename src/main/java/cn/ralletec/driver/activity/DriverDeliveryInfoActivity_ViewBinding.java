/*
 * Connects DriverDeliveryInfoActivity's annotated fields to views in a layout. The constructor
 * looks up each view by id and stores it in the activity, and it routes clicks on the accept
 * button to acceptDeliveryEvent. unbind clears those fields and the listener, and it may be called
 * only once.
 */
package cn.ralletec.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class DriverDeliveryInfoActivity_ViewBinding implements Unbinder {
  private DriverDeliveryInfoActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View acceptBtnView;

  public DriverDeliveryInfoActivity_ViewBinding(final DriverDeliveryInfoActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's Utils throws if the id is not in the layout or the view has a different type;
    // the quoted text names the field in that error.
    target.delivery_info_outID = Utils.findRequiredViewAsType(source, R.id.delivery_info_outID, "field 'delivery_info_outID'", TextView.class);
    target.delivery_info_outTime = Utils.findRequiredViewAsType(source, R.id.delivery_info_outTime, "field 'delivery_info_outTime'", TextView.class);
    target.delivery_info_outStatus = Utils.findRequiredViewAsType(source, R.id.delivery_info_outStatus, "field 'delivery_info_outStatus'", TextView.class);
    target.delivery_info_outRemark = Utils.findRequiredViewAsType(source, R.id.delivery_info_outRemark, "field 'delivery_info_outRemark'", TextView.class);
    // The button is looked up as a plain View first, because the same view serves as both field
    // and click target. It is then cast for the field.
    view = Utils.findRequiredView(source, R.id.delivery_info_accept_btn, "field 'delivery_info_accept_btn' and method 'acceptDeliveryEvent'");
    target.delivery_info_accept_btn = Utils.castView(view, R.id.delivery_info_accept_btn, "field 'delivery_info_accept_btn'", Button.class);
    acceptBtnView = view;
    // Butter Knife's debouncing listener drops clicks that arrive right after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptDeliveryEvent();
      }
    });
    target.delivery_info_recyclerView = Utils.findRequiredViewAsType(source, R.id.delivery_info_recyclerView, "field 'delivery_info_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DriverDeliveryInfoActivity target = this.target;
    // A second unbind call throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delivery_info_outID = null;
    target.delivery_info_outTime = null;
    target.delivery_info_outStatus = null;
    target.delivery_info_outRemark = null;
    target.delivery_info_accept_btn = null;
    target.delivery_info_recyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
  }
}
