// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: a year/month/day
// chooser shown as a dialog (here the platform date picker in an AlertDialog instead of wheels). It
// reports the chosen date as a four-digit year and a zero-padded two-digit month and day.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {

    private final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private int topPadding;
    private int submitTextColor;
    private boolean hasSubmitTextColor;
    private long rangeStart = Long.MIN_VALUE;
    private long rangeEnd = Long.MAX_VALUE;
    private int selectedYear = -1;
    private int selectedMonth;
    private int selectedDay;
    private OnYearMonthDayPickListener onDatePickListener;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** Wheels sharing the width by weight; the platform picker lays itself out. */
    public void setUseWeight(boolean useWeight) {
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /** month is 1 to 12. */
    public void setRangeStart(int year, int month, int day) {
        rangeStart = millis(year, month, day);
    }

    /** month is 1 to 12. */
    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = millis(year, month, day);
    }

    /** Colour of the wheel items; the platform picker uses its theme's colours. */
    public void setTextColor(int textColor) {
    }

    /** Colour of the wheel labels (年/月/日); the platform picker has no labels. */
    public void setLabelTextColor(int labelTextColor) {
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
        this.hasSubmitTextColor = true;
    }

    /** Whether the month and day wheels go back to their first item when the year wheel turns; there are no wheels. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
    }

    /** month is 1 to 12. */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    public void show() {
        final android.widget.DatePicker picker = new android.widget.DatePicker(activity);
        picker.setPadding(picker.getPaddingLeft(), topPadding, picker.getPaddingRight(), picker.getPaddingBottom());
        if (rangeStart != Long.MIN_VALUE) {
            picker.setMinDate(rangeStart);
        }
        if (rangeEnd != Long.MAX_VALUE) {
            picker.setMaxDate(rangeEnd);
        }
        if (selectedYear >= 0) {
            picker.updateDate(selectedYear, selectedMonth - 1, selectedDay);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDatePickListener != null) {
                            onDatePickListener.onDatePicked(
                                    String.format(Locale.US, "%04d", picker.getYear()),
                                    String.format(Locale.US, "%02d", picker.getMonth() + 1),
                                    String.format(Locale.US, "%02d", picker.getDayOfMonth()));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        if (hasSubmitTextColor) {
            Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (submit != null) {
                submit.setTextColor(submitTextColor);
            }
        }
    }

    private static long millis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    public interface OnYearMonthDayPickListener {

        void onDatePicked(String year, String month, String day);
    }
}
