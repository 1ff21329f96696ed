/*
 * Connects PasswordSettingActivity to its layout. The constructor finds the account text view and
 * the three password fields by id and stores them in the activity's fields. It also wires the
 * confirm view to onClick and the back view to onClickBack, through listeners that ignore repeated
 * clicks. Both clickable views are kept here so that unbind can remove their listeners after it
 * sets the activity's fields to null.
 */
package cn.ralletec.boss.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class PasswordSettingActivity_ViewBinding implements Unbinder {
  private PasswordSettingActivity target;

  private View viewConfirm;

  private View viewBack;

  public PasswordSettingActivity_ViewBinding(final PasswordSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvZhanghao = Utils.findRequiredViewAsType(source, R.id.tv_zhanghao, "field 'tvZhanghao'", TextView.class);
    target.etMimaY = Utils.findRequiredViewAsType(source, R.id.et_mima_y, "field 'etMimaY'", EditText.class);
    target.etMimaX = Utils.findRequiredViewAsType(source, R.id.et_mima_x, "field 'etMimaX'", EditText.class);
    target.etMimaQ = Utils.findRequiredViewAsType(source, R.id.et_mima_q, "field 'etMimaQ'", EditText.class);
    // iv_confirm and rl_left have no fields in the activity. They are looked up only to attach
    // click handlers.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  /**
   * A second call finds target already null and throws, so this object can be unbound once.
   */
  @Override
  public void unbind() {
    PasswordSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZhanghao = null;
    target.etMimaY = null;
    target.etMimaX = null;
    target.etMimaQ = null;

    // Removing the listeners stops the views from calling back into an activity that has been
    // unbound.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
