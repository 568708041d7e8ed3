/*
 * Binds the description text view inside one item layout and enlarges its text on large devices.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cydevex.util.DeviceUtils;
import com.palfish.reading.camp.R;

public class LevelDesViewHolder {

    ViewGroup itemRoot;
    TextView tvDes;

    public LevelDesViewHolder(ViewGroup itemRoot) {
        this.itemRoot = itemRoot;
        tvDes = itemRoot.findViewById(R.id.tvDes);
        // Overrides the layout's text size with 24dip only when DeviceUtils.isOver7d5InchDevice
        // returns true; a root without tvDes fails here.
        if (DeviceUtils.isOver7d5InchDevice(tvDes.getContext())) {
            tvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        }
    }
}
