/*
 * Declares the full player contract. A caller chooses one data source, prepares it, then drives
 * start, pause, seekTo, stop, reset and release, while listeners registered beforehand report what
 * the player does. Calls declared with IllegalStateException may reject a call made in the wrong
 * state, and prepare and setDataSource may also fail with IOException.
 */
package com.alvevel.media.ijkplayer;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.media3.ui.SubtitleView;

import com.alvevel.media.ijkplayer.misc.IMediaDataSource;
import com.alvevel.media.ijkplayer.misc.TrackInfo;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * A media player: data source, prepare, playback control and one listener per event.
 */
public interface BaseMediaPlayer {
    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnTimedTextListener(OnTimedTextListener listener);

    /**
     * Takes media bytes from an app-supplied source instead of a location; the overloads further
     * down take a uri, a uri with request headers, a file descriptor or a path string.
     */
    void setDataSource(IMediaDataSource mediaDataSource);

    int getAudioSessionId();

    long getCurrentPosition();

    String getDataSource();

    long getDuration();

    MediaInfo getMediaInfo();

    TrackInfo[] getTrackInfo();

    int getVideoHeight();

    /**
     * With getVideoSarNum, gives the two parts of the ratio that onVideoSizeChanged passes as
     * sarNum and sarDen next to width and height.
     */
    int getVideoSarDen();

    int getVideoSarNum();

    int getVideoWidth();

    boolean isLooping();

    /**
     * Deprecated like setKeepInBackground, setLogEnabled and setWakeMode, so the compiler warns
     * any caller that still uses it.
     */
    @Deprecated
    boolean isPlayable();

    boolean isPlaying();

    void pause() throws IllegalStateException;

    /**
     * Declares IOException, unlike prepareAsync, which only reports state errors and signals
     * readiness later through OnPreparedListener.
     */
    void prepare() throws IllegalStateException, IOException;

    void prepareAsync() throws IllegalStateException;

    void release();

    void reset();

    /**
     * The position is given in milliseconds, as a long.
     */
    void seekTo(long msec) throws IllegalStateException;

    void setAudioStreamType(int streamType);

    void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException,
            SecurityException, IllegalStateException;

    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException,
            IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException,
            IllegalStateException;

    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException,
            IllegalStateException;

    void setDisplay(SurfaceHolder holder);

    @Deprecated
    void setKeepInBackground(boolean keepInBackground);

    @Deprecated
    void setLogEnabled(boolean enable);

    void setLooping(boolean looping);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setSpeed(float speed);

    /**
     * Pairs a subtitle file path with the SubtitleView meant to display its cues.
     */
    void setSubTitle(String path, SubtitleView subtitleView);

    void setSurface(Surface surface);

    /**
     * Takes separate left and right gains; an implementation with a single volume has to merge
     * them into one value.
     */
    void setVolume(float leftVolume, float rightVolume);

    @Deprecated
    void setWakeMode(Context context, int mode);

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    interface OnPreparedListener {
        void onPrepared(BaseMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(BaseMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        /**
         * percent reports buffering progress as a percentage.
         */
        void onBufferingUpdate(BaseMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(BaseMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(BaseMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        /**
         * onError and onInfo hand a boolean back to the player; what the player does with that
         * answer is left to each implementation.
         */
        boolean onError(BaseMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(BaseMediaPlayer mp, int what, int extra);
    }

    interface OnTimedTextListener {
        void onTimedText(BaseMediaPlayer mp, TimedText text);
    }
}
