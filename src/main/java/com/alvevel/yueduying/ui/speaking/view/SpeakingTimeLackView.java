/*
 * A time-lack notice panel with two buttons, tvStartNew and tvGotit. It inflates the pad or phone
 * variant of speaking_exam_time_lack and consumes background clicks so the screen behind it cannot
 * be tapped. Neither button has a default action, so the host supplies both through the setters.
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

public class SpeakingTimeLackView extends RelativeLayout {

    private TextView tvStartNew, tvGotit;

    public SpeakingTimeLackView(Context context) {
        super(context);
        initLayout();
    }

    public SpeakingTimeLackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SpeakingTimeLackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(isPad ? R.layout.speaking_exam_time_lack_pad : R.layout.speaking_exam_time_lack, this);
        tvStartNew = findViewById(R.id.tvStartNew);
        tvGotit = findViewById(R.id.tvGotit);

        // Swallow clicks so they do not reach views underneath
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    /**
     * This sets the only click listener on tvGotit, and a later call replaces it.
     */
    public void setGotItClick(OnClickListener onClickListener) {
        tvGotit.setOnClickListener(onClickListener);
    }

    /**
     * This sets the only click listener on tvStartNew, and a later call replaces it.
     */
    public void setStartNewClick(OnClickListener onClickListener) {
        tvStartNew.setOnClickListener(onClickListener);
    }
}
