// Stand-in for com.microsoft.cognitiveservices.speech.audio.AudioInputStream (Azure speech SDK, whose
// served client-sdk needs native libraries): audio that the app hands to a recognizer.
package com.microsoft.cognitiveservices.speech.audio;

public class AudioInputStream implements AutoCloseable {
    AudioInputStream() {
    }

    public static PushAudioInputStream createPushStream() {
        return new PushAudioInputStream();
    }

    @Override
    public void close() {
    }
}
