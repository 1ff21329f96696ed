/*
 * Lists stock warnings in item_off_stock rows: stock name, goods name, quantity, and a status text
 * and colour both chosen from stock_status.
 */
package cn.ralletec.adapter;

import cn.ralletec.R;
import cn.ralletec.boss.bean.GetStockWarningBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StockWarningAdapter extends BaseQuickAdapter<GetStockWarningBean.DataBean, BaseViewHolder> {


    public StockWarningAdapter(List<GetStockWarningBean.DataBean> data) {
        super(R.layout.item_off_stock, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetStockWarningBean.DataBean item) {
        helper.setText(R.id.tv_stock_name, item.getStock_name());
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_num, item.getRead_num());
        // Status "0" gives the low-stock text in red_offstock; any other value gives the overstock
        // text in yellow_overstock. A null status throws at equals.
        helper.setText(R.id.tv_stock_status, item.getStock_status().equals("0") ? "库存不足" : "库存过多");
        helper.setTextColor(R.id.tv_stock_status, mContext.getResources().getColor(item.getStock_status().equals("0") ? R.color.red_offstock : R.color.yellow_overstock));
    }
}
