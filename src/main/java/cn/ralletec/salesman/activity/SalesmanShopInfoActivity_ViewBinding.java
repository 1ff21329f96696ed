/*
 * Connects SalesmanShopInfoActivity to its layout: it looks up seven text views and assigns them
 * to the activity's fields, and attaches to sixteen views a click listener that forwards each
 * click to the activity's onClick. Views that receive listeners are kept in fields only so that
 * unbind can detach those listeners. unbind clears the activity's view fields and removes every
 * listener, and it can run only once per binding.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanShopInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as released.
     */
    private SalesmanShopInfoActivity target;

    /**
     * Each of these sixteen fields holds one clickable view, so that unbind can later remove its
     * listener.
     */
    private View viewMap;
    private View viewShopTel;
    private View viewClear;
    private View viewCarSale;
    private View viewComingSoon;
    private View viewStock;
    private View viewOrderGoods;
    private View viewPhoto;
    private View viewOrderList;
    private View viewDeposit;
    private View viewInventory;
    private View viewDisplay;
    private View viewEdit;
    private View viewMore;
    private View viewPrint;
    private View viewVisitOrder;

    /**
     * Every lookup is required: if source lacks any of these ids, ButterKnife's Utils throws
     * IllegalStateException with the given description in its message, so the layout must contain
     * all of them.
     */
    public SalesmanShopInfoActivity_ViewBinding(SalesmanShopInfoActivity target, View source) {
        this.target = target;

        View view;
        target.shopBossView = Utils.findRequiredViewAsType(source, R.id.shopBossView, "field 'shopBossView'", TextView.class);
        // shopTelView is both a bound field and a click source, so it is looked up once, cast to
        // TextView for the field and kept as viewShopTel for the listener.
        view = Utils.findRequiredView(source, R.id.shopTelView, "field 'shopTelView' and method 'onClick'");
        target.shopTelView = Utils.castView(view, R.id.shopTelView, "field 'shopTelView'", TextView.class);
        viewShopTel = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // handling has been re-enabled, so a quick double tap does not start two screens; all
        // listeners forward to the single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining text views are only fields, so each is found and cast in one call without
        // a listener.
        target.shopTimeView = Utils.findRequiredViewAsType(source, R.id.shopTimeView, "field 'shopTimeView'", TextView.class);
        target.shopAddressView = Utils.findRequiredViewAsType(source, R.id.shopAddressView, "field 'shopAddressView'", TextView.class);
        target.shopSalesView = Utils.findRequiredViewAsType(source, R.id.shopSalesView, "field 'shopSalesView'", TextView.class);
        target.shopArrearsView = Utils.findRequiredViewAsType(source, R.id.shopArrearsView, "field 'shopArrearsView'", TextView.class);
        target.shopReturnView = Utils.findRequiredViewAsType(source, R.id.shopReturnView, "field 'shopReturnView'", TextView.class);
        // From here on the buttons have no matching field in the activity; each view is kept only
        // in this class for unbind.
        view = Utils.findRequiredView(source, R.id.stockButton, "method 'onClick'");
        viewStock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderListButton, "method 'onClick'");
        viewOrderList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clearButton, "method 'onClick'");
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderGoodsButton, "method 'onClick'");
        viewOrderGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.photoButton, "method 'onClick'");
        viewPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The binding forwards this click unchanged; the car-apply check and the permission flag
        // are applied later inside onClick.
        view = Utils.findRequiredView(source, R.id.carSaleButton, "method 'onClick'");
        viewCarSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.visitOrderButton, "method 'onClick'");
        viewVisitOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.depositButton, "method 'onClick'");
        viewDeposit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.displayButton, "method 'onClick'");
        viewDisplay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comingSoonButton, "method 'onClick'");
        viewComingSoon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.inventoryButton, "method 'onClick'");
        viewInventory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mapButton, "method 'onClick'");
        viewMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.editButton, "method 'onClick'");
        viewEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The update dialog opened by this button is shown from onClick; the binding only passes
        // the view along.
        view = Utils.findRequiredView(source, R.id.moreButton, "method 'onClick'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.printButton, "method 'onClick'");
        viewPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases the activity: afterwards its view fields are null, so code reading them after
     * unbind sees null.
     */
    @Override
    public void unbind() {
        SalesmanShopInfoActivity target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the other steps means the check above catches a repeated call
        // even if a later step throws.
        this.target = null;

        target.shopBossView = null;
        target.shopTelView = null;
        target.shopTimeView = null;
        target.shopAddressView = null;
        target.shopSalesView = null;
        target.shopArrearsView = null;
        target.shopReturnView = null;

        // Removing each listener drops that listener's captured reference to the activity.
        viewShopTel.setOnClickListener(null);
        viewShopTel = null;
        viewStock.setOnClickListener(null);
        viewStock = null;
        viewOrderList.setOnClickListener(null);
        viewOrderList = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewOrderGoods.setOnClickListener(null);
        viewOrderGoods = null;
        viewPhoto.setOnClickListener(null);
        viewPhoto = null;
        viewCarSale.setOnClickListener(null);
        viewCarSale = null;
        viewVisitOrder.setOnClickListener(null);
        viewVisitOrder = null;
        viewDeposit.setOnClickListener(null);
        viewDeposit = null;
        viewDisplay.setOnClickListener(null);
        viewDisplay = null;
        viewComingSoon.setOnClickListener(null);
        viewComingSoon = null;
        viewInventory.setOnClickListener(null);
        viewInventory = null;
        viewMap.setOnClickListener(null);
        viewMap = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewPrint.setOnClickListener(null);
        viewPrint = null;
    }
}
