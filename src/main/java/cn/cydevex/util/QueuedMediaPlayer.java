/*
 * Wraps MediaPlayer so that start, pause and seekTo calls made during asynchronous preparation are
 * recorded as bits in mWaitOperations instead of reaching the player. init sets the data source,
 * marks the player as preparing, installs internal prepared and error listeners on the superclass
 * and starts prepareAsync. Each recorded call posts a message to a main-looper Handler. Once
 * preparation has finished, the handler applies a pending seek, then a start, then a pause, and
 * clears each bit. The overridden listener setters only store the caller's listeners, which the
 * internal listeners forward to.
 */
package cn.cydevex.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obvalia.utils.Logger;

import cn.cydevex.util.listener.OnPreparingListener;

/**
 * 增强的时候播放器
 * 增加了排队操作，当播放器正处于准备状态时，能够排队预设播放器的操作，如播放、暂停、跳转
 * 当前不支持排队操作流操作
 */
public class QueuedMediaPlayer extends MediaPlayer {
    private Uri mUri;
    private volatile boolean mIsPreparing;
    private OnPreparedListener mOnPreparedListener;
    private OnErrorListener mOnErrorListener;
    private OnPreparingListener mOnPreparingListener;
    /**
     * start clears the pause bit, and pause clears the start bit instead of setting its own, so
     * these methods never leave both bits set together.
     */
    private volatile int mWaitOperations;
    /**
     * Only the latest target is kept. Two seekTo calls during preparation, for example 3000 and
     * then 5000, replay a single seek to 5000.
     */
    private int mWaitSeekMS;
    private static final int kMaskWaitStart = 0x1;
    private static final int kMaskWaitPause = 0x2;
    private static final int kMaskWaitSeek = 0x4;


    /**
     * Messages that arrive while mIsPreparing is true leave the bits untouched. The message posted
     * from onPrepared then applies them. The seek runs before the start so playback begins at the
     * target position.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!mIsPreparing) {
                if ((mWaitOperations & kMaskWaitSeek) != 0) {
                    mWaitOperations &= ~kMaskWaitSeek;
                    QueuedMediaPlayer.super.seekTo(mWaitSeekMS);
                    supperSeekTo();
                }

                if ((mWaitOperations & kMaskWaitStart) != 0) {
                    mWaitOperations &= ~kMaskWaitStart;
                    supperStart();
                }

                if ((mWaitOperations & kMaskWaitPause) != 0) {
                    mWaitOperations &= ~kMaskWaitPause;
                    supperPause();
                }
            }
        }
    };

    private void sendMessageToHandler() {
        mHandler.sendEmptyMessage(0);
    }

    private void setMediaPlayerListeners() {
        // The listener is registered on super because the public setOnPreparedListener only stores
        // the caller's listener. The flag is cleared before the message is posted, so the handler
        // sees the player as prepared.
        super.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Logger.i("onPrepared");
                mIsPreparing = false;
                sendMessageToHandler();
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
            }
        });

        // When no caller listener is set, false is returned, which MediaPlayer treats as an
        // unhandled error.
        super.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger.i("what: " + what + ", extra: " + extra);
                if (mOnErrorListener != null) {
                    return mOnErrorListener.onError(mp, what, extra);
                }
                return false;
            }
        });
    }

    private void supperStart() {
        long begin = System.currentTimeMillis();
        super.start();
        Logger.i("cost time: " + (System.currentTimeMillis() - begin));
    }

    private void supperPause() {
        long begin = System.currentTimeMillis();
        super.pause();
        Logger.i("cost time: " + (System.currentTimeMillis() - begin));
    }

    private void supperSeekTo() {
        long begin = System.currentTimeMillis();
        super.seekTo(mWaitSeekMS);
        Logger.i("seekto ms: " + mWaitSeekMS + ", cost time: " + (System.currentTimeMillis() - begin));
    }

    private void doPrepareAsync() {
        Logger.i("prepareAsync start");
        try {
            prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // A failure to start preparing is reported to the caller's error listener with what
            // and extra both set to -1.
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(this, -1, -1);
            }
        }
    }

    public String getDataSource() {
        return mUri == null ? "" : mUri.toString();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnPreparingListener(OnPreparingListener listener) {
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public boolean init(Context context, Uri uri) {
        try {
            mUri = uri;
            setDataSource(context.getApplicationContext(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The flag is set only after the data source is accepted. When setDataSource throws, init
        // returns false before any listener is installed or preparation begins.
        mIsPreparing = true;

        setMediaPlayerListeners();
        doPrepareAsync();

        return true;
    }

    @Override
    public void seekTo(int msec) {
        // For example, seekTo(5000) during preparation stores 5000 and sets bit 0x4. The seek is
        // replayed once the player is prepared.
        mWaitSeekMS = msec;
        mWaitOperations |= kMaskWaitSeek;
        sendMessageToHandler();
    }

    @Override
    public void start() {
        mWaitOperations |= kMaskWaitStart;
        mWaitOperations &= (~kMaskWaitPause);
        sendMessageToHandler();
    }

    @Override
    public void pause() {
        // For example, calling start and then pause before preparation ends only cancels the
        // queued start, so nothing plays. A pause with no pending start queues a real pause.
        if ((mWaitOperations & kMaskWaitStart) == 0) {
            mWaitOperations |= kMaskWaitPause;
        } else {
            mWaitOperations &= (~kMaskWaitStart);
        }
        sendMessageToHandler();
    }

    @Override
    public void reset() {
        // Queued operations are discarded so they cannot replay after a later preparation.
        mIsPreparing = false;
        mWaitOperations = 0;
        long begin = System.currentTimeMillis();
        super.reset();
        Logger.i("cost time: " + (System.currentTimeMillis() - begin));
    }

    @Override
    public void release() {
        mIsPreparing = false;
        mWaitOperations = 0;
        // Unlike reset, release also drops the caller's listeners.
        mOnPreparedListener = null;
        mOnErrorListener = null;
        long begin = System.currentTimeMillis();
        super.release();
        Logger.i("cost time: " + (System.currentTimeMillis() - begin));
    }

    /**
     * This is true from a successful init until onPrepared, reset or release.
     */
    public boolean isPreparing() {
        return mIsPreparing;
    }
}
