// Stand-in for com.microsoft.cognitiveservices.speech.SpeechSynthesizer (Azure speech SDK, whose
// served client-sdk needs native libraries). It behaves as a phone that can't reach the speech
// service: every synthesis ends with no audio.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class SpeechSynthesizer {
    public SpeechSynthesizer(SpeechConfig config, AudioConfig audioConfig) {
    }

    public Future<SpeechSynthesisResult> SpeakTextAsync(String text) {
        FutureTask<SpeechSynthesisResult> task = new FutureTask<>(() -> new SpeechSynthesisResult(new byte[0]));
        task.run();
        return task;
    }

    public void close() {
    }
}
