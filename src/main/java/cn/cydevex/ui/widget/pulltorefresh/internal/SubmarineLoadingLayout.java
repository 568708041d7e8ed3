/*
 * Header of a pull-to-refresh widget that plays a looping nine-frame submarine animation while
 * refreshing and stops it on reset or detach. The constructor fixes the inner layout at 85dp tall
 * and full width, and gives the header a default background colour unless the ptrHeaderBackground
 * attribute is set. refreshingImpl starts a self-reposting Runnable that shows the next frame
 * every 100 ms. resetImpl and onDetachedFromWindow remove that Runnable. The other pull callbacks
 * leave the image unchanged.
 */
package cn.cydevex.ui.widget.pulltorefresh.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.cydevex.common_lib.R;
import cn.cydevex.ui.widget.pulltorefresh.PullToRefreshBase;
import cn.cydevex.util.AndroidPlatformUtil;

import com.obvalia.image.BitmapBlur;

public class SubmarineLoadingLayout extends LoadingLayout {

    /**
     * Delay between frames; with nine frames, one full cycle takes about 9 × 100 = 900 ms.
     */
    private static final int kDisplayDelayMillSeconds = 100;

    /**
     * Frame order of the animation; getResourceId walks this array and wraps around.
     */
    private int[] mSubmarineImageResId = {
            R.drawable.submarine_01,
            R.drawable.submarine_02,
            R.drawable.submarine_03,
            R.drawable.submarine_04,
            R.drawable.submarine_05,
            R.drawable.submarine_06,
            R.drawable.submarine_07,
            R.drawable.submarine_08,
            R.drawable.submarine_09
    };

    /**
     * Index of the frame last shown; it is not reset on stop, so a restarted animation continues
     * from where it paused.
     */
    private int mSubmarineImageIndex = 0;
    /**
     * Each run shows one frame and schedules itself again, so the loop only ends when stopWaving
     * or onDetachedFromWindow removes it.
     */
    private Runnable submarineRunning = new Runnable() {
        @Override
        public void run() {
            Drawable drawable = BitmapBlur.getDrawableUnThrow(getContext(), getResourceId());
            mHeaderImage.setImageDrawable(drawable);
            postDelayed(submarineRunning, kDisplayDelayMillSeconds);
        }
    };

    public SubmarineLoadingLayout(Context context, PullToRefreshBase.Mode mode,
                                  PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        // The cast requires the inner layout's params to be FrameLayout params; if they are null,
        // the size is left as it was.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInnerLayout.getLayoutParams();
        if (lp != null) {
            lp.height = AndroidPlatformUtil.dpToPx(85, getContext());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // The background goes on the root of the inner layout's hierarchy, and only when the
        // caller gave no header background attribute.
        View headerView = mInnerLayout.getRootView();
        if (!attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground) &&
                null != headerView) {
            headerView.setBackgroundColor(Color.parseColor("#39aee2"));
        }
    }

    /**
     * Advances the index before reading it, so from index 0 the first frame shown is submarine_02,
     * and after index 8 it wraps back to 0.
     */
    private int getResourceId() {
        ++mSubmarineImageIndex;
        if (mSubmarineImageIndex >= mSubmarineImageResId.length) {
            mSubmarineImageIndex = 0;
        }
        return mSubmarineImageResId[mSubmarineImageIndex];
    }

    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {

    }

    @Override
    protected void pullToRefreshImpl() {
    }

    @Override
    protected void refreshingImpl() {
        startWaving();
    }

    @Override
    protected void releaseToRefreshImpl() {
    }

    @Override
    protected void resetImpl() {
        stopWaving();
    }

    private void startWaving() {
        // Removing first keeps repeated refreshing calls from stacking extra loops, which would
        // otherwise speed up the animation.
        removeCallbacks(submarineRunning);
        postDelayed(submarineRunning, kDisplayDelayMillSeconds);
    }

    private void stopWaving() {
        removeCallbacks(submarineRunning);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the reposting loop so it does not keep running after the view leaves the window.
        stopWaving();
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.submarine_01;
    }

}
