/*
 * Wraps a DatePickerDialog that writes a picked date as year-MM-dd text into a TextView and passes
 * the same string to an optional callback. The constructor builds a dialog set to today. Both show
 * methods replace it with a dialog seeded from a ten-character date string when one is given, and
 * otherwise show the previous dialog again. onDateSet notifies the listener first and then updates
 * the view last passed to showDatePickerFor.
 */
package cn.ralletec.common.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

public class DatePickerHelper implements DatePickerDialog.OnDateSetListener {
    public interface DateCallback {
        void onDateChanged(String date);
    }
    Context context = null;
    private DateCallback listener;
    public DatePickerHelper(Context c) {
        context = c;
        Calendar c2 = Calendar.getInstance();
        int y = c2.get(Calendar.YEAR);
        int m = c2.get(Calendar.MONTH);
        int d = c2.get(Calendar.DAY_OF_MONTH);
        dialog = new DatePickerDialog(context, this, y, m, d);
    }

    TextView dateView = null;
    DatePickerDialog dialog = null;

    public void showDatePickerFor(TextView view) {
        dateView = view;
        // Only trimmed text of exactly ten characters is parsed, and it is parsed by position:
        // year from characters 0-3, month from 5-6, day from 8-9. The separators are not checked,
        // and non-digits make Integer.valueOf throw NumberFormatException.
        if (dateView != null && dateView.getText().toString().trim().length() == 10) {
            String txt = dateView.getText().toString().trim();
            String yr = txt.substring(0, 4);
            String mon = txt.substring(5, 7);
            String day = txt.substring(8);
            int y = Integer.valueOf(yr);
            // The dialog takes a zero-based month, so text month 07 becomes 6.
            int m = Integer.valueOf(mon) - 1;
            int d = Integer.valueOf(day);
            dialog = new DatePickerDialog(context, this, y, m, d);
        }
        // With no usable text, the earlier dialog is shown again with whatever date it last held.
        dialog.show();
    }
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Adds one to the zero-based month and pads month and day to two digits, but not the year:
        // month 0 and day 5 give -01-05 after the year.
        String date = year + "-" + String.format("%02d", month + 1) + "-" + String.format("%02d", day);
        if (listener != null) {
            listener.onDateChanged(date);
        }
        if (dateView != null) {
            dateView.setText(date);
        }
    }
    public void setListener(DateCallback listener) {
        this.listener = listener;
    }

    /**
     * Parses the same way as showDatePickerFor; date must be non-null since trim() is called on
     * it. The picked value still goes to any dateView set by an earlier showDatePickerFor call.
     */
    public void showDatePickerWithDate(String date) {
        if (date.trim().length() == 10) {
            String txt = date.trim();
            String yr = txt.substring(0, 4);
            String mon = txt.substring(5, 7);
            String day = txt.substring(8);
            int y = Integer.valueOf(yr);
            int m = Integer.valueOf(mon) - 1;
            int d = Integer.valueOf(day);
            dialog = new DatePickerDialog(context, this, y, m, d);
        }
        dialog.show();
    }
}
