/*
 * Builds one month of the reading-record calendar as a stack of RecordWeekItemView rows inside
 * llWeekRoot. initMonth rebuilds the rows from a RecordMonthInfo. It gives each row the shared
 * click callback and a back-reference to this month view, which DayItemView uses for month clicks.
 * update then asks each existing row to refresh without rebuilding it.
 */
package com.alvevel.yueduying.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvevel.yueduying.record.model.RecordMonthInfo;
import com.alvevel.yueduying.record.model.RecordWeekInfo;
import com.palfish.reading.camp.R;
import cn.cydevex.util.DeviceUtils;

public class MonthItemView extends RelativeLayout {
    private LinearLayout llWeekRoot;
    private RecordMonthInfo monthInfo;
    private MonthItemClick iMonthItemClick;
    /**
     * Set once in initLayout and reused by initMonth to choose the row spacing.
     */
    private boolean ispad;

    public MonthItemView(Context context) {
        super(context);
        initLayout();
    }

    public MonthItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public MonthItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        ispad = DeviceUtils.isOver7d5InchDevice(getContext());
        int resId = ispad ? R.layout.reading_record_month_item_pad : R.layout.reading_record_month_item;
        LayoutInflater.from(getContext()).inflate(resId, this);

        llWeekRoot = (LinearLayout) findViewById(R.id.llWeekRoot);
    }

    public RecordMonthInfo getMonthInfo() {
        return monthInfo;
    }

    public void initMonth(RecordMonthInfo info, MonthItemClick itemClick) {
        // Clearing first lets initMonth be called again on a reused view without stacking rows
        // from the previous month.
        llWeekRoot.removeAllViews();
        iMonthItemClick = itemClick;
        this.monthInfo = info;
        int weekSize = info.getWeekInfoList().size();
        // Top padding per row, in raw pixels: 16 on pads and 10 on phones, shrunk to 8 and 4 when
        // the month spans more than five weeks. For example, a six-week month on a phone gets 4.
        int weekMargin = ispad?16:10;
        if (weekSize > 5) {
            weekMargin = ispad?8:4;
        }
        for (int i = 0; i < weekSize; i++) {
            RecordWeekInfo weekInfo = info.getWeekInfoList().get(i);
            RecordWeekItemView weekView = new RecordWeekItemView(getContext());
            weekView.setInfos(weekInfo, iMonthItemClick);
            weekView.setMonthItemView(this);
            weekView.setPadding(0,weekMargin,0,0);
            llWeekRoot.addView(weekView);
        }
    }

    public void update() {
        int childCount = llWeekRoot.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The cast relies on llWeekRoot holding only the rows that initMonth added.
            RecordWeekItemView itemView = (RecordWeekItemView) llWeekRoot.getChildAt(i);
            itemView.update();
        }
    }

    public interface MonthItemClick {

        void onMonthClick(DayItemView dayItemView, MonthItemView monthView);

        void onWeekClick(DayItemView dayItemView, RecordWeekItemView weekItemView);

        void onDayClick(DayItemView dayItemView);

        boolean canDayClick();

        boolean canWeekClick();

    }
}
