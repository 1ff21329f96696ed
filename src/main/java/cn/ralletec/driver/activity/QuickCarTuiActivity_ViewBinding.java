/*
 * Attaches QuickCarTuiActivity's rvContent to its RecyclerView and routes debounced clicks on the
 * submit button to onClickSubmit. unbind clears the field and the listener, and a second call
 * throws.
 */
package cn.ralletec.driver.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class QuickCarTuiActivity_ViewBinding implements Unbinder {
  private QuickCarTuiActivity target;

  /**
   * The submit button has no field in the activity, so its view is held here only for unbind.
   */
  private View submitView;

  public QuickCarTuiActivity_ViewBinding(final QuickCarTuiActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // The lookup fails with the quoted description if the layout lacks btn_submit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    QuickCarTuiActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
