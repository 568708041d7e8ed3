// Stand-in for com.microsoft.cognitiveservices.speech.SpeechSynthesisResult (Azure speech SDK, whose
// served client-sdk needs native libraries): the audio that one synthesis produced.
package com.microsoft.cognitiveservices.speech;

public class SpeechSynthesisResult {
    private final byte[] audio;

    SpeechSynthesisResult(byte[] audio) {
        this.audio = audio;
    }

    byte[] audio() {
        return audio;
    }

    /** Length of the audio in bytes. */
    public long getAudioLength() {
        return audio.length;
    }

    public void close() {
    }
}
