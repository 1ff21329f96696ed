/*
 * Attaches DriverUpdateDataActivity's eight annotated view fields to their layout ids and routes
 * clicks on the cancel and confirm buttons to cancelUpdataEvent and updateSubmitEvent. The
 * constructor looks up each view in source and fails with the quoted description if an id is
 * missing or has the wrong type. unbind nulls those fields and detaches both listeners, and it may
 * run only once.
 */
package cn.ralletec.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class DriverUpdateDataActivity_ViewBinding implements Unbinder {
  private DriverUpdateDataActivity target;

  /**
   * Kept so unbind can remove this button's click listener.
   */
  private View cancelButtonView;

  /**
   * Kept so unbind can remove this button's click listener.
   */
  private View sureButtonView;

  public DriverUpdateDataActivity_ViewBinding(final DriverUpdateDataActivity target, View source) {
    this.target = target;

    View view;
    target.updateProgressbar = Utils.findRequiredViewAsType(source, R.id.update_progressbar, "field 'updateProgressbar'", ProgressBar.class);
    target.updateProgressValue = Utils.findRequiredViewAsType(source, R.id.update_progress_value, "field 'updateProgressValue'", TextView.class);
    target.updateLastTime = Utils.findRequiredViewAsType(source, R.id.update_last_time, "field 'updateLastTime'", TextView.class);
    target.commonCheckBox = Utils.findRequiredViewAsType(source, R.id.common_checkbox, "field 'commonCheckBox'", CheckBox.class);
    target.carportCheckBox = Utils.findRequiredViewAsType(source, R.id.carport_checkbox, "field 'carportCheckBox'", CheckBox.class);
    target.updatePlanCheckbox = Utils.findRequiredViewAsType(source, R.id.update_plan_checkbox, "field 'updatePlanCheckbox'", CheckBox.class);
    // The button view is looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.update_cancel_btn, "field 'updateCancelBtn' and method 'cancelUpdataEvent'");
    target.updateCancelBtn = Utils.castView(view, R.id.update_cancel_btn, "field 'updateCancelBtn'", Button.class);
    cancelButtonView = view;
    // The debouncing listener drops rapid repeated taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelUpdataEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_sure_btn, "field 'updateSureBtn' and method 'updateSubmitEvent'");
    target.updateSureBtn = Utils.castView(view, R.id.update_sure_btn, "field 'updateSureBtn'", Button.class);
    sureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateSubmitEvent();
      }
    });
  }

  @Override
  public void unbind() {
    DriverUpdateDataActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateProgressbar = null;
    target.updateProgressValue = null;
    target.updateLastTime = null;
    target.commonCheckBox = null;
    target.carportCheckBox = null;
    target.updatePlanCheckbox = null;
    target.updateCancelBtn = null;
    target.updateSureBtn = null;

    // Listeners are detached so the views no longer call back into the released activity.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
  }
}
