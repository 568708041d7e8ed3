// Stand-in for com.microsoft.cognitiveservices.speech.audio.AudioConfig (Azure speech SDK, whose
// served client-sdk needs native libraries): where a recognizer's audio comes from, or where a
// synthesizer's audio goes.
package com.microsoft.cognitiveservices.speech.audio;

public class AudioConfig {
    private final AudioInputStream input;
    private final String wavOutputPath;

    private AudioConfig(AudioInputStream input, String wavOutputPath) {
        this.input = input;
        this.wavOutputPath = wavOutputPath;
    }

    public static AudioConfig fromStreamInput(AudioInputStream stream) {
        return new AudioConfig(stream, null);
    }

    public static AudioConfig fromWavFileOutput(String path) {
        return new AudioConfig(null, path);
    }
}
