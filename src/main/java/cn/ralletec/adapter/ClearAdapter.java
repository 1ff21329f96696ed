/*
 * Renders each debt-clearing record as an item_clear row. It shows the customer, the order code,
 * and the order total, owed amount and cleared amount, each after its own label prefix. Values are
 * joined as returned, with no currency suffix.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetClearByIdBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClearAdapter extends BaseQuickAdapter<GetClearByIdBean.DataBean, BaseViewHolder> {


    public ClearAdapter(List<GetClearByIdBean.DataBean> data) {
        super(R.layout.item_clear, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetClearByIdBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getCustName());
        helper.setText(R.id.tv_code, item.getOrderCode());
        helper.setText(R.id.tv_amount, "订单总额：" + item.getTotalMoney());
        helper.setText(R.id.tv_owe, "欠款金额：" + item.getQianMoney());
        helper.setText(R.id.tv_cls, "清欠金额：" + item.getRecMoney());
    }
}
