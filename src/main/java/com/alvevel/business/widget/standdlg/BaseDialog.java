/*
 * Base for the app's dialogs: a DialogFragment subclass that reads a serialized BYDialogBaseModel
 * from its arguments, optionally blurs what lies behind it through BlurEngine, and sizes,
 * positions and dims its window. Subclasses supply the layout, read the model in dialogOnCreate
 * and bind views in initDialogView; onCreate runs before onCreateView, which runs before
 * onViewCreated, so both hooks see the model already loaded. Showing goes through showDialog or
 * showAllowingLoss, which commit with state loss allowed. Unless the model sets
 * mIsShowImmediately, dismissal and destruction are reported to DialogsManager keyed by the host
 * activity's class name, so it can move on to the next queued dialog.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.dialog.AppDialogFragment;
import com.obvalia.utils.dialog.blur.BlurEngine;

import java.lang.reflect.Field;

/**
 * 所有的弹框都是基于该处
 */
public abstract class BaseDialog extends AppDialogFragment {

    /**
     * Inflated content view; it stays null when getDialogLayoutRes returns zero or less.
     */
    private View mView = null;
    /**
     * Arguments key under which a caller stores the serializable BYDialogBaseModel; onCreate reads
     * it back from here.
     */
    public static final String BYDIALOG_MODEL_KEY = "byDialogModel";
    /**
     * 弹框模型
     */
    protected BYDialogBaseModel mDialogBaseMode;


    /**
     * Set in onAttach and returned by the getContext override, so it is null before attach.
     */
    private Context mContext;
    /**
     * 高斯模糊工具
     */
    private BlurEngine mBlurEngine;
    /**
     * 监听器
     */
    protected DialogListener mDlgListener;

    private static final String TAG = "BYBaseDialog";


    /**
     * 获取当前界面名称
     *
     * @return
     */
    private String getCurrentActName() {
        // Yields the key passed to DialogsManager; when the fragment is not attached to an
        // activity, the empty string is used instead.
        FragmentActivity currentAct = getActivity();
        if (null != currentAct) {
            return currentAct.getClass().getName();
        }
        return "";
    }

    //region blur 设置

    /**
     * 返回键是否可取消弹框
     *
     * @return
     */
    public boolean isCancelBackClick() {
        // With no model every cancel and blur flag defaults to true, so a dialog built without
        // arguments can be cancelled by back and by outside touch, and it blurs.
        if (null != mDialogBaseMode) {
            return mDialogBaseMode.mIsCancelableBack;
        } else {
            return true;
        }
    }

    public boolean isCancelOutside() {
        if (null != mDialogBaseMode) {
            return mDialogBaseMode.mIsCancelOutside;
        } else {
            return true;
        }
    }

    /**
     * 是否用模糊背景
     *
     * @return
     */
    protected boolean needBlurBackGround() {
        if (null != mDialogBaseMode) {
            return mDialogBaseMode.mIsNeedBlueBack;
        } else {
            return true;
        }
    }


    /**
     * 模糊虚化度
     *
     * @return
     */
    protected int blurRadius() {
        return 8;
    }

    /**
     * 模糊缩放因子
     *
     * @return
     */
    protected int downScaleFactor() {
        return 1;
    }

    /**
     * 模糊时，是否debug
     *
     * @return
     */
    protected boolean blurDebug() {
        return false;
    }

    /**
     * 是否要模糊状态栏
     *
     * @return
     */
    protected boolean blurStatusBar() {
        if (null != mDialogBaseMode) {
            return mDialogBaseMode.mIsBlurredStatusBar;
        } else {
            return true;
        }
    }

    /**
     * 是否要模糊标题栏
     *
     * @return 默认返回true
     */
    protected boolean blurToolBar() {
        return true;
    }

    /**
     * 模糊底部导航条
     *
     * @return
     */
    protected boolean blueBottomNavigationBar() {
        return true;
    }

    /**
     * 模糊时使用的标题栏
     *
     * @return
     */
    protected Toolbar toolBar() {
        return null;
    }

    /**
     * 是否用RenderScript高斯模糊
     *
     * @return
     */
    protected boolean useRenderScript() {
        return false;
    }
    //endregion

    //region 全局布局设置

