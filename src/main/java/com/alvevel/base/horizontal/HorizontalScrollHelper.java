/*
 * Boundary decider that turns the refresh layout's vertical edge checks into horizontal ones.
 * Refresh is allowed once content cannot scroll further left, and load-more once it cannot scroll
 * further right. For a ViewGroup that does not scroll itself, each check finds the child under the
 * last touch point, moves the point into that child's coordinates and recurses. A child tagged
 * "fixed" blocks both checks. The instance overrides pass the stored touch point and the not-full
 * flag into the static checks.
 */
package com.alvevel.base.horizontal;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 水平刷新
 */
public class HorizontalScrollHelper extends SimpleBoundaryDecider {


    @Override
    public boolean canRefresh(View content) {
        // mActionEvent is the last touch point; when it is null, the recursion into children is
        // skipped.
        return canRefresh(content, mActionEvent);
    }

    @Override
    public boolean canLoadMore(View content) {
        return canLoadMore(content, mActionEvent, mEnableLoadMoreWhenContentNotFull);
    }

    /**
     * 内容是否可以向右滚动
     */
    public static boolean canScrollRight(View view) {
        // Positive direction: true while more content lies to the right.
        return view.canScrollHorizontally(1);
    }

    /**
     * 内容是否可以向左滚动
     */
    public static boolean canScrollLeft(View view) {
        return view.canScrollHorizontally(-1);
    }


    /**
     * 检查是否可以加载更多
     *
     * @param content                       内容视图
     * @param enableLoadMoreWhenContentNotFull 内容不满一屏时是否可以加载更多
     * @param actionEvent 上次触摸的事件 用于判断多点触摸
     */
    public static boolean canLoadMore(View content, PointF actionEvent, boolean enableLoadMoreWhenContentNotFull) {
        // Visible content that can still scroll right has not reached its end, so load-more is
        // refused.
        if (canScrollRight(content) && content.getVisibility() == View.VISIBLE) {
            return false;
        } else if (content instanceof ViewGroup && actionEvent != null && !SmartUtil.isScrollableView(content)) {
            ViewGroup viewGroup = (ViewGroup) content;
            int count = viewGroup.getChildCount();
            PointF mActionEventTemp = new PointF();
            // Children are searched from the first index, and the first child containing the point
            // decides the result.
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                boolean isTransformedTouchPointInView = SmartUtil.isTransformedTouchPointInView(viewGroup, child, actionEvent.x, actionEvent.y, mActionEventTemp);
                if (isTransformedTouchPointInView) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    // The touch point is shared with the caller, so it is shifted into the child's
                    // coordinates and then shifted back after the recursive call.
                    actionEvent.offset(mActionEventTemp.x, mActionEventTemp.y);
                    boolean canLoadMore = canLoadMore(child, actionEvent, enableLoadMoreWhenContentNotFull);
                    actionEvent.offset(-mActionEventTemp.x, -mActionEventTemp.y);
                    return canLoadMore;
                }
            }
        }
        // Fallback when no child decided: load-more is allowed if it is enabled for content
        // shorter than the view, or if the content can scroll left. Content that fits in the view
        // cannot scroll either way, so the result is just that flag.
        return enableLoadMoreWhenContentNotFull || canScrollLeft(content);

    }


    /**
     * 判断是否可以刷新
     *
     * @param content            内容视图
     * @param actionEventOrNull  当前触摸的坐标 为null 时为多点触摸
     * @return 是否可以刷新
     */
    public static boolean canRefresh(View content, PointF actionEventOrNull) {
        if (canScrollLeft(content)
                && content.getVisibility() == View.VISIBLE) {
            return false;
        } else if (content instanceof ViewGroup && null != actionEventOrNull) {
            ViewGroup viewGroup = (ViewGroup) content;
            int count = viewGroup.getChildCount();
            PointF mActionEventTemp = new PointF();
            // Unlike canLoadMore, children are searched from the last index down, so the topmost
            // hit child decides.
            for (int i = count; i > 0; i--) {
                View child = viewGroup.getChildAt(i - 1);
                boolean isTransformedTouchPointInView = SmartUtil.isTransformedTouchPointInView(viewGroup, child, actionEventOrNull.x, actionEventOrNull.y, mActionEventTemp);
                if (isTransformedTouchPointInView) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    actionEventOrNull.offset(mActionEventTemp.x, mActionEventTemp.y);
                    boolean canRefresh = canRefresh(child, actionEventOrNull);
                    actionEventOrNull.offset(-mActionEventTemp.x, -mActionEventTemp.y);
                    return canRefresh;
                }
            }
        }
        // Reached when nothing blocks, including when no child lies under the touch point.
        return true;
    }
}
