/*
 * Connects a SalesmanOrderCheckActivity to its layout. The constructor looks up each view by
 * resource id inside source and stores it in the activity's fields. It also attaches debounced
 * click listeners to the clear-remark icon and the submit button, and both forward to the
 * activity's onClick. unbind reverses this and may run only once.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.ralletec.R;

public class SalesmanOrderCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a second unbind is detected.
   */
  private SalesmanOrderCheckActivity target;

  /**
   * Kept only so unbind can remove the listener, because the activity has no field for this view.
   */
  private View clearRemarkView;

  private View submitOrderView;

  public SalesmanOrderCheckActivity_ViewBinding(final SalesmanOrderCheckActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view is not of the given type, so layout ids and field types must stay in step.
    target.orderCheckCustname = Utils.findRequiredViewAsType(source, R.id.order_check_custname, "field 'orderCheckCustname'", TextView.class);
    target.orderCheckTotal = Utils.findRequiredViewAsType(source, R.id.order_check_total, "field 'orderCheckTotal'", TextView.class);
    target.orderCheckGoodsRecyclerview = Utils.findRequiredViewAsType(source, R.id.order_check_goods_recyclerview, "field 'orderCheckGoodsRecyclerview'", RecyclerView.class);
    target.orderCheckPayway = Utils.findRequiredViewAsType(source, R.id.order_check_payway, "field 'orderCheckPayway'", Spinner.class);
    target.orderCheckPaystyle = Utils.findRequiredViewAsType(source, R.id.order_check_paystyle, "field 'orderCheckPaystyle'", Spinner.class);
    target.orderCheckDiscountView = Utils.findRequiredViewAsType(source, R.id.order_check_discount_view, "field 'orderCheckDiscountView'", LinearLayout.class);
    target.orderCheckDiscount = Utils.findRequiredViewAsType(source, R.id.order_check_discount, "field 'orderCheckDiscount'", EditText.class);
    target.orderCheckCollect = Utils.findRequiredViewAsType(source, R.id.order_check_collect, "field 'orderCheckCollect'", EditText.class);
    target.orderCheckRemark = Utils.findRequiredViewAsType(source, R.id.order_check_remark, "field 'orderCheckRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_remark, "method 'onClick'");
    clearRemarkView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a fast double tap
    // on submit reaches onClick once. Both listeners call the same handler, which must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_order_button, "method 'onClick'");
    submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanOrderCheckActivity target = this.target;
    // Guards against a second call, which would otherwise fail on the already-null view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderCheckCustname = null;
    target.orderCheckTotal = null;
    target.orderCheckGoodsRecyclerview = null;
    target.orderCheckPayway = null;
    target.orderCheckPaystyle = null;
    target.orderCheckDiscountView = null;
    target.orderCheckDiscount = null;
    target.orderCheckCollect = null;
    target.orderCheckRemark = null;

    clearRemarkView.setOnClickListener(null);
    clearRemarkView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
  }
}
