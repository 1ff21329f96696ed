/*
 * Connects SalesmanHistoryOrderInfoActivity to its layout. The constructor looks up each required
 * view in the source view, stores it in the matching activity field, and wires the void, print and
 * copy buttons to their click methods. The three button views are also kept here so that unbind
 * can later detach their listeners. unbind clears every field the constructor set, and it can run
 * only once per binding.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanHistoryOrderInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it to detect a second call.
     */
    private SalesmanHistoryOrderInfoActivity target;

    /**
     * Kept only so that unbind can remove each button's click listener.
     */
    private View cancelView;//作废button
    private View printView;//打印button
    private View copyView;//复制button

    /**
     * Each lookup passes a description naming the field, so a missing or wrongly typed view fails
     * with a message that names it.
     */
    public SalesmanHistoryOrderInfoActivity_ViewBinding(SalesmanHistoryOrderInfoActivity target,
                                                        View source) {
        this.target = target;

        target.historyOrderInfoID = Utils.findRequiredViewAsType
                (source, R.id.history_order_info_i_d, "field 'historyOrderInfoID'", TextView.class);
        target.historyOrderInfoCustname = Utils.findRequiredViewAsType
                (source, R.id.history_order_info_custname, "field 'historyOrderInfoCustname'", TextView.class);
        target.historyOrderInfoTotal = Utils.findRequiredViewAsType
                (source, R.id.history_order_info_total, "field 'historyOrderInfoTotal'", TextView.class);
        target.historyOrderInfoCollect = Utils.findRequiredViewAsType
                (source, R.id.history_order_info_collect, "field 'historyOrderInfoCollect'", TextView.class);
        target.historyOrderInfoStatus = Utils.findRequiredViewAsType
                (source, R.id.history_order_info_status, "field 'historyOrderInfoStatus'", TextView.class);
        target.historyOrderInfoTime = Utils.findRequiredViewAsType
                (source, R.id.history_order_info_time, "field 'historyOrderInfoTime'", TextView.class);
        target.historyOrderInfoRemark = Utils.findRequiredViewAsType
                (source, R.id.history_order_info_remark, "field 'historyOrderInfoRemark'", TextView.class);
        target.historyOrderGoodsRecyclerView = Utils.findRequiredViewAsType
                (source, R.id.history_order_goods_recycler_view,
                        "field 'historyOrderGoodsRecyclerView'", RecyclerView.class);

        // One lookup serves both the field and the click handler: the same view is cast to
        // TextView and given the listener.
        View view = Utils.
                findRequiredView(source, R.id.history_order_cancel, "field 'historyOrderCancel' and method 'cancelOrderEvent'");
        target.historyOrderCancel = Utils.
                castView(view, R.id.history_order_cancel, "field 'historyOrderCancel'", TextView.class);
        cancelView = view;
        // The debouncing listener ignores a click that comes while the previous one is still being
        // handled, so a quick double tap calls cancelOrderEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelOrderEvent();
            }
        });

        view = Utils.findRequiredView(source, R.id.history_order_print, "field 'historyOrderPrint' and method 'printOrderEvent'");
        target.historyOrderPrint = Utils.castView(view, R.id.history_order_print, "field 'historyOrderPrint'", TextView.class);
        printView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.printOrderEvent();
            }
        });

        view = Utils.findRequiredView(source, R.id.history_order_copy, "field 'historyOrderCopy' and method 'copyOrderEvent'");
        target.historyOrderCopy = Utils.castView(view, R.id.history_order_copy, "field 'historyOrderCopy'", TextView.class);
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyOrderEvent();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the field be nulled first while the activity's fields are
        // still cleared through t.
        SalesmanHistoryOrderInfoActivity t = target;
        // A second unbind finds target null and throws instead of clearing again.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;
        t.historyOrderInfoID = null;
        t.historyOrderInfoCustname = null;
        t.historyOrderInfoTotal = null;
        t.historyOrderInfoCollect = null;
        t.historyOrderInfoStatus = null;
        t.historyOrderInfoTime = null;
        t.historyOrderInfoRemark = null;

        t.historyOrderGoodsRecyclerView = null;

        t.historyOrderCancel = null;
        t.historyOrderPrint = null;
        t.historyOrderCopy = null;

        // The anonymous listeners capture the activity, so they are removed from the views before
        // the views are released.
        cancelView.setOnClickListener(null);
        cancelView = null;
        printView.setOnClickListener(null);
        printView = null;
        copyView.setOnClickListener(null);
        copyView = null;
    }

}
