/*
 * Base class for BaseMediaPlayer implementations that stores listener references and gives
 * subclasses final notify methods to fire them, leaving playback, state queries and data-source
 * loading abstract. A subclass calls notifyOnPrepared, notifyOnCompletion,
 * notifyOnVideoSizeChanged, notifyOnError and notifyOnInfo as events happen. Each of these checks
 * for a registered listener and does nothing, or returns false, when none is set. The buffering,
 * seek-complete and timed-text setters and notify methods have empty bodies, so those three
 * listener fields are never assigned or read. setDataSource with an IMediaDataSource throws
 * UnsupportedOperationException unless a subclass overrides it.
 */
package com.alvevel.media.ijkplayer;

import android.annotation.TargetApi;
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

abstract public class BaseMediaPlayer2 implements BaseMediaPlayer {
    /**
     * Each listener field is null until its setter runs and is read only by its matching notify
     * method.
     */
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnTimedTextListener mOnTimedTextListener;

    /**
     * Passes this player as the event source, so the listener can query or control the same
     * instance.
     */
    protected final void notifyOnPrepared() {
        if (mOnPreparedListener != null)
            mOnPreparedListener.onPrepared(this);
    }

    protected final void notifyOnCompletion() {
        if (mOnCompletionListener != null)
            mOnCompletionListener.onCompletion(this);
    }

    protected final void notifyOnBufferingUpdate(int percent) {
    }

    protected final void notifyOnSeekComplete() {
    }

    /**
     * Forwards width, height, sarNum and sarDen unchanged with this player as the source; nothing
     * is called when no listener is set.
     */
    protected final void notifyOnVideoSizeChanged(int width, int height,
                                                  int sarNum, int sarDen) {
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height,
                    sarNum, sarDen);
        }
    }

    /**
     * Returns the listener's boolean result to the subclass; with no listener registered the
     * result is false.
     */
    protected final boolean notifyOnError(int what, int extra) {
        if (mOnErrorListener != null) {
            return mOnErrorListener.onError(this, what, extra);
        }
        return false;
    }

    /**
     * Same contract as notifyOnError: the listener's result, or false when none is set.
     */
    protected final boolean notifyOnInfo(int what, int extra) {
        if (mOnInfoListener != null) {
            return mOnInfoListener.onInfo(this, what, extra);
        }
        return false;
    }

    protected final void notifyOnTimedText(TimedText text) {
    }

    /**
     * Clears the five listeners that can be assigned, so the player stops calling them and no
     * longer holds references to them; the buffering, seek and timed-text fields are already null
     * because nothing assigns them.
     */
    public void resetListeners() {
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnVideoSizeChangedListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
    }

    /**
     * Declared final so that subclasses cannot replace the field assignment that notifyOnPrepared
     * depends on.
     */
    @Override
    public final void setOnPreparedListener(BaseMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public final void setOnCompletionListener(BaseMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    /**
     * Ignores the listener, so the buffering field stays null and buffering updates reach no one.
     */
    @Override
    public final void setOnBufferingUpdateListener(BaseMediaPlayer.OnBufferingUpdateListener listener) {
    }

    @Override
    public final void setOnSeekCompleteListener(BaseMediaPlayer.OnSeekCompleteListener listener) {
    }

    @Override
    public final void setOnVideoSizeChangedListener(BaseMediaPlayer.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public final void setOnErrorListener(BaseMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public final void setOnInfoListener(BaseMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /**
     * Ignores the listener, like the buffering and seek-complete setters above.
     */
    @Override
    public final void setOnTimedTextListener(BaseMediaPlayer.OnTimedTextListener listener) {
    }

    /**
     * Subclasses that support a custom IMediaDataSource must override this method, because the
     * default throws.
     */
    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        throw new UnsupportedOperationException();
    }

    /**
     * The abstract re-declarations from here to the end leave all playback, state and
     * configuration behaviour to each concrete player.
     */
    @Override
    public abstract int getAudioSessionId();

    @Override
    public abstract long getCurrentPosition();

    @Override
    public abstract String getDataSource();

    @Override
    public abstract long getDuration();

    @Override
    public abstract MediaInfo getMediaInfo();

    @Override
    public abstract TrackInfo[] getTrackInfo();

    @Override
    public abstract int getVideoHeight();

    @Override
    public abstract int getVideoSarDen();

    @Override
    public abstract int getVideoSarNum();

    @Override
    public abstract int getVideoWidth();

    @Override
    public abstract boolean isLooping();

    @Override
    @Deprecated
    public abstract boolean isPlayable();

    @Override
    public abstract boolean isPlaying();

    @Override
    public abstract void pause() throws IllegalStateException;

    @Override
    public abstract void prepare() throws IllegalStateException, IOException;

    @Override
    public abstract void prepareAsync() throws IllegalStateException;

    @Override
    public abstract void release();

    @Override
    public abstract void reset();

    /**
     * msec is a position in milliseconds, matching the units of getCurrentPosition and
     * getDuration.
     */
    @Override
    public abstract void seekTo(long msec) throws IllegalStateException;

    @Override
    public abstract void setAudioStreamType(int streamType);

    @Override
    public abstract void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException,
            SecurityException, IllegalStateException;

    @Override
    @TargetApi(14)
    public abstract void setDataSource(Context context, Uri uri, Map headers) throws IOException,
            IllegalArgumentException, SecurityException, IllegalStateException;

    @Override
    public abstract void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException,
            IllegalStateException;

    @Override
    public abstract void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException,
            IllegalStateException;

    @Override
    public abstract void setDisplay(SurfaceHolder holder);

    @Override
    @Deprecated
    public abstract void setKeepInBackground(boolean keepInBackground);

    @Override
    @Deprecated
    public abstract void setLogEnabled(boolean enable);

    @Override
    public abstract void setLooping(boolean looping);

    @Override
    public abstract void setScreenOnWhilePlaying(boolean screenOn);

    @Override
    public abstract void setSpeed(float speed);

    @Override
    public abstract void setSubTitle(String path, SubtitleView subtitleView);

    @Override
    public abstract void setSurface(Surface surface);

    @Override
    public abstract void setVolume(float leftVolume, float rightVolume);

    @Override
    @Deprecated
    public abstract void setWakeMode(Context context, int mode);

    @Override
    public abstract void start() throws IllegalStateException;

    /**
     * Declared to throw IllegalStateException, as start and pause are, when called in a state that
     * does not allow it.
     */
    @Override
    public abstract void stop() throws IllegalStateException;
}
