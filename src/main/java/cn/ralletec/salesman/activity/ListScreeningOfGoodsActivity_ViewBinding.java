/*
 * Connects ListScreeningOfGoodsActivity to its layout by looking up the tab strip and pager and
 * routing the cancel and confirm clicks to their handlers. unbind may run only once.
 */
package cn.ralletec.salesman.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

import com.google.android.material.tabs.TabLayout;

public class ListScreeningOfGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private ListScreeningOfGoodsActivity target;

    private View viewCancel;
    private View viewOk;

    public ListScreeningOfGoodsActivity_ViewBinding(final ListScreeningOfGoodsActivity target, View source) {
        this.target = target;

        View view;
        target.tlType = Utils.findRequiredViewAsType(source, R.id.tl_type, "field 'tlType'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        // Both click views are looked up by raw resource IDs that must match the activity's
        // @OnClick values; the lookup fails if a view is missing.
        view = Utils.findRequiredView(source, 2131230832, "method 'onClickTvCancel'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTvCancel();
            }
        });
        view = Utils.findRequiredView(source, 2131230836, "method 'onClickTvOk'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTvOk();
            }
        });
    }

    @Override
    public void unbind() {
        ListScreeningOfGoodsActivity target = this.target;
        // Detects a repeated unbind before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlType = null;
        target.vpContent = null;

        // Removing the listeners stops the views from calling the finished activity.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
