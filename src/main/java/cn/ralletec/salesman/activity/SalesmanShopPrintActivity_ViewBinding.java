package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * Binds the date and total fields, and routes the two date views and the print button to their
 * handlers.
 */
public class SalesmanShopPrintActivity_ViewBinding implements Unbinder {
    private SalesmanShopPrintActivity target;

    private View startView;
    private View endView;
    private View submitView;

    public SalesmanShopPrintActivity_ViewBinding(final SalesmanShopPrintActivity target, View source) {
        this.target = target;

        View view;
        target.shopPrintStartTimeView = Utils.findRequiredViewAsType(source, R.id.shop_print_start_time_view, "field 'shopPrintStartTimeView'", TextView.class);
        target.shopPrintEndTimeView = Utils.findRequiredViewAsType(source, R.id.shop_print_end_time_view, "field 'shopPrintEndTimeView'", TextView.class);
        target.shopPrintTotalView = Utils.findRequiredViewAsType(source, R.id.shop_print_total_view, "field 'shopPrintTotalView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shop_print_start_view, "method 'selectBeginDateEvent'");
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectBeginDateEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_print_end_view, "method 'selectEndDateEvent'");
        endView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectEndDateEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_print_submit, "method 'printSummary'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.printSummary();
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanShopPrintActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopPrintStartTimeView = null;
        target.shopPrintEndTimeView = null;
        target.shopPrintTotalView = null;

        startView.setOnClickListener(null);
        startView = null;
        endView.setOnClickListener(null);
        endView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
