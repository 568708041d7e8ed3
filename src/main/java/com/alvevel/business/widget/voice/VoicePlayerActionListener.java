/*
 * Callback that receives each voice player action together with the view that reported it.
 */
package com.alvevel.business.widget.voice;

public interface VoicePlayerActionListener {
    void onAction(VoicePlayerTagInterface voicePlayer, VoicePlayerAction action);
}
