/*
 * Connects DriverCarApplyActivity to its layout. The constructor fills the count label, goods list
 * and return button fields. It also routes clicks on the return button, the toolbar's right icon
 * and the submit button to onClickTui, onClickRight and onClickSubmit. unbind clears these fields
 * and listeners once.
 */
package cn.ralletec.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class DriverCarApplyActivity_ViewBinding implements Unbinder {
  private DriverCarApplyActivity target;

  private View tuiView;

  private View rightView;

  private View submitView;

  public DriverCarApplyActivity_ViewBinding(final DriverCarApplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvNumberTishi = Utils.findRequiredViewAsType(source, R.id.tv_number_tishi, "field 'tvNumberTishi'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // The return button is both stored on the activity and given a listener, so the view found
    // once is cast and reused.
    view = Utils.findRequiredView(source, R.id.bt_tui, "field 'btTui' and method 'onClickTui'");
    target.btTui = Utils.castView(view, R.id.bt_tui, "field 'btTui'", Button.class);
    tuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTui();
      }
    });
    // The toolbar icon and submit button are never stored on the activity. The binding keeps them
    // only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onClickRight'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    DriverCarApplyActivity target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumberTishi = null;
    target.rvContent = null;
    target.btTui = null;

    // Each listener is removed before its reference is dropped, so a later click no longer reaches
    // the activity.
    tuiView.setOnClickListener(null);
    tuiView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