    /**
     * 宽度是否铺满
     *
     * @return 默认false
     */
    public boolean getDialogWidthFull() {
        return false;
    }


    /**
     * 高度是否铺满
     *
     * @return 默认false
     */
    public boolean getDialogHeightFull() {
        return false;
    }

    /**
     * 自定义dialog的宽度
     *
     * @return 默认按屏幕宽度比例计算
     */
    public int getDialogWidth() {
        // Worked values: portrait on a 1080 px wide screen gives (int)(1080*0.86f) = 928;
        // landscape on a 2340 px screen gives (int)(2340*0.52) = 1216. A portrait device for which
        // DeviceUtils.isOver7d5InchDevice is true also uses 0.52.
        int orientation = getResources().getConfiguration().orientation; // 获取屏幕方向
        int widthPixels = DeviceUtils.getDeviceScreenWidth(getContext());
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return (int) (widthPixels * 0.52);
        } else {
            if (DeviceUtils.isOver7d5InchDevice(getContext())) {
                return (int) (widthPixels * 0.52);
            } else {
                return (int) (widthPixels * 0.86f);
            }
        }
    }

    /**
     * 自定义dialog的高度
     *
     * @return 默认-2 表示 wrap_content
     */
    public int getDialogHeight() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogAnimRes() {
        return 0;
    }

    /**
     * 获取dialog的填充的布局文件
     *
     * @return 返回布局文件Res id
     */
    protected abstract int getDialogLayoutRes();

    protected int getGravity() {
        return Gravity.CENTER;
    }

    //endregion


    // region 弹框UI 初始化相关
    public void dialogOnCreateView() {

    }

    public View getBaseView() {
        return mView;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    protected abstract void initDialogView(View view);
    //endregion


    //region 生命周期

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        Log.i(TAG, "onAttach  dlg");
    }

    public void onConfigurationChangeDlg(Configuration newConfig) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the same width and height rules as onStart, because the screen width and the
        // landscape branch of getDialogWidth change on rotation, and only then calls the subclass
        // hook.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (getDialogWidthFull()) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            int dialogWidth = getDialogWidth();
            if (dialogWidth <= 0) {
                dialogWidth = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            layoutParams.width = dialogWidth;
        }

        if (getDialogHeightFull()) {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            int dialogHeight = getDialogHeight();
            if (dialogHeight <= 0) {
                dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            layoutParams.height = dialogHeight;
        }
        getDialog().getWindow().setAttributes(layoutParams);

        onConfigurationChangeDlg(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate  dlg");
        Bundle bundle = getArguments();
        if (null != bundle && bundle.containsKey(BYDIALOG_MODEL_KEY)) {
            // Must happen before needBlurBackGround and the other flag getters below, since they
            // read mDialogBaseMode and would otherwise fall back to their defaults.
            mDialogBaseMode = (BYDialogBaseModel) bundle.getSerializable(BYDIALOG_MODEL_KEY);
        }

        if (needBlurBackGround()) {
            // The engine is built only when blur is wanted, so every later engine call checks for
            // null.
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
        // Runs after the model is loaded, so a subclass can cast mDialogBaseMode here.
        dialogOnCreate(savedInstanceState);
    }

    protected abstract void dialogOnCreate(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView  dlg");
        // A layout id of zero or less skips inflation and returns a null view, so the dialog has
        // no content view.
        if (getDialogLayoutRes() > 0) {
            mView = inflater.inflate(getDialogLayoutRes(), container, false);
        }
        dialogOnCreateView();
        return mView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy  dlg");
        // Called here and again in onDetach, and the listener's dismiss callback fires from
        // onDetach, not here.
        if (mBlurEngine != null) {
            mBlurEngine.onDetach();
        }
        // Queue bookkeeping is skipped for dialogs shown immediately; other dialogs tell
        // DialogsManager the current one is gone, and onDismiss does the same.
        if (null != mDialogBaseMode && mDialogBaseMode.mIsShowImmediately) {
            Log.i(TAG, "this dialog  not put queue");
        } else {
            DialogsManager.getInstance().currentDestroy(getCurrentActName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach dlg");
        if (mBlurEngine != null) {
            mBlurEngine.onDetach();
        }
        if (mDlgListener != null) {
            mDlgListener.onDialogDismiss();
        }
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.i(TAG, "onDismiss  dlg");
        if (mBlurEngine != null) {
            mBlurEngine.onDismiss();
        }
        if (null != mDialogBaseMode && mDialogBaseMode.mIsShowImmediately) {
            Log.i(TAG, "this case  not put queue");
        } else {
            DialogsManager.getInstance().currentDismiss(getCurrentActName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause  dlg");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume  dlg");
        if (mBlurEngine != null) {
            // Passes the retain-instance flag so the engine can decide how to restore the blur
            // after the fragment resumes.
            mBlurEngine.onResume(getRetainInstance());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart  dlg");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the inflated layout draw its own shape, and
                // zero decor padding below lets the requested width reach the screen edges.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (getDialogAnimRes() > 0) {
                    window.setWindowAnimations(getDialogAnimRes());
                }
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                window.getDecorView().setPadding(0, 0, 0, 0);
                if (getDialogWidthFull()) {
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                } else {
                    int dialogWidth = getDialogWidth();
                    // Any value of zero or less becomes WRAP_CONTENT, including MATCH_PARENT (-1),
                    // so full width or height has to be requested through getDialogWidthFull or
                    // getDialogHeightFull.
                    if (dialogWidth <= 0) {
                        dialogWidth = WindowManager.LayoutParams.WRAP_CONTENT;
                    }
                    layoutParams.width = dialogWidth;
                }

                if (getDialogHeightFull()) {
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                } else {
                    int dialogHeight = getDialogHeight();
                    if (dialogHeight <= 0) {
                        dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
                    }
                    layoutParams.height = dialogHeight;
                }


                // 0.7 means the area behind the window is dimmed to 70 percent, on top of any
                // blur.
                layoutParams.dimAmount = getDimAmount();
                layoutParams.gravity = getGravity();
                window.setAttributes(layoutParams);
            }
        }
    }

    public float getDimAmount() {
        return 0.7f;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop  dlg");
    }


    /**
     * view 创建成功后的回调，此处初始化子类的数据
     *
     * @param view               返回view
     * @param savedInstanceState 取回的临时数据
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated  dlg");
        // Subclass views are bound first; the cancel flags and the key listener are then set on
        // the dialog, and onDialogShow fires last.
        initDialogView(view);

        Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.setCancelable(isCancelBackClick());
            dialog.setCanceledOnTouchOutside(isCancelOutside());
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Consuming the back key-down when back cancelling is off stops the dialog
                    // from closing; returning false leaves other keys and the allowed case to the
                    // default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (!isCancelBackClick()) return true;
                    }
                    return false;
                }
            });
            if (null != mDlgListener) {
                mDlgListener.onDialogShow();
            }

        }
    }
    //endregion


    /**
     * 设置弹框监听事件
     *
     * @param dlgListener
     */
    public void setDlgListener(DialogListener dlgListener) {
        mDlgListener = dlgListener;
    }

    //region 显示相关

    /**
     * 允许状态丢失地显示Dialog
     *
     * @param manager
     * @param tag
     */
    public void showAllowingLoss(FragmentManager manager, String tag) {

        try {
            // Sets the same two private DialogFragment flags that show() sets, so the fragment
            // believes it was shown normally; if the reflection fails, the trace is printed and
            // the transaction is still committed.
            Field mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);
            Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Commits even after the host has saved its state, where commit() would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示dialog
     *
     * @param manager
     */
    public void showDialog(FragmentManager manager) {
        String tag = this.getClass().getSimpleName();
        Log.i(TAG, "tag  dlg " + tag);
        if (null == manager) {
            return;
        }

        // A fragment already under the class-name tag makes the tag unique by appending the
        // current milliseconds, for example "OvalPicDialog" followed by the millisecond digits, so
        // two instances can coexist.
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            tag += System.currentTimeMillis();
        }
        showAllowingLoss(manager, tag);
    }

    /**
     * FragmentManager 为空时不处理，否则允许状态丢失地关闭
     */
    @Override
    public void dismiss() {
        Log.i(TAG, "dismiss  dlg");
        // When the fragment was never added or is already removed, there is no manager and the
        // call does nothing; otherwise it dismisses even after state is saved.
        if (getFragmentManager() == null) return;
        super.dismissAllowingStateLoss();
    }

    //endregion
}
