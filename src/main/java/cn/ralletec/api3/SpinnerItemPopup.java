/*
 * Shows a dropdown list of SpinnerItem entries below an anchor view and applies the clicked entry
 * to that anchor. popupType 1 lists the app's sale types and any other value lists the status
 * types. A click stores the item's numeric ID as the anchor's tag and, for type 1 or 2, swaps the
 * anchor's background to the matching icon. It then calls the listener with the index given at
 * construction and closes the popup.
 */
package cn.ralletec.api3;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.callback.OnDeleteListener;

import java.util.List;

/**
 * 下拉框的子条目窗口
 */
public class SpinnerItemPopup implements AdapterView.OnItemClickListener {
    /**
     * Passed back unchanged to the listener on every click; it is not the clicked position.
     */
    private int index = 0; // 索引
    private ListView listView; // 列表视图
    private Context context = null;
    private View anchorView = null;
    private PopupWindow popup = null; // 弹出窗口
    private List<SpinnerItem> items; // 子条目
    private OnDeleteListener listener = null;
    private int popupType = 0; // 窗口类型
    public int popupWidth = 0; // 窗口宽度

    public SpinnerItemPopup(Context context, View anchorView, int popupWidth, int index, int popupType, OnDeleteListener listener) {
        this.popupWidth = popupWidth;
        this.context = context;
        this.popupType = popupType;
        this.index = index;
        this.listener = listener;
        this.anchorView = anchorView;
        // The popup opens as soon as the object is constructed.
        showPopup();
    }

    //显示弹出窗口
    public void showPopup() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_spinner_item, null);
        if (popupType == 1) {
            // Type 1 shows sale types; every other type, 2 included, shows status types.
            items = MainApp.getSaleTypes();
        } else {
            items = MainApp.getStatusTypes();
        }
        listView = contentView.findViewById(R.id.lv_spin_item);
        ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<>(context, R.layout.list_item_spinner_item, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Focusable popup with the caller's width and a height that wraps the list; showAsDropDown
        // below shifts it left by popupWidth / 2 - 20 and down by 12 px, so a width of 200 moves
        // it 80 px left.
        popup = new PopupWindow(contentView, popupWidth, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);

        //显示窗口
        popup.showAsDropDown(anchorView, -(popupWidth / 2 - 20), 12);
    }

    //点击事件
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        SpinnerItem item = items.get(pos);
        // Item IDs must be numeric text, or parseInt throws before the anchor is changed.
        int ID = Integer.parseInt(item.getID());
        // The ID is kept on the anchor as an Integer tag, so the choice can be read back from the
        // view later.
        anchorView.setTag(ID);
        //活动类型
        if (popupType == 1) {
            if (ID == 1) { //折扣
                anchorView.setBackgroundResource(R.drawable.iv_order_discount);
            } else if (ID == 2) { //优惠券
                anchorView.setBackgroundResource(R.drawable.iv_order_coupon);
            }
        }
        //价格类型
        if(popupType == 2){
            if (ID == 1) {
                anchorView.setBackgroundResource(R.drawable.iv_bill_normal);
            } else if (ID == 2) {
                anchorView.setBackgroundResource(R.drawable.iv_bill_cut);
            } else if (ID == 3) {
                anchorView.setBackgroundResource(R.drawable.iv_bill_freight);
            } else if (ID == 4) {
                anchorView.setBackgroundResource(R.drawable.iv_bill_omit);
            } else if (ID == 5) {
                anchorView.setBackgroundResource(R.drawable.iv_bill_exchange);
            }
        }
        //通知监听器 && 关闭窗口
        if (listener != null) {
            listener.onItemDeleted(index);
        }
        popup.dismiss();
    }
}
