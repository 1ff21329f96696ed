/*
 * View binder for CarApplyInfoActivity. The constructor looks up each required view by ID and
 * stores it in the activity's fields. It also attaches debounced click listeners: the accept and
 * cancel buttons both call onClick, and the print view calls onclickTvPrint. unbind clears those
 * fields and listeners and may run only once.
 */
package cn.ralletec.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class CarApplyInfoActivity_ViewBinding implements Unbinder {
  private CarApplyInfoActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View acceptButtonView;

  private View cancelButtonView;

  private View printButtonView;

  public CarApplyInfoActivity_ViewBinding(final CarApplyInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately if the ID is missing from the layout or the view has the
    // wrong type, rather than leaving a null field.
    target.applyInfoID = Utils.findRequiredViewAsType(source, R.id.apply_info_id, "field 'applyInfoID'", TextView.class);
    target.applyInfoTime = Utils.findRequiredViewAsType(source, R.id.apply_info_time, "field 'applyInfoTime'", TextView.class);
    target.applyInfoStatus = Utils.findRequiredViewAsType(source, R.id.apply_info_status, "field 'applyInfoStatus'", TextView.class);
    target.applyInfoRemark = Utils.findRequiredViewAsType(source, R.id.apply_info_remark, "field 'applyInfoRemark'", TextView.class);
    target.goodsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsListRecyclerView'", RecyclerView.class);
    // Accept and cancel share one onClick, which tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.accept_goods, "field 'acceptButton' and method 'onClick'");
    target.acceptButton = Utils.castView(view, R.id.accept_goods, "field 'acceptButton'", TextView.class);
    acceptButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_apply, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = Utils.castView(view, R.id.cancel_apply, "field 'cancelButton'", TextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The print view gets a listener but no field on the activity, so the activity cannot reach
    // that view directly.
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'onclickTvPrint'");
    printButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickTvPrint();
      }
    });
  }

  @Override
  public void unbind() {
    CarApplyInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyInfoID = null;
    target.applyInfoTime = null;
    target.applyInfoStatus = null;
    target.applyInfoRemark = null;
    target.goodsListRecyclerView = null;
    target.acceptButton = null;
    target.cancelButton = null;

    // Removing the listeners drops the anonymous classes' hold on the activity they call.
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    printButtonView.setOnClickListener(null);
    printButtonView = null;
  }
}
