/*
 * Writes the pager and tab layout of TodayOutStockFragment straight into its fields, and nulls
 * them on unbind. Each lookup requires the id to be present and the view to be of the stated
 * class, and throws otherwise. A second unbind throws because target is already cleared.
 */
package cn.ralletec.boss.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralletec.R;

import com.google.android.material.tabs.TabLayout;

public class TodayOutStockFragment_ViewBinding implements Unbinder {
  private TodayOutStockFragment target;

  public TodayOutStockFragment_ViewBinding(TodayOutStockFragment target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tlType = Utils.findRequiredViewAsType(source, R.id.tl_type, "field 'tlType'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local so the fragment's views can still be cleared after
    // this.target is set to null.
    TodayOutStockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tlType = null;
  }
}
