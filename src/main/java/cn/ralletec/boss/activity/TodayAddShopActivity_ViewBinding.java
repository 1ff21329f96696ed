/*
 * Wires TodayAddShopActivity to its layout. The constructor finds each required view in source,
 * assigns the activity's view fields (both spinners included), and attaches click listeners for
 * the date labels, the back button, the time toggle and the search button. unbind clears those
 * fields and removes the listeners. The five clickable views are kept here so their listeners can
 * be detached, and target is set to null so unbind can run only once.
 */
package cn.ralletec.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class TodayAddShopActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run.
   */
  private TodayAddShopActivity target;

  private View viewBegin;

  private View viewEnd;

  private View viewBack;

  private View viewTime;

  private View viewSearch;

  public TodayAddShopActivity_ViewBinding(final TodayAddShopActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, and the quoted description names the
    // field or method in the error.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_begin, "field 'tvBegin' and method 'onClickBegin'");
    target.tvBegin = Utils.castView(view, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    viewBegin = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap opens only one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBegin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onClickEnd'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    viewEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnd();
      }
    });
    // The spinners are bound as fields only; the activity sets their selection listeners when it
    // builds them.
    target.sSelectDepartment = Utils.findRequiredViewAsType(source, R.id.s_select_department, "field 'sSelectDepartment'", Spinner.class);
    target.sSelectPersonnel = Utils.findRequiredViewAsType(source, R.id.s_select_personnel, "field 'sSelectPersonnel'", Spinner.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
    // Click-only binding; the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'onClickTime'");
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    TodayAddShopActivity target = this.target;
    // Rejects a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTime = null;
    target.tvBegin = null;
    target.tvEnd = null;
    target.sSelectDepartment = null;
    target.sSelectPersonnel = null;
    target.rvContent = null;
    target.srlContent = null;

    // Removing the listeners cuts each view's link to the activity before the references here are
    // dropped.
    viewBegin.setOnClickListener(null);
    viewBegin = null;
    viewEnd.setOnClickListener(null);
    viewEnd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
