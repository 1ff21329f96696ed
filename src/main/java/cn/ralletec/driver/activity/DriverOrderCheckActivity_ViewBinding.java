/*
 * Connects DriverOrderCheckActivity's annotated fields and click handlers to the views under a
 * root view, and later detaches them. The constructor looks up each view by id and stores it in
 * the matching activity field. It gives tv_back, tv_ok and driver_back_bg debounced listeners that
 * call the activity's handlers. unbind clears those fields and listeners, and it may run only once
 * per binding.
 */
package cn.ralletec.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class DriverOrderCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private DriverOrderCheckActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners, including driver_back_bg,
   * which has no activity field.
   */
  private View tvBackView;

  private View tvOkView;

  private View backBgView;

  public DriverOrderCheckActivity_ViewBinding(final DriverOrderCheckActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the field, and then given a listener.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view is of another class, and
    // the quoted text names the field in that error.
    target.sale_care_sure_tv_orderCode = Utils.findRequiredViewAsType(source, R.id.sale_care_sure_tv_orderCode, "field 'sale_care_sure_tv_orderCode'", TextView.class);
    target.sale_care_sure_tv_shopName = Utils.findRequiredViewAsType(source, R.id.sale_care_sure_tv_shopName, "field 'sale_care_sure_tv_shopName'", TextView.class);
    target.sale_care_sure_tv_orderTime = Utils.findRequiredViewAsType(source, R.id.sale_care_sure_tv_orderTime, "field 'sale_care_sure_tv_orderTime'", TextView.class);
    target.sale_care_sure_tv_zhekou = Utils.findRequiredViewAsType(source, R.id.sale_care_sure_tv_zhekou, "field 'sale_care_sure_tv_zhekou'", TextView.class);
    target.order_check_goods_list = Utils.findRequiredViewAsType(source, R.id.order_check_goods_list, "field 'order_check_goods_list'", ListView.class);
    target.sale_care_sure_tv_type_order = Utils.findRequiredViewAsType(source, R.id.sale_care_sure_tv_type_order, "field 'sale_care_sure_tv_type_order'", Spinner.class);
    target.sale_care_sure_tv_type_pay = Utils.findRequiredViewAsType(source, R.id.sale_care_sure_tv_type_pay, "field 'sale_care_sure_tv_type_pay'", Spinner.class);
    target.tv_salesmanMoney = Utils.findRequiredViewAsType(source, R.id.tv_salesmanMoney, "field 'tv_salesmanMoney'", TextView.class);
    target.linearLayoutSalesMoney = Utils.findRequiredViewAsType(source, R.id.linearLayoutSalesMoney, "field 'linearLayoutSalesMoney'", LinearLayout.class);
    target.driver_order_check_receivable_money = Utils.findRequiredViewAsType(source, R.id.driver_order_check_receivable_money, "field 'driver_order_check_receivable_money'", TextView.class);
    target.sale_care_sure_et_real = Utils.findRequiredViewAsType(source, R.id.sale_care_sure_et_real, "field 'sale_care_sure_et_real'", EditText.class);
    target.sale_care_sure_et_remark = Utils.findRequiredViewAsType(source, R.id.sale_care_sure_et_remark, "field 'sale_care_sure_et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onTv_backClicked'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackView = view;
    // The debouncing listener ignores a rapid second click, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTv_backClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onTv_okClicked'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // Debounced as well, so a double tap on confirm does not start the finish screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTv_okClicked();
      }
    });
    // Bound only for its click handler, so there is no cast and no field assignment.
    view = Utils.findRequiredView(source, R.id.driver_back_bg, "method 'onViewClicked'");
    backBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DriverOrderCheckActivity target = this.target;
    // A second unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.sale_care_sure_tv_orderCode = null;
    target.sale_care_sure_tv_shopName = null;
    target.sale_care_sure_tv_orderTime = null;
    target.sale_care_sure_tv_zhekou = null;
    target.order_check_goods_list = null;
    target.sale_care_sure_tv_type_order = null;
    target.sale_care_sure_tv_type_pay = null;
    target.tv_salesmanMoney = null;
    target.linearLayoutSalesMoney = null;
    target.driver_order_check_receivable_money = null;
    target.sale_care_sure_et_real = null;
    target.sale_care_sure_et_remark = null;
    target.tv_back = null;
    target.tv_ok = null;

    // Removing the listeners drops their references to target, which the anonymous classes hold.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    backBgView.setOnClickListener(null);
    backBgView = null;
  }
}
