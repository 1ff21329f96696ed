/*
 * Binds the WebView field and the close button's click to PrivacyAgreementActivity.onClick. unbind
 * nulls the field, removes the listener, and throws if called again.
 */
package cn.ralletec.common.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class PrivacyAgreementActivity_ViewBinding implements Unbinder {
    private PrivacyAgreementActivity target;

    private View viewBtClose;

    @UiThread
    public PrivacyAgreementActivity_ViewBinding(final PrivacyAgreementActivity target, View source) {
        this.target = target;


        // Required: a layout without this id, or with a different view type there, fails here.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_close, "method 'onClick'");
        viewBtClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // onClick takes no argument, so the clicked view is not passed on.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyAgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.webView = null;


        viewBtClose.setOnClickListener(null);
        viewBtClose = null;
    }
}
