/*
 * Connects a TodayOutStockActivity to its layout views by id, under ButterKnife's Unbinder
 * contract. The constructor finds each required view in the source and assigns five of them to the
 * activity's fields. It also gives six views debounced click listeners that call the matching
 * activity handler, and keeps those six views here. unbind undoes this once: it nulls the fields
 * and removes the listeners.
 */
package cn.ralletec.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

import com.google.android.material.tabs.TabLayout;

public class TodayOutStockActivity_ViewBinding implements Unbinder {
  private TodayOutStockActivity target;

  /**
   * Each clicked view is kept so unbind can detach its listener, including the toolbar and confirm
   * views that the activity has no field for.
   */
  private View beginView;

  private View endView;

  private View searchView;

  private View backView;

  private View filterView;

  private View timeView;

  public TodayOutStockActivity_ViewBinding(final TodayOutStockActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here, and the quoted text names the field or method so the error shows
    // which binding broke.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_begin, "field 'tvBegin' and method 'onClickBegin'");
    target.tvBegin = Utils.castView(view, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    beginView = view;
    // The listener captures the final target, so the view keeps the activity reachable until
    // unbind removes the listener; the debouncing base drops repeat taps that arrive before it
    // resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBegin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onClickEnd'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEnd();
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tlType = Utils.findRequiredViewAsType(source, R.id.tl_type, "field 'tlType'", TabLayout.class);
    // toolbar_right gets no field; it is found only to route taps to onClickTime, and
    // toolbar_right2 below does the same for onClickSX.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onClickTime'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right2, "method 'onClickSX'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSX();
      }
    });
  }

  @Override
  public void unbind() {
    TodayOutStockActivity target = this.target;
    // A second call fails here instead of touching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTime = null;
    target.tvBegin = null;
    target.tvEnd = null;
    target.vpContent = null;
    target.tlType = null;

    // Clearing each listener releases the activity it captured; nulling the fields alone would
    // leave the activity reachable from those views.
    beginView.setOnClickListener(null);
    beginView = null;
    endView.setOnClickListener(null);
    endView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
