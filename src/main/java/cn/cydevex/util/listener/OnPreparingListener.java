/*
 * Callback interface whose single method receives the MediaPlayer that is being prepared.
 */
package cn.cydevex.util.listener;

import android.media.MediaPlayer;

/**
 * 播放准备回调
 */
public interface OnPreparingListener{
    void onPreparing(MediaPlayer player);
}
