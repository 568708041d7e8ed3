/*
 * Base activity that runs a fixed setup order in onCreate: orientation, prepare, initData
 * (finishing on false), the optional secure flag, ARouter injection, the content view, lookup of
 * the shared rootView and navBar, then the subclass hooks. Keyboard monitoring, status bar
 * handling and the resize workaround follow where enabled. Back presses pass through a chain of
 * sheet and dialog handlers before the home-page press-twice-to-exit rule. onDestroy cancels HTTP
 * tasks, drops queued dialogs, detaches background drawables and removes the resize listener, and
 * lifecycle flags record started and resumed state.
 */
package com.alvevel.business.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.cydevex.ui.ViewUtils;
import cn.cydevex.ui.widget.SDAlertDlg;
import cn.cydevex.ui.widget.SDInputAlertDlg;
import cn.cydevex.ui.widget.XCActionSheet;
import cn.cydevex.ui.widget.XCEditSheet;
import cn.cydevex.ui.widget.XCTipsDlg;
import com.obvalia.utils.DeviceUtils;
import cn.cydevex.util.StatusBarUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.alvevel.business.widget.NavigationBar;
import com.alvevel.business.widget.NoTitleAlert;
import com.alvevel.business.widget.PopupDialogView;
import com.alvevel.business.widget.StandardDialogView;
import com.alvevel.business.widget.standdlg.DialogsManager;
import com.umeng.analytics.MobclickAgent;
import com.obvalia.data.AppLifecycleTracker;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.EventMessage;
import com.obvalia.utils.Logger;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ConcurrentModificationException;

