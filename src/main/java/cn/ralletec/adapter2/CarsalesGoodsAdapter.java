/*
 * Shows a read-only list of sale goods rows, each with two icons, a name, a price and a quantity.
 * Which icons appear depends on the display mode fixed at construction. Modes 1 and 2 pick the
 * type icon from the sales type and the style icon from the sales style. Mode 3 picks both icons
 * from the sales style alone, and mode 4 shows one fixed type icon and hides the style icon. The
 * same mapping appears in the editable and array-based goods adapters.
 */
package cn.ralletec.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.data.CarsalesGoods;

import java.util.List;

/**
 * 商品列表显示适配器
 */

public class CarsalesGoodsAdapter extends RecyclerView.Adapter<CarsalesGoodsAdapter.CarsalesGoodsHolder> {

    private Context context = null;
    private List<CarsalesGoods> goods = null;
    /**
     * Chooses the icon mapping in onBindViewHolder. Values other than 1 to 4 set neither icon.
     */
    private int displayMode = -1;

    public CarsalesGoodsAdapter(Context context, List<CarsalesGoods> goods, int displayMode){

        super();

        this.context = context;
        this.goods = goods;
        this.displayMode = displayMode;
    }

    @Override
    public CarsalesGoodsHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(this.context).inflate(R.layout.item_carsales_goods, viewGroup, false);
        CarsalesGoodsHolder holder = new CarsalesGoodsHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(CarsalesGoodsHolder carsalesGoodsHolder, int i) {

        CarsalesGoods item = this.goods.get(i);
        // Read once for the mode 3 branch; the mode 1 and 2 branch calls the getter again.
        int salesStyle = item.getSalesStyle();

        if(this.displayMode == 1 || this.displayMode == 2){
            // Sales type 1 gives present and type 2 gives gift. Any other type sets no type icon.
            if(item.getSalesType() == 1){
                carsalesGoodsHolder.typeIconView.setImageResource(R.drawable.present);
            }
            else if(item.getSalesType() == 2){
                carsalesGoodsHolder.typeIconView.setImageResource(R.drawable.gift);
            }

            // Styles 1 to 5 each map to one drawable. Any other style sets no style icon.
            if(item.getSalesStyle() == 1){
                carsalesGoodsHolder.styleIconView.setImageResource(R.drawable.si);
            }
            else if(item.getSalesStyle() == 3){
                carsalesGoodsHolder.styleIconView.setImageResource(R.drawable.jhwz);
            }
            else if(item.getSalesStyle() == 2){
                carsalesGoodsHolder.styleIconView.setImageResource(R.drawable.e);
            }
            else if(item.getSalesStyle() == 4){
                carsalesGoodsHolder.styleIconView.setImageResource(R.drawable.dghw);
            }
            else if(item.getSalesStyle() == 5){
                carsalesGoodsHolder.styleIconView.setImageResource(R.drawable.khwz);
            }
        }
        else if(this.displayMode == 3){
            // In mode 3 the style decides both icons. Styles 6 and 7 share the rcth type icon and
            // differ in the style icon, while style 2 uses present with e.
            if(salesStyle == 6){
                carsalesGoodsHolder.typeIconView.setImageResource(R.drawable.rcth);
                carsalesGoodsHolder.styleIconView.setImageResource(R.drawable.si);
            }
            else if(salesStyle == 7){
                carsalesGoodsHolder.typeIconView.setImageResource(R.drawable.rcth);
                carsalesGoodsHolder.styleIconView.setImageResource(R.drawable.e);
            }
            else if(salesStyle == 2){
                carsalesGoodsHolder.typeIconView.setImageResource(R.drawable.present);
                carsalesGoodsHolder.styleIconView.setImageResource(R.drawable.e);
            }
        }
        else if(this.displayMode == 4){
            carsalesGoodsHolder.typeIconView.setImageResource(R.drawable.rjts);
            // GONE removes the style icon from the layout, so it takes no space.
            carsalesGoodsHolder.styleIconView.setVisibility(View.GONE);
        }

        carsalesGoodsHolder.nameView.setText(item.getGoodsName());
        // The price is followed by the yuan character, so a price of 12.5 shows as "12.5元".
        carsalesGoodsHolder.priceView.setText(item.getGoodsPrice() + "元");
        // The quantity and unit are joined with no separator.
        carsalesGoodsHolder.numView.setText(item.getGoodsNum() + item.getGoodsUnit());
    }

    @Override
    public int getItemCount() {
        return this.goods.size();
    }

    class CarsalesGoodsHolder extends RecyclerView.ViewHolder{

        private ImageView typeIconView = null;
        private ImageView styleIconView = null;
        private TextView nameView = null;
        private TextView priceView = null;
        private TextView numView = null;

        public CarsalesGoodsHolder(View itemView) {
            super(itemView);

            this.typeIconView = itemView.findViewById(R.id.carsales_type_icon);
            this.styleIconView = itemView.findViewById(R.id.carsales_style_icon);
            this.nameView = itemView.findViewById(R.id.carsales_goods_name);
            this.priceView = itemView.findViewById(R.id.carsales_goods_price);
            this.numView = itemView.findViewById(R.id.carsales_goods_num);
        }
    }
}
