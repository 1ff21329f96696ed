/*
 * Connects the views of SalesmanDisplayCashActivity to its fields by id and routes clicks on the
 * submit view to submitOrderEvent; unbind reverses both. Only the submit view gets a listener, so
 * it is the only view also kept in a field for unbind to clear.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanDisplayCashActivity_ViewBinding implements Unbinder {
  private SalesmanDisplayCashActivity target;

  private View viewDisplayCashSubmit;

  public SalesmanDisplayCashActivity_ViewBinding(final SalesmanDisplayCashActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.displayCashName = Utils.findRequiredViewAsType(source, R.id.display_cash_name, "field 'displayCashName'", TextView.class);
    target.displayCashNumView = Utils.findRequiredViewAsType(source, R.id.display_cash_num_view, "field 'displayCashNumView'", TextView.class);
    target.displayCashTime = Utils.findRequiredViewAsType(source, R.id.display_cash_time, "field 'displayCashTime'", TextView.class);
    target.displayCashMoneyView = Utils.findRequiredViewAsType(source, R.id.display_cash_money_view, "field 'displayCashMoneyView'", LinearLayout.class);
    target.displayCashMoney = Utils.findRequiredViewAsType(source, R.id.display_cash_money, "field 'displayCashMoney'", TextView.class);
    target.paystyleSpinner = Utils.findRequiredViewAsType(source, R.id.paystyle_spinner, "field 'paystyleSpinner'", Spinner.class);
    target.rbCar = Utils.findRequiredViewAsType(source, R.id.rb_car, "field 'rbCar'", RadioButton.class);
    target.llCarOrSale = Utils.findRequiredViewAsType(source, R.id.ll_car_or_sale, "field 'llCarOrSale'", LinearLayout.class);
    target.displayCashGoodsListTitle = Utils.findRequiredViewAsType(source, R.id.display_cash_goods_list_title, "field 'displayCashGoodsListTitle'", LinearLayout.class);
    target.displayCashGoodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.display_cash_goods_recycler_view, "field 'displayCashGoodsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.display_cash_submit, "field 'displayCashSubmit' and method 'submitOrderEvent'");
    target.displayCashSubmit = Utils.castView(view, R.id.display_cash_submit, "field 'displayCashSubmit'", TextView.class);
    viewDisplayCashSubmit = view;
    // A debouncing listener ignores a click that follows another too closely, so a quick double
    // tap runs submitOrderEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitOrderEvent();
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanDisplayCashActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are nulled so the activity keeps no view references after unbinding.
    target.displayCashName = null;
    target.displayCashNumView = null;
    target.displayCashTime = null;
    target.displayCashMoneyView = null;
    target.displayCashMoney = null;
    target.paystyleSpinner = null;
    target.rbCar = null;
    target.llCarOrSale = null;
    target.displayCashGoodsListTitle = null;
    target.displayCashGoodsRecyclerView = null;
    target.displayCashSubmit = null;

    // The listener is cleared through the stored view, because displayCashSubmit on the target is
    // already null.
    viewDisplayCashSubmit.setOnClickListener(null);
    viewDisplayCashSubmit = null;
  }
}
