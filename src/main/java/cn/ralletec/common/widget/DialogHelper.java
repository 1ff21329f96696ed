/*
 * Builds and shows three kinds of cancellable AlertDialog through one shared instance: an alert
 * whose OK button runs a callback, a confirmation that adds a Cancel button, and a plain message
 * whose OK button only closes it. Each method sets the title only when it is non-empty and the
 * icon only when the resource id is non-zero. Each call creates a fresh dialog from the given
 * Context, so no dialog state is kept between calls.
 */
package cn.ralletec.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogHelper {
    private static DialogHelper instance = null;

    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    /**
     * The callback runs only when OK is pressed; cancelling with the back key skips it. A null
     * callback throws NullPointerException when OK is pressed.
     */
    public void showAlert(Context ctx, int icon, String title, String message, ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (icon != 0) {
            builder.setIcon(icon);
        }
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onConfirm();
            }
        });
        builder.show();
    }

    /**
     * Works like showAlert, plus a Cancel button that closes the dialog without calling the
     * callback.
     */
    public void showConfirm(Context ctx, int icon, String title, String message, ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (icon != 0) {
            builder.setIcon(icon);
        }
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onConfirm();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel() closes the dialog the same way the back key does.
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Purely informational: it takes no callback, and OK only dismisses the dialog.
     */
    public void showMessage(Context ctx, int icon, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (icon != 0) {
            builder.setIcon(icon);
        }
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
