/*
 * Progress row for a challenge, with a name, a progress bar with its text, the days left, and a
 * state button. The pad or phone layout is chosen once at construction. Callers then set each part
 * separately through setTvName, setProgress, setDaysLeft and setState, and attach the button's
 * handler with setPriorityClick.
 */
package com.alvevel.yueduying.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.cydevex.util.DeviceUtils;
import com.palfish.reading.camp.R;

public class ChallengeProgressView extends RelativeLayout {

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private SeekBar seekBar;

    /**
     * Kept as a field because setState reuses it later to pick the matching button background.
     */
    private boolean isPad ;

    public ChallengeProgressView(Context context) {
        super(context);
        initLayout() ;
    }

    public ChallengeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout() ;
    }

    public ChallengeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout() ;
    }

    private void initLayout(){
        isPad = DeviceUtils.isOver7d5InchDevice(getContext()) ;
        LayoutInflater.from(getContext()).inflate(isPad?R.layout.challenge_item_progress_view_pad:R.layout.challenge_item_progress_view, this) ;
        tv1 = findViewById(R.id.tv1) ;
        tv2 = findViewById(R.id.tv2) ;
        tv3 = findViewById(R.id.tv3) ;
        tv4 = findViewById(R.id.tv4) ;
        seekBar = findViewById(R.id.seekBar) ;
    }

    /**
     * Clamps to 0..100 before applying it. For example, -5 becomes 0 and 150 becomes 100.
     */
    private void updateRate(int rate){
        if(rate < 0){
            rate = 0 ;
        }
        if(rate > 100){
            rate = 100 ;
        }
        // At 0 the thumb is removed so no marker shows at the empty start. Any positive value
        // restores the drawable thumb.
        if(rate == 0){
            seekBar.setThumb(null);
        }else{
            seekBar.setThumb(getResources().getDrawable(R.drawable.bg_rect_ff5532_r_20));
        }
        seekBar.setProgress(rate);
    }

    /**
     * Progress goes through updateRate for clamping; progressText is shown as given.
     */
    public void setProgress(int percent, String progressText){
        updateRate(percent);
        tv2.setText(progressText);
    }

    public void setDaysLeft(int daysLeft){
        // The count is shown with a fixed suffix and no range check, so zero or negative values
        // display as given.
        tv3.setText(daysLeft + "天");
    }

    /**
     * A true value turns tv4 into an enabled, filled button. False shows coloured text with no
     * background and disables it, so a listener set by setPriorityClick fires only in the true
     * state.
     */
    public void setState(boolean finished){
        if(finished){
            tv4.setText("先挑战");
            tv4.setTextColor(getResources().getColor(R.color.white));
            // The background differs between the pad and phone layouts, which is why isPad is
            // stored.
            tv4.setBackgroundResource(isPad?R.drawable.bg_rect_ff5532_r_24:R.drawable.bg_rect_ff5532_r_20);
            tv4.setEnabled(true);
        }else{
            tv4.setText("进行中");
            tv4.setTextColor(Color.parseColor("#FF5532"));
            tv4.setBackground(null);
            tv4.setEnabled(false);
        }
    }

    public void setTvName(String tvName){
        tv1.setText(tvName);
    }

    public void setPriorityClick(OnClickListener listener){
        tv4.setOnClickListener(listener);
    }
}
