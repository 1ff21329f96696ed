/*
 * Binds the list screen's pull-to-refresh frame, record list and total label to fields of
 * SalesmanCarportApplyListActivity. It attaches no listeners, since that activity sets its refresh
 * handler itself.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralletec.R;
import cn.ralletec.common.cptr.PtrClassicFrameLayout;

public class SalesmanCarportApplyListActivity_ViewBinding implements Unbinder {
  private SalesmanCarportApplyListActivity target;

  public SalesmanCarportApplyListActivity_ViewBinding(SalesmanCarportApplyListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.carportApplyListPtrView = Utils.findRequiredViewAsType(source, R.id.carport_apply_list_ptr_view, "field 'carportApplyListPtrView'", PtrClassicFrameLayout.class);
    target.carportApplyListView = Utils.findRequiredViewAsType(source, R.id.carport_apply_list_view, "field 'carportApplyListView'", RecyclerView.class);
    target.carportApplyListTotalTextview = Utils.findRequiredViewAsType(source, R.id.carport_apply_list_total_textview, "field 'carportApplyListTotalTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesmanCarportApplyListActivity target = this.target;
    // A second unbind() throws here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carportApplyListPtrView = null;
    target.carportApplyListView = null;
    target.carportApplyListTotalTextview = null;
  }
}
