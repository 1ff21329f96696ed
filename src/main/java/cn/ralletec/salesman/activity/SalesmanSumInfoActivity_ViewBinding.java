/*
 * Attaches SalesmanSumInfoActivity's bound fields to its layout and releases them in unbind. The
 * constructor looks up six views by id and casts each one to its field type. Only the submit
 * button gets a DebouncingOnClickListener, which forwards taps to sumOrderEvent. That button is
 * also kept in a field so unbind can remove its listener after nulling the target's fields.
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

public class SalesmanSumInfoActivity_ViewBinding implements Unbinder {

  private SalesmanSumInfoActivity target;

  /**
   * Held only so unbind can remove the submit button's listener.
   */
  private View view2131231816;

  public SalesmanSumInfoActivity_ViewBinding(final SalesmanSumInfoActivity target, View source) {
    this.target = target;

    View view;
    target.sumName = Utils.findRequiredViewAsType(source, R.id.sum_name, "field 'sumName'", TextView.class);
    target.sumBeginTime = Utils.findRequiredViewAsType(source, R.id.sum_begin_time, "field 'sumBeginTime'", TextView.class);
    target.sumEndTime = Utils.findRequiredViewAsType(source, R.id.sum_end_time, "field 'sumEndTime'", TextView.class);
    target.sumRemark = Utils.findRequiredViewAsType(source, R.id.sum_remark, "field 'sumRemark'", TextView.class);
    target.sumGoodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.sum_goods_recyclerView, "field 'sumGoodsRecyclerView'", RecyclerView.class);
    // The error text for a missing view names both the field and sumOrderEvent, because this one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.sum_add_submit, "field 'sumAddSubmit' and method 'sumOrderEvent'");
    target.sumAddSubmit = Utils.castView(view, R.id.sum_add_submit, "field 'sumAddSubmit'", Button.class);
    view2131231816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sumOrderEvent();
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanSumInfoActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sumName = null;
    target.sumBeginTime = null;
    target.sumEndTime = null;
    target.sumRemark = null;
    target.sumGoodsRecyclerView = null;
    target.sumAddSubmit = null;

    // Detaching the listener drops its reference to the former target.
    view2131231816.setOnClickListener(null);
    view2131231816 = null;
  }
}
