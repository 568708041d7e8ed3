/*
 * A pull header built from an outer frame, an inner frame and one ImageView. The public final
 * methods only forward to abstract hooks, so subclasses supply all state-specific behaviour while
 * callers see a fixed entry set. The constructor already calls three hooks, so subclasses must not
 * depend on their own fields inside getDefaultDrawableResId, onLoadingDrawableSet or resetImpl.
 */
package cn.cydevex.ui.widget.pulltorefresh.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.cydevex.common_lib.R;
import cn.cydevex.ui.widget.pulltorefresh.PullToRefreshBase;

/**
 * The header shown while a pull-to-refresh layout is pulled: an image in an inner frame. Subclasses
 * animate the image for each state of the pull.
 */
public abstract class LoadingLayout extends FrameLayout {

    /**
     * Holds the image and is the part pinned to an edge of the outer frame.
     */
    protected final FrameLayout mInnerLayout;
    protected final ImageView mHeaderImage;
    protected final PullToRefreshBase.Mode mMode;
    protected final PullToRefreshBase.Orientation mScrollDirection;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode,
                         PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        mMode = mode;
        mScrollDirection = scrollDirection;

        mInnerLayout = new FrameLayout(context);
        mHeaderImage = new ImageView(context);
        mInnerLayout.addView(mHeaderImage, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // PULL_FROM_END pins the inner frame to the top and PULL_FROM_START pins it to the bottom,
        // so the image keeps to that edge as the header grows.
        addView(mInnerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                mode == PullToRefreshBase.Mode.PULL_FROM_END ? Gravity.TOP : Gravity.BOTTOM));

        // attrs may be null; the background is replaced only when the attribute is present and
        // resolves to a drawable.
        if (attrs != null && attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
            Drawable background = attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground);
            if (background != null) {
                setBackground(background);
            }
        }
        // getDrawable with a theme argument needs API 21 or later.
        setLoadingDrawable(context.getResources().getDrawable(getDefaultDrawableResId(), context.getTheme()));
        // Puts the subclass in its reset state before the header is first shown.
        reset();
    }

    public final void setLoadingDrawable(Drawable imageDrawable) {
        mHeaderImage.setImageDrawable(imageDrawable);
        // The image is set before the hook runs, so a subclass can read the new drawable back from
        // mHeaderImage.
        onLoadingDrawableSet(imageDrawable);
    }

    /** Called while pulling; scaleOfLayout is how far the header is out, 1 when fully shown. */
    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    public final void pullToRefresh() {
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        refreshingImpl();
    }

    public final void reset() {
        resetImpl();
    }

    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();
}
