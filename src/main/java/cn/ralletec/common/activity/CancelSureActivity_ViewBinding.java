/*
 * Wires CancelSureActivity's three clickable views to its onClick and clears them again in unbind.
 * Each view is required in the source layout. unbind nulls target first and throws if the bindings
 * were already cleared, so it may run once per binding. No fields on the activity are bound, only
 * click listeners, so unbind has only listeners to remove.
 */
package cn.ralletec.common.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class CancelSureActivity_ViewBinding implements Unbinder {
    private CancelSureActivity target;

    private View viewTvCancel;
    private View viewBtCancel;
    private View viewBtClose;

    @UiThread
    public CancelSureActivity_ViewBinding(final CancelSureActivity target, View source) {
        this.target = target;


        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewTvCancel = view;
        // The debouncing listener ignores a repeat click until the main thread has handled the
        // previous one, so a rapid double tap on confirm sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onClick'");
        viewBtCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_close, "method 'onClick'");
        viewBtClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelSureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;




        // Detaching the listeners releases the anonymous classes that capture the activity.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewBtCancel.setOnClickListener(null);
        viewBtCancel = null;
        viewBtClose.setOnClickListener(null);
        viewBtClose = null;
    }
}
