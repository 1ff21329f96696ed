/*
 * Connects nine stock entries of the stock fragment's layout to BossStockFragment.onClick, and
 * undoes that on unbind. The constructor requires each view by id, remembers it in a field, and
 * installs a debouncing listener forwarding the tapped view to the fragment. unbind clears the
 * fragment reference, then every remembered view's listener and field. The id set must match the
 * fragment's @OnClick list and switch cases, or a tap is either not wired or matches no case.
 */
package cn.ralletec.boss.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class BossStockFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards, which the guard in unbind
   * checks.
   */
  private BossStockFragment target;

  /**
   * Each view field exists only so unbind can find the same view again and remove its listener.
   */
  private View carGoodsView;

  private View depotGoodsView;

  private View goodsRankReturnView;

  private View storeView;

  private View outStockCheckView;

  private View outStoreView;

  private View stockRankTotalView;

  private View stockTotalView;

  private View stockRankView;

  public BossStockFragment_ViewBinding(final BossStockFragment target, View source) {
    this.target = target;

    View view;
    // Views are looked up in a different order from the fragment's annotation. This is harmless,
    // because each lookup stands alone and throws on its own id if missing.
    view = Utils.findRequiredView(source, R.id.tv_car_goods, "method 'onClick'");
    carGoodsView = view;
    // The listener swallows a repeated tap that comes before its main-thread reset, so rapid taps
    // open one page, not several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The captured target parameter, not the field, is used here. That is why unbind must also
        // remove the listener to stop this view from referring to the fragment.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_depot_goods, "method 'onClick'");
    depotGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_rank_return, "method 'onClick'");
    goodsRankReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'onClick'");
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out_stock_check, "method 'onClick'");
    outStockCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out_store, "method 'onClick'");
    outStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock_rank_total, "method 'onClick'");
    stockRankTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock_total, "method 'onClick'");
    stockTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock_rank, "method 'onClick'");
    stockRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed before the field is nulled, so the view no longer refers to the
    // fragment even if the view outlives this binding.
    carGoodsView.setOnClickListener(null);
    carGoodsView = null;
    depotGoodsView.setOnClickListener(null);
    depotGoodsView = null;
    goodsRankReturnView.setOnClickListener(null);
    goodsRankReturnView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    outStockCheckView.setOnClickListener(null);
    outStockCheckView = null;
    outStoreView.setOnClickListener(null);
    outStoreView = null;
    stockRankTotalView.setOnClickListener(null);
    stockRankTotalView = null;
    stockTotalView.setOnClickListener(null);
    stockTotalView = null;
    stockRankView.setOnClickListener(null);
    stockRankView = null;
  }
}
