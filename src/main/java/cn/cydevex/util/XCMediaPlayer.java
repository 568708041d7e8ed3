/*
 * Wraps MediaPlayer so start, pause and seekTo only record a request in a bit mask and post a
 * message to a main-thread handler, which carries the requests out once asynchronous preparation
 * has finished. init sets the data source, marks the player as preparing and begins prepareAsync.
 * The intermediate prepared listener clears that mark and posts again so queued requests run, then
 * calls the caller's listener. Caller listeners are stored here, and the base class gets the
 * intermediate ones. release and reset drop every pending request.
 */
package cn.cydevex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.cydevex.util.listener.OnPreparingListener;

import com.obvalia.utils.LogEx;

/**
 * 对android提供的{@link MediaPlayer}类的一个简单封装,
 * start、pause、seekTo操作会在准备完成之后才执行
 */
public class XCMediaPlayer extends MediaPlayer {

    /**
     * Bits of mWaitOperations, one per deferred request.
     */
    private static final int kMaskWaitStart = 1;
    private static final int kMaskWaitPause = 1 << 1;
    private static final int kMaskWaitSeek = 1 << 2;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mIsPreparing) {
                return;
            }

            if ((mWaitOperations & kMaskWaitSeek) != 0) {
                // 有seek操作执行
                mWaitOperations &= ~kMaskWaitSeek;
                XCMediaPlayer.super.seekTo(mWaitSeekMS);
                supperSeekTo();
            }

            // start clears a pending pause and pause cancels a pending start, so at most one of
            // these two bits is set.
            if ((mWaitOperations & kMaskWaitStart) != 0) {
                // 有start操作执行
                mWaitOperations &= ~kMaskWaitStart;
                supperStart();
            }

            if ((mWaitOperations & kMaskWaitPause) != 0) {
                // 有pause操作执行
                mWaitOperations &= ~kMaskWaitPause;
                supperPause();
            }
        }
    };

    private Uri mUri;

    /**
     *  0000 : 没有操作
     *  0001 : 执行start操作
     *  0010 : 执行pause操作
     *  0100 : 执行seekto操作
     *  取消掩码如下：
     *  取消掩码为上述取反即可,
     *  如~kMaskWaitStart，只取消下面的0
     *  0000 0000 0000 0000 0000 0000 0000 0000
     *  1111 1111 1111 1111 1111 1111 1111 1110 结果没有了start操作
     */
    private volatile int mWaitOperations;
    /**
     * Only the latest position is kept, so several seekTo calls before preparation end in one seek
     * to the last value.
     */
    private int mWaitSeekMS;

    private OnPreparedListener mOnPreparedListener;
    private OnErrorListener mOnErrorListener;
    private OnPreparingListener mOnPreparingListener;

    private volatile boolean mIsPreparing;

    /**
     * Returns false only when setDataSource throws; then no listener is called and no preparation
     * starts. The preparing listener is called before the preparing flag is set.
     */
    public boolean init(Context context, Uri uri) {
        boolean isOK; {
            try {
                mUri = uri;
                setDataSource(context.getApplicationContext(), uri);

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            isOK = true;
        }
        if (null != mOnPreparingListener) {
            mOnPreparingListener.onPreparing(this);
        }

        // Set before prepareAsync so that requests posted meanwhile wait instead of reaching an
        // unprepared player.
        mIsPreparing = true;
        setMediaPlayerListeners();
        doPrepareAsync();
        return isOK;
    }

    public String getDataSource() {
        if (null == mUri) {
            return "";
        }
        return mUri.toString();
    }

    public boolean isPreparing() {
        return mIsPreparing;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    /**
     * 重新定义OnPreparedListener和OnErrorListener给系统方法，负责中间处理
     */
    private void setMediaPlayerListeners() {
        super.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                LogEx.i("onPrepared");
                // Must be cleared before posting, or the handler would return early and drop the
                // queued requests.
                mIsPreparing = false;
                sendMessageToHandler();

                if (null != mOnPreparedListener) {
                    mOnPreparedListener.onPrepared(mediaPlayer);
                }
            }
        });

        super.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                LogEx.i("what: " + what + ", extra: " + extra);
                if (null != mOnErrorListener) {
                    // The caller's return value goes back to MediaPlayer, where false also leads
                    // to the completion callback.
                    return mOnErrorListener.onError(mediaPlayer, what, extra);
                }
                return false;
            }
        });
    }

    /**
     * 异步准备, 由init()调用, 失败时回调onError()
     */
    private void doPrepareAsync() {
        LogEx.i("prepareAsync start");
        try {
            // A failure is reported to the caller's error listener with what and extra both -1.
            prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (null != mOnErrorListener) {
                mOnErrorListener.onError(this, -1, -1);
            }
        }
    }

    /**
     * Calls the base start directly, bypassing the deferral, and logs how many ms it took.
     */
    private void supperStart() {
        long time = System.currentTimeMillis();
        super.start();
        time = System.currentTimeMillis() - time;
        LogEx.i("cost time: " + time);
    }

    private void supperPause() {
        long time = System.currentTimeMillis();
        super.pause();
        time = System.currentTimeMillis() - time;
        LogEx.i("cost time: " + time);
    }

    private void supperSeekTo() {
        long time = System.currentTimeMillis();
        super.seekTo(mWaitSeekMS);
        time = System.currentTimeMillis() - time;
        LogEx.i("seekto ms: " + mWaitSeekMS + ", cost time: " + time);
    }

    @Override
    public void start() {
        mWaitOperations |= kMaskWaitStart;
        mWaitOperations &= ~kMaskWaitPause;
        sendMessageToHandler();
    }

    @Override
    public void pause() {
        // Example: start then pause before preparation gives 0001, then 0000, so nothing runs; a
        // pause alone sets 0010.
        if ((mWaitOperations & kMaskWaitStart) == 0) {
            mWaitOperations |= kMaskWaitPause;
        } else {
            mWaitOperations &= ~kMaskWaitStart;
        }
        sendMessageToHandler();
    }

    @Override
    public void seekTo(int ms) {
        // Records the position and posts; the seek runs when the handler next sees a prepared
        // player.
        mWaitSeekMS = ms;
        mWaitOperations |= kMaskWaitSeek;
        sendMessageToHandler();
    }

    @Override
    public void release() {
        // Clearing the flag and mask before the base release means a message still queued finds
        // nothing to do.
        mIsPreparing = false;
        mWaitOperations = 0;
        mOnPreparedListener = null;
        mOnErrorListener = null;

        long time = System.currentTimeMillis();
        super.release();
        time = System.currentTimeMillis() - time;
        LogEx.i("cost time: " + time);
    }

    @Override
    public void reset() {
        mIsPreparing = false;
        mWaitOperations = 0;

        long time = System.currentTimeMillis();
        super.reset();
        time = System.currentTimeMillis() - time;
        LogEx.i("cost time: " + time);
    }

    private void sendMessageToHandler() {
        // The message content is unused; each one only makes the handler re-check the mask.
        mHandler.sendEmptyMessage(0);
    }

    public void setOnPreparingListener(OnPreparingListener onPreparingListener) {
        mOnPreparingListener = onPreparingListener;
    }
}
