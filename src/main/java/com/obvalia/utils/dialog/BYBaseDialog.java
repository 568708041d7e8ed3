/*
 * Abstract dialog fragment that sizes, places and styles its window from overridable hooks, and
 * can blur the screen behind it through a BlurDialogEngine. onCreate builds and configures the
 * engine when needBlurBackGround is true. onResume, onDismiss, onDetach and onDestroy then pass
 * lifecycle events to the engine, each behind a null check. onCreateView takes the content from
 * getLayoutRes or getDialogView. onStart applies width, height, dim, gravity and animation to the
 * window, and onConfigurationChanged reapplies the width.
 */
package com.obvalia.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.dialog.blur.BlurDialogEngine;
import com.obvalia.utils.dialog.manager.BYDialogsManager;

/**
 * Description:BYBaseDialog 就是一个custom dialog, 用户可以自己设计自己想要的样式，
 */

public abstract class BYBaseDialog extends LeakDialogFragment implements IDialog {

    /**
     * Holds the content returned by onCreateView and is exposed through getBaseView; it stays null
     * when neither a layout nor a view is supplied.
     */
    private View view = null;
    /**
     * Non-null only when needBlurBackGround returned true in onCreate.
     */
    private BlurDialogEngine mBlurEngine;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        if (mBlurEngine != null) {
            mBlurEngine.onAttach(activity);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Set by either onAttach overload and returned by getContext, so it is null before the
     * fragment is attached.
     */
    private Context context;

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void dismiss() {

        // A null manager means the fragment is not attached, so dismiss does nothing.
        // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss throws
        // after the host has saved its state.
        if (getFragmentManager() == null) {
            return;
        }

        super.dismissAllowingStateLoss();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup the dialog
        super.onCreate(savedInstanceState);
        // Each hook is read once here, so an override must return its final value by onCreate;
        // later changes are not seen. The animation duration is fixed at 50 ms.
        if (needBlurBackGround()) {
            mBlurEngine = new BlurDialogEngine(getActivity());
            mBlurEngine.setBlurRadius(blurRadius());
            mBlurEngine.setDownScaleFactor(downScaleFactor());
            mBlurEngine.debug(blurDebug());
            mBlurEngine.setBlurredStatusBar(blurStatusBar());
            mBlurEngine.setBlurActionBar(blurToolBar());
            mBlurEngine.setBlueBottomNavigationBar(blueBottomNavigationBar());
            mBlurEngine.setAnimationDuration(50);
            mBlurEngine.setToolbar(toolBar());
            mBlurEngine.setUseRenderScript(useRenderScript());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        // The super call creates the dialog. The no-title feature has to be requested before any
        // content is set on its window.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return layoutInflater;
    }

    /**
     * Override to customize BlurRadius.
     *
     * @return The value for BlurRadius
     */
    protected int blurRadius() {
        return 8;
    }

    /**
     * Override to customize downScaleFactor.
     *
     * @return The value for downScaleFactor
     */
    protected int downScaleFactor() {
        return 1;
    }

    /**
     * @return Whether a debug message should be logged
     */
    protected boolean blurDebug() {
        return false;
    }


    protected Toolbar toolBar() {
        return null;
    }

    /**
     * Override to specify if the StatusBar should be blurred too
     *
     * @return Whether the statusBar should be blurred
     */
    protected boolean blurStatusBar() {
        return true;
    }

    /**
     * @return Whether the Custom ActionBar View should be blurred
     */
    protected boolean blurToolBar() {
        return true;
    }

    /**
     * Override to specify if we should enable RenderScript
     */
    protected boolean useRenderScript() {
        return false;
    }

    /**
     * Override to specify if the bottomNavigationBar should be blurred too
     *
     * @return Whether the bottomNavigationBar should be blurred
     */
    protected boolean blueBottomNavigationBar() {
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mBlurEngine != null) {
            // The engine is told whether the fragment is retained across configuration changes.
            mBlurEngine.onResume(getRetainInstance());
        }
    }

    /**
     * Base class for builders that create and show the dialog
     */
    public static abstract class BaseBuilder {
        public abstract BYBaseDialog show();
    }

    protected abstract int getLayoutRes();

    protected abstract View getDialogView();

    /**
     * @return DialogID
     */
    protected abstract String getDialogID();

    /**
     * @return Height of the dialog
     */
    protected int getDialogHeight() {
        // WRAP_CONTENT is negative, so it fails the > 0 tests in onStart, which then sets
        // WRAP_CONTENT explicitly; any value of 0 or less acts the same way.
        return LayoutParams.WRAP_CONTENT;
    }

    /**
     * @return width of the dialog
     */
    protected int getDialogWidth() {
        return LayoutParams.WRAP_CONTENT;
    }

    /**
     * On devices over 7.5 inches in landscape, this width is used for the dialog
     *
     * @return Width of the dialog
     */
    protected int getDialogPadLandscapeWidth() {
        // Used only when AndroidPlatformUtil reports a device over 7.5 inches in landscape; a
        // value of 0 or less means no special width.
        return LayoutParams.WRAP_CONTENT;
    }

    /**
     * @return window bG dimAmount from 0-->1
     */
    public float getDimAmount() {
        // onStart copies this into the window's dimAmount, so the default 0 leaves the background
        // undarkened.
        return 0f;
    }

    /**
     * @return window gravity
     */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * @return window anim
     */
    protected int getAnimRes() {
        // 0 means no custom animation, because onStart applies only positive resource ids.
        return 0;
    }

    /**
     * @return if window need bluer background
     */
    protected boolean needBlurBackGround() {
        return true;
    }

    protected boolean isCancelableOutside() {
        return true;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(isCancelable());
            dialog.setCanceledOnTouchOutside(isCancelableOutside());
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes a Back key press while the dialog is not cancelable,
                    // so Back cannot close it. Other keys, and any key on a cancelable dialog,
                    // pass through.
                    return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && !isCancelable();
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mBlurEngine != null) {
            mBlurEngine.onDismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mBlurEngine != null) {
            mBlurEngine.onDetach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBlurEngine != null) {
            mBlurEngine.onDetach();
        }
        // over() on the shared BYDialogsManager runs on every destroy, after the engine is
        // detached.
        BYDialogsManager.getInstance().over();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A positive layout resource takes priority over getDialogView. If neither is set, the
        // returned view is null.
        if (getLayoutRes() > 0) {
            view = inflater.inflate(getLayoutRes(), container, false);
        } else if (getDialogView() != null) {
            view = getDialogView();
        }
        return view;
    }

