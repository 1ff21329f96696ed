/*
 * Binds the views of the finish screen to fields of SalesmanCarportApplyFinishActivity and sends
 * taps on three views to its onClick(View). The constructor must run once, with the inflated root
 * as source. unbind() then releases the same fields and listeners, and it may be called only once
 * because the target reference also marks whether bindings are live.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanCarportApplyFinishActivity_ViewBinding implements Unbinder {
  private SalesmanCarportApplyFinishActivity target;

  private View btnBackView;

  private View outofBackView;

  private View printBackView;

  public SalesmanCarportApplyFinishActivity_ViewBinding(final SalesmanCarportApplyFinishActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text only names the field in that error.
    target.result_iv = Utils.findRequiredViewAsType(source, R.id.result_iv, "field 'result_iv'", ImageView.class);
    target.result_tv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'result_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // applyList and record have no field on the activity, so only the view is kept here, so that
    // unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.applyList, "method 'onClick'");
    outofBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "method 'onClick'");
    printBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanCarportApplyFinishActivity target = this.target;
    // A second unbind() fails here, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result_iv = null;
    target.result_tv = null;
    target.btn_back = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    outofBackView.setOnClickListener(null);
    outofBackView = null;
    printBackView.setOnClickListener(null);
    printBackView = null;
  }
}
