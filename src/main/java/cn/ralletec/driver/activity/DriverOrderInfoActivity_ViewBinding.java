package cn.ralletec.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * View binding for DriverOrderInfoActivity: fills the order header, totals and goods list fields
 * and routes the two buttons and both toolbar icons to their handlers.
 */
public class DriverOrderInfoActivity_ViewBinding implements Unbinder {
  private DriverOrderInfoActivity target;

  private View cancelBtnView;

  private View checkBtnView;

  private View toolbarRightView;

  private View toolbarLeftView;

  public DriverOrderInfoActivity_ViewBinding(final DriverOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131231436, "field 'plan_order_cancel_btn' and method 'onPlan_order_cancel_btnClicked'");
    target.plan_order_cancel_btn = Utils.castView(view, 2131231436, "field 'plan_order_cancel_btn'", Button.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlan_order_cancel_btnClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131231437, "field 'plan_order_check_btn' and method 'onPlan_order_check_btnClicked'");
    target.plan_order_check_btn = Utils.castView(view, 2131231437, "field 'plan_order_check_btn'", Button.class);
    checkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlan_order_check_btnClicked();
      }
    });
    target.plan_order_code = Utils.findRequiredViewAsType(source, 2131231438, "field 'plan_order_code'", TextView.class);
    target.plan_order_shop = Utils.findRequiredViewAsType(source, 2131231452, "field 'plan_order_shop'", TextView.class);
    target.plan_order_goods_list_view = Utils.findRequiredViewAsType(source, 2131231439, "field 'plan_order_goods_list_view'", RecyclerView.class);
    target.plan_order_time = Utils.findRequiredViewAsType(source, 2131231457, "field 'plan_order_time'", TextView.class);
    target.plan_order_money = Utils.findRequiredViewAsType(source, 2131231448, "field 'plan_order_money'", TextView.class);
    target.plan_order_sales_money = Utils.findRequiredViewAsType(source, 2131231451, "field 'plan_order_sales_money'", TextView.class);
    target.plan_order_return_money = Utils.findRequiredViewAsType(source, 2131231450, "field 'plan_order_return_money'", TextView.class);
    target.plan_order_arrears = Utils.findRequiredViewAsType(source, 2131231435, "field 'plan_order_arrears'", TextView.class);
    view = Utils.findRequiredView(source, 2131231891, "method 'onToolbarRightClicked'");
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarRightClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131231890, "method 'onToolbar_leftClicked'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbar_leftClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DriverOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plan_order_cancel_btn = null;
    target.plan_order_check_btn = null;
    target.plan_order_code = null;
    target.plan_order_shop = null;
    target.plan_order_goods_list_view = null;
    target.plan_order_time = null;
    target.plan_order_money = null;
    target.plan_order_sales_money = null;
    target.plan_order_return_money = null;
    target.plan_order_arrears = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    checkBtnView.setOnClickListener(null);
    checkBtnView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
