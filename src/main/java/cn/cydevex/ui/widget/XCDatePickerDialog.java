package cn.cydevex.ui.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import cn.cydevex.common_lib.R;

import com.obvalia.utils.TimeUtil;

import java.text.SimpleDateFormat;

public class XCDatePickerDialog extends DatePickerDialog {

    /**
     * Left empty on purpose so that super.onStop() is not called.
     */
    @Override
    protected void onStop() {
        // suppress super onStop();
    }

    public XCDatePickerDialog(Context context, int year, int month, int dayOfMonth,
                              final OnXCDateSetListener callBack) {
        super(context, R.style.ThemeHoloLightDialog, new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // month is 0-based, so 1 is added to get a calendar month, e.g. 2024, 0, 5 gives
                // "2024-1-5", which matches the unpadded "yyyy-M-d" pattern.
                String dateStr = year + "-" + (month + 1) + "-" + day;
                long date = TimeUtil.getTimeMillis(new SimpleDateFormat("yyyy-M-d"), dateStr);
                // Callers get month as 0 to 11, as the picker gives it; the timestamp is the
                // parsed date in milliseconds.
                callBack.onDateSet(year, month, day, date);
            }
        }, year, month, dayOfMonth);
    }


    /**
     * DatePickerDialog.OnDateSetListener的封装，增加时间戳。
     */
    public interface OnXCDateSetListener {

        /**
         * Called when the user is done setting a new date.
         *
         * @param year
         *            the year that was set
         * @param monthOfYear
         *            the month that was set (0-11)
         * @param dayOfMonth
         *            the day of the month that was set
         * @param timestamp
         *            the time stamp, unit(ms)
         */
        void onDateSet(int year, int monthOfYear, int dayOfMonth, long timestamp);
    }
}
