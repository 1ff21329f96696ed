/*
 * An on-screen numeric keypad in a PopupWindow that edits the text of one TextView at a time.
 * createPopup inflates the keypad layout, wires every key to onClick and sizes the window. showAt
 * picks the target view and shows the window under it. Each key edits the target's text and passes
 * it through normalize. Dismissing the window, by the close key or by an outside touch, runs
 * commit, which formats the text by precisionMode, reports it with fieldIndex to callback and then
 * clears the target.
 */
package cn.ralletec.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.util.DecimalUtils2;

public class NumberKeypadPopup implements View.OnClickListener {
    public Context context = null;
    public View contentView = null;
    public TextView targetView = null;
    TextView digit1Button;
    TextView digit2Button;
    TextView digit3Button;
    TextView digit4Button;
    TextView digit5Button;
    TextView digit6Button;
    TextView digit7Button;
    TextView digit8Button;
    TextView digit9Button;
    TextView digit0Button;
    TextView signButton;
    TextView decimalButton;
    TextView backspaceButton;
    TextView closeButton;
    public PopupWindow popupWindow = null;
    /**
     * Must be set before the popup is dismissed, because commit calls it without a null check.
     */
    public NumberInputCallback callback;
    public int fieldIndex = 0;
    /**
     * 0 rounds to two decimals and reports through onNumberInput. 2 reports the text unrounded and
     * disables the decimal key. Any other value rounds to four decimals and reports through
     * onRoundedNumber.
     */
    public int precisionMode = 0;

    public void setCallback(NumberInputCallback callback) {
        this.callback = callback;
    }

    public void setPrecisionMode(int precisionMode) {
        this.precisionMode = precisionMode;
    }

    public void setFieldIndex(int fieldIndex) {
        this.fieldIndex = fieldIndex;
    }

    /**
     * The window is built at once, but showAt must run before any key press or dismissal, since
     * those read targetView.
     */
    public NumberKeypadPopup(Context context) {
        this.context = context;
        createPopup();
    }

    public void createPopup() {
        // 获取数字键盘布局并设置事件
        contentView = LayoutInflater.from(context).inflate(R.layout.number_keypad, null, false);
        digit1Button = contentView.findViewById(R.id.digit1Button);
        digit1Button.setOnClickListener(this);
        digit2Button = contentView.findViewById(R.id.digit2Button);
        digit2Button.setOnClickListener(this);
        digit3Button = contentView.findViewById(R.id.digit3Button);
        digit3Button.setOnClickListener(this);
        digit4Button = contentView.findViewById(R.id.digit4Button);
        digit4Button.setOnClickListener(this);
        digit5Button = contentView.findViewById(R.id.digit5Button);
        digit5Button.setOnClickListener(this);
        digit6Button = contentView.findViewById(R.id.digit6Button);
        digit6Button.setOnClickListener(this);
        digit7Button = contentView.findViewById(R.id.digit7Button);
        digit7Button.setOnClickListener(this);
        digit8Button = contentView.findViewById(R.id.digit8Button);
        digit8Button.setOnClickListener(this);
        digit9Button = contentView.findViewById(R.id.digit9Button);
        digit9Button.setOnClickListener(this);
        digit0Button = contentView.findViewById(R.id.digit0Button);
        digit0Button.setOnClickListener(this);
        signButton = contentView.findViewById(R.id.signButton);
        signButton.setOnClickListener(this);
        decimalButton = contentView.findViewById(R.id.decimalButton);
        decimalButton.setOnClickListener(this);
        backspaceButton = contentView.findViewById(R.id.backspaceButton);
        backspaceButton.setOnClickListener(this);
        closeButton = contentView.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);


