// Stand-in for com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream (Azure speech SDK,
// whose served client-sdk needs native libraries): audio the app writes in as it records. With no
// speech service to send it to, written audio is dropped.
package com.microsoft.cognitiveservices.speech.audio;

public final class PushAudioInputStream extends AudioInputStream {
    PushAudioInputStream() {
    }

    public void write(byte[] data) {
    }
}
