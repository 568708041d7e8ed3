/*
 * Title bar view that inflates a pad or phone layout into itself, chosen by
 * DeviceUtils.isOver7d5InchDevice. It keeps the back icon and title text for setTitle and
 * setBackClick. A back tap does nothing until setBackClick installs a listener.
 */
package com.alvevel.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvalia.utils.DeviceUtils;

import app.resources.LayoutResources;
import app.resources.ResourceIds;

public class BaseTitleBarView extends RelativeLayout {

    private TextView baseTvTitle;

    private ImageView baseIvBack;

    public BaseTitleBarView(Context context) {
        super(context);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        // Both layouts are expected to provide the baseIvBack and baseTvTitle ids that the setters
        // rely on.
        LayoutInflater.from(getContext()).inflate(isPad ? LayoutResources.base_title_bar_pad : LayoutResources.base_title_bar, this);
        baseIvBack = findViewById(ResourceIds.baseIvBack);
        baseTvTitle = findViewById(ResourceIds.baseTvTitle);
    }

    public void setTitle(String title){
        baseTvTitle.setText(title);
    }

    public void setBackClick(View.OnClickListener clickListener){
        baseIvBack.setOnClickListener(clickListener);
    }

    public BaseTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BaseTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }
}
