/*
 * Connects SalesmanShopListActivity's ButterKnife fields and click methods to views found under
 * the given root. Each required view is looked up by id and assigned to its field. The filter and
 * search buttons get debouncing listeners that call onClickScreen and onClickSearch. unbind
 * reverses all of this once; a second call throws.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanShopListActivity_ViewBinding implements Unbinder {
    private SalesmanShopListActivity target;

    /**
     * Kept so unbind can detach the listeners.
     */
    private View screenGotoView;

    private View searchView;

    public SalesmanShopListActivity_ViewBinding(final SalesmanShopListActivity target, View source) {
        this.target = target;

        View view;
        // A missing view raises an error; the description string names the field it was meant for.
        target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_screen_goto, "field 'tvScreenGoto' and method 'onClickScreen'");
        target.tvScreenGoto = Utils.castView(view, R.id.tv_screen_goto, "field 'tvScreenGoto'", TextView.class);
        screenGotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickScreen();
            }
        });
        target.tvCondition1 = Utils.findRequiredViewAsType(source, R.id.tv_condition_1, "field 'tvCondition1'", TextView.class);
        target.tvCondition2 = Utils.findRequiredViewAsType(source, R.id.tv_condition_2, "field 'tvCondition2'", TextView.class);
        target.tvCondition3 = Utils.findRequiredViewAsType(source, R.id.tv_condition_3, "field 'tvCondition3'", TextView.class);
        // btn_search has no field, only a click listener.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickSearch'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch();
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanShopListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeat unbind hits the exception above.
        this.target = null;

        target.srlContent = null;
        target.tvScreenGoto = null;
        target.tvCondition1 = null;
        target.tvCondition2 = null;
        target.tvCondition3 = null;

        screenGotoView.setOnClickListener(null);
        screenGotoView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
