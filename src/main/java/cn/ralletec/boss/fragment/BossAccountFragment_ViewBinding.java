/*
 * Wires the four account menu views of BossAccountFragment to its onClick and undoes that wiring
 * on unbind. The constructor looks up each required view in source, keeps it in a field and
 * attaches a debouncing listener that forwards the clicked view. unbind must come after
 * construction and may run only once.
 */
package cn.ralletec.boss.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class BossAccountFragment_ViewBinding implements Unbinder {
    private BossAccountFragment target;

    /**
     * These views are kept only so unbind can detach their listeners, because the fragment itself
     * holds no field for them.
     */
    private View viewCollect;
    private View viewCompanyCost;
    private View viewFactoryCost;
    private View viewCostSummary;

    public BossAccountFragment_ViewBinding(final BossAccountFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so the layout must contain all
        // four views.
        view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onClick'");
        viewCollect = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap opens one page rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so that onClick can pick the page by its id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_company_cost, "method 'onClick'");
        viewCompanyCost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_factory_cost, "method 'onClick'");
        viewFactoryCost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cost_summary, "method 'onClick'");
        viewCostSummary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails loudly instead of dereferencing view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewCompanyCost.setOnClickListener(null);
        viewCompanyCost = null;
        viewFactoryCost.setOnClickListener(null);
        viewFactoryCost = null;
        viewCostSummary.setOnClickListener(null);
        viewCostSummary = null;
    }
}
