/*
 * Static helpers that convert between date strings, Date objects and timestamps using
 * SimpleDateFormat with the default locale and time zone. Units differ by method: parseTimestamp,
 * formatTime and toMillis use milliseconds, while currentTimeSeconds, formatTimestampStyle and
 * parseDayToSeconds use seconds.
 */
package cn.ralletec.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Returns milliseconds; a string that does not match the pattern makes the ParseException
     * propagate to the caller.
     */
    public static long parseTimestamp(String str, String format) throws ParseException {
        Date date = parseDate(str, format);
        if (date == null) {
            return 0;
        }
        return toMillis(date);
    }

    public static String formatTime(long timeStamp, String format) {
        return formatDate(new Date(timeStamp), format);
    }

    public static String formatDate(Date date, String format) {
        return formatDateWithLocale(date, format, null);
    }

    public static String todayDate() {
        return formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static Date parseDate(String date, String format)
            throws ParseException {
        // A new formatter per call means no SimpleDateFormat instance, which is not thread-safe,
        // is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(date);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    public static String formatDateWithLocale(Date date, String format,
                                              Locale locale) {
        SimpleDateFormat sdf;
        // A null locale falls back to the device's default locale.
        if (locale == null) {
            sdf = new SimpleDateFormat(format);
        } else {
            sdf = new SimpleDateFormat(format, locale);
        }
        return sdf.format(date);
    }

    /**
     * Takes seconds and multiplies by 1000 before formatting; styles 1, 2 and 3 pick a pattern and
     * any other value gives an empty string, e.g. 86400 with style 2 gives 1970-01-02 in a UTC
     * zone.
     */
    public static String formatTimestampStyle(long timestamp, int style) {
        String result;
        switch (style) {
            case   1 :
                result = formatTime(timestamp * 1000, "yyyy-MM-dd HH:mm:ss");
                break;
            case   2 :
                result = formatTime(timestamp * 1000, "yyyy-MM-dd");
                break;
            case   3 :
                result = formatTime(timestamp * 1000, "yyyy/MM/dd HH:mm");
                break;
            default :
                result = "";
        }

        return result;
    }

    /**
     * Returns seconds at local midnight of the given day; on a parse failure the error is printed
     * and 0 is returned.
     */
    public static long parseDayToSeconds(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long time = 0;
        try {
            time = sdf.parse(date).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
