/*
 * Shows the current banner page as a 1-based "current/total" label and hides the label when there
 * is at most one page.
 */
package com.alvevel.business.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvevel.business.R;

import java.util.Locale;

public class NumIndicatorView extends FrameLayout implements IIndicatorView {

    /**
     * Page counts at or below this keep the label hidden.
     */
    public static final int NUM_AT_LEAST_SHOW = 1;

    private TextView mIndicatorTv;

    private int mTotalPosition;
    /**
     * Stays -1 until setPosition is first called.
     */
    private int mCurrentPosition =-1;

    public NumIndicatorView(@NonNull Context context) {
        this(context,null);
    }

    public NumIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NumIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public NumIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflates the layout into this view and starts with the label hidden until a position
        // with more than one page arrives.
        inflate(getContext(), R.layout.view_num_indicator,this);
        mIndicatorTv = findViewById(R.id.tvIndicator);
        mIndicatorTv.setVisibility(GONE);
    }

    /**
     * Takes a 0-based position, so position 0 of 5 reads 1/5; the text is set even when hidden,
     * and a count of 0 gives 1/0 while the label stays hidden.
     */
    @Override
    public void setPosition(int position, int count) {
        mCurrentPosition = position;
        mTotalPosition = count;
        mIndicatorTv.setText(String.format(Locale.CHINA,"%s/%s",position+1,count));
        if(count<=NUM_AT_LEAST_SHOW){
            mIndicatorTv.setVisibility(GONE);
        }else{
            mIndicatorTv.setVisibility(VISIBLE);
        }
    }

    public int getPosition() {
        return mCurrentPosition;
    }
}
