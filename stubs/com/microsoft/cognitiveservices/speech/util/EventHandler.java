// Stand-in for com.microsoft.cognitiveservices.speech.util.EventHandler (Azure speech SDK, whose
// served client-sdk needs native libraries): a listener for one kind of recognizer event.
package com.microsoft.cognitiveservices.speech.util;

public interface EventHandler<T> {
    void onEvent(Object sender, T e);
}
