/*
 * Maps the BaseMediaPlayer calls onto one ExoPlayer built in the constructor and turns ExoPlayer's
 * Player.Listener callbacks into the base class's notifyOn events. mPrepared makes onPrepared fire
 * once per prepare: prepareAsync, stop and reset clear it, and the first STATE_READY sets it.
 * Video size is cached from size callbacks and zeroed on reset. The keep-screen-on flag of the
 * SurfaceHolder is recomputed whenever playback state, playing state, the holder or the setting
 * changes. Subtitles are attached as a side-loaded SubRip track when setDataSource runs, and their
 * cues go to the SubtitleView.
 */
package com.alvevel.media.ijkplayer;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.SubtitleView;

import com.alvevel.media.ijkplayer.misc.TrackInfo;

import java.io.FileDescriptor;
import java.util.Collections;
import java.util.Map;

/**
 * BaseMediaPlayer on ExoPlayer. Output goes to a surface, a SurfaceHolder, a TextureView or a
 * SurfaceView; an optional subtitle file is shown in a SubtitleView. Create and call it on the
 * main thread.
 */
public class SurfaceMediaPlayer extends BaseMediaPlayer2 {
    /** Info code sent once the first video frame is drawn. */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    /**
     * The application context, so the player holds no Activity; setDataSource(String) also uses
     * it.
     */
    private final Context mContext;
    private final ExoPlayer mPlayer;
    /**
     * The uri string returned by getDataSource; it is null before a source is set and after reset.
     */
    private String mDataSource;
    /**
     * Read only while setDataSource builds the MediaItem, so a later setSubTitle call affects only
     * the next source.
     */
    private String mSubTitlePath;
    private SubtitleView mSubtitleView;
    /**
     * Remembered only so clearTextureView can detach the same view.
     */
    private TextureView mTextureView;
    /**
     * updateScreenOn acts only on a holder passed to setDisplay.
     */
    private SurfaceHolder mSurfaceHolder;
    private boolean mScreenOnWhilePlaying;
    /**
     * Stops onPrepared from firing again on later READY states. For example, a seek goes READY,
     * then BUFFERING, then READY, and only the first READY counts.
     */
    private boolean mPrepared;
    /**
     * The last size ExoPlayer reported; it is 0 until the first size callback and after reset.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    public SurfaceMediaPlayer(Context context) {
        mContext = context.getApplicationContext();
        mPlayer = new ExoPlayer.Builder(mContext).build();
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY && !mPrepared) {
                    mPrepared = true;
                    notifyOnPrepared();
                } else if (state == Player.STATE_ENDED) {
                    notifyOnCompletion();
                }
                // Runs for every state, since entering or leaving READY or ENDED can change
                // whether playback is running.
                updateScreenOn();
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                updateScreenOn();
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Every failure becomes what 1 with the ExoPlayer error code as extra.
                notifyOnError(1, error.errorCode);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                mVideoWidth = videoSize.width;
                mVideoHeight = videoSize.height;
                // The ratio parts come from getVideoSarNum and getVideoSarDen, which both return 1
                // here, so listeners always receive 1:1.
                notifyOnVideoSizeChanged(videoSize.width, videoSize.height, getVideoSarNum(), getVideoSarDen());
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition,
                                                int reason) {
                // Only jumps caused by a seek count; automatic transitions, such as a loop
                // restarting, are not reported as seeks.
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    onSeekDone();
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                notifyOnInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }

            @Override
            public void onCues(CueGroup cueGroup) {
                // Cues arrive for whichever text track ExoPlayer selected; with no SubtitleView
                // set they are dropped.
                if (mSubtitleView != null) {
                    mSubtitleView.setCues(cueGroup.cues);
                }
            }
        });
    }

    public void setTextureView(TextureView textureView) {
        mTextureView = textureView;
        // The view is kept so clearTextureView can clear it; ExoPlayer ignores a clear for a view
        // it is not using.
        mPlayer.setVideoTextureView(textureView);
    }

    public void clearTextureView() {
        // Does nothing when no texture view was set through setTextureView.
        if (mTextureView != null) {
            mPlayer.clearVideoTextureView(mTextureView);
            mTextureView = null;
        }
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        mPlayer.setVideoSurfaceView(surfaceView);
    }

    /**
     * The subtitle file (SRT) is attached to the next data source that is set.
     */
    @Override
    public void setSubTitle(String path, SubtitleView subtitleView) {
        mSubTitlePath = path;
        mSubtitleView = subtitleView;
    }

