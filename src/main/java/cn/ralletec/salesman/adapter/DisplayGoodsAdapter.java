/*
 * Lists the goods of one cash period as editable rows. Numbers typed on a shared NumberKeypadPopup
 * are written back into the same DisplayShopCashGoods objects, which getGoods hands back to the
 * caller. Mode 1 edits each item's check count and mode 2 edits its cash count; in mode 2 the
 * constructor first seeds the cash count as goods minus checked. Binding a row installs the popup
 * callback. Tapping a row's check field points the popup at that row's index and shows it over the
 * tapped view.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.common.widget.NumberInputCallback;
import cn.ralletec.common.widget.NumberKeypadPopup;
import cn.ralletec.data.DisplayShopCashGoods;

import java.util.List;

public class DisplayGoodsAdapter extends RecyclerView.Adapter<DisplayGoodsAdapter.GoodsHolder> {
    private List<DisplayShopCashGoods> goods = null;

    private NumberKeypadPopup inputDialog = null;
    private int mode = 0;

    public DisplayGoodsAdapter(Context context, List<DisplayShopCashGoods> goods, int mode) {
        this.mode = mode;
        this.goods = goods;
        // In mode 2 each item's cash count starts as its unchecked remainder, e.g. 12 goods with 5
        // checked gives 7; the items are changed in place.
        if (mode == 2) {
            for (DisplayShopCashGoods displayGoodsCash : goods) {
                int goodsNum = displayGoodsCash.getGoodsNum();
                int checkNum = displayGoodsCash.getCheckNum();
                displayGoodsCash.setCashNum(goodsNum - checkNum);
            }
        }

        // One popup per adapter, created from the constructor's context and reused by every row.
        inputDialog = new NumberKeypadPopup(context);
    }

    public List<DisplayShopCashGoods> getGoods() {
        return this.goods;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_display_cash_goods, parent, false);
        return new GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(final GoodsHolder holder, final int position) {
        final DisplayShopCashGoods goodsCash = goods.get(position);

        int countNum = goodsCash.getGoodsNum();
        int checkNum = goodsCash.getCheckNum();
        String unit = goodsCash.getGoodsUnit();
        holder.nameView.setText(goodsCash.getGoodsName());
        // One popup serves all rows. Each bind resets its precision and callback; a tap sets the
        // field index to its row.
        inputDialog.setPrecisionMode(2);
        inputDialog.setCallback(new NumberInputCallback() {
            @Override
            public void onNumberInput(int fieldIndex, String number) {
                // Null or empty input leaves the item unchanged. Otherwise the text is parsed as a
                // whole number, and Integer.parseInt throws on text such as "1.5".
                if (number == null || number.isEmpty()) {
                    return;
                }
                if (mode == 1) {
                    // fieldIndex is the row position set on the popup when the field was tapped,
                    // so the value lands on the tapped item.
                    goods.get(fieldIndex).setCheckNum(Integer.parseInt(number));
                } else {
                    goods.get(fieldIndex).setCashNum(Integer.parseInt(number));
                }
            }

            @Override
            public void onRoundedNumber(int fieldIndex, String number) {

            }
        });
        if (mode == 1) {

            // Fallback for display only: a check count of 0 is shown as the full count, but the
            // item keeps 0 until a number is entered.
            if (checkNum == 0) {
                checkNum = countNum;
            }
            holder.quantityView.setText(countNum + unit);
            holder.checkView.setText(checkNum + "");
            holder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDialog.setFieldIndex(position);
                    inputDialog.showAt((TextView) v);
                }
            });
        }
        if (mode == 2) {
            holder.quantityView.setText(goodsCash.getGoodsNum() + unit);
            // Shows the cash count seeded in the constructor, or the value entered last.
            holder.checkView.setText(goodsCash.getCashNum() + unit);
            holder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDialog.setFieldIndex(position);
                    inputDialog.showAt((TextView) v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView quantityView;
        public TextView checkView;

        public GoodsHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.display_cash_goods_name);
            quantityView = (TextView) itemView.findViewById(R.id.display_cash_goods_quantity);
            checkView = (TextView) itemView.findViewById(R.id.display_cash_goods_check);

        }
    }
}
