/*
 * Binds rvContent into SalesmanWorkListActivity and sends taps on the toolbar's right icon to
 * onClickRitht through a debouncing listener. unbind clears the field and the listener and throws
 * if called twice.
 */
package cn.ralletec.salesman.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanWorkListActivity_ViewBinding implements Unbinder {
    private SalesmanWorkListActivity target;

    private View toolbarRightView;

    public SalesmanWorkListActivity_ViewBinding(final SalesmanWorkListActivity target, View source) {
        this.target = target;

        View view;
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        // This view gets no field in the activity; it is kept here only so unbind can detach the
        // listener.
        view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onClickRitht'");
        toolbarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRitht();
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanWorkListActivity target = this.target;
        // A second call throws, because this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;

        toolbarRightView.setOnClickListener(null);
        toolbarRightView = null;
    }
}
