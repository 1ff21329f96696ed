/*
 * Binds the stock activity's expandable list field and routes clicks on the update view to the
 * activity's onClick. unbind clears the list field and the click listener, and it throws
 * IllegalStateException if it has already run.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanCarportStockActivity_ViewBinding implements Unbinder {
  private SalesmanCarportStockActivity target;

  private View updateView;

  public SalesmanCarportStockActivity_ViewBinding(SalesmanCarportStockActivity target, View source) {
    this.target = target;

    View view;
    // Also checks that the view is an ExpandableListView and throws if the id is missing or of
    // another type.
    target.carportStockExpandableListView = Utils.findRequiredViewAsType(source, R.id.carport_stock_expandable_listview, "field 'carportStockExpandableListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.carport_stock_upadte_tv, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the activity's field can still be cleared after this.target has been set
    // to null.
    SalesmanCarportStockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's field means any use of the list after unbind fails instead of
    // touching a detached view.
    target.carportStockExpandableListView = null;

    updateView.setOnClickListener(null);
    updateView = null;
  }
}
