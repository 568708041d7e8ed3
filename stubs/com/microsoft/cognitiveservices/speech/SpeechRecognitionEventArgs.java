// Stand-in for com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs (Azure speech SDK,
// whose served client-sdk needs native libraries): an interim or final recognition result.
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionEventArgs {
    private final SpeechRecognitionResult result;

    SpeechRecognitionEventArgs(SpeechRecognitionResult result) {
        this.result = result;
    }

    public final SpeechRecognitionResult getResult() {
        return result;
    }
}
