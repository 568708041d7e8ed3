/*
 * Lays out one calendar month as a vertical stack of WeekItemView rows built from a
 * RecordMonthInfo's week list. initMonth must run before update: it clears old rows, stores the
 * month and click callback, and creates one row per week with a back-reference to this view.
 * update later walks the rows so each refreshes its selection background and day cells, and the
 * IMonthItemClick callback is handed down unchanged for rows and days to use.
 */
package com.alvevel.yueduying.ui.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.record.model.RecordMonthInfo;
import com.alvevel.yueduying.ui.record.model.RecordWeekInfo;

public class MonthItemView extends RelativeLayout {

    private LinearLayout llWeekRoot;
    private boolean ispad;
    private IMonthItemClick iMonthItemClick;
    private RecordMonthInfo monthInfo;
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

    private void initLayout(){
        ispad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        int layoutRes = ispad ? R.layout.reading_record_month_item_pad : R.layout.reading_record_month_item;
        LayoutInflater.from(getContext()).inflate(layoutRes,this);
        llWeekRoot = findViewById(R.id.llWeekRoot);
    }


    /**
     * Top padding per row shrinks when the month needs more than five week rows, so six rows still
     * fit: on a tablet six rows get 8 px each and five rows get 16 px, on a phone 4 px versus 10
     * px.
     */
    public void initMonth(RecordMonthInfo monthInfo, IMonthItemClick iMonthItemClick){
        llWeekRoot.removeAllViews();
        this.iMonthItemClick = iMonthItemClick;
        this.monthInfo = monthInfo;
        int size = monthInfo.getWeekInfoList().size();
        int padding=0;
        if(ispad){
            padding = size > 5 ? 8 : 16;

        }else{
            padding = size > 5 ? 4 : 10;
        }

        for(int i = 0 ; i < size ; i ++){
            RecordWeekInfo recordWeekInfo = monthInfo.getWeekInfoList().get(i);
            WeekItemView weekItemView = new WeekItemView(getContext());
            weekItemView.setInfos(recordWeekInfo, iMonthItemClick);
            weekItemView.setMonthItemView(this);
            weekItemView.setPadding(0,padding,0,0);
            llWeekRoot.addView(weekItemView);
        }
    }


    /**
     * Casts every child to WeekItemView, which holds because initMonth adds only those rows.
     */
    public void update(){
        int size = llWeekRoot.getChildCount();
        for(int i = 0; i < size ; i ++){
            WeekItemView weekItemView  = (WeekItemView) llWeekRoot.getChildAt(i);
            weekItemView.update();
        }

    }

    public RecordMonthInfo getMonthInfo() {
        return monthInfo;
    }

    public interface IMonthItemClick{

        boolean canWeekClick();
        boolean canDayClick();

        void onMonthClick(DayItemView day, MonthItemView month);
        void onWeekClick(DayItemView day, WeekItemView week);
        void onDayClick(DayItemView day);
    }
}
