/*
 * Layout container that fills itself from one of two XML layouts when it is built. Each
 * constructor calls initLayout, so the view looks the same whether it comes from code or from XML.
 */
package com.alvevel.yueduying.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.cydevex.util.DeviceUtils;

import com.palfish.reading.camp.R;

public class SwitchCourseView extends RelativeLayout {
    public SwitchCourseView(Context context) {
        super(context);
        initLayout();
    }

    public SwitchCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SwitchCourseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {

        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());


        // Passing this as the root attaches the inflated children directly to this RelativeLayout.
        // The pad layout is used when isOver7d5InchDevice returns true.
        LayoutInflater.from(getContext()).inflate(isPad ? R.layout.switch_course_view_pad : R.layout.switch_course_view, this);
    }

}
