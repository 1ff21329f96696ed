/*
 * Shows a deposit shop's goods with a price per unit and a reserve count. In modes that allow
 * editing, the count can be typed in through a shared NumberKeypadPopup. The integer mode fixed at
 * construction decides which texts each row shows and whether tapping the count opens the keypad.
 * The keypad calls back into onNumberInput with the row index it was given. That method writes the
 * count into the goods list and then fires the optional click listener.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.common.widget.NumberInputCallback;
import cn.ralletec.common.widget.NumberKeypadPopup;
import cn.ralletec.data.DepositShopGoods;
import cn.ralletec.R;

import java.util.ArrayList;

public class DepositGoodsAdapter extends RecyclerView.Adapter<DepositGoodsAdapter.DepositGoodsViewHolder>
        implements NumberInputCallback {

    private ArrayList<DepositShopGoods> goods;
    private Context context;
    /**
     * One keypad popup is created per adapter and shared by all rows. Each tap resets its field
     * index, precision and callback before showing it.
     */
    private NumberKeypadPopup numberDialog = null;

    private View.OnClickListener clickListener;

    /**
     * Display mode 1 to 5. Modes 1 and 4 allow editing, while 2, 3 and 5 are read-only; modes 3 to
     * 5 put the balance read string in the unit view.
     */
    private int mode;

    public DepositGoodsAdapter(Context context, ArrayList<DepositShopGoods> goods, int mode) {
        this.mode = mode;
        this.goods = goods;
        this.context = context;
        numberDialog = new NumberKeypadPopup(context);
        zeroReserveForMode4(goods);
    }

    /**
     * Sets every item's reserve number to 0, but only in mode 4 and only for a non-null list. The
     * constructor and updateGoods both call it, so every list handed to a mode 4 adapter starts
     * from zero.
     */
    private void zeroReserveForMode4(ArrayList<DepositShopGoods> list) {
        if (mode != 4 || list == null) {
            return;
        }
        for (DepositShopGoods item : list) {
            item.setReserveNum(0);
        }
    }

    /**
     * Returns the live list, including counts entered through the keypad, rather than a copy.
     */
    public ArrayList<DepositShopGoods> getGoods() {
        return goods;
    }

    /**
     * The listener stored here is invoked from onNumberInput with a null View after each entered
     * value.
     */
    public void setLineser(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void updateGoods(ArrayList<DepositShopGoods> newGoods) {
        goods = newGoods;
        zeroReserveForMode4(goods);
        notifyDataSetChanged();
    }


    @Override
    public DepositGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepositGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deposit_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(DepositGoodsViewHolder holder, final int position) {
        DepositShopGoods depositShopGoods = goods.get(position);
        holder.goodsNameText.setText(depositShopGoods.getGoodsName());
        // Price, yuan sign and unit are joined, so price 3.5 with unit "bag" shows "3.5元/bag".
        holder.priceText.setText(depositShopGoods.getGoodsPrice() + "元/" + depositShopGoods.getGoodsUnit());

        // whether the reserve number can be edited through the keypad
        boolean editable = true;

        if (mode == 1) {
            holder.reserveText.setText(String.valueOf(depositShopGoods.getReserveNum()));
            holder.unitText.setText(depositShopGoods.getGoodsUnit());
        }

        if (mode == 2) {
            holder.reserveText.setText(String.valueOf(depositShopGoods.getReserveNum()));
            // Read-only modes remove the background drawn behind the count.
            holder.reserveText.setBackground(null);
            holder.unitText.setText(depositShopGoods.getGoodsUnit());
            editable = false;
        }

        if (mode == 3) {
            // Mode 3 shows preformatted read strings instead of the numeric reserve count.
            holder.reserveText.setText(depositShopGoods.getReserveRead());
            holder.reserveText.setBackground(null);
            holder.unitText.setText(depositShopGoods.getBalanceRead());
            editable = false;
        }

        // Mode 4 starts every item's reserve number at 0 when the goods are set, so values entered
        // later survive when the row is shown again.
        if (mode == 4) {
            holder.reserveText.setText(String.valueOf(depositShopGoods.getReserveNum()));
            holder.unitText.setText(depositShopGoods.getBalanceRead());
        }

        if (mode == 5) {
            holder.reserveText.setText(String.valueOf(depositShopGoods.getReserveNum()));
            holder.reserveText.setBackground(null);
            holder.unitText.setText(depositShopGoods.getBalanceRead());
            editable = false;
        }

        // Only editable modes attach the keypad listener. The mode is set only in the constructor,
        // so recycled rows in read-only modes never carry one.
        if (editable) {
            holder.reserveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field index is the bound position, which onNumberInput later uses to
                    // pick the item; precision mode 2 is passed to the keypad on each show.
                    numberDialog.setFieldIndex(position);
                    numberDialog.setPrecisionMode(2);
                    numberDialog.setCallback(DepositGoodsAdapter.this);
                    numberDialog.showAt((TextView) v);
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // A null goods list shows zero rows.
        return goods != null ? goods.size() : 0;
    }


    /**
     * Rounded values from the keypad are ignored; only onNumberInput changes data.
     */
    @Override
    public void onRoundedNumber(int fieldIndex, String roundedValue) {

    }

    @Override
    public void onNumberInput(int fieldIndex, String newValue) {
        // The keypad's string is parsed with Integer.parseInt and stored as the reserve number of
        // the item at fieldIndex. No notify call follows, so no row is rebound here.
        goods.get(fieldIndex).setReserveNum(Integer.parseInt(newValue));

        if (clickListener != null) {
            clickListener.onClick(null);
        }
    }

    class DepositGoodsViewHolder extends RecyclerView.ViewHolder {

        private TextView goodsNameText, reserveText, priceText, unitText;

        public DepositGoodsViewHolder(View itemView) {
            super(itemView);
            goodsNameText = itemView.findViewById(R.id.tv_deposit_goods_name);
            priceText = itemView.findViewById(R.id.tv_price);
            reserveText = itemView.findViewById(R.id.tv_reserve_num);
            unitText = itemView.findViewById(R.id.tv_unit);
        }
    }
}
