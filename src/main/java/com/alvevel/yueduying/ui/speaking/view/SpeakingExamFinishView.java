/*
 * An exam-finished panel with two buttons, tvFinish and tvGoOn. It inflates the pad or phone
 * layout and consumes clicks on its own background so the screen underneath cannot be tapped. The
 * host supplies the button actions through the two setters after construction. Until then, tapping
 * the buttons does nothing.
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

public class SpeakingExamFinishView extends RelativeLayout {
    private TextView tvFinish, tvGoOn;

    public SpeakingExamFinishView(Context context) {
        super(context);
        initLayout();
    }

    public SpeakingExamFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SpeakingExamFinishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(isPad ? R.layout.speaking_exam_finished_pad : R.layout.speaking_exam_finished, this);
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
     * This sets the single click listener on tvFinish, and a later call replaces the earlier one.
     */
    public void setFinishClick(OnClickListener onClickListener) {
        tvFinish.setOnClickListener(onClickListener);
    }

    /**
     * This sets the single click listener on tvGoOn. As with tvFinish, only the most recent
     * listener is kept.
     */
    public void setGoOnClick(OnClickListener onClickListener) {
        tvGoOn.setOnClickListener(onClickListener);
    }
}
