/*
 * Binds a DigitalInputPopupWindow to views found under a source View. It assigns the et_number
 * EditText to the target's field and routes clicks on i_btn and tv_ok to the target's onClick
 * through debouncing listeners. unbind undoes this once, clearing the field, both listeners and
 * the stored views.
 */
package cn.ralletec.common.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.ralletec.R;

public class DigitalInputPopupWindow_ViewBinding implements Unbinder {
  private DigitalInputPopupWindow target;

  private View iBtnView;

  private View okView;

  public DigitalInputPopupWindow_ViewBinding(final DigitalInputPopupWindow target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent under source, and the message names the
    // field or method it was meant for.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.i_btn, "method 'onClick'");
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DigitalInputPopupWindow target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;

    iBtnView.setOnClickListener(null);
    iBtnView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
