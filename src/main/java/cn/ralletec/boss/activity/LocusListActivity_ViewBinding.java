/*
 * Connects LocusListActivity to its layout. The constructor finds each required view by id in the
 * source view, stores it in the activity's fields, and wires four clickable views to the
 * activity's click methods. unbind removes those links again. The clickable views are also kept in
 * this object's own fields, because unbind must clear their listeners even after the activity's
 * fields are set to null.
 */
package cn.ralletec.boss.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

import com.amap.api.maps2d.MapView;

public class LocusListActivity_ViewBinding implements Unbinder {
  private LocusListActivity target;

  private View viewBegin;

  private View viewEnd;

  private View viewBack;

  private View viewTime;

  /**
   * Each findRequired call throws when the id is missing from source. The description text names
   * the field or method that needed the view.
   */
  public LocusListActivity_ViewBinding(final LocusListActivity target, View source) {
    this.target = target;

    View view;
    target.mvGd = Utils.findRequiredViewAsType(source, R.id.mv_gd, "field 'mvGd'", MapView.class);
    // tv_begin is both a bound field and a click target, so it is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_begin, "field 'tvBegin' and method 'onClickBegin'");
    target.tvBegin = Utils.castView(view, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    viewBegin = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, then passes it to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBegin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onClickEnd'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    viewEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnd();
      }
    });
    target.sSelectDepartment = Utils.findRequiredViewAsType(source, R.id.s_select_department, "field 'sSelectDepartment'", Spinner.class);
    target.sSelectPersonnel = Utils.findRequiredViewAsType(source, R.id.s_select_personnel, "field 'sSelectPersonnel'", Spinner.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
    // rl_left has no field in the activity. It is looked up only to attach onClickBack.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onClickTime'");
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
  }

  /**
   * This object can be unbound only once. A second call finds target null and throws.
   */
  @Override
  public void unbind() {
    LocusListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvGd = null;
    target.tvBegin = null;
    target.tvEnd = null;
    target.sSelectDepartment = null;
    target.sSelectPersonnel = null;
    target.rvContent = null;
    target.srlContent = null;

    // Each stored click view loses its listener, so the listener no longer holds this activity
    // after unbinding.
    viewBegin.setOnClickListener(null);
    viewBegin = null;
    viewEnd.setOnClickListener(null);
    viewEnd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
  }
}
