/*
 * Fills a list of ordered goods through ArrayAdapter, inflating the row layout given to the
 * constructor and setting the type and style icons, name, price, quantity and unit. Icons follow
 * the same mode rules as the other goods adapters. Modes 1 and 2 use the sales type and style
 * separately, mode 3 lets the style choose both, and mode 4 shows one fixed icon with the style
 * icon hidden.
 */
package cn.ralletec.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralletec.R;
import cn.ralletec.data.CarsalesGoods;

import java.util.List;

public class OrderGoodsAdapter extends ArrayAdapter<CarsalesGoods> {

    /**
     * Resource id of the row layout, which must contain every view id looked up in getView.
     */
    private int layoutRes = -1;
    private List<CarsalesGoods> goods = null;
    private int mode = -1;

    public OrderGoodsAdapter(Context context, int layoutRes, List<CarsalesGoods> goods, int mode){

        super(context, layoutRes, goods);

        this.layoutRes = layoutRes;
        this.goods = goods;
        this.mode = mode;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        CarsalesGoods item = this.getItem(i);

        // A fresh row is inflated on every call, so each row starts from the layout's default
        // icons and visibility.
        View view = LayoutInflater.from(this.getContext()).inflate(this.layoutRes, null);

        ImageView typeIconView = view.findViewById(R.id.order_type_icon);
        ImageView styleIconView = view.findViewById(R.id.order_style_icon);

        TextView nameView = view.findViewById(R.id.order_goods_name);
        TextView priceView = view.findViewById(R.id.order_goods_price);
        TextView numView = view.findViewById(R.id.order_goods_num);
        TextView unitView = view.findViewById(R.id.goods_unit);

        // The type and style come from the held list, while the other fields come from getItem at
        // the same index.
        CarsalesGoods curgoods = this.goods.get(i);
        int salesType = curgoods.getSalesType();
        int salesStyle = curgoods.getSalesStyle();

        if(this.mode == 1 || this.mode == 2){
            if(salesType == 1){
                typeIconView.setImageResource(R.drawable.present);
            }
            else if(salesType== 2){
                typeIconView.setImageResource(R.drawable.gift);
            }

            if(salesStyle == 1){
                styleIconView.setImageResource(R.drawable.si);
            }
            else if(salesStyle == 3){
                styleIconView.setImageResource(R.drawable.jhwz);
            }
            else if(salesStyle == 2){
                styleIconView.setImageResource(R.drawable.e);
            }
            else if(salesStyle == 4){
                styleIconView.setImageResource(R.drawable.dghw);
            }
            else if(salesStyle == 5){
                styleIconView.setImageResource(R.drawable.khwz);
            }
        }
        else if(this.mode == 3){
            // In mode 3 the style alone picks both icons. Styles other than 6, 7 and 2 keep the
            // layout's icons.
            if(salesStyle == 6){
                typeIconView.setImageResource(R.drawable.rcth);
                styleIconView.setImageResource(R.drawable.si);
            }
            else if(salesStyle == 7){
                typeIconView.setImageResource(R.drawable.rcth);
                styleIconView.setImageResource(R.drawable.e);
            }
            else if(salesStyle == 2){
                typeIconView.setImageResource(R.drawable.present);
                styleIconView.setImageResource(R.drawable.e);
            }
        }
        else if(this.mode == 4){
            typeIconView.setImageResource(R.drawable.rjts);
            styleIconView.setVisibility(View.GONE);
        }

        nameView.setText(item.getGoodsName());
        priceView.setText(String.valueOf(item.getGoodsPrice()));

        // 数量为整数时不显示小数部分
        double dn = item.getGoodsNum();
        // The cast truncates toward zero, so 3.0 gives 3 and prints "3", while 2.5 gives 2, fails
        // the equality check and prints "2.5". A value beyond int range, such as 3e10, saturates
        // the cast and falls through to the full double text.
        int n = (int) dn;
        if(dn == n){
            numView.setText(String.valueOf(n));
        }
        else{
            numView.setText(String.valueOf(item.getGoodsNum()));
        }

        unitView.setText(item.getGoodsUnit());

        return view;
    }
}
