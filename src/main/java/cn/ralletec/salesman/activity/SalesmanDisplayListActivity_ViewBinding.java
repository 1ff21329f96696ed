/*
 * Binds the display-list screen's refresh layout, recycler view and add button to the activity's
 * fields, and sends button clicks to addNewDisplayEvent through a debouncing listener. unbind
 * clears these fields and the listener, and it may be called only once.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;
import cn.ralletec.common.cptr.PtrClassicFrameLayout;

public class SalesmanDisplayListActivity_ViewBinding implements Unbinder {
  private SalesmanDisplayListActivity target;

  /**
   * Held so unbind can detach the click listener from this exact view.
   */
  private View displayListAddSubmitView;

  public SalesmanDisplayListActivity_ViewBinding(final SalesmanDisplayListActivity target,
      View source) {
    this.target = target;

    View view;
    target.displayListPtrView = Utils.findRequiredViewAsType(source, R.id.display_list_ptr_view, "field 'displayListPtrView'", PtrClassicFrameLayout.class);
    target.displayListRecyclerView = Utils.findRequiredViewAsType(source, R.id.display_list_recycler_view, "field 'displayListRecyclerView'", RecyclerView.class);
    // A single lookup serves both the typed Button field and the click wiring.
    view = Utils.findRequiredView(source, R.id.display_list_add_submit, "field 'displayListAddSubmit' and method 'addNewDisplayEvent'");
    target.displayListAddSubmit = Utils.castView(view, R.id.display_list_add_submit, "field 'displayListAddSubmit'", Button.class);
    displayListAddSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNewDisplayEvent();
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanDisplayListActivity target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayListPtrView = null;
    target.displayListRecyclerView = null;
    target.displayListAddSubmit = null;

    // Clearing the listener releases the anonymous listener's hold on the activity.
    displayListAddSubmitView.setOnClickListener(null);
    displayListAddSubmitView = null;
  }
}