    protected abstract void onConfigurationChange(Configuration newConfig);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int width;
        if (AndroidPlatformUtil.isOver7d5InchDevice(getActivity()) && !AndroidPlatformUtil.isPortrait(getActivity())) {
            // On a large landscape screen the pad width is preferred. Unlike onStart, a pad width
            // of 0 or less falls back to WRAP_CONTENT here, not to getDialogWidth. Only the width
            // is updated before the subclass hook runs.
            width = getDialogPadLandscapeWidth() > 0 ? getDialogPadLandscapeWidth() : LayoutParams.WRAP_CONTENT;
        } else {
            width = getDialogWidth() > 0 ? getDialogWidth() : LayoutParams.WRAP_CONTENT;
        }
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = width;
        getDialog().getWindow().setAttributes(layoutParams);

        onConfigurationChange(newConfig);
    }

    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();

        if (dialog == null) {
            return;
        }

        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        // A transparent background and zero decor padding let the content view's own background
        // and size set what is shown.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (getAnimRes() > 0) {
            window.setWindowAnimations(getAnimRes());

        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The normal width is applied first. The pad width replaces it only on a large landscape
        // screen and only when positive: with width 918 and pad width 648, a landscape tablet gets
        // 648 and a phone gets 918.
        if (getDialogWidth() > 0) {
            layoutParams.width = getDialogWidth();
        } else {
            layoutParams.width = LayoutParams.WRAP_CONTENT;
        }

        if (AndroidPlatformUtil.isOver7d5InchDevice(getActivity()) && !AndroidPlatformUtil.isPortrait(getActivity()) && getDialogPadLandscapeWidth() > 0) {
            layoutParams.width = getDialogPadLandscapeWidth();
        }

        if (getDialogHeight() > 0) {
            layoutParams.height = getDialogHeight();
        } else {
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }

        layoutParams.dimAmount = getDimAmount();
        layoutParams.gravity = getGravity();
        // Writing the attributes back is what makes the edited copy take effect.
        window.setAttributes(layoutParams);
    }

    protected View getBaseView() {
        return view;
    }

}
