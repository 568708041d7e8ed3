/*
 * A vertical LinearLayout that builds its single child through a subclass hook and keeps it for
 * callers. The orientation is always vertical here, whatever scroll Orientation a subclass works
 * with.
 */
package cn.cydevex.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A layout that holds one refreshable view (a list, a grid, a scroll view) and the loading
 * header that a pull shows above it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which end of the refreshable view a pull starts from. */
    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END
    }

    /** The direction the refreshable view scrolls in. */
    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    /**
     * Assigned once in the constructor and never replaced.
     */
    private final T mRefreshableView;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // An abstract method called from the constructor runs before the subclass's own field
        // initialisers, so implementations must not rely on their instance fields.
        mRefreshableView = createRefreshableView(context, attrs);
        // The child fills this layout in both directions.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the view that this layout makes refreshable. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }
}
