package com.velvenia.neets.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * The current time in epoch milliseconds, as text.
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Today's date as "yyyy-MM-dd", e.g. "2019-12-24"; used as a once-a-day key.
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Formats an epoch-milliseconds stamp given as text, e.g. ("1577145600000", "yyyy-MM-dd") gives
     * "2019-12-24" in UTC+8. Empty or non-numeric text gives "".
     */
    public static String timeStamp2Date(String millis, String format) {
        if (StringUtil.isEmpty(millis)) {
            return "";
        }
        try {
            long time = Long.parseLong(millis.trim());
            return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Parses the date with the pattern and returns epoch seconds as text, e.g. ("2019-12-24",
     * "yyyy-MM-dd") gives "1577116800" in UTC+8. Unparsable text gives "".
     */
    public static String date2TimeStamp(String date, String format) {
        try {
            Date parsed = new SimpleDateFormat(format, Locale.getDefault()).parse(date);
            return String.valueOf(parsed.getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }
}
