/*
 * Tag label view that inflates a pad or phone layout, chosen by
 * AndroidPlatformUtil.isOver7d5InchDevice, and tints its text background from a fixed five-colour
 * palette. The colour depends only on the index passed along with the text, so tags given
 * consecutive indexes get different colours and the pattern repeats every five.
 */
package com.alvevel.yueduying.ui.book.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;

public class BookTagView extends RelativeLayout {
    private static final int[] COLOR_ARR = new int[]{
            Color.parseColor("#9BE7FC"),
            Color.parseColor("#FCDF7C"),
            Color.parseColor("#FCC0B4"),
            Color.parseColor("#88918FFF"),
            Color.parseColor("#77EDCB")
    };
    private TextView tvTag;

    public BookTagView(Context context) {
        super(context);
        initLayout();
    }

    public BookTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BookTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(isPad ? R.layout.book_tag_item_pad : R.layout.book_tag_item, this);
        tvTag = findViewById(R.id.tvTag);
    }

    public void setText(String text, int index) {
        tvTag.setText(text);
        // The index wraps modulo the palette length; e.g. 7 % 5 = 2 picks the third colour. A
        // negative index gives a negative remainder and fails the array lookup.
        tvTag.setBackgroundTintList(ColorStateList.valueOf(COLOR_ARR[index % COLOR_ARR.length]));
    }
}
