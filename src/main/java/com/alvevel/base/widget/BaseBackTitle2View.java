/*
 * Title bar view that inflates a pad or phone layout into itself, chosen by
 * DeviceUtils.isOver7d5InchDevice, and keeps the title text and back icon for its setters. A click
 * anywhere on the bar, not only on the icon, finds the hosting Activity from the view's context
 * and calls its onBackPressed. The other methods restyle the title (color, normal weight, hidden)
 * or change the back icon image.
 */
package com.alvevel.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.ActivityUtils;
import cn.cydevex.util.DeviceUtils;

import app.resources.LayoutResources;
import app.resources.ResourceIds;

public class BaseBackTitle2View extends RelativeLayout {

    private TextView tvTitle;

    private ImageView ivBack;

    public BaseBackTitle2View(Context context) {
        super(context);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(isPad ? LayoutResources.base_back_title_view_pad2 : LayoutResources.base_back_title_view2, this);
        tvTitle = findViewById(ResourceIds.tvTitle);
        ivBack = findViewById(ResourceIds.iv_title_back);
        // The listener is on the bar itself. Child views that are not clickable pass their taps up
        // to it, so a tap on the title also goes back.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = ActivityUtils.getActivityFromContext(view.getContext());
                activity.onBackPressed();
            }
        });
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public BaseBackTitle2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BaseBackTitle2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public void setTitleColor(int color){
        tvTitle.setTextColor(color);
    }

    public void setBackSrc(int srcId){
        ivBack.setImageResource(srcId);
    }

    public ImageView getIvBack(){
        return ivBack;
    }

    public void setUnBoldStyle(){
        // A null typeface with NORMAL uses the default font family and removes bold.
        tvTitle.setTypeface(null, Typeface.NORMAL);
    }

    public void hideTitle() {
        tvTitle.setVisibility(GONE);
    }
}
