/*
 * Builds a SurfaceView that, in each of its four constructors, uses reflection to replace the
 * superclass's private mDrawListener with a wrapper. The wrapper swallows any exception the
 * original pre-draw callback throws. If the class or field cannot be found or accessed, the stack
 * trace is printed and the view works as a plain SurfaceView.
 */
package com.alvevel.media.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

public class VideoSurfaceView extends SurfaceView {

    public VideoSurfaceView(Context context) {
        super(context);
        init();
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    // 包装SurfaceView内部的预绘制监听，屏蔽其抛出的异常
    private void init() {
        try {
            Field field = Class.forName("android.view.SurfaceView").getDeclaredField("mDrawListener");
            field.setAccessible(true);
            // Only a present OnPreDrawListener is wrapped; a null value or another type is left
            // unchanged.
            if (field.get(this) instanceof ViewTreeObserver.OnPreDrawListener) {
                field.set(this, new CusListener((ViewTreeObserver.OnPreDrawListener) field.get(this)));
            }
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private static class CusListener implements ViewTreeObserver.OnPreDrawListener {

        ViewTreeObserver.OnPreDrawListener mOnPreDrawListener;

        CusListener(ViewTreeObserver.OnPreDrawListener listener) {
            mOnPreDrawListener = listener;
        }

        @Override
        public boolean onPreDraw() {
            // Returning false from onPreDraw cancels the current draw pass, which happens when the
            // wrapped listener is null or throws; otherwise the wrapped listener's own result is
            // passed through.
            boolean preDraw = false;
            if (mOnPreDrawListener != null)
                try {
                    preDraw = mOnPreDrawListener.onPreDraw();
                } catch (Exception e) {
                }

            return preDraw;
        }
    }
}
