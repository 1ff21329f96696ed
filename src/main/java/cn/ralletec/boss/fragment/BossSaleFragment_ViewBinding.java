/*
 * Connects nine report entries of the sales fragment's layout to BossSaleFragment.onClick, and
 * detaches them later. For each id, the constructor requires the view, stores it in its own field,
 * and installs a debouncing listener. That listener calls the fragment's onClick with the tapped
 * view. unbind clears the fragment reference first, then each stored view's listener. The ids here
 * must match the @OnClick list and switch cases in BossSaleFragment; otherwise a tap is either
 * never wired or reaches no case.
 */
package cn.ralletec.boss.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class BossSaleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already spent.
   */
  private BossSaleFragment target;

  /**
   * These view fields are private to the binding and exist only so unbind can detach the same nine
   * views.
   */
  private View saleReportView;

  private View saleOrderView;

  private View saleDetailView;

  private View customerRankView;

  private View customerRankReturnView;

  private View saleGoodsTotalView;

  private View saleGoodsRankView;

  private View saleGoodsTotalReturnView;

  private View saleGoodsRankReturnView;

  public BossSaleFragment_ViewBinding(final BossSaleFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description goes into the exception message when the id is missing. Lookups are
    // independent of one another, so their order does not change behaviour.
    view = Utils.findRequiredView(source, R.id.tv_sale_report, "method 'onClick'");
    saleReportView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous tap's reset has run
    // on the main thread. A quick double tap therefore launches the report page once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the tapped view; the fragment's switch reads its id to choose the page address.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_order, "method 'onClick'");
    saleOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_detail, "method 'onClick'");
    saleDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_rank, "method 'onClick'");
    customerRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_rank_return, "method 'onClick'");
    customerRankReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_goods_total, "method 'onClick'");
    saleGoodsTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_goods_rank, "method 'onClick'");
    saleGoodsRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_goods_total_return, "method 'onClick'");
    saleGoodsTotalReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_goods_rank_return, "method 'onClick'");
    saleGoodsRankReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws instead of touching views that were already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field is not enough on its own. Each listener still holds the fragment through
    // the captured constructor parameter until the lines below remove it.
    target = null;

    saleReportView.setOnClickListener(null);
    saleReportView = null;
    saleOrderView.setOnClickListener(null);
    saleOrderView = null;
    saleDetailView.setOnClickListener(null);
    saleDetailView = null;
    customerRankView.setOnClickListener(null);
    customerRankView = null;
    customerRankReturnView.setOnClickListener(null);
    customerRankReturnView = null;
    saleGoodsTotalView.setOnClickListener(null);
    saleGoodsTotalView = null;
    saleGoodsRankView.setOnClickListener(null);
    saleGoodsRankView = null;
    saleGoodsTotalReturnView.setOnClickListener(null);
    saleGoodsTotalReturnView = null;
    saleGoodsRankReturnView.setOnClickListener(null);
    saleGoodsRankReturnView = null;
  }
}
