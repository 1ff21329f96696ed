/*
 * Binds the debt-clearing screen's views into its fields and sends clicks on the select-all
 * checkbox and the submit button to the activity's onClick. The checkbox is both a field and a
 * click source, while the submit button is looked up only for its click. Only those two views are
 * kept here, so unbind can detach their listeners. Each lookup is required and throws if the id is
 * missing or the type differs; unbind may run only once.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanShopClearActivity_ViewBinding implements Unbinder {
  private SalesmanShopClearActivity target;

  private View checkboxView;

  private View submitView;

  public SalesmanShopClearActivity_ViewBinding(final SalesmanShopClearActivity target, View source) {
    this.target = target;

    View view;
    target.shopClearCustname = Utils.findRequiredViewAsType(source, R.id.shop_clear_custname, "field 'shopClearCustname'", TextView.class);
    target.shopClearTotal = Utils.findRequiredViewAsType(source, R.id.shop_clear_total, "field 'shopClearTotal'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_arrears_order, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shop_clear_checkbox, "field 'shopClearCheckbox' and method 'onClick'");
    target.shopClearCheckbox = Utils.castView(view, R.id.shop_clear_checkbox, "field 'shopClearCheckbox'", CheckBox.class);
    checkboxView = view;
    // Debounced, so a repeat tap that comes while the previous one is still being dispatched is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shopClearMoney = Utils.findRequiredViewAsType(source, R.id.shop_clear_money, "field 'shopClearMoney'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.shop_clear_spinner, "field 'spinner'", Spinner.class);
    target.shopClearCollect = Utils.findRequiredViewAsType(source, R.id.shop_clear_collect, "field 'shopClearCollect'", EditText.class);
    target.orderCheckRemark = Utils.findRequiredViewAsType(source, R.id.order_check_remark, "field 'orderCheckRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shop_clear_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanShopClearActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopClearCustname = null;
    target.shopClearTotal = null;
    target.mRv = null;
    target.shopClearCheckbox = null;
    target.shopClearMoney = null;
    target.spinner = null;
    target.shopClearCollect = null;
    target.orderCheckRemark = null;

    // Listeners are removed so the views drop the anonymous classes that hold the activity.
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
