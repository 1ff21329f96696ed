/*
 * Lists summed goods figures. Each row shows the goods name and three quantities (summary, sold
 * and given), each followed by the same goods unit. The list passed in is read on every bind and
 * is never replaced.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.salesman.data.SumGoods;

import java.util.List;

public class SumGoodsAdapter extends RecyclerView.Adapter<SumGoodsAdapter.SumGoodsViewHolder> {

    private Context context;
    private List<SumGoods> goodsList;

    public SumGoodsAdapter(Context context, List<SumGoods> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public SumGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SumGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sum_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(SumGoodsViewHolder holder, int position) {
        SumGoods good = goodsList.get(position);
        holder.goodsNameText.setText(good.getGoodsName());
        // Each count is joined to the unit with no separator, so 10 with "kg" shows "10kg". All
        // three texts use getGoodsUnit, so the counts share one unit.
        holder.summaryNumText.setText(good.getSummaryNum() + good.getGoodsUnit());
        holder.salesNumText.setText(good.getSalesNum() + good.getGoodsUnit());
        holder.giveNumText.setText(good.getGiveNum() + good.getGoodsUnit());
    }


    @Override
    public int getItemCount() {
        return goodsList.size();
    }


    class SumGoodsViewHolder extends RecyclerView.ViewHolder {

        private TextView goodsNameText, summaryNumText, salesNumText, giveNumText;

        public SumGoodsViewHolder(View itemView) {
            super(itemView);
            goodsNameText = itemView.findViewById(R.id.tv_name);
            summaryNumText = itemView.findViewById(R.id.tv_summary_num);
            salesNumText = itemView.findViewById(R.id.tv_sale_num);
            giveNumText = itemView.findViewById(R.id.tv_give_num);
        }
    }
}
