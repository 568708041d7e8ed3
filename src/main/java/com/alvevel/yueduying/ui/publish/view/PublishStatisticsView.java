/*
 * Header of the publish screen, showing today's study statistics and a comment box. The time label
 * is filled once with the current time at inflation. setData fills four value labels from a
 * StudyStatistics response, and getContent reads the comment back. Devices passing
 * isOver7d5InchDevice get the pad layout and a larger unit text size.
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

import cn.cydevex.util.DeviceUtils;
import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.base.utils.DateUtils;
import com.alvevel.base.utils.TextStyleUtils;
import com.palfish.reading.camp.R;

public class PublishStatisticsView extends RelativeLayout {

    private TextView tvTime;
    private TextView tvTodayFinishKey;
    private TextView tvReadingTimeKey;
    private TextView tvPracticeKey;
    private TextView tvReadDaysKey;
    private TextView tvTodayFinishValue;
    private TextView tvReadingTimeValue;
    private TextView tvPracticeValue;
    private TextView tvReadDaysValue;
    private EditText etInputComment;

    public PublishStatisticsView(Context context) {
        super(context);
        initLayout();
    }

    public PublishStatisticsView(Context context, AttributeSet set) {
        super(context, set);
        initLayout();
    }

    public PublishStatisticsView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(isPad ? R.layout.publish_reading_show_head_pad : R.layout.publish_reading_show_head, this);
        tvTime = findViewById(R.id.tvTime);
        tvTodayFinishKey = findViewById(R.id.tv_today_finish_key);
        tvTodayFinishValue = findViewById(R.id.tv_today_finish_value);
        tvReadingTimeKey = findViewById(R.id.tv_reading_time_key);
        tvReadingTimeValue = findViewById(R.id.tv_reading_time_value);
        tvPracticeKey = findViewById(R.id.tv_practice_key);
        tvPracticeValue = findViewById(R.id.tv_practice_value);
        tvReadDaysKey = findViewById(R.id.tv_read_days_key);
        tvReadDaysValue = findViewById(R.id.tv_read_days_value);
        etInputComment = findViewById(R.id.et_input_comment);
        // This is set only at construction, so the label keeps the time the view was built and is
        // not refreshed later.
        tvTime.setText(DateUtils.INSTANCE.getTimeStr(System.currentTimeMillis()));
    }

    /**
     * Returns the raw text, which may be empty; no trimming is done here.
     */
    public String getContent() {
        return etInputComment.getText().toString();
    }

    /**
     * addTextChangedListener adds rather than replaces, so each call registers one more watcher on
     * the comment box.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        etInputComment.addTextChangedListener(textWatcher);
    }

    public void setData(GetCheckInShareResponse.StudyStatistics data) {
        // data must be non-null, since every field is read without checks. The unit size is 12dp
        // on pad devices and 10dp elsewhere, converted to pixels for the current density.
        int dpSize = DeviceUtils.dpToPx(DeviceUtils.isOver7d5InchDevice(getContext()) ? 12 : 10, getContext());
        // Each value pairs a formatted number with the unit DateUtils derives from the same count,
        // plus a fixed suffix for book counts; TextStyleUtils combines them using dpSize.
        tvTodayFinishValue.setText(TextStyleUtils.textSize(
                new SpannableStringBuilder(DateUtils.INSTANCE.getNumFormat(data.todayBookCount)),
                DateUtils.INSTANCE.getNumUnit(data.todayBookCount) + "本",
                dpSize));

        // Durations arrive in seconds; getLearnTime and getLearnTimeUnit derive the number and its
        // unit from the same value, so the two stay consistent.
        tvReadingTimeValue.setText(TextStyleUtils.textSize(
                new SpannableStringBuilder(DateUtils.INSTANCE.getLearnTime(data.todayDurationSecs)),
                DateUtils.INSTANCE.getLearnTimeUnit(data.todayDurationSecs),
                dpSize));

        tvPracticeValue.setText(TextStyleUtils.textSize(
                new SpannableStringBuilder(DateUtils.INSTANCE.getLearnTime(data.todayPracticeSecs)),
                DateUtils.INSTANCE.getLearnTimeUnit(data.todayPracticeSecs),
                dpSize));

        // Same pattern as the book count, with a day suffix.
        tvReadDaysValue.setText(TextStyleUtils.textSize(
                new SpannableStringBuilder(DateUtils.INSTANCE.getNumFormat(data.dayCount)), DateUtils.INSTANCE.getNumUnit(data.dayCount) + "天", dpSize));
    }
}
