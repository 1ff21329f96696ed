package cn.ralletec.boss.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * Binds ArrearsInfoActivity's total and list views and the toolbar back button.
 */
public class ArrearsInfoActivity_ViewBinding implements Unbinder {
    private ArrearsInfoActivity target;

    private View viewBack;

    public ArrearsInfoActivity_ViewBinding(final ArrearsInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ArrearsInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotal = null;
        target.rvContent = null;
        target.srlContent = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
