/*
 * Decides for a horizontal refresh layout whether the content sits at its left or right edge, so
 * refresh is allowed only at the left edge and load-more only at the right. The instance overrides
 * pass the stored touch point to static checks. These recurse into the child under that point,
 * translating the point into child coordinates and restoring it afterwards. A child tagged "fixed"
 * under the touch stops both actions.
 */
package com.alvevel.base.horizontal;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 判断内容是否横向滚动到左右边界
 */

public class ScrollBoundaryHorizontal extends SimpleBoundaryDecider {

    @Override
    public boolean canRefresh(View content) {
        return canRefresh(content, mActionEvent);
    }

    @Override
    public boolean canLoadMore(View content) {
        return canLoadMore(content, mActionEvent, mEnableLoadMoreWhenContentNotFull);
    }

    public static boolean canRefresh(View content, PointF point) {
        // Content that is visible and can still scroll left is not at its left edge, so refresh is
        // refused before any child is inspected.
        if (canScrollLeft(content) && content.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (content instanceof ViewGroup && point != null) {
            ViewGroup viewGroup = (ViewGroup) content;
            int count = viewGroup.getChildCount();
            PointF mActionEventInner = new PointF();
            // Children are tested from last to first, so the topmost drawn child under the point
            // wins.
            for (; count > 0; count--) {
                View child = viewGroup.getChildAt(count - 1);
                if (SmartUtil.isTransformedTouchPointInView(viewGroup, child, point.x, point.y, mActionEventInner)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    point.offset(mActionEventInner.x, mActionEventInner.y);
                    boolean result = canRefresh(child, point);
                    // Undoes the offset so the caller's point is unchanged after the recursive
                    // check returns.
                    point.offset(-mActionEventInner.x, -mActionEventInner.y);
                    return result;
                }
            }
        }
        return true;
    }

    public static boolean canLoadMore(View content, PointF point, boolean isSupportHorizontalLoadMore) {
        if ((canScrollRight(content) && content.getVisibility() == View.VISIBLE)) {
            return false;
        }
        // Scrollable views are judged only by their own edge, without descending into their
        // children.
        if (content instanceof ViewGroup && point != null && !SmartUtil.isScrollableView(content)) {
            ViewGroup viewGroup = (ViewGroup) content;
            int count = viewGroup.getChildCount();
            PointF mActionEventInner = new PointF();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                if (SmartUtil.isTransformedTouchPointInView(viewGroup, child, point.x, point.y, mActionEventInner)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    point.offset(mActionEventInner.x, mActionEventInner.y);
                    boolean result = canLoadMore(child, point, isSupportHorizontalLoadMore);
                    point.offset(-mActionEventInner.x, -mActionEventInner.y);
                    return result;
                }
            }
        }
        // At the right edge, load-more is allowed when the flag is set or when the content can
        // scroll left, meaning it overflows; content that fits without scrolling is refused
        // otherwise.
        return isSupportHorizontalLoadMore || canScrollLeft(content);
    }

    public static boolean canScrollLeft(View view) {
        // A negative direction asks whether the view can scroll to reveal content on its left.
        return view.canScrollHorizontally(-1);
    }

    public static boolean canScrollRight(View view) {
        return view.canScrollHorizontally(1);
    }
}
