/*
 * Plays one audio URI at a time through an XCMediaPlayer and reports each change of its
 * VoicePlayerStatus to a listener. play discards any previous player, builds a new one with
 * prepare, completion and error callbacks, starts it and marks it preparing. On completion the
 * player either restarts for the next loop or ends in stop, and an error also ends in stop.
 * hasComplete and hasErr tell a listener why playback went idle.
 */
package cn.cydevex.web;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import cn.cydevex.util.XCMediaPlayer;

public class DependentVoicePlayer {
    public static final int LOOP_NO = 0;
    public static final int LOOP_INFINITE = -1;

    private XCMediaPlayer mPlayer;
    private boolean mHasComplete = false;
    private boolean mHasErr = false;
    private VoicePlayerStatus mVoicePlayerStatus;

    private WebBridge.VoiceStatusListener mOnStatusChangedListener;
    private int loopedCount = 0;

    /**
     * The listener is notified before the flags are cleared, so inside an onStatusChanged callback
     * hasComplete and hasErr still show why the player stopped. After the callback returns, both
     * read false.
     */
    private void setStatus(VoicePlayerStatus status) {
        if(mOnStatusChangedListener != null){
            mOnStatusChangedListener.onStatusChanged(status);
        }
        mHasComplete = false;
        mHasErr = false;
        mVoicePlayerStatus = status;
    }

    /**
     * 播放网络语音文件
     *
     */
    public void play(final Context context,String mediaUri, final int loopCount) {
        final String finalUri = VoicePlayer.adjustUrl(mediaUri);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mPlayer == null) {
            mPlayer = new XCMediaPlayer();
            mPlayer.init(context.getApplicationContext(), Uri.parse(finalUri));
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Promotes only a player that is still preparing, so a pause or stop made
                    // before preparation finished is not overwritten.
                    if (mVoicePlayerStatus == VoicePlayerStatus.kPreparing) {
                        setStatus(VoicePlayerStatus.kPlaying);
                    }
                }
            });

            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Counts finished plays when loopCount is positive: with 3, the first and
                    // second completions restart playback and the third marks completion and
                    // stops. LOOP_NO, LOOP_INFINITE and any other non-positive value end at the
                    // first completion reported here.
                    if (loopCount > DependentVoicePlayer.LOOP_NO) {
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
                    mHasErr = true;
                    stop();
                    // Returning true marks the error as handled, so MediaPlayer does not also
                    // invoke the completion listener.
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
        // Reset after start so that counts from an earlier play call do not cut this one short.
        loopedCount = 0;
        setStatus(VoicePlayerStatus.kPreparing);
    }

    public void setOnStatusChangedListener(WebBridge.VoiceStatusListener onStatusChangedListener) {
        mOnStatusChangedListener = onStatusChangedListener;
    }

    public boolean hasErr(){
        return mHasErr;
    }

    public boolean hasComplete() {
        return mHasComplete;
    }


    public boolean isPlaying() {
        return mVoicePlayerStatus == VoicePlayerStatus.kPlaying;
    }

    public void stop(){
        if(mPlayer != null){
            mPlayer.release();
            mPlayer = null;
        }
        setStatus(VoicePlayerStatus.kIdle);
    }

    public void pause(){
        if(mPlayer != null){
            mPlayer.pause();
        }
        setStatus(VoicePlayerStatus.kPause);
    }

    public void start(){
        if(mPlayer != null){
            mPlayer.start();
        }
        setStatus(VoicePlayerStatus.kPlaying);
    }

    public VoicePlayerStatus status(){
        return mVoicePlayerStatus;
    }
}
