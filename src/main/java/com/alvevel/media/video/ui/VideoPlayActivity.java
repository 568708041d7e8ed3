/*
 * Opens a full-screen video player for one path and hosts the VideoPlayFragment declared in its
 * layout. Callers use open, which copies the Param options into intent extras. onCreate reads them
 * back in initData, picks the screen orientation and finishes at once when the path is empty.
 * Otherwise getViews attaches a CommonControlView and queues the start position, and then
 * initViews starts playback. As the fragment's VideoCallBack host, the close action and the back
 * key both finish the activity.
 */
package com.alvevel.media.video.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import cn.cydevex.util.StatusBarUtil;
import cn.cydevex.web.VoicePlayer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvevel.media.R;
import com.umeng.analytics.MobclickAgent;
import com.obvalia.log.Param;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.LogEx;

import java.net.URLDecoder;
import java.util.ConcurrentModificationException;

/**
 * 视频播放Activity
 */
public class VideoPlayActivity extends FragmentActivity implements VideoPlayFragment.VideoCallBack {

    /**
     * 视频路径
     * 含义:视频路径
     */
    public static final String kKeyExtraVideoPath = "path";
    /**
     * 强制横屏
     * 含义:Activity是否强制横屏
     */
    public static final String kKeyExtraForceLand = "forceland";
    /**
     * 是否显示全屏按钮
     * 含义:是否显示全屏按钮
     */
    public static final String CAN_FULL_SCREEN = "can_full_screen";
    /**
     * 起始播放位置
     * 含义:起始播放位置
     */
    public static final String kKeyExtraSeekTo = "seekto_position";

    protected CommonControlView controlView;
    private VideoPlayFragment mVideoFragment;
    private String mVideoPath;
    private boolean canFullScreen = true;
    private int preSeekTo;

    /**
     * 打开视频播放器
     *
     * @param activity
     * @param param    {@link #kKeyExtraVideoPath} 必传
     *                 {@link #kKeyExtraForceLand} 可选
     *                 {@link #CAN_FULL_SCREEN} 可选
     *                 {@link #kKeyExtraSeekTo} 可选
     *                 "request_code" 可选
     */
    public static void open(Activity activity, Param param) {
        // Each launch option is read from the Param and copied into the intent under the same key
        // that initData reads back; CAN_FULL_SCREEN defaults to true when absent.
        String videoPath = param.getString(VideoPlayActivity.kKeyExtraVideoPath);
        boolean isLand = param.getBool(VideoPlayActivity.kKeyExtraForceLand);
        boolean fullScreen = param.getBool(CAN_FULL_SCREEN, true);
        int requestCode = param.getInt("request_code");
        int preSeekTo = param.getInt(VideoPlayActivity.kKeyExtraSeekTo);
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra(VideoPlayActivity.kKeyExtraVideoPath, videoPath);
        intent.putExtra(VideoPlayActivity.kKeyExtraForceLand, isLand);
        intent.putExtra(VideoPlayActivity.CAN_FULL_SCREEN, fullScreen);
        intent.putExtra(VideoPlayActivity.kKeyExtraSeekTo, preSeekTo);
        // A positive request_code starts the player for a result, so the caller hears when it
        // finishes; otherwise it is a plain start.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep-screen-on and fullscreen window flags are added before the content view is set, and
        // the shared VoicePlayer is force-stopped before the video begins.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        VoicePlayer.instance().forceStop();

        // 支持ARouter注解
        ARouter.getInstance().inject(this);

        setContentView(getLayoutResId());

        // initData must run before getViews, which uses the canFullScreen and preSeekTo it reads;
        // with an empty or missing path the activity finishes before any view or player is set up.
        if (!initData()) {
            finish();
            return;
        }
        // getViews attaches the controller and queues the start position before initViews starts
        // playback, so the fragment plays with its controller already in place.
        getViews();
        initViews();

        registerListeners();

        // 设置沉浸式状态栏
        StatusBarUtil.immersive(this);
        // 设置View为深色模式
        StatusBarUtil.darkMode(this);
    }

    protected int getLayoutResId() {
        return R.layout.media_activity_video_player;
    }

    /**
     * 读取启动参数并设置屏幕方向
     */
    protected boolean initData() {
        Intent intent = getIntent();
        String videoPath = intent.getStringExtra(kKeyExtraVideoPath);
        // The one-argument URLDecoder.decode uses the platform default charset; a missing extra
        // stays null, so the emptiness check at the end fails.
        mVideoPath = videoPath == null ? null : URLDecoder.decode(videoPath);
        canFullScreen = intent.getBooleanExtra(CAN_FULL_SCREEN, true);
        preSeekTo = intent.getIntExtra(kKeyExtraSeekTo, 0);

        // Forced landscape wins; otherwise devices that AndroidPlatformUtil reports as over 7.5
        // inches may rotate freely, and all others are locked to portrait.
        if (intent.getBooleanExtra(kKeyExtraForceLand, false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (AndroidPlatformUtil.isOver7d5InchDevice(this)) {
            // 7.5寸以上平板不限制屏幕方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        return !TextUtils.isEmpty(mVideoPath);
    }

    protected void getViews() {
        // The fragment comes from the layout under R.id.fragment; if it is absent, no controller
        // is created and initViews, onConfigurationChanged and getCurrentPosition skip the
        // fragment.
        mVideoFragment = (VideoPlayFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (mVideoFragment != null) {
            controlView = new CommonControlView(this);
            controlView.showFullScreen(showFullScreen());
            mVideoFragment.setControlView(controlView);
            onControlViewCreate(controlView);
            // preSeekTo is stored in the fragment before initViews calls setDataAndPlay(path),
            // whose seek argument is 0; because no earlier path is set, the stored position
            // survives and is applied in the fragment's onPrepared.
            mVideoFragment.seekTo(preSeekTo);
        }
    }

    protected void initViews() {
        if (mVideoFragment != null) {
            mVideoFragment.setDataAndPlay(mVideoPath);
        }
    }

    protected void registerListeners() {
    }

    private void onControlViewCreate(AbstractControlView v) {

    }

    @Override
    public void onClose() {
        // The controller's close action and the back key both arrive here, so either one finishes
        // the activity.
        finish();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFullScreen() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The fragment re-sizes its surface after the next layout pass, when the root view has its
        // new width and height.
        if (mVideoFragment != null) {
            mVideoFragment.handleScreenChange();
        }
    }

    @Override
    public void onBackPressed() {
        onClose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A ConcurrentModificationException from HttpTask.cancelAll(this) is only logged, so
        // destroy still completes.
        try {
            HttpTask.cancelAll(this);
        } catch (ConcurrentModificationException exception) {
            LogEx.d(exception.getMessage());
        }
        System.gc();
    }

    /**
     * Hook read by getViews to decide whether the controller shows its fullscreen button; it
     * returns the CAN_FULL_SCREEN extra, true by default.
     */
    protected boolean showFullScreen() {
        return canFullScreen;
    }

    /**
     * 获取当前播放位置
     */
    protected int getCurrentPosition() {
        if (mVideoFragment != null) {
            return mVideoFragment.getCurrentPosition();
        }
        return 0;
    }
}
