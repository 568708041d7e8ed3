/*
 * Lets a voice view expose the URI of the clip it is bound to.
 */
package com.alvevel.business.widget.voice;

public interface VoicePlayerTagInterface {
    String getUriTag();
}
