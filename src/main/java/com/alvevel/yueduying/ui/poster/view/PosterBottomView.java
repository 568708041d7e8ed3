/*
 * Footer shared by the poster templates that shows today's book count, reading time, practice time
 * and total day count, plus a QR code image. At inflation it records the size of each of its
 * twelve text views in dp, enlarged by half on tablet-sized devices. setTextSizeScale later
 * multiplies those stored bases, so successive scales replace each other rather than compound.
 * initInfo fills only the value and unit texts from the check-in statistics and leaves the key
 * labels as the layout defines them.
 */
package com.alvevel.yueduying.ui.poster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.DeviceUtils;

import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.base.utils.DateUtils;
import com.palfish.reading.camp.R;

public class PosterBottomView extends RelativeLayout {

    /**
     * Key, value and unit views for the four statistics in a fixed order; textSizeArr holds their
     * base sizes at the same indices.
     */
    private TextView[] textViewArr;
    private ImageView vBottomBg;
    private TextView tvTodayReadKey;
    private TextView tvTodayReadValue;
    private TextView tvTodayReadUnit;
    private TextView tvTodayCountKey;
    private TextView tvTodayCountValue;
    private TextView tvTodayCountUnit;
    private TextView tvPracticeReadKey;
    private TextView tvPracticeReadValue;
    private TextView tvPracticeReadUnit;
    private TextView tvFinishReadKey;
    private TextView tvFinishReadValue;
    private TextView tvFinishReadUnit;
    private float[] textSizeArr;
    private ImageView ivQrCode;

    public PosterBottomView(Context context) {
        super(context);
        initLayout();
    }

    public PosterBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PosterBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.poster_bottom_view, this);
        vBottomBg = findViewById(R.id.v_bottom_bg);
        tvTodayReadKey = findViewById(R.id.tv_today_read_key);
        tvTodayReadValue = findViewById(R.id.tv_today_read_value);
        tvTodayReadUnit = findViewById(R.id.tv_today_read_unit);
        tvTodayCountKey = findViewById(R.id.tv_today_count_key);
        tvTodayCountValue = findViewById(R.id.tv_today_count_value);
        tvTodayCountUnit = findViewById(R.id.tv_today_count_unit);
        tvPracticeReadKey = findViewById(R.id.tv_practice_read_key);
        tvPracticeReadValue = findViewById(R.id.tv_practice_read_value);
        tvPracticeReadUnit = findViewById(R.id.tv_practice_read_unit);
        tvFinishReadKey = findViewById(R.id.tv_finish_read_key);
        tvFinishReadValue = findViewById(R.id.tv_finish_read_value);
        tvFinishReadUnit = findViewById(R.id.tv_finish_read_unit);
        ivQrCode = findViewById(R.id.iv_qr_code);
        textViewArr = new TextView[] {
                tvTodayReadKey, tvTodayReadValue, tvTodayReadUnit,
                tvTodayCountKey, tvTodayCountValue, tvTodayCountUnit,
                tvPracticeReadKey, tvPracticeReadValue, tvPracticeReadUnit,
                tvFinishReadKey, tvFinishReadValue, tvFinishReadUnit
        };
        textSizeArr = new float[textViewArr.length];
        for (int i = 0; i < textViewArr.length; i++) {
            // getTextSize returns pixels, and converting to dp lets setTextSizeScale reapply them
            // with the dip unit. Example: 36px on a 3x-density screen gives 12dp, which becomes
            // 18dp on a tablet-sized device.
            textSizeArr[i] = DeviceUtils.pxToDp(textViewArr[i].getTextSize(), getContext());
            if (isPad) {
                textSizeArr[i] *= 1.5f;
            }
        }
    }

    /**
     * getCheckInShareEnt and its studyStatistics must be non-null, since their fields are read
     * directly.
     */
    public void initInfo(GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt) {
        tvTodayReadValue.setText(DateUtils.INSTANCE.getNumFormat(getCheckInShareEnt.studyStatistics.todayBookCount));
        // The unit text is whatever getNumUnit returns for the count followed by "本", so the value
        // and the unit are both derived from the same count.
        tvTodayReadUnit.setText(DateUtils.INSTANCE.getNumUnit(getCheckInShareEnt.studyStatistics.todayBookCount) + "本");
        long todayDurationSecs = getCheckInShareEnt.studyStatistics.todayDurationSecs;
        // Durations under one hour are shown in minutes with a fixed "分" unit; from 3600 seconds
        // on, the value and unit come from the hour helpers. Example: 1800 takes the minute branch
        // and 3600 takes the hour branch.
        if (todayDurationSecs < 3600) {
            tvTodayCountValue.setText(DateUtils.INSTANCE.secToMinStr(todayDurationSecs));
            tvTodayCountUnit.setText("分");
        } else {
            tvTodayCountValue.setText(DateUtils.INSTANCE.secToHourStr(todayDurationSecs));
            tvTodayCountUnit.setText(DateUtils.INSTANCE.getLearnTimeUnit(todayDurationSecs));
        }
        long todayPracticeSecs = getCheckInShareEnt.studyStatistics.todayPracticeSecs;
        // Same one-hour split as reading time, applied to practice seconds.
        if (todayPracticeSecs < 3600) {
            tvPracticeReadValue.setText(DateUtils.INSTANCE.secToMinStr(todayPracticeSecs));
            tvPracticeReadUnit.setText("分");
        } else {
            tvPracticeReadValue.setText(DateUtils.INSTANCE.secToHourStr(todayPracticeSecs));
            tvPracticeReadUnit.setText(DateUtils.INSTANCE.getLearnTimeUnit(todayPracticeSecs));
        }
        tvFinishReadValue.setText(DateUtils.INSTANCE.getNumFormat(getCheckInShareEnt.studyStatistics.dayCount));
        tvFinishReadUnit.setText(DateUtils.INSTANCE.getNumUnit(getCheckInShareEnt.studyStatistics.dayCount) + "天");
    }

    /**
     * Sizes are set in dp, which matches the values stored in textSizeArr; those values already
     * include the system font scale.
     */
    public void setTextSizeScale(float scale) {
        for (int i = 0; i < textViewArr.length; i++) {
            // Example: a 12dp base with scale 1.5 becomes 18dp, and a later call with 1.0 brings
            // it back to 12dp.
            textViewArr[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeArr[i] * scale);
        }
    }

    public void setQrBmp(Bitmap bmp) {
        ivQrCode.setImageBitmap(bmp);
    }
}
