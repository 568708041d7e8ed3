/*
 * Compound view heading a group of challenge items: four text fields plus a container, llRoot,
 * that receives child views. initLayout inflates the pad or phone layout chosen by
 * isOver7d5InchDevice into this view and caches the children.
 */
package com.alvevel.yueduying.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;

public class ChanllengeItemTitleView extends RelativeLayout {

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private LinearLayout llRoot;

    public ChanllengeItemTitleView(Context context) {
        super(context);
        initLayout();
    }

    public ChanllengeItemTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ChanllengeItemTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean is_pad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(is_pad ? R.layout.challenge_item_title_view_pad :
                R.layout.challenge_item_title_view, this);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        llRoot = findViewById(R.id.llRoot);
    }

    /**
     * The arguments map one to one onto tv1 to tv4.
     */
    public void setAllText(String t1, String t2, String t3, String t4) {
        tv1.setText(t1);
        tv2.setText(t2);
        tv3.setText(t3);
        tv4.setText(t4);
    }

    /**
     * Appends to llRoot on every call. Nothing in this class removes children, so calling it again
     * for the same data adds the rows twice.
     */
    public void addItemView(View v) {
        llRoot.addView(v);
    }
}
