/*
 * Concrete dialog whose configuration lives in a DefaultDialog controller, plus a fluent Builder
 * that fills that controller and shows the fragment. Builder setters write into a
 * DefaultDialogBuilder. show() first fills defaults when no layout or view was given, then creates
 * the dialog and applies the params to its controller. It then removes the earlier dialog
 * registered under the shared tag and adds the new one with a state-loss commit. Once the dialog
 * runs, the controller answers the BaseDialog hooks. onViewCreated hands the created view to the
 * controller and then to the optional child-view callback.
 */
package com.obvalia.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.Layouts;

import java.lang.reflect.Field;

/***
 * 通用弹框
 ****/
public class CommonDialog extends BaseDialog {
    /**
     * Fragment tag used for every dialog the Builder shows. removePreDialog looks up this same tag
     * to find the previous dialog.
     */
    private static final String MY_TAG = "BYdialogTag";
    /**
     * Holds the configuration read by the overridden getters. The Builder fills it through
     * getController, and onDestroy sets it to null.
     */
    private DefaultDialog controller;
    /**
     * Optional callback run from onViewCreated with this dialog, its panel view and its layout
     * resource, so callers can bind their own views.
     */
    private DialogHost.ChildViewBuilder buildListener;
    private DialogHost.BaseDialogListener dismissListener;

    /**
     * Creating the controller here lets the getters work even before onCreate. A fragment that the
     * system recreates through this no-argument constructor gets a controller without the
     * Builder's settings.
     */
    public CommonDialog() {
        controller = new DefaultDialog(this);
    }

    /**
     * 是否可消失
     **/
    @Override
    public boolean isCancelable() {
        // Replaces the fragment's own flag, so BaseDialog's setCancelable call and back-key
        // listener both follow the controller's value.
        return controller.isCancelable();
    }

    /******创建页面******/
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has applied the cancel rules and before the child-view
        // callback. The controller therefore has the view by the time the callback sees it.
        controller.setChildView(view);
        //创建子视图的监听
        if (buildListener != null && getBaseView() != null) {
            // Skipped when no callback was given or when onCreateView produced no view.
            buildListener.onBuildChildView(this, getBaseView(), getLayoutRes());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores a controller if one was cleared. A controller made here holds only its own
        // defaults, not the Builder's params.
        if (controller == null) {
            controller = new DefaultDialog(this);
        }
    }

    @Override
    public void onDestroy() {
        // The controller is cleared before the superclass notifies the blur engine and
        // DialogManager. After this, any delegating getter below would dereference null, so no
        // hook may be called on this instance past destruction.
        if (controller != null) {
            controller = null;
        }
        super.onDestroy();
    }

    /**
     * This getter and the ones below simply forward to the controller, which holds the values the
     * Builder applied.
     */
    @Override
    protected String getDialogID() {
        return controller.getDialogID();
    }

    @Override
    protected int getLayoutRes() {
        return controller.getLayoutRes();
    }

    @Override
    protected View getDialogView() {
        return controller.getDialogView();
    }

