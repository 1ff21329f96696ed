/*
 * View binder for CarApplyListActivity. It fills the refresh layout, list and count text fields
 * from their required IDs, and unbind sets them back to null. It attaches no click listeners,
 * because row taps reach the activity through its adapter callback.
 */
package cn.ralletec.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class CarApplyListActivity_ViewBinding implements Unbinder {
  private CarApplyListActivity target;

  public CarApplyListActivity_ViewBinding(CarApplyListActivity target, View source) {
    this.target = target;

    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shopnum, "field 'tvShopNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CarApplyListActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlContent = null;
    target.rvContent = null;
    target.tvShopNum = null;
  }
}
