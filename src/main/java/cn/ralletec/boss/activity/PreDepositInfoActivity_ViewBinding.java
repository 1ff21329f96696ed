/*
 * Connects PreDepositInfoActivity to its layout. The constructor looks up each required view in
 * source, stores it in the matching activity field, and attaches click listeners that forward to
 * the activity's handler methods; unbind reverses all of this. It keeps its own references to the
 * five clickable views so their listeners can be removed later, and it drops the activity
 * reference so a second unbind is caught.
 */
package cn.ralletec.boss.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class PreDepositInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there to reject a second call.
   */
  private PreDepositInfoActivity target;

  /**
   * These five view references exist only so unbind can detach their listeners; iv_back, tv_time
   * and tv_search have no activity field of their own.
   */
  private View viewBegin;

  private View viewEnd;

  private View viewBack;

  private View viewTime;

  private View viewSearch;

  public PreDepositInfoActivity_ViewBinding(final PreDepositInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, and the quoted text names the
    // field or method in that error.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_begin, "field 'tvBegin' and method 'onClickBegin'");
    target.tvBegin = Utils.castView(view, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    viewBegin = view;
    // The debouncing listener drops a click that follows the previous one too quickly, so a double
    // tap opens only one date picker.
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
    // Plain field bindings with no click handler attached.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
    target.tvTotalAgreement = Utils.findRequiredViewAsType(source, R.id.tv_total_agreement, "field 'tvTotalAgreement'", TextView.class);
    target.tvTotalCumulative = Utils.findRequiredViewAsType(source, R.id.tv_total_cumulative, "field 'tvTotalCumulative'", TextView.class);
    target.tvTotalSurplus = Utils.findRequiredViewAsType(source, R.id.tv_total_surplus, "field 'tvTotalSurplus'", TextView.class);
    // Bound only for its click; the activity keeps no field for this view.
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
    PreDepositInfoActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from reaching these views after unbind.
    target.llTime = null;
    target.tvBegin = null;
    target.tvEnd = null;
    target.etSearch = null;
    target.rvContent = null;
    target.srlContent = null;
    target.tvTotalAgreement = null;
    target.tvTotalCumulative = null;
    target.tvTotalSurplus = null;

    // Removing each listener cuts the view's link back to the activity before the reference here
    // is dropped.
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
