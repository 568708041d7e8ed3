/*
 * Base DialogFragment for the standard dialogs. onCreate restores a BYDialogBaseModel from the
 * arguments and, when blur is wanted, sets up a background blur engine. The subclass layout is
 * then inflated and passed to initDialogView before the cancel rules are applied. onStart and
 * onConfigurationChanged size and place the window from overridable width, height, gravity and dim
 * hooks. showDialog commits with state loss allowed, and for dialogs not flagged as immediate,
 * onDismiss and onDestroy report to BYStandDialogManager so its per-activity queue can advance.
 */
package com.alvevel.business.widget.standdlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.dialog.LeakDialogFragment;
import com.obvalia.utils.dialog.blur.BlurDialogEngine;

import java.lang.reflect.Field;

public abstract class BaseStandardDlg extends LeakDialogFragment {

    /**
     * Created only in onCreate when needBlurBackGround is true; every later blur call checks it
     * for null.
     */
    private BlurDialogEngine mBlurEngine;
    /**
     * The inflated root; null when getDialogLayoutRes is not positive.
     */
    private View mView = null;

    protected BYDlgListener mDlgListener;
    /**
     * Read from the arguments in onCreate; null when none were set, in which case the model-backed
     * hooks below return true.
     */
    protected BYDialogBaseModel mDialogBaseMode;

    public static final String BYDIALOG_MODEL_KEY = "byDialogModel";

    private static final String TAG = "BYBaseDialog";

    private Context mContext;

    /**
     * 为子类预留创建dlg的方法,参数和fragment的oncreate方法参数一致
     */
    protected abstract void dialogOnCreate(Bundle savedInstanceState);

    /**
     * 在onCreateView中加载布局之后调用,供子类扩展
     */
    public void dialogOnCreateView() {

    }

    /**
     *
     * @return 子类传递布局资源过来
     */
    protected abstract int getDialogLayoutRes();

    /**
     *
     * @param baseView 在基类的onViewCreated里面调用该方法
     *                 并把布局视图传递进来
     */
    protected abstract void initDialogView(View baseView);

    /**
     * @return 是否需要在操作活动定制一些动画
     * 默认是 0 不需要
     */
    public int getDialogAnimRes() {
        return 0;
    }

    /**
     * 默认屏幕边界都不填充
     *
     * @return
     */
    public boolean getDialogWidthFull() {
        return false;
    }

    public boolean getDialogHeightFull() {
        return false;
    }

