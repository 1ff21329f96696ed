/*
 * Connects DriverDeliveryFinishActivity to its layout. The constructor fills the result image, tip
 * text and home button fields, routes clicks on that button to backHomeEvent and keeps the
 * button's view here for unbind. unbind nulls the three fields, removes the listener and throws if
 * called a second time.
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

public class DriverDeliveryFinishActivity_ViewBinding implements Unbinder {
  private DriverDeliveryFinishActivity target;

  private View homeBtnView;

  public DriverDeliveryFinishActivity_ViewBinding(final DriverDeliveryFinishActivity target,
      View source) {
    this.target = target;

    View view;
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // One lookup serves both the field and the click listener, so the message names both.
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btn_home' and method 'backHomeEvent'");
    target.btn_home = Utils.castView(view, R.id.btn_home, "field 'btn_home'", Button.class);
    homeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backHomeEvent();
      }
    });
  }

  @Override
  public void unbind() {
    DriverDeliveryFinishActivity target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_result = null;
    target.tv_tip = null;
    target.btn_home = null;

    homeBtnView.setOnClickListener(null);
    homeBtnView = null;
  }
}