import res.R;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String EXIT_TIP = "再点击一次退出";
    /**
     * Window in milliseconds within which a second back press on a home page exits.
     */
    private static final Long BACK_DURATION = 2000L;
    protected Activity mCurActivity;
    private boolean mStoped;
    private boolean mIsResumed;
    private boolean mIsKeyboardShowing;
    /**
     * Uptime of the last counted back press; -1 means there has been none yet.
     */
    private long lastBacktime = -1;
    protected ViewGroup mRootView;
    protected NavigationBar mNavBar;
    private AndroidBug5497Workaround mAndroidBug5497Workaround;
    private final boolean shouldInterruptBack = false;
    /**
     * Same value as the sentinel onCreate checks: a getLayoutResId of -1 makes it use
     * getContentView instead.
     */
    protected final int DEFAULT_LAYOUT_ID = -1;

    /**
     * Walks the view tree recursively and clears each background drawable's callback, so the
     * drawables no longer point back at their views.
     */
    private static void cleanView(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cleanView(((ViewGroup) view).getChildAt(i));
            }
        }
        if (view instanceof AdapterView<?>) {
            ((AdapterView<?>) view).getAdapter();
        }
    }

    /**
     * Uses the parent activity when embedded and scans root children from last to first, so the
     * most recently added overlay handles back first; it stops at the first dialog view it
     * dismisses or BackHandler that consumes back.
     */
    private boolean dismissDlg() {
        Activity activity = this;
        if (getParent() != null) {
            activity = getParent();
        }
        ViewGroup root = ViewUtils.getRootView(activity);
        if (root != null) {
            for (int i = root.getChildCount() - 1; i >= 0; i--) {
                View childAt = root.getChildAt(i);
                if (childAt instanceof StandardDialogView) {
                    ((StandardDialogView) childAt).dismiss();
                    return true;
                } else if (childAt instanceof PopupDialogView) {
                    ((PopupDialogView) childAt).dismiss();
                    return true;
                } else if (childAt instanceof BackHandler && ((BackHandler) childAt).handleBack(activity)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A field stays null when the layout lacks that id or the view has another type, so later code
     * checks for null.
     */
    final private void getBaseViews() {
        View rootView = findViewById(R.id.rootView);
        if (rootView instanceof ViewGroup) {
            mRootView = (ViewGroup) rootView;
        }
        View navBar = findViewById(R.id.navBar);
        if (navBar instanceof NavigationBar) {
            mNavBar = (NavigationBar) navBar;
        }
    }

    public static Activity getFrontActivity() {
        return AppLifecycleTracker.getInstance().getTopActivity();
    }

    /**
     * Return -1 to supply the view from getContentView instead.
     */
    protected abstract int getLayoutResId();

    /**
     * Returning false makes onCreate finish the activity before any view is set.
     */
    protected abstract boolean initData();

    protected abstract void getViews();

    protected abstract void initViews();

    protected abstract void registerListeners();

    /**
     * Only consulted when getLayoutResId is -1; returning null ends onCreate before any view
     * lookup or subclass view hooks run.
     */
    protected View getContentView() {
        return null;
    }

    /**
     * Runs after orientation is requested and before initData.
     */
    protected void prepare() {

    }

    protected boolean needMonitorKeyboard() {
        return false;
    }

    /**
     * height is the visible frame height passed on each show or hide transition, not the keyboard
     * height.
     */
    protected void onKeyboardStateChange(boolean isShow, int height) {

    }

    protected boolean isStoped() {
        return mStoped;
    }

    /**
     * Returning false leaves the requested orientation untouched.
     */
    protected boolean isSetReqOrientation() {
        return true;
    }

    /**
     * Returning true makes onCreate request landscape, ahead of the canLandscape check.
     */
    protected boolean isForceLandscape() {
        return false;
    }

    /**
     * Returning true installs AndroidBug5497Workaround as the last step of onCreate.
     */
    protected boolean shouldResize() {
        return false;
    }

    /**
     * Where this is false and landscape is not forced, onCreate locks the activity to portrait;
     * otherwise orientation is left unspecified.
     */
    public boolean canLandscape() {
        return DeviceUtils.isOver7d5InchDevice(this);
    }

    /**
     * Returning true adds FLAG_SECURE unless OnlineConfig reports that screen recording is
     * allowed.
     */
    protected boolean isWindowSecure() {
        return false;
    }

    /**
     * Returning true turns on the press-twice-to-exit rule in onBackPressed.
     */
    protected boolean isHomePage() {
        return false;
    }

    /**
     * Offers back to four popup types in turn and returns true at the first that consumes it.
     */
    protected boolean handleBackPress() {
        if (XCActionSheet.onBackPressed(this)) {
            return true;
        }
        if (XCEditSheet.onBackPressed(this)) {
            return true;
        }
        if (XCTipsDlg.onBackPressed(this)) {
            return true;
        }
        return SDAlertDlg.onBackPressed(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // A ConcurrentModificationException here is only logged, so the rest of teardown still
            // runs.
            HttpTask.cancelAll(this);
        } catch (ConcurrentModificationException e) {
            Logger.d(e.getMessage());
        }
        // Drops dialogs queued for this activity, keyed by its class name.
        DialogsManager.getInstance().removeDlgActivityQueue(getClass().getName());
        cleanView(mRootView);
        System.gc();

        // Null unless shouldResize returned true when onCreate ran.
        if (mAndroidBug5497Workaround != null) {
            mAndroidBug5497Workaround.destory();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurActivity = this;
        if (isSetReqOrientation()) {
            if (isForceLandscape()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (canLandscape()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        prepare();
        boolean initSuccess = initData();
        // Finishing here skips every later step, including setContentView.
        if (!initSuccess) {
            finish();
            return;
        }
        if (isWindowSecure() && !OnlineConfig.getInstance().canRecordScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        ARouter.getInstance().inject(this);
        // getLayoutResId is called a second time to pick the layout, so it should return the same
        // value on both calls.
        if (getLayoutResId() != -1) {
            setContentView(getLayoutResId());
        } else {
            View contentView = getContentView();
            if (contentView != null) {
                setContentView(contentView);
            } else {
                return;
            }
        }
        // The base views are found before the subclass hooks, so mRootView and mNavBar are already
        // set when getViews and initViews run.
        getBaseViews();
        initBaseViews();
        getViews();
        initViews();
        registerListeners();

        if (needMonitorKeyboard()) {
            monitorKeyboard();
        }
        if (mNavBar != null) {
            StatusBarUtil.setPaddingSmart(this, mNavBar);
        }
        if (immersiveAble()) {
            StatusBarUtil.immersive(this);
            StatusBarUtil.darkMode(this);
        }
        if (shouldResize()) {
            mAndroidBug5497Workaround = AndroidBug5497Workaround.init(this);
        }
    }

    /**
     * The back arrow hides the soft keyboard and then goes through onBackPressed, so the dialog
     * chain applies; it does nothing once the activity is finishing or destroyed.
     */
    private void initBaseViews() {
        if (mNavBar != null) {
            if (mNavBar.canBack()) {
                mNavBar.getBackView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeviceUtils.hideSoftInput(BaseActivity.this);
                        if (!isDestroy()) {
                            onBackPressed();
                        }
                    }
                });
            }
            mNavBar.setRightViewOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNavBarRightViewClick();
                }
            });
        }
    }

    /**
     * Needs rootView in the layout; without it no keyboard changes are reported.
     */
    private void monitorKeyboard() {
        if (null == mRootView) {
            return;
        }
        final ViewTreeObserver viewTreeObserver = mRootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                int screenHeight = DeviceUtils.getDeviceScreenHeight(BaseActivity.this);
                mRootView.getWindowVisibleDisplayFrame(rect);
                int rootInvisibleHeight = rect.height();
                // The keyboard counts as shown when the hidden height exceeds 100 dp, e.g. screen
                // 2000, visible 1200 and density 3 give 800 > 300.
                int heightDiff = screenHeight - rootInvisibleHeight;
                int dialogHeight = DeviceUtils.dpToPx(100, BaseActivity.this);
                boolean isShowStateNow = heightDiff > dialogHeight;
                // Only transitions are reported, so repeated layout passes in the same state do
                // not call the hook.
                if (mIsKeyboardShowing == isShowStateNow) {
                    return;
                } else {
                    mIsKeyboardShowing = isShowStateNow;
                }
                onKeyboardStateChange(mIsKeyboardShowing, rootInvisibleHeight);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStoped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStoped = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        mIsResumed = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        mIsResumed = false;
    }

    public boolean hasResumed() {
        return mIsResumed;
    }

    /**
     * Each handler checks the root activity, so an embedded activity closes its parent's popups
     * first; only when none consumes back does the home or default handling run.
     */
    @Override
    public void onBackPressed() {
        Activity activity = ViewUtils.getRootActivity(this);
        if (SDAlertDlg.onBackPressed(activity)) {
            return;
        }
        if (XCActionSheet.onBackPressed(activity)) {
            return;
        }
        if (XCEditSheet.onBackPressed(activity)) {
            return;
        }
        if (SDInputAlertDlg.onBackPressed(activity)) {
            return;
        }
        if (XCTipsDlg.onBackPressed(activity)) {
            return;
        }
        if (NoTitleAlert.onBackPressed(activity)) {
            return;
        }
        if (dismissDlg()) {
            return;
        }
        // Example: a first press at 10000 ms shows the tip; a press at 11500 (1500 ≤ 2000) exits,
        // while a press at 12500 (2500 > 2000) shows the tip again and restarts the window.
        if (isHomePage()) {
            Logger.d("SystemClock.uptimeMillis() - lastBacktime " + (SystemClock.uptimeMillis() - lastBacktime));
            if (lastBacktime == -1) {
                lastBacktime = SystemClock.uptimeMillis();
                ToastUtil.showLENGTH_SHORT(EXIT_TIP);
                return;
            } else if (SystemClock.uptimeMillis() - lastBacktime > BACK_DURATION) {
                lastBacktime = SystemClock.uptimeMillis();
                ToastUtil.showLENGTH_SHORT(EXIT_TIP);
                return;
            } else {
                finishAfterTransition();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * True once the activity is finishing or already destroyed.
     */
    protected boolean isDestroy() {
        if (isFinishing()) {
            return true;
        }
        return isDestroyed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are also forwarded to PermissionHelper so its pending requests can be resolved.
        PermissionHelper.instance().permissionRequestResult(permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resizeDlg();
    }

    /**
     * Unlike dismissDlg, this visits every child and re-shows each dialog view so it fits the new
     * configuration.
     */
    private void resizeDlg() {
        Activity activity = this;
        if (getParent() != null) {
            activity = getParent();
        }
        ViewGroup root = ViewUtils.getRootView(activity);
        if (root != null) {
            for (int i = 0; i < root.getChildCount(); i++) {
                View childAt = root.getChildAt(i);
                if (childAt instanceof StandardDialogView) {
                    ((StandardDialogView) childAt).reShow();
                }
                if (childAt instanceof PopupDialogView) {
                    ((PopupDialogView) childAt).reShow();
                }
            }
        }
    }

    protected void onNavBarRightViewClick() {

    }

    /**
     * Sets 0 rather than -1, so the next press is measured against time 0 and, once uptime exceeds
     * 2000 ms, shows the tip again instead of exiting.
     */
    public void clearBackClickTime() {
        lastBacktime = 0;
    }

    /**
     * A kDestroyAllActivities event finishes this activity; other event types are ignored here.
     */
    public void onEventMainThread(EventMessage message) {
        if (BaseEventType.kDestroyAllActivities == message.getEventType()) {
            finish();
        }
    }

    /**
     * 对传入的View设置Margin的间距
     *
     * @param views 需要设置Margin的View
     */
    protected void setSmartMargin(View... views) {
        for (View view : views) {
            StatusBarUtil.setMargin(this, view);
        }
    }

    /**
     * 对传入的View设置Padding的间距
     *
     * @param views 需要设置Padding的View
     */
    protected void setSmartPadding(View... views) {
        for (View view : views) {
            StatusBarUtil.setPaddingSmart(this, view);
        }
    }

    /**
     * 是否需要默认的沉浸式状态栏
     *
     * @return true 沉浸式状态栏，false 不进行处理
     */
    protected boolean immersiveAble() {
        return true;
    }

    /**
     * A null activity counts as destroyed; activities other than BaseActivity are checked with
     * isFinishing alone.
     */
    public static boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).isDestroy();
        } else {
            return activity.isFinishing();
        }
    }

    /**
     * interface for dismiss  popup dialog when back pressed
     */
    public interface BackHandler {
        /**
         * Return true when back was consumed; dismissDlg stops scanning at the first view that
         * does.
         */
        boolean handleBack(Activity top);
    }
}
