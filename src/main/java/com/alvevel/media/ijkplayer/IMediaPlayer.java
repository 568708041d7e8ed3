/*
 * A narrower player contract than BaseMediaPlayer. It drops the buffering and timed text
 * listeners, track and media info, speed and subtitles, and accepts a data source only as a
 * Context and Uri. Every callback names an IMediaPlayer, so a class implementing both contracts
 * has to wrap listeners, which IjkExoMediaPlayer does.
 */
package com.alvevel.media.ijkplayer;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * A media player as the video views drive it: data source, prepare, playback control and one
 * listener per event.
 */
public interface IMediaPlayer {
    /**
     * SurfaceMediaPlayer passes 1, this same value, as what for every playback error, with the
     * ExoPlayer error code as extra.
     */
    int MEDIA_ERROR_UNKNOWN = 1;

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException,
            SecurityException, IllegalStateException;

    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    void prepare() throws IllegalStateException, IOException;

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void reset();

    void release();

    void seekTo(long msec) throws IllegalStateException;

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    boolean isLooping();

    void setLooping(boolean looping);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setVolume(float leftVolume, float rightVolume);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        /**
         * sarNum and sarDen are the two parts of a ratio sent along with the frame width and
         * height.
         */
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        /**
         * onError and onInfo return a boolean back to the player, as in BaseMediaPlayer.
         */
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
