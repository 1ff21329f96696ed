/*
 * Connects DriverCarportReturnFinishActivity to its layout. The constructor looks up two display
 * views and two buttons by id and stores them in the activity's fields. It also attaches click
 * listeners to both buttons and to the toolbar's left view, and each listener calls the matching
 * activity method. The three clickable views are kept in this object so unbind can later detach
 * their listeners. unbind also nulls the activity's view fields and may be called only once.
 */
package cn.ralletec.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class DriverCarportReturnFinishActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private DriverCarportReturnFinishActivity target;

  /**
   * Kept only so unbind can remove the listener set on each clickable view; the activity holds no
   * field for the toolbar view.
   */
  private View backBtnView;

  private View homeBtnView;

  private View toolbarLeftView;

  public DriverCarportReturnFinishActivity_ViewBinding(final DriverCarportReturnFinishActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming this field if the layout has no view
    // with this id or the view is of another type, so a layout mismatch shows up when binding.
    target.driver_return_finish_img = Utils.findRequiredViewAsType(source, R.id.driver_return_finish_img, "field 'driver_return_finish_img'", ImageView.class);
    target.driver_return_finish_title = Utils.findRequiredViewAsType(source, R.id.driver_return_finish_title, "field 'driver_return_finish_title'", TextView.class);
    // One lookup serves both the button field and its click listener, which is why the message
    // names both.
    view = Utils.findRequiredView(source, R.id.driver_return_finish_backBtn, "field 'driver_return_finish_backBtn' and method 'onDriverReturnFinishBackBtnClicked'");
    target.driver_return_finish_backBtn = Utils.castView(view, R.id.driver_return_finish_backBtn, "field 'driver_return_finish_backBtn'", Button.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriverReturnFinishBackBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_return_finish_homeBtn, "field 'driver_return_finish_homeBtn' and method 'onDriverReturnFinishHomeBtnClicked'");
    target.driver_return_finish_homeBtn = Utils.castView(view, R.id.driver_return_finish_homeBtn, "field 'driver_return_finish_homeBtn'", Button.class);
    homeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriverReturnFinishHomeBtnClicked();
      }
    });
    // The toolbar view is looked up only for its click handler; no activity field receives it.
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
    DriverCarportReturnFinishActivity target = this.target;
    // Reading target first and nulling it before any cleanup makes a second call fail here instead
    // of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.driver_return_finish_img = null;
    target.driver_return_finish_title = null;
    target.driver_return_finish_backBtn = null;
    target.driver_return_finish_homeBtn = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    homeBtnView.setOnClickListener(null);
    homeBtnView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
