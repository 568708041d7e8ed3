/*
 * Completion and error callbacks; ByVoicePlayer passes its channel number to each.
 */
package com.alvevel.media.player;

public interface OnSoundPlayListener {

    void onSoundPlayComplete(int chanel);

    void onSoundPlayError(int chanel);
}
