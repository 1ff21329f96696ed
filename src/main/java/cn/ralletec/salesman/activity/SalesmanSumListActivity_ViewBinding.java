/*
 * Assigns SalesmanSumListActivity's pull-to-refresh frame and RecyclerView from its layout by id,
 * and clears both in unbind. No click listeners are attached, so unbind only nulls the fields and
 * the target.
 */
package cn.ralletec.salesman.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralletec.R;
import cn.ralletec.common.cptr.PtrClassicFrameLayout;

public class SalesmanSumListActivity_ViewBinding implements Unbinder {

  private SalesmanSumListActivity target;

  public SalesmanSumListActivity_ViewBinding(SalesmanSumListActivity target, View source) {
    this.target = target;

    target.sumListPtrView = Utils.findRequiredViewAsType(source, R.id.sum_list_ptrView, "field 'sumListPtrView'", PtrClassicFrameLayout.class);
    target.sumListRecyclerview = Utils.findRequiredViewAsType(source, R.id.sum_list_recyclerview, "field 'sumListRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SalesmanSumListActivity target = this.target;
    // Rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sumListPtrView = null;
    target.sumListRecyclerview = null;
  }
}
