/*
 * Binds the display-info screen's views to the activity's fields by id and sends clicks on the
 * photo label to photoEvent through a debouncing listener. unbind reverses this: it clears every
 * bound field and the click listener, and it may run only once.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanDisplayInfoActivity_ViewBinding implements Unbinder {
  private SalesmanDisplayInfoActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View displayInfoPhotoView;

  public SalesmanDisplayInfoActivity_ViewBinding(final SalesmanDisplayInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.displayInfoName = Utils.findRequiredViewAsType(source, R.id.display_info_name, "field 'displayInfoName'", TextView.class);
    target.displayInfoBegin = Utils.findRequiredViewAsType(source, R.id.display_info_begin, "field 'displayInfoBegin'", TextView.class);
    target.displayInfoEnd = Utils.findRequiredViewAsType(source, R.id.display_info_end, "field 'displayInfoEnd'", TextView.class);
    target.displayInfoRemark = Utils.findRequiredViewAsType(source, R.id.display_info_remark, "field 'displayInfoRemark'", TextView.class);
    target.displayInfoCashList = Utils.findRequiredViewAsType(source, R.id.display_info_cash_list, "field 'displayInfoCashList'", ExpandableListView.class);
    // The view is looked up once as a plain View so the same instance serves both the typed field
    // and the click wiring.
    view = Utils.findRequiredView(source, R.id.display_info_photo, "field 'displayInfoPhoto' and method 'photoEvent'");
    target.displayInfoPhoto = Utils.castView(view, R.id.display_info_photo, "field 'displayInfoPhoto'", TextView.class);
    displayInfoPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.photoEvent();
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanDisplayInfoActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayInfoName = null;
    target.displayInfoBegin = null;
    target.displayInfoEnd = null;
    target.displayInfoRemark = null;
    target.displayInfoCashList = null;
    target.displayInfoPhoto = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    displayInfoPhotoView.setOnClickListener(null);
    displayInfoPhotoView = null;
  }
}
