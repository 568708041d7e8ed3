/*
 * Wraps one answer row, keeping its root and tvDes label, and sets the label to 24dp text when
 * AndroidPlatformUtil.isOver7d5InchDevice returns true.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;

public class QuesItemHolder {
    ViewGroup itemRoot;
    TextView tvDes;

    public QuesItemHolder(ViewGroup root){
        itemRoot = root;
        tvDes = itemRoot.findViewById(R.id.tvDes);
        if (AndroidPlatformUtil.isOver7d5InchDevice(tvDes.getContext())) {
            tvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24f);
        }
    }

}
