/*
 * Plays short sound resources through one shared SoundPool and reads the music stream volume from
 * the system AudioManager. The first play of a resource loads it and parks a callback under the
 * returned sample id. The pool's single load listener hands the finished load to that callback,
 * which starts playback and reports the stream id. Later plays of the same resource reuse the
 * cached sample id and start at once. The stream ids handed to StreamIdGet are what pause, resume
 * and stopSound expect.
 */
package cn.cydevex.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseArray;
import android.util.SparseIntArray;

public class PlaySoundUtil {
    /**
     * Maps a resource id to the sample id returned by SoundPool.load, with -1 as the "not loaded"
     * default; entries are only added, so each resource is loaded once per process.
     */
    private static final SparseIntArray mAudioEffectIds = new SparseIntArray();
    private static SoundPool sSoundPool;
    /**
     * Plays waiting for their sample to finish loading, keyed by sample id; each entry is removed
     * before it runs, so it fires at most once.
     */
    private static final SparseArray<SoundPool.OnLoadCompleteListener> sPendingPlays = new SparseArray<>();

    /**
     * Receives the stream id of a started play; SoundPool gives 0 when a play fails.
     */
    public interface StreamIdGet {
        void onStreamIdGot(int streamId);
    }

    /**
     * Builds the pool on the first call, allowing up to 5 simultaneous streams with music content
     * type, and returns that same instance afterwards.
     */
    private static SoundPool getSoundPool() {
        if (null != sSoundPool) {
            return sSoundPool;
        }
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        sSoundPool = new SoundPool.Builder()
                .setMaxStreams(5)
                .setAudioAttributes(attributes)
                .build();
        // One listener serves the whole pool, so it dispatches to the pending play registered for
        // the loaded sampleId and ignores loads that have none.
        sSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                SoundPool.OnLoadCompleteListener pending = sPendingPlays.get(sampleId);
                sPendingPlays.remove(sampleId);
                if (null != pending) {
                    pending.onLoadComplete(soundPool, sampleId, status);
                }
            }
        });
        return sSoundPool;
    }

    /**
     * Plays once (loop 0) with no stream id callback.
     */
    public static void playSound(Context c, int resId) {
        playSoundLoop(c, resId, 0, null);
    }

    /**
     * loop goes straight to SoundPool.play: 0 plays once, -1 repeats forever, and n repeats n more
     * times. An uncached resource plays only after loading, so streamIdGet is called later from
     * the load callback; a cached one plays and reports before this returns.
     */
    public static void playSoundLoop(Context c, int resId, final int loop, final StreamIdGet streamIdGet) {
        final SoundPool pool = getSoundPool();
        if (mAudioEffectIds.get(resId, -1) == -1) {
            final int audioEffectId = pool.load(c, resId, 100);
            mAudioEffectIds.put(resId, audioEffectId);
            // Each pending play is kept by its sample id and run when that sample finishes loading.
            sPendingPlays.put(audioEffectId, new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Runs only for audioEffectId; status is not checked.
                    int streamId = pool.play(audioEffectId, 1, 1, 101, loop, 1);
                    if (null != streamIdGet) {
                        streamIdGet.onStreamIdGot(streamId);
                    }
                }
            });
        } else {
            // Example: a cached sample id 3 plays at full left and right volume, priority 101 and
            // normal rate 1.
            int streamId = pool.play(mAudioEffectIds.get(resId), 1, 1, 101, loop, 1);
            if (null != streamIdGet) {
                streamIdGet.onStreamIdGot(streamId);
            }
        }
    }

    /**
     * A stream id of 0 marks a failed play and is skipped, as in pause and stopSound below.
     */
    public static void resume(int streamId) {
        if (streamId != 0) {
            SoundPool pool = getSoundPool();
            pool.resume(streamId);
        }
    }

    public static void pause(int streamId) {
        if (streamId != 0) {
            SoundPool pool = getSoundPool();
            pool.pause(streamId);
        }
    }

    public static void stopSound(int streamId) {
        if (streamId != 0) {
            SoundPool pool = getSoundPool();
            pool.stop(streamId);
        }
    }

    /**
     * 获取当前系统音量
     *
     * @param c 上下文
     * @return 返回当前系统声音
     */
    public static int getSteamMusicVolume(Context c) {
        // Returns 0 when the context is null or gives no audio service.
        AudioManager mAudioManager = null;
        if (c != null) {
            mAudioManager = (AudioManager) (c.getSystemService(Context.AUDIO_SERVICE));
        }
        if (mAudioManager != null) {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * 获取系统最大音量
     *
     * @param c 上下文
     * @return 返回系统最大声音
     */
    public static int getSteamMusicMaxVolume(Context c) {
        // Same fallback of 0 as the current-volume getter.
        AudioManager mAudioManager = null;
        if (c != null) {
            mAudioManager = (AudioManager) (c.getSystemService(Context.AUDIO_SERVICE));
        }
        if (mAudioManager != null) {
            return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * 获取系统音量百分比
     *
     * @param c 上下文
     * @return 返回CurrentVolume * 100 / MaxVolume
     */
    public static int getSteamMusicVolumePercent(Context c) {
        AudioManager audioManager = null;
        if (c != null) {
            audioManager = (AudioManager) (c.getSystemService(Context.AUDIO_SERVICE));
        }
        int currentVolume = 0;
        int maxVolume = 0;
        int currentVolumePercent = 0;
        if (audioManager != null) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        // Guards against dividing by zero when no manager exists or the maximum is 0. Example:
        // current 7, max 15 gives 700 / 15 = 46 in int arithmetic before Math.round sees it.
        if (maxVolume != 0) {
            currentVolumePercent = Math.round(currentVolume * 100 / maxVolume);
        }
        return currentVolumePercent;
    }
}
