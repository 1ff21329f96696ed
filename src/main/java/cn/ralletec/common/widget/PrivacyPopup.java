/*
 * Shows a privacy notice centered over an activity and dims the activity's window while the notice
 * is open. The constructor builds and shows a separate inner PopupWindow right away; the
 * PrivacyPopup object itself only carries the listener. Tapping the textView element dismisses the
 * notice, stores yinsi_pop as true in the user store and calls the listener if one is set. On
 * dismissal, full window opacity is restored.
 */
package cn.ralletec.common.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.ralletec.MainApp;
import cn.ralletec.R;

public class PrivacyPopup extends PopupWindow {
    PrivacyCallback listener;
    public PrivacyPopup(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.privacy_popup, null);
        // Width is the screen width minus 200 pixels. The final true asks for focus, but
        // setFocusable(false) below turns it off.
        final PopupWindow popupWindow = new PopupWindow(view, getScreenWidth(activity) -200, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        // Touches outside the popup do not dismiss it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);

        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The whole activity window drops to 0.618 alpha until the dismiss listener sets it back
        // to 1.
        params.alpha = 0.618f;
        activity.getWindow().setAttributes(params);
        // Showing is skipped while the activity is finishing, since its window can no longer host
        // the popup.
        if (!activity.isFinishing()) {
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }

        view.findViewById(R.id.textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                MainApp.getUserStore().putBoolean("yinsi_pop", true);
                // The listener is read at click time, so calling setListener after construction
                // still takes effect.
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });

        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params=activity.getWindow().getAttributes();
                params.alpha=1f;
                activity.getWindow().setAttributes(params);
            }
        });
    }

    public void setListener(PrivacyCallback listener) {
        this.listener = listener;
    }

    public int getScreenWidth(Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
