/*
 * Shows per-customer pre-deposit lines in the item_depoist layout shared with PreDepositAdapter.
 * It adds an abnormal marker to the name when flagged and turns the numeric status code into text.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetDepositByIdBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DepositDetailAdapter extends BaseQuickAdapter<GetDepositByIdBean.ListBean, BaseViewHolder> {


    public DepositDetailAdapter(List<GetDepositByIdBean.ListBean> data) {
        super(R.layout.item_depoist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepositByIdBean.ListBean item) {
        // A status other than "1", "2" or "3" leaves the status text empty. getIsWarn and
        // getStatus must be non-null, since equals is called on both.
        String status = "";
        String warn = item.getIsWarn().equals("1") ? "(异常)" : "";
        if (item.getStatus().equals("1")) status = "进行中";
        else if (item.getStatus().equals("2")) status = "已终止";
        else if (item.getStatus().equals("3")) status = "完成";
        helper.setText(R.id.tv_name, item.getCustName() + warn);
        helper.setText(R.id.tv_num, item.getReserveMoney());
        helper.setText(R.id.tv_collect, item.getCollectMoney());
        helper.setText(R.id.tv_rest, item.getBalanceMoney());
        helper.setText(R.id.status_view, status);
    }
}
