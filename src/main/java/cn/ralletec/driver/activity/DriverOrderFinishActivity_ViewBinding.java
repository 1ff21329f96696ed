/*
 * Connects DriverOrderFinishActivity's fields and button handlers to the views under a root view,
 * and later detaches them. The constructor stores each view found by id in the activity's fields
 * and gives the print, back and home buttons debounced listeners that call the matching activity
 * methods. unbind nulls the fields and removes the three listeners, and it may run only once.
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

public class DriverOrderFinishActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the bindings as cleared.
   */
  private DriverOrderFinishActivity target;

  /**
   * The three button views are kept so unbind can remove their listeners.
   */
  private View printBtnView;

  private View backBtnView;

  private View homeBtnView;

  public DriverOrderFinishActivity_ViewBinding(final DriverOrderFinishActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is of another class, and the
    // message names the field.
    target.driver_order_finish_img = Utils.findRequiredViewAsType(source, R.id.driver_order_finish_img, "field 'driver_order_finish_img'", ImageView.class);
    target.driver_order_finish_title = Utils.findRequiredViewAsType(source, R.id.driver_order_finish_title, "field 'driver_order_finish_title'", TextView.class);
    target.driver_order_finish_orderCode = Utils.findRequiredViewAsType(source, R.id.driver_order_finish_orderCode, "field 'driver_order_finish_orderCode'", TextView.class);
    target.driver_order_finish_shopName = Utils.findRequiredViewAsType(source, R.id.driver_order_finish_shopName, "field 'driver_order_finish_shopName'", TextView.class);
    target.driver_order_finish_order_time = Utils.findRequiredViewAsType(source, R.id.driver_order_finish_order_time, "field 'driver_order_finish_order_time'", TextView.class);
    // The lookup and the cast are separate steps, so the same view both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.driver_order_finish_printBtn, "field 'driver_order_finish_printBtn' and method 'onDriver_order_finish_printBtnClicked'");
    target.driver_order_finish_printBtn = Utils.castView(view, R.id.driver_order_finish_printBtn, "field 'driver_order_finish_printBtn'", Button.class);
    printBtnView = view;
    // A rapid double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDriver_order_finish_printBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_order_finish_backBtn, "field 'driver_order_finish_backBtn' and method 'onDriver_order_finish_backBtnClicked'");
    target.driver_order_finish_backBtn = Utils.castView(view, R.id.driver_order_finish_backBtn, "field 'driver_order_finish_backBtn'", Button.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDriver_order_finish_backBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_order_finish_homeBtn, "field 'driver_order_finish_homeBtn' and method 'onDriver_order_finish_homeBtnClicked'");
    target.driver_order_finish_homeBtn = Utils.castView(view, R.id.driver_order_finish_homeBtn, "field 'driver_order_finish_homeBtn'", Button.class);
    homeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDriver_order_finish_homeBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DriverOrderFinishActivity target = this.target;
    // Calling unbind twice throws instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout's views.
    target.driver_order_finish_img = null;
    target.driver_order_finish_title = null;
    target.driver_order_finish_orderCode = null;
    target.driver_order_finish_shopName = null;
    target.driver_order_finish_order_time = null;
    target.driver_order_finish_printBtn = null;
    target.driver_order_finish_backBtn = null;
    target.driver_order_finish_homeBtn = null;

    // Removing the listeners drops their references to target.
    printBtnView.setOnClickListener(null);
    printBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    homeBtnView.setOnClickListener(null);
    homeBtnView = null;
  }
}
