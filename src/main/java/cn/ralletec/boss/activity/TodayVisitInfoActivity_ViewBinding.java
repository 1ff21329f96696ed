/*
 * Connects TodayVisitInfoActivity to its layout. It fills the text, refresh and list fields by id
 * and forwards clicks on the two toolbar views to onClickBack and onClickRitht, keeping those
 * views so unbind can remove the listeners. unbind clears the fields and listeners once and throws
 * if called again.
 */
package cn.ralletec.boss.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import cn.ralletec.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TodayVisitInfoActivity_ViewBinding implements Unbinder {
    private TodayVisitInfoActivity target;

    private View viewBack;
    /**
     * Held only so unbind can clear the toolbar listeners, because the activity has no fields for
     * these views.
     */
    private View viewRight;

    public TodayVisitInfoActivity_ViewBinding(final TodayVisitInfoActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws here with the quoted description, so the layout must contain all
        // five ids used in this constructor.
        target.tvTopInfo = Utils.findRequiredViewAsType(source, R.id.tv_top_info, "field 'tvTopInfo'", TextView.class);
        target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onClickRitht'");
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRitht();
            }
        });
    }

    @Override
    public void unbind() {
        TodayVisitInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.tvTopInfo = null;
        target.srlContent = null;
        target.rvContent = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
    }
}
