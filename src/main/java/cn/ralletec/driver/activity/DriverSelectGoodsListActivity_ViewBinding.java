package cn.ralletec.driver.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * Binds the goods list and wires the confirm and back buttons. The clicked views are kept so
 * unbind() can remove their listeners.
 */
public class DriverSelectGoodsListActivity_ViewBinding implements Unbinder {
  private DriverSelectGoodsListActivity target;

  private View confirmView;

  private View toolbarLeftView;

  public DriverSelectGoodsListActivity_ViewBinding(final DriverSelectGoodsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DriverSelectGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
