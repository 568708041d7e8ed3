/*
 * A full-size divider panel for the speaking answer screen. It inflates the pad or phone layout
 * depending on DeviceUtils.isOver7d5InchDevice.
 */
package com.alvevel.yueduying.ui.speaking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.cydevex.util.DeviceUtils;

import com.palfish.reading.camp.R;

public class SpeakingAnsDividerView extends RelativeLayout {
    public SpeakingAnsDividerView(Context context) {
        super(context);
        initLayout();
    }

    public SpeakingAnsDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SpeakingAnsDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * This runs from every constructor. The layout is inflated with this view as its parent.
     * Because the view consumes its own clicks, taps on blank areas of the divider stop here
     * instead of falling through.
     */
    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(isPad ? R.layout.speaking_ans_divider_pad : R.layout.speaking_ans_divider, this);
        // Swallow clicks so they do not reach views underneath
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
