package com.alvevel.media.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;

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
        // Uses drag-and-drop events, not touch events. onDraging fires for every drag event, and
        // the final fraction is reported only on ACTION_DRAG_ENDED.
        this.setOnDragListener(new OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                if (onDragProgress != null) {
                    onDragProgress.onDraging();
                }

                if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
                    if (onDragProgress != null) {
                        // Turns the integer position into a fraction. For example, 50 out of a max
                        // of 100 gives 0.5.
                        onDragProgress.onDragProgress((float) getProgress() / (float) getMax());
                    }
                }

                return false;
            }
        });
    }

    @Override
    public void setOnDragProgressListener(PlayProgressView.OnDragProgress onDragProgress) {
        this.onDragProgress = onDragProgress;
    }

    @Override
    public void setProgress(float progress) {
        // The fraction is scaled to 0..100 and truncated, so this only matches getMax() when max
        // is 100. For example, 0.257 becomes 25.
        super.setProgress((int) (progress * 100));
    }
}