    @Override
    public int getAudioSessionId() {
        return mPlayer.getAudioSessionId();
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    /**
     * 0 while the duration is not known yet.
     */
    @Override
    public long getDuration() {
        long duration = mPlayer.getDuration();
        // C.TIME_UNSET is a negative sentinel that would otherwise reach callers doing progress
        // math.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public MediaInfo getMediaInfo() {
        // Returns a new, field-less MediaInfo on every call.
        return new MediaInfo();
    }

    @Override
    public TrackInfo[] getTrackInfo() {
        // Always returns an empty array, so no tracks are listed.
        return new TrackInfo[0];
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public boolean isLooping() {
        // Looping maps to REPEAT_MODE_ONE only; REPEAT_MODE_ALL, which setLooping never sets,
        // reads as not looping.
        return mPlayer.getRepeatMode() == Player.REPEAT_MODE_ONE;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    /**
     * Preparing runs in the background either way; the prepared listener hears when it is done.
     */
    @Override
    public void prepare() {
        // No IOException can come from here; source errors show up later through onPlayerError.
        prepareAsync();
    }

    @Override
    public void prepareAsync() {
        // Cleared before preparing, so the next STATE_READY counts again, for example after stop()
        // followed by prepareAsync().
        mPrepared = false;
        mPlayer.prepare();
    }

    @Override
    public void release() {
        // Listeners are reset before ExoPlayer is released. The instance cannot be used
        // afterwards, because mPlayer is final and never rebuilt.
        resetListeners();
        mPlayer.release();
    }

    @Override
    public void reset() {
        // stop plus clearMediaItems leaves ExoPlayer idle with no media, ready for a new
        // setDataSource and prepare; the cached fields are cleared to match.
        mPlayer.stop();
        mPlayer.clearMediaItems();
        mPrepared = false;
        mDataSource = null;
        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    @Override
    public void seekTo(long msec) {
        // ExoPlayer seeks asynchronously; the end is reported through onPositionDiscontinuity with
        // a seek reason, which calls onSeekDone.
        mPlayer.seekTo(msec);
    }

    /**
     * Accepted and ignored; the stream type changes nothing in ExoPlayer's audio setup.
     */
    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        // An empty header map lets both overloads share one path.
        setDataSource(context, uri, Collections.<String, String>emptyMap());
    }

    /**
     * The headers are not sent; the uri is played as it is.
     */
    @Override
    public void setDataSource(Context context, Uri uri, Map headers) {
        // The MediaItem below replaces whatever was set before; nothing plays until prepare and
        // start.
        mDataSource = uri.toString();
        MediaItem.Builder builder = new MediaItem.Builder().setUri(uri);
        if (mSubTitlePath != null) {
            // The SubRip track is flagged as default so ExoPlayer selects it and its cues reach
            // onCues.
            builder.setSubtitleConfigurations(Collections.singletonList(
                    new MediaItem.SubtitleConfiguration.Builder(Uri.parse(mSubTitlePath))
                            .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                            .build()));
        }
        mPlayer.setMediaItem(builder.build());
    }

    /**
     * File descriptors can't be played here; pass a path or uri instead.
     */
    @Override
    public void setDataSource(FileDescriptor fd) {
        throw new IllegalArgumentException("file descriptor sources are not supported");
    }

    @Override
    public void setDataSource(String path) {
        // Parsed with Uri.parse, so a url string or a path both work, using the application
        // context kept at construction.
        setDataSource(mContext, Uri.parse(path));
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        mPlayer.setVideoSurfaceHolder(holder);
        // Recomputed at once so the new holder gets the current keep-screen-on state.
        updateScreenOn();
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public void setLogEnabled(boolean enable) {
    }

    @Override
    public void setLooping(boolean looping) {
        mPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mScreenOnWhilePlaying = screenOn;
        updateScreenOn();
    }

    @Override
    public void setSpeed(float speed) {
        // Changes speed only; the single-argument PlaybackParameters constructor leaves pitch at
        // 1.
        mPlayer.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public void setSurface(Surface surface) {
        mPlayer.setVideoSurface(surface);
    }

    /**
     * Both channels get the louder of the two values; the player has a single volume.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // For example, setVolume(0.2f, 0.8f) sets ExoPlayer's volume to 0.8.
        mPlayer.setVolume(Math.max(leftVolume, rightVolume));
    }

    @Override
    public void setWakeMode(Context context, int mode) {
    }

    @Override
    public void start() {
        // play() only asks for playback; before preparing has finished, playback begins once the
        // player is ready.
        mPlayer.play();
    }

    @Override
    public void stop() {
        mPlayer.stop();
        // Cleared so the next prepare reports onPrepared again.
        mPrepared = false;
    }

    /**
     * Hook for subclasses; IjkExoMediaPlayer overrides it to call its own listener after this
     * notification.
     */
    protected void onSeekDone() {
        notifyOnSeekComplete();
    }

    private void updateScreenOn() {
        if (mSurfaceHolder != null) {
            // The screen stays on only while the setting is on and ExoPlayer is actually playing,
            // so a pause or a buffering stall lets it turn off.
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mPlayer.isPlaying());
        }
    }
}
