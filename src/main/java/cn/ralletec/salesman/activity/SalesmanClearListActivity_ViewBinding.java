/*
 * Binds the clear-list activity's seven view fields and routes clicks on the two date rows and the
 * search button to the matching no-argument activity methods. unbind nulls the fields, detaches
 * the three listeners, and throws IllegalStateException if it runs a second time.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanClearListActivity_ViewBinding implements Unbinder {
  private SalesmanClearListActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for endView and searchButton.
   */
  private View startView;

  private View endView;

  private View searchButton;

  public SalesmanClearListActivity_ViewBinding(SalesmanClearListActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it appears in the exception thrown
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.clear_list_start_view, "field 'clear_list_start_view' and method 'selectBeginDateEvent'");
    // castView checks that the found view is a LinearLayout and throws with the field description
    // if it is not.
    target.clear_list_start_view = Utils.castView(view, R.id.clear_list_start_view, "field 'clear_list_start_view'", LinearLayout.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Clicks call the no-argument handler directly, so the tapped view is not passed to the
        // activity.
        target.selectBeginDateEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_list_end_view, "field 'clear_list_end_view' and method 'selectEndDateEvent'");
    target.clear_list_end_view = Utils.castView(view, R.id.clear_list_end_view, "field 'clear_list_end_view'", LinearLayout.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectEndDateEvent();
      }
    });
    target.clear_list_start_time_view = Utils.findRequiredViewAsType(source, R.id.clear_list_start_time_view, "field 'clear_list_start_time_view'", TextView.class);
    target.clear_list_end_time_view = Utils.findRequiredViewAsType(source, R.id.clear_list_end_time_view, "field 'clear_list_end_time_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_list_search_button, "field 'clear_list_search_button' and method 'onClick'");
    target.clear_list_search_button = Utils.castView(view, R.id.clear_list_search_button, "field 'clear_list_search_button'", Button.class);
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Goes to the no-argument onClick, which runs searchClears.
        target.onClick();
      }
    });
    target.clearListRecycleview = Utils.findRequiredViewAsType(source, R.id.clear_list_recycleview, "field 'clearListRecycleview'", RecyclerView.class);
    target.clear_list_total_textview = Utils.findRequiredViewAsType(source, R.id.clear_list_total_textview, "field 'clear_list_total_textview'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the activity's fields be nulled after this.target has been cleared.
    SalesmanClearListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity fails instead of touching detached
    // views.
    target.clear_list_start_view = null;
    target.clear_list_end_view = null;
    target.clear_list_start_time_view = null;
    target.clear_list_end_time_view = null;
    target.clear_list_search_button = null;
    target.clearListRecycleview = null;
    target.clear_list_total_textview = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
