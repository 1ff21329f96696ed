/*
 * Connects DriverCancelArrivedOrderFinishActivity to its layout. The constructor fills the result
 * image, tip text and home button fields and routes clicks on the backDrawable view to backClick.
 * unbind undoes all of this once.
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

public class DriverCancelArrivedOrderFinishActivity_ViewBinding implements Unbinder {
  private DriverCancelArrivedOrderFinishActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View backView;

  public DriverCancelArrivedOrderFinishActivity_ViewBinding(
      final DriverCancelArrivedOrderFinishActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when a view id is missing from the layout or has
    // another type, so a layout mismatch fails during binding.
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.btn_home = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btn_home'", Button.class);
    view = Utils.findRequiredView(source, R.id.backDrawable, "method 'backClick'");
    backView = view;
    // The debouncing listener filters out rapid repeat clicks before calling backClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    DriverCancelArrivedOrderFinishActivity target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_result = null;
    target.tv_tip = null;
    target.btn_home = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
