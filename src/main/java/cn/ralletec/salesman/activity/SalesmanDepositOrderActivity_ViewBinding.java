/*
 * Binds the deposit order screen's views into SalesmanDepositOrderActivity and wires its three
 * clickable views. Both goods-picker buttons call onClick with the clicked view, so that one
 * method can switch on the view id, while the submit view calls submitEvent. Each clickable view
 * is also stored here so unbind can detach its listener. Construction needs every listed id to be
 * present in source; unbind clears every bound field, drops the stored views and may be called
 * only once.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanDepositOrderActivity_ViewBinding implements Unbinder {
    private SalesmanDepositOrderActivity target;

    /**
     * These three fields keep the clickable views so unbind can still remove their listeners after
     * the target's own fields have been nulled.
     */
    private View goodsButtonView;
    private View giveGoodsButtonView;
    private View submitView;

    public SalesmanDepositOrderActivity_ViewBinding(SalesmanDepositOrderActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup: the view is found once, cast into the target field,
        // saved above and given a debounced listener.
        View view;
        target.depositOrderName = Utils.findRequiredViewAsType(source, R.id.deposit_order_name, "field 'depositOrderName'", TextView.class);
        target.depositOrderBalance = Utils.findRequiredViewAsType(source, R.id.deposit_order_balance, "field 'depositOrderBalance'", TextView.class);
        target.depositOrderRemark = Utils.findRequiredViewAsType(source, R.id.deposit_order_remark, "field 'depositOrderRemark'", TextView.class);
        target.depositOrderActivityGoodsList = Utils.findRequiredViewAsType(source, R.id.deposit_order_activity_goods_list, "field 'depositOrderActivityGoodsList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.deposit_order_activity_goods_button, "field 'depositOrderActivityGoodsButton' and method 'onClick'");
        target.depositOrderActivityGoodsButton = Utils.castView(view, R.id.deposit_order_activity_goods_button, "field 'depositOrderActivityGoodsButton'", TextView.class);
        goodsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view along so the shared onClick can tell the two buttons
                // apart by id.
                target.onClick(p0);
            }
        });
        target.depositOrderGiveGoodsList = Utils.findRequiredViewAsType(source, R.id.deposit_order_give_goods_list, "field 'depositOrderGiveGoodsList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.deposit_order_give_goods_button, "field 'depositOrderGiveGoodsButton' and method 'onClick'");
        target.depositOrderGiveGoodsButton = Utils.castView(view, R.id.deposit_order_give_goods_button, "field 'depositOrderGiveGoodsButton'", TextView.class);
        giveGoodsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.placeTvMoney = Utils.findRequiredViewAsType(source, R.id.place_tv_money, "field 'placeTvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deposit_order_submit, "field 'depositOrderSubmit' and method 'submitEvent'");
        target.depositOrderSubmit = Utils.castView(view, R.id.deposit_order_submit, "field 'depositOrderSubmit'", TextView.class);
        submitView = view;
        // The submit view gets its own handler, submitEvent, instead of the shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitEvent();
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanDepositOrderActivity target = this.target;
        // Reached on a second unbind, because the first one sets this.target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.depositOrderName = null;
        target.depositOrderBalance = null;
        target.depositOrderRemark = null;
        target.depositOrderActivityGoodsList = null;
        target.depositOrderActivityGoodsButton = null;
        target.depositOrderGiveGoodsList = null;
        target.depositOrderGiveGoodsButton = null;
        target.placeTvMoney = null;
        target.depositOrderSubmit = null;

        // Uses the saved views to clear the listeners, so the click handlers no longer hold the
        // captured activity.
        goodsButtonView.setOnClickListener(null);
        goodsButtonView = null;
        giveGoodsButtonView.setOnClickListener(null);
        giveGoodsButtonView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
