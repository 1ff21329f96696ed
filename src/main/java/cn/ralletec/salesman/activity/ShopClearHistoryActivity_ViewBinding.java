/*
 * Binds rvContent into ShopClearHistoryActivity and sends taps on the back icon to onClickBack
 * through a debouncing listener. unbind clears both and throws if called a second time.
 */
package cn.ralletec.salesman.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class ShopClearHistoryActivity_ViewBinding implements Unbinder {
    private ShopClearHistoryActivity target;

    private View backView;

    public ShopClearHistoryActivity_ViewBinding(final ShopClearHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        // The back icon has no field; the view is kept here only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ShopClearHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw.
        this.target = null;

        target.rvContent = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
