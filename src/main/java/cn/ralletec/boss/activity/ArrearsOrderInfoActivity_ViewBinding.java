package cn.ralletec.boss.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * Binds ArrearsOrderInfoActivity's order header, goods list and the toolbar back button.
 */
public class ArrearsOrderInfoActivity_ViewBinding implements Unbinder {
    private ArrearsOrderInfoActivity target;

    private View viewBack;

    public ArrearsOrderInfoActivity_ViewBinding(final ArrearsOrderInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvCustName = Utils.findRequiredViewAsType(source, R.id.tv_cust_name, "field 'tvCustName'", TextView.class);
        target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
        target.tvQianMoney = Utils.findRequiredViewAsType(source, R.id.tv_qian_money, "field 'tvQianMoney'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ArrearsOrderInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCustName = null;
        target.tvOrderCode = null;
        target.tvTime = null;
        target.tvTotalMoney = null;
        target.tvRealMoney = null;
        target.tvQianMoney = null;
        target.tvRemark = null;
        target.rvContent = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
