/*
 * Concrete dialog that answers every look-and-behaviour hook from a BYDialogController; its nested
 * Builder collects settings into SYParams. Builder.show fills in a default layout and widths when
 * no content was given. It then creates the dialog, copies the params into the controller and the
 * listeners into the dialog's fields, and removes any earlier dialog under the shared tag. Finally
 * it adds the new dialog with a commit that tolerates state loss. Once the view exists, the
 * controller receives it and the build listener runs; onDestroy fires the dismiss listener and
 * releases the controller.
 */
package com.obvalia.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.R;
import com.obvalia.utils.dialog.BYDialogController.SYParams;

import java.lang.reflect.Field;

/**
 * Description:BYDialog 什么也没有的dialog，让用户自己自定义,BYDialog 能延续所有BYBaseDialog的特性
 */

public class BYDialog extends BYBaseDialog {

    /**
     * Every BYDialog is added under this one tag, which is how removePreDialog finds the previous
     * dialog.
     */
    private static final String MY_TAG = "BYdialogTag";

    /**
     * Created in the constructor and filled by Builder.create through SYParams.apply; set to null
     * in onDestroy.
     */
    private BYDialogController controller;

    private IDialog.OnDismissListener dismissListener;

    private IDialog.OnBuildListener buildListener;

    /**
     * A fragment that the framework recreates from saved state also comes through this
     * constructor. Its controller therefore lacks the Builder's settings, and its listeners are
     * null.
     */
    public BYDialog() {
        controller = new BYDialogController(this);
    }

    @Override
    protected int getLayoutRes() {
        return controller.getLayoutRes();
    }

    @Override
    protected View getDialogView() {
        return controller.getDialogView();
    }

    @Override
    protected String getDialogID() {
        return controller.getDialogID();
    }

    @Override
    protected int getDialogWidth() {
        return controller.getDialogWidth();
    }

    @Override
    protected int getDialogPadLandscapeWidth() {
        return controller.getDialogPadLandscapeWidth();
    }

    @Override
    protected int getDialogHeight() {
        return controller.getDialogHeight();
    }

    @Override
    protected boolean isCancelableOutside() {
        return controller.isCancelableOutside();
    }

    @Override
    public boolean isCancelable() {
        return controller.isCancelable();
    }

    @Override
    protected boolean needBlurBackGround() {
        return controller.needBlurBackGround();
    }

    /**
     * @return window bG dimAmount from 0-->1
     */
    @Override
    public float getDimAmount() {
        return controller.getDimAmount();
    }

    @Override
    protected int getGravity() {
        return controller.getGravity();
    }

    @Override
    protected int getAnimRes() {
        return controller.getAnimRes();
    }

