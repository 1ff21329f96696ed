package cn.ralletec.boss.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * Binds the report web view and the toolbar back button.
 */
public class BossWebHomeActivity_ViewBinding implements Unbinder {
    private BossWebHomeActivity target;

    private View viewBack;

    public BossWebHomeActivity_ViewBinding(final BossWebHomeActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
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
        BossWebHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
