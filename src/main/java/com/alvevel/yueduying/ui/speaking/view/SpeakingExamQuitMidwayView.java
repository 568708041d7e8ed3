/*
 * A panel shown when the exam is left midway. It offers quit (tvFinish) and continue (tvGoOn)
 * buttons, inflates the pad or phone variant of speaking_exam_quid_midway, and consumes background
 * clicks so the screen below does not receive them. The host must wire both buttons through the
 * setters, because neither has a default action.
 */
package com.alvevel.yueduying.ui.speaking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.DeviceUtils;

import com.palfish.reading.camp.R;

public class SpeakingExamQuitMidwayView extends RelativeLayout {
    private TextView tvFinish, tvGoOn;

    public SpeakingExamQuitMidwayView(Context context) {
        super(context);
        initLayout();
    }

    public SpeakingExamQuitMidwayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SpeakingExamQuitMidwayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(isPad ? R.layout.speaking_exam_quid_midway_pad : R.layout.speaking_exam_quid_midway, this);
        tvFinish = findViewById(R.id.tvFinish);
        tvGoOn = findViewById(R.id.tvGoOn);

        // Swallow clicks so they do not reach views underneath
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * The continue action goes on tvGoOn, and each call replaces the previous listener.
     */
    public void setGoOnClick(OnClickListener onClickListener) {
        tvGoOn.setOnClickListener(onClickListener);
    }

    /**
     * The quit action is attached to the view with id tvFinish, and each call replaces the
     * previous listener.
     */
    public void setQuitClick(OnClickListener onClickListener) {
        tvFinish.setOnClickListener(onClickListener);
    }
}