    /**
     * 可以设置高度也可以不设置高度使用wrap_content
     *
     * @return
     */
    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 可以设置宽度也可以不设置宽度使用wrap_content
     *
     * @return
     */
    public int getDialogWidth() {
        // Landscape, or portrait on a device for which isOver7d5InchDevice is true, gets 52% of
        // the screen width; other portrait devices get 86%. Example: a portrait width of 1080
        // gives (int)(1080 * 0.86f) = 928, and a landscape width of 2340 gives (int)(2340 * 0.52)
        // = 1216.
        int mOrientation = getResources().getConfiguration().orientation;

        int mDeviceScreenWidth = AndroidPlatformUtil.getDeviceScreenWidth(getContext());

        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            return (int) (mDeviceScreenWidth * 0.52);
        } else {
            // 大屏设备将dialog变窄
            if (AndroidPlatformUtil.isOver7d5InchDevice(getContext())) {
                return (int) (mDeviceScreenWidth * 0.52);
            } else {
                return (int) (mDeviceScreenWidth * 0.86f);
            }

        }


    }

    /**
     * dialog 出现的位置
     *
     * @return
     */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * dlg 背景是否高斯模糊
     *
     * @return
     */
    protected boolean needBlurBackGround() {
        // Without a model, blur defaults to on; the cancel and status-bar hooks follow the same
        // rule.
        if (mDialogBaseMode != null) {
            return mDialogBaseMode.mIsNeedBlueBack;
        } else {
            return true;
        }

    }

    /**
     * 点击外部区域是否能关闭对话框
     *
     * @return
     */
    public boolean isCancelOutside() {
        if (mDialogBaseMode != null) {
            return mDialogBaseMode.mIsCancelOutside;
        } else {
            return true;
        }
    }

    /**
     * 触发返回键按钮是否能关闭对话框
     *
     * @return
     */
    public boolean isCancelBackClick() {
        if (mDialogBaseMode != null) {
            return mDialogBaseMode.mIsCancelableBack;
        } else {
            return true;
        }
    }

    /**
     * 背景暗度
     *
     * @return
     */
    public float getDimAmount() {
        // Applied in onStart as the window's dimAmount, where 0 means no dimming and 1 fully dark.
        return 0.7f;
    }


    public void showDialog(FragmentManager mManager) {

        // The simple class name is the tag; if a fragment with that tag already exists, the
        // current millisecond count is appended so stacked instances of one class get distinct
        // tags. A null manager shows nothing.
        String tag = this.getClass().getSimpleName();
        Log.i(TAG, "tag  dlg " + tag);
        if (mManager == null) {
            return;
        }

        Fragment f = mManager.findFragmentByTag(tag);

        if (f != null) {
            tag += System.currentTimeMillis();
        }

        showAllowingLoss(mManager, tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        Log.i(TAG, "onAttach  dlg");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate  dlg");

        // The manager sets the arguments before showDialog; this read must come before
        // needBlurBackGround and dialogOnCreate, since both use mDialogBaseMode.
        Bundle mArguments = getArguments();

        if (mArguments != null) {
            if (mArguments.containsKey(BYDIALOG_MODEL_KEY)) {
                mDialogBaseMode = (BYDialogBaseModel) mArguments.getSerializable(BYDIALOG_MODEL_KEY);
            }
        }

        if (needBlurBackGround()) {
            // Settings come from the overridable hooks below, except the fixed 50 ms animation
            // duration.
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
        dialogOnCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView  dlg");

        // A non-positive id returns a null view, and a fragment with no view skips onViewCreated,
        // so initDialogView is never called.
        if (getDialogLayoutRes() > 0) {
            mView = inflater.inflate(getDialogLayoutRes(), container, false);
        }
        dialogOnCreateView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated  dlg");

        // Subclass views are bound before the cancel settings are applied and before onDialogShow
        // fires, so a listener can rely on them being set up.
        initDialogView(view);

        Dialog mDialog = getDialog();

        if (mDialog != null) {
            mDialog.setCancelable(this.isCancelBackClick());
            mDialog.setCanceledOnTouchOutside(this.isCancelOutside());
            // Consumes the back key's down event when isCancelBackClick is false; all other keys
            // and cases return false and pass on to the dialog's default handling.
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

                    return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && !isCancelBackClick();
                }
            });
            // onDialogShow fires only here, once the view exists, and only when getDialog is
            // non-null.
            if (mDlgListener != null) {
                mDlgListener.onDialogShow();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart  dlg");

        Dialog mDialog = getDialog();

        if (mDialog == null) {
            return;
        }

        Window mWindow = mDialog.getWindow();
        if (mWindow == null) {
            return;
        }

        //这里避免出现window bg 边角 设置透明bg
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Zero, the default, keeps the system window animation.
        if (getDialogAnimRes() > 0) {
            mWindow.setWindowAnimations(getDialogAnimRes());
        }

        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        View mDecorView = mWindow.getDecorView();
        // 把decorView 的内部视图填充也去除 这样上面的不会有边角
        mDecorView.setPadding(0, 0, 0, 0);

        // A full flag wins over the sized getter, and a non-positive size becomes WRAP_CONTENT.
        // Because MATCH_PARENT is -1, returning it from getDialogWidth or getDialogHeight yields
        // WRAP_CONTENT; filling the screen needs getDialogWidthFull or getDialogHeightFull.
        if (getDialogWidthFull()) {
            mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            int mDesireWidth = getDialogWidth();

            if (mDesireWidth <= 0) {
                mDesireWidth = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            mParams.width = mDesireWidth;
        }

        if (getDialogHeightFull()) {
            mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            int mDesireHeight = getDialogHeight();

            if (mDesireHeight <= 0) {
                mDesireHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            mParams.height = mDesireHeight;
        }

        float mDimAmount = getDimAmount();

        mParams.dimAmount = mDimAmount;

        mParams.gravity = getGravity();

        mWindow.setAttributes(mParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume  dlg");
        //触发取消dlg 判断要不要取消背景毛玻璃
        if (mBlurEngine != null) {
            mBlurEngine.onResume(getRetainInstance());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause  dlg");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop  dlg");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Dialog mDialog = getDialog();

        // Without a window only the subclass hook runs. Otherwise the onStart sizing rules are
        // applied again, so getDialogWidth is recomputed for the new orientation, for example 86%
        // becoming 52% when a phone turns to landscape.
        if (mDialog == null || mDialog.getWindow() == null) {
            onConfigurationChangeDlg(newConfig);
            return;
        }

        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();

        if (getDialogWidthFull()) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            int mDesireWidth = getDialogWidth();

            if (mDesireWidth <= 0) {
                mDesireWidth = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            layoutParams.width = mDesireWidth;
        }

        if (getDialogHeightFull()) {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            int mDesireHeight = getDialogHeight();

            if (mDesireHeight <= 0) {
                mDesireHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            layoutParams.height = mDesireHeight;
        }

        getDialog().getWindow().setAttributes(layoutParams);

        onConfigurationChangeDlg(newConfig);
    }

    /**
     * Subclass hook called at the end of every configuration change, whether or not the window was
     * resized.
     */
    public void onConfigurationChangeDlg(Configuration newConfig) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.i(TAG, "onDismiss  dlg");
        //触发取消dlg 判断要不要取消背景毛玻璃
        if (mBlurEngine != null) {
            mBlurEngine.onDismiss();
        }

        // Immediate dialogs were never recorded by the manager, so they skip it; queued ones only
        // clear their activity's showing mark here, and the queue advances in onDestroy.
        if (mDialogBaseMode != null && mDialogBaseMode.mIsShowImmediately) {
            Log.i(TAG, "this case  not put queue");
        } else {
            BYStandDialogManager.getInstance().currentDismiss(getCurrentActName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach dlg");
        if (mBlurEngine != null) {
            mBlurEngine.onDetach();
        }
        // The listener's onDialogDismiss fires on detach, which the fragment lifecycle runs after
        // onDestroy, not in onDismiss.
        if (mDlgListener != null) {
            mDlgListener.onDialogDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy  dlg");
        if (mBlurEngine != null) {
            mBlurEngine.onDetach();
        }

        if (mDialogBaseMode != null && mDialogBaseMode.mIsShowImmediately) {
            Log.i(TAG, "this dialog  not put queue");
        } else {
            // currentDestroy clears the mark and shows the next queued dialog; the key comes from
            // getActivity and matches the class name the manager queued under.
            BYStandDialogManager.getInstance().currentDestroy(getCurrentActName());
        }
    }

    @Override
    public void dismiss() {
        Log.i(TAG, "dismiss  dlg");
        // When the fragment has no manager, dismiss does nothing; otherwise
        // dismissAllowingStateLoss avoids an exception after the activity has saved its state.
        FragmentManager mFManager = getFragmentManager();
        if (mFManager == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    /**
     * 获取当前activity name
     *
     * @return
     */
    private String getCurrentActName() {
        // Returns an empty name when detached, and the manager then uses the empty string as the
        // key.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return activity.getClass().getName();
        }
        return "";
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Shows the dialog with a transaction that allows state loss
     *
     * @param manager fragment manager
     * @param tag     tag
     */
    public void showAllowingLoss(FragmentManager manager, String tag) {
        // DialogFragment.show sets these private fields before adding the fragment; setting them
        // by reflection keeps its dismissal bookkeeping consistent when the add is committed with
        // commitAllowingStateLoss instead. A reflection failure is printed, and the transaction
        // still commits.
        try {
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Blur hooks read once in onCreate; the defaults are no downscaling, radius 8, no debug, no
     * RenderScript, no toolbar, and blurred action and navigation bars.
     */
    protected int downScaleFactor() {
        return 1;
    }

    protected int blurRadius() {
        return 8;
    }

    protected boolean blurDebug() {
        return false;
    }

    protected boolean useRenderScript() {
        return false;
    }

    protected Toolbar toolBar() {
        return null;
    }

    protected boolean blurToolBar() {
        return true;
    }

    /**
     * With a model the status-bar blur follows mIsBlurredStatusBar; without one it is on.
     */
    protected boolean blurStatusBar() {
        if (mDialogBaseMode != null) {
            return mDialogBaseMode.mIsBlurredStatusBar;
        } else {
            return true;
        }
    }

    protected boolean blueBottomNavigationBar() {
        return true;
    }

    /**
     * Must be set before the view is created for onDialogShow to reach it; the manager sets it
     * just before showDialog.
     */
    public void setDlgListener(BYDlgListener mListener) {
        this.mDlgListener = mListener;
    }

    /**
     * Null before onCreateView, or when no layout was inflated.
     */
    public View getBaseView() {
        return mView;
    }
}
