/*
 * Cycles the view through eleven recording-wave drawables, one every 100 ms, while waving is on.
 * startWaving posts a runnable on the view's message queue that shows the next frame through the
 * app image loader and then posts itself again, so it keeps looping. stopWaving, or detaching from
 * the window, removes the pending runnable, which ends the loop.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alvevel.business.R;
import com.alvevel.business.app.AppInstance;

/**
 * 录音波形视图
 */

public class WavingImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * Used both as the wait before the first frame and as the gap between later frames.
     */
    private static final int kDisplayDelayMillSeconds = 100;

    private final int[] mVoiceImageResId = new int[]{
            R.drawable.uploading_record_1,
            R.drawable.uploading_record_2,
            R.drawable.uploading_record_3,
            R.drawable.uploading_record_4,
            R.drawable.uploading_record_5,
            R.drawable.uploading_record_6,
            R.drawable.uploading_record_7,
            R.drawable.uploading_record_8,
            R.drawable.uploading_record_9,
            R.drawable.uploading_record_10,
            R.drawable.uploading_record_11,
    };
    /**
     * Starts at 0 to match the frame set in initView, so the first frame the runnable shows is
     * index 1.
     */
    private int mVoiceImageIndex = 0;

    private final Runnable voiceRunning = new Runnable() {

        @Override
        public void run() {
            AppInstance.getAppComponent().getImageLoader().displayCompatLocalImage(getResourceId(), WavingImageView.this);
            // Reposting from inside run is what keeps the animation going until the callbacks are
            // removed.
            postDelayed(voiceRunning, kDisplayDelayMillSeconds);
        }

    };

    public WavingImageView(Context context) {
        this(context, null);
    }

    public WavingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WavingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private int getResourceId() {
        // The index is advanced before it is read and wraps to 0 at the array length: from index
        // 10 it becomes 11, fails the bound, and resets to 0.
        mVoiceImageIndex ++;
        if (mVoiceImageIndex >= mVoiceImageResId.length) {
            mVoiceImageIndex = 0;
        }
        return mVoiceImageResId[mVoiceImageIndex];
    }

    private void initView() {
        setImageResource(R.drawable.uploading_record_1);
    }

    public void startWaving() {
        // Clearing any pending run first keeps repeated start calls from stacking two loops that
        // would double the frame rate.
        removeCallbacks(voiceRunning);
        postDelayed(voiceRunning, kDisplayDelayMillSeconds);
    }

    public void stopWaving() {
        removeCallbacks(voiceRunning);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once the view is detached, the runnable no longer reposts itself.
        stopWaving();
    }

}
