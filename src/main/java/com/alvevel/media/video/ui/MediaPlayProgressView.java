/*
 * Adapts the platform seek bar to IProgressView. It converts between the bar's integer progress
 * and the 0–1 fractions the controls use, and passes its touch tracking to the same drag listener
 * type that PlayProgressView uses.
 */
package com.alvevel.media.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class MediaPlayProgressView extends AppCompatSeekBar implements IProgressView  {
    private PlayProgressView.OnDragProgress onDragProgress;

    public MediaPlayProgressView(Context context) {
        super(context);
        init();
    }

    public MediaPlayProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediaPlayProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Follows the seek bar's own touch tracking. onDraging fires when a drag starts and for
        // every move the user makes, and the final fraction is reported only when the finger lifts.
        this.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onDragProgress != null) {
                    onDragProgress.onDraging();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic updates arrive with fromUser false and are ignored, so calls to
                // setProgress never look like a drag.
                if (fromUser && onDragProgress != null) {
                    onDragProgress.onDraging();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onDragProgress != null) {
                    // The fraction uses the bar's own max, so progress 42 of max 100 reports 0.42.
                    onDragProgress.onDragProgress((float) getProgress() / (float) getMax());
                }
            }
        });
    }

    @Override
    public void setOnDragProgressListener(PlayProgressView.OnDragProgress onDragProgress) {
        this.onDragProgress = onDragProgress;
    }

    /**
     * Multiplies the fraction by 100 and truncates, so 0.425 becomes 42. This lines up with the
     * reported fraction while max is 100.
     */
    @Override
    public void setProgress(float progress) {
        super.setProgress((int) (progress * 100));
    }
}
