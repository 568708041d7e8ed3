/*
 * Shows one learned lecture as a cover image and a name, inflated into this RelativeLayout from a
 * tablet or phone layout chosen once at construction. Callers fill it through setName and
 * setCoverUrl, which write into the two child views bound during inflation.
 */
package com.alvevel.yueduying.ui.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.base.utils.GlideUtils;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;

public class LearnLectureInfoView extends RelativeLayout {
    private TextView tvName;
    private RoundLottieView ivCover;
    public LearnLectureInfoView(Context context) {
        super(context);
        initLayout();
    }

    public LearnLectureInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public LearnLectureInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Every constructor calls this, so both child views are bound before any setter runs. The pad
     * layout is picked when AndroidPlatformUtil reports a device over its size threshold, and both
     * layouts must define ivCover and tvName.
     */
    private void initLayout(){
        boolean isOver7d5InchDevice = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        int layoutRes = isOver7d5InchDevice ? R.layout.record_lecture_info_view_pad : R.layout.record_lecture_info_view;
        LayoutInflater.from(getContext()).inflate(layoutRes,this);
        ivCover = findViewById(R.id.ivCover);
        tvName = findViewById(R.id.tvName);
    }

    public void setName(String name){
        tvName.setText(name);
    }

    public void setCoverUrl(String url){
        GlideUtils.loadImg(ivCover.getContext(), url, ivCover);
    }
}
