/*
 * Attaches BossHomeActivity's drawer, name label, sign entry, radio group and pager to the views
 * with those ids, and wires five views to click handlers. The toolbar's left button calls
 * onClickBar. The sign, logout, password and setting entries all call onClickView with the tapped
 * view, which switches on its id. Each clicked view is kept in its own field so unbind can remove
 * its listener. unbind nulls the activity's fields and these references, and throws if called
 * twice.
 */
package cn.ralletec.boss.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class BossHomeActivity_ViewBinding implements Unbinder {
    private BossHomeActivity target;

    private View signView;
    private View barView;
    private View logoutView;
    private View updatePasswordView;
    private View settingView;

    public BossHomeActivity_ViewBinding(final BossHomeActivity target, View source) {
        this.target = target;

        View view;
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.tvBossName = Utils.findRequiredViewAsType(source, R.id.tv_boss_name, "field 'tvBossName'", TextView.class);
        // ll_sign is looked up once and used both as the llSign field and as a click source.
        view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onClickView'");
        target.llSign = view;
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so onClickView can tell the entries apart by id.
                target.onClickView(p0);
            }
        });
        target.rgNavigation = Utils.findRequiredViewAsType(source, R.id.rg_navigation, "field 'rgNavigation'", RadioGroup.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClickBar'");
        barView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBar();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onClickView'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_update_password, "method 'onClickView'");
        updatePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClickView'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BossHomeActivity target = this.target;
        // target is cleared on the first unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
        target.tvBossName = null;
        target.llSign = null;
        target.rgNavigation = null;
        target.vpContent = null;

        // Removing each listener drops the reference to the activity that the view held through
        // it.
        signView.setOnClickListener(null);
        signView = null;
        barView.setOnClickListener(null);
        barView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        updatePasswordView.setOnClickListener(null);
        updatePasswordView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
