/*
 * Plays raw sound resources through one lazily created SoundPool limited to five streams, and
 * reads the music-stream volume from AudioManager. The first play of a resource starts loading it,
 * stores its sample id in mAudioEffectIds, and parks the play in sPendingPlays. The pool's single
 * load listener runs that pending play when loading completes. Later plays of the same resource
 * use the stored sample directly. Stream ids passed back through StreamIdCallback are what pause,
 * resume and stopSound take.
 */
package cn.cydevex.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseArray;
import android.util.SparseIntArray;

public class SoundPlayer {

    public interface StreamIdCallback {
        void onStreamIdGot(int streamId);
    }
    /**
     * Maps resource id to sample id; the id is stored as soon as loading starts, not when it
     * finishes.
     */
    private static final SparseIntArray mAudioEffectIds = new SparseIntArray();
    /**
     * Plays waiting for their sample to finish loading, keyed by sample id.
     */
    private static final SparseArray<SoundPool.OnLoadCompleteListener> sPendingPlays = new SparseArray<>();
    private static SoundPool getSoundPool() {
        if (sSoundPool != null) {
            return sSoundPool;
        }
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        sSoundPool = new SoundPool.Builder()
                .setMaxStreams(5)
                .setAudioAttributes(audioAttributes)
                .build();
        // One listener serves every load and hands off to the pending play for that sample.
        // Removing it before calling makes each pending play run once.
        sSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                SoundPool.OnLoadCompleteListener pending = sPendingPlays.get(sampleId);
                sPendingPlays.remove(sampleId);
                if (pending != null) {
                    pending.onLoadComplete(soundPool, sampleId, status);
                }
            }
        });
        return sSoundPool;
    }

    private static SoundPool sSoundPool;

    /**
     * Returns 0 when the context or the audio service is null.
     */
    public static int getSteamMusicMaxVolume(Context context) {
        AudioManager audioManager = null;
        if (context != null) {
            audioManager =
                    (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        int maxVolume = 0;
        if (audioManager != null) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return maxVolume;
    }

    public static int getSteamMusicVolume(Context context) {
        AudioManager audioManager = null;
        if (context != null) {
            audioManager =
                    (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        int currentVolume = 0;
        if (audioManager != null) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return currentVolume;
    }

    public static int getSteamMusicVolumePercent(Context context) {
        AudioManager audioManager = null;
        if (context != null) {
            audioManager =
                    (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        int currentVolume = 0;
        int maxVolume = 0;
        if (audioManager != null) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        int percent = 0;
        if (maxVolume != 0) {
            // The integer division happens before Math.round, so the result is truncated: a volume
            // of 7 out of 15 gives 700 / 15 = 46.
            percent = Math.round(currentVolume * 100 / maxVolume);
        }
        return percent;
    }

    public static void pause(int streamId) {
        // SoundPool returns stream id 0 for a failed play, so 0 is ignored here and in resume and
        // stopSound.
        if (streamId != 0) {
            getSoundPool().pause(streamId);
        }
    }

    public static void resume(int streamId) {
        if (streamId != 0) {
            getSoundPool().resume(streamId);
        }
    }

    public static void stopSound(int streamId) {
        if (streamId != 0) {
            getSoundPool().stop(streamId);
        }
    }

    public static void playSound(Context context, int sound) {
        // A loop count of 0 plays the sound once, with no stream-id callback.
        SoundPlayer.playSoundLoop(context, sound, 0, null);
    }

    public static void playSoundLoop(Context context, int sound, final int loop, final StreamIdCallback streamIdGet) {
        final SoundPool pool = getSoundPool();
        // -1 marks a resource whose load has not been started yet.
        final int audioEffectId = mAudioEffectIds.get(sound, -1);
        if (audioEffectId == -1) {
            final int audioEffect = pool.load(context, sound, 100);
            mAudioEffectIds.put(sound, audioEffect);
            // Each pending play is kept by its sample id and run when that sample finishes loading.
            sPendingPlays.put(audioEffect, new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Plays at full volume on both sides, with priority 101, normal rate and the
                    // given loop count; SoundPool treats a loop of -1 as endless.
                    int streamId = pool.play(audioEffect, 1.0f, 1.0f, 101, loop, 1.0f);
                    if (streamIdGet != null) {
                        streamIdGet.onStreamIdGot(streamId);
                    }
                }
            });
        } else {
            int streamId = pool.play(audioEffectId, 1.0f, 1.0f, 101, loop, 1.0f);
            if (streamIdGet != null) {
                streamIdGet.onStreamIdGot(streamId);
            }
        }
    }
}
