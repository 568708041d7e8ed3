/*
 * Adapts SurfaceMediaPlayer to IMediaPlayer. Each IMediaPlayer listener is wrapped in a
 * BaseMediaPlayer listener that forwards the same arguments but names this object as the source. A
 * null listener is passed on as null rather than wrapped. Seek completion is handled differently:
 * its listener is stored here and called from the onSeekDone hook after the base class has sent
 * its own notification.
 */
package com.alvevel.media.ijkplayer;

import android.content.Context;

/**
 * The ExoPlayer-backed player seen as an IMediaPlayer; each IMediaPlayer listener hears this
 * player.
 */
public class IjkExoMediaPlayer extends SurfaceMediaPlayer implements IMediaPlayer {
    /**
     * Held here instead of wrapped, because SurfaceMediaPlayer calls onSeekDone whenever a seek
     * lands; null means nobody is told.
     */
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

    public IjkExoMediaPlayer(Context context) {
        super(context);
    }

    @Override
    public void setOnPreparedListener(final IMediaPlayer.OnPreparedListener listener) {
        // Passes null on rather than wrapping it, since a wrapper around null would throw on the
        // first callback.
        setOnPreparedListener(listener == null ? null : new BaseMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(BaseMediaPlayer mp) {
                // IjkExoMediaPlayer.this rather than mp, so the listener receives the IMediaPlayer
                // view of the same object.
                listener.onPrepared(IjkExoMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnCompletionListener(final IMediaPlayer.OnCompletionListener listener) {
        setOnCompletionListener(listener == null ? null : new BaseMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(BaseMediaPlayer mp) {
                listener.onCompletion(IjkExoMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    protected void onSeekDone() {
        // super runs first, so a seek listener set through BaseMediaPlayer hears the seek before
        // the IMediaPlayer one.
        super.onSeekDone();
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(this);
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(final IMediaPlayer.OnVideoSizeChangedListener listener) {
        setOnVideoSizeChangedListener(listener == null ? null : new BaseMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(BaseMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                listener.onVideoSizeChanged(IjkExoMediaPlayer.this, width, height, sarNum, sarDen);
            }
        });
    }

    @Override
    public void setOnErrorListener(final IMediaPlayer.OnErrorListener listener) {
        setOnErrorListener(listener == null ? null : new BaseMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(BaseMediaPlayer mp, int what, int extra) {
                // The IMediaPlayer listener's return value goes back to the player unchanged;
                // onInfo below works the same way.
                return listener.onError(IjkExoMediaPlayer.this, what, extra);
            }
        });
    }

    @Override
    public void setOnInfoListener(final IMediaPlayer.OnInfoListener listener) {
        setOnInfoListener(listener == null ? null : new BaseMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(BaseMediaPlayer mp, int what, int extra) {
                return listener.onInfo(IjkExoMediaPlayer.this, what, extra);
            }
        });
    }
}
