/*
 * Connects SalesmanOrderNewActivity to its layout. It looks up the cart list and the totals text
 * by id, assigns them to the activity's fields, and routes taps on the submit view to onClick
 * through a debouncing listener. unbind clears those fields and the listener so that this object
 * no longer refers to the activity.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanOrderNewActivity_ViewBinding implements Unbinder {
    private SalesmanOrderNewActivity target;

    private View submitView;

    public SalesmanOrderNewActivity_ViewBinding(final SalesmanOrderNewActivity target, View source) {
        this.target = target;

        View view;
        target.orderGoodsListView = Utils.findRequiredViewAsType(source, R.id.orderGoodsListView, "field 'orderGoodsListView'", RecyclerView.class);
        target.order_goods_sale_money = Utils.findRequiredViewAsType(source, R.id.order_goods_sale_money, "field 'order_goods_sale_money'", TextView.class);
        // Looked up by the same numeric id that onClick tests, so changing one needs the other.
        view = Utils.findRequiredView(source, 2131231405, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanOrderNewActivity target = this.target;
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderGoodsListView = null;
        target.order_goods_sale_money = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
