/*
 * Custom RelativeLayout that inflates an icon-plus-text row into itself, using a larger layout on
 * devices over 7.5 inches; callers then fill the row through setIcon and setTvText.
 */
package com.alvevel.yueduying.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvalia.utils.DeviceUtils;

import com.palfish.reading.camp.R;

public class ChanllengeSettingView extends RelativeLayout {

    private ImageView ivIcon;
    private TextView tvText;

    public ChanllengeSettingView(Context context) {
        super(context);
        initLayout();
    }

    public ChanllengeSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ChanllengeSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Called from every constructor, so the child views exist before any setter runs.
     */
    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        // Both layouts must define ivIcon and tvText, because the setters use those fields without
        // null checks.
        int id = isPad ? R.layout.challenge_setting_view_pad : R.layout.challenge_setting_view;
        LayoutInflater.from(getContext())
                .inflate(id, this);
        ivIcon = findViewById(R.id.ivIcon);
        tvText = findViewById(R.id.tvText);
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setTvText(String text) {
        tvText.setText(text);
    }
}
