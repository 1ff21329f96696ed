/*
 * Binds a list of stock entries into RecyclerView rows, each showing the goods name, a ready-made
 * quantity string and a remark. Every value is copied straight from the entry with no formatting.
 * The item count is the size of the list given to the constructor, which is held by reference.
 */
package cn.ralletec.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.salesman.data.CarportUnitStock;

import java.util.List;

public class CarportUnitStockAdapter extends RecyclerView.Adapter<CarportUnitStockAdapter.CarportUnitStockHolder> {

    private Context context = null;
    private List<CarportUnitStock> stocks = null;

    public CarportUnitStockAdapter(Context context, List<CarportUnitStock> stocks){
        this.context = context;
        this.stocks = stocks;
    }

    @Override
    public void onBindViewHolder(CarportUnitStockHolder holder, int position) {
        CarportUnitStock stock = this.stocks.get(position);

        String nameText = stock.getGoodsName();
        // The quantity arrives as display text, so no number formatting or unit joining happens
        // here.
        String numText = stock.getGoodsNumRead();
        String remarkText = stock.getGoodsRemark();

        holder.nameView.setText(nameText);
        holder.numView.setText(numText);
        holder.remarkView.setText(remarkText);
    }

    @Override
    public CarportUnitStockHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflates with the constructor's context; attachToRoot is false because RecyclerView adds
        // the row.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_carport_unit_stock, viewGroup, false);
        CarportUnitStockHolder holder = new CarportUnitStockHolder(view);

        return holder;
    }

    @Override
    public int getItemCount() {
        return this.stocks.size();
    }

    /**
     * Holds the three text views, found once per inflated row.
     */
    class CarportUnitStockHolder extends RecyclerView.ViewHolder{

        private TextView nameView = null;
        private TextView numView = null;
        private TextView remarkView = null;

        public CarportUnitStockHolder(View itemView) {
            super(itemView);

            this.nameView = itemView.findViewById(R.id.stock_goods_name);
            this.numView = itemView.findViewById(R.id.stock_goods_num);
            this.remarkView = itemView.findViewById(R.id.goods_remark);
        }
    }
}
