/*
 * Lets the user pick a sales area, a channel type and a customer class from three spinners and
 * reports the chosen IDs. The constructor copies each given list, makes sure each has a
 * placeholder entry, restores the last saved choice for each spinner from the user store and wires
 * the buttons. Confirm saves the chosen IDs back to the store under the same keys and then passes
 * them to the OnStringsListener, sending an empty ID as "0"; cancel only closes the dialog.
 */
package cn.ralletec.api3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.callback.OnStringsListener;

import java.util.ArrayList;
import java.util.List;

public class SalesFilterDialog implements View.OnClickListener {
    Context context;
    OnStringsListener listener;
    Dialog dialog;
    View dialogView;
    Spinner areaSpinner, channelSpinner, classSpinner;
    Button confirmButton, cancelButton;
    /**
     * Copies of the caller's lists, so the placeholder handling below never changes the lists
     * passed in.
     */
    List<SpinnerItem> areaItems = new ArrayList<>();
    List<SpinnerItem> channelItems = new ArrayList<>();
    List<SpinnerItem> classItems = new ArrayList<>();

    public SalesFilterDialog(Context context, OnStringsListener listener, List<SpinnerItem> areas, List<SpinnerItem> channels, List<SpinnerItem> classes) {
        this.context = context;
        this.listener = listener;
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_order_filter, null);
        dialog = new AlertDialog.Builder(context).setView(dialogView).setCancelable(false).create();

        // The copy is made first so the check below can test its last element.
        areaItems.addAll(areas);
        areaSpinner = dialogView.findViewById(R.id.spn_area);
        // The list must not be empty, since get(size - 1) on an empty list throws. If the last
        // item's value is not the placeholder, the list is rebuilt with a placeholder of ID "0" in
        // front, so [A, B] becomes [placeholder, A, B]; a list already ending in the placeholder
        // is kept as given.
        if (!areaItems.get(areas.size() - 1).getValue().equals("请选择销售区域")) {
            areaItems.clear();
            areaItems.add(new SpinnerItem("0", "请选择销售区域"));
            areaItems.addAll(areas);
        }
        ArrayAdapter areaAdapter = new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_dropdown_item, areaItems);
        areaSpinner.setAdapter(areaAdapter);
        channelItems.addAll(channels);
        channelSpinner = dialogView.findViewById(R.id.spn_channel);
        // Same placeholder rule as for areas, applied to the channel list.
        if (!channelItems.get(channels.size() - 1).getValue().equals("请选择渠道类型")) {
            channelItems.clear();
            channelItems.add(new SpinnerItem("0", "请选择渠道类型"));
            channelItems.addAll(channels);
        }
        ArrayAdapter channelAdapter = new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_dropdown_item, channelItems);
        channelSpinner.setAdapter(channelAdapter);
        classItems.addAll(classes);
        classSpinner = dialogView.findViewById(R.id.spn_class);
        // Same placeholder rule again, applied to the customer class list.
        if (!classItems.get(classes.size() - 1).getValue().equals("请选择客户分类")) {
            classItems.clear();
            classItems.add(new SpinnerItem("0", "请选择客户分类"));
            classItems.addAll(classes);
        }
        ArrayAdapter classAdapter = new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_dropdown_item, classItems);
        classSpinner.setAdapter(classAdapter);
        // 默认选项
        String areaId = MainApp.getUserStore().getString("areaId");
        String channelId = MainApp.getUserStore().getString("channelId");
        String classId = MainApp.getUserStore().getString("classId");
        // The loop does not stop at a match, so with repeated IDs the last matching item is
        // selected; with no match the spinner stays on its first item.
        for (int index = 0; index < areaItems.size(); index++) {
            if (areaItems.get(index).getID().equals(areaId)) {
                areaSpinner.setSelection(index);
            }
        }
        for (int index = 0; index < channelItems.size(); index++) {
            if (channelItems.get(index).getID().equals(channelId)) {
                channelSpinner.setSelection(index);
            }
        }
        for (int index = 0; index < classItems.size(); index++) {
            if (classItems.get(index).getID().equals(classId)) {
                classSpinner.setSelection(index);
            }
        }
        // 确定
        confirmButton = dialogView.findViewById(R.id.btn_filter_confirm);
        confirmButton.setOnClickListener(this);
        // 取消
        cancelButton = dialogView.findViewById(R.id.btn_filter_cancel);
        cancelButton.setOnClickListener(this);
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_filter_confirm) {
            //选中的筛选条件
            String areaId = ((SpinnerItem) areaSpinner.getSelectedItem()).getID();
            String channelId = ((SpinnerItem) channelSpinner.getSelectedItem()).getID();
            String classId = ((SpinnerItem) classSpinner.getSelectedItem()).getID();
            // 保存
            MainApp.getUserStore().putString("areaId", areaId);
            MainApp.getUserStore().putString("channelId", channelId);
            MainApp.getUserStore().putString("classId", classId);
            areaId = areaId.isEmpty() ? "0" : areaId;
            channelId = channelId.isEmpty() ? "0" : channelId;
            classId = classId.isEmpty() ? "0" : classId;
            // The listener runs before dismiss, while the dialog is still showing.
            listener.onStringsChanged(areaId, channelId, classId);
            dialog.dismiss();
        }
        // 取消
        if (v.getId() == R.id.btn_filter_cancel) {
            dialog.dismiss();
        }
    }
}
