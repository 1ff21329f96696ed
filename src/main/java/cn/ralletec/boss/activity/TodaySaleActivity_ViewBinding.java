/*
 * Connects a TodaySaleActivity to its layout views by id, under ButterKnife's Unbinder contract.
 * The constructor finds each required view in the source, assigns six of them to the activity's
 * fields, and gives eight views debounced click listeners that call the matching activity handler.
 * Those eight views are also kept here. unbind reverses this once, nulling the activity's fields
 * and removing every listener, and a second call throws.
 */
package cn.ralletec.boss.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class TodaySaleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as released.
   */
  private TodaySaleActivity target;

  /**
   * Each clicked view is remembered only so unbind can detach its listener, including the toolbar
   * and confirm views the activity has no field for.
   */
  private View beginView;

  private View endView;

  private View saleOutView;

  private View stockOutView;

  private View searchView;

  private View backView;

  private View filterView;

  private View timeView;

  public TodaySaleActivity_ViewBinding(final TodaySaleActivity target, View source) {
    this.target = target;

    View view;
    // These camel-case ids must exist in the source view; a missing one fails at construction, and
    // the quoted text names the field or method involved.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBegin, "field 'tvBegin' and method 'onClickBegin'");
    target.tvBegin = Utils.castView(view, R.id.tvBegin, "field 'tvBegin'", TextView.class);
    beginView = view;
    // The listener captures the final target, so the view holds the activity until unbind; the
    // debouncing base ignores repeat taps that come before it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBegin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnd, "field 'tvEnd' and method 'onClickEnd'");
    target.tvEnd = Utils.castView(view, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEnd();
      }
    });
    // Both option texts are bound both as fields and to click handlers, because the activity both
    // hides them and reacts to taps on them.
    view = Utils.findRequiredView(source, R.id.tvSaleOut, "field 'tvSaleOut' and method 'onClickSale'");
    target.tvSaleOut = Utils.castView(view, R.id.tvSaleOut, "field 'tvSaleOut'", TextView.class);
    saleOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSale();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStockOut, "field 'tvStockOut' and method 'onClickStock'");
    target.tvStockOut = Utils.castView(view, R.id.tvStockOut, "field 'tvStockOut'", TextView.class);
    stockOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStock();
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    // toolbar_right and toolbar_right2 are bound here only for clicks, with no activity field
    // assigned.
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
    TodaySaleActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTime = null;
    target.tvBegin = null;
    target.tvEnd = null;
    target.tvSaleOut = null;
    target.tvStockOut = null;
    target.flContent = null;

    // Clearing each listener releases the activity reference it captured; nulling the fields alone
    // would leave the activity reachable from the views.
    beginView.setOnClickListener(null);
    beginView = null;
    endView.setOnClickListener(null);
    endView = null;
    saleOutView.setOnClickListener(null);
    saleOutView = null;
    stockOutView.setOnClickListener(null);
    stockOutView = null;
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
