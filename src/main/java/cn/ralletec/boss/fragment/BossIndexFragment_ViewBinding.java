/*
 * Binds BossIndexFragment's views and click handlers to a given view tree and releases them on
 * unbind. The constructor assigns each @BindView field through a typed required lookup, attaches a
 * debouncing listener to each click target, and builds the tvToday array last. Views that are both
 * a field and a click target are looked up once and then cast. unbind clears the fragment's
 * fields, then detaches and drops every listener view, and may be called only once.
 */
package cn.ralletec.boss.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;
import cn.ralletec.common.widget.NotificationImage;

public class BossIndexFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the binding as already cleared.
     */
    private BossIndexFragment target;

    /**
     * These are the thirteen click-target views, held only so unbind can remove their listeners.
     */
    private View viewCj;
    private View viewQiankuan;
    private View viewQk;
    private View viewSl;
    private View viewLoudianWarning;
    private View viewYucunkuan;
    private View viewYqqk;
    private View viewBaifang;
    private View viewAddShop;
    private View viewShop;
    private View viewChenlie;
    private View viewKucunWarning;
    private View viewXs;

    public BossIndexFragment_ViewBinding(final BossIndexFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted string names the field in that error.
        target.niLoudian = Utils.findRequiredViewAsType(source, R.id.ni_loudian, "field 'niLoudian'", NotificationImage.class);
        target.niQiankuan = Utils.findRequiredViewAsType(source, R.id.ni_qiankuan, "field 'niQiankuan'", NotificationImage.class);
        target.niKucun = Utils.findRequiredViewAsType(source, R.id.ni_kucun, "field 'niKucun'", NotificationImage.class);
        // The swipe layout and radio group are fields only here; their listeners are attached by
        // the fragment's initView.
        target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
        target.rgDateNavigation = Utils.findRequiredViewAsType(source, R.id.rg_date_navigation, "field 'rgDateNavigation'", RadioGroup.class);
        target.tvBaifang = Utils.findRequiredViewAsType(source, R.id.tv_baifang, "field 'tvBaifang'", TextView.class);
        target.tvTotalShop = Utils.findRequiredViewAsType(source, R.id.tv_total_shop, "field 'tvTotalShop'", TextView.class);
        target.tvXinjian = Utils.findRequiredViewAsType(source, R.id.tv_xinjian, "field 'tvXinjian'", TextView.class);
        target.tvChengjiao = Utils.findRequiredViewAsType(source, R.id.tv_chengjiao, "field 'tvChengjiao'", TextView.class);
        target.tvXiaoshou = Utils.findRequiredViewAsType(source, R.id.tv_xiaoshou, "field 'tvXiaoshou'", TextView.class);
        target.tvQingqian = Utils.findRequiredViewAsType(source, R.id.tv_qingqian, "field 'tvQingqian'", TextView.class);
        target.tvShishou = Utils.findRequiredViewAsType(source, R.id.tv_shishou, "field 'tvShishou'", TextView.class);
        // The view is looked up once for both uses: castView checks that it is a TextView for the
        // field, and the same view receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_qiankuan, "field 'tvQiankuan' and method 'onClickQK'");
        target.tvQiankuan = Utils.castView(view, R.id.tv_qiankuan, "field 'tvQiankuan'", TextView.class);
        viewQiankuan = view;
        // The listener is debounced so a quick double tap opens the detail screen only once. It
        // calls the fragment method without the view, matching onClickQK's empty signature.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickQK();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yucunkuan, "field 'tvYucunkuan' and method 'onClickYCK'");
        target.tvYucunkuan = Utils.castView(view, R.id.tv_yucunkuan, "field 'tvYucunkuan'", TextView.class);
        viewYucunkuan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickYCK();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chenlie, "field 'tvChenlie' and method 'onClickCL'");
        target.tvChenlie = Utils.castView(view, R.id.tv_chenlie, "field 'tvChenlie'", TextView.class);
        viewChenlie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCL();
            }
        });
        // Views bound only for a click have no fragment field, so only this binding's own field
        // refers to them.
        view = Utils.findRequiredView(source, R.id.tv_loudian_warning, "method 'onClickLD'");
        viewLoudianWarning = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLD();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yqqk, "method 'onClickYjQk'");
        viewYqqk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickYjQk();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kucun_warning, "method 'onClickKC'");
        viewKucunWarning = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickKC();
            }
        });
        // Each of the seven onClickBF targets gets its own listener, and each passes the clicked
        // view so the fragment can choose the activity by its id.
        view = Utils.findRequiredView(source, R.id.cl_baifang, "method 'onClickBF'");
        viewBaifang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBF(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_shop, "method 'onClickBF'");
        viewAddShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBF(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cj, "method 'onClickBF'");
        viewCj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBF(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xs, "method 'onClickBF'");
        viewXs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBF(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qk, "method 'onClickBF'");
        viewQk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBF(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sl, "method 'onClickBF'");
        viewSl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBF(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop, "method 'onClickBF'");
        viewShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBF(v);
            }
        });
        // The labels follow the order in @BindViews. All six are required lookups, so
        // arrayFilteringNull never drops one and tvToday always has six entries.
        target.tvToday = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_baifang_label, "field 'tvToday'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_xiaoshou_label, "field 'tvToday'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_chengjiao_label, "field 'tvToday'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_qingqian_label, "field 'tvToday'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_shishou_label, "field 'tvToday'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_jiaofei_label, "field 'tvToday'", TextView.class));
    }

    @Override
    public void unbind() {
        // target is read into a local first so the fragment's fields can still be cleared after
        // this.target is nulled; the null check makes a second unbind throw.
        BossIndexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the fragment's view fields stops it from holding the old view tree, and any
        // dereference of them after unbind throws NullPointerException.
        target.niLoudian = null;
        target.niQiankuan = null;
        target.niKucun = null;
        target.srlContent = null;
        target.rgDateNavigation = null;
        target.tvBaifang = null;
        target.tvTotalShop = null;
        target.tvXinjian = null;
        target.tvChengjiao = null;
        target.tvXiaoshou = null;
        target.tvQingqian = null;
        target.tvShishou = null;
        target.tvQiankuan = null;
        target.tvYucunkuan = null;
        target.tvChenlie = null;
        target.tvToday = null;

        // Each listener is removed before its field is dropped, so the views no longer call back
        // into the fragment.
        viewQiankuan.setOnClickListener(null);
        viewQiankuan = null;
        viewYucunkuan.setOnClickListener(null);
        viewYucunkuan = null;
        viewChenlie.setOnClickListener(null);
        viewChenlie = null;
        viewLoudianWarning.setOnClickListener(null);
        viewLoudianWarning = null;
        viewYqqk.setOnClickListener(null);
        viewYqqk = null;
        viewKucunWarning.setOnClickListener(null);
        viewKucunWarning = null;
        viewBaifang.setOnClickListener(null);
        viewBaifang = null;
        viewAddShop.setOnClickListener(null);
        viewAddShop = null;
        viewCj.setOnClickListener(null);
        viewCj = null;
        viewXs.setOnClickListener(null);
        viewXs = null;
        viewQk.setOnClickListener(null);
        viewQk = null;
        viewSl.setOnClickListener(null);
        viewSl = null;
        viewShop.setOnClickListener(null);
        viewShop = null;
    }
}
