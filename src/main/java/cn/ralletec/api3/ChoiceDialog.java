package cn.ralletec.api3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import cn.ralletec.dao2.DepotDao;
import cn.ralletec.data.Depot;

import java.util.List;

/**
 * Single-choice depot dialog over the stored depots, or over a list the caller has already
 * loaded. The buttons leave the dialog open; the listeners close it. Confirm reports (0, "") when
 * no depot is chosen.
 */
public class ChoiceDialog {
    public interface ConfirmListener {
        void onConfirm(int depotId, String depotName);
    }

    public interface CancelListener {
        void onCancel();
    }

    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private List<Depot> depots;
    private int checkedIndex = -1;
    private boolean cancelable = true;
    private String confirmText;
    private String cancelText;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    public ChoiceDialog(Context context) {
        this(context, new DepotDao().listDepots());
    }

    /**
     * Offers the given depots, for a caller that has already loaded them.
     */
    public ChoiceDialog(Context context, List<Depot> depots) {
        this.depots = depots;
        String[] names = new String[depots.size()];
        for (int i = 0; i < depots.size(); i++) {
            names[i] = depots.get(i).getDepotName();
        }
        builder = new AlertDialog.Builder(context).setTitle("选择仓库")
                .setSingleChoiceItems(names, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkedIndex = which;
                    }
                });
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setConfirm(String text, ConfirmListener listener) {
        confirmText = text;
        confirmListener = listener;
    }

    public void setCancel(String text, CancelListener listener) {
        cancelText = text;
        cancelListener = listener;
    }

    /**
     * Both setConfirm and setCancel must have been called first.
     */
    public void show() {
        builder.setPositiveButton(confirmText, null);
        builder.setNegativeButton(cancelText, null);
        dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedIndex < 0) {
                    confirmListener.onConfirm(0, "");
                } else {
                    Depot depot = depots.get(checkedIndex);
                    confirmListener.onConfirm(depot.getDepotID(), depot.getDepotName());
                }
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.onCancel();
            }
        });
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
