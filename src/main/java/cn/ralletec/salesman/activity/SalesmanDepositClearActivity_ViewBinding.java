/*
 * Butter Knife binding for SalesmanDepositClearActivity. The constructor finds each annotated view
 * in the inflated layout, assigns it to the activity's field, and wires the submit and back views
 * to onClick and onClickBack through debouncing listeners. unbind undoes all of this once, and a
 * second call throws.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanDepositClearActivity_ViewBinding implements Unbinder {
  private SalesmanDepositClearActivity target;

  private View viewSubmit;

  private View viewBack;

  public SalesmanDepositClearActivity_ViewBinding(final SalesmanDepositClearActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view has
    // a different type.
    target.rbType = Utils.findRequiredViewAsType(source, R.id.rb_type, "field 'rbType'", RadioButton.class);
    target.pay_spinner = Utils.findRequiredViewAsType(source, R.id.pay_spinner, "field 'pay_spinner'", Spinner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.etClearNum = Utils.findRequiredViewAsType(source, R.id.et_clear, "field 'etClearNum'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    // Kept only so unbind can detach the listener; the activity has no field for this view.
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The back view is looked up by id alone because only its click method is bound.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanDepositClearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.rbType = null;
    target.pay_spinner = null;
    target.tvName = null;
    target.tvClear = null;
    target.etClearNum = null;
    target.etRemark = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
