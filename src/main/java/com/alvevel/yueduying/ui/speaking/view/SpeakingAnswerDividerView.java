/*
 * Inflates a divider layout into a RelativeLayout, using the larger-screen variant when the device
 * check reports a screen over its size threshold. All three constructors run the same setup.
 */
package com.alvevel.yueduying.ui.speaking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;

public class SpeakingAnswerDividerView extends RelativeLayout {

    public SpeakingAnswerDividerView(Context context) {
        super(context);
        initLayout();
    }

    public SpeakingAnswerDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SpeakingAnswerDividerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        // The size check runs once at construction, so the chosen layout stays fixed for the life
        // of the view.
        boolean isPad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        int layoutId = R.layout.speaking_ans_divider;
        if (isPad) {
            layoutId = R.layout.speaking_ans_divider_pad;
        }
        LayoutInflater.from(getContext()).inflate(layoutId, this);
        // An empty click listener makes the view clickable, so taps on the divider are consumed
        // here instead of passing to views beneath it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
