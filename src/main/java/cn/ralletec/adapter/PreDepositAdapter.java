/*
 * Lists pre-deposit plans in item_depoist rows, the layout DepositDetailAdapter also uses. Each
 * row shows the name with its customer count in parentheses, three amounts, and a closed or normal
 * state.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetDepositBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 预存款记录
 */
public class PreDepositAdapter extends BaseQuickAdapter<GetDepositBean.DataBean, BaseViewHolder> {


    public PreDepositAdapter(List<GetDepositBean.DataBean> data) {
        super(R.layout.item_depoist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepositBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getDepositName() + "(" + item.getCount() + "家）");
        helper.setText(R.id.tv_num, item.getReserveMoney());
        helper.setText(R.id.tv_collect, item.getCollectMoney());
        helper.setText(R.id.tv_rest, item.getBalanceMoney());
        // Only "1" means closed; any other value, empty included, shows 正常. A null value throws at
        // equals.
        helper.setText(R.id.status_view, item.getIsClosed().equals("1") ? "关闭" : "正常");
    }
}
