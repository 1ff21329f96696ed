/*
 * Binds the carport apply screen's title texts, goods list and return button into a
 * SalesmanCarportApplyActivity. It sends return-button clicks to onClickTui and submit clicks to
 * onClickSubmit, both debounced. unbind clears the fields and both listeners, and throws if it is
 * run twice.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanCarportApplyActivity_ViewBinding implements Unbinder {
  private SalesmanCarportApplyActivity target;

  private View btTuiView;

  /**
   * The submit view has no field on the target, so this reference is unbind's only handle for
   * removing its listener.
   */
  private View submitView;

  public SalesmanCarportApplyActivity_ViewBinding(final SalesmanCarportApplyActivity target,
      View source) {
    this.target = target;

    View view;
    target.carportApplyTitleGoodsView = Utils.findRequiredViewAsType(source, R.id.carportApplyTitleGoodsView, "field 'carportApplyTitleGoodsView'", TextView.class);
    target.carportApplyTitleNumberView = Utils.findRequiredViewAsType(source, R.id.carportApplyTitleNumberView, "field 'carportApplyTitleNumberView'", TextView.class);
    target.carportApplyGoodsListView = Utils.findRequiredViewAsType(source, R.id.carportApplyGoodsListView, "field 'carportApplyGoodsListView'", RecyclerView.class);
    // The return button needs both a field, which initHead uses to show it, and a click handler,
    // so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.bt_tui, "field 'btTui' and method 'onClickTui'");
    target.btTui = Utils.castView(view, R.id.bt_tui, "field 'btTui'", Button.class);
    btTuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTui();
      }
    });
    // Only the method is bound here, yet a missing id still throws at bind time.
    view = Utils.findRequiredView(source, R.id.carportApplySubmitView, "method 'onClickSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit(v);
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanCarportApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carportApplyTitleGoodsView = null;
    target.carportApplyTitleNumberView = null;
    target.carportApplyGoodsListView = null;
    target.btTui = null;

    btTuiView.setOnClickListener(null);
    btTuiView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
