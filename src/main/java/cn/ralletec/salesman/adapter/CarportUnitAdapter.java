/*
 * Shows a list of CarportUnitStock entries in a RecyclerView, one row per entry inflated from
 * item_carport_stock. Each row's two text views are filled from the entry's unit name and unit ID.
 * The list is held by reference and indexed directly by adapter position, so its size sets
 * getItemCount.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.salesman.data.CarportUnitStock;

import java.util.List;

public class CarportUnitAdapter extends RecyclerView.Adapter<CarportUnitAdapter.CarportStockHolder> {
    public List<CarportUnitStock> stocks;
    public Context context;

    public CarportUnitAdapter(Context context, List<CarportUnitStock> stocks) {
        this.context = context;
        this.stocks = stocks;
    }

    @Override
    public void onBindViewHolder(CarportStockHolder holder, int position) {
        CarportUnitStock stock = stocks.get(position);
        long unitId = stock.getUnitID();
        String unit = stock.getGoodsUnit();
        holder.unitView.setText(unit);
        // A long has no matching setText overload, so the ID is turned into its decimal text
        // first; for example, 42 becomes "42".
        holder.unitIdView.setText(String.valueOf(unitId));
    }

    @Override
    public CarportStockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_carport_stock, parent, false);
        return new CarportStockHolder(view);
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    class CarportStockHolder extends RecyclerView.ViewHolder {
        TextView unitIdView = null;
        TextView unitView = null;

        /**
         * Looks up the row's views once per holder, so binding only has to set text.
         */
        public CarportStockHolder(View itemView) {
            super(itemView);
            unitIdView = (TextView) itemView.findViewById(R.id.text_carport_stock_goods_quantity);
            unitView = (TextView) itemView.findViewById(R.id.text_carport_stock_goods_unit);
            EditText quantityView = (EditText) itemView.findViewById(R.id.edit_carport_unit_quantity);
        }
    }
}
