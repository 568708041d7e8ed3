/*
 * Resizes the first child of an activity's content frame so its height follows the window's
 * visible area, which keeps content above an on-screen keyboard. init builds the object, and the
 * constructor registers it as a global-layout listener on that child. It also keeps the child's
 * FrameLayout params, so later changes take effect. On each layout pass the usable height is
 * compared with the last one stored, and only on a change does it rewrite the params height and
 * request layout. destory removes the listener and drops the activity reference.
 */
package com.alvevel.business.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.obvalia.utils.DeviceUtils;

import java.lang.reflect.Method;

/**
 * 根据可见区域调整内容视图的高度
 */
public class AndroidBug5497Workaround implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Fraction of the real display height that a gap between real and usable height may reach and
     * still be treated as a navigation bar, e.g. up to 140 px on a 2000 px display.
     */
    private static final double NAVIGATION_RATIO = 0.07;
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a non-zero usable height always resizes.
     */
    private int usableHeightPrevious = 0;
    private FrameLayout.LayoutParams frameLayoutParams;

    private Activity activity;

    private AndroidBug5497Workaround(Activity activity) {
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The content frame must already hold a child (set by setContentView); getChildAt returns
        // null otherwise and the next line throws.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The same params object is mutated later, so a height change only needs requestLayout to
        // apply.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    public static AndroidBug5497Workaround init(Activity activity) {
         return new AndroidBug5497Workaround(activity);
    }

    @Override
    public void onGlobalLayout() {
        possiblyResizeChildOfContent(this.activity);
    }

    private void possiblyResizeChildOfContent(Activity activity) {
        int usableHeightNow = computeUsableHeight(activity);
        // Example: real 2000 and usable 1860 gives a gap of 140, which is within 7%, so real
        // becomes 1860 and the height is 1860. With a keyboard, usable 1200 gives a gap of 800,
        // which is not subtracted; 800 > 500, so the height becomes 1200.
        if (usableHeightNow != usableHeightPrevious) {
            int realHeight = getScreenRealHeight(activity);
            int naviHeight = realHeight - usableHeightNow;
            if (naviHeight > 0 && naviHeight <= (realHeight * NAVIGATION_RATIO)) {
                realHeight -= naviHeight;
            }
            int navHeight = realHeight - usableHeightNow;
            if (navHeight > realHeight / 4) {
                //上方视图                 content的高减去狭窄的空间高度
                frameLayoutParams.height = realHeight - navHeight;
            } else {
                //全屏
                frameLayoutParams.height = realHeight ;
            }
            mChildOfContent.requestLayout();
            // Stored after requesting layout, so the pass triggered by requestLayout sees an equal
            // height and does not resize again.
            usableHeightPrevious = usableHeightNow;
        }
    }


    private int computeUsableHeight(Activity activity) {

        //计算视图可视高度
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);

        // The visible frame starts below the status bar, so that bar's height is added back to
        // make the value comparable with the full display height.
        return (r.bottom - r.top) + DeviceUtils.getStatusBarHeight(activity);
    }

    //获取屏幕原始尺寸高度，包括虚拟功能键高度
    private int getScreenRealHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int realHeight = 0;
        try {
            // getRealMetrics is reached through reflection; any failure is printed and the method
            // returns 0.
            @SuppressWarnings("rawtypes") Class display = Class.forName("android.view.Display");

            @SuppressWarnings("unchecked") Method method = display.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(defaultDisplay, displayMetrics);
            realHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }

    /**
     * Once the listener is removed, later layout passes no longer resize the child.
     */
    public void destory() {
        if (mChildOfContent != null) {
            mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            this.activity = null;
        }
    }
}
