/*
 * Adds a scroll callback to ScrollView: every scroll-position change is passed on after the base
 * class handles it, with the new and previous horizontal and vertical offsets.
 */
package cn.cydevex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private OnScrollListener onScrollChanged = null;
    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null stops the callbacks.
     */
    public void setScrollViewListener(OnScrollListener scrollViewListener) {
        this.onScrollChanged = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChanged != null) {
            onScrollChanged.onScorllChange(l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener{
        void onScorllChange(int l, int t, int oldl, int oldt);
    }
}
