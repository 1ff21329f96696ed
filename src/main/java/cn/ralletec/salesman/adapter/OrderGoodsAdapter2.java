/*
 * Edits the goods lines of an order. Each row shows a goods id and name, a sales type icon, a
 * sales style icon, editable price and quantity fields and a unit label; in add mode one trailing
 * footer row follows the lines. Prices come from GoodsDao.getPriceForGoods, keyed by priceLevel,
 * unit, sales type and sales style; the SpinnerItem's ID decides whether the price can be edited,
 * and its value fills a missing price. Taps on type, style or unit open popups through the three
 * click listener classes, whose callbacks write the choice back to the OrderGoods and re-price the
 * row. Field edits go straight into the OrderGoods, and the GoodsStockView is told through
 * showEmpty.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.util.DecimalInputFilter;
import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.common.activity.GoodsStockView;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.dao2.GoodsDao;
import cn.ralletec.api3.PriceSelectDialog;
import cn.ralletec.salesman.data.OrderGoods;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter2 extends RecyclerView.Adapter  {
    Context context;
    /**
     * Public because the callbacks in this package read and change lines in place; spinnerItems
     * indexes follow this list.
     */
    public List<OrderGoods> goodsList;
    private GoodsStockView changeListener;
    private OnAddClickListener addListener;
    /**
     * The price SpinnerItem for each row index, filled during bind and replaced when type, style
     * or unit changes; removeGoods drops entries to keep it aligned.
     */
    List<SpinnerItem> spinnerItems;
    /**
     * No grouping and at most four fraction digits, so 1234.5 shows as 1234.5 and 0.123456 as
     * 0.1235.
     */
    NumberFormat priceFormat;
    /**
     * Used by every price lookup; setPriceLevel does not notify, so only rows bound or re-priced
     * afterwards use a new level.
     */
    int priceLevel=0;
    /**
     * Passed unchanged to PriceSelectDialog on long press.
     */
    private int count=0;
    GoodsDao priceProvider = new GoodsDao();
    /**
     * Turned on by setAddListener and never turned off; while true, the list has one extra footer
     * row.
     */
    private boolean addMode=false;

    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
    }

    public OrderGoodsAdapter2(Context context, List<OrderGoods> goodsList, GoodsStockView changeListener){
        this.context = context;
        this.changeListener = changeListener;
        this.goodsList = goodsList;
        spinnerItems = new ArrayList<>(goodsList.size());
        priceFormat = NumberFormat.getInstance();
        priceFormat.setGroupingUsed(false);
        priceFormat.setMaximumFractionDigits(4);
    }

    @Override
    public int getItemCount() {
        // The footer counts as one extra row, so a null or empty list still shows the footer
        // alone.
        if (addMode){
            if (goodsList==null){
                return 1;
            }
            return goodsList.size()+1;
        }else{
            if (goodsList==null){
                return 0;
            }
            return goodsList.size();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("ContentValues", "onCreateViewHolder: position=" );
        // getItemViewType returns 1 for goods rows and -1 for the footer, so the sign picks the
        // holder class.
        if (viewType>0){
            View view = LayoutInflater.from(context).inflate(2131427581, parent, false);
            return new GoodsHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(2131427584, parent, false);
            return new FooterHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // the last row is the add footer when an add listener is set
        if (addMode && position==getItemCount()-1){
            return  -1;
        }else{
            return 1;
        }
    }

    /**
     * Removes the line, redraws all rows and lets the listener refresh; spinnerItems is trimmed
     * only when it has an entry there, since it is filled lazily during bind.
     */
    public void removeGoods(int position){
        goodsList.remove(position);
        notifyDataSetChanged();
        changeListener.showEmpty();
        if (spinnerItems.size()>position){
            spinnerItems.remove(position);
        }
    }
    /**
     * Does not notify, so the footer appears on the next refresh of the list.
     */
    public void setAddListener(OnAddClickListener listener){
        addMode=true;
        addListener=listener;
    }
    /**
     * -1 appends; any other value inserts after that index, e.g. 2 places the line at index 3.
     * Values below -1 or above size-1 make add throw IndexOutOfBoundsException.
     */
    public void addGoods(OrderGoods newGoods, int position){
        if (position==-1){
            goodsList.add(newGoods);
        }else{
            goodsList.add(position+1,newGoods);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsHolder){
            Log.e("ContentValues", "onBindViewHolder: position="+position );
            final OrderGoods goods = goodsList.get(position);
            final GoodsHolder goodsHolder = (GoodsHolder)holder;
            // Watchers from this holder's previous bind are kept in the field tags and removed
            // first; otherwise the setText calls below would fire them and write this row's text
            // into another row's OrderGoods.
            Object numberWatcher = goodsHolder.numberEdit.getTag();
            if (numberWatcher instanceof TextWatcher){
                goodsHolder.numberEdit.removeTextChangedListener((TextWatcher) numberWatcher);
            }
            Object priceWatcher = goodsHolder.priceEdit.getTag();
            if (priceWatcher instanceof TextWatcher){
                goodsHolder.priceEdit.removeTextChangedListener((TextWatcher) priceWatcher);
            }
            long id = goods.getGoodsID();
            String name = goods.getGoodsName();
            goodsHolder.goodsIdText.setText(String.valueOf(id));
            goodsHolder.goodsNameText.setText(name);

            int saleType = goods.getSalesType();

            // The tag first holds the type as a String and is then replaced by the Integer 1 or 2
            // for known values; the callbacks cast the tag to int, which needs the Integer form.
            goodsHolder.salesTypeIcon.setTag(String.valueOf(saleType));
            if (saleType == 1){
                goodsHolder.salesTypeIcon.setTag(1);
                goodsHolder.salesTypeIcon.setBackgroundResource(2131165417);
            } else if (saleType == 2){
                goodsHolder.salesTypeIcon.setTag(2);
                goodsHolder.salesTypeIcon.setBackgroundResource(2131165418);
            }

            int saleStyle = goods.getSalesStyle();
            goodsHolder.salesStyleIcon.setTag(String.valueOf(saleStyle));
            if (saleStyle == 1){
                goodsHolder.salesStyleIcon.setTag(1);
                goodsHolder.salesStyleIcon.setBackgroundResource(2131165413);
            } else if(saleStyle == 2) {
                goodsHolder.salesStyleIcon.setTag(2);
                goodsHolder.salesStyleIcon.setBackgroundResource(2131165419);
            } else if (saleStyle==3){
                goodsHolder.salesStyleIcon.setTag(3);
                goodsHolder.salesStyleIcon.setBackgroundResource(2131165416);
            } else if (saleStyle == 4) {
                goodsHolder.salesStyleIcon.setTag(4);
                goodsHolder.salesStyleIcon.setBackgroundResource(2131165414);
            }else if (saleStyle==5){
                goodsHolder.salesStyleIcon.setTag(5);
                goodsHolder.salesStyleIcon.setBackgroundResource(2131165415);
            }
            long unitId = goods.getUnitID();
            double number = goods.getGoodsNum();
            double price = goods.getGoodsPrice();
            // One lookup drives both editability and the default price; its ID is parsed as an
            // int, and 1 enables the price field.
            SpinnerItem priceItem = priceProvider.getPriceForGoods(priceLevel, unitId,saleType,saleStyle);
            int priceSwitch = Integer.parseInt(priceItem.getID());
            // A negative price marks a line not priced yet; it takes the lookup value rounded to
            // four decimals, and that value is saved on the goods.
            if (price<0){
                price = Double.valueOf(DecimalUtils2.roundString(priceItem.getValue(),4));
                goods.setGoodsPrice(price);
            }
            // Appended when the index is past the end; otherwise the stored entry for this
            // position is replaced.
            if (spinnerItems.size()<=position){
                spinnerItems.add(priceItem);
            }else{
                spinnerItems.set(position, priceItem);
            }
            goodsHolder.bound = true;
            // The watchers are detached at this point, so filling the fields does not write back
            // into the model.
            goodsHolder.priceEdit.setText(priceFormat.format(price));
            goodsHolder.numberEdit.setText(priceFormat.format(number));
            if (priceSwitch == 1){
                goodsHolder.priceEdit.setEnabled(true);
            } else{
                goodsHolder.priceEdit.setEnabled(false);
            }
            goodsHolder.unitText.setText(goods.getGoodsUnit());
            goodsHolder.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    // position is the index captured at this bind; returning false leaves the long
                    // press unconsumed.
                    PriceSelectDialog dialog = new PriceSelectDialog(context,v,OrderGoodsAdapter2.this,count,position);
                    dialog.show();
                    return false;
                }
            });
            goodsHolder.salesTypeIcon.setOnClickListener(new SalesTypeClickListener(this,goodsHolder,position));

            goodsHolder.salesStyleIcon.setOnClickListener(new SalesStyleClickListener(this,goodsHolder,position));

            goodsHolder.unitText.setOnClickListener(new UnitClickListener(this,goodsHolder,position,goods));
            // Unit choice is turned off when the sales style is 5.
            goodsHolder.unitText.setEnabled(saleStyle!=5);

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty field or a lone "." counts as zero, so clearing the field or
                    // starting with the decimal point does not throw.
                    if (s.length()<1 || ".".contentEquals(s)) {
                        s="0";
                    }
                    // Each keystroke updates the quantity and triggers a refresh; typing 2 then 5
                    // stores 2.0 and then 25.0.
                    goods.setGoodsNum(Double.valueOf(s.toString()));
                    changeListener.showEmpty();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            TextWatcher priceChangeWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same empty and lone-point handling as the quantity field, here for the
                    // price.
                    if (s.length()<1 || ".".contentEquals(s)){
                        s = "0";
                    }
                    goods.setGoodsPrice(Double.valueOf(s.toString()));
                    changeListener.showEmpty();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };

            // Each watcher is also saved as its field's tag, so the next bind of this holder can
            // find and remove it.
            goodsHolder.numberEdit.addTextChangedListener(textWatcher);
            goodsHolder.numberEdit.setTag(textWatcher);
            goodsHolder.priceEdit.addTextChangedListener(priceChangeWatcher);
            goodsHolder.priceEdit.setTag(priceChangeWatcher);
        }else if (holder instanceof FooterHolder){
            ((FooterHolder)holder).label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler is set again on each bind; a tap does nothing while no add
                    // listener is set.
                    if (addListener!=null){
                        addListener.onAddClick();
                    }
                }
            });
        }
    }

    public class GoodsHolder extends RecyclerView.ViewHolder{
        public LinearLayout container;
        public View divider;
        public ImageView salesTypeIcon;
        public ImageView salesStyleIcon ;
        public TextView goodsIdText;
        public TextView goodsNameText;
        public EditText priceEdit;
        public EditText numberEdit;
        public TextView unitText;
        public boolean bound = false;
        public GoodsHolder(View itemView){
            super(itemView);
            new ArrayList<>();
            container = (LinearLayout)itemView.findViewById(2131231414);
            divider = itemView.findViewById(2131231406);
            salesTypeIcon = (ImageView)itemView.findViewById(2131231413);
            salesStyleIcon = (ImageView)itemView.findViewById(2131231412);
            goodsIdText = (TextView)itemView.findViewById(2131231407);
            goodsNameText = (TextView)itemView.findViewById(2131231408);
            priceEdit =  itemView.findViewById(2131231137);
            numberEdit =  itemView.findViewById(2131231136);
            // The price filter is built with (6,4) and the quantity filter with (6,2); they are
            // set once, because the holder and its fields are reused.
            InputFilter filter = new DecimalInputFilter(6,4);
            InputFilter filter2 = new DecimalInputFilter(6,2);
            priceEdit.setFilters(new InputFilter[]{filter});
            numberEdit.setFilters(new InputFilter[]{filter2});
            unitText = (TextView)itemView.findViewById(2131232026);
        }
    }
    private class FooterHolder extends RecyclerView.ViewHolder{
        private TextView label;

        public FooterHolder(View itemView){
            super(itemView);
            label = itemView.findViewById(2131231419);

        }
    }
    /**
     * Called when the footer row is tapped.
     */
    public interface OnAddClickListener{
        void onAddClick();
    }
}
