/*
 * Connects BossStockWarningActivity to its layout. The constructor finds the two spinners, the
 * list and the refresh layout by id and assigns them to the activity's fields, then wires the
 * toolbar's back button to onClickBack(). unbind() nulls those fields and detaches the listener;
 * after that the activity's bound views are no longer reachable through it.
 */
package cn.ralletec.boss.activity;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class BossStockWarningActivity_ViewBinding implements Unbinder {
    private BossStockWarningActivity target;

    private View backView;

    public BossStockWarningActivity_ViewBinding(final BossStockWarningActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is absent or has another view
        // type.
        target.sSelectDepartment = Utils.findRequiredViewAsType(source, R.id.s_select_department, "field 'sSelectDepartment'", Spinner.class);
        target.sSelectPersonnel = Utils.findRequiredViewAsType(source, R.id.s_select_personnel, "field 'sSelectPersonnel'", Spinner.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClickBack'");
        backView = view;
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // so a double tap finishes the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        BossStockWarningActivity target = this.target;
        // The target is nulled first, so a second unbind() throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sSelectDepartment = null;
        target.sSelectPersonnel = null;
        target.rvContent = null;
        target.srlContent = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
