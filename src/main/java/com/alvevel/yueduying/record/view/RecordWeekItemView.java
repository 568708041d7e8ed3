/*
 * Draws one week row of a calendar-style record view: up to seven day cells, with a background
 * strip that spans from the first to the last filled day and is highlighted when selected.
 * setInfos binds the week data, hides empty slots, stretches the strip and records the first and
 * last day dates. update later re-reads the selection state from the week and its month and
 * refreshes the visible cells. The owning month row is stored through setMonthItemView and handed
 * back by getMonthItemView.
 */
package com.alvevel.yueduying.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.yueduying.record.model.RecordDayInfo;
import com.alvevel.yueduying.record.model.RecordWeekInfo;
import com.palfish.reading.camp.R;

import cn.cydevex.util.DeviceUtils;

public class RecordWeekItemView extends RelativeLayout {

    private RecordWeekInfo weekInfo;
    private MonthItemView monthItemView;

    private MonthItemView.MonthItemClick iMonthItemClick;

    private View vBg;
    private DayItemView day1;
    private DayItemView day2;
    private DayItemView day3;
    private DayItemView day4;
    private DayItemView day5;
    private DayItemView day6;
    private DayItemView day7;

    /**
     * Day cells in layout order, so index i of the week's day array maps to cell i.
     */
    private  DayItemView[] viewArr;

    /**
     * Day dates of the first and last non-null days, set in setInfos.
     */
    private int dateStart;
    private int dateEnd;

    public RecordWeekItemView(Context context) {
        super(context);
        init();
    }

    public RecordWeekItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordWeekItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        initLayout();
    }

    private void initLayout() {
        final boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        // When DeviceUtils.isOver7d5InchDevice is true the pad layout is used; both layouts must
        // provide vBg and day1 to day7 with these ids, and vBg must sit in a ConstraintLayout for
        // the cast in setInfos.
        LayoutInflater.from(getContext()).inflate(isPad ? R.layout.reading_record_week_item_pad: R.layout.reading_record_week_item, this);

        vBg = findViewById(R.id.vBg);
        day1 = (DayItemView) findViewById(R.id.day1);
        day2 = (DayItemView) findViewById(R.id.day2);
        day3 = (DayItemView) findViewById(R.id.day3);
        day4 = (DayItemView) findViewById(R.id.day4);
        day5 = (DayItemView) findViewById(R.id.day5);
        day6 = (DayItemView) findViewById(R.id.day6);
        day7 = (DayItemView) findViewById(R.id.day7);

        viewArr = new DayItemView[] {
                day1,
                day2,
                day3,
                day4,
                day5,
                day6,
                day7,
        };
    }

    public void setItemSelected(boolean selected) {
        if (selected) {
            vBg.setBackgroundResource(R.drawable.record_week_item_sel_bg);
        } else {
            vBg.setBackground(null);
        }
    }

    public void setInfos(RecordWeekInfo weekInfo, MonthItemView.MonthItemClick iMonthItemClick) {
        this.iMonthItemClick = iMonthItemClick;
        this.weekInfo = weekInfo;

        // The array may hold at most seven entries and needs at least one non-null day, because
        // minIndex and maxIndex are used as indexes below.
        final RecordDayInfo[] infos = weekInfo.getInfo();
        int minIndex = -1;
        int maxIndex = -1;
        for (int i = 0; i < infos.length; i++) {
            RecordDayInfo day = infos[i];

            if (day == null) {
                viewArr[i].setVisibility(INVISIBLE);
            } else {
                if (minIndex < 0) {
                    minIndex = i;
                }

                viewArr[i].setData(day, iMonthItemClick);
                viewArr[i].setWeekItemView(this);
                maxIndex = i;
            }
        }

        dateStart = infos[minIndex].getDayDate();
        dateEnd = infos[maxIndex].getDayDate();

        // Pins the strip's left edge to the first filled cell and its right edge to the last.
        // Example: a week with days only at indexes 2 to 6 gives minIndex 2 and maxIndex 6, so the
        // strip runs from day3 to day7.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)vBg.getLayoutParams();
        params.leftToLeft = viewArr[minIndex].getId();
        params.rightToRight = viewArr[maxIndex].getId();
        vBg.setLayoutParams(params);

        setItemSelected(weekInfo.isSelected());
    }

    public RecordWeekInfo getWeekInfo() {
        return weekInfo;
    }

    public MonthItemView getMonthItemView() {
        return monthItemView;
    }

    public void setMonthItemView(MonthItemView monthItemView) {
        this.monthItemView = monthItemView;
    }

    public void update() {
        // The row is highlighted when either its own week or the whole month is selected; hidden
        // empty cells are skipped.
        boolean sel = weekInfo.getMonthInfo().isSelected() || weekInfo.isSelected();
        setItemSelected(sel);
        for (int i = 0; i < viewArr.length; i++) {
            if (viewArr[i].getVisibility() == VISIBLE) {
                viewArr[i].update();
            }
        }
    }

    public int getDateStart() {
        return dateStart;
    }

    public int getDateEnd() {
        return dateEnd;
    }
}
