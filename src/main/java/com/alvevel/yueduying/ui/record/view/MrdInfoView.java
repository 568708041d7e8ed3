/*
 * Displays a title and a subtitle inside a RelativeLayout inflated from a tablet or phone layout
 * picked at construction; setContent fills the two text views bound during inflation.
 */
package com.alvevel.yueduying.ui.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;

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

    /**
     * Run from every constructor, so both layout variants must provide the tvName, tvFrom and
     * rightRoot ids or findViewById returns null for them.
     */
    private void initLayout(){
        boolean isOver7d5InchDevice = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(isOver7d5InchDevice ? R.layout.record_mrd_info_view_pad : R.layout.record_mrd_info_view,this);
        tvName = findViewById(R.id.tvName);
        tvFrom = findViewById(R.id.tvFrom);
        rightRoot = findViewById(R.id.rightRoot);
    }

    /**
     * The title is shown with a leading "<", so a title of Reading appears as <Reading, while the
     * subtitle is set unchanged.
     */
    public void setContent(String title, String subTitle){
        tvName.setText("<"+title);
        tvFrom.setText(subTitle);
    }
}
