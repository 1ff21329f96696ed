/*
 * Binds the display-photo screen's name labels, history row, photo grid and submit button to the
 * activity's fields. Clicks on the history row go to historyEvent, and clicks on the submit button
 * go to submitEvent, each through its own debouncing listener. unbind clears every field and both
 * listeners, and it throws if it is called a second time.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanDisplayPhotoActivity_ViewBinding implements Unbinder {
  private SalesmanDisplayPhotoActivity target;

  /**
   * Kept, like displayPhotoSubmitView below, so unbind can remove the click listener it set.
   */
  private View displayPhotoHistoryView;

  private View displayPhotoSubmitView;

  public SalesmanDisplayPhotoActivity_ViewBinding(final SalesmanDisplayPhotoActivity target,
      View source) {
    this.target = target;

    View view;
    target.displayPhotoActivityName = Utils.findRequiredViewAsType(source, R.id.display_photo_activity_name, "field 'displayPhotoActivityName'", TextView.class);
    target.displayPhotoCustName = Utils.findRequiredViewAsType(source, R.id.display_photo_cust_name, "field 'displayPhotoCustName'", TextView.class);
    // The history row is looked up once as a View, cast to LinearLayout for the field, and also
    // given the click handler.
    view = Utils.findRequiredView(source, R.id.display_photo_history, "field 'displayPhotoHistory' and method 'historyEvent'");
    target.displayPhotoHistory = Utils.castView(view, R.id.display_photo_history, "field 'displayPhotoHistory'", LinearLayout.class);
    displayPhotoHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.historyEvent();
      }
    });
    target.displayPhotoGridview = Utils.findRequiredViewAsType(source, R.id.display_photo_gridview, "field 'displayPhotoGridview'", GridView.class);
    // The submit button is handled the same way: one lookup yields both the Button field and the
    // view that carries the submitEvent listener.
    view = Utils.findRequiredView(source, R.id.display_photo_submit, "field 'displayPhotoSubmit' and method 'submitEvent'");
    target.displayPhotoSubmit = Utils.castView(view, R.id.display_photo_submit, "field 'displayPhotoSubmit'", Button.class);
    displayPhotoSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitEvent();
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanDisplayPhotoActivity target = this.target;
    // Fails fast when the bindings were already cleared, because target is nulled on the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayPhotoActivityName = null;
    target.displayPhotoCustName = null;
    target.displayPhotoHistory = null;
    target.displayPhotoGridview = null;
    target.displayPhotoSubmit = null;

    // Both listeners are detached and their views dropped so the anonymous listeners stop
    // referencing the activity.
    displayPhotoHistoryView.setOnClickListener(null);
    displayPhotoHistoryView = null;
    displayPhotoSubmitView.setOnClickListener(null);
    displayPhotoSubmitView = null;
  }
}
