package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * Binds the stock list of SalesmanShopStockGoodsActivity.
 */
public class SalesmanShopStockGoodsActivity_ViewBinding implements Unbinder {
    private SalesmanShopStockGoodsActivity target;

    public SalesmanShopStockGoodsActivity_ViewBinding(SalesmanShopStockGoodsActivity target, View source) {
        this.target = target;

        target.shopStockGoodsList = Utils.findRequiredViewAsType(source, R.id.shop_stock_goods_list, "field 'shopStockGoodsList'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        SalesmanShopStockGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopStockGoodsList = null;
    }
}
