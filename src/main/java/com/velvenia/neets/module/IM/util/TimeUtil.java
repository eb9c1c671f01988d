package com.velvenia.neets.module.IM.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the IM screens, from timestamps in seconds (as the IM SDK gives them).
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Short time of a conversation row: "HH:mm" today, "昨天" yesterday, "MM-dd" this year,
     * otherwise "yyyy-MM-dd"; empty for 0.
     */
    public static String getTimeStr(long timeStamp) {
        if (timeStamp <= 0) {
            return "";
        }
        Calendar time = toCalendar(timeStamp);
        int days = daysAgo(time);
        if (days == 0) {
            return format("HH:mm", time);
        } else if (days == 1) {
            return "昨天";
        } else if (isThisYear(time)) {
            return format("MM-dd", time);
        }
        return format("yyyy-MM-dd", time);
    }

    /**
     * Time header of the chat: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year,
     * otherwise "yyyy-MM-dd HH:mm".
     */
    public static String getChatTimeStr(long timeStamp) {
        Calendar time = toCalendar(timeStamp);
        int days = daysAgo(time);
        if (days == 0) {
            return format("HH:mm", time);
        } else if (days == 1) {
            return "昨天 " + format("HH:mm", time);
        } else if (isThisYear(time)) {
            return format("MM-dd HH:mm", time);
        }
        return format("yyyy-MM-dd HH:mm", time);
    }

    private static Calendar toCalendar(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp * 1000);
        return calendar;
    }

    /**
     * Calendar days between the time and today (0 today, 1 yesterday, negative in the future).
     */
    private static int daysAgo(Calendar time) {
        Calendar day = (Calendar) time.clone();
        startOfDay(day);
        Calendar today = Calendar.getInstance();
        startOfDay(today);
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (24 * 3600 * 1000.0));
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static boolean isThisYear(Calendar time) {
        return time.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    private static String format(String pattern, Calendar time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time.getTimeInMillis()));
    }
}
