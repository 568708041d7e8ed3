/*
 * A course list row holding a single name label, inflated from a tablet or phone layout depending
 * on screen size. Overriding setSelected turns the name orange when selected and dark grey
 * otherwise.
 */
package com.alvevel.yueduying.ui.mrd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;

public class MrdCourseListItemView extends RelativeLayout {

    private TextView tvName;

    public MrdCourseListItemView(Context context) {
        super(context);
        initLayout();
    }

    public MrdCourseListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public MrdCourseListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout(){
        boolean need_car = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(need_car ? R.layout.mrd_course_list_item_pad : R.layout.mrd_course_list_item,this);
        tvName = findViewById(R.id.tvName);
    }


    public void setLectureName(String name){
        tvName.setText(name);
    }

    /**
     * super.setSelected is not called, so the view's own selected state, and any selector
     * drawables tied to it, stay unchanged. Only the text color follows the argument.
     */
    @Override
    public void setSelected(boolean selected) {
        if(selected){
            tvName.setTextColor(0xFFFF6000);
        }else{
            tvName.setTextColor(0xFF333333);
        }
    }
}
