/*
 * Connects BossPreDepositActivity's two spinners, list and refresh layout to the views with the
 * matching ids under the given root, and routes taps on the toolbar's left button to onClickBack.
 * The constructor fills the activity's fields and keeps the clicked view so unbind can remove its
 * listener. unbind clears all of these references and may run only once.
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

public class BossPreDepositActivity_ViewBinding implements Unbinder {
    private BossPreDepositActivity target;

    private View backView;

    public BossPreDepositActivity_ViewBinding(final BossPreDepositActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // has another type.
        target.sSelectDepartment = Utils.findRequiredViewAsType(source, R.id.s_select_department, "field 'sSelectDepartment'", Spinner.class);
        target.sSelectPersonnel = Utils.findRequiredViewAsType(source, R.id.s_select_personnel, "field 'sSelectPersonnel'", Spinner.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClickBack'");
        backView = view;
        // The debouncing listener collapses rapid repeat taps into a single onClickBack call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        BossPreDepositActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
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
