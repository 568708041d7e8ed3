/*
 * Displays a name and its source text, inflating a pad-sized layout on devices that DeviceUtils
 * reports as over 7.5 inches.
 */
package com.alvevel.yueduying.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.palfish.reading.camp.R;
import cn.cydevex.util.DeviceUtils;

public class MrdInfoView extends RelativeLayout {
    private TextView tvName;
    private TextView tvFrom;
    private View rightRoot;

    public MrdInfoView(Context context) {
        super(context);
        initLayout();
    }

    public MrdInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public MrdInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        int resId = isPad ? R.layout.record_mrd_info_view_pad : R.layout.record_mrd_info_view;
        // The inflated layout must contain tvName and tvFrom, since setContent writes to them
        // without null checks.
        LayoutInflater.from(getContext()).inflate(resId, this);
        tvName = (TextView) findViewById(R.id.tvName);
        tvFrom = (TextView) findViewById(R.id.tvFrom);
        rightRoot = findViewById(R.id.rightRoot);
    }

    /**
     * Both strings are shown as given, except that the name is prefixed with "<", so "Foo" shows
     * as "<Foo". A null name shows as "<null" through string concatenation.
     */
    public void setContent(String name, String from) {
        tvName.setText("<" + name);
        tvFrom.setText(from);
    }
}
