/*
 * A MediaPlayer subclass that defers start, pause and seek until asynchronous preparation is done.
 * The public start, pause and seekTo overrides only set bits in a pending mask and post a message;
 * handleMessage applies the bits through the real MediaPlayer methods once mIsPreparing is false.
 * init sets the data source, installs internal prepared and error listeners that forward to the
 * caller's stored ones, and calls prepareAsync; the internal onPrepared clears the flag and posts
 * again so anything queued meanwhile runs. release and reset empty the mask, so a message still in
 * the queue then does nothing.
 */
package com.alvevel.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.obvalia.utils.LogEx;

public class ByMediaPlayer extends MediaPlayer {

    /**
     * Bits OR-ed into mWaitOperations; e.g. start() then seekTo(5000) before the handler runs
     * leaves 0x0001 | 0x0004 = 0x0005.
     */
    private static final int kMaskWaitStart = 0x0001;
    private static final int kMaskWaitPause = 0x0002;
    private static final int kMaskWaitSeek = 0x0004;

    /**
     * Pending operations as kMask bits, set by start, pause and seekTo, cleared one by one in
     * handleMessage or all at once by release and reset.
     */
    private volatile int mWaitOperations;
    /**
     * Only the latest position survives: two seekTo calls before the handler runs apply just the
     * second one.
     */
    private int mWaitSeekMS;
    /**
     * True from init until onPrepared, release or reset; while true the handler keeps all pending
     * bits.
     */
    private volatile boolean mIsPreparing;
    /**
     * Stored rather than passed to MediaPlayer, because the overridden setters only save them and
     * the internal listeners call them.
     */
    private OnPreparedListener mOnPreparedListener;
    private OnErrorListener mOnErrorListener;

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This message is dropped with its bits kept; the internal onPrepared posts another
            // message that applies them.
            if (mIsPreparing) {
                return;
            }

            // Seek runs before start and pause; start and pause are never both pending, since
            // start clears the pause bit and pause cancels a pending start instead of setting its
            // own bit.
            if ((mWaitOperations & kMaskWaitSeek) != 0) {
                mWaitOperations &= ~kMaskWaitSeek;
                ByMediaPlayer.super.seekTo(mWaitSeekMS);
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
    };

    /**
     * Returns false only if setDataSource throws, and then installs no listeners and does not
     * prepare; a failing prepareAsync still returns true and is reported through the error
     * listener.
     */
    public boolean init(Context context, Uri uri) {
        try {
            setDataSource(context.getApplicationContext(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Set before prepareAsync so that a start, pause or seek issued right after init is held
        // until onPrepared.
        mIsPreparing = true;
        setMediaPlayerListeners();
        doPrepareAsync();
        return true;
    }

    public boolean isPreparing() {
        return mIsPreparing;
    }

    /**
     * Request to set listener to on prepared. To support immediate operations.
     * @param listener listener to resolve this operator.
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // Can be set before or after init, because the internal listener reads this field only
        // when preparation finishes.
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        // Read by the internal error listener and by doPrepareAsync at the moment an error occurs.
        mOnErrorListener = listener;
    }

    /**
     * Uses the super setters, because this class's own overrides only store the caller's
     * listeners.
     */
    private void setMediaPlayerListeners() {
        super.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LogEx.i("onPrepared");
                mIsPreparing = false;
                // Only queues a message, so the pending operations run later in handleMessage and
                // not inside this callback.
                sendMessageToHandler();

                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
            }
        });

        super.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogEx.i("what: " + what + ", extra: " + extra);
                if (mOnErrorListener != null) {
                    // Returning false when no listener is set lets MediaPlayer go on to call its
                    // completion listener, as Android documents.
                    return mOnErrorListener.onError(mp, what, extra);
                }
                return false;
            }
        });
    }

    private void doPrepareAsync() {
        LogEx.i("prepareAsync start");
        try {
            prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (mOnErrorListener != null) {
                // The caller sees this player with what and extra both -1, and mIsPreparing stays
                // true, so pending operations stay held until release or reset.
                mOnErrorListener.onError(this, -1, -1);
            }
        }
    }

    /**
     * Calls the real MediaPlayer method and logs the time it took in milliseconds; the next two
     * helpers do the same.
     */
    private void supperStart() {
        long start = System.currentTimeMillis();
        super.start();
        LogEx.i("cost start time: " + (System.currentTimeMillis() - start));
    }

    private void supperPause() {
        long start = System.currentTimeMillis();
        super.pause();
        LogEx.i("cost pause time: " + (System.currentTimeMillis() - start));
    }

    private void supperSeekTo() {
        long seek = System.currentTimeMillis();
        super.seekTo(mWaitSeekMS);
        LogEx.i("seekto ms: " + mWaitSeekMS + ", cost seek time: " + (System.currentTimeMillis() - seek));
    }

    @Override
    public void start() {
        // Drops any pending pause; e.g. pause() then start() before the handler runs leaves only
        // 0x0001.
        mWaitOperations |= kMaskWaitStart;
        mWaitOperations &= (~kMaskWaitPause);
        sendMessageToHandler();
    }

    @Override
    public void pause() {
        // A pending start is cancelled instead: start() then pause() before the handler runs
        // leaves 0, so the player is never started.
        if ((mWaitOperations & kMaskWaitStart) == 0) {
            mWaitOperations |= kMaskWaitPause;
        } else {
            mWaitOperations &= ~kMaskWaitStart;
        }
        sendMessageToHandler();
    }

    @Override
    public void seekTo(int msec) {
        // Overwrites any earlier pending position before the bit is set.
        mWaitSeekMS = msec;
        mWaitOperations |= kMaskWaitSeek;
        sendMessageToHandler();
    }

    @Override
    public void release() {
        // Clearing the flag and the mask makes an already queued message find nothing to do.
        mIsPreparing = false;
        mWaitOperations = 0;
        mOnPreparedListener = null;
        mOnErrorListener = null;

        long start = System.currentTimeMillis();
        super.release();
        LogEx.i("cost re time: " + (System.currentTimeMillis() - start));
    }

    @Override
    public void reset() {
        // Listeners stay set here, unlike in release, so the player can go through init again.
        mIsPreparing = false;
        mWaitOperations = 0;
        long start = System.currentTimeMillis();
        super.reset();
        LogEx.i("cost time: " + (System.currentTimeMillis() - start));
    }

    private void sendMessageToHandler() {
        // handleMessage ignores the message code, so each post just triggers one pass over the
        // mask; extra posts find the bits already cleared.
        mHandler.sendEmptyMessage(0);
    }
}
