/*
 * Looks up the swipe layout, recycler view and two total labels of TodaySaleFragment, writes them
 * into its fields, and nulls them on unbind. Every lookup requires the id and the stated view
 * class, and otherwise throws with the quoted field name in the message. unbind may run only once;
 * a second call throws IllegalStateException.
 */
package cn.ralletec.boss.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class TodaySaleFragment_ViewBinding implements Unbinder {
  private TodaySaleFragment target;

  public TodaySaleFragment_ViewBinding(TodaySaleFragment target, View source) {
    this.target = target;

    // The fields are written directly, so they must stay non-private in the fragment, and this
    // class must stay in the same package.
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvSaleTotal = Utils.findRequiredViewAsType(source, R.id.tv_sale_total, "field 'tvSaleTotal'", TextView.class);
    target.tvGetTotal = Utils.findRequiredViewAsType(source, R.id.tv_get_total, "field 'tvGetTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null, which is what arms
    // the guard for later calls.
    TodaySaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlContent = null;
    target.rvContent = null;
    target.tvSaleTotal = null;
    target.tvGetTotal = null;
  }
}