    /**
     * Beyond the width update BaseDialog already performs, nothing else happens on a configuration
     * change.
     */
    @Override
    protected void onConfigurationChange(Configuration newConfig) {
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
    protected boolean isCancelableOutside() {
        return controller.isCancelableOutside();
    }

    @Override
    protected boolean needBlurBackGround() {
        return controller.needBlurBackGround();
    }

    /**
     * These static package-level accessors let the nested Builder reach the private controller and
     * listener fields of the dialog it creates.
     */
    static DefaultDialog getController(CommonDialog dialog) {
        return dialog.controller;
    }

    static void setBuildListener(CommonDialog dialog, DialogHost.ChildViewBuilder childViewBuilder) {
        dialog.buildListener = childViewBuilder;
    }

    static void setDismissListener(CommonDialog dialog, DialogHost.BaseDialogListener dismissListener) {
    }

    /**
     * 允许状态丢失地显示弹框
     */
    public void showAllowingLoss(FragmentManager manager, String tag) {
        //通过反射：
        //  1.重置mDismissed；
        //  2.将mShownByMe = true（只有当mShownByMe = true的时候，才能触发onCancel和onDismiss事件）
        try {
            // Reflection resets the private mDismissed and mShownByMe fields of androidx
            // DialogFragment, as its own show() does, so a later cancel or dismiss is handled as
            // for a normally shown dialog. If a lookup or set throws, the exception is swallowed
            // and the fragment is still added.
            Field dismissedField = androidx.fragment.app.DialogFragment.class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(this, false);
            Field shownByMeField = androidx.fragment.app.DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, true);
        } catch (Exception e) {
        }

        // Adding with commitAllowingStateLoss means showing does not throw after the manager has
        // saved its state. The add may then be lost if that state is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public static class Builder extends BaseDialog.AbstractBuilder {
        private DefaultDialog.DefaultDialogBuilder params;
        private ChildViewBuilder buildListener;
        private BaseDialogListener dismissListener;
        /**
         * Defaults to true, so each show() first removes any fragment tagged MY_TAG unless
         * setRemovePreDialog(false) was called.
         */
        private boolean removePreDialog = true;

        public Builder(Context context) {
            // The context must be a FragmentActivity because the builder takes its support
            // fragment manager at once. A null context or any other kind fails with
            // IllegalArgumentException.
            if (context == null) {
                throw new IllegalArgumentException("Context can't be null");
            }
            if (!(context instanceof FragmentActivity)) {
                throw new IllegalArgumentException("Context must be Activity");
            }
            params = new DefaultDialog.DefaultDialogBuilder();
            params.fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            params.context = context;
        }

        /**
         * 创建弹框
         **/
        private CommonDialog create() {
            CommonDialog dialog = new CommonDialog();
            // Params are applied to the new dialog's controller only here, so Builder calls made
            // after show() do not reach a dialog that is already shown.
            params.apply(CommonDialog.getController(dialog));
            //子视图加载完成监听
            CommonDialog.setBuildListener(dialog, buildListener);
            CommonDialog.setDismissListener(dialog, null);
            return dialog;
        }

        /**
         * 移除之前弹出过的dialog，根据状态判断
         **/
        private void removePreDialog() {
            if (removePreDialog) {
                FragmentTransaction ft = params.fragmentManager.beginTransaction();
                // The lookup uses the shared tag, so it finds a dialog shown earlier by any
                // Builder on the same manager. The transaction is committed even when nothing was
                // found.
                Fragment prev = params.fragmentManager.findFragmentByTag(MY_TAG);
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.commitAllowingStateLoss();
            }
        }

        /**
         * 配置默认样式，要求顶部背景不为空
         **/
        private void setDefaultOption() {
            // Only reached when neither a layout resource nor a view was set, in which case the
            // built-in layout is used.
            params.layoutRes = Layouts.by_dialog;
            // Zero means unset. With a screen width of 1080 pixels, the default becomes (int)(1080
            // * 0.85) = 918; a width set earlier is kept.
            if (params.dialogWidth == 0) {
                params.dialogWidth = (int) (DeviceUtils.getDeviceScreenWidth(params.context) * 0.85f);
            }

            // Same rule for the tablet landscape width: 1080 * 0.6 gives 648.
            if (params.dialogPadLandscapeWidth == 0) {
                params.dialogPadLandscapeWidth = (int) (DeviceUtils.getDeviceScreenWidth(params.context) * 0.6f);
            }

            // show() throws IllegalArgumentException here when setTopBgDrawable was not called
            // before it, so the built-in layout always has a top background.
            if (params.topBgDrawable == null) {
                throw new IllegalArgumentException("请调用setTopBgDrawable方法设置顶部背景图");
            }

        }

        /**
         * 设置弹框唯一性ID
         **/
        public Builder setDialogID(String dialogID) {
            params.dialogID = dialogID;
            return this;
        }

        /**
         * 设置弹框的布局
         **/
        public Builder setDialogView(int layoutRes) {
            params.layoutRes = layoutRes;
            return this;
        }

        /**
         * 设置外部自定义视图
         **/
        public Builder setDialogView(View view) {
            params.dialogView = view;
            return this;
        }

        /**
         * 设置是否可取消
         **/
        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /**
         * 设置Dialog可否触摸Dialog之外而关闭Dialog
         **/
        public Builder setCancelableOutSide(boolean cancelable) {
            params.isCancelableOutside = cancelable;
            return this;
        }

        /**
         * 屏幕宽（竖屏状态）
         **/
        public Builder setWidth(int width) {
            params.dialogWidth = width;
            return this;
        }

        /**
         * 屏幕宽（横屏状态）
         **/
        public Builder setPadLandscapeWidth(int value) {
            params.dialogPadLandscapeWidth = value;
            return this;
        }

        /**
         * 屏幕高
         **/
        public Builder setHeight(int height) {
            params.dialogHeight = height;
            return this;
        }

        /**
         * 按屏幕宽比（竖屏状态）
         **/
        public Builder setScreenWidthP(float screenWidthP) {
            // The fraction is multiplied by the screen width and truncated by the int cast, so 0.9
            // on a width of 1080 gives 972. The screen width is read when this method is called,
            // not when the dialog shows.
            params.dialogWidth = (int) (DeviceUtils.getDeviceScreenWidth(params.context) * screenWidthP);
            return this;
        }

        /**
         * 按屏幕宽比（横屏状态）
         **/
        public Builder setPadLandscapeWidthP(float screenWidthP) {
            params.dialogPadLandscapeWidth = (int) (DeviceUtils.getDeviceScreenWidth(params.context) * screenWidthP);
            return this;
        }

        /**
         * 按屏幕高比
         **/
        public Builder setScreenHeightP(float screenHeightP) {
            // Same as the width fractions but based on screen height: 0.5 on a height of 1920
            // gives 960.
            params.dialogHeight = (int) (DeviceUtils.getDeviceScreenHeight(params.context) * screenHeightP);
            return this;
        }

        /**
         * 当Dialog显示在窗口时，背景变暗的程度
         **/
        public Builder setWindowBackgroundP(float p) {
            // Stored as dimAmount, which onStart writes into the window attributes; 0 means no
            // dimming.
            params.dimAmount = p;
            return this;
        }

        /**
         * 动画设置
         **/
        public Builder setAnimStyle(int animRes) {
            params.animRes = animRes;
            return this;
        }

        /**
         * 在布局内部，设置标题
         **/
        public Builder setTitle(String title) {
            params.titleStr = title;
            return this;
        }

        /**
         * 在布局内部，设置内容，以及内容的字体大小以及颜色
         **/
        public Builder setContent(String content) {
            params.contentStr = content;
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

        /**
         * 弹框位置
         **/
        public Builder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        /**
         * 在布局内部，顶部背景设置
         **/
        public Builder setTopBgDrawable(Drawable d) {
            params.topBgDrawable = d;
            return this;
        }

        /**
         * 是否需要高斯模糊
         **/
        public Builder needBlurBackGround(boolean needBlurBackGround) {
            params.needBlurBackGround = needBlurBackGround;
            return this;
        }

        /**
         * 自定义界面视图的回调
         **/
        public Builder setBuildChildListener(ChildViewBuilder buildListener) {
            this.buildListener = buildListener;
            return this;
        }

        public Builder setOnDismissListener(BaseDialogListener dismissListener) {
            return this;
        }

        public Builder setOnShowListener(ShowListener listener) {
            return this;
        }

        /**
         * 左右按钮视图
         **/
        public Builder setPositiveButton(ButtonClickListener clickListener) {
            // Convenience overload that supplies a default label and makes the right-hand button
            // visible.
            return setPositiveButton("确定", clickListener);
        }

        public Builder setNegativeButton(ButtonClickListener clickListener) {
            return setNegativeButton("取消", clickListener);
        }

        /**
         * 设置左按钮的样式
         **/
        public Builder setNegativeButtonBackgroundDrawable(int resID) {
            params.negativeBackground = resID;
            return this;
        }

        /**
         * 设置右按钮的样式
         **/
        public Builder setPositiveButtonBackgroundDrawable(int resID) {
            params.positiveBackground = resID;
            return this;
        }

        /**
         * 设置左按钮的样式
         **/
        public Builder setNegativeButtonBackgroundDrawable(String colorStr) {
            params.negativeBackgroundColorStr = colorStr;
            return this;
        }

        /**
         * 设置右按钮的样式
         **/
        public Builder setPositiveButtonBackgroundDrawable(String colorStr) {
            params.positiveBackgroundColorStr = colorStr;
            return this;
        }

        /**
         * 设置右侧按钮的文字颜色
         **/
        public Builder setPositiveStrColor(int colorID) {
            params.positiveStrColor = colorID;
            return this;
        }

        /**
         * 设置右侧按钮的文字大小
         **/
        public Builder setPositiveStrSize(int sizeDP) {
            params.positiveStrSize = sizeDP;
            return this;
        }

        /**
         * 设置左侧按钮的文字颜色
         **/
        public Builder setNegativeStrColor(int colorID) {
            params.negativeStrColor = colorID;
            return this;
        }

        /**
         * 设置左侧按钮的文字大小
         **/
        public Builder setNegativeStrSize(int sizeDP) {
            params.negativeStrSize = sizeDP;
            return this;
        }

        /**
         * 左按钮文字设置
         **/
        public Builder setNegativeButton(String text, ButtonClickListener clickListener) {
            params.negativeStr = text;
            // Setting a label also sets the flag that makes the left button visible.
            params.showBtnLeft = true;
            return this;
        }

        /**
         * 右按钮文字设置
         **/
        public Builder setPositiveButton(String text, ButtonClickListener clickListener) {
            params.positiveStr = text;
            params.showBtnRight = true;
            return this;
        }

        public Builder setOnCloseImgClickListener(CloseClickListener closeImgClickListener) {
            return this;
        }

        public Builder setOnTopImgClickListener(TopImageClickListener topImgClickListener) {
            return this;
        }

        /**
         * 是否移除遗存的弹框
         **/
        public Builder setRemovePreDialog(boolean remove) {
            removePreDialog = remove;
            return this;
        }

        /**
         * 显示Dialog
         **/
        @Override
        public CommonDialog show() {
            //各元素是否提供，提供默认值
            if (params.layoutRes <= 0 && params.dialogView == null) {
                // Defaults apply only when the caller chose neither a layout nor a custom view. A
                // custom view or layout therefore skips the top-background requirement.
                setDefaultOption();
            }

            //创建dialog并且配置
            CommonDialog dialog = create();

            if (null == params.context) {
                return dialog;
            }

            // If the activity is finishing or destroyed, the created dialog is returned without
            // being added, so it never appears.
            if (params.context instanceof Activity) {
                Activity activity = (Activity) params.context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return dialog;
                }
            }

            //移除之前弹出过的dialog
            removePreDialog();

            // Removal runs just before the add, so the new dialog takes over the shared tag from
            // the old one.
            dialog.showAllowingLoss(params.fragmentManager, MY_TAG);
            return dialog;
        }
    }
}
