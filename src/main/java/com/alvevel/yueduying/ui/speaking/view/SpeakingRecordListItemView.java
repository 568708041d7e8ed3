/*
 * A row of the speaking record list that shows a title and a time. It inflates the pad or phone
 * layout once at construction. After that, the two setters put caller-formatted strings straight
 * into their TextViews with no parsing or formatting.
 */
package com.alvevel.yueduying.ui.speaking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.DeviceUtils;

import com.palfish.reading.camp.R;

public class SpeakingRecordListItemView extends RelativeLayout {

    private TextView tvTitle, tvTime;

    public SpeakingRecordListItemView(Context context) {
        super(context);
        initLayout();
    }

    public SpeakingRecordListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SpeakingRecordListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(isPad ? R.layout.speaking_record_list_item_pad : R.layout.speaking_record_list_item, this);
        tvTitle = findViewById(R.id.tvTitle);
        tvTime = findViewById(R.id.tvTime);
    }

    /**
     * The string is shown exactly as given, so the caller must format the time.
     */
    public void setTime(String time) {
        tvTime.setText(time);
    }

    /**
     * The string is shown exactly as given, and each call replaces the title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
