/*
 * Each audio channel has its own play, stop, pause, resume and seek calls. The play calls come in
 * url and raw-resource forms, each with or without an int priority, and return the tip id that the
 * callbacks refer to.
 */
package com.alvevel.media.player;

import android.content.Context;

/**
 * Plays interaction audio on two channels (the main "By" channel and a second one). Each play
 * returns a tip id that the callback hears about; 0 means nothing was played.
 */
public interface ITip {
    long requestTipId();

    /**
     * Takes a tip id as returned by the play calls or requestTipId.
     */
    void unRegisterTipCallback(long tipId);

    long playSecondAudioUrl(Context context, String audioUrl, TipCallbackAdapter tipCallback);

    long playSecondAudioUrl(Context context, String audioUrl, int priority, TipCallbackAdapter tipCallback);

    long playSecondAudioRaw(Context context, int audioId, TipCallbackAdapter tipCallback);

    long playSecondAudioRaw(Context context, int audioId, int priority, TipCallbackAdapter tipCallback);

    long playByUrl(Context context, String audioUrl, TipCallbackAdapter tipCallback);

    long playByUrl(Context context, String audioUrl, int priority, TipCallbackAdapter tipCallback);

    long playByRaw(Context context, int audioId, TipCallbackAdapter tipCallback);

    long playByRaw(Context context, int audioId, int priority, TipCallbackAdapter tipCallback);

    void stopByPlay();

    void pauseByPlay();

    void resumeByPlay();

    /**
     * Seek positions on both channels are milliseconds passed as int.
     */
    void seekToBy(int millisecond);

    void stopSecondPlay();

    void pauseSecondPlay();

    void resumeSecondPlay();

    void seekToSecond(int millisecond);
}
