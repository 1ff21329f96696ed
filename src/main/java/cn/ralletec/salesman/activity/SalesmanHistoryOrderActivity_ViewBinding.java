package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * Binds the date fields and the order list, and routes the two date views and the search button
 * to their handlers.
 */
public class SalesmanHistoryOrderActivity_ViewBinding implements Unbinder {
    private SalesmanHistoryOrderActivity target;

    private View startView;
    private View endView;
    private View searchView;

    public SalesmanHistoryOrderActivity_ViewBinding(final SalesmanHistoryOrderActivity target, View source) {
        this.target = target;

        View view;
        target.historyOrderStartTimeView = Utils.findRequiredViewAsType(source, R.id.history_order_start_time_view, "field 'historyOrderStartTimeView'", TextView.class);
        target.historyOrderEndTimeView = Utils.findRequiredViewAsType(source, R.id.history_order_end_time_view, "field 'historyOrderEndTimeView'", TextView.class);
        target.historyOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_order_recycler_view, "field 'historyOrderRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.history_order_start_view, "method 'selectBeginDateEvent'");
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectBeginDateEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.history_order_end_view, "method 'selectEndDateEvent'");
        endView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectEndDateEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.history_order_search_button, "method 'searchOrders'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchOrders();
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanHistoryOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.historyOrderStartTimeView = null;
        target.historyOrderEndTimeView = null;
        target.historyOrderRecyclerView = null;

        startView.setOnClickListener(null);
        startView = null;
        endView.setOnClickListener(null);
        endView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
