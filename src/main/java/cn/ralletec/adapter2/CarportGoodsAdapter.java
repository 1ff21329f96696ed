/*
 * Shows a flat RecyclerView list of goods, one row per entry, with the goods name and its count
 * joined to its unit. The list passed to the constructor is held by reference, and its size is the
 * item count, so it must be non-null before the adapter is attached.
 */
package cn.ralletec.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.driver.data.CarportGoods;

import java.util.List;

public class CarportGoodsAdapter extends RecyclerView.Adapter<CarportGoodsAdapter.CarportGoodsHolder> {

    private Context context = null;
    private List<CarportGoods> goods = null;

    public CarportGoodsAdapter(Context context, List<CarportGoods> goods){
        this.context = context;
        this.goods = goods;
    }

    @Override
    public void onBindViewHolder(CarportGoodsHolder holder, int position) {
        CarportGoods curgoods = this.goods.get(position);

        holder.goodsNameView.setText(curgoods.getGoodsName());
        // The count and unit are joined with no separator, so the row shows the number followed
        // directly by the unit text.
        holder.goodsNumView.setText(curgoods.getGoodsNum() + curgoods.getGoodsUnit());
    }

    @Override
    public CarportGoodsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passing the parent with attachToRoot false lets the parent's layout parameters apply
        // while RecyclerView adds the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_carport_goods, viewGroup, false);
        CarportGoodsHolder holder = new CarportGoodsHolder(view);

        return holder;
    }

    @Override
    public int getItemCount() {
        return this.goods.size();
    }

    class CarportGoodsHolder extends RecyclerView.ViewHolder {
        private TextView goodsNameView = null;
        private TextView goodsNumView = null;

        public CarportGoodsHolder(View itemView) {
            super(itemView);

            this.goodsNameView = itemView.findViewById(R.id.goods_name);
            this.goodsNumView = itemView.findViewById(R.id.goods_num);
        }
    }
}
