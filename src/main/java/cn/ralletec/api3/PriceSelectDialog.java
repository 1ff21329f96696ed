package cn.ralletec.api3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.business.CatalogRepository;
import cn.ralletec.data.Unit;
import cn.ralletec.salesman.adapter.OrderGoodsAdapter2;
import cn.ralletec.salesman.data.OrderGoods;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Opened by a long press on an order line: lists the prices of the line's unit (return prices
 * for a return line, sale prices otherwise) and writes the chosen one into the line.
 */
public class PriceSelectDialog {
    private View anchor;
    private OrderGoodsAdapter2 adapter;
    private int position;
    private AlertDialog dialog;
    private List<Double> prices = new ArrayList<>();
    private NumberFormat priceFormat = NumberFormat.getInstance();

    /**
     * The anchor is the long-pressed row's view; count is not used.
     */
    public PriceSelectDialog(Context context, View anchor, OrderGoodsAdapter2 adapter, int count, int position) {
        this.anchor = anchor;
        this.adapter = adapter;
        this.position = position;
        priceFormat.setGroupingUsed(false);
        priceFormat.setMaximumFractionDigits(4);
        OrderGoods goods = adapter.goodsList.get(position);
        List<String> labels = new ArrayList<>();
        Unit unit = new CatalogRepository().getUnitById(goods.getUnitID());
        if (goods.getSalesType() == 2) {
            addPrice(labels, "退货价", unit.getReturnPrice());
            addPrice(labels, "最低退货价", unit.getMinReturnPrice());
            addPrice(labels, "最高退货价", unit.getMaxReturnPrice());
        } else {
            addPrice(labels, "销售价", unit.getSalePrice());
            addPrice(labels, "最低售价", unit.getMinSalePrice());
            addPrice(labels, "最高售价", unit.getMaxSalePrice());
        }
        dialog = new AlertDialog.Builder(context).setTitle(goods.getGoodsName())
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        selectPrice(prices.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private void addPrice(List<String> labels, String name, double price) {
        labels.add(name + "：" + priceFormat.format(price));
        prices.add(price);
    }

    public void show() {
        dialog.show();
    }

    /**
     * The price goes through the row's price field when the row is on screen, so its watcher
     * also refreshes the order totals; otherwise the row is rebound from the goods.
     */
    private void selectPrice(double price) {
        adapter.goodsList.get(position).setGoodsPrice(price);
        // The anchor is the row's root view, so while the row is attached its parent is the list.
        ViewParent parent = anchor.getParent();
        RecyclerView.ViewHolder holder = parent instanceof RecyclerView ? ((RecyclerView) parent).getChildViewHolder(anchor) : null;
        if (holder instanceof OrderGoodsAdapter2.GoodsHolder) {
            ((OrderGoodsAdapter2.GoodsHolder) holder).priceEdit.setText(priceFormat.format(price));
        } else {
            adapter.notifyItemChanged(position);
        }
    }
}
