/*
 * Attaches SalesmanDepositOrderFinishActivity to its layout, finding the five result views by id
 * into its fields and routing clicks on the print, shop info and home views to its single onClick
 * method, which tells them apart by view id. unbind clears the fields, removes the three listeners
 * and throws if run a second time.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanDepositOrderFinishActivity_ViewBinding implements Unbinder {
  private SalesmanDepositOrderFinishActivity target;

  /**
   * printView, shopInfoView and homeView are kept only so unbind can detach their listeners; they
   * are not stored in activity fields.
   */
  private View printView;

  private View shopInfoView;

  private View homeView;

  public SalesmanDepositOrderFinishActivity_ViewBinding(final SalesmanDepositOrderFinishActivity target,
      View source) {
    this.target = target;

    View view;
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderCode'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.finishOrderImg = Utils.findRequiredViewAsType(source, R.id.finish_order_img, "field 'finishOrderImg'", ImageView.class);
    target.finishOrderTitle = Utils.findRequiredViewAsType(source, R.id.finish_order_title, "field 'finishOrderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.print, "method 'onClick'");
    printView = view;
    // Passes the clicked view through so onClick can branch on its id; debouncing drops a repeat
    // tap that comes before the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_info1, "method 'onClick'");
    shopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home, "method 'onClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes any later call fail at once instead of touching views again.
   */
  @Override
  public void unbind() {
    SalesmanDepositOrderFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderCode = null;
    target.shopName = null;
    target.order_time = null;
    target.finishOrderImg = null;
    target.finishOrderTitle = null;

    printView.setOnClickListener(null);
    printView = null;
    shopInfoView.setOnClickListener(null);
    shopInfoView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
