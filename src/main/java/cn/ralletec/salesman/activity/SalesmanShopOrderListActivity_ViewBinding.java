package cn.ralletec.salesman.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * Binds the order list of SalesmanShopOrderListActivity.
 */
public class SalesmanShopOrderListActivity_ViewBinding implements Unbinder {
    private SalesmanShopOrderListActivity target;

    public SalesmanShopOrderListActivity_ViewBinding(SalesmanShopOrderListActivity target, View source) {
        this.target = target;

        target.shopOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_order_recycler_view, "field 'shopOrderRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SalesmanShopOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopOrderRecyclerView = null;
    }
}
