/*
 * Compound view for a challenge in progress: a name, a caller-supplied text, days left, a state
 * button and a SeekBar. initLayout inflates the pad or phone layout and records isPad, which
 * setState later reuses to pick the button background. Callers set each part through its own
 * setter, and setProgress clamps the rate before moving the bar.
 */
package com.alvevel.yueduying.ui.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;

public class ChanllengeItemProgressView extends RelativeLayout {

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private SeekBar seekBar;
    /**
     * Stored as a field because setState needs it after inflation.
     */
    private boolean isPad;

    public ChanllengeItemProgressView(Context context) {
        super(context);
        initLayout();
    }

    public ChanllengeItemProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ChanllengeItemProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        isPad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(isPad ? R.layout.challenge_item_progress_view_pad :
                R.layout.challenge_item_progress_view, this);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        seekBar = findViewById(R.id.seekBar);
    }

    public void setTvName(String name) {
        tv1.setText(name);
    }

    /**
     * Shows the number with a fixed suffix appended, e.g. 3 gives "3天".
     */
    public void setDaysLeft(int day) {
        tv3.setText(day + "天");
    }

    public void setProgress(int rate, String who) {
        updateRate(rate);
        tv2.setText(who);
    }

    /**
     * In the priority state tv4 becomes an enabled, filled button. Otherwise it is disabled and
     * has no background, so a listener from setPriorityClick fires only while the priority state
     * is shown.
     */
    public void setState(boolean isPriority) {
        if (isPriority) {
            tv4.setText("先挑战");
            tv4.setTextColor(getResources().getColor(R.color.white));
            tv4.setBackgroundResource(isPad ? R.drawable.bg_rect_ff5532_r_24 : R.drawable.bg_rect_ff5532_r_20);
            tv4.setEnabled(true);
        } else {
            tv4.setText("进行中");
            tv4.setTextColor(Color.parseColor("#FF5532"));
            tv4.setBackground(null);
            tv4.setEnabled(false);
        }
    }

    public void setPriorityClick(View.OnClickListener onClick) {
        tv4.setOnClickListener(onClick);
    }

    /**
     * Clamps to 0..100, e.g. -5 becomes 0 and 130 becomes 100. The thumb is hidden at 0, so an
     * empty bar shows no knob.
     */
    private void updateRate(int rate) {
        if (rate < 0) rate = 0;
        if (rate > 100) rate = 100;
        seekBar.setThumb(rate==0?null:getResources().getDrawable(R.drawable.bg_rect_ff5532_r_20));
        seekBar.setProgress(rate);
    }
}
