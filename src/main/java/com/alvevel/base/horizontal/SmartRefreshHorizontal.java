package com.alvevel.base.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Refresh layout whose content scrolls sideways: refresh is allowed at the left edge and load-more
 * at the right edge of the content (ScrollBoundaryHorizontal), and the content follows the
 * spinner sideways when a refresh or load finishes (RefreshContentHorizontal).
 */
public class SmartRefreshHorizontal extends SmartRefreshLayout {

    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollBoundaryDecider(new ScrollBoundaryHorizontal());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mRefreshContent != null && !(mRefreshContent instanceof RefreshContentHorizontal)) {
            mRefreshContent = new RefreshContentHorizontal(mRefreshContent.getView());
            mRefreshContent.setScrollBoundaryDecider(mScrollBoundaryDecider);
        }
    }
}
