/*
 * Shows CarportGoodsStock items through BaseQuickAdapter, which inflates item_return_goods_list
 * for each row. convert puts the goods name and the stock value into the row's two text views.
 */
package cn.ralletec.adapter2;

import cn.ralletec.R;
import cn.ralletec.salesman.data.CarportGoodsStock;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReturnGoodsAdapter extends BaseQuickAdapter<CarportGoodsStock, BaseViewHolder> {

    public ReturnGoodsAdapter(List<CarportGoodsStock> data) {
        super(R.layout.item_return_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarportGoodsStock item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_stock, item.getReadNum());
    }
}
