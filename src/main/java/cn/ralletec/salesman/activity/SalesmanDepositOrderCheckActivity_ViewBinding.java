/*
 * Connects SalesmanDepositOrderCheckActivity to its inflated layout. The constructor looks up
 * every annotated view by id, stores it in the activity's fields, and wires the back and submit
 * views to cancelEvent and submitEvent. unbind reverses this by clearing the fields and listeners,
 * and it may run only once per binding.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanDepositOrderCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private SalesmanDepositOrderCheckActivity target;

  /**
   * backView and submitView are kept only so unbind can remove the click listeners installed on
   * them.
   */
  private View backView;

  private View submitView;

  public SalesmanDepositOrderCheckActivity_ViewBinding(final SalesmanDepositOrderCheckActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or has
    // the wrong view type, so layout ids and field types must stay in step.
    target.depositOrderCheckActivityName = Utils.findRequiredViewAsType(source, R.id.deposit_order_check_activity_name, "field 'depositOrderCheckActivityName'", TextView.class);
    target.depositOrderCheckCustName = Utils.findRequiredViewAsType(source, R.id.deposit_order_check_cust_name, "field 'depositOrderCheckCustName'", TextView.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
    target.depositOrderCheckActivityGoodsList = Utils.findRequiredViewAsType(source, R.id.deposit_order_check_activity_goods_list, "field 'depositOrderCheckActivityGoodsList'", RecyclerView.class);
    target.depositOrderCheckGiveGoodsList = Utils.findRequiredViewAsType(source, R.id.deposit_order_check_give_goods_list, "field 'depositOrderCheckGiveGoodsList'", RecyclerView.class);
    target.depositOrderCheckCarsales = Utils.findRequiredViewAsType(source, R.id.deposit_order_check_carsales, "field 'depositOrderCheckCarsales'", RadioButton.class);
    target.deposit_order_check_planorder = Utils.findRequiredViewAsType(source, R.id.deposit_order_check_planorder, "field 'deposit_order_check_planorder'", RadioButton.class);
    target.depositOrderCheckRemark = Utils.findRequiredViewAsType(source, R.id.deposit_order_check_remark, "field 'depositOrderCheckRemark'", EditText.class);
    // The back and submit views need both a field and a click method, so each is found once, cast
    // into its field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.deposit_order_check_back, "field 'deposit_order_check_back' and method 'cancelEvent'");
    target.deposit_order_check_back = Utils.castView(view, R.id.deposit_order_check_back, "field 'deposit_order_check_back'", TextView.class);
    backView = view;
    // The debouncing listener ignores a second tap that arrives before it re-enables, so a quick
    // double tap calls cancelEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_order_check_submit, "field 'deposit_order_check_submit' and method 'submitEvent'");
    target.deposit_order_check_submit = Utils.castView(view, R.id.deposit_order_check_submit, "field 'deposit_order_check_submit'", TextView.class);
    submitView = view;
    // The same debouncing limits a quick double tap on submit to one submitEvent call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitEvent();
      }
    });
  }

  /**
   * Throws if called twice. Clearing the fields and listeners drops the references between the
   * activity and its views; after this the activity sees null in every bound field.
   */
  @Override
  public void unbind() {
    SalesmanDepositOrderCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depositOrderCheckActivityName = null;
    target.depositOrderCheckCustName = null;
    target.tvOrderTotal = null;
    target.depositOrderCheckActivityGoodsList = null;
    target.depositOrderCheckGiveGoodsList = null;
    target.depositOrderCheckCarsales = null;
    target.deposit_order_check_planorder = null;
    target.depositOrderCheckRemark = null;
    target.deposit_order_check_back = null;
    target.deposit_order_check_submit = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
