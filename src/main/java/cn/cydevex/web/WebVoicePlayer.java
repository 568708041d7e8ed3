/*
 * Plays one web-requested sound through a QueuedMediaPlayer, tracks its state as a
 * VoicePlayerStatus and reports each change to an optional listener. play discards any previous
 * player, builds a new one with prepared, completion and error callbacks, and moves to kPreparing;
 * the prepared callback then moves it to kPlaying. On completion the player either restarts the
 * source for a counted loop or stops. stop releases the player and returns to kIdle.
 */
package cn.cydevex.web;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import cn.cydevex.util.QueuedMediaPlayer;

public class WebVoicePlayer {

    private VoicePlayerStatus mVoicePlayerStatus;
    private QueuedMediaPlayer mPlayer;
    private WebBridge.VoiceStatusListener mOnStatusChangedListener;
    private boolean mHasComplete = false;
    private boolean mHasErr = false;
    /**
     * Plays finished so far in the current counted loop; reset by each call to play.
     */
    private int loopedCount = 0;

    public static final int LOOP_INFINITE = -1;
    public static final int LOOP_NO = 0;

    /**
     * Notifies the listener before storing the new status, and clears the completion and error
     * flags on every change.
     */
    private void setStatus(VoicePlayerStatus status) {
        if (null != mOnStatusChangedListener) {
            mOnStatusChangedListener.onStatusChanged(status);
        }

        mHasComplete = false;
        mHasErr = false;
        mVoicePlayerStatus = status;
    }

    public boolean hasComplete() {
        return mHasComplete;
    }

    public boolean hasErr() {
        return mHasErr;
    }

    public boolean isPlaying() {
        return VoicePlayerStatus.kPlaying == mVoicePlayerStatus;
    }

    public void pause() {
        if (null != mPlayer) {
            mPlayer.pause();
        }

        setStatus(VoicePlayerStatus.kPause);
    }


    /**
     * loopCount LOOP_INFINITE loops endlessly, any value up to 1 (LOOP_NO included) plays once,
     * and N above 1 plays N times in total.
     */
    public void play(final Context context, String url, int loopCount) {
        final String finalUri = VoicePlayer.adjustUrl(url);

        if (null != mPlayer) {
            mPlayer.release();
            mPlayer = null;
        }

        if (null == mPlayer) {
            mPlayer = new QueuedMediaPlayer();
            mPlayer.init(context.getApplicationContext(), Uri.parse(finalUri));


            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Only promotes to kPlaying if the status is still kPreparing, so a pause or
                    // stop made before preparation finishes is not overridden.
                    if (mVoicePlayerStatus == VoicePlayerStatus.kPreparing) {
                        setStatus(VoicePlayerStatus.kPlaying);
                    }
                }
            });

            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // With loopCount 3, the first completion makes loopedCount 1 and restarts, the
                    // second makes it 2 and restarts, and the third makes it 3 and stops, giving
                    // three plays.
                    if (loopCount > 0) {
                        loopedCount++;
                        if (loopedCount < loopCount) {
                            mPlayer.stop();
                            mPlayer.reset();
                            mPlayer.init(context, Uri.parse(finalUri));
                            mPlayer.start();
                        } else {
                            mHasComplete = true;
                            stop();
                        }
                    } else {
                        mHasComplete = true;
                        stop();
                    }
                }
            });


            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error handled; the player is then released and the
                    // status returns to kIdle.
                    mHasErr = true;
                    stop();
                    return true;
                }
            });
        }

        if (loopCount == LOOP_INFINITE) {
            mPlayer.setLooping(true);
        } else {
            mPlayer.setLooping(false);
        }
        mPlayer.start();
        loopedCount = 0;
        setStatus(VoicePlayerStatus.kPreparing);
    }

    public void setOnStatusChangedListener(WebBridge.VoiceStatusListener listener) {
        mOnStatusChangedListener = listener;
    }

    public void start() {
        if (null != mPlayer) {
            mPlayer.start();
        }

        setStatus(VoicePlayerStatus.kPlaying);
    }

    public VoicePlayerStatus status() {
        return mVoicePlayerStatus;
    }

    public void stop() {
        if (null != mPlayer) {
            mPlayer.release();
            mPlayer = null;
        }

        setStatus(VoicePlayerStatus.kIdle);
    }
}
