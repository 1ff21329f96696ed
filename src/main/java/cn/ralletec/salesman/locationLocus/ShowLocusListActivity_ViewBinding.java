/*
 * Connects the activity's view fields and click handlers to the layout and undoes that in unbind.
 * The constructor looks up each required view by id and casts it into the activity field. For
 * clickable views it also stores the view and attaches a DebouncingOnClickListener that calls the
 * matching activity method. unbind may run only once after construction; it nulls the fields and
 * detaches every listener.
 */
package cn.ralletec.salesman.locationLocus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

import com.amap.api.maps2d.MapView;

public class ShowLocusListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as released.
   */
  private ShowLocusListActivity target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View viewTvBegin;

  private View viewTvEnd;

  private View viewTime;

  private View viewSearch;

  private View viewBack;

  public ShowLocusListActivity_ViewBinding(ShowLocusListActivity target) {
    // Without an explicit root, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShowLocusListActivity_ViewBinding(final ShowLocusListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field or method for that failure message.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.mvGd = Utils.findRequiredViewAsType(source, R.id.mvGd, "field 'mvGd'", MapView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvLicheng = Utils.findRequiredViewAsType(source, R.id.tvLicheng, "field 'tvLicheng'", TextView.class);
    // tvBegin and tvEnd are both stored in the activity and given click listeners, so each is
    // fetched once with findRequiredView and then cast.
    view = Utils.findRequiredView(source, R.id.tvBegin, "field 'tvBegin' and method 'onClickBegin'");
    target.tvBegin = Utils.castView(view, R.id.tvBegin, "field 'tvBegin'", TextView.class);
    viewTvBegin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBegin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnd, "field 'tvEnd' and method 'onClickEnd'");
    target.tvEnd = Utils.castView(view, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    viewTvEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnd();
      }
    });
    // These three views are only click targets; no activity field holds them.
    view = Utils.findRequiredView(source, 2131231891, "method 'onClickTime'");
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
    view = Utils.findRequiredView(source, 2131230841, "method 'onClickSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, 2131231890, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ShowLocusListActivity target = this.target;
    // A second call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTime = null;
    target.mvGd = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvLicheng = null;
    target.tvBegin = null;
    target.tvEnd = null;

    // Listeners are detached so the views no longer call into the released activity.
    viewTvBegin.setOnClickListener(null);
    viewTvBegin = null;
    viewTvEnd.setOnClickListener(null);
    viewTvEnd = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
