/*
 * Shows a floating video player over an Activity's content and moves it between three states: a
 * draggable small window (0), a middle size that fills the content (1), and a landscape full
 * screen (2). The url/position constructor measures the screen, works out default margins, adds
 * the view to the activity, inflates the player and starts playback. A tap grows the small window
 * to middle size, and the player's close and full callbacks send it back to small or on to full.
 * App-wide lifecycle callbacks and the activity's configuration callbacks pause, resume and
 * re-lock orientation for the holding activity, and relay out the view on rotations it did not
 * request. Events are reported as JsonMap objects with a "type" key to the web bridge callback.
 */
package com.alvevel.media.video.drag;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.web.WebBridge;

import com.alvevel.media.R;
import com.obvalia.data.AppLifeMgr;
import com.obvalia.log.JsonMap;
import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.ContextUtil;

/**
 * 浮动页面
 */
public class DragView extends ConstraintLayout implements VideoPlayDragView.VideoCloseFullListener,
        View.OnClickListener, Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    private static final String TAG = "DragView";

    private RelativeLayout dragGrayView; //小窗暂停时显示的遮罩层
    private ImageView dragViewStop;  //视频浮窗停止按钮
    private ImageView dragViewPlay; //播放播放按钮
    private ImageView dragViewClose; //视频关闭按钮

    private boolean mIsFirstSet = true; //是否为初始化第一次刷新

    /**
     * Only setCurrentState writes this, and dragging in onScroll works only while it is 0.
     */
    private int mCurrentState = 0; //记录当前状态 0 小窗 1 中尺寸 2 全屏
    /**
     * Remembered small-window position, which changeSmall restores when it is not handling a
     * rotation; it is first read 200 ms after the view is added, then updated on every drag.
     */
    private float mCurrentX = 0; //当前x
    private float mCurrentY = 0; //当前y
    /**
     * Small-window size in pixels; the constructor falls back to 135x76 dp when the values passed
     * in are not positive.
     */
    public int mDragViewWidth; //拖动页面宽度
    public int mDragViewHeight; //拖动页面高度
    /**
     * Once true, changeMiddle stops replacing a zero position with the default margins.
     */
    private boolean mIsScrolled = false; //是否移动过
    private OnClickListener mListener; //点击事件
    private GestureDetector mGestureDetector; //滑动手势
    private VideoPlayDragView mVideoView; //视频控件

    private Activity mHoldingActivity; //目标Activity

    /**
     * Activity lifecycle callbacks are app-wide, so every handler compares the activity's class
     * name with this; removeView sets it to "" so that no activity matches afterwards.
     */
    public String mCurrentActivityName; //当前activity的Clsse名称

    private boolean mIsPlayComplete = false; //是否播放结束

    /**
     * Set just before this view requests an orientation itself, in changeBig or in changeSmall
     * from full, and consumed by onConfigurationChanged so that the rotation does not trigger a
     * second relayout.
     */
    private boolean isChangeFromClick = false; //屏幕旋转是否由浮窗的执行的旋转

    /**
     * Trace: it starts true, so the first matching configuration change only flips it to false.
     * The next change that was not requested here is handled and sets it back to true, so the
     * change after that is swallowed again.
     */
    private boolean interceptForCfg = true; //是否成功拦截第一次屏幕旋转

    /**
     * Forced to 0 on notch screens, where the bar height is added to screenHeight instead, so
     * every later compensation by this value becomes zero.
     */
    private int bottomBarHeight = 0; //底部控制栏高度

    private boolean mIsAITab = false; //是否是AiTabWebViewActivity页面

    private boolean mIsPortrait = true; //当前是否为竖屏

    /**
     * Height given to the middle state for the special activity in landscape; changeMiddle's
     * delayed adjustSize reuses it.
     */
    private int mMiddleHeight = 0; //适配AITab高度

    /**
     * Measured once in initParams. Landscape branches treat screentWidth as the vertical extent
     * and screenHeight as the horizontal one.
     */
    int screenHeight; //手机高度
    int screentWidth; //手机宽度
    int dp64; //64dp;
    int leftMargin; //默认左边距
    int topMargin; //默认上边距

    /**
     * Set on the first matching configuration change and never reset; after that, changeSmall on
     * large devices recomputes the corner position, and changeMiddle subtracts the bar height.
     */
    private boolean mIsChangedCfg = false; // false 是默认的Drag  true 是changecfg到此位置的

    /**
     * Holds a Configuration orientation constant captured on pause; -1 means the activity has not
     * been paused yet.
     */
    private int mPauseOrientation = -1; //暂停时的屏幕方向

    private boolean mIsNeedPlay = false; //是否恢复的时候需要播放

    private String mUrl; //视频地址
    /**
     * Requested margins; 0 or a negative value keeps the computed default.
     */
    private int mJsX; //js x值
    private int mJsY; //js y值

    private static final String TYPE = "type"; //回调类型
    public WebBridge.ResponseCallback mVideoCallBack; //视频事件回调



    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public DragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    /**
     * Throws unless the context is an Activity, because the view adds itself to that activity's
     * content and locks its orientation.
     */
    public DragView(Context context, String url, int x, int y, int dragViewWidth, int dragViewHeight) {
        super(context);
        if(context instanceof Activity) {
            mHoldingActivity = (Activity) context;
        } else {
            throw new IllegalArgumentException("context must be activity");
        }

        mDragViewWidth = dragViewWidth;
        mDragViewHeight = dragViewHeight;

        if(dragViewWidth <= 0) {
            mDragViewWidth = AndroidPlatformUtil.dpToPx(135.0F, mHoldingActivity);
        }

        if(dragViewHeight <= 0) {
            mDragViewHeight = AndroidPlatformUtil.dpToPx(76.0F, mHoldingActivity);
        }

        mJsX = x;
        mJsY = y;
        mUrl = url;
        this.init();
    }


    /**
     * 初始化方法
     */
    private void init() {
        // Order matters: initParams adds this view to the activity, initView inflates the children
        // that setListener and setCurrentState use, and setVideoUrl needs mVideoView to exist.
        initParams();
        initView();
        setListener();
        setVideoUrl(mUrl);
        initDragGesture();
        setCurrentState(0);
    }

    /**
     * 设置点击回调
     * @param listener 点击回调
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the overlay consumes every touch; the detector turns the stream
        // into drags and confirmed taps.
        if (null != mGestureDetector) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * 获取默认页面左侧距离
     */
    private int getDragLeftMargin() {
        // Aligns the window flush with the right edge, e.g. portrait width 1080 minus window width
        // 405 gives 675.
        int width = mIsPortrait ? (screentWidth - mDragViewWidth)
                : (screenHeight - mDragViewWidth);

        return width;
    }

    /**
     * 获取默认页面顶部距离
     */
    private int getDragTopMargin() {
        // Portrait leaves 141 dp below the window and landscape leaves 64 dp, e.g. 2340 - 228 -
        // 141 dp.
        int height = mIsPortrait ? (screenHeight - mDragViewHeight
                - AndroidPlatformUtil.dpToPx(141.0F, mHoldingActivity))
                : (screentWidth - mDragViewHeight - dp64);
        return height;
    }

    /**
     * 初始化参数
     */
    private void initParams() {

        bottomBarHeight = DragUtils.getNavigationBarHeight(mHoldingActivity);
        final boolean hasNotch = DragUtils.hasNotchInScreen(mHoldingActivity);
        mCurrentActivityName = mHoldingActivity.getClass().getName();
        mIsAITab = "com.alvevel.reading.app.home.ui.AiTabWebViewActivity".equals(mCurrentActivityName);
        mIsPortrait = mHoldingActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Locks the activity to its current orientation; destroy and onActivityPaused release the
        // lock with UNSPECIFIED.
        mHoldingActivity.setRequestedOrientation(mIsPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        screentWidth = AndroidPlatformUtil.getDeviceScreenWidth(mHoldingActivity);
        screenHeight = AndroidPlatformUtil.getDeviceScreenHeight(mHoldingActivity);

        // On notch screens the navigation bar height is counted as usable screen height.
        if (hasNotch) {
            screenHeight = screenHeight + bottomBarHeight;
            bottomBarHeight = 0;
        }

        dp64 = AndroidPlatformUtil.dpToPx(64.0F, mHoldingActivity);
        leftMargin = getDragLeftMargin();
        topMargin = getDragTopMargin();

        // A positive position from the caller replaces the default corner; zero keeps the default.
        if (mJsX > 0) {
            //设定了x 值
            leftMargin = mJsX;
        }

        if (mJsY > 0) {
            //设定了y 值
            topMargin = mJsY;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mDragViewWidth, mDragViewHeight);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        // removeView later acts only when this view's parent is a FrameLayout.
        mHoldingActivity.addContentView(this, layoutParams);
        // Reads the position after 200 ms, once layout has applied the margins; before that getX
        // and getY would still be 0.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentX = getX();
                mCurrentY = getY();
            }
        }, 200);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Inflates the layout with this view as its root, so findViewById below searches the
        // inflated children.
        View.inflate(getContext(), R.layout.drag_view_layout, this);
        mVideoView = findViewById(R.id.videoView);
        dragViewStop = findViewById(R.id.dragview_stop);
        dragGrayView = findViewById(R.id.dragGrayView);
        dragViewPlay = findViewById(R.id.dragview_play);
        dragViewClose = findViewById(R.id.dragview_close);
    }

    /**
     * 初始化listener
     */
    private void setListener() {
        mVideoView.setCloseFullListener(this);
        dragViewStop.setOnClickListener(this);
        dragViewPlay.setOnClickListener(this);
        dragViewClose.setOnClickListener(this);
        // Registration happens only when ContextUtil's context is the Application; otherwise no
        // lifecycle or configuration callbacks reach this view.
        if (ContextUtil.getContext() instanceof Application) {
            ((Application) ContextUtil.getContext()).registerActivityLifecycleCallbacks(this);
            mHoldingActivity.registerComponentCallbacks(this);
        }

    }

    /**
     * 初始化拖动手势。
     */
    private void initDragGesture() {
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Outside the small state the gesture is still consumed but does not move the
                // view.
                if (mCurrentState != 0) {
                    return true;
                }
                // Centers the view under the finger using the touch offset: raw x 500, e1 x 100
                // and width 400 give 500 - 250 = 250, which is then clamped to [0, horizontal
                // extent - window width].
                float x = e2.getRawX() - (e1.getX() + getWidth()) / 2f;
                x = x < 0 ? 0 : x; //不能超出左边界
                if (mIsPortrait) {//相当于最右边的时候停住
                    if ((screentWidth - x) < mDragViewWidth) {
                        x = screentWidth - mDragViewWidth;
                    }
                } else {
                    if ((screenHeight - x) < mDragViewWidth) {
                        x = screenHeight - mDragViewWidth;
                    }
                }

                mCurrentX = x;
                setX(x);

                float y = e2.getRawY() - (e1.getY() + getHeight()) / 2f;
                y = y < 0 ? 0 : y; //不能超出顶部
                // The special activity keeps a further 64 dp free at the bottom, matching the
                // margin used by getDragTopMargin in landscape.
                if (mIsAITab) {

                    if (mIsPortrait) {
                        if ((screenHeight - y) < mDragViewHeight + dp64) { //判断不能超出底部
                            y = screenHeight - mDragViewHeight - dp64;
                        }
                    } else {

                        if ((screentWidth - y) < mDragViewHeight + dp64) { //判断不能超出底部
                            y = screentWidth - mDragViewHeight - dp64;
                        }
                    }

                } else {
                    if (mIsPortrait) {
                        if ((screenHeight - y) < mDragViewHeight) { //判断不能超出底部
                            y = screenHeight - mDragViewHeight;
                        }
                    } else {

                        if ((screentWidth - y) < mDragViewHeight) { //判断不能超出底部
                            y = screentWidth - mDragViewHeight;
                        }
                    }
                }
                mCurrentY = y;
                setY(y);
                mIsScrolled = true;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed tap notifies the external listener, forwards the tap to the player,
                // grows the small window to middle size and reports onVideoClick.
                if (mListener != null) {
                    mListener.onClick(DragView.this);
                }

                if (mVideoView != null) {
                    mVideoView.videoClick();
                }

                if (mCurrentState == 0) {
                    changeMiddle(false);
                }
                setCallBackParams("onVideoClick");

                return true;
            }
        });
    }


    /**
     * 设置视频地址
     *
     * @param url 地址
     */
    public void setVideoUrl(String url) {
        // Returns early when called before the player view has been inflated.
        if (null == mVideoView) {
            return;
        }
        mVideoView.setDataAndPlay(url);
    }

    /**
     * 变化到小位置
     */
    private void changeSmall(boolean isByRotation, boolean isVideoPortrait) {
        setCallBackParams("onExitFullScreen");
        // On rotation the window snaps to the bottom-right corner of the new orientation with its
        // axes swapped. For example, in portrait with a 1080x2340 screen and a 405x228 window it
        // lands at (675, 2112); only setX and setY move it, and the layout params and state stay
        // unchanged.
        if (isByRotation) {
            if (isVideoPortrait) {
                mCurrentX = screentWidth - mDragViewWidth;
                mCurrentY = screenHeight - mDragViewHeight;
            } else {
                mCurrentX = screenHeight - mDragViewWidth;
                mCurrentY = screentWidth - mDragViewHeight;
            }

            if (mIsAITab) {
                mCurrentY -= dp64;
            }

            // In landscape the navigation bar sits at the side, so the window moves right and up
            // by its height.
            if (!isVideoPortrait) {
                mCurrentY -= bottomBarHeight; //横屏时补偿导航栏高度
                mCurrentX += bottomBarHeight; //横屏时补偿导航栏高度
            }

            setX(mCurrentX);
            setY(mCurrentY);
        } else {
            // Leaving full screen forces portrait and marks the request so onConfigurationChanged
            // ignores the resulting rotation.
            if (mCurrentState == 2) {
                isChangeFromClick = true;
                mHoldingActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mDragViewWidth, mDragViewHeight);
            // After a rotation on a large device the remembered position no longer fits, so the
            // default corner is recomputed; coming from full counts as portrait because portrait
            // was just requested.
            if (mIsChangedCfg && AndroidPlatformUtil.isOver7d5InchDevice(mHoldingActivity)) {
                if (mCurrentState == 2) {
                    mIsPortrait = true;
                }

                if (mIsPortrait) {
                    layoutParams.leftMargin = getDragLeftMargin();
                    layoutParams.topMargin = getDragTopMargin();
                } else {
                    layoutParams.leftMargin = getDragLeftMargin() + bottomBarHeight; //横屏时补偿导航栏高度
                    layoutParams.topMargin = getDragTopMargin() - bottomBarHeight; //横屏时补偿导航栏高度
                }


            } else {
                // Otherwise the window returns to the margins remembered from the last drag or the
                // initial placement.
                layoutParams.leftMargin = (int) mCurrentX;
                layoutParams.topMargin = (int) mCurrentY;
            }

            setLayoutParams(layoutParams);
            setCurrentState(0);
            // Resizes the player after 80 ms so the new layout params have taken effect.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    adjustSize(0);
                }
            }, 80);
        }
    }

    /**
     * 变化到中尺寸
     */
    private void changeMiddle(boolean changeOrientation) {
        // The state is set first so the controls and window flags switch before the layout grows.
        setCurrentState(1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;


        // Only the rotation path centers the view and re-locks the activity to the new
        // orientation.
        if (changeOrientation) {
            layoutParams.gravity = Gravity.CENTER;
            mHoldingActivity.setRequestedOrientation(mIsPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // For the special activity in landscape the height leaves 64 dp, plus the bar height after
        // a rotation, e.g. 1080 - 168 = 912.
        if (mIsAITab && !mIsPortrait) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mMiddleHeight = screentWidth - dp64;
            if (mIsChangedCfg) {
                mMiddleHeight -= bottomBarHeight;
            }
            layoutParams.height = mMiddleHeight;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        setLayoutParams(layoutParams);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsAITab && !mIsPortrait) {
                    adjustSize(mMiddleHeight);
                } else {
                    adjustSize(0);
                }
                //初始状态处理0,0
                if (mCurrentX == 0 && !mIsScrolled) {
                    mCurrentX = leftMargin;
                }
                if (mCurrentY == 0 && !mIsScrolled) {
                    mCurrentY = topMargin;
                }

                // Clears any drag offset so the enlarged view starts at the parent's origin.
                setX(0f);
                setY(0f);
            }
        }, 80);
    }

    /**
     * 变化成大位置
     */
    private void changeBig() {
        setCallBackParams("onEnterFullScreen");
        // The flag makes onConfigurationChanged skip the landscape rotation requested on the next
        // line.
        isChangeFromClick = true;
        mHoldingActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setCurrentState(2);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int offheight = bottomBarHeight;
        if (mIsAITab) {
            offheight = offheight + dp64;
        }
        // The height is the short screen side minus the bar, and minus 64 dp for the special
        // activity, e.g. 1080 - 126 = 954.
        layoutParams.height = screentWidth - offheight;
        setLayoutParams(layoutParams);
        final int height = screentWidth - offheight;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adjustSize(height);
            }
        }, 80);
    }

    /**
     * 屏幕 Configuration 改变
     */
    private void configurationChanged(boolean isPortrait) {
        Log.i(TAG,"执行屏幕旋转的方法   " + mCurrentState);
        // Relayout happens only when isOver7d5InchDevice returns true, and only for states 0 and
        // 1; full screen is left unchanged.
        if (AndroidPlatformUtil.isOver7d5InchDevice(mHoldingActivity)) {
            if (mCurrentState == 0) {
                changeSmall(true, isPortrait);
            } else if (mCurrentState == 1) {
                changeMiddle(true);
            }
        }
    }

    /**
     * 删除拖动页面
     */
    private void removeView() {
        ViewParent viewParent = getParent();
        // destroy runs before detaching, so the player is released and the orientation lock is
        // cleared.
        if (viewParent instanceof FrameLayout) {
            destroy();
            ((FrameLayout) viewParent).removeView(this);
            mCurrentActivityName = "";
        }
    }

    @Override
    public void playComplete() {
        // The replay overlay appears only in the small state; the flag makes setCurrentState(0)
        // show it later when the view returns from a larger state.
        if (mCurrentState == 0) {
            dragGrayView.setVisibility(VISIBLE);
            dragViewStop.setVisibility(GONE);
            dragViewPlay.setImageResource(R.drawable.dragview_replay);
            dragViewClose.setVisibility(VISIBLE);
        }
        mIsPlayComplete = true;
    }

    @Override
    public void clickPlayOrPause() {
        mIsPlayComplete = false;
    }

    @Override
    public void dragCallBack(int endTime) {
        // Reports the drag end time to the web side; it is dropped when no callback is set.
        if (mVideoCallBack != null) {
            JsonMap callBackParams = new JsonMap();
            callBackParams.set(TYPE, "onDragEnd");
            callBackParams.set("endTime", endTime);
            mVideoCallBack.success(callBackParams);
        }
    }

    @Override
    public void closeClick() {
        // Uses the non-rotation path; the second argument is ignored there.
        changeSmall(false, false);
    }

    @Override
    public void fullClick() {
        changeBig();
    }

    @Override
    public void onClick(View v) {
        // Stop shows the paused overlay and toggles playback.
        if (v == dragViewStop) { //点击stop按钮的时候
            dragViewStop.setVisibility(GONE);
            dragGrayView.setVisibility(VISIBLE);
            dragViewPlay.setImageResource(R.drawable.dragview_icon_play);
            mVideoView.onClickPauseOrPlay();
        } else if (v == dragViewPlay) {
            // After completion, play resets the icon and hides close before toggling, which
            // restarts the video; otherwise it simply resumes.
            if (mIsPlayComplete) {
                mIsPlayComplete = false;
                dragViewClose.setVisibility(GONE);
                dragViewPlay.setImageResource(R.drawable.dragview_icon_play);
                dragGrayView.setVisibility(GONE);
                dragViewStop.setVisibility(VISIBLE);
                mVideoView.onClickPauseOrPlay();
            } else {
                dragGrayView.setVisibility(GONE);
                dragViewStop.setVisibility(VISIBLE);
                mVideoView.onClickPauseOrPlay();
            }
        } else if (v == dragViewClose) {
            removeView();
        }
    }

    public void setCurrentState(int currentState) {
        mVideoView.setState(currentState);
        mCurrentState = currentState;

        // Close is hidden on every state change and shown again only for a completed video in the
        // small state.
        dragViewClose.setVisibility(GONE);
        if (currentState == 0) {
            mVideoView.setCommonViewGone(true);
            // The first small-state call assumes autoplay and returns before the full-button and
            // window-flag updates.
            if (mIsFirstSet) {//初始化时第一次进入
                mIsFirstSet = false;
                dragViewStop.setVisibility(VISIBLE);
                dragGrayView.setVisibility(GONE);
                return;
            }

            if (mIsPlayComplete) {
                dragGrayView.setVisibility(VISIBLE);
                dragViewClose.setVisibility(VISIBLE);
                dragViewPlay.setImageResource(R.drawable.dragview_replay);
                return;
            } else if (mVideoView.getIsPlaying()) {
                dragViewStop.setVisibility(VISIBLE);
                dragGrayView.setVisibility(GONE);
            } else {
                dragViewStop.setVisibility(GONE);
                dragGrayView.setVisibility(VISIBLE);
            }
        } else {
            dragViewStop.setVisibility(GONE);
            dragGrayView.setVisibility(GONE);
            mVideoView.setCommonViewGone(false);
        }

        // The full-screen button appears only in the middle state while portrait.
        if (mIsPortrait) {
            mVideoView.setFullButtonShow(currentState == 1);
        } else {
            mVideoView.setFullButtonShow(false);
        }

        Log.i(TAG, "state  " + currentState);
        // Full screen and landscape middle hide the status bar; every other state removes the
        // fullscreen flag from the window attributes and clears FLAG_LAYOUT_NO_LIMITS.
        if (currentState == 2 || (currentState == 1 && !mIsPortrait)) {
            mHoldingActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            WindowManager.LayoutParams attrs = mHoldingActivity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mHoldingActivity.getWindow().setAttributes(attrs);
            mHoldingActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        if (mIsAITab) {
            // For the special activity the back button is shifted down by the status-bar height
            // minus 10 dp in the same states that hide the status bar.
            if (currentState == 2 || (currentState == 1 && !mIsPortrait)) {
                mVideoView.changeBackBound(AndroidPlatformUtil.getStatusBarHeight(mHoldingActivity)
                        - AndroidPlatformUtil.dpToPx(10, mHoldingActivity));
            } else {
                mVideoView.changeBackBound(0);
            }
        }
    }

    /**
     * 通过原始状态重新设置控件的尺寸
     */
    public void adjustSize(int currentYiXiang) {
        // A value of 0 is passed for the small and portrait middle states; changeBig and
        // changeMiddle in landscape for the special activity pass an explicit pixel height.
        mVideoView.setVideoFullScreen(currentYiXiang);
        mVideoView.changeControlView();
        mVideoView.setViewOnScreenOrientation();
    }


    public void destroy() {
        // Releases the orientation lock set in initParams and tears down the player.
        if (mHoldingActivity != null) {
            mHoldingActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        if (mVideoView != null) {
            mVideoView.onVideoDestroy();
        }
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Ignores changes while another activity is on top or when the holding activity was
        // removed.
        Activity topActivity = AppLifeMgr.getInstance().getTopActivity();
        if (topActivity == null || !mCurrentActivityName.equals(topActivity.getClass().getName())) {
            return;
        }
        mIsChangedCfg = true;
        // The orientation is recorded even when the rotation itself is swallowed below.
        mIsPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        Log.i(TAG, "检测到屏幕旋转   " + isChangeFromClick + "   " + mCurrentActivityName);
        if (interceptForCfg) {//拦截首发第一次旋转时直接
            interceptForCfg = false;
            return;
        }

        // Rotations requested by this view are never relaid out here; isChangeFromClick is
        // cleared once the requested rotation has arrived.
        if (isChangeFromClick) {
            isChangeFromClick = false;
            return;
        }

        configurationChanged(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        // Re-arms the interception so the next change is swallowed.
        interceptForCfg = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }


    @Override
    public void onActivityResumed(Activity activity) {
        Log.i(TAG, "onActivityResumed  " + activity.getClass().getName() + "      mPauseOritation   " + mPauseOrientation);
        // Resumes playback at once, then after 100 ms re-locks the orientation captured on pause,
        // mapping the Configuration constant to the matching ActivityInfo constant.
        if (mCurrentActivityName.equals(activity.getClass().getName())) {
            setResume();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPauseOrientation > -1) {
                        mHoldingActivity.setRequestedOrientation(mPauseOrientation == Configuration.ORIENTATION_PORTRAIT
                                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.i(TAG, "onActivityPaused  " + activity.getClass().getName());
        if (mCurrentActivityName.equals(activity.getClass().getName())) {
            // Captures the orientation, then unlocks it so the next screen can rotate freely while
            // playback is paused.
            mPauseOrientation = getResources().getConfiguration().orientation;
            mHoldingActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            setPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Releases the player when the holding activity is destroyed, without detaching the view.
        if (mCurrentActivityName.equals(activity.getClass().getName())) {
            destroy();
        }
    }

    public void setPauseOrPlay() {
        if (mVideoView != null) {
            mVideoView.onClickPauseOrPlay();
        }
    }

    public void setPause() {
        if (mVideoView != null) {
            // mIsNeedPlay is set only when the video was actually playing, so setResume never
            // starts a video the user had paused; onVideoPause is reported either way.
            if (mVideoView.isPlaying()) {
                mIsNeedPlay = true;
                mVideoView.pause();
            }

            if (mCurrentState == 0) {
                dragViewStop.setVisibility(GONE);
                dragGrayView.setVisibility(VISIBLE);
                dragViewPlay.setImageResource(R.drawable.dragview_icon_play);
            }
            setCallBackParams("onVideoPause");

        }
    }

    public void setResume() {
        if (mVideoView != null) {
            // Playback restarts only when setPause stopped it; onVideoResume is reported in every
            // case.
            if (mIsNeedPlay) {
                mIsNeedPlay = false;
                mVideoView.start();
                if (mCurrentState == 0) {
                    dragGrayView.setVisibility(GONE);
                    dragViewStop.setVisibility(VISIBLE);
                }
            }
            setCallBackParams("onVideoResume");
        }
    }

    /**
     * 设置回调参数
     * @param type 回调类型
     */
    private void setCallBackParams(String type) {
        // Sends a map that holds only the type; it is dropped when no callback is set.
        if (mVideoCallBack != null) {
            JsonMap callBackParams = new JsonMap();
            callBackParams.set(TYPE, type);
            mVideoCallBack.success(callBackParams);
        }
    }

    public void setVideoEventCallBack(WebBridge.ResponseCallback callBack) {
        mVideoCallBack = callBack;
    }

    /**
     * 切换全屏触发的方法
     * @param isFullScreen true 全屏  false 小屏
     */
    public void setFullScreen(boolean isFullScreen) {
        // Only logs the requested mode; the layout is not changed.
        if (isFullScreen) {
            Log.i(TAG, "change full");
        } else {
            Log.i(TAG, "change small  ");
        }
    }

    public JsonMap getCallBackTime() {
        // Delegates to the player, which must already be inflated.
        return mVideoView.getCurrentTime();
    }
}
