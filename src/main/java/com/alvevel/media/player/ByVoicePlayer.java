/*
 * Plays one sound at a time on a lazily created ByMediaPlayer, tracks a PlayStatus code and
 * reports completion or errors to an OnSoundPlayListener, tagged with this instance's channel
 * number. playSound stops and resets any current sound, sends the path through VideoCacheFactory's
 * proxy URL, calls init, and queues a start that ByMediaPlayer applies once prepared; the prepared
 * callback moves the status to PLAYING. The constructor requests audio focus with this object as
 * the listener. On a focus loss the status is saved and playback paused; on a later gain the saved
 * status decides whether to replay the stored path or resume. Tip id and priority are stored for
 * callers and not read here.
 */
package com.alvevel.media.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.cydevex.player.VideoCacheFactory;

import com.obvalia.utils.ContextUtil;

public class ByVoicePlayer
        implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "tag5";

    /**
     * Passed to every OnSoundPlayListener callback so the receiver can tell which player reported.
     */
    private int mChanel;

    /**
     * One of the PlayStatus codes; starts at 0, which is IDLEl.
     */
    private int mStatus;

    public int getChanel() {
        return mChanel;
    }

    public void setChanel(int chanel) {
        this.mChanel = chanel;
    }

    public int getStatus() {
        return mStatus;
    }

    private void setStatus(int status) {
        this.mStatus = status;
    }

    /**
     * Focus is requested once, at construction, not on each play; the result is ignored, and no
     * request is made if the service is null.
     */
    public ByVoicePlayer(int chanel) {
        AudioManager audioManager = (AudioManager)
                ContextUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        setChanel(chanel);
    }

    private long mTipId;
    private int mTipPriority;

    public long getTipId() {
        return mTipId;
    }

    public int getTipPriority() {
        return mTipPriority;
    }

    public void setTipId(long tipId) {
        this.mTipId = tipId;
    }

    public void setTipPriority(int tipPriority) {
        this.mTipPriority = tipPriority;
    }

    private OnSoundPlayListener mSoundPlayListener;
    /**
     * Created on the first playSound and reused for later sounds, being stopped and reset between
     * them.
     */
    private ByMediaPlayer mPlayer;

    /**
     * The completion listener goes straight to MediaPlayer, while the error listener is stored by
     * ByMediaPlayer and called from its internal listener.
     */
    private void createPlayerIfNeed() {
        if (mPlayer == null) {
            mPlayer = new ByMediaPlayer();
            mPlayer.setOnCompletionListener(mOnCompletetionListener);
            mPlayer.setOnErrorListener(mOnErrorListener);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    public void playRawSound(Context context, int id, OnSoundPlayListener listener) {
        // Resource path for the com.alvevel.reading package, the same prefix as MediaConstant.RESPRE.
        String path = "android.resource://com.alvevel.reading/" + id;
        playSound(context, path, listener);
    }

    //truly play
    public void playSound(Context context, String path, final OnSoundPlayListener listener) {
        // Saved before validation; a focus gain later replays mPath with this listener.
        mSoundPlayListener = listener;
        mPath = path;
        // Reports an error and returns without touching the player or the status.
        if (TextUtils.isEmpty(path) || context == null) {
            if (mSoundPlayListener != null) {
                mSoundPlayListener.onSoundPlayError(mChanel);
            }
            return;
        }

        // Stopping a previous sound also sets the status to IDLEl before the new one is loaded.
        if (mPlayer == null) {
            createPlayerIfNeed();
        } else {
            stopPlaySound();
        }

        try {
            // Only the local copy is rewritten; mPath keeps the original, so a replay on focus
            // gain goes through the proxy again.
            path = VideoCacheFactory.getProxyUrl(path);
            // On failure the status is not moved to PREPARING.
            if (!mPlayer.init(context, Uri.parse(path))) {
                if (mSoundPlayListener != null) {
                    mSoundPlayListener.onSoundPlayError(mChanel);
                }
                return;
            }
            setStatus(PlayStatus.PREPARING);
            // Takes effect even though init already ran, because ByMediaPlayer reads this listener
            // only when preparation finishes.
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Log.i(TAG, "onPrepared   by");
                    setStatus(PlayStatus.PLAYING);
                }
            });
            // Only queued; ByMediaPlayer applies it in its handler after preparation.
            mPlayer.start();
        } catch (Exception e) {
            if (mSoundPlayListener != null) {
                mSoundPlayListener.onSoundPlayError(mChanel);
            }
        }
    }

    private String mPath;
    /**
     * Status at the last focus loss; it starts at 0 (IDLEl), so a gain with no earlier loss does
     * nothing.
     */
    private int mSaveState;

    public void pausePlay() {
        // While the sound is still preparing, isPlaying is false, so the status stays PREPARING
        // and a later focus gain replays from the start.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            setStatus(PlayStatus.PAUSE);
        }
    }

    public void resumePlay() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            // The status becomes PLAYING at once, although ByMediaPlayer applies the start later
            // in its handler.
            mPlayer.start();
            setStatus(PlayStatus.PLAYING);
        }
    }

    public void stopPlaySound() {
        try {
            if (mPlayer != null) {
                // An IllegalStateException from stop is logged and the reset still runs.
                try {
                    mPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mPlayer.reset();
            }
            // Runs even when no player exists yet; the outer catch covers an IllegalStateException
            // from reset.
            setStatus(PlayStatus.IDLEl);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void seekToPlay(int msec) {
        if (mPlayer != null) {
            // Goes through ByMediaPlayer's queued seek, so it is applied only after preparation.
            mPlayer.seekTo(msec);
        }
    }

    public MediaPlayer getMediaPlayer() {
        // Null before the first playSound; start, pause and seekTo called on it are queued by
        // ByMediaPlayer.
        return mPlayer;
    }

    private MediaPlayer.OnCompletionListener mOnCompletetionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            Log.i(TAG, "onCompletion");
            // Also reached after an error, because the error listener below returns false.
            setStatus(PlayStatus.IDLEl);
            if (mSoundPlayListener != null) {
                mSoundPlayListener.onSoundPlayComplete(mChanel);
            }
        }
    };

    private MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (mSoundPlayListener != null) {
                mSoundPlayListener.onSoundPlayError(mChanel);
            }
            // Returning false makes MediaPlayer call the completion listener as well, so the
            // listener may get an error and then a completion.
            return false;
        }
    };

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.i(TAG, "focusChange   " + focusChange);
        // E.g. a loss while PLAYING saves 2 and pauses, and the gain resumes; a loss while
        // PREPARING saves 1, and the gain calls playSound again. Other focus codes are ignored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:  //低音量
                Log.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK   " + focusChange);
                mSaveState = mStatus;
                pausePlay();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:   //失去焦点
                Log.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT   " + focusChange);
                mSaveState = mStatus;
                pausePlay();
                break;
            case AudioManager.AUDIOFOCUS_LOSS: //焦点被其他所占
                Log.i(TAG, "AUDIOFOCUS_LOSS   " + focusChange);
                mSaveState = mStatus;
                pausePlay();
                break;
            case AudioManager.AUDIOFOCUS_GAIN:   //得到焦点
                Log.i(TAG, "AUDIOFOCUS_GAIN   " + focusChange);
                // An empty path, such as after a rejected playSound, skips both actions.
                if (!TextUtils.isEmpty(mPath)) {
                    if (mSaveState == PlayStatus.PREPARING) {
                        playSound(ContextUtil.getContext(), mPath, mSoundPlayListener);
                    } else if (mSaveState == PlayStatus.PLAYING) {
                        resumePlay();
                    }
                }
                break;
        }
    }
}
