/*
 * Builds the header of a check-in share screen. It picks a tablet or phone layout by screen size
 * and stamps the current time once when the layout is inflated. It shows four daily figures: books
 * finished today, reading time, practice time and total reading days, each as a formatted number
 * with a unit. It also holds a comment field whose text callers read with getContent and observe
 * through setTextWatcher.
 */
package com.alvevel.yueduying.ui.publish.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.base.utils.TimeUtils;
import com.alvevel.yueduying.R;
import com.alvevel.base.utils.TextStyleUtils;

public class ReadingShowHeadView extends RelativeLayout {

    private TextView tvTime;
    private TextView tvTodayFinishValue;
    private TextView tvReadingTimeValue;
    private TextView tvPracticeValue;
    private TextView tvReadDaysValue;
    private EditText etInputComment;
    private TextView tvTodayFinishKey;
    private TextView tvReadingTimeKey;
    private TextView tvPracticeKey;
    private TextView tvReadDaysKey;

    public ReadingShowHeadView(Context context) {
        super(context);
        initLayout();
    }

    public ReadingShowHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ReadingShowHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout(){
        boolean isPad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(isPad?R.layout.publish_reading_show_head_pad:R.layout.publish_reading_show_head,this);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvTodayFinishKey = findViewById(R.id.tv_today_finish_key);
        tvTodayFinishValue = findViewById(R.id.tv_today_finish_value);
        tvReadingTimeKey = findViewById(R.id.tv_reading_time_key);
        tvReadingTimeValue = findViewById(R.id.tv_reading_time_value);
        tvPracticeKey = findViewById(R.id.tv_practice_key);
        tvPracticeValue = findViewById(R.id.tv_practice_value);
        tvReadDaysKey = findViewById(R.id.tv_read_days_key);
        tvReadDaysValue = findViewById(R.id.tv_read_days_value);
        etInputComment = findViewById(R.id.et_input_comment);

        // Set only here, so the time shown is when the view was created, not when setData runs.
        tvTime.setText(TimeUtils.INSTANCE.getTimeStr(System.currentTimeMillis()));

    }

    public void setData(GetCheckInShareResponse.StudyStatistics statistics){
        boolean isPad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        // Unit text is 10dp on phones and 12dp on tablets, converted to pixels; for example, at
        // density 2 the phone size becomes 20 px.
        int textSize = 10;
        if(isPad){
            textSize = 12;
        }
        textSize = AndroidPlatformUtil.dpToPx(textSize,getContext());
        // Each value passes the formatted number, its unit and the pixel size to TextStyleUtils.
        // Counts use getNumUnit plus a fixed book or day character, and durations in seconds take
        // their unit from getLearnTimeUnit. statistics must not be null.
        tvTodayFinishValue.setText(TextStyleUtils.textSize(new SpannableStringBuilder(TimeUtils.INSTANCE.getNumFormat(statistics.todayBookCount)), TimeUtils.INSTANCE.getNumUnit(statistics.todayBookCount)+"本",textSize));
        tvReadingTimeValue.setText(TextStyleUtils.textSize(new SpannableStringBuilder(TimeUtils.INSTANCE.getLearnTime(statistics.todayDurationSecs)), TimeUtils.INSTANCE.getLearnTimeUnit(statistics.todayDurationSecs),textSize));
        tvPracticeValue.setText(TextStyleUtils.textSize(new SpannableStringBuilder(TimeUtils.INSTANCE.getLearnTime(statistics.todayPracticeSecs)), TimeUtils.INSTANCE.getLearnTimeUnit(statistics.todayPracticeSecs),textSize));
        tvReadDaysValue.setText(TextStyleUtils.textSize(new SpannableStringBuilder(TimeUtils.INSTANCE.getNumFormat(statistics.dayCount)), TimeUtils.INSTANCE.getNumUnit(statistics.dayCount)+"天",textSize));

    }

    public String getContent(){
        return etInputComment.getText().toString();
    }

    /**
     * Adds a listener rather than replacing one, so each call registers one more watcher on the
     * comment field.
     */
    public void setTextWatcher(TextWatcher textWatcher){
        etInputComment.addTextChangedListener(textWatcher);
    }

}
