/*
 * A menu row with a single name label, inflated from a tablet or phone layout depending on screen
 * size. Selection shows only through text color, set by setItemSelected, which leaves the view's
 * own selected state untouched. MrdMenuItemAdapter calls it on each bind.
 */
package com.alvevel.yueduying.ui.mrd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;

public class MrdMenuItemView extends RelativeLayout {

    private TextView tvName;

    public MrdMenuItemView(Context context) {
        super(context);
        initLayout();
    }

    public MrdMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public MrdMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout(){
        // Larger screens get the _pad layout. Both layouts need a tvName view, or setName throws a
        // NullPointerException.
        boolean need_car = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(need_car ? R.layout.mrd_menu_item_pad : R.layout.mrd_menu_item,this);
        tvName = findViewById(R.id.tvName);
    }


    public void setName(String name){
        tvName.setText(name);
    }

    public void setItemSelected(boolean selected) {
        if(selected){
            tvName.setTextColor(0xFFFF5532);
        }else{
            tvName.setTextColor(0xFF555555);
        }
    }
}
