// Stand-in for com.microsoft.cognitiveservices.speech.util.EventHandlerImpl (Azure speech SDK, whose
// served client-sdk needs native libraries): the listeners of one recognizer event.
package com.microsoft.cognitiveservices.speech.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventHandlerImpl<T> {
    private final List<EventHandler<T>> listeners = new CopyOnWriteArrayList<>();

    public void addEventListener(EventHandler<T> listener) {
        listeners.add(listener);
    }

    public void fireEvent(Object sender, T e) {
        for (EventHandler<T> listener : listeners) {
            listener.onEvent(sender, e);
        }
    }
}
