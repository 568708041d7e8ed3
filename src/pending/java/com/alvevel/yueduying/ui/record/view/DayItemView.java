/*
 * Single day cell of the reading-record calendar. setData stores a RecordDayInfo and a click
 * listener, then paints the day: its text, a marker when the date equals today, a learned or
 * not-learned icon with matching text color, and a selection background. A tap is passed up
 * through the listener at day, week or month level, depending on what the listener allows. The
 * week and month levels use the WeekItemView given through setWeekItemView. update repaints from
 * the same info after its fields change.
 */
package com.alvevel.yueduying.ui.record.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvevel.yueduying.ui.record.model.RecordDayInfo;
import com.palfish.reading.camp.R;
import cn.cydevex.util.DeviceUtil;

public class DayItemView extends RelativeLayout {
    private TextView tvText;
    private ImageView ivState;
    private ImageView ivCurDay;
    private RecordDayInfo dayInfo;
    private int selTextColor;
    private int defTextColor;
    private WeekItemView weekItemView;
    /**
     * Click listener supplied by setData. It is null until then, which makes taps do nothing.
     */
    private MonthItemView.IMonthItemClick iMonthItemClick;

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

    private void initData() {
        RecordDayInfo info = this.dayInfo;
        setText(info.getText());

        setIsCurDay(info.getDayDate() == info.getCurDay());

        if (info.isHasLearned()) {
            ivState.setVisibility(VISIBLE);
            ivState.setImageResource(R.drawable.record_have_learned);
            tvText.setTextColor(selTextColor);
        } else {
            // For a day not yet learned, past days get the not-learned icon and future days hide
            // the icon, both with gray text. When the date equals today, neither branch runs, so
            // the icon and color keep whatever an earlier bind set.
            if (info.getDayDate() < info.getCurDay()) {
                ivState.setVisibility(VISIBLE);
                ivState.setImageResource(R.drawable.record_not_learned);
                tvText.setTextColor(defTextColor);
            } else if (info.getDayDate() > info.getCurDay()) {
                ivState.setVisibility(GONE);
                tvText.setTextColor(defTextColor);
            }
        }

        setItemSelected(info.isSelected());
    }

    private void initLayout() {
        int viewId = DeviceUtil.isOver7d5InchDevice(getContext()) ? R.layout.reading_record_day_item_pad : R.layout.reading_record_day_item;
        LayoutInflater.from(getContext()).inflate(viewId, this);

        tvText = findViewById(R.id.tvText);
        ivState = findViewById(R.id.ivState);
        ivCurDay = findViewById(R.id.ivCurDay);

        // Green marks learned days; gray marks all others.
        selTextColor = Color.parseColor("#34CC67");
        defTextColor = Color.parseColor("#999999");

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Day clicks take priority over week clicks, and the month click is the fallback.
                // The week and month paths need setWeekItemView to have been called, and the month
                // path also reads the week's month view.
                if (getMonthItemClickOf(DayItemView.this) != null) {
                    if (getMonthItemClickOf(DayItemView.this).canDayClick()) {
                        getMonthItemClickOf(DayItemView.this).onDayClick(DayItemView.this);
                    } else if (getMonthItemClickOf(DayItemView.this).canWeekClick()) {
                        getMonthItemClickOf(DayItemView.this).onWeekClick(DayItemView.this, getWeekItemOf(DayItemView.this));
                    } else {
                        getMonthItemClickOf(DayItemView.this).onMonthClick(DayItemView.this, getWeekItemOf(DayItemView.this).getMonthItemView());
                    }
                }
            }
        });
    }

    /**
     * Static accessors that let the anonymous click listener reach this cell's listener and week
     * view.
     */
    static MonthItemView.IMonthItemClick getMonthItemClickOf(DayItemView view) {
        return view.iMonthItemClick;
    }

    static WeekItemView getWeekItemOf(DayItemView view) {
        return view.weekItemView;
    }

    /**
     * Start and end are both the day's own date, giving a one-day range in the same form as the
     * week and month ranges. dayInfo must be set first.
     */
    public int getDateEnd() {
        return dayInfo.getDayDate();
    }

    public int getDateStart() {
        return dayInfo.getDayDate();
    }

    public RecordDayInfo getDayInfo() {
        return dayInfo;
    }

    public WeekItemView getWeekItemView() {
        return weekItemView;
    }

    public void setData(RecordDayInfo dayInfo, MonthItemView.IMonthItemClick listener) {
        this.dayInfo = dayInfo;
        this.iMonthItemClick = listener;
        initData();
    }

    public void setIsCurDay(boolean isCur) {
        ivCurDay.setVisibility(isCur ? VISIBLE : GONE);
    }

    public void setItemSelected(boolean sel) {
        if (sel) {
            tvText.setBackgroundResource(R.drawable.record_day_item_sel_bg);
        } else {
            tvText.setBackground(null);
        }
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public void setWeekItemView(WeekItemView weekItemView) {
        this.weekItemView = weekItemView;
    }

    /**
     * Re-runs initData on the stored info, for use after its learned or selected flags change.
     */
    public void update() {
        initData();
    }
}
