/*
 * Abstract dialog fragment that turns a set of overridable hooks into window setup and lifecycle
 * handling, with an optional blurred background. Subclasses supply a layout resource or a ready
 * view, plus size, gravity, dim, animation and blur settings. The defaults here give a centered,
 * wrap-sized, undimmed, blurred dialog. onCreate builds the BlurEngine from the blur hooks, and
 * resume, dismiss, detach and destroy forward to it while it exists. onCreateView produces the
 * panel, onViewCreated applies the cancel rules, onStart and onConfigurationChanged size the
 * window, and onDestroy tells DialogManager that the current dialog has ended.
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
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.dialog.blur.BlurEngine;

import app.dialog.DialogManager;

/***
 * 提供dialog的基础方法，以及虚化背景的实现
 * ****/
public abstract class BaseDialog extends AppDialogFragment implements DialogHost {

    /**
     * Created in onCreate only when needBlurBackGround() is true. Every lifecycle forward below
     * checks it for null, so dialogs without blur never touch it.
     */
    private BlurEngine mBlurEngine;
    /**
     * Panel returned by onCreateView and exposed through getBaseView(). It is null until
     * onCreateView runs, and stays null if neither a layout resource nor a dialog view was
     * supplied.
     */
    private View view = null;
    /**
     * Set in both onAttach overloads and returned by the getContext override, so getContext()
     * gives null before the fragment attaches.
     */
    private Context context;

    /***
     * 获取弹框唯一识别号
     ***/
    protected abstract String getDialogID();

    /**
     * 弹框的布局
     **/
    protected abstract int getLayoutRes();

    /**
     * 外界传入的布局
     **/
    protected abstract View getDialogView();

    /**
     * 配置变化后的回调
     **/
    protected abstract void onConfigurationChange(Configuration newConfig);

