/*
 * Connects SalesmanShopOrderGoodsActivity's ButterKnife fields to views found under the given
 * root. The cancel, confirm and tv_cun views each get a debouncing listener that passes the
 * clicked view to onClick, which branches on its id. unbind clears the fields and listeners once;
 * a second call throws.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanShopOrderGoodsActivity_ViewBinding implements Unbinder {
    private SalesmanShopOrderGoodsActivity target;

    /**
     * Held so unbind can remove each listener.
     */
    private View cancelView;
    private View sureView;
    private View cunView;

    public SalesmanShopOrderGoodsActivity_ViewBinding(final SalesmanShopOrderGoodsActivity target, View source) {
        this.target = target;

        View view;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        // Each of these three views serves both as a field and as a click source.
        view = Utils.findRequiredView(source, R.id.shop_order_goods_cancel, "field 'shopOrderGoodsCancel' and method 'onClick'");
        target.shopOrderGoodsCancel = Utils.castView(view, R.id.shop_order_goods_cancel, "field 'shopOrderGoodsCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_order_goods_sure, "field 'shopOrderGoodsSure' and method 'onClick'");
        target.shopOrderGoodsSure = Utils.castView(view, R.id.shop_order_goods_sure, "field 'shopOrderGoodsSure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cun, "field 'tvCun' and method 'onClick'");
        target.tvCun = Utils.castView(view, R.id.tv_cun, "field 'tvCun'", TextView.class);
        cunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanShopOrderGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so calling unbind again throws instead of clearing twice.
        this.target = null;

        target.mRv = null;
        target.shopOrderGoodsCancel = null;
        target.shopOrderGoodsSure = null;
        target.tvCun = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        cunView.setOnClickListener(null);
        cunView = null;
    }
}
