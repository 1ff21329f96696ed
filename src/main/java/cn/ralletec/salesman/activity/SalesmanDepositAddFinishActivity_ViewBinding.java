/*
 * Connects the finish activity's three text views to its fields and sends clicks from its four
 * navigation views to the one onClick method. onClick tells the buttons apart by view id. Each
 * clickable view is kept in a field so that unbind can remove its listener. unbind clears the
 * bound fields and listeners and throws if it is called a second time.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanDepositAddFinishActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared and makes a repeated unbind
     * throw.
     */
    private SalesmanDepositAddFinishActivity target;

    /**
     * Each of these four views is kept only so unbind can detach its listener.
     */
    private View depositListView;

    private View shopInfoView;

    private View shopListView;

    private View homeView;

    public SalesmanDepositAddFinishActivity_ViewBinding(final SalesmanDepositAddFinishActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception if the id is missing from the layout or the
        // view has the wrong type.
        target.activityName = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activityName'", TextView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        // These views are not stored in the activity; they are only given listeners, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.deposit_list, "method 'onClick'");
        depositListView = view;
        // The debouncing listener ignores repeat clicks that arrive before the first click is
        // handled, so one tap starts only one new screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing the clicked view lets onClick choose the destination by comparing ids.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_info, "method 'onClick'");
        shopInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_list, "method 'onClick'");
        shopListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home, "method 'onClick'");
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanDepositAddFinishActivity target = this.target;
        // The check runs before anything is cleared, so a failed second call leaves nothing half
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityName = null;
        target.shopName = null;
        target.orderTime = null;

        // Removing the listeners stops them from holding a reference to the target after unbind.
        depositListView.setOnClickListener(null);
        depositListView = null;
        shopInfoView.setOnClickListener(null);
        shopInfoView = null;
        shopListView.setOnClickListener(null);
        shopListView = null;
        homeView.setOnClickListener(null);
        homeView = null;
    }
}
