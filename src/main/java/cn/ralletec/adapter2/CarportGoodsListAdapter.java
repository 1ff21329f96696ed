/*
 * Binds each entry of a held goods list to a row of its own layout, showing the goods name and the
 * count followed by its unit. Rows are created in onCreateViewHolder and filled by position in
 * onBindViewHolder. The item count is the list's size, so the list must be non-null once the
 * adapter is attached.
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

public class CarportGoodsListAdapter extends RecyclerView.Adapter<CarportGoodsListAdapter.CarportGoodsListHolder> {

    private Context context = null;
    private List<CarportGoods> goods = null;

    public CarportGoodsListAdapter(Context context, List<CarportGoods> goods){
        this.context = context;
        this.goods = goods;
    }

    @Override
    public void onBindViewHolder(CarportGoodsListHolder holder, int position) {

        holder.goodsNameView.setText(this.goods.get(position).getGoodsName());
        // Looks up the same entry for each field. The number text is the count immediately
        // followed by the unit, with no space.
        holder.goodsNumView.setText(this.goods.get(position).getGoodsNum() + this.goods.get(position).getGoodsUnit());
    }

    @Override
    public int getItemCount() {
        return this.goods.size();
    }

    @Override
    public CarportGoodsListHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false so RecyclerView can attach the row, while passing the parent still
        // applies its layout parameters.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_carport_goods_list, viewGroup, false);
        CarportGoodsListHolder holder = new CarportGoodsListHolder(view);

        return holder;
    }

    class CarportGoodsListHolder extends RecyclerView.ViewHolder{

        private TextView goodsNameView = null;
        private TextView goodsNumView = null;

        public CarportGoodsListHolder(View itemView) {
            super(itemView);

            this.goodsNameView = itemView.findViewById(R.id.goods_name);
            this.goodsNumView = itemView.findViewById(R.id.goods_num);
        }
    }
}