    /***
     * dialog的宽
     ***/
    protected int getDialogWidth() {
        // onStart applies only positive widths as they are. Zero or any lower value, including
        // this default, ends up as WRAP_CONTENT.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /****平板横屏尺寸******/
    protected int getDialogPadLandscapeWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * dialog的高
     ***/
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 背景变暗程度
     **/
    public float getDimAmount() {
        // Copied into the window's dimAmount in onStart. 0 leaves the area behind the dialog
        // undimmed.
        return 0;
    }

    /**
     * Dialog的位置
     **/
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * dialog 动画
     **/
    protected int getAnimRes() {
        return 0;
    }

    /**
     * 点击Dialog之外是否可以关闭
     **/
    protected boolean isCancelableOutside() {
        return true;
    }

    /***
     * 是否需要高斯模糊背景
     ****/
    protected boolean needBlurBackGround() {
        // When true, onCreate builds a BlurEngine configured from the hooks below. Returning false
        // means no engine is created at all.
        return true;
    }


    /********************高斯模糊相关配置***********************/
    /****模糊半径*******/
    protected int blurRadius() {
        return 8;
    }

    /****模糊前的缩小倍数*******/
    protected int downScaleFactor() {
        return 1;
    }

    /****模糊调试开关*******/
    protected boolean blurDebug() {
        return false;
    }

    /****参与模糊的Toolbar*******/
    protected Toolbar toolBar() {
        return null;
    }

    /****是否模糊状态栏*******/
    protected boolean blurStatusBar() {
        return true;
    }

    /****是否模糊toolbar*******/
    protected boolean blurToolBar() {
        return true;
    }

    /****是否模糊底部导航栏*******/
    protected boolean blueBottomNavigationBar() {
        return true;
    }

    /****是否使用RenderScript*******/
    protected boolean useRenderScript() {
        return false;
    }

    /********************高斯模糊相关配置结束***********************/

    /***获取dialog面板控件**/
    protected View getBaseView() {
        return view;
    }

    /**
     * 弹框尺寸配置
     **/
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View v = window.getDecorView();
                // Clearing the decor padding and making the window background transparent lets the
                // layout's own background define the visible panel.
                v.setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                if (getAnimRes() > 0) {
                    //Dialog的进入、退出动画
                    window.setWindowAnimations(getAnimRes());
                }

                //窗体的位置和大小
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Example: getDialogWidth() returning 918 sets the width to 918. Returning
                // MATCH_PARENT (-1) or 0 gives WRAP_CONTENT, because only positive values pass
                // this check.
                if (getDialogWidth() > 0) {
                    attributes.width = getDialogWidth();
                } else {
                    attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                }

                /*** 7.5寸以上平板横屏时Dialog的宽度 */
                if (DeviceUtils.isOver7d5InchDevice(getActivity()) &&
                        !DeviceUtils.isPortrait(getActivity()) &&
                        getDialogPadLandscapeWidth() > 0) {
                    // Overrides the width chosen above. On a large tablet in landscape with a pad
                    // width of 648, the window is 648 wide whatever getDialogWidth() returns.
                    attributes.width = getDialogPadLandscapeWidth();
                }

                if (getDialogHeight() > 0) {
                    attributes.height = getDialogHeight();
                } else {
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }

                attributes.dimAmount = getDimAmount();
                attributes.gravity = getGravity();

                window.setAttributes(attributes);
            }
        }
    }

    /**
     * 配置返回按钮的监听
     **/
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // isCancelable() is whatever a subclass returns, so overriding it controls both this
            // flag and the back-key listener below.
            dialog.setCancelable(isCancelable());

            dialog.setCanceledOnTouchOutside(isCancelableOutside());

            //返回按钮的监听
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the ACTION_DOWN of the back key is inspected. Returning true consumes
                    // it, so a non-cancelable dialog ignores back; false leaves the dialog's
                    // normal back handling in place.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent
                            .ACTION_DOWN) {
                        if (!isCancelable()) {
                            return true;
                        }
                        return false;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * 构造dialog控件
     **/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A positive layout resource takes priority over getDialogView(). If neither is supplied,
        // the method returns null and the fragment has no content view.
        if (getLayoutRes() > 0) {
            view = inflater.inflate(getLayoutRes(), container, false);
        } else if (getDialogView() != null) {
            view = getDialogView();
        }
        return view;
    }

    /**
     * 关闭Dialog
     **/
    @Override
    public void dismiss() {
        // Without a fragment manager the fragment is not attached, so the call returns without
        // dismissing. The state-loss variant lets dismissal happen even after the host has saved
        // its state.
        if (getFragmentManager() == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blur settings are read once here, so changing the blur hooks later has no effect on this
        // instance. The animation duration of 50 is fixed for every dialog.
        if (needBlurBackGround()) {
            mBlurEngine = new BlurEngine(getActivity());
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

    /**
     * 去掉window的title
     **/
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Window features must be requested before content is added to the dialog. The title is
        // therefore removed here, before the view from onCreateView is installed.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            //去掉window的title
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return layoutInflater;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBlurEngine != null) {
            mBlurEngine.onResume(getRetainInstance());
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
        // Runs for every dialog, blurred or not, so DialogManager is told the current dialog is
        // over whenever this fragment is destroyed.
        if (mBlurEngine != null) {
            mBlurEngine.onDetach();
        }
        //通知弹框管理当前弹框结束
        DialogManager.getInstance().over();
    }

    /**
     * 关闭时，释放高斯模糊的资源
     **/
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mBlurEngine != null) {
            mBlurEngine.onDismiss();
        }
    }

    /**
     * 屏幕切换时，横竖屏的调整
     **/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Width is recomputed on each configuration change, because a rotation can move a large
        // tablet into or out of the landscape case handled in onStart.
        int dialogWidth;
        //平板横屏尺寸
        if (DeviceUtils.isOver7d5InchDevice(getActivity()) && !DeviceUtils.isPortrait(getActivity())) {
            //横屏
            if (getDialogPadLandscapeWidth() > 0) {
                dialogWidth = getDialogPadLandscapeWidth();
            } else {
                dialogWidth = WindowManager.LayoutParams.WRAP_CONTENT;
            }
        } else {
            //竖屏
            if (getDialogWidth() > 0) {
                dialogWidth = getDialogWidth();
            } else {
                dialogWidth = WindowManager.LayoutParams.WRAP_CONTENT;
            }
        }

        // Relies on the dialog and its window existing when configuration changes arrive. Only the
        // width is updated here; height and gravity keep their onStart values.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = dialogWidth;
        getDialog().getWindow().setAttributes(attributes);
        onConfigurationChange(newConfig);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        // Fragments attach before onCreate, so on the first attach mBlurEngine is still null. This
        // forward only reaches an engine that already exists.
        if (mBlurEngine != null) {
            mBlurEngine.onAttach(activity);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 弹框构建器基类，被子类继承
     */
    public abstract static class AbstractBuilder {

        public abstract BaseDialog show();
    }
}