    @Override
    protected void onConfigurationChange(Configuration newConfig) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-creates the controller only if it was cleared; a new instance already has one from
        // the constructor.
        if (controller == null) {
            controller = new BYDialogController(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller is bound to the view before the build listener runs, and the listener is
        // skipped when no view was created.
        controller.setChildView(view);
        if (buildListener != null && getBaseView() != null) {
            buildListener.onBuildChildView(this, getBaseView(), getLayoutRes());
        }
    }

    public void showAllowingLoss(FragmentManager manager, String tag) {

        // mark the fragment as shown, as DialogFragment#show would
        try {
            // If these private fields cannot be found or set, the exception is swallowed and the
            // fragment is still added without the flags.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (Exception ignore) {
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state; the add is then missing if that state is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // Because this runs on destroy, the listener also fires when the fragment is torn down
        // along with its activity.
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }

        if (controller != null) {
            controller = null;
        }
        super.onDestroy();
    }

    /**
     * Builds a customized {@link BYDialog}
     */
    public static class Builder extends BaseBuilder {

        private IDialog.OnDismissListener dismissListener;

        private IDialog.OnBuildListener buildListener;

        private SYParams params;
        /**
         * Defaults to true: each show first removes the fragment currently tagged MY_TAG.
         */
        private boolean removePreDialog = true;

        public Builder(@NonNull Context context) {
            // The support FragmentManager is taken from a FragmentActivity, so any other Context
            // throws IllegalArgumentException.
            if (context == null) {
                throw new IllegalArgumentException("Context can't be null");
            }
            if (!(context instanceof FragmentActivity)) {
                throw new IllegalArgumentException("Context must be Activity");
            }
            params = new SYParams();
            params.fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            params.context = context;
        }

        public Builder setTopBgDrawable(Drawable drawable) {
            params.topBgDrawable = drawable;
            return this;
        }

        public Builder setDialogView(@LayoutRes int resId) {
            params.layoutRes = resId;
            return this;
        }

        public Builder setDialogView(View view) {
            params.dialogView = view;
            return this;
        }

        public Builder needBlurBackGround(boolean blurBackGround) {
            params.needBlurBackGround = blurBackGround;
            return this;
        }

        public Builder setScreenWidthP(float percent) {
            // percent is a fraction of the screen width, and the product is truncated: 0.8 on a
            // 1080-pixel screen gives 864.
            params.dialogWidth = (int) (AndroidPlatformUtil.getDeviceScreenWidth(params.context) * percent);
            return this;
        }

        public Builder setScreenHeightP(float percent) {
            params.dialogHeight = (int) (AndroidPlatformUtil.getDeviceScreenHeight(params.context) * percent);
            return this;
        }

        public Builder setWidth(int width) {
            params.dialogWidth = width;
            return this;
        }

        public Builder setPadLandscapeWidth(int width) {
            params.dialogPadLandscapeWidth = width;
            return this;
        }

        public Builder setPadLandscapeWidthP(float percent) {
            params.dialogPadLandscapeWidth = (int) (AndroidPlatformUtil.getDeviceScreenWidth(params.context) * percent);
            return this;
        }

        public Builder setHeight(int height) {
            params.dialogHeight = height;
            return this;
        }

        public Builder setWindowBackgroundP(float percent) {
            // Stored as the window's dimAmount, so 0 leaves the background clear and 1 makes it
            // fully dark.
            params.dimAmount = percent;
            return this;
        }

        public Builder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            params.isCancelableOutside = cancelableOutSide;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener buildChildListener) {
            this.buildListener = buildChildListener;
            return this;
        }

        public Builder setOnDismissListener(IDialog.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setAnimStyle(@StyleRes int animStyle) {
            params.animRes = animStyle;
            return this;
        }

        public Builder setPositiveButton(IDialog.OnClickListener positiveBtnListener) {
            setPositiveButton("确定", positiveBtnListener);
            return this;
        }

        public Builder setPositiveButton(String positiveStr, IDialog.OnClickListener positiveBtnListener) {
            params.positiveBtnListener = positiveBtnListener;
            params.positiveStr = positiveStr;
            // Either positive-button overload sets showBtnRight to true as well as storing the
            // label and listener.
            params.showBtnRight = true;
            return this;
        }

        public Builder setPositiveButtonBackgroundDrawable(int positiveBackground) {
            params.positiveBackground = positiveBackground;
            return this;
        }

        public Builder setPositiveButtonBackgroundDrawable(String colorstr) {
            params.positiveBackgroundColorStr = colorstr;
            return this;
        }

        public Builder setPositiveStrSize(int textSize) {
            params.positiveStrSize = textSize;
            return this;
        }

        public Builder setPositiveStrColor(int color) {
            params.positiveStrColor = color;
            return this;
        }

        public Builder setNegativeButton(IDialog.OnClickListener negativeBtnListener) {
            setNegativeButton("取消", negativeBtnListener);
            return this;
        }

        public Builder setNegativeButton(String negativeStr, IDialog.OnClickListener negativeBtnListener) {
            params.negativeBtnListener = negativeBtnListener;
            params.negativeStr = negativeStr;
            // Either negative-button overload likewise sets showBtnLeft to true.
            params.showBtnLeft = true;
            return this;
        }

        public Builder setNegativeStrSize(int textSize) {
            params.negativeStrSize = textSize;
            return this;
        }

        public Builder setNegativeButtonBackgroundDrawable(int negativeBackground) {
            params.negativeBackground = negativeBackground;
            return this;
        }

        public Builder setNegativeButtonBackgroundDrawable(String colorstr) {
            params.negativeBackgroundColorStr = colorstr;
            return this;
        }

        public Builder setNegativeStrColor(int color) {
            params.negativeStrColor = color;
            return this;
        }

        public Builder setTitle(String titleStr) {
            params.titleStr = titleStr;
            return this;
        }

        public Builder setContent(String contentStr) {
            params.contentStr = contentStr;
            return this;
        }

        public Builder setContentSize(int size) {
            params.contentTextSize = size;
            return this;
        }

        public Builder setContentTextColor(int color) {
            params.contentTextColor = color;
            return this;
        }

        public Builder setDialogID(String dialogID) {
            params.dialogID = dialogID;
            return this;
        }

        public Builder setOnCloseImgClickListener(IDialog.OnCloseImgClickListener onCloseImgClickListener) {
            params.onCloseImgClickListener = onCloseImgClickListener;
            return this;
        }

        public Builder setOnShowListener(IDialog.OnShowListener onShowListener) {
            params.onShowListener = onShowListener;
            return this;
        }

        public Builder setOnTopImgClickListener(IDialog.OnTopImgClickListener onTopImgClickListener) {
            params.onTopImgClickListener = onTopImgClickListener;
            return this;
        }

        public Builder setRemovePreDialog(boolean removePreDialog) {
            this.removePreDialog = removePreDialog;
            return this;
        }

        private BYDialog create() {
            final BYDialog dialog = new BYDialog();
            params.apply(dialog.controller);
            // Listeners are not part of SYParams; they are assigned directly to the new dialog's
            // private fields.
            dialog.buildListener = buildListener;
            dialog.dismissListener = dismissListener;
            return dialog;
        }

        @Override
        public BYDialog show() {
            // With neither a layout resource nor a view, the built-in by_dialog layout is used,
            // and that path requires a top background drawable.
            if (params.layoutRes <= 0 && params.dialogView == null) {
                setDefaultOption();
            }
            BYDialog dialog = create();
            if (params.context == null) {
                return dialog;
            }
            if (params.context instanceof Activity) {
                Activity activity = (Activity) params.context;
                // A finishing or destroyed activity gets back a dialog that was created but never
                // shown.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return dialog;
                }
            }

            // The removal and the add are separate transactions committed in that order on the
            // same manager, so the old dialog is removed before the new one is added.
            removePreDialog();
            dialog.showAllowingLoss(params.fragmentManager, MY_TAG);
            // onDialogShow runs right after the commit, which is asynchronous, so the dialog's
            // view may not exist yet.
            if (params.onShowListener != null) {
                params.onShowListener.onDialogShow(dialog);
            }
            return dialog;
        }

        private void setDefaultOption() {
            params.layoutRes = R.layout.by_dialog;
            // Only unset (zero) widths get defaults of 85% and 60% of the screen width; a
            // 1080-pixel screen gives 918 and 648.
            if (params.dialogWidth == 0) {
                params.dialogWidth = (int) (AndroidPlatformUtil.getDeviceScreenWidth(params.context) * 0.85f);
            }
            if (params.dialogPadLandscapeWidth == 0) {
                params.dialogPadLandscapeWidth = (int) (AndroidPlatformUtil.getDeviceScreenWidth(params.context) * 0.6f);
            }
            if (params.topBgDrawable == null) {
                // The exception is thrown from show before any dialog is created, so nothing is
                // added.
                throw new IllegalArgumentException("请调用setTopBgDrawable方法设置顶部背景图");
            }
        }

        private void removePreDialog() {
            if (!removePreDialog) {
                return;
            }
            FragmentTransaction ft = params.fragmentManager.beginTransaction();
            Fragment preDialog = params.fragmentManager.findFragmentByTag(MY_TAG);
            if (preDialog != null) {
                ft.remove(preDialog);
            }
            ft.commitAllowingStateLoss();
        }
    }
}
