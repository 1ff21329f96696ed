/*
 * Binds CancelActivity to its inflated layout. The constructor looks up the checkbox and four
 * clickable views by id and routes each click to the activity's onClick; unbind clears those
 * references and listeners. Every view must exist in the source layout or the lookup fails. Unbind
 * may run only once, since a second call finds target null and throws. The four view fields exist
 * only so unbind can detach the listeners it attached.
 */
package cn.ralletec.common.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class CancelActivity_ViewBinding implements Unbinder {
    private CancelActivity target;

    private View viewPrivacyAgreement;
    private View viewTvCancel;
    private View viewBtCancel;
    private View viewBtClose;

    @UiThread
    public CancelActivity_ViewBinding(final CancelActivity target, View source) {
        this.target = target;


        // Fails with an error naming the field when the id is absent or the view is not a
        // CheckBox.
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onClick'");
        viewPrivacyAgreement = view;
        // The debouncing listener ignores repeat clicks until the main thread has handled the
        // previous one, so a rapid double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through so onClick can switch on its id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewTvCancel = view;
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
        // Copied to a local so the field can be nulled first while the steps below still reach the
        // activity.
        CancelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.cbCheck = null;


        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the activity reachable.
        viewPrivacyAgreement.setOnClickListener(null);
        viewPrivacyAgreement = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewBtCancel.setOnClickListener(null);
        viewBtCancel = null;
        viewBtClose.setOnClickListener(null);
        viewBtClose = null;
    }
}
