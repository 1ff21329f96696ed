/*
 * Connects SalesmanSubjectListActivity's annotated fields and click handlers to its layout views,
 * and undoes this in unbind. The constructor looks each view up by id, casts it to the field's
 * type and assigns it. The three clickable views also get DebouncingOnClickListeners that call
 * selectBeginDateEvent, selectEndDateEvent and onClick(). Those three views are kept in fields so
 * unbind can detach their listeners. unbind nulls every field and the target, so it can run only
 * once.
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

public class SalesmanSubjectListActivity_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private SalesmanSubjectListActivity target;

  /**
   * The three stored views are the ones that received click listeners, kept only so unbind can
   * remove them.
   */
  private View view2131231813;

  private View view2131231804;

  private View view2131231811;

  public SalesmanSubjectListActivity_ViewBinding(final SalesmanSubjectListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, naming
    // both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.subject_list_start_view, "field 'subject_list_start_view' and method 'selectBeginDateEvent'");
    target.subject_list_start_view = Utils.castView(view, R.id.subject_list_start_view, "field 'subject_list_start_view'", LinearLayout.class);
    view2131231813 = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBeginDateEvent();
      }
    });
    // Display-only views are looked up and cast in one step, with no listener attached.
    target.subject_list_start_time_view = Utils.findRequiredViewAsType(source, R.id.subject_list_start_time_view, "field 'subject_list_start_time_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subject_list_end_view, "field 'subject_list_end_view' and method 'selectEndDateEvent'");
    target.subject_list_end_view = Utils.castView(view, R.id.subject_list_end_view, "field 'subject_list_end_view'", LinearLayout.class);
    view2131231804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndDateEvent();
      }
    });
    target.subject_list_end_time_view = Utils.findRequiredViewAsType(source, R.id.subject_list_end_time_view, "field 'subject_list_end_time_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subject_list_search_button, "field 'subject_list_search_button' and method 'onClick'");
    target.subject_list_search_button = Utils.castView(view, R.id.subject_list_search_button, "field 'subject_list_search_button'", Button.class);
    view2131231811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, which runs searchSubjects.
        target.onClick();
      }
    });
    target.subjectListRecycleview = Utils.findRequiredViewAsType(source, R.id.subject_list_recycleview, "field 'subjectListRecycleview'", RecyclerView.class);
    target.subjectListAdd = Utils.findRequiredViewAsType(source, R.id.subject_list_add, "field 'subjectListAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesmanSubjectListActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subject_list_start_view = null;
    target.subject_list_start_time_view = null;
    target.subject_list_end_view = null;
    target.subject_list_end_time_view = null;
    target.subject_list_search_button = null;
    target.subjectListRecycleview = null;
    target.subjectListAdd = null;

    // Removing each listener drops the anonymous class that still holds the target.
    view2131231813.setOnClickListener(null);
    view2131231813 = null;
    view2131231804.setOnClickListener(null);
    view2131231804 = null;
    view2131231811.setOnClickListener(null);
    view2131231811 = null;
  }
}
