/*
 * Connects DriverCarportReturnInfoActivity to its layout. The constructor fills the activity's
 * four text fields, its RecyclerView, the accept button and the cancel view from the given root.
 * It wires clicks on the accept button, the cancel view and the toolbar's left view to
 * onReturn_info_accept_btnClicked, onClickCancel and onToolbarLeftClicked. Those three views are
 * held here so unbind can remove their listeners after nulling the activity's fields. Binding
 * again after unbind needs a new instance, since unbind throws once target is cleared.
 */
package cn.ralletec.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class DriverCarportReturnInfoActivity_ViewBinding implements Unbinder {
  private DriverCarportReturnInfoActivity target;

  /**
   * Held only so unbind can detach the listener; the toolbar view has no field on the activity.
   */
  private View acceptBtnView;

  private View cancelView;

  private View toolbarLeftView;

  public DriverCarportReturnInfoActivity_ViewBinding(final DriverCarportReturnInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.return_info_id = Utils.findRequiredViewAsType(source, R.id.return_info_id, "field 'return_info_id'", TextView.class);
    target.return_info_time = Utils.findRequiredViewAsType(source, R.id.return_info_time, "field 'return_info_time'", TextView.class);
    target.return_info_status = Utils.findRequiredViewAsType(source, R.id.return_info_status, "field 'return_info_status'", TextView.class);
    target.return_info_remark = Utils.findRequiredViewAsType(source, R.id.return_info_remark, "field 'return_info_remark'", TextView.class);
    target.return_info_recyclerView = Utils.findRequiredViewAsType(source, R.id.return_info_recyclerView, "field 'return_info_recyclerView'", RecyclerView.class);
    // findRequiredView fetches the view once and castView then checks its type, so the same object
    // backs both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.return_info_accept_btn, "field 'return_info_accept_btn' and method 'onReturn_info_accept_btnClicked'");
    target.return_info_accept_btn = Utils.castView(view, R.id.return_info_accept_btn, "field 'return_info_accept_btn'", TextView.class);
    acceptBtnView = view;
    // DebouncingOnClickListener filters taps that arrive before a previous one has been handled,
    // so rapid repeated taps do not each start the finish screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturn_info_accept_btnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClickCancel'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onToolbarLeftClicked'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarLeftClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DriverCarportReturnInfoActivity target = this.target;
    // A second call fails here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_info_id = null;
    target.return_info_time = null;
    target.return_info_status = null;
    target.return_info_remark = null;
    target.return_info_recyclerView = null;
    target.return_info_accept_btn = null;
    target.tvCancel = null;

    // Removing the listeners stops the views from reaching the activity through this object's
    // inner classes.
    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
