/*
 * Fills one item_arrears_info_two row per goods line of a single arrears record, showing name,
 * unit price, quantity with unit and line total as the bean returns them, with no arithmetic or
 * formatting done here.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetArrearsInfoByidBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 销售中欠款商品
 */
public class ArrearsInfoTwoAdapter extends BaseQuickAdapter<GetArrearsInfoByidBean.DataBean.GoodsBean, BaseViewHolder> {


    public ArrearsInfoTwoAdapter(List<GetArrearsInfoByidBean.DataBean.GoodsBean> data) {
        super(R.layout.item_arrears_info_two, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetArrearsInfoByidBean.DataBean.GoodsBean item) {
        helper.setText(R.id.tv_name, item.getGoodsName());
        helper.setText(R.id.tv_price, item.getGoodsPrice());
        // The unit follows the quantity with no separator, so a quantity of 3 in unit 箱 shows as
        // 3箱.
        helper.setText(R.id.tv_num, item.getOrderNum() + item.getGoodsUnit());
        helper.setText(R.id.tv_money, item.getGoodsTotal());
    }
}
