/*
 * Draws one week row of seven DayItemView cells with a highlight background spanning only the
 * filled days. setInfos binds a RecordWeekInfo: empty slots are hidden, filled ones get their day
 * data and the shared click callback, the first and last filled days give the row's date range,
 * and vBg is constrained between those cells. update re-evaluates selection from the week and its
 * month, then refreshes each visible day.
 */
package com.alvevel.yueduying.ui.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.record.model.RecordDayInfo;
import com.alvevel.yueduying.ui.record.model.RecordWeekInfo;

public class WeekItemView extends RelativeLayout {

    private DayItemView day1;
    private DayItemView day2;
    private DayItemView day3;
    private DayItemView day4;
    private DayItemView day5;
    private DayItemView day6;
    private DayItemView day7;
    /**
     * Holds day1 to day7 in order, so an entry's index in the RecordWeekInfo array maps straight
     * to its cell.
     */
    private DayItemView[] viewArr;
    private MonthItemView.IMonthItemClick iMonthItemClick;
    private View vBg;
    private MonthItemView monthItemView;
    private RecordWeekInfo weekInfo;

    private int dateStart;
    private int dateEnd;
    
    public WeekItemView(Context context) {
        super(context);
        initLayout();
    }

    public WeekItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public WeekItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout(){
        boolean ispad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        int layoutRes = ispad ? R.layout.reading_record_week_item_pad : R.layout.reading_record_week_item;
        LayoutInflater.from(getContext()).inflate(layoutRes,this);
        vBg = findViewById(R.id.vBg);

        day1 = findViewById(R.id.day1);
        day2 = findViewById(R.id.day2);
        day3 = findViewById(R.id.day3);
        day4 = findViewById(R.id.day4);
        day5 = findViewById(R.id.day5);
        day6 = findViewById(R.id.day6);
        day7 = findViewById(R.id.day7);

        viewArr = new DayItemView[]{day1,day2,day3,day4,day5,day6,day7};


    }

    /**
     * The day array must have at most seven entries, matching viewArr, and at least one non-null
     * entry, because the first and last filled indices are used to read dates and anchor the
     * background.
     */
    public void setInfos(RecordWeekInfo weekInfo, MonthItemView.IMonthItemClick iMonthItemClick){
        this.iMonthItemClick = iMonthItemClick;
        this.weekInfo = weekInfo;
        RecordDayInfo[] infos = weekInfo.getInfo();
        int minInex = -1, maxIndex = -1;
        for (int i = 0; i < infos.length; i++) {
            RecordDayInfo info = infos[i];
            if(info == null){
                viewArr[i].setVisibility(INVISIBLE);
            }else {
                // Only the first filled index is recorded, while maxIndex is overwritten on every
                // filled day, so slots null, null, d3, d4, d5, null, null end with min 2 and max
                // 4.
                if(minInex < 0){
                    minInex = i;
                }
                viewArr[i].setData(info, this.iMonthItemClick);
                viewArr[i].setWeekItemView(this);
                maxIndex = i;
            }
        }

        dateStart = infos[minInex].getDayDate();
        dateEnd = infos[maxIndex].getDayDate();

        // Expects vBg to sit in a ConstraintLayout; tying its left and right edges to the first
        // and last filled cells makes the highlight cover only real days, day3 to day5 in the
        // example above.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vBg.getLayoutParams();
        layoutParams.leftToLeft = viewArr[minInex].getId();
        layoutParams.rightToRight = viewArr[maxIndex].getId();
        vBg.setLayoutParams(layoutParams);

        setItemSelected(weekInfo.isSelected());
    }

    public void update(){
        // A selected month highlights every one of its weeks; otherwise the week's own flag
        // decides.
        boolean selected = weekInfo.getMonthInfo().isSelected();
        setItemSelected(selected || weekInfo.isSelected());

        for(int i = 0; i < viewArr.length ; i ++){
            // Only visible cells are refreshed, since hidden slots received no day data in
            // setInfos.
            if(viewArr[i].getVisibility() == VISIBLE){
                viewArr[i].update();
            }
        }
    }

    public void setItemSelected(boolean selected){
        if(selected){
            vBg.setBackgroundResource(R.drawable.record_week_item_sel_bg);
        }else{
            vBg.setBackground(null);
        }
    }

    public MonthItemView getMonthItemView() {
        return monthItemView;
    }

    public void setMonthItemView(MonthItemView monthItemView) {
        this.monthItemView = monthItemView;
    }

    public RecordWeekInfo getWeekInfo() {
        return weekInfo;
    }

    public int getDateStart() {
        return dateStart;
    }

    public int getDateEnd() {
        return dateEnd;
    }
}
