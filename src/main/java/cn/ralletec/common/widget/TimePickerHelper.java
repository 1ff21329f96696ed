/*
 * Wraps a 24-hour TimePickerDialog that writes a zero-padded HH:mm time into a TextView and passes
 * it to an optional callback. The constructor builds a dialog set to the current hour and minute.
 * showTimePickerFor replaces that dialog with one seeded from the view's text when the text looks
 * like a time, and otherwise shows the previous dialog again. onTimeSet notifies the listener
 * before it updates the view.
 */
package cn.ralletec.common.widget;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerHelper implements TimePickerDialog.OnTimeSetListener {
    public interface TimeCallback {
        void onTimeChanged(String date);
    }
    Context context = null;
    private TimeCallback listener;
    public TimePickerHelper(Context c) {
        context = c;
        Calendar c2 = Calendar.getInstance();
        // Despite the names, y holds the hour of day and m the minute.
        int y = c2.get(Calendar.HOUR_OF_DAY);
        int m = c2.get(Calendar.MINUTE);
        dialog = new TimePickerDialog(context, this, y,m,true);
    }

    TextView timeView = null;
    TimePickerDialog dialog = null;
    public void showTimePickerFor(TextView view) {
        timeView = view;
        // Only H:mm or HH:mm text seeds the dialog; other text keeps the previous one.
        if (timeView != null && (timeView.getText().toString().trim().length() == 5 || timeView.getText().toString().trim().length() == 4)
                && timeView.getText().toString().trim().matches("\\d{1,2}:\\d{2}")) {
            String txt = timeView.getText().toString().trim();
            String[] nums = txt.split(":");
            // Splitting on the colon gives hour then minute: "9:05" yields 9 and 5.
            int y = Integer.valueOf(nums[0]);
            int m = Integer.valueOf(nums[1]);
            dialog = new TimePickerDialog(context, this, y,m,true);
        }
        dialog.show();
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int i, int i1) {
        // Each part below 10 gets a leading zero: hour 7 and minute 5 give 07:05, and hour 14 and
        // minute 30 give 14:30.
        String time = (i < 10 ? ("0" + i) : (i+"")) + ":" + (i1 < 10 ? ("0"+i1) : (i1+""));
        if (listener != null) {
            listener.onTimeChanged(time);
        }
        if (timeView != null) {
            timeView.setText(time);
        }
    }
    public void setListener(TimeCallback listener) {
        this.listener = listener;
    }
}
