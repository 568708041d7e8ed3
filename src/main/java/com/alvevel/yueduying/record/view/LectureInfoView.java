/*
 * Shows a lecture's cover and name in a small card, inflating a larger layout variant when
 * DeviceUtils reports a device over 7.5 inches. Callers set the name and the cover independently
 * through setName and setCoverUrl.
 */
package com.alvevel.yueduying.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.widget.RoundLottieView;
import com.palfish.reading.camp.R;
import cn.cydevex.util.DeviceUtils;

public class LectureInfoView extends RelativeLayout {
    private RoundLottieView ivCover;
    private TextView tvName;

    public LectureInfoView(Context context) {
        super(context);
        initLayout();
    }

    public LectureInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public LectureInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * The layout variant is chosen once, at construction, and is not re-evaluated afterwards.
     */
    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        int resId = isPad ? R.layout.record_lecture_info_view_pad : R.layout.record_lecture_info_view;
        LayoutInflater.from(getContext()).inflate(resId, this);
        ivCover = (RoundLottieView) findViewById(R.id.ivCover);
        tvName = (TextView) findViewById(R.id.tvName);
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public void setCoverUrl(String url) {
        // Loading is delegated to GlideImageHelper with the cover view's own context; the URL is
        // passed through unchanged.
        GlideImageHelper.loadImg(ivCover.getContext(), url, ivCover);
    }
}
