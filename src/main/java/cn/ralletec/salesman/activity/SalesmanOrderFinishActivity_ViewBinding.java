/*
 * Binds a SalesmanOrderFinishActivity to its layout. The constructor finds six views by id and
 * assigns them to the activity's fields. It also attaches a debounced click listener to five
 * buttons, each forwarding to the activity's onClick. unbind nulls the fields, removes every
 * listener and may run only once.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.ralletec.R;

public class SalesmanOrderFinishActivity_ViewBinding implements Unbinder {
  private SalesmanOrderFinishActivity target;

  /**
   * These five View fields hold the clickable views only so unbind can detach their listeners, and
   * only printView is also stored on the activity, as btPrint.
   */
  private View printView;

  private View shopInfoView;

  private View homeView;

  private View shopListView;

  private View finishView;

  public SalesmanOrderFinishActivity_ViewBinding(final SalesmanOrderFinishActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // The print button is looked up once and then cast to Button, so the same view serves as the
    // btPrint field and as a click target. A view with this id that is not a Button throws.
    view = Utils.findRequiredView(source, R.id.bt_print, "field 'btPrint' and method 'onClick'");
    target.btPrint = Utils.castView(view, R.id.bt_print, "field 'btPrint'", Button.class);
    printView = view;
    // Debouncing stops a quick double tap from running onClick twice, which would, for example,
    // start printing or pop the activity stack a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_shop_info, "method 'onClick'");
    shopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_home, "method 'onClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_shop_list, "method 'onClick'");
    shopListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanOrderFinishActivity target = this.target;
    // A second call throws here instead of failing on the already-null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderCode = null;
    target.tvShopName = null;
    target.tvOrderTime = null;
    target.btPrint = null;
    target.ivTip = null;
    target.tvTip = null;

    // Removing each listener drops its reference to the activity, which the listener holds through
    // the captured target.
    printView.setOnClickListener(null);
    printView = null;
    shopInfoView.setOnClickListener(null);
    shopInfoView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    shopListView.setOnClickListener(null);
    shopListView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
