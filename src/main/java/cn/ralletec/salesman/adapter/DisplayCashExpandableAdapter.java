/*
 * Drives an ExpandableListView of cash periods: each DisplayShopCash is a group row. A group's
 * children are either one synthetic cash row or the period's goods list. The mode passed at
 * construction decides what both kinds of row show. In mode 1 the action label reads "编辑" and the
 * check column falls back to the full count. In mode 2 the action label follows the period's
 * cashState and the check column shows the count minus the checked amount. Tapping a group's
 * action label reports the group position to the OnIndexListener.
 */
package cn.ralletec.salesman.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.ralletec.R;
import cn.ralletec.callback.OnIndexListener;
import cn.ralletec.data.DisplayShopCashGoods;
import cn.ralletec.salesman.data.DisplayShopCash;
import cn.ralletec.util.DateUtils;

import java.util.List;

public class DisplayCashExpandableAdapter extends BaseExpandableListAdapter {
    private List<DisplayShopCash> cashes = null;
    private OnIndexListener positionListener = null;

    /**
     * Display mode fixed at construction; only the values 1 and 2 change any text, and any other
     * value leaves the quantity, check and action views as inflated.
     */
    private int mode = 0;


    public DisplayCashExpandableAdapter(List<DisplayShopCash> cashes, OnIndexListener listener, int mode) {
        this.cashes = cashes;
        this.mode = mode;
        positionListener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For a cashType 1 group, a new row is built from the group's cash and check money, cast
        // to int so fractions are dropped (12.9 becomes 12). The row is not stored, so each call
        // returns a new object.
        DisplayShopCash cash = cashes.get(groupPosition);
        if (cash.getCashType() == 1) {
            return new DisplayShopCashGoods(0, 0, groupPosition, 0, 0, "现金", (int) cash.getCashMoney(), (int) cash.getCheckMoney(), 0.0, "元");
        } else {
            return cash.getGoodsList().get(childPosition);
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        // Inflates a fresh row on every call instead of reusing convertView, so no holder is kept
        // between calls.
        convertView = LayoutInflater.from(viewGroup.getContext()).inflate(2131427555, viewGroup, false);
        CashChildHolder childHolder = new CashChildHolder();
        childHolder.nameView = (TextView) convertView.findViewById(R.id.display_cash_goods_name);
        childHolder.quantityView = (TextView) convertView.findViewById(R.id.display_cash_goods_quantity);
        childHolder.checkView = (TextView) convertView.findViewById(R.id.display_cash_goods_check);
        DisplayShopCash cash = cashes.get(groupPosition);
        int cashType = cash.getCashType();
        double cashMoney = cash.getCashMoney();
        double checkMoney = cash.getCheckMoney();
        DisplayShopCashGoods child = null;
        // Rebuilds the same kind of synthetic row as getChild for cash-type groups, which is why
        // such a group always shows exactly this one child.
        if (cashType == 1) {
            child = new DisplayShopCashGoods(0, 0, 0, 0, 0, "现金", (int) cashMoney, (int) checkMoney, 0.0, "元");
        } else {
            child = (DisplayShopCashGoods) cash.getGoodsList().get(childPosition);
        }

        int countNum = child.getGoodsNum();
        int checkNum = child.getCheckNum();
        // Remaining amount shown in mode 2; for example, 10 counted and 4 checked gives 6.
        int cashGoodsNum = countNum - checkNum;
        String unit = child.getGoodsUnit();
        childHolder.nameView.setText(child.getGoodsName());
        if (mode == 1) {
            // A check count of 0 is shown as the full count, so 8 counted and 0 checked shows 8 in
            // both columns; the data object itself is not changed.
            if (checkNum == 0) {
                checkNum = countNum;
            }
            childHolder.quantityView.setText(countNum + unit);
            childHolder.checkView.setText(checkNum + unit);
        }
        if (mode == 2) {
            childHolder.quantityView.setText(child.getGoodsNum() + unit);
            childHolder.checkView.setText(cashGoodsNum + unit);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An out-of-range position and a null goods list both give 0 children, while a cashType 1
        // group always reports exactly one.
        if (groupPosition < cashes.size()) {
            DisplayShopCash cash = cashes.get(groupPosition);
            if (cash.getCashType() == 1) {
                return 1;
            }
            List<DisplayShopCashGoods> goods = cash.getGoodsList();
            if (goods != null) {
                return goods.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cashes.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (cashes != null) {
            return cashes.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_display_cash, viewGroup, false);
        CashGroupHolder shopHolder = new CashGroupHolder();
        shopHolder.titleView = (TextView) convertView.findViewById(R.id.display_cash_item_title);
        shopHolder.dateView = (TextView) convertView.findViewById(R.id.display_cash_item_time);
        shopHolder.actionView = (TextView) convertView.findViewById(R.id.display_cash_item_action);
        DisplayShopCash cash = cashes.get(groupPosition);
        int cashNum = cash.getCashNum();
        int cashState = cash.getCashState();
        int cashTime = cash.getCashTime();
        // Groups are numbered from 1, so position 0 reads "第1期".
        shopHolder.titleView.setText("第" + (groupPosition + 1) + "期");
        // cashTime is in seconds; multiplying by 1000L does the arithmetic in long and gives
        // milliseconds before formatting, so large times do not overflow int.
        String cashDate = DateUtils.formatTime(cashTime * 1000L, "yyyy-MM-dd");
        shopHolder.dateView.setText(cashDate);
        if (mode == 1) {
            shopHolder.actionView.setText("编辑");
        }
        if (mode == 2) {
            // cashState values 1, 2 and 3 map to the three labels; any other value leaves the
            // label empty.
            String status = "";
            if (cashState == 3) {
                status = "已完毕";
            }
            if (cashState == 2) {
                status = "兑付中";
            }
            if (cashState == 1) {
                status = "未兑付";
            }
            shopHolder.actionView.setText(status);
        }
        // The listener sits on the action label only, not the whole row, and reports the group
        // position this view was built for.
        shopHolder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                positionListener.onIndexChanged(groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Ids are the positions themselves, as returned by getGroupId and getChildId.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    public class CashChildHolder {
        public TextView nameView;
        public TextView quantityView;
        public TextView checkView;

    }

    public class CashGroupHolder {
        public TextView titleView;
        public TextView dateView;
        public TextView actionView;
    }
}
