// Stand-in for com.microsoft.cognitiveservices.speech.SpeechRecognitionResult (Azure speech SDK,
// whose served client-sdk needs native libraries): recognized text and where it starts in the audio.
package com.microsoft.cognitiveservices.speech;

import java.math.BigInteger;

public class SpeechRecognitionResult {
    private final String text;
    private final BigInteger offset;

    SpeechRecognitionResult(String text, BigInteger offset) {
        this.text = text;
        this.offset = offset;
    }

    public String getText() {
        return text;
    }

    /** Start of the recognized speech, in 100-nanosecond ticks from the start of the audio. */
    public BigInteger getOffset() {
        return offset;
    }
}
