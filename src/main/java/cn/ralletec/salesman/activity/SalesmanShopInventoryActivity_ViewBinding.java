/*
 * Connects SalesmanShopInventoryActivity to its layout: it assigns the required RecyclerView mRv
 * and forwards debounced clicks on SubmitButton to the activity's onClick; unbind clears both and
 * throws if called a second time.
 */
package cn.ralletec.salesman.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanShopInventoryActivity_ViewBinding implements Unbinder {
    private SalesmanShopInventoryActivity target;

    private View viewSubmit;

    public SalesmanShopInventoryActivity_ViewBinding(SalesmanShopInventoryActivity target, View source) {
        this.target = target;

        View view;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.SubmitButton, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanShopInventoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;

        // Removing the listener drops its captured reference to the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
