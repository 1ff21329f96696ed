package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * Binds the goods list and routes the cancel and confirm buttons to their handlers.
 */
public class SalesmanGoodsSearchExpandableListActivity_ViewBinding implements Unbinder {
    private SalesmanGoodsSearchExpandableListActivity target;

    private View cancelView;
    private View sureView;

    public SalesmanGoodsSearchExpandableListActivity_ViewBinding(final SalesmanGoodsSearchExpandableListActivity target, View source) {
        this.target = target;

        View view;
        target.goodsExpandableList = Utils.findRequiredViewAsType(source, R.id.goods_expandable_list, "field 'goodsExpandableList'", ExpandableListView.class);
        view = Utils.findRequiredView(source, R.id.goods_search_cancel, "method 'cancelEvent'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_search_sure, "method 'sureEvent'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sureEvent();
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanGoodsSearchExpandableListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsExpandableList = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
