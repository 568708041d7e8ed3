/*
 * Callback that GlobalVoiceManager.pauseAll invokes for each registered owner.
 */
package com.alvevel.business.util.media;

public interface VoiceCallback {

    void onPause();

}
