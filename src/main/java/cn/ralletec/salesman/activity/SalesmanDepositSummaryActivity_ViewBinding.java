/*
 * Connects SalesmanDepositSummaryActivity's annotated fields to the views in its inflated layout
 * and routes print-button clicks to printSummaryEvent. The constructor looks up each view by id
 * and stores it on the target. It also keeps the print view so the listener can be removed later.
 * unbind reverses this by clearing every field and the listener, and it may run only once.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanDepositSummaryActivity_ViewBinding implements Unbinder {
  private SalesmanDepositSummaryActivity target;

  /**
   * Kept only so unbind can detach the click listener; the target's own field is nulled
   * separately.
   */
  private View printView;

  public SalesmanDepositSummaryActivity_ViewBinding(final SalesmanDepositSummaryActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type. The quoted text names the field in that error message.
    target.depositSummaryName = Utils.findRequiredViewAsType(source, R.id.deposit_summary_name, "field 'depositSummaryName'", TextView.class);
    target.depositSummaryBalance = Utils.findRequiredViewAsType(source, R.id.deposit_summary_balance, "field 'depositSummaryBalance'", TextView.class);
    target.depositSummaryArrears = Utils.findRequiredViewAsType(source, R.id.deposit_summary_arrears, "field 'depositSummaryArrears'", TextView.class);
    target.depositSummaryRemark = Utils.findRequiredViewAsType(source, R.id.deposit_summary_remark, "field 'depositSummaryRemark'", TextView.class);
    target.depositSummaryGoodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.deposit_summary_goods_recycler_view, "field 'depositSummaryGoodsRecyclerView'", RecyclerView.class);
    target.depositSummaryMoneyRecyclerView = Utils.findRequiredViewAsType(source, R.id.deposit_summary_money_recycler_view, "field 'depositSummaryMoneyRecyclerView'", RecyclerView.class);
    // The view is looked up once and then cast, so the field and the click handler share one view.
    // The message names both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.deposit_summary_print, "field 'depositSummaryPrint' and method 'printSummaryEvent'");
    target.depositSummaryPrint = Utils.castView(view, R.id.deposit_summary_print, "field 'depositSummaryPrint'", Button.class);
    printView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after a handled click, so a quick
    // double tap prints once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.printSummaryEvent();
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanDepositSummaryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depositSummaryName = null;
    target.depositSummaryBalance = null;
    target.depositSummaryArrears = null;
    target.depositSummaryRemark = null;
    target.depositSummaryGoodsRecyclerView = null;
    target.depositSummaryMoneyRecyclerView = null;
    target.depositSummaryPrint = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    printView.setOnClickListener(null);
    printView = null;
  }
}
