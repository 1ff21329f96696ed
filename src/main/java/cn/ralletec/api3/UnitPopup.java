/*
 * Shows a list of Unit entries in a dropdown popup below a TextView anchor and reports which one
 * was clicked. The popup opens from the constructor, and a click passes the clicked position to
 * the listener, if one is set, then closes the popup.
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
import android.widget.TextView;

import cn.ralletec.R;
import cn.ralletec.data.Unit;
import cn.ralletec.callback.OnDeleteListener;

import java.util.List;

/**
 * 下拉框的子条目窗口
 */
public class UnitPopup implements AdapterView.OnItemClickListener {
    private ListView listView; // 列表视图
    private Context context = null;
    private TextView anchorView = null;
    private PopupWindow popup = null; // 弹出窗口
    private OnDeleteListener listener = null;
    public int popupWidth = 0; // 窗口宽度

    private List<Unit> units; // 子条目

    public UnitPopup(Context context, TextView anchorView, int width, int index, List<Unit> units, OnDeleteListener listener) {
        this.popupWidth = width;
        this.context = context;
        this.listener = listener;
        this.anchorView = anchorView;
        // The list is used directly as the adapter data, so the position given to the listener
        // indexes this same list.
        this.units = units;
        // 显示窗口
        showPopup();
    }

    //显示弹出窗口
    public void showPopup() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_spinner_item, null);

        //单位列表
        listView = contentView.findViewById(R.id.lv_spin_item);
        // ArrayAdapter shows each Unit through its toString().
        ArrayAdapter<Unit> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, units);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        //属性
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
        //通知监听器 && 关闭窗口
        if (listener != null) {
            // Unlike SpinnerItemPopup, the listener receives the clicked position, and the anchor
            // itself is left unchanged.
            listener.onItemDeleted(pos);
        }
        popup.dismiss();
    }
}
