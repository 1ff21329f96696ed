/*
 * Binds the detail screen's four text fields, goods list and two action buttons to
 * SalesmanCarportApplyInfoActivity. Taps on the confirm and cancel buttons go to its
 * onClick(View), and taps on the print view go to onclickTvPrint(). The constructor must get the
 * inflated root as source. unbind() clears every field it set and detaches each listener, and it
 * may run only once.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanCarportApplyInfoActivity_ViewBinding implements Unbinder {
  private SalesmanCarportApplyInfoActivity target;

  private View acceptButtonView;

  private View cancelButtonView;

  private View printView;

  public SalesmanCarportApplyInfoActivity_ViewBinding(final SalesmanCarportApplyInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.applyInfoID = Utils.findRequiredViewAsType(source, R.id.apply_info_id, "field 'applyInfoID'", TextView.class);
    target.applyInfoTime = Utils.findRequiredViewAsType(source, R.id.apply_info_time, "field 'applyInfoTime'", TextView.class);
    target.applyInfoStatus = Utils.findRequiredViewAsType(source, R.id.apply_info_status, "field 'applyInfoStatus'", TextView.class);
    target.applyInfoRemark = Utils.findRequiredViewAsType(source, R.id.apply_info_remark, "field 'applyInfoRemark'", TextView.class);
    target.goodsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.carport_apply_information_view, "field 'goodsListRecyclerView'", RecyclerView.class);
    // The confirm button is both a field and a click source, so one lookup feeds castView, which
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_goods_accept_finish, "field 'acceptButton' and method 'onClick'");
    target.acceptButton = Utils.castView(view, R.id.tv_goods_accept_finish, "field 'acceptButton'", TextView.class);
    acceptButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_refuse_finish, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = Utils.castView(view, R.id.tv_goods_refuse_finish, "field 'cancelButton'", TextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_print has no field on the activity; only its view is kept, so its listener can be
    // detached later.
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'onclickTvPrint'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickTvPrint();
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanCarportApplyInfoActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyInfoID = null;
    target.applyInfoTime = null;
    target.applyInfoStatus = null;
    target.applyInfoRemark = null;
    target.goodsListRecyclerView = null;
    target.acceptButton = null;
    target.cancelButton = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer reach it.
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    printView.setOnClickListener(null);
    printView = null;
  }
}
