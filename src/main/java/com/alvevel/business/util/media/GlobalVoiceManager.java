/*
 * Keeps one shared registry of pause callbacks keyed by an owner object, and pauseAll tells every
 * registered callback to pause.
 */
package com.alvevel.business.util.media;

import java.util.HashMap;
import java.util.Map;

public class GlobalVoiceManager {

    /**
     * One callback per key: registering again with the same owner replaces the earlier callback.
     */
    private HashMap<Object, VoiceCallback> voiceCallbackHashMap;

    public static GlobalVoiceManager getInstance() {
        return SingleInstance.sInstance;
    }

    public GlobalVoiceManager() {
        voiceCallbackHashMap = new HashMap<>();
    }

    public void registerCallback(Object object, VoiceCallback callback) {
        voiceCallbackHashMap.put(object, callback);
    }

    public void unregisterCallback(Object object) {
        voiceCallbackHashMap.remove(object);
    }

    public void pauseAll() {
        for (Map.Entry<Object, VoiceCallback> entry : voiceCallbackHashMap.entrySet()) {
            entry.getValue().onPause();
        }
    }

    /**
     * Holder class, so the instance is created on the first getInstance call.
     */
    private static class SingleInstance {
        private static final GlobalVoiceManager sInstance = new GlobalVoiceManager();
    }
}