        // 创建PopupWindow并设置
        int h = MainApp.keypadHeight == 0 ? 400 : MainApp.keypadHeight;
        popupWindow = new PopupWindow(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                h,
                true
        );
        // With a transparent background and outsideTouchable set, a touch outside dismisses the
        // popup, which then commits through dismissListener.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // When called from the constructor, targetView is still null here, so nothing is shown.
        if (targetView != null) {
            popupWindow.showAsDropDown(targetView, 10, 10);
        }
        // dismissListener is a field initializer, which runs before the constructor body, so it is
        // already non-null here.
        popupWindow.setOnDismissListener(dismissListener);
    }

    public void toggleSign() {
        vibrate(2);
        // A leading minus is toggled before normalize runs: "12" becomes "-12" and back again. "0"
        // becomes "-0", which parseInt turns back into "0", so zero keeps no sign.
        String text = targetView.getText().toString();
        // A minus is added in front of the text, or removed if it is already there.
        if (text.startsWith("-")) {
            text = text.substring(1);
        } else {
            text = "-" + text;
        }
        targetView.setText(normalize(text));
    }

    public void backspace() {
        vibrate(2);
        String text = targetView.getText().toString();
        // Removing the last character can leave text that normalize rejects: "5" gives "", and
        // "-5" gives "-"; both end up as "0".
        if (!TextUtils.isEmpty(text)) {
            text = text.substring(0, text.length() - 1);
        }
        targetView.setText(normalize(text));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.digit1Button:
                appendDigit(1);
                break;
            case R.id.digit2Button:
                appendDigit(2);
                break;
            case R.id.digit3Button:
                appendDigit(3);
                break;
            case R.id.digit4Button:
                appendDigit(4);
                break;
            case R.id.digit5Button:
                appendDigit(5);
                break;
            case R.id.digit6Button:
                appendDigit(6);
                break;
            case R.id.digit7Button:
                appendDigit(7);
                break;
            case R.id.digit8Button:
                appendDigit(8);
                break;
            case R.id.digit9Button:
                appendDigit(9);
                break;
            case R.id.digit0Button:
                appendDigit(0);
                break;
            case R.id.decimalButton:
                appendDecimal();
                break;
            case R.id.signButton:
                toggleSign();
                break;
            case R.id.backspaceButton:
                backspace();
                break;
            case R.id.closeButton:
                // Dismissing fires dismissListener, so closing the keypad also commits the value.
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Every key handler reads targetView, so this has to be called before the keypad is used.
     */
    public void showAt(TextView view) {
        targetView = view;
        popupWindow.showAsDropDown(targetView, 10, 10);
    }
    public void commit() {
        String str = targetView.getText().toString();
        str = normalize(str);
        // Modes 0 and the four-decimal mode write the rounded text back into the view. Mode 2 only
        // reports the normalized string.
        if (precisionMode == 0) {
            // 两位小数
            str = DecimalUtils2.formatDecimal(str, 2);
            targetView.setText(str);
            callback.onNumberInput(fieldIndex, str);
        }  else if (precisionMode == 2) {
            // 不处理小数位数
            callback.onNumberInput(fieldIndex, str);
        } else {
            // 4位小数
            str = DecimalUtils2.formatDecimal(str, 4);
            targetView.setText(str);
            callback.onRoundedNumber(fieldIndex, str);
        }

        // The target is cleared after each commit, so the next edit needs a new showAt.
        clearTarget();
    }
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            commit();
        }
    };

    public void clearTarget() {
        // Gives the short vibration on every commit.
        vibrate(1);
        targetView = null;
    }

    /**
     * Accepts three shapes. Integer text goes through parseInt, which drops leading zeros and a
     * sign on zero ("007" gives "7"). Decimal text loses leading zeros but keeps one before the
     * point ("0012.50" gives "12.50"). Text ending in a point is kept, so "3." can be typed
     * further. Anything else, including empty text or a lone "-", becomes "".
     */
    public String normalize(String str) {
        if (str.matches("^-?\\d+$")) {
            // 用户输入的是整数
            int val = Integer.parseInt(str);
            str = String.valueOf(val);
        } else if (str.matches("-?\\d+\\.\\d+$")) {
            // 用户输入的是小数
            str = str.replaceFirst("^(-?)0+(?=\\d)", "$1");
        } else if (!str.matches("-?\\d+\\.+$")) {
            // 以小数点结尾的输入保持原样，其余视为无效
            str = "";
        }
        // Every invalid input was replaced by the "" literal in the last branch, so this identity
        // comparison matches it and the result becomes "0".
        if (str == "") {
            str = "0";
        }
        return str;
    }
    // 输入数字
    public void appendDigit(int d) {
        String text = targetView.getText().toString();
        // Once the text has nine characters, including any minus sign, further digits are refused
        // with the long vibration. This keeps integer text within int range for parseInt, even
        // after a sign is added.
        if (text.length() >= 9) {
            vibrate(2);
            return;
        }
        vibrate(1);
        // Appending then normalizing removes a leading zero: "0" plus 5 gives "05", which becomes
        // "5".
        text = text + d;
        targetView.setText(normalize(text));
    }
    // 输入小数点
    public void appendDecimal() {
        // In mode 2 the decimal key does nothing and gives no vibration. Otherwise a second point
        // is never added, but the text is still normalized.
        if (precisionMode != 2) {
            vibrate(1);
            String text = targetView.getText().toString();
            if (!text.contains(".")) {
                text = text + ".";
            }
            targetView.setText(normalize(text));
        }
    }

    // 震动
    private void vibrate(int t) {
        // Type 1 is a single 50 ms pulse for accepted input. Any other type gives a 200 ms pulse,
        // used for sign, backspace and refused digits. Repeat index -1 plays the pattern once.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (t == 1) {
            long[] pattern = {0, 50};
            vibrator.vibrate(pattern, -1);
        } else {
            long[] pattern = {0, 200};
            vibrator.vibrate(pattern, -1);
        }
    }
}
