/*
 * Connects BossShopListActivity to its layout. The constructor finds the search box, the refresh
 * layout and the list by id and assigns them to the activity's fields. It then attaches click
 * listeners to the two toolbar buttons that call onClickBack() and onClickSX(). unbind() reverses
 * all of this.
 */
package cn.ralletec.boss.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class BossShopListActivity_ViewBinding implements Unbinder {
    private BossShopListActivity target;

    /**
     * Kept only so unbind() can detach their click listeners.
     */
    private View backView;
    private View filterView;

    public BossShopListActivity_ViewBinding(final BossShopListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is absent or has another view
        // type.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClickBack'");
        backView = view;
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // so a double tap runs the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onClickSX'");
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSX();
            }
        });
    }

    @Override
    public void unbind() {
        BossShopListActivity target = this.target;
        // The target is nulled first, so a second unbind() throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.srlContent = null;
        target.rvContent = null;

        backView.setOnClickListener(null);
        backView = null;
        filterView.setOnClickListener(null);
        filterView = null;
    }
}
