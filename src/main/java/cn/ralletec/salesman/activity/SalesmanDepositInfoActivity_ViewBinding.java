/*
 * Butter Knife binding for SalesmanDepositInfoActivity. The constructor assigns eight display-only
 * views to the activity's fields. It also binds three clickable views, print, collect and order,
 * both to fields and to debouncing listeners that call printBalanceGoodsEvent, collectMoneyEvent
 * and orderEvent. unbind clears every field and listener once; a second call throws
 * IllegalStateException.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanDepositInfoActivity_ViewBinding implements Unbinder {
  private SalesmanDepositInfoActivity target;

  private View viewPrint;

  private View viewCollect;

  private View viewOrder;

  public SalesmanDepositInfoActivity_ViewBinding(final SalesmanDepositInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view is not the expected type.
    target.depositInfoActivityName = Utils.findRequiredViewAsType(source, R.id.deposit_info_activity_name, "field 'depositInfoActivityName'", TextView.class);
    target.depositInfoActivityMoney = Utils.findRequiredViewAsType(source, R.id.deposit_info_activity_money, "field 'depositInfoActivityMoney'", TextView.class);
    target.depositInfoGiveMoney = Utils.findRequiredViewAsType(source, R.id.deposit_info_giveMoney, "field 'depositInfoGiveMoney'", TextView.class);
    target.depositInfoCollectMoney = Utils.findRequiredViewAsType(source, R.id.deposit_info_collectMoney, "field 'depositInfoCollectMoney'", TextView.class);
    target.depositInfoBalanceMoney = Utils.findRequiredViewAsType(source, R.id.deposit_info_balanceMoney, "field 'depositInfoBalanceMoney'", TextView.class);
    target.depositInfoActivityRemark = Utils.findRequiredViewAsType(source, R.id.deposit_info_activity_remark, "field 'depositInfoActivityRemark'", TextView.class);
    target.depositInfoActivityGoodsList = Utils.findRequiredViewAsType(source, R.id.deposit_info_activity_goods_list, "field 'depositInfoActivityGoodsList'", RecyclerView.class);
    target.depositInfoGiveGoodsList = Utils.findRequiredViewAsType(source, R.id.deposit_info_giveGoods_list, "field 'depositInfoGiveGoodsList'", RecyclerView.class);
    // The description names both the field and the method, so a missing view reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.deposit_info_print, "field 'depositInfoPrint' and method 'printBalanceGoodsEvent'");
    // castView checks that the found view is a TextView before it is stored in the field.
    target.depositInfoPrint = Utils.castView(view, R.id.deposit_info_print, "field 'depositInfoPrint'", TextView.class);
    // A separate reference is kept so unbind can detach the listener after the field is nulled.
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.printBalanceGoodsEvent();
      }
    });
    // Same pattern as print: one lookup serves both the collect field and its click handler.
    view = Utils.findRequiredView(source, R.id.deposit_info_collect, "field 'depositInfoCollect' and method 'collectMoneyEvent'");
    target.depositInfoCollect = Utils.castView(view, R.id.deposit_info_collect, "field 'depositInfoCollect'", TextView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collectMoneyEvent();
      }
    });
    // The order view is both bound and toggled between VISIBLE and GONE by the activity's
    // initView.
    view = Utils.findRequiredView(source, R.id.deposit_info_order, "field 'depositInfoOrder' and method 'orderEvent'");
    target.depositInfoOrder = Utils.castView(view, R.id.deposit_info_order, "field 'depositInfoOrder'", TextView.class);
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderEvent();
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanDepositInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.depositInfoActivityName = null;
    target.depositInfoActivityMoney = null;
    target.depositInfoGiveMoney = null;
    target.depositInfoCollectMoney = null;
    target.depositInfoBalanceMoney = null;
    target.depositInfoActivityRemark = null;
    target.depositInfoActivityGoodsList = null;
    target.depositInfoGiveGoodsList = null;
    // The three clickable fields are cleared along with the display fields.
    target.depositInfoPrint = null;
    target.depositInfoCollect = null;
    target.depositInfoOrder = null;

    // Removing the listeners drops their captured reference to the activity so it is not kept
    // alive through the views.
    viewPrint.setOnClickListener(null);
    viewPrint = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
  }
}
