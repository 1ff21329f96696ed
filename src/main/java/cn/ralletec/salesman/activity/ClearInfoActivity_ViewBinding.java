/*
 * Connects ClearInfoActivity to its layout: it looks up each annotated view in the source view,
 * stores it in the activity's fields, and routes the cancel and submit clicks to onClickCancel and
 * onClickSubmit. unbind reverses this once, clearing the fields and click listeners.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class ClearInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then sees null and throws.
     */
    private ClearInfoActivity target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View viewCancel;
    private View viewSubmit;

    public ClearInfoActivity_ViewBinding(final ClearInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the ID is missing from the layout or the view has
        // another type, so a layout change shows up as soon as the binding runs.
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvArrearsPrice = Utils.findRequiredViewAsType(source, R.id.tv_arrears_price, "field 'tvArrearsPrice'", TextView.class);
        target.tvArrearsTime = Utils.findRequiredViewAsType(source, R.id.tv_arrears_time, "field 'tvArrearsTime'", TextView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.tvClearPrice = Utils.findRequiredViewAsType(source, R.id.tv_clear_price, "field 'tvClearPrice'", TextView.class);
        target.etClearPrice = Utils.findRequiredViewAsType(source, R.id.et_clear_price, "field 'etClearPrice'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        viewCancel = view;
        // The debouncing listener merges rapid repeated taps, so one burst of taps on cancel calls
        // finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
        // The submit view is looked up by the same raw resource ID as the @OnClick on
        // onClickSubmit; the two must stay equal.
        view = Utils.findRequiredView(source, 2131232005, "method 'onClickSubmit'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        ClearInfoActivity target = this.target;
        // Guards against a second unbind, since this.target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShopName = null;
        target.tvOrderPrice = null;
        target.tvOrderTime = null;
        target.tvArrearsPrice = null;
        target.tvArrearsTime = null;
        target.spinner = null;
        target.tvClearPrice = null;
        target.etClearPrice = null;
        target.etRemark = null;

        // Detaching the listeners stops the views from calling into the finished activity.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
