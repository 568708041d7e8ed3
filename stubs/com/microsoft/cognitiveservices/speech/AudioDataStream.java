// Stand-in for com.microsoft.cognitiveservices.speech.AudioDataStream (Azure speech SDK, whose served
// client-sdk needs native libraries): reads the audio of a synthesis result in pieces.
package com.microsoft.cognitiveservices.speech;

public class AudioDataStream {
    private final byte[] audio;
    private int position;

    private AudioDataStream(byte[] audio) {
        this.audio = audio;
    }

    public static AudioDataStream fromResult(SpeechSynthesisResult result) {
        return new AudioDataStream(result.audio());
    }

    /** Copies the next bytes into buffer; returns how many, 0 at the end. */
    public long readData(byte[] buffer) {
        int count = Math.min(buffer.length, audio.length - position);
        System.arraycopy(audio, position, buffer, 0, count);
        position += count;
        return count;
    }

    public void close() {
    }
}
