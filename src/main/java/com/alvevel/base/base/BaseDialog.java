/*
 * Base dialog that shows centered, full width and wrap-content height over a dimmed, transparent
 * window. The constructor first records isPad and configures the window. It then calls the
 * subclass hook updateWindowAttributes(lp), which must call super or a RuntimeException is thrown.
 * Next it asks the subclass for its root view through setView and posts onViewCreated to that
 * view, so the callback runs later rather than inside the constructor. Because setView and the
 * hook run from this constructor, a subclass's own field initializers have not run yet when they
 * execute. observerData runs from onCreate.
 */
package com.alvevel.base.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.resources.StyleResources;
import com.obvalia.utils.DeviceUtils;

/**
 * 基础弹窗，默认：全宽
 */
public abstract class BaseDialog extends Dialog {
    protected boolean isPad;

    public BaseDialog(Context context) {
        super(context, StyleResources.dialog_transparent);
        isPad = DeviceUtils.isOver7d5InchDevice(context);
        updateWindowAttributes(context);
        rootView = setView(context);
        rootView.post(new Runnable() {
            @Override
            public void run() {
                onViewCreated();
            }
        });
    }

    private boolean superCalled;

    private View rootView;

    private void updateWindowAttributes(Context context) {
        // Window features have to be requested before content is added, so this comes before
        // setView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setBackgroundResource(0);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.TRANSPARENT;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Replaces any existing flags, leaving only the dim-behind flag before subclasses add
        // their own.
        params.flags =
                WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.6f;
        updateWindowAttributes(params);
        // superCalled is set only by the base hook, so an override that skips super fails here at
        // construction.
        if (!superCalled)
            throw new RuntimeException(
                    "super.updateWindowAttributes() not called");
        getWindow().setAttributes(params);
    }

    /**
     * 初始化View,返回弹窗的根View
     */
    public abstract View setView(Context context);

    /**
     * View生成之后
     */
    public void onViewCreated() {

    }

    @Override
    public void dismiss() {
        superCalled = false;
        // Any Throwable thrown by Dialog.dismiss is swallowed, so callers never see a failing
        // dismiss.
        try {
            super.dismiss();
        } catch (Throwable e) {
        }
    }

    /**
     * 在onCreate中调用
     * 适合放置绑定数据事件
     */
    protected void observerData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observerData();
    }

    public static boolean isResourceIdValid(int resId) {
        // The top byte of an Android resource id is its package id. Examples: 0x7f010000 gives
        // 127, which is valid; a framework id 0x01040000 gives 1, which is not; 0 gives 0, which
        // is not.
        return (resId >>> 24) >= 2;
    }


    /**
     * 扩展WindowAttributes参数
     * 子类重写时必须调用super
     */
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        superCalled = true;
    }
}
