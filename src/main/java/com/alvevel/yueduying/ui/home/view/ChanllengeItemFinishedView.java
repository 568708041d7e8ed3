/*
 * Compound view that shows four text fields for a finished challenge item. Each constructor calls
 * initLayout, which inflates the pad or phone layout (chosen by
 * AndroidPlatformUtil.isOver7d5InchDevice) directly into this RelativeLayout and caches the four
 * TextViews. setAllText then fills them in order.
 */
package com.alvevel.yueduying.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;

public class ChanllengeItemFinishedView extends RelativeLayout {

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;

    public ChanllengeItemFinishedView(Context context) {
        super(context);
        initLayout();
    }

    public ChanllengeItemFinishedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ChanllengeItemFinishedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        // Both layout variants must contain tv1 to tv4, or the cached references are null and
        // setAllText fails.
        boolean is_pad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(is_pad ? R.layout.challenge_item_finished_view_pad :
                R.layout.challenge_item_finished_view, this);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
    }

    /**
     * The arguments map one to one onto tv1 to tv4.
     */
    public void setAllText(String t1, String t2, String t3, String t4) {
        tv1.setText(t1);
        tv2.setText(t2);
        tv3.setText(t3);
        tv4.setText(t4);
    }
}
