/*
 * Assigns the swipe layout, expandable list and total text view of TodayOutStockItemFragment from
 * its inflated layout, and clears them on unbind. Each lookup throws if the id is missing or the
 * view is not of the stated class. The fragment's fields are non-private and this class is in the
 * same package, so it can write them directly.
 */
package cn.ralletec.boss.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class TodayOutStockItemFragment_ViewBinding implements Unbinder {
  private TodayOutStockItemFragment target;

  public TodayOutStockItemFragment_ViewBinding(TodayOutStockItemFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message if the lookup fails.
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
    target.elvContent = Utils.findRequiredViewAsType(source, R.id.elv_content, "field 'elvContent'", ExpandableListView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayOutStockItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind hits the guard above
    // and throws.
    this.target = null;

    target.srlContent = null;
    target.elvContent = null;
    target.tvTotal = null;
  }
}
