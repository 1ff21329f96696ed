/*
 * Wires four clickable views of the personnel fragment's layout to the fragment's onClick method,
 * and unhooks them later. The constructor looks up each id in the inflated source view and keeps
 * the view in a field. It then gives the view a debouncing listener that hands the tapped view to
 * the fragment. unbind goes back over the same four fields. The constructor runs once per inflated
 * view, and unbind may run at most once after it.
 */
package cn.ralletec.boss.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class BossPersonnelFragment_ViewBinding implements Unbinder {
  private BossPersonnelFragment target;

  /**
   * Each view field is kept only so unbind can reach the same view again and detach its listener.
   */
  private View staffView;

  private View salaryView;

  private View deptView;

  private View powersView;

  public BossPersonnelFragment_ViewBinding(final BossPersonnelFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without tv_personnel_list fails here at
    // bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.tv_personnel_list, "method 'onClick'");
    staffView = view;
    // The anonymous listener captures the constructor's final target parameter, not the field.
    // Nulling the field in unbind therefore does not release the fragment; removing the listener
    // does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment receives the tapped view and tells the four entries apart by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signature, "method 'onClick'");
    salaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_trace, "method 'onClick'");
    deptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_big_travel, "method 'onClick'");
    powersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a repeated unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    staffView.setOnClickListener(null);
    staffView = null;
    salaryView.setOnClickListener(null);
    salaryView = null;
    deptView.setOnClickListener(null);
    deptView = null;
    powersView.setOnClickListener(null);
    powersView = null;
  }
}
