/*
 * Connects the deposit list screen's layout to its activity. The constructor finds the
 * pull-to-refresh frame, the recycler view and the add button in the given root view and writes
 * them into the activity's fields. Clicks on the add button go through a debounced listener to
 * addNewDepositEvent. unbind clears those fields and detaches the listener, and may run only once.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.common.cptr.PtrClassicFrameLayout;
import cn.ralletec.R;

public class SalesmanDepositListActivity_ViewBinding implements Unbinder {
    private SalesmanDepositListActivity target;

    /**
     * Kept here so unbind can still reach the add button and remove its listener after the
     * activity's field has been cleared.
     */
    private View depositListAddSubmitView;

    public SalesmanDepositListActivity_ViewBinding(SalesmanDepositListActivity target, View source) {
        this.target = target;

        View view;
        target.depositListPtrView = Utils.findRequiredViewAsType(source, R.id.deposit_list_ptr_view, "field 'depositListPtrView'", PtrClassicFrameLayout.class);
        target.depositListRecyclerView = Utils.findRequiredViewAsType(source, R.id.deposit_list_recyclerView, "field 'depositListRecyclerView'", RecyclerView.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for the error raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.deposit_list_add_submit, "field 'depositListAddSubmit' and method 'addNewDepositEvent'");
        target.depositListAddSubmit = Utils.castView(view, R.id.deposit_list_add_submit, "field 'depositListAddSubmit'", Button.class);
        depositListAddSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addNewDepositEvent();
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanDepositListActivity target = this.target;
        // The first unbind sets target to null, so a second call lands here and throws instead of
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.depositListPtrView = null;
        target.depositListRecyclerView = null;
        target.depositListAddSubmit = null;

        depositListAddSubmitView.setOnClickListener(null);
        depositListAddSubmitView = null;
    }
}
