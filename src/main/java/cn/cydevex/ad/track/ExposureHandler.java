/*
 * Decides when a view counts as exposed and reports it through IExposureCallback. The host view
 * forwards attach, detach, window-focus and aggregated-visibility events, which set flags. While
 * attached, the handler listens to every pre-draw pass, measures the visible rectangle and starts
 * or stops an exposure. tryExposure starts one only when the view is attached, focused, visible
 * and not already exposing, and tryStopExposure ends it. With a zero time limit, show fires at
 * start and hide at stop. With a positive limit, show fires only at stop, and only if the exposure
 * lasted longer than the limit.
 */
package cn.cydevex.ad.track;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * description: 曝光的View代理，可设置view被认定为曝光的可见面积比例，和曝光时长
 */

public class ExposureHandler implements ViewTreeObserver.OnPreDrawListener {
    /**
     * attach上屏幕
     */
    private Boolean mAttachedToWindow = false;

    /**
     * 父view使用
     */
    private Boolean mVisibilityAggregated = true;

    /**
     * 是否获得焦点
     */
    private Boolean mHasWindowFocus = true;

    /**
     * 是否正在曝光
     */
    private Boolean mExposure = false;

    private IExposureCallback mExposureCallback;

    private View view;

    /**
     * 数字取值范围：0.0-1.0
     * 0表示只要view在屏幕上变可见，就开始曝光
     */
    private float mShowRatio = 0.3f;

    /**
     * 单位毫秒
     * 0表示只要满足曝光条件，就回调show；
     * 大于0表示持续可见达到此时间才回调show
     */
    private int mTimeLimit = 1000;

    /**
     * 开始曝光的时间
     */
    private long mStartExposureTime;

    /**
     * This is reused on every pre-draw pass to receive the visible rectangle in the view's own
     * coordinates.
     */
    private Rect mRect = new Rect();

    /**
     * 初始化时，将需要进行曝光处理的view通过此构造方法传入
     * @param view 要监听曝光的view
     */
    public ExposureHandler(View view) {
        this.view = view;
    }

    /**
     * 在view的onAttachedToWindow方法中调用此方法
     */
    public void onAttachedToWindow() {
        mAttachedToWindow = true;
        // The listener is added on each attach and removed on detach. Without it, onPreDraw never
        // runs and no exposure can start.
        view.getViewTreeObserver().addOnPreDrawListener(this);
    }

    /**
     * 在view的onDetachedFromWindow方法中调用此方法
     */
    public void onDetachedFromWindow() {
        mAttachedToWindow = false;
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Detaching ends any running exposure, so a positive time limit can still report show for
        // the time already spent visible.
        tryStopExposure();
    }

    /**
     * 在view的onWindowFocusChanged方法中调用此方法
     * @param hasWindowFocus 是否有焦点
     */
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        mHasWindowFocus = hasWindowFocus;
        if (!hasWindowFocus) {
            tryStopExposure();
        }
    }

    /**
     * 在view的onVisibilityAggregated方法中调用此方法
     * @param visibility 是否可见
     */
    public void onVisibilityAggregated(boolean visibility) {
        mVisibilityAggregated = visibility;
        if (!visibility) {
            tryStopExposure();
        }
    }

    @Override
    public boolean onPreDraw() {
        /*只有当view及View所有父控件都拥有window，View所有父控件以及本身都是显示状态(Visible)，view本身处于未被遮挡状态才满足这个条件。*/
        boolean isVisible = view.getLocalVisibleRect(mRect) && view.isShown();
        if (!isVisible) {
            tryStopExposure();
            return true;
        }

        // 如果可见的区域大于view的{@link showRatio}
        if (mShowRatio > 0) {
            // Each side must pass the ratio separately. For a view 100 px wide and 200 px high at
            // ratio 0.3, visible height must exceed 60 and visible width must exceed 30. A visible
            // area 80 high and 25 wide therefore stops exposure.
            boolean visibleRatioBeyond = Math.abs(mRect.bottom - mRect.top) > view.getHeight() * mShowRatio
                    && Math.abs(mRect.right - mRect.left) > view.getWidth() * mShowRatio;
            if (visibleRatioBeyond) {
                tryExposure();
            } else {
                tryStopExposure();
            }
        } else {
            // A ratio of zero or below skips the size test, so any visible area starts exposure.
            tryExposure();
        }
        // Returning true lets the draw pass continue, because this listener only observes.
        return true;
    }

    /**
     * 设置曝光的回调
     * @param callback
     */
    public void setExposureCallback(IExposureCallback callback) {
        this.mExposureCallback = callback;
    }

    /**
     * 设置达到曝光的view可见比例，如：0.3
     * @param showRatio
     */
    public void setShowRatio(float showRatio) {
        this.mShowRatio = showRatio;
    }

    /**
     * 设置达到曝光的持续可见时间
     * @param time
     */
    public void setTimeLimit(int time) {
        this.mTimeLimit = time;
    }

    /**
     * 可能开始曝光**/
    private void tryExposure() {
        if (mAttachedToWindow && mHasWindowFocus && mVisibilityAggregated && !mExposure) {
            mExposure = true;
            mStartExposureTime = System.currentTimeMillis();

            if (mTimeLimit == 0) {
                if (mExposureCallback != null) {
                    mExposureCallback.show();
                }
            }
        }
    }

    /**
     * 可能停止曝光**/
    private void tryStopExposure() {
        if (mExposure) {
            mExposure = false;

            if (mExposureCallback != null) {
                if (mTimeLimit == 0) {
                    mExposureCallback.hide();
                } else if (mTimeLimit > 0 && System.currentTimeMillis() - mStartExposureTime > mTimeLimit) {
                    mExposureCallback.show();
                }
            }
        }
    }

    public interface IExposureCallback{
        /**
         * 显示曝光
         */
        void show();

        /**
         * 取消曝光
         */
        void hide();
    }

}
