/*
 * Shows three dot views as a position indicator. Inflating the layout collects the dots into an
 * array, and setSelPos paints the dot at the given index with the highlight background and every
 * other dot with the plain one.
 */
package com.alvevel.yueduying.ui.poster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.cydevex.util.DeviceUtils;

import com.palfish.reading.camp.R;

public class IndicatorView extends RelativeLayout {
    private View dotView1;
    private View dotView2;
    private View dotView3;
    /**
     * Holds the dots in display order, so index i in setSelPos maps to entry i.
     */
    private View[] viewArr;

    public IndicatorView(Context context) {
        super(context);
        initLayout();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.poster_indicator_view, this);
        dotView1 = findViewById(R.id.v1);
        dotView2 = findViewById(R.id.v2);
        dotView3 = findViewById(R.id.v3);
        viewArr = new View[]{dotView1, dotView2, dotView3};
    }

    /**
     * Any pos outside 0..2, such as -1, leaves every dot plain. Each call repaints all three dots,
     * so at most one is highlighted at a time.
     */
    public void setSelPos(int pos) {
        for (int i = 0; i < viewArr.length; i++) {
            if (pos == i) {
                viewArr[i].setBackgroundResource(R.drawable.bg_rect_ff5005_radius_6);
            } else {
                viewArr[i].setBackgroundResource(R.drawable.bg_rect_e3e4ed_radius_6);
            }
        }
    }
}
