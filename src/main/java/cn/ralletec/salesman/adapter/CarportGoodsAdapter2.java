/*
 * Shows one row per carport unit stock in a RecyclerView, each giving the goods name and its
 * quantity with the unit appended. The list passed to the constructor is kept by reference and has
 * no replace method, so binding and getItemCount always read whatever that list currently holds.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.salesman.data.CarportUnitStock;

import java.util.List;

public class CarportGoodsAdapter2 extends RecyclerView.Adapter<CarportGoodsAdapter2.StockViewHolder> {

    private Context context;
    private List<CarportUnitStock> stocks;

    public CarportGoodsAdapter2(Context context, List<CarportUnitStock> stocks) {
        this.context = context;
        this.stocks = stocks;
    }

    @Override
    public StockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StockViewHolder(LayoutInflater.from(context).inflate(R.layout.item_carport_goods2, parent, false));
    }

    @Override
    public void onBindViewHolder(StockViewHolder holder, int position) {
        CarportUnitStock unitStock = stocks.get(position);
        holder.goodsNameText.setText(unitStock.getGoodsName());
        // Quantity and unit are joined with no separator, so a count of 12 with unit "kg" shows
        // "12kg".
        holder.goodsNumText.setText(unitStock.getGoodsNum() + unitStock.getGoodsUnit());
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }


    class StockViewHolder extends RecyclerView.ViewHolder {

        private TextView goodsNameText, goodsNumText;

        public StockViewHolder(View itemView) {
            super(itemView);
            // The name and quantity views are found by the ids et_name and et_unit in
            // item_carport_goods2.
            goodsNameText = itemView.findViewById(R.id.et_name);
            goodsNumText = itemView.findViewById(R.id.et_unit);
        }
    }

}
