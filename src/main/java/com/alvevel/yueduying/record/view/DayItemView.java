/*
 * Renders one calendar day of the reading record: the day text, a marker for the current day, a
 * learned or not-learned icon and a selection background, all derived from the bound
 * RecordDayInfo. setData stores the info and the click callback and paints the view; update
 * repaints from the same info after it has changed. A tap is routed to MonthItemClick as a day,
 * week or month click. The RecordWeekItemView set through setWeekItemView is used to reach the
 * enclosing week and month.
 */
package com.alvevel.yueduying.record.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvevel.yueduying.record.model.RecordDayInfo;
import com.palfish.reading.camp.R;
import cn.cydevex.util.DeviceUtils;

public class DayItemView extends RelativeLayout {
    private TextView tvText;
    private ImageView ivState, ivCurDay;
    /**
     * Stays null until setData runs; while it is null, taps do nothing.
     */
    private MonthItemView.MonthItemClick iMonthItemClick;
    private RecordDayInfo dayInfo;
    private RecordWeekItemView weekItemView;

    private int selTextColor;
    private int defTextColor;

    public RecordDayInfo getDayInfo() {
        return dayInfo;
    }

    public DayItemView(Context context) {
        super(context);
        initLayout();
    }

    public DayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public DayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Requires setData to have run, since dayInfo is read without a null check. Only three cases
     * are handled: a learned day, an earlier unlearned day, and a later day. An unlearned day
     * equal to the current day matches none of them, so ivState and the text colour keep whatever
     * they had from the layout or an earlier binding.
     */
    private void initData() {
        RecordDayInfo info = dayInfo;
        setText(info.getText());
        setIsCurDay(info.getDayDate() == info.getCurDay());
        if (info.isHasLearned()) {
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageResource(R.drawable.record_have_learned);
            tvText.setTextColor(selTextColor);
        } else if (info.getDayDate() < info.getCurDay()) {
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageResource(R.drawable.record_not_learned);
            tvText.setTextColor(defTextColor);
        } else if (info.getDayDate() > info.getCurDay()) {
            ivState.setVisibility(View.GONE);
            tvText.setTextColor(defTextColor);
        }
        setItemSelected(info.isSelected());
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        int resId = isPad ? R.layout.reading_record_day_item_pad : R.layout.reading_record_day_item;
        LayoutInflater.from(getContext()).inflate(resId, this);
        tvText = (TextView) findViewById(R.id.tvText);
        ivState = (ImageView) findViewById(R.id.ivState);
        ivCurDay = (ImageView) findViewById(R.id.ivCurDay);

        selTextColor = Color.parseColor("#34CC67");
        defTextColor = Color.parseColor("#999999");

        // Priority is day, then week, then month: canDayClick wins even when canWeekClick is also
        // true. The week and month branches read weekItemView, so it must be set before such a
        // tap.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iMonthItemClick != null) {
                    if (iMonthItemClick.canDayClick()) {
                        iMonthItemClick.onDayClick(DayItemView.this);
                    } else if (iMonthItemClick.canWeekClick()) {
                        iMonthItemClick.onWeekClick(DayItemView.this, weekItemView);
                    } else {
                        iMonthItemClick.onMonthClick(DayItemView.this, weekItemView.getMonthItemView());
                    }
                }
            }
        });
    }

    public void update() {
        initData();
    }

    public void setData(RecordDayInfo info, MonthItemView.MonthItemClick itemClick) {
        dayInfo = info;
        iMonthItemClick = itemClick;
        initData();
    }

    public void setIsCurDay(boolean isCurDay) {
        ivCurDay.setVisibility(isCurDay ? View.VISIBLE : View.GONE);
    }

    public void setItemSelected(boolean isSelected) {
        if (isSelected) {
            tvText.setBackgroundResource(R.drawable.record_day_item_sel_bg);
        } else {
            tvText.setBackground(null);
        }
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    /**
     * Start and end both return the day's own date, so a day covers a range of a single date.
     */
    public int getDateStart() {
        return dayInfo.getDayDate();
    }

    public int getDateEnd() {
        return dayInfo.getDayDate();
    }

    public RecordWeekItemView getWeekItemView() {
        return weekItemView;
    }

    public void setWeekItemView(RecordWeekItemView weekItemView) {
        this.weekItemView = weekItemView;
    }
}
