/*
 * Shows goods rows whose order quantity can be typed in, writing each edit back to the bound goods
 * object and calling the refresh listener after every change. Because RecyclerView reuses rows,
 * each bind first removes the TextWatcher left by the previous bind, which is kept in the unit id
 * view's tag. It then sets the row's text, and only then attaches a new watcher for the current
 * item. Icons follow the same mode rules as the read-only goods adapter, and the stored planEdit
 * preference decides whether the quantity field can be edited.
 */
package cn.ralletec.adapter2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.util.PreferenceStore;
import cn.ralletec.callback.OnRefreshListener;
import cn.ralletec.data.CarsalesGoods;

import java.util.List;

/**
 * 商品列表可编辑适配器
 */
public class CarsalesGoodsEditAdapter extends RecyclerView.Adapter<CarsalesGoodsEditAdapter.CarsalesGoodsEditHolder> {

    public Context context = null;
    public List<CarsalesGoods> goods = null;
    public int mode = -1;
    /**
     * Called by every quantity watcher after each edit without a null check, so it must be set
     * whenever the quantity can change.
     */
    public OnRefreshListener listener = null;

    public CarsalesGoodsEditAdapter(Context context, OnRefreshListener listener, List<CarsalesGoods> goods, int mode){

        this.context = context;
        this.listener = listener;
        this.goods = goods;
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(CarsalesGoodsEditHolder holder, int position) {

        CarsalesGoods curgoods = this.goods.get(position);

        // The unit id is shown as text; the same TextView's tag also carries the row's current
        // watcher.
        long id = curgoods.getUnitID();
        String name = curgoods.getGoodsName();

        holder.unitIdView.setText(String.valueOf(id));
        holder.nameView.setText(name);

        // 复用的视图上一次绑定的监听器保存在 unitIdView 的 tag 中，先移除
        Object obj = holder.unitIdView.getTag();
        // The old watcher is removed before any setText below. This keeps the new item's quantity
        // text from being written into the previously bound goods object.
        if(obj instanceof TextWatcher){
            holder.quantityEdit.removeTextChangedListener((TextWatcher) obj);
        }

        int salesType = curgoods.getSalesType();
        int salesStyle = curgoods.getSalesStyle();

        if(this.mode == 1 || this.mode == 2){
            if(salesType == 1){
                holder.typeIconView.setImageResource(R.drawable.present);
            }
            else if(salesType == 2){
                holder.typeIconView.setImageResource(R.drawable.gift);
            }

            // Styles 1 to 5 each pick one style drawable, and style 4 also disables both edit
            // fields. The planEdit check further down still sets the quantity field's final
            // enabled state.
            switch (salesStyle){
                case 1:{
                    holder.styleIconView.setImageResource(R.drawable.si);
                    break;
                }
                case 2:{
                    holder.styleIconView.setImageResource(R.drawable.e);
                    break;
                }
                case 3:{
                    holder.styleIconView.setImageResource(R.drawable.jhwz);
                    break;
                }
                case 4:{
                    holder.styleIconView.setImageResource(R.drawable.dghw);
                    holder.quantityEdit.setEnabled(false);
                    holder.priceEdit.setEnabled(false);
                    break;
                }
                case 5:{
                    holder.styleIconView.setImageResource(R.drawable.khwz);
                    break;
                }
            }
        }
        else if(this.mode == 3){
            // In mode 3 the style alone chooses both icons. Other styles leave both icons
            // unchanged.
            switch (salesStyle){
                case 2:{
                    holder.typeIconView.setImageResource(R.drawable.present);
                    holder.styleIconView.setImageResource(R.drawable.e);
                    break;
                }
                case 6:{
                    holder.typeIconView.setImageResource(R.drawable.rcth);
                    holder.styleIconView.setImageResource(R.drawable.si);
                    break;
                }
                case 7:{
                    holder.typeIconView.setImageResource(R.drawable.rcth);
                    holder.styleIconView.setImageResource(R.drawable.e);
                    break;
                }
            }
        }
        else if(this.mode == 4){
            // Mode 4 uses one fixed type icon and removes the style icon from the layout.
            holder.typeIconView.setImageResource(R.drawable.rjts);
            holder.styleIconView.setVisibility(View.GONE);
        }

        holder.quantityEdit.setTag(curgoods.getOrderNum());
        holder.priceEdit.setText(String.valueOf(curgoods.getGoodsPrice()));
        // The price is shown but never editable here, whatever the mode or style.
        holder.priceEdit.setEnabled(false);

        double num = curgoods.getOrderNum();
        // Concatenating a double always shows a decimal part, so a quantity of 3 appears as "3.0".
        holder.quantityEdit.setText(num + "");
        holder.unitView.setText(curgoods.getGoodsUnit());

        //是否可编辑数量
        PreferenceStore store = new PreferenceStore(context);
        // Read on every bind. A planEdit value of 0 locks the quantity field and any other value
        // unlocks it, overriding whatever the style switch set.
        int planedit = store.getInt("planEdit");
        if(planedit == 0){
            holder.quantityEdit.setEnabled(false);
        }
        else{
            holder.quantityEdit.setEnabled(true);
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newText = s.toString();
                if(!newText.isEmpty()){
                    // Empty text stores 0. Text that fails to parse also stores 0, because the
                    // exception is swallowed and num stays 0.0. So "2.5" stores 2.5 and "abc"
                    // stores 0.
                    double num = 0.0;
                    try{
                        num = Double.valueOf(newText).doubleValue();
                    }
                    catch (Exception ex){
                    }
                    // Writes into the goods object captured at bind time, which is why the watcher
                    // must be detached when the row is rebound.
                    curgoods.setOrderNum(num);

                }
                else{
                    curgoods.setOrderNum(0);
                }

                // Fires on every change, including each keystroke while typing.
                listener.onRefresh();
            }
        };
        // Added after the text is set above, so filling in the row does not trigger a write-back
        // or a refresh.
        holder.quantityEdit.addTextChangedListener(watcher);
        // Saved in the tag so the next bind of this row can find and remove it.
        holder.unitIdView.setTag(watcher);
    }

    @Override
    public CarsalesGoodsEditHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent's context; attachToRoot is false because RecyclerView adds the
        // row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carsales_goods_edit, parent, false);
        CarsalesGoodsEditHolder holder = new CarsalesGoodsEditHolder(this.listener, view);

        return holder;
    }

    @Override
    public int getItemCount() {
        return this.goods.size();
    }

    /**
     * Holds the row's widgets in public fields that the adapter rebinds directly on each bind.
     */
    class CarsalesGoodsEditHolder extends RecyclerView.ViewHolder{

        public TextView unitIdView = null;
        public TextView nameView = null;
        public TextView unitView = null;

        public ImageView typeIconView = null;
        public ImageView styleIconView = null;

        public EditText priceEdit = null;
        public EditText quantityEdit = null;

        public CarsalesGoodsEditHolder(final OnRefreshListener listener, View view) {

            super(view);

            this.unitIdView = view.findViewById(R.id.unit_id);
            this.nameView = view.findViewById(R.id.edit_goods_name);
            this.unitView = view.findViewById(R.id.unit);

            this.typeIconView = view.findViewById(R.id.edit_type_icon);
            this.styleIconView = view.findViewById(R.id.edit_style_icon);

            this.priceEdit = view.findViewById(R.id.price_edit);
            this.quantityEdit = view.findViewById(R.id.quantity_edit);

        }
    }
}
